package com.syvorio.base.library.retrofit;

/**
 * Server clock offset for LogInterceptor; one implementation with the app's network layer.
 */
public class ServerTimeUtils {

    public static void updateDeltaBetweenServerAndClientTime(String httpDate) {
        com.syvorio.module_base.retrofit.ServerTimeUtils.updateDeltaBetweenServerAndClientTime(httpDate);
    }
}
