/*
 * Receives the finished request and response log texts from LogInterceptor.
 */
package com.syvorio.base.library.retrofit;

public interface LogInterceptorListener {
    void  onRequestLog(String log);
    void  onResponseLog(String log);
}
