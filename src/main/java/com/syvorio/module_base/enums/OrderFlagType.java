/*
 * Maps order flag codes to labels for purchase, exchange and marketing activity.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderFlagType {

    public final static int FLAG_1 = 1;
    public final static int FLAG_2 = 2;
    private final static int FLAG_4 = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
    /**
     * Returns 购买 for 1, 兑换 for 2 and 营销活动 for 4. The switch matches single codes only, so a value
     * such as 0 or 3 returns an empty string.
     */
    public static String getTypeName(int type){
        String name = "";
        switch (type){
            case FLAG_1:
                name = "购买";
                break;
            case FLAG_2:
                name = "兑换";
                break;
            case FLAG_4:
                name = "营销活动";
                break;
            default:
                break;
        }
        return name;
    }
}
