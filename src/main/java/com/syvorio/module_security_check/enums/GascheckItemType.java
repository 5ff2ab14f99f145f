/*
 * Int codes for check-item kinds; AlreadySecurityDetailActivity compares item types against these
 * four values to pick a read-only view or skip the item.
 */
package com.syvorio.module_security_check.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GascheckItemType {
    // 1、单选互选
    public final static int RADIO_MUTEX = 1;
    // 3、复选多选
    public final static int MULTIPLE_CHOICE = 3;
    // 5、表
    public final static int SHOW = 5;
    // 7、输入 (只读)
    public final static int Input = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}
