/*
 * Stand-in for the Qiniu Android SDK 8.x (Maven Central only has 7.x): the outcome of one upload.
 * statusCode is the HTTP status (200 ok, 401 token refused, ...) or one of the negative client
 * codes below.
 */
package com.qiniu.android.http;

public class ResponseInfo {
    public static final int Cancelled = -2;
    public static final int NetworkError = -1;
    public static final int InvalidFile = -3;
    public static final int InvalidToken = -5;
    public static final int ZeroSizeFile = -6;

    public final int statusCode;
    public final String error;
    public final String host;
    public final double duration;

    public ResponseInfo(int statusCode, String error, String host, double duration) {
        this.statusCode = statusCode;
        this.error = error;
        this.host = host;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + ", host:" + host + ", duration:" + duration + "s}";
    }
}
