/*
 * Records one chip scan against an order, holding the order code, scan type, chip code and scan
 * time as strings with plain accessors.
 */
package com.syvorio.module_order.entity;

/**
 * 扫描记录
 */
public class ScanChipInfo {

    /** 订单编号 */
    private String orderCode;
    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /** 扫描记录类型 0：扫描回收芯片 1：扫描更换芯片 */
    private String scanType;
    /**
     * scanType is a String, so its 0 and 1 codes are text; the setter does not check the value.
     */
    public String getScanType() { return scanType; }
    public void setScanType(String scanType) { this.scanType = scanType; }

    /** 芯片编号 */
    private String chipCode;
    public String getChipCode() {
        return chipCode;
    }
    public void setChipCode(String chipCode) {
        this.chipCode = chipCode;
    }

    /** 扫描时间 */
    private String ScanTime;
    /**
     * The scan time is kept as text, not a Date, with no format check.
     */
    public String getScanTime() {
        return ScanTime;
    }
    public void setScanTime(String scanTime) { ScanTime = scanTime; }
}
