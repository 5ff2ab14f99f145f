package com.syvorio.module_base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Small string cache on disk, one file per key under the app's cache folder. A value put with a
 * lifetime is dropped once that many seconds have passed.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    /** The first line of each file holds the expiry time in millis, or -1 for none. */
    private static final long NO_EXPIRY = -1;

    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Kept until removed or cleared.
     */
    public void put(String key, String value) {
        write(key, NO_EXPIRY, value);
    }

    public void put(String key, String value, int saveTimeSeconds) {
        write(key, System.currentTimeMillis() + saveTimeSeconds * 1000L, value);
    }

    /**
     * The value, or null when there is none or its lifetime is over.
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        String content = read(file);
        int lineEnd = content == null ? -1 : content.indexOf('\n');
        if (lineEnd < 0) {
            return null;
        }
        long expiry;
        try {
            expiry = Long.parseLong(content.substring(0, lineEnd));
        } catch (NumberFormatException e) {
            return null;
        }
        if (expiry != NO_EXPIRY && System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        return content.substring(lineEnd + 1);
    }

    public boolean remove(String key) {
        return fileOf(key).delete();
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, long expiry, String value) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            BugUtils.postCatchedException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String read(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
