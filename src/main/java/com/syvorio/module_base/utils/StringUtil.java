package com.syvorio.module_base.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Returns str, or defaultValue when str is null or "".
     */
    public static String isEmpty(String str, String defaultValue) {
        return TextUtils.isEmpty(str) ? defaultValue : str;
    }

    /**
     * Removes every whitespace character, so "AB 12\n" becomes "AB12". A null gives "".
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Matcher m = BLANK.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Joins the entries with ",", e.g. [a, b] gives "a,b". A null list gives "".
     */
    public static String list2String(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }
}
