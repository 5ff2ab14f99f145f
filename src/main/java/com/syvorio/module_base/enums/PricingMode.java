/*
 * Defines the two pricing modes, by package (1) and by single item (2), with a source-only marker
 * annotation.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PricingMode {
    //按包
    public final static int PACK = 1;
    //单品
    public final static int UNIT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
