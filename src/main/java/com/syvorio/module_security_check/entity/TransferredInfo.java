/*
 * Plain holder for a transfer request: a trace code, a plan code, a function type flag and the
 * inspection-point ids packed into one string.
 */
package com.syvorio.module_security_check.entity;

public class TransferredInfo {
    private String traceCode;
    private int funType ;//(0 燃气计划，1 电子计划)

    /**
     * Kept as the raw joined string, for example "12,15,20"; nothing here splits or validates it.
     */
    private String csmAddressIds;//安检点ID集合 英文逗号分隔符
    private String planCode;

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public int getFunType() {
        return funType;
    }

    public void setFunType(int funType) {
        this.funType = funType;
    }

    public String getCsmAddressIds() {
        return csmAddressIds;
    }

    public void setCsmAddressIds(String csmAddressIds) {
        this.csmAddressIds = csmAddressIds;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }
}
