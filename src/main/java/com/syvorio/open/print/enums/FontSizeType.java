/*
 * Font size codes: 0 for the default, plus 24, 32, 48 and 64 as explicit sizes, checked by a
 * source-only IntDef so only these five pass lint.
 */
package com.syvorio.open.print.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//字体大小
public class FontSizeType {
    public static final int DEFAULT = 0;
    public static final int x24 = 24;
    public static final int x32 = 32;
    public static final int x48 = 48;
    public static final int x64 = 64;

    @IntDef({DEFAULT, x24, x32, x48, x64})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
