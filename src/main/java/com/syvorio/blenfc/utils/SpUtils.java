package com.syvorio.blenfc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. put() collects changes in a single editor, and commit()
 * writes them all at once and returns whether the write succeeded.
 */
public class SpUtils {
    private final SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SpUtils(Context context, String name, int mode) {
        sp = context.getSharedPreferences(name, mode);
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = sp.edit();
        }
        return editor;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void put(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public void put(String key, String value) {
        editor().putString(key, value);
    }

    public boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean ok = editor.commit();
        editor = null;
        return ok;
    }
}
