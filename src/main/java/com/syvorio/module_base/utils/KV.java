package com.syvorio.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class KV {

    private final SharedPreferences mKV;
    private final SharedPreferences.Editor mEditor;

    public KV(Context context, String kvName, int mode) {
        mKV = context.getSharedPreferences(kvName, mode);
        mEditor = mKV.edit();
    }

    public KV(Context context) {
        String NAME = "DUOLIHENG_YQDJ_OMS";
        mKV = context.getSharedPreferences(NAME, 0);
        mEditor = mKV.edit();
    }

    /**
     * Retrieve a boolean value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.  Throws ClassCastException if there
     * is a preference with this name that is not a Boolean.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return mKV.getBoolean(key, defaultValue);
    }

    /**
     * Retrieve an int value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.  Throws ClassCastException if there
     * is a preference with this name that is not an int.
     */
    public int getInt(String key, int defaultValue) {
        return mKV.getInt(key, defaultValue);
    }

    /**
     * Retrieve a long value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.  Throws ClassCastException if there
     * is a preference with this name that is not a long.
     */
    public long getLong(String key, long defaultValue) {
        return mKV.getLong(key, defaultValue);
    }

    /**
     * Retrieve a float value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.  Throws ClassCastException if there
     * is a preference with this name that is not a float.
     */
    public float getFloat(String key, float defaultValue) {
        return mKV.getFloat(key, defaultValue);
    }


    /**
     * Retrieve a String value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.  Throws ClassCastException if there
     * is a preference with this name that is not a String.
     */
    public String getString(String key, String defaultValue) {
        return mKV.getString(key, defaultValue);
    }

    /**
     * Returns a map containing a list of pairs key/value representing
     * the preferences.
     *
     * @return Returns a map containing a list of pairs key/value representing
     * the preferences.
     */
    public Map<String, ?> getAll() {
        return mKV.getAll();
    }

    /**
     * Add a preference.
     *
     * @param key   键
     * @param value 值
     * @return KV instance.
     */
    public KV put(String key, Object value) {
        if (value instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Byte) {
            mEditor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            mEditor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            mEditor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            mEditor.putString(key, (String) value);
        } else {
            mEditor.putString(key, value.toString());
        }
        return this;
    }

    /**
     * remove a preference by key.
     *
     * @param key 键
     * @return KV instance.
     */
    public KV remove(String key) {
        mEditor.remove(key);
        return this;
    }

    /**
     * Clear preference.
     *
     * @return KV instance.
     */
    public KV clear() {
        mEditor.clear();
        return this;
    }

    /**
     * Checks whether the preferences contains a preference.
     *
     * @param key The name of the preference to check.
     * @return Returns true if the preference exists in the preferences,
     * otherwise false.
     */
    public boolean contains(String key) {
        return mKV.contains(key);
    }


    /**
     * Commit your preferences changes back from this Editor to the
     * SharedPreferences object it is editing.  This atomically
     * performs the requested modifications, replacing whatever is currently
     * in the SharedPreferences.
     *
     * @return Returns true if the new values were successfully written
     * to persistent storage.
     */
    public boolean commit() {
        return mEditor.commit();
    }


}
