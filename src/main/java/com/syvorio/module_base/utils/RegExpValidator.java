package com.syvorio.module_base.utils;

import java.util.regex.Pattern;

/**
 * Input checks. Every check gives false for null.
 */
public class RegExpValidator {

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    /** Any 11 digits starting with 1. */
    private static final String MOBILE_SIMPLE = "^1\\d{10}$";
    /** Mobile number written with a +86 / 86 country prefix, spaces or dashes between groups. */
    private static final String WILD_MOBILE = "^(\\+?86[- ]?)?1\\d{2}[- ]?\\d{4}[- ]?\\d{4}$";
    /** Fixed line with area code: 010-12345678, 0571 8765432, 02012345678. */
    private static final String TEL = "^0\\d{2,3}[- ]?\\d{7,8}$";
    /** Fixed line without area code, optionally with an extension: 87654321, 8765432-123. */
    private static final String WILD_TEL = "^\\d{7,8}([- ]\\d{1,6})?$";
    /** Non-negative amount with at most two decimals. */
    private static final String MONEY = "^(0|[1-9]\\d*)(\\.\\d{1,2})?$";
    private static final String HTTP_URL = "^(?i)https?://\\S+$";
    /** Scanned chip or cylinder code when the company has no schema: letters, digits and '-'. */
    private static final String SCAN_CODE = "^[A-Za-z0-9-]+$";
    private static final String ID_CARD_15 = "^[1-9]\\d{7}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}$";
    private static final String ID_CARD_18 = "^[1-9]\\d{5}(18|19|20)\\d{2}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}[\\dXx]$";

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean match(String regex, String content) {
        return regex != null && content != null && Pattern.matches(regex, content);
    }

    public static boolean isLicitScanCode(String code) {
        return match(SCAN_CODE, code);
    }

    public static boolean isHttpUrl(String url) {
        return match(HTTP_URL, url);
    }

    /**
     * 15-digit numbers by their form, 18-digit numbers also by their check character.
     */
    public static boolean isIDCardNumber(String number) {
        if (match(ID_CARD_15, number)) {
            return true;
        }
        if (!match(ID_CARD_18, number)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(number.charAt(17)) == ID_CHECK[sum % 11];
    }

    public static boolean isMobile(String number) {
        return match(MOBILE, number);
    }

    public static boolean isMobileSimple(String number) {
        return match(MOBILE_SIMPLE, number);
    }

    public static boolean isWildMobile(String number) {
        return match(WILD_MOBILE, number);
    }

    public static boolean isTel(String number) {
        return match(TEL, number);
    }

    public static boolean isWildTel(String number) {
        return match(WILD_TEL, number);
    }

    public static boolean isMoney(String amount) {
        return match(MONEY, amount);
    }
}
