/*
 * Gives the trace SDK the custom track attributes held in TrackUtils.trackAttrs; both callback
 * overloads return that same map, so entries changed on it show up in the next callback.
 */
package com.syvorio.module_base.location;

import com.baidu.trace.model.OnCustomAttributeListener;
import com.syvorio.module_base.utils.log.DLog;

import java.util.Map;

class TrackAttributeListener implements OnCustomAttributeListener {
  final TrackUtils trackUtils;

  TrackAttributeListener(TrackUtils trackUtils) {
    this.trackUtils = trackUtils;
  }

  @Override
  public Map<String, String> onTrackAttributeCallback() {
    DLog.d("TrackUtils", "onTrackAttributeCallback1");
    return trackUtils.trackAttrs;
  }

  @Override
  public Map<String, String> onTrackAttributeCallback(long l) {
    return trackUtils.trackAttrs;
  }
}
