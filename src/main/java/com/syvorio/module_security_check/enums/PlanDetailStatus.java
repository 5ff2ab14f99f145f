/*
 * Maps plan-detail status codes to display labels. Most codes are private, so outside code reaches
 * them only through getStatusNmae, which switches on the code and returns its label.
 */
package com.syvorio.module_security_check.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlanDetailStatus {
    // 作废
    private final static int CANCEL = -1;
    // 待安检
    private final static int UN_CHECK = 1;
    // 已安检
    private final static int CHECK = 2;
    // 待处理
    public final static int D_DEAL = 3;
    // 已处理
    public final static int Y_DEAL = 4;
    // 退单申请中
    private final static int CANCEL_ING = 5;
    // 退单成功
    private final static int CANCEL_SUCCESS = 6;

    /**
     * SOURCE retention means the marker on the parameter is dropped by the compiler and never
     * checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    public static String getStatusNmae(@Type int type) {
        // Starts empty and there is no default case, so any code outside the seven handled ones,
        // such as 0 or 7, returns an empty string.
        String name = "";
        switch (type) {
            case CANCEL:
                name = "作废";
                break;
            case UN_CHECK:
                name = "待安检";
                break;
            case CHECK:
                name = "已安检";
                break;
            case D_DEAL:
                name = "待处理";
                break;
            case Y_DEAL:
                name = "已处理";
                break;
            case CANCEL_ING:
                name = "退单申请中";
                break;

            case CANCEL_SUCCESS:
                name = "已退单";
                break;
        }

        return name;
    }
}
