/*
 * Wraps the Bugly CrashReport library: it starts reporting with an app id and a debug flag, tags
 * reports with a user id, and posts caught throwables. postCatchedException logs the message
 * first. It then asks isSubmitException whether to send the report, so network and timeout
 * failures stay in the local log only. Any exception thrown while reporting is swallowed, so
 * callers never see one. Image compression failures take a separate path that adds a scene tag and
 * user data and skips all filtering.
 */
package com.syvorio.module_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.syvorio.module_base.utils.log.DLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

/**
 * @des 崩溃日志收集
 */


public class BugUtils {
    private static final String TAG = "BugUtils";

    /**
     * 初始化
     *
     * @param context
     * @param debug
     */
    public static void initCrashReport(Context context, boolean debug) {
        CrashReport.initCrashReport(context, "BUGLY_APP_ID", debug);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    /***
     * 上报错误异常到Bugly
     *
     * @param t
     */

    public static void postCatchedException(Throwable t) {
        try {
            // A throwable with a null or empty message is dropped entirely and is neither logged
            // nor reported; new RuntimeException() is one example.
            if (t == null || TextUtils.isEmpty(t.getMessage()))
                return;

            DLog.e(TAG, t.getMessage());
            if (isSubmitException(t)) {
                CrashReport.postCatchedException(t);
            }
        } catch (Exception e) {
        }
    }

    private static boolean isSubmitException(Throwable e) {
        // Each matching type returns false, so the report is not sent. ConnectException is a
        // subclass of SocketException, so its earlier check changes only the debug label; both
        // cases return false.
        if (e instanceof HttpException) {
            DLog.d(TAG, "HttpException");
            return false;
        }

        if (e instanceof UnknownHostException) {
            DLog.d(TAG, "UnknownHostException");
            return false;
        }

        if (e instanceof SocketTimeoutException) {
            DLog.d(TAG, "SocketTimeoutException");
            return false;
        }

        if (e instanceof ConnectTimeoutException) {
            DLog.d(TAG, "ConnectTimeoutException");
            return false;
        }

        if (e instanceof TimeoutException) {
            DLog.d(TAG, "TimeoutException");
            return false;
        }

        if (e instanceof ConnectException) {
            DLog.d(TAG, "ConnectException");
            return false;
        }

        if (e instanceof SocketException) {
            DLog.d(TAG, "SocketException");
            return false;
        }

        return true;
    }

    /***
     * 图片压缩异常
     *
     * @param context
     * @param e
     */
    public static void postImageCompressionException(Context context, Throwable e) {
        // Unlike postCatchedException, this posts e with no null check, message check or type
        // filter.
        CrashReport.setUserSceneTag(context, 210866);
        CrashReport.putUserData(context, "exc_name", "图片压缩失败");
        CrashReport.postCatchedException(e);
    }
}
