package com.syvorio.module_base.utils;

import com.syvorio.module_base.utils.nfc.Convert;

public class ConvertUtil {

    /**
     * Same as Convert.toInt(String, int).
     */
    public static int convertToInt(String value, int defaultValue) {
        return Convert.toInt(value, defaultValue);
    }
}
