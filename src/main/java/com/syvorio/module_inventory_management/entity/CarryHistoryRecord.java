package com.syvorio.module_inventory_management.entity;

import java.util.Date;

/**
 * 结转记录. status "2" is a finished carry-over.
 */
public class CarryHistoryRecord {

    private String carryOverCode;
    private Date happendDt;
    private String auditor;
    private String status;

    public String getCarryOverCode() {
        return carryOverCode;
    }

    public void setCarryOverCode(String carryOverCode) {
        this.carryOverCode = carryOverCode;
    }

    public Date getHappendDt() {
        return happendDt;
    }

    public void setHappendDt(Date happendDt) {
        this.happendDt = happendDt;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
