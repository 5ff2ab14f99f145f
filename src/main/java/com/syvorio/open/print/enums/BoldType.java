/*
 * Integer codes for normal and bold text, grouped by a source-retained IntDef so lint flags any
 * other value.
 */
package com.syvorio.open.print.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BoldType {
    /**
     * 普通
     */
    public static final int DEFAULT = 0;
    public static final int BOLD = 1;

    @IntDef({DEFAULT, BOLD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
