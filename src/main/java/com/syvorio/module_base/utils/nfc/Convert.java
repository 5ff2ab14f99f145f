package com.syvorio.module_base.utils.nfc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * Conversions of chip data and of numbers typed or printed as text.
 */
public class Convert {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex without separators: {0x0A, 0xFF} gives "0AFF". null gives null.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * The bytes as ASCII text, leaving out the zero bytes that pad unused places of a block, and
     * trimmed.
     */
    public static String getASCIIString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        byte[] text = new byte[bytes.length];
        int n = 0;
        for (byte b : bytes) {
            if (b != 0) {
                text[n++] = b;
            }
        }
        return new String(text, 0, n, StandardCharsets.US_ASCII).trim();
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    /**
     * The number in value (surrounding blanks ignored), or defaultValue when it is not one.
     */
    public static int toInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The number in value rounded half up to scale decimals, or defaultValue when it is not one.
     */
    public static float toFloat(String value, float defaultValue, int scale) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).floatValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
