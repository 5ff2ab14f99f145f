/*
 * Holds a global switch, off by default, for log interceptor listening.
 */
package com.syvorio.base.library;

public class Config {
    /**
     * 是否启用日志拦截监听
     */
    public static boolean enableLogInterceptorListener = false;
}
