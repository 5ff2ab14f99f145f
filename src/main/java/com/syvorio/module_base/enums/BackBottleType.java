/*
 * Holds the integer codes for the states of a bottle return, such as in transit, pending review,
 * warehouse processing, voided and complete, together with a source-only Type marker; only CHECKED
 * is public.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BackBottleType {
    //在途待归
    private final static int USER_TRANS = 5;
    //待审核 预退瓶 待归
    private final static int PRE_GIVEUP = 6;
    //仓库处理
    public final static int CHECKED = 2;
    //作废
    private final static int GIVEUP = 7;
    //完成
    private final static int COMPLETE = 10;
    /**
     * SOURCE retention means the compiler drops this marker, so it cannot be read through
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
