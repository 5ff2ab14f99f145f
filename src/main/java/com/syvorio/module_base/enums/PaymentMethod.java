/*
 * Gives each payment method its own power-of-two code, 1, 2, 4, 8, 16, 64 or 128, and maps each
 * single code to a label; no constant uses 32.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaymentMethod {
    //现金
    public final static int MONEY = 1;
    //微信
    public final static int WECHAT = 2;
    //气票
    private final static int QP = 4;
    //优惠劵
    private final static int YHQ = 8;
    //月结
    public final static int YJ = 16;
    //威富通
    public final static int SWIFTPASS = 64;
    //支付宝
    public final static int ALIBABA = 128;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
    /**
     * Matches exactly one code per call, so getTypeName(16) returns 月结. A sum of codes, such as 3
     * for cash plus WeChat, matches no case and returns an empty string, and so does 32.
     */
    public static String getTypeName(int type){
        String name = "";
        switch (type){
            case MONEY:
                name = "现金";
                break;
            case WECHAT:
                name = "微信支付";
                break;
            case QP:
                name = "气票";
                break;
            case YHQ:
                name = "优惠劵";
                break;
            case YJ:
                name = "月结";
                break;
            case SWIFTPASS:
                name = "威富通";
                break;
            case ALIBABA:
                name = "支付宝";
                break;
            default:
                break;
        }
        return name;
    }
}
