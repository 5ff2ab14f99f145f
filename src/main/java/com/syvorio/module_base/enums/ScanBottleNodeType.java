/*
 * Lists the bottle-scanning steps. Each step carries a numeric code, a short description, and an
 * explanation of which occupancy state a scanned bottle must have. getDesc(int) finds a step by
 * its code.
 */
package com.syvorio.module_base.enums;

public enum ScanBottleNodeType {
    DELIVERY_SCAN_HEAVY(1,"配送重瓶配送","芯片号和钢瓶号都校验档案，占用状态为门店，必须重瓶") ,
    DELIVERY_SCAN_EMPTY(2, "配送空瓶收回","占用状态为用户"),
    TRANSFER_SCAN(3, "调拨扫瓶","占用状态为气站"),
    OWE_BACK_SCAN(4, "欠瓶还瓶","占用状态为用户"),
    BACK_BOTTLE_SCAN(5, "退瓶","占用状态为用户");
    private int value;
    private String desc;

    private String explain;

    ScanBottleNodeType(int value, String desc, String explain) {
        this.value = value;
        this.desc = desc;
        this.explain = explain;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Setters change the shared enum constant itself, so the new value is seen by every user of
     * that constant for the rest of the process.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExplain() {
        return explain == null ? "" : explain;
    }

    /**
     * Stores empty text instead of null, which matches getExplain.
     */
    public void setExplain(String explain) {
        this.explain = explain == null ? "" : explain;
    }

    /**
     * Scans values() in declaration order and returns the desc of the first match, or null if no
     * step has that code. For example, getDesc(3) returns 调拨扫瓶 and getDesc(6) returns null.
     */
    public static String getDesc(int value) {
        for (ScanBottleNodeType scanNodeType : ScanBottleNodeType.values()) {
            if (scanNodeType.getValue() == value) {
                return scanNodeType.getDesc();
            }
        }
        return null;
    }
}
