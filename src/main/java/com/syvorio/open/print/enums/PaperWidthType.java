/*
 * Codes for the Width_58 and Width_80 paper widths, plus getWords, which maps each code to a
 * DefaultWords per-line count.
 */
package com.syvorio.open.print.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaperWidthType {

    public static final int Width_58 = 0x00;
    public static final int Width_80 = 0x01;

    @IntDef({Width_58, Width_80})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Returns 16 for Width_58 and 24 for Width_80; any other int also falls back to 16, so
     * unexpected codes never throw.
     */
    public static int getWords(int paperWidth) {
        int sum;
        switch (paperWidth) {
            case Width_58:
                sum = DefaultWords.SUM_16;
                break;
            case Width_80:
                sum = DefaultWords.SUM_24;
                break;
            default:
                sum = DefaultWords.SUM_16;
        }
        return sum;
    }
}
