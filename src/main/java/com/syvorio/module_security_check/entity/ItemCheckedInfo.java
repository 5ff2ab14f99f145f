/*
 * Public mutable fields with no constructor logic; every field defaults to 0 until assigned.
 */
package com.syvorio.module_security_check.entity;

public class ItemCheckedInfo {

    /**
     * 检查大项ID
     */
    public int itemId;
    /**
     * 检查小项ID
     */
    public int itemDetailId;
    /**
     * 检查小项状态。检查项0-未查、1-已查
     */
    public int isChecked;
}
