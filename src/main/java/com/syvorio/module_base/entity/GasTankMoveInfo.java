/*
 * Carries a tank's two codes and three int state values; both code accessors turn null into the
 * empty string on read and on write, so neither getter returns null.
 */
package com.syvorio.module_base.entity;

public class GasTankMoveInfo {
    private String gpbm;
    private String xpbm;
    /**
     * The setters below store any int the caller passes; nothing checks it against the 0/1 values
     * in these comments.
     */
    private int chipTraceType;//钢瓶烽火台信标类型,0：老标，1：新标
    private int warnSate;//钢瓶烽火台告警状态 0：当前无告警，1：当前有告警
    private int scanState;//扫描状态

    public String getGpbm() {
        return gpbm == null ? "" : gpbm;
    }

    public void setGpbm(String gpbm) {
        this.gpbm = gpbm == null ? "" : gpbm;
    }

    public String getXpbm() {
        return xpbm == null ? "" : xpbm;
    }

    public void setXpbm(String xpbm) {
        this.xpbm = xpbm == null ? "" : xpbm;
    }

    public int getChipTraceType() {
        return chipTraceType;
    }

    public void setChipTraceType(int chipTraceType) {
        this.chipTraceType = chipTraceType;
    }

    public int getWarnSate() {
        return warnSate;
    }

    public void setWarnSate(int warnSate) {
        this.warnSate = warnSate;
    }

    public int getScanState() {
        return scanState;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }
}
