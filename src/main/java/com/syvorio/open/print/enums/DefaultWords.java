/*
 * Two constants, 16 and 24, limited by an IntDef; PaperWidthType.getWords picks one for each paper
 * width.
 */
package com.syvorio.open.print.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//默认每行的字数
public class DefaultWords {
    public static final int SUM_16 = 16;
    public static final int SUM_24 = 24;

    @IntDef({SUM_16, SUM_24})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
