package com.syvorio.module_base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syvorio.module_base.views.DLHToast;

/**
 * App-wide short toast in the DLHToast look. A new message replaces the one still showing;
 * calls from background threads are handed to the main thread.
 */
public class ToastUtils {

    private static Context appContext;
    private static Toast toast;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void show(int resId) {
        if (appContext == null) {
            return;
        }
        show(appContext.getText(resId));
    }

    public static void show(final CharSequence text) {
        if (appContext == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        cancel();
        toast = DLHToast.makeText(appContext, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
