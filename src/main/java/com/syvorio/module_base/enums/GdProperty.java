/*
 * Holds the codes for card and voucher kinds. The three card kinds take public values 1 to 3,
 * while coupon and membership codes are private and sit in a separate range starting at 101.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GdProperty {
    /**
     * 实体卡
     */
    public final static int REALITY = 1;
    /**
     * 托管卡
     */
    public final static int HOSTING = 2;
    /**
     * 线重卡
     */
    public final static int XIANCHONG = 3;
    /**
     * 优惠券
     */
    private final static int COUPON = 101;
    /**
     * 会员卡
     */
    private final static int MEMBERSHIP = 102;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
