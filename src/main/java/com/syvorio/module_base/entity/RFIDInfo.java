/*
 * Holds the fields of one RFID chip record as strings and ints, with only getters and setters and
 * no logic beyond null handling on some reads.
 */
package com.syvorio.module_base.entity;

public class RFIDInfo {

    private String chipsn;
    private String usercode;
    private String vacode;
    private String mfcode;
    private String officeCode;
    private int sccj;
    private int gpxh;
    private String scrq;
    private String xpbm;

    /**
     * xpbm and scrq are returned exactly as stored, null included, unlike the code getters below
     * that replace null with an empty string.
     */
    public String getXpbm() {
        return xpbm;
    }

    public void setXpbm(String xpbm) {
        this.xpbm = xpbm;
    }

    public String getScrq() {
        return scrq;
    }

    public void setScrq(String scrq) {
        this.scrq = scrq;
    }

    /**
     * Setters keep null as given; the empty-string substitution happens only on read, so the field
     * itself may still be null.
     */
    public String getChipsn() {
        return chipsn == null ? "" : chipsn;
    }

    public void setChipsn(String chipsn) {
        this.chipsn = chipsn;
    }

    public String getVacode() {
        return vacode == null ? "" : vacode;
    }

    public void setVacode(String vacode) {
        this.vacode = vacode;
    }

    public String getUsercode() {
        return usercode == null ? "" : usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getMfcode() {
        return mfcode == null ? "" : mfcode;
    }

    public void setMfcode(String mfcode) {
        this.mfcode = mfcode;
    }

    public String getOfficeCode() {
        return officeCode == null ? "" : officeCode;
    }

    public void setOfficeCode(String officeCode) {
        this.officeCode = officeCode;
    }

    /**
     * sccj and gpxh are ints, so they read 0 until set.
     */
    public int getSccj() {
        return sccj;
    }

    public void setSccj(int sccj) {
        this.sccj = sccj;
    }

    public int getGpxh() {
        return gpxh;
    }

    public void setGpxh(int gpxh) {
        this.gpxh = gpxh;
    }
}
