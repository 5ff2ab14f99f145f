/*
 * Stand-in for the PDA vendor's reader helper (vendor code, not served).
 */
package com.pci.pca.readcard;

public class Tools {

    /** The first len bytes as upper-case hex with no separators. */
    public static String Bytes2HexString(byte[] bytes, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = 0; i < len && i < bytes.length; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
