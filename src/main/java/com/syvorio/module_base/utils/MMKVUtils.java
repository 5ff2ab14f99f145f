/*
 * Static helpers over the default MMKV instance: init must run once before any other method, since
 * each call fetches MMKV.defaultMMKV() afresh and the class keeps no state of its own. Values are
 * written with put overloads chosen by the compile-time type of the argument, and read back with
 * typed getters that return fixed defaults for missing keys.
 */
package com.syvorio.module_base.utils;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MMKVUtils {

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    /**
     * 存储基本类型或String，其他对象按toString()存储。
     *
     * @param key 键
     * @param obj 值
     */
    public static void put(String key, Object obj) {
        // A null value is ignored silently, so putting null never deletes an existing key; remove
        // does that.
        if (obj == null) {
            return;
        }
        MMKV kv = MMKV.defaultMMKV();

        // Checks run in this order and pick the matching encode overload; any other type,
        // including a Short or a Set or Parcelable passed as Object, falls to the last branch and
        // is stored as its toString() text, e.g. a Short 5 becomes the string "5".
        if (obj instanceof String) {
            kv.encode(key, ((String) obj));
        } else if (obj instanceof Integer) {
            kv.encode(key, ((Integer) obj));
        } else if (obj instanceof Boolean) {
            kv.encode(key, ((Boolean) obj));
        } else if (obj instanceof Double) {
            kv.encode(key, ((Double) obj));
        } else if (obj instanceof Float) {
            kv.encode(key, ((Float) obj));
        } else if (obj instanceof Long) {
            kv.encode(key, ((Long) obj));
        } else {
            kv.encode(key, obj.toString());
        }
    }

    /**
     * 存储Set集合
     *
     * @param key 键
     * @param obj 值
     */
    public static void put(String key, Set<String> obj) {
        if (obj == null) {
            return;
        }
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(key, obj);
    }

    /**
     * 存储Parcelable对象
     *
     * @param key 键
     * @param obj 值
     */
    public static void put(String key, Parcelable obj) {
        if (obj == null) {
            return;
        }
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(key, obj);
    }

    /**
     * 获取String值
     *
     * @param key 键
     */
    public static String getString(String key) {
        MMKV kv = MMKV.defaultMMKV();
        // Returns null when the key is absent.
        return kv.decodeString(key, null);
    }

    /**
     * 获取int值
     *
     * @param key 键
     */
    public static int getInt(String key) {
        MMKV kv = MMKV.defaultMMKV();
        // Returns -1 for a missing key, so a stored -1 cannot be told from absence; check
        // containsKey first when -1 is a legal value. getDouble, getFloat and getLong use -1 the
        // same way, and getBool returns false.
        return kv.decodeInt(key, -1);
    }

    /**
     * 获取boolean值
     *
     * @param key 键
     */
    public static boolean getBool(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeBool(key, false);
    }

    /**
     * 获取double值
     *
     * @param key 键
     */
    public static double getDouble(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeDouble(key, -1d);
    }

    /**
     * 获取float值
     *
     * @param key 键
     */
    public static float getFloat(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeFloat(key, -1f);
    }

    /**
     * 获取long值
     *
     * @param key 键
     */
    public static long getLong(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeLong(key, -1);
    }

    /**
     * 获取Parcelable值
     *
     * @param key 键
     */
    public static Parcelable getParcelable(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeParcelable(key, null);
    }

    /**
     * 获取String集合值
     *
     * @param key 键
     */
    public static Set<String> getStringSet(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeStringSet(key, null);
    }

    /**
     * 删除mmkv的key
     */
    public static void remove(String key) {
        MMKV kv = MMKV.defaultMMKV();
        kv.remove(key);
    }

    /**
     * mmkv是否存在此key
     */
    public static boolean containsKey(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.containsKey(key);
    }

    /**
     * mmkv中所有的key
     */
    public static String[] getAllKeys() {
        MMKV kv = MMKV.defaultMMKV();
        return kv.allKeys();
    }

}
