package com.syvorio.module_base.business;

import android.content.Context;

import com.syvorio.module_base.enums.BottleStatus;

/**
 * Labels of goods (bottle) state codes.
 */
public class GoodsStateUtils {

    /**
     * Label of one state code (1 重瓶, 2 轻瓶 ...), "" for an unknown code.
     */
    public static String getStatusName(Context context, int gdStatus) {
        return BottleStatus.getName(gdStatus);
    }
}
