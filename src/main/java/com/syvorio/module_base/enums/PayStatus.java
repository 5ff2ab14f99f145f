/*
 * Defines the payment status codes 1 to 5, running from unpaid, prepaid and paid to refund failed
 * and refunded, and maps each one to a label.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayStatus {
    //未支付
    public final static int WZF = 1;
    //预支付
    public final static int PREPAY = 2;
    //已支付
    public final static int YZF = 3;
    //押金退款失败
    private final static int DK_FAIL = 4;
    //已退款
    private final static int YDK = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
    /**
     * The label for DK_FAIL is the shorter 退款失败, without the deposit wording in its comment. Codes
     * outside 1 to 5, such as 0, return an empty string.
     */
    public static String getTypeName(int type){
        String name = "";
        switch (type){
            case WZF:
                name = "未支付";
                break;
            case PREPAY:
                name = "预支付";
                break;
            case YZF:
                name = "已支付";
                break;
            case DK_FAIL:
                name = "退款失败";
                break;
            case YDK:
                name = "已退款";
                break;
            default:
                break;
        }
        return name;
    }
}
