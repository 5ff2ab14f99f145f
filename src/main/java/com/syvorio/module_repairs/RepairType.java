/*
 * Integer repair status codes, each returned by one tab fragment's getStatus(). The values 2, 5,
 * 6, 7 and 10 are not contiguous, and the @Type IntDef lets lint flag other ints where it is
 * applied.
 */
package com.syvorio.module_repairs;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Package: com.syvorio.module_repairs
 */
public class RepairType {
    public static final int CHECKED = 2;//已审核 待处理
    public static final int USER_TRANS = 5;//已交给他人
    public static final int PRE_GIVEUP = 6;//拒绝
    public static final int GIVEUP = 7;//撤销
    public static final int COMPLETE = 10;//处理

    @IntDef({CHECKED, USER_TRANS, PRE_GIVEUP, GIVEUP, COMPLETE,})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
