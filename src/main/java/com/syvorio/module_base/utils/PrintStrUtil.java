/*
 * Formats text for fixed-width printing by counting display cells: a char outside 0x00–0xFF is
 * full-width and fills one cell, and two half-width chars share one. Every public method measures
 * with chCount and enCount, which both classify each char through isTwoBytes, and every length
 * argument is in cells.
 */
package com.syvorio.module_base.utils;

import java.util.ArrayList;
import java.util.List;

public class PrintStrUtil {
    //全角空格为2个字节
    private final static String CH_SPACE = "　";
    //半角空格为1个字节
    private final static String EN_SPACE = " ";

    /**
     * 计算字符串中含有多少全角字符
     *
     * @param str
     * @return
     */
    private static int chCount(String str) {
        int chCharacter = 0;
        for (int i = 0; i < str.length(); i++) {
            String tmp = String.valueOf(str.charAt(i));
            if (isTwoBytes(tmp)) {
                chCharacter++;
            }
        }
        return chCharacter;
    }

    /**
     * 计算字符串中含有多少半角字符
     *
     * @param str
     * @return
     */
    private static int enCount(String str) {
        int enCharacter = 0;
        for (int i = 0; i < str.length(); i++) {
            String tmp = String.valueOf(str.charAt(i));
            if (!isTwoBytes(tmp)) {
                enCharacter++;
            }
        }
        return enCharacter;
    }

    //要打印的字符串居中打印，字符串长度不够指定长度，则在打印内容前后各补充空格
    public static String centerStr(String str, int length) {
        int chCharacter = chCount(str);
        int enCharacter = enCount(str);
        StringBuffer sb = new StringBuffer(str);
        // Cells used, with an odd half-width char rounded up: "AB中" has en=2 and ch=1, so
        // chLength=2, enLength=0, 2 cells; "A" gives 0+1=1.
        int chLength = enCharacter / 2 + chCharacter;
        int enLength = enCharacter % 2;
        // On an exact fit an odd half-width count gets one leading space to fill the half cell; a
        // string longer than length comes back unchanged.
        if (length == chLength + enLength) {
            if (enLength > 0) {
                sb.insert(0, EN_SPACE);
            }
        } else if (length > chLength + enLength) {
            if (enLength > 0) {
                sb.insert(0, EN_SPACE);
            }
            // Each pass adds one half-width space per side, one cell in total: "AB中" at length 4
            // loops twice, giving two spaces on each side and 4 cells.
            for (int i = 0; i < length - chLength - enLength; i++) {
                sb.insert(0, EN_SPACE);
                sb.append(EN_SPACE);
            }
        }
        return sb.toString();
    }

    //不足length位，左对齐，右边用空格补齐
    public static String rightPad(String str, int length) {
        int chCharacter = chCount(str);
        int enCharacter = enCount(str);
        StringBuffer sb = new StringBuffer(str);
        int count = sb.length();
        if (count >= length) {
            // Half-width spaces needed to reach length cells: "ABCD" at length 3 gives (3-0)*2-4=2
            // spaces, 6 half units; a negative result adds none.
            int c = length - chCharacter;
            c = c * 2;
            int enLength = c - enCharacter;
            for (int i = 0; i < enLength; i++) {
                sb.append(EN_SPACE);
            }
        } else {
            for (int i = 0; i < (length - count); i++) {
                sb.append(CH_SPACE);
            }
            for (int i = 0; i < enCharacter; i++) {
                sb.append(EN_SPACE);
            }
        }
        return sb.toString();
    }

    /**
     * 字节数是否过长
     *
     * @param str    打印的字符串
     * @param length 打印机S/H/SH对应的字节数
     * @return true:过长；false：未超长度
     */
    public static boolean tooLength(String str, int length) {
        int chCharacter = chCount(str);
        int enCharacter = enCount(str);
        // Same rounding as centerStr, so "ABC" is 2 cells and tooLength("ABC", 1) is true.
        int chLength = enCharacter / 2 + chCharacter;
        int enLength = enCharacter % 2;
        if (chLength + enLength > length) {
            return true;
        }
        return false;
    }

    /**
     * 将字符串按字节数进行分隔
     *
     * @param str    需要处理的字符串
     * @param length 分隔的位数：或1个全角字符/2个半角字符
     * @return
     */
    public static List<String> splitStr(String str, int length) {
        List<String> list = new ArrayList<String>();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            String tmp = String.valueOf(str.charAt(i));
            // Measures the line built so far, before the current char, so a line closes only once
            // it already holds length cells.
            int chCharacter = chCount(sb.toString());
            int enCharacter = enCount(sb.toString());
            int chLength = enCharacter / 2 + chCharacter;
            int enLength = enCharacter % 2;
            if (chLength + enLength >= length) {
                boolean appended = false;
                // An odd half-width count leaves a half cell: a half-width current char fills it,
                // otherwise a space does and the full-width char moves to the next line.
                if (enLength > 0) {
                    if (!isTwoBytes(tmp)) {
                        sb.append(tmp);
                        appended = true;
                    } else {
                        sb.append(EN_SPACE);
                    }
                }
                list.add(sb.toString());
                sb.setLength(0);
                // 当前字符已补入上一行时，不再放入下一行
                if (!appended) {
                    sb.append(tmp);
                }
                // Trace "ABC" at length 1: "AB" closes with B absorbed, then C is last and becomes
                // rightPad("C", 1) = "C ". A last char absorbed into the closed line leaves sb
                // empty, so nothing more is added.
                if (i == str.length() - 1 && sb.length() > 0) {
                    list.add(rightPad(sb.toString(), length));
                }
            } else {
                sb.append(tmp);
                if (i == str.length() - 1) {
                    list.add(rightPad(sb.toString(), length));
                }
            }
        }
        return list;
    }

    //判断字符串是否是两个字节
    private static boolean isTwoBytes(String str) {
        // Matches one char outside 0x00–0xFF; every caller here passes a single-char string.
        String regExp = "[^\\x00-\\xff]";
        if (str.matches(regExp)) {
            return true;
        }
        return false;
    }
}
