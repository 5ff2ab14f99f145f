/*
 * Stand-in for the Baidu map SDK (a native, server-backed vendor SDK, not served). Initialising it
 * only keeps the application context, which the search stand-ins use for android.location.Geocoder.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static volatile Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return appContext;
    }
}
