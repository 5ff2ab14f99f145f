package com.syvorio.module_base.utils.crash;

import android.content.Context;

import com.syvorio.module_base.utils.log.LogFileUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default handler of uncaught exceptions: the stack trace goes into the crash log file of
 * LogFileUtils, then the handler that was in place before (the system one) takes over.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private String buildTime;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String buildTime) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.buildTime = buildTime;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            printWriter.println("Thread: " + thread.getName());
            ex.printStackTrace(printWriter);
            printWriter.flush();
            LogFileUtils.writeCrashHandlerFile(context, buildTime, writer.toString());
        } catch (Throwable ignored) {
            // Writing the report must not hide the original crash.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
