/*
 * Converts any Throwable into a ResponeThrowable that carries a numeric code and a user-facing
 * Chinese message. handleException tests the exception type in a fixed order and returns on the
 * first match. An OnErrorNotImplementedException with a cause is unwrapped by recursion. Anything
 * left unmatched gets code 1000 with its own message or a default text.
 */
package com.syvorio.base.library.exception;

import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 异常处理类
 */
public class ExceptionHandle {

    private static final String TAG = "ExceptionHandle";

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    //约定异常
    static final int NETWORD_ERROR = 1003;
    static final int JSON_ERROR = 1001;
    static final int PARSE_ERROR = 1001;
    static final int OTHER = 1000;
    static final int SSL_ERROR = 1005;
    static final int TIMEOUT_ERROR = 1007;
    static final int CONNECT_ERROR = 1002;

    public static ResponeThrowable handleException(Throwable e) {
        // Logs every incoming exception at info level before classifying it.
        Log.i(TAG, "e.toString = " + e.toString());
        ResponeThrowable ex;
        // Every HTTP status, listed or not, reaches the same message through fall-through to
        // default, so a 404 and a 503 both end as code 1003.
        if (e instanceof HttpException) {             //HTTP错误
            ex = new ResponeThrowable(e, NETWORD_ERROR);
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.message = "网络错误";
                    break;
            }
            return ex;
        } else if (e instanceof UnknownHostException || e instanceof NoNetworkException) {
            ex = new ResponeThrowable(e, CONNECT_ERROR);
            ex.message = "网络连接错误";
            return ex;
        } else if (e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, CONNECT_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof DLHException) {
            DLHException dlhException = (DLHException) e;
            // The exception's own code is kept, so new DLHException("x") yields code 9000 and
            // message x, while an empty message becomes the default text.
            ex = new ResponeThrowable(dlhException, dlhException.code);
            String msg = e.getMessage();
            ex.message = TextUtils.isEmpty(msg) ? "未知错误" : msg;
            return ex;
        }else if (e instanceof OnErrorNotImplementedException && e.getCause() != null){
            return handleException(e.getCause());
        } else {
            // Any unmatched type, a NullPointerException for instance, ends here with code 1000.
            ex = new ResponeThrowable(e, OTHER);
            ex.message = e.getMessage();
            if (TextUtils.isEmpty(ex.message)) {
                ex.message = "未知错误";
            }

            return ex;
        }
    }
}
