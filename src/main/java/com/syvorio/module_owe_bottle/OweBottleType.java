/*
 * Integer codes for owed-bottle states (1 not returned, 2 returned, -1 invalid), plus a
 * source-only Type annotation.
 */
package com.syvorio.module_owe_bottle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class OweBottleType {
    public static final int NOT_RETURNED = 1; // 未返还
    public static final int RETURNED = 2; // 已返还
    public static final int INVALID = -1; // 无效

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
