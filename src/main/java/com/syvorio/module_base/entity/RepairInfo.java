package com.syvorio.module_base.entity;

import java.util.Date;

/**
 * Repair order as the server lists it; cached whole as JSON in the local DLHRepairs table and
 * posted back whole, with marker1/marker2/remark/csmSignUrl filled in, when signed.
 */
public class RepairInfo {

    private String repairCode; // 报修单号
    private Date createTime; // 创建时间
    private Date dueTime; // 预约时间
    private String csmCode; // 客户编码
    private String csmName; // 客户名称
    private String csmOrgName; // 客户所属机构
    private String contact; // 联系人
    private String contactPhone; // 联系电话
    private String contactAddress; // 联系地址
    private String repairContent; // 报修内容
    private int repairOption; // 报修类型
    private int urgeCount; // 催单次数
    private int isRead; // 1 = 未读
    private String marker1; // 问题描述
    private String marker2; // 处理反馈
    private String preUserName; // 转单人
    private String remark; // 备注
    private String csmSignUrl; // 客户签名

    public String getRepairCode() {
        return repairCode;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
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

    public String getCsmOrgName() {
        return csmOrgName;
    }

    public void setCsmOrgName(String csmOrgName) {
        this.csmOrgName = csmOrgName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public int getRepairOption() {
        return repairOption;
    }

    public void setRepairOption(int repairOption) {
        this.repairOption = repairOption;
    }

    public int getUrgeCount() {
        return urgeCount;
    }

    public void setUrgeCount(int urgeCount) {
        this.urgeCount = urgeCount;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getMarker1() {
        return marker1;
    }

    public void setMarker1(String marker1) {
        this.marker1 = marker1;
    }

    public String getMarker2() {
        return marker2;
    }

    public void setMarker2(String marker2) {
        this.marker2 = marker2;
    }

    public String getPreUserName() {
        return preUserName;
    }

    public void setPreUserName(String preUserName) {
        this.preUserName = preUserName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCsmSignUrl() {
        return csmSignUrl;
    }

    public void setCsmSignUrl(String csmSignUrl) {
        this.csmSignUrl = csmSignUrl;
    }
}
