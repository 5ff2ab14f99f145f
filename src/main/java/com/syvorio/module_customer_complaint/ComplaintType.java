/*
 * Four complaint status codes, 1 to 4, plus a source-only IntDef annotation, Type, that lets lint
 * reject other ints wherever it is applied.
 */
package com.syvorio.module_customer_complaint;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ComplaintType {
    public final static int UNHANDLE = 1; //未处理
    public final static int HANDLED = 2; //已处理
    public final static int BACKVISITED = 3; //已回访
    public final static int USER_TRANS = 4; //转单

    @IntDef({UNHANDLE, HANDLED, BACKVISITED,USER_TRANS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}
}
