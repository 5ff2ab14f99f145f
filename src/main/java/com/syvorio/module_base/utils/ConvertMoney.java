package com.syvorio.module_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts written in Chinese capital numerals, as on contracts and receipts.
 */
public class ConvertMoney {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * 1234.56 gives "壹仟贰佰叁拾肆元伍角陆分", 100 gives "壹佰元整", 0 gives "零元整"; rounded to
     * the fen.
     */
    public static String convert(double money) {
        BigDecimal amount = new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP);
        StringBuilder sb = new StringBuilder();
        if (amount.signum() < 0) {
            sb.append("负");
            amount = amount.negate();
        }
        long fen = amount.movePointRight(2).longValue();
        long yuan = fen / 100;
        int jiao = (int) (fen % 100 / 10);
        int cent = (int) (fen % 10);

        if (yuan > 0) {
            sb.append(integerPart(yuan)).append("元");
        }
        if (jiao == 0 && cent == 0) {
            if (yuan == 0) {
                sb.append("零元");
            }
            return sb.append("整").toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (cent > 0) {
            sb.append(DIGITS[cent]).append("分");
        } else {
            sb.append("整");
        }
        return sb.toString();
    }

    private static String integerPart(long value) {
        int[] parts = new int[SECTIONS.length];
        for (int i = 0; i < parts.length && value > 0; i++) {
            parts[i] = (int) (value % 10000);
            value /= 10000;
        }
        StringBuilder sb = new StringBuilder();
        boolean needZero = false;
        for (int i = parts.length - 1; i >= 0; i--) {
            int part = parts[i];
            if (part == 0) {
                needZero = sb.length() > 0;
                continue;
            }
            if (sb.length() > 0 && (needZero || part < 1000)) {
                sb.append(DIGITS[0]);
            }
            sb.append(sectionText(part)).append(SECTIONS[i]);
            needZero = false;
        }
        return sb.toString();
    }

    private static String sectionText(int part) {
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        for (int unit = 3; unit >= 0; unit--) {
            int d = (int) (part / Math.pow(10, unit)) % 10;
            if (d == 0) {
                if (sb.length() > 0) {
                    pendingZero = true;
                }
                continue;
            }
            if (pendingZero) {
                sb.append(DIGITS[0]);
                pendingZero = false;
            }
            sb.append(DIGITS[d]).append(UNITS[unit]);
        }
        return sb.toString();
    }
}
