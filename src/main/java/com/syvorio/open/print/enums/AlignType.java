/*
 * Integer codes for left, centre and right alignment, grouped by a source-only IntDef so lint
 * flags any other int passed where these are expected.
 */
package com.syvorio.open.print.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlignType {
    /**
     * 左对齐
     */
    public static final int DEFAULT = 0x0000;
    /**
     * 居中
     */
    public static final int AT_CENTER = 0x0001;
    /**
     * 右对齐
     */
    public static final int AT_RIGHT = 0x0002;

    @IntDef({DEFAULT, AT_CENTER, AT_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
