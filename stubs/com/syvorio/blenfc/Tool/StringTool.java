/*
 * Stand-in for the DK309 BLE NFC reader SDK's string helper (vendor code, not served by any
 * registry).
 */
package com.syvorio.blenfc.Tool;

public class StringTool {

    /**
     * Upper-case hex with no separators: {0xD8, 0x70} gives "D870". Null gives "".
     */
    public static String byteHexToSting(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }
}
