/*
 * Defines the warehouse type codes, including 0 for all warehouses, and maps each code to a
 * display label.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StoreHouseEnum {
    //1	门市仓库
    public final static int MS = 1;
    //2	门市/送气工仓库
    public final static int SQG = 2;
    //3	气站仓库
    private final static int QZ = 3;
    //4	门市和气站仓库
    public final static int MS_QZ = 4;
    //0 全部仓库
    private final static int ALL =0;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    /**
     * Covers 0 to 4, so getTypeName(0) returns 全部仓库 and not an empty string. Only values outside
     * that range, such as 5 or -1, fall to default. The label for SQG reads only 送气工仓库, without
     * the store part of its comment.
     */
    public static String getTypeName(int type){
        String name = "";
        switch (type){
            case MS:
                name = "门市仓库";
                break;
            case SQG:
                name = "送气工仓库";
                break;
            case QZ:
                name = "气站仓库";
                break;
            case MS_QZ:
                name = "门市和气站仓库";
                break;
            case ALL:
                name = "全部仓库";
                break;
            default:
                break;
        }
        return name;
    }
}
