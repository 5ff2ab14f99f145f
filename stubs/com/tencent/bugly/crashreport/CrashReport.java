/*
 * Stand-in for Bugly crash reporting (the served aar ships a native library and reports to the
 * vendor server). It sends nothing: once initialised, reports are appended to
 * <filesDir>/bugly/reports.log, each with the app id, user id, scene tag and user data current at
 * the time.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReport {
    private static final Map<String, String> USER_DATA = new LinkedHashMap<>();
    private static File logFile;
    private static String appId;
    private static String userId;
    private static int sceneTag;
    private static boolean debug;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        File dir = new File(context.getFilesDir(), "bugly");
        dir.mkdirs();
        logFile = new File(dir, "reports.log");
    }

    public static synchronized void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    public static synchronized void setUserSceneTag(Context context, int tag) {
        sceneTag = tag;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }

    public static synchronized void postCatchedException(Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String report = "app=" + appId + " user=" + userId + " scene=" + sceneTag + " data=" + USER_DATA + "\n" + trace;
        if (debug) {
            Log.w("CrashReport", report);
        }
        if (logFile != null) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
                out.write(report);
                out.write("\n");
            } catch (IOException ignored) {
                // an unwritable log loses the report, as an unreachable server would
            }
        }
    }
}
