package com.syvorio.module_base.utils.log;

import android.util.Log;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.utils.DLHDateUtils;

/**
 * Logcat output while AppConfig.isDebug is on (errors always), and toFile for lines that are
 * also kept in the daily log file of LogFileUtils while AppConfig.writeLog is on.
 */
public class DLog {

    /**
     * Root folder of the log files; LogFileUtils uses it when its own parentDir is not set.
     */
    public static String parentDir;

    public static void v(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void toFile(String tag, String msg) {
        d(tag, msg);
        if (!AppConfig.writeLog) {
            return;
        }
        LogFileUtils.writeLogFile(String.format("%s %s: %s",
                DLHDateUtils.nowStrDate(DLHDateUtils.format_ymd_hms), tag, msg));
    }
}
