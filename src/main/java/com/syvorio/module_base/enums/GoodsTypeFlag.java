/*
 * Names the goods category codes given in the comment above GAS, 1 for gas, 2 for bottle and 3 for
 * other, with a source-only Type marker.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GoodsTypeFlag {
    //1 气 2 瓶 3 其他
    public final static int GAS = 1;
    public final static int GAS_TANK = 2;
    private final static int OTHER =3 ;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
