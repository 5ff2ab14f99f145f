/*
 * Defines the customer category codes and turns them into display labels; code 3 has no constant,
 * since its comment marks it as reserved.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomerType {
    //1-居民用户
    public final static int Resident_user = 1;
    //2-商业客户
    public final static int Business_user = 2;
    //3-预留
    //4-工业用户
    public final static int GY_user = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * Only 1, 2 and 4 have labels: getTypeName(4) returns 工业用户, while getTypeName(3) or any other
     * unlisted value returns an empty string.
     */
    public static String getTypeName(int type){
        String name = "";
        switch (type){
            case Resident_user:
                name = "居民用户";
                break;
            case Business_user:
                name = "商业用户";
                break;
            case GY_user:
                name = "工业用户";
                break;
            default:
                break;
        }
        return name;
    }
}
