/*
 * Groups five int constants with a source-retained, memberless annotation Type that is discarded
 * at compile time.
 */
package com.syvorio.module_back_bottle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BackBottleType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}
    public static final int CHECKED = 2;
    public static final int USER_TRANS = 5;
    public static final int PRE_GIVEUP = 6;
    public static final int GIVEUP = 7;
    public static final int COMPLETE = 10;
}
