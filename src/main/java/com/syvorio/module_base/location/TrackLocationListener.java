/*
 * Turns each location the trace SDK reports into a track point and uploads it through the owning
 * TrackUtils' client. Each upload is tagged from that helper's sequence and carries the optional
 * extra columns given at construction. Upload responses are only logged.
 */
package com.syvorio.module_base.location;

import android.util.Log;

import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.AddPointRequest;
import com.baidu.trace.api.track.AddPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.Point;
import com.baidu.trace.model.TraceLocation;
import com.syvorio.module_base.utils.log.DLog;

import java.util.Map;

class TrackLocationListener extends OnEntityListener {
  final TrackUtils trackUtils;
  final Map                           map;

  TrackLocationListener(TrackUtils trackUtils, Map map) {
    this.trackUtils = trackUtils;
    this.map = map;
  }

  @Override
  public void onReceiveLocation(TraceLocation location) {
    Point point = new Point();

    point.setCoordType(location.getCoordType());
    // The direction is cast to int, so a fractional heading such as 87.9 is stored as 87.
    point.setDirection((int) location.getDirection());
    point.setHeight(location.getAltitude());
    point.setLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    point.setLocTime(LocationUtil.toTimeStamp(location.getTime()));
    point.setRadius(location.getRadius());
    point.setSpeed(location.getSpeed());
    AddPointRequest mAddPointRequest = new AddPointRequest();
    // Same service id as TrackUtils.serviceId; both must change together.
    mAddPointRequest.setServiceId(155206L);
    mAddPointRequest.setEntityName(trackUtils.entityName);
    mAddPointRequest.setPoint(point);
    // A null map just sends the point without extra columns.
    if (null != map) {
      mAddPointRequest.setColumns(map);                         //额外信息
    }
    // Each upload takes the next sequence value, so tags rise 1, 2, 3 across uploads and the other
    // TrackUtils requests that draw from it.
    mAddPointRequest.setTag(trackUtils.getTag());

    Log.d("TrackUtils", "addPointRequest : " + mAddPointRequest.toString());

    trackUtils.mTraceClient.addPoint(mAddPointRequest, new OnTrackListener() {
      @Override
      public void onAddPointCallback(AddPointResponse addPointResponse) {
        DLog.d("TrackUtils", "addPoint : " + addPointResponse.toString());
      }
    });
  }
}
