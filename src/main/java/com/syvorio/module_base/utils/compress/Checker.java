package com.syvorio.module_base.utils.compress;

import android.text.TextUtils;

public class Checker {

    /**
     * The file extension of path with its dot, lower-case ("/a/b.JPG" gives ".jpg"); ".jpg" when
     * the name has none.
     */
    public static String checkSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return ".jpg";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot <= 0 || dot == name.length() - 1) {
            return ".jpg";
        }
        return name.substring(dot).toLowerCase();
    }
}
