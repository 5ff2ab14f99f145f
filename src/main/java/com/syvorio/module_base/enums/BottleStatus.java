/*
 * Turns integer bottle status codes into their Chinese display names through getName. FULL and
 * EMPTY are public so other code can compare against them directly, while the other seven codes
 * appear only as cases in the lookup.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BottleStatus {
    //1-重瓶
    public final static int FULL = 1;
    //2-轻瓶
    public final static int EMPTY = 2;
    //回收瓶
    private final static int RECICLE = 3;
    //故障瓶：瓶阀故障
    private final static int BROKEN = 4;
    //已损坏：瓶体故障如表面凹坑、漏气、焊缝开裂等
    private final static int UNUSEABLE = 5;
    //正常
    private final static int NORMAL = 6;
    //报废
    private final static int SCRAPPED = 7;
    //过期
    private final static int EXPIRED = 8;
    //问题重瓶
    private final static int QUEHEAVY = 9;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    /**
     * Looks up the name with a plain switch that covers every code from 1 to 9. Any other value,
     * such as 0 or 10, falls to default and returns an empty string rather than null, so callers
     * can print the result without a null check.
     */
    public static String getName(int type){
        String name = "";
        switch (type){
            case FULL:
                name = "重瓶";
                break;
            case EMPTY:
                name = "轻瓶";
                break;
            case RECICLE:
                name = "回收瓶";
                break;
            case BROKEN:
                name = "故障瓶";
                break;
            case UNUSEABLE:
                name = "已损坏";
                break;
            case NORMAL:
                name = "正常";
                break;
            case SCRAPPED:
                name = "报废";
                break;
            case EXPIRED:
                name = "过期";
                break;
            case QUEHEAVY:
                name = "问题重瓶";
                break;
            default:
                break;
        }
        return name;
    }
}
