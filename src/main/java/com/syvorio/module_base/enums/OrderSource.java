/*
 * Maps the order source codes 1 to 4 to their labels: call center, WeChat, delivery worker and
 * other.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderSource {
    private final static int PHONE = 1;
    private final static int WEIXIN = 2;
    private final static int SUSER = 3;
    private final static int OTHER = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
    /**
     * All four codes are private, so callers pass raw integers. Anything outside 1 to 4, for
     * example getTypeName(5), returns an empty string.
     */
    public static String getTypeName(int type){
        String name = "";
        switch (type){
            case PHONE:
                name = "呼叫中心";
                break;
            case WEIXIN:
                name = "微信";
                break;
            case SUSER:
                name = "配送员";
                break;
            case OTHER:
                name = "其它";
                break;
            default:
                break;
        }
        return name;
    }
}
