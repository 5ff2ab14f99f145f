package com.syvorio.module_security_check.entity;

import java.util.Date;

/**
 * 安检计划任务 (one row of gasCheckPlanDetail/query). The pipeline detail page reads a
 * ChannelGasCheckBillInfo through this class, so checkId, csmName, csmPhone, csmAddress and
 * createTime keep the names that class uses.
 */
public class GasCheckPlanDetailInfo {

    /**
     * 计划编码
     */
    private String planCode;
    /**
     * 检查ID
     */
    private long checkId;
    private long csmId;
    private String csmCode;
    private String csmName;
    private String csmPhone;
    private String csmAddress;
    private long csmAddressId;
    private int csmType;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 截止时间
     */
    private Date dueTime;
    /**
     * 催单次数
     */
    private int urgeCount;
    private String remark;
    /**
     * 任务状态，见 PlanDetailStatus
     */
    private int planDetailStatus;
    /**
     * 1-未读
     */
    private int isRead;

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public long getCsmId() {
        return csmId;
    }

    public void setCsmId(long csmId) {
        this.csmId = csmId;
    }

    public String getCsmCode() {
        return csmCode;
    }

    public void setCsmCode(String csmCode) {
        this.csmCode = csmCode;
    }

    public String getCsmName() {
        return csmName;
    }

    public void setCsmName(String csmName) {
        this.csmName = csmName;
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

    public long getCsmAddressId() {
        return csmAddressId;
    }

    public void setCsmAddressId(long csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getDueTime() {
        return dueTime;
    }

    public void setDueTime(Date dueTime) {
        this.dueTime = dueTime;
    }

    public int getUrgeCount() {
        return urgeCount;
    }

    public void setUrgeCount(int urgeCount) {
        this.urgeCount = urgeCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPlanDetailStatus() {
        return planDetailStatus;
    }

    public void setPlanDetailStatus(int planDetailStatus) {
        this.planDetailStatus = planDetailStatus;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
