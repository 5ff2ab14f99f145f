/*
 * Stand-in for MMKV (the served aar needs its native libmmkv.so). A real key-value store: each
 * instance (per mmap id, "mmkv.default" for defaultMMKV) keeps its typed values in memory and
 * writes them through to the file <filesDir>/mmkv/<id> on every change, so they survive a restart.
 * A Parcelable is stored as its class name plus its marshalled Parcel, so it decodes without a
 * class. Using the store before initialize() throws IllegalStateException.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV {
    private static File rootDir;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                values.load(in);
            } catch (IOException ignored) {
                // an unreadable file starts empty, as a corrupt store would
            }
        }
    }

    public static String initialize(Context context) {
        synchronized (INSTANCES) {
            rootDir = new File(context.getFilesDir(), "mmkv");
            rootDir.mkdirs();
            INSTANCES.clear();
            return rootDir.getAbsolutePath();
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (INSTANCES) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    private synchronized boolean put(String key, String typed) {
        values.setProperty(key, typed);
        return save();
    }

    private boolean save() {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The stored text of key if it was stored with that type tag, else null. */
    private synchronized String get(String key, char type) {
        String typed = values.getProperty(key);
        return typed != null && typed.length() >= 2 && typed.charAt(0) == type ? typed.substring(2) : null;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, "s:" + value);
    }

    public boolean encode(String key, int value) {
        return put(key, "i:" + value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, "b:" + value);
    }

    public boolean encode(String key, double value) {
        return put(key, "d:" + value);
    }

    public boolean encode(String key, float value) {
        return put(key, "f:" + value);
    }

    public boolean encode(String key, long value) {
        return put(key, "l:" + value);
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, "S:" + new JSONArray(value).toString());
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            remove(key);
            return true;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            return put(key, "p:" + value.getClass().getName() + ":" + data);
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key, 's');
        return v != null ? v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key, 'i');
        return v != null ? Integer.parseInt(v) : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key, 'b');
        return v != null ? Boolean.parseBoolean(v) : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = get(key, 'd');
        return v != null ? Double.parseDouble(v) : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = get(key, 'f');
        return v != null ? Float.parseFloat(v) : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key, 'l');
        return v != null ? Long.parseLong(v) : defaultValue;
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String v = get(key, 'S');
        if (v == null) {
            return defaultValue;
        }
        try {
            JSONArray array = new JSONArray(v);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
            return set;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /** tClass may be null: the class stored with the value is used. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String v = get(key, 'p');
        if (v == null) {
            return null;
        }
        int colon = v.indexOf(':');
        Parcel parcel = Parcel.obtain();
        try {
            Class<?> type = tClass != null ? tClass : Class.forName(v.substring(0, colon), true,
                    MMKV.class.getClassLoader());
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            byte[] data = Base64.decode(v.substring(colon + 1), Base64.NO_WRAP);
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return (T) creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public synchronized void remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }
}
