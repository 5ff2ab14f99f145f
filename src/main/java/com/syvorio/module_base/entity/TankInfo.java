/*
 * Carries the readings for one bottle: four code strings (gpbm, xpbm, ftbm and barcode) and the
 * jdsj time, set and read through plain accessors that pass values through unchanged, so any field
 * may be null.
 */
package com.syvorio.module_base.entity;

import java.util.Date;

public class TankInfo {

    /**
     * 广瓶编码
     */
    private String gpbm;
    /**
     * 小瓶编码
     */
    private String xpbm;
    /**
     * 防透编码
     */
    private String ftbm;
    /**
     * 条码
     */
    private String barcode;
    /**
     * 机读时间
     */
    private Date jdsj;

    public String getGpbm() {
        return gpbm;
    }

    public void setGpbm(String gpbm) {
        this.gpbm = gpbm;
    }

    public String getXpbm() {
        return xpbm;
    }

    public void setXpbm(String xpbm) {
        this.xpbm = xpbm;
    }

    public String getFtbm() {
        return ftbm;
    }

    public void setFtbm(String ftbm) {
        this.ftbm = ftbm;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Hands out the same mutable Date object that is stored, not a copy.
     */
    public Date getJdsj() {
        return jdsj;
    }

    public void setJdsj(Date jdsj) {
        this.jdsj = jdsj;
    }
}
