/*
 * Defines the int codes 1, 2 and 3 for inspection states, plus a source-only marker annotation
 * dropped at compile time.
 */
package com.syvorio.module_security_check.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GasCheckStatusType {
	// 待安检
	public final static int UN_CHECK = 1;
	// 已安检
	public final static int VALID = 2;
	// 安检失败
	public final static int INVALID = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
       
    }
}
