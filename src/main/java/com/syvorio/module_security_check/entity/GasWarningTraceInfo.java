package com.syvorio.module_security_check.entity;

import java.util.Date;

/**
 * 隐患追踪单 (整改任务)
 */
public class GasWarningTraceInfo {

    /**
     * 追踪单号
     */
    private String traceCode;
    /**
     * 检查ID
     */
    private long checkId;
    /**
     * 检查类型
     */
    private int checkType;
    /**
     * 检查时间
     */
    private Date checkDt;
    /**
     * 创建时间
     */
    private Date createTime;
    private String csmName;
    private String csmCode;
    private String csmPhone;
    private String csmAddress;

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public Date getCheckDt() {
        return checkDt;
    }

    public void setCheckDt(Date checkDt) {
        this.checkDt = checkDt;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCsmName() {
        return csmName;
    }

    public void setCsmName(String csmName) {
        this.csmName = csmName;
    }

    public String getCsmCode() {
        return csmCode;
    }

    public void setCsmCode(String csmCode) {
        this.csmCode = csmCode;
    }

    public String getCsmPhone() {
        return csmPhone;
    }

    public void setCsmPhone(String csmPhone) {
        this.csmPhone = csmPhone;
    }

    public String getCsmAddress() {
        return csmAddress;
    }

    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }
}
