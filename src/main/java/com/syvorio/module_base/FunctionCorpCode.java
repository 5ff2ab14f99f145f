/*
 * Holds three string corp-code constants shared across the module.
 */
package com.syvorio.module_base;

public class FunctionCorpCode {

    public static final String WLMQ_KL = "65011";

    public static final String GD_XH = "44011";

    public static final String HZ_XR = "33709";
}
