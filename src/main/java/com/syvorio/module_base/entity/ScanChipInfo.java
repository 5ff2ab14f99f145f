/*
 * Holds one scanned chip code with its business type and chip kind; code is normalized to an empty
 * string on both set and read, so getCode never returns null.
 */
package com.syvorio.module_base.entity;

/**
 * rfid从纫到/回收口扫到的数据 传至web就收响应
 */
public class ScanChipInfo {
    private String code;
    /**
     * 0:收货
     * 1:发货
     */
    private int businessType;
    /**
     * 1:新芯片
     * 0:回收芯片
     */
    private int isxp;

    /**
     * Both ints default to 0, which per the notes above means receiving and a recycled chip until
     * set.
     */
    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getIsxp() {
        return isxp;
    }

    public void setIsxp(int isxp) {
        this.isxp = isxp;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

}
