package com.syvorio.module_base.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Remembers the order whose QR payment was given up and switched to cash, so the sign screen
 * still knows it after the payment screen is gone. One order at a time.
 */
public class QrToXjTool {

    private static final String PREFS_NAME = "qr_to_xj";
    private static final String KEY_ORDER_CODE = "orderCode";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveQrToXj(Context context, String orderCode) {
        prefs(context).edit().putString(KEY_ORDER_CODE, orderCode).apply();
    }

    public static boolean isQrToXj(Context context, String orderCode) {
        String saved = prefs(context).getString(KEY_ORDER_CODE, "");
        return !TextUtils.isEmpty(saved) && saved.equals(orderCode);
    }

    public static void emptyQrToXj(Context context) {
        prefs(context).edit().remove(KEY_ORDER_CODE).apply();
    }
}
