/*
 * Defines codes for three operation types, order pickup, order sign-off and safety-check
 * submission, and maps them to their labels.
 */
package com.syvorio.module_base.enums;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PType {
    //订单领单
    public final static int LD = 1;
    //订单签收
    public final static int QS = 5;
    //安检提交
    public final static int AJ = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * The label depends only on the switch over type, so 5 gives 订单签收. Any code other than 1, 5 or
     * 6 returns an empty string.
     */
    public static String getTypeName(Context mContext, int type) {
        String name = "";
        switch (type) {
            case LD:
                name = "订单领单";
                break;
            case QS:
                name = "订单签收";
                break;
            case AJ:
                name = "安检提交";
                break;
            default:
                break;
        }
        return name;
    }
}
