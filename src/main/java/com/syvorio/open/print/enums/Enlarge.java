/*
 * Four enlargement modes coded as the integers 0 to 3, with a source-only IntDef that limits
 * annotated parameters to exactly these values when lint runs.
 */
package com.syvorio.open.print.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Enlarge {
    /**
     * 普通
     */
    public static final int DEFAULT = 0;
    /**
     * 宽加倍
     */
    public static final int WIDTH_DOUBLE = 1;
    /**
     * 高加倍
     */
    public static final int HEIGHT_DOUBLE = 2;
    /**
     * 宽高加倍
     */
    public static final int HEIGHT_WIDTH_DOUBLE = 3;

    @IntDef({DEFAULT, WIDTH_DOUBLE, HEIGHT_DOUBLE, HEIGHT_WIDTH_DOUBLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
