/*
 * Integer status codes used as the depStatus filter and compared against each slip's status.
 */
package com.syvorio.module_deposit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 存管单类型
 */
class DepositType {
    public static final int AUDITED = 2;
    public static final int INVALID = 4;
    public static final int TURN_DOWN = 5;
    public static final int UNAUDITED = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
