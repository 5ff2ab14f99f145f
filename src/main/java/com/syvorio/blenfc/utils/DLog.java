package com.syvorio.blenfc.utils;

import android.util.Log;

/**
 * Debug log of the reader module.
 */
public class DLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
