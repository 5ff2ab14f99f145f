package com.syvorio.module_base.location;

import com.syvorio.module_base.utils.DLHDateUtils;

class LocationUtil {

    /**
     * A fix time "yyyy-MM-dd HH:mm:ss" as Unix seconds; 0 when it cannot be read.
     */
    static long toTimeStamp(String time) {
        long millis = DLHDateUtils.getMilliseconds(time);
        return millis < 0 ? 0 : millis / 1000;
    }
}
