package com.syvorio.module_security_check.entity;

/**
 * One row of the local table lpg_security_check_info: the check cycle settings and check items
 * saved for an order when it is accepted, used when the items can't be fetched at signing.
 */
public class LpgSecurityCheckCacheInfo {

    private long id;
    private String orderCode;
    /**
     * JSON with lastSCheckDt, limitDays and checkOption
     */
    private String cycleConfigJson;
    /**
     * JSON array of GascheckItem
     */
    private String gascheckItemsJson;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCycleConfigJson() {
        return cycleConfigJson;
    }

    public void setCycleConfigJson(String cycleConfigJson) {
        this.cycleConfigJson = cycleConfigJson;
    }

    public String getGascheckItemsJson() {
        return gascheckItemsJson;
    }

    public void setGascheckItemsJson(String gascheckItemsJson) {
        this.gascheckItemsJson = gascheckItemsJson;
    }
}
