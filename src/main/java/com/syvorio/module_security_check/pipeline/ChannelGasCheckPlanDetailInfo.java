/*
 * Holds one appointment record as a mutable JavaBean. It stores the appointment id and bill code,
 * the customer and address it concerns, and the scheduled time. It also stores the assigned owner
 * with that owner's organization, the status and remarks, audit fields for creation and
 * modification, and a newOwnerId beside the current ownerId. Every getter and setter passes its
 * value straight through, with no validation and no copying; unset fields read as Java's 0 or
 * null. Nothing in the class moves ownerId to newOwnerId or changes billStatus, so any such step
 * is up to the caller.
 */
package com.syvorio.module_security_check.pipeline;

import java.util.Date;

public class ChannelGasCheckPlanDetailInfo {

    private int id;//体检预约id；
    private int corpSN;//分公司；
    private String billCode;//预约订单编号；
    private long csmId;//客户Id；
    private String csmName;//客户姓名；
    private String csmCode;//客户编码；
    private Date preTime;//预约时间；
    /**
     * A long, whereas ChannelGasCheckBillInfo keeps csmAddressId as an int, so a value above
     * Integer.MAX_VALUE cannot be carried over. PipelineUtils also keys its cache by a long
     * address id.
     */
    private long csmAddressId;//客户地址id；
    private String csmAddress;//客户地址；
    private String contact;//联系人；
    private String csmPhone;//客户电话；
    private String preRemark;//申请备注；
    /**
     * Stored as a raw int; the class defines no status values and accepts any number.
     */
    private int billStatus;//体检单状态；
    private int ownerId;//负责人Id；
    private String ownerName;//负责人姓名；
    private int ownerOrgId;//负责人所属机构Id；
    private String ownerOrgName;//负责人所属机构名称；
    private String ownerOrgSNNo;//负责人所属机构编号；
    private String backRemark;//返单信息；
    /**
     * The audit users are Strings while ownerId and newOwnerId are int ids, so the two kinds of
     * user reference cannot be compared directly.
     */
    private String createUser;//创建账号；
    private Date createTime;//创建时间；
    private String modifyUser;//修改账号；
    private Date modifyTime;//修改时间；
    /**
     * Kept apart from ownerId; setting it leaves ownerId, ownerName and the owner organization
     * fields unchanged.
     */
    private int newOwnerId;//转派用户；
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public long getCsmId() {
        return csmId;
    }

    public void setCsmId(long csmId) {
        this.csmId = csmId;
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

    /**
     * Returns the stored Date itself, so changing it through the returned reference changes this
     * record; createTime and modifyTime behave the same way.
     */
    public Date getPreTime() {
        return preTime;
    }

    public void setPreTime(Date preTime) {
        this.preTime = preTime;
    }

    public long getCsmAddressId() {
        return csmAddressId;
    }

    public void setCsmAddressId(long csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public String getCsmAddress() {
        return csmAddress;
    }

    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCsmPhone() {
        return csmPhone;
    }

    public void setCsmPhone(String csmPhone) {
        this.csmPhone = csmPhone;
    }

    public String getPreRemark() {
        return preRemark;
    }

    public void setPreRemark(String preRemark) {
        this.preRemark = preRemark;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getOwnerOrgId() {
        return ownerOrgId;
    }

    public void setOwnerOrgId(int ownerOrgId) {
        this.ownerOrgId = ownerOrgId;
    }

    public String getOwnerOrgName() {
        return ownerOrgName;
    }

    public void setOwnerOrgName(String ownerOrgName) {
        this.ownerOrgName = ownerOrgName;
    }

    public String getOwnerOrgSNNo() {
        return ownerOrgSNNo;
    }

    public void setOwnerOrgSNNo(String ownerOrgSNNo) {
        this.ownerOrgSNNo = ownerOrgSNNo;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getNewOwnerId() {
        return newOwnerId;
    }

    /**
     * Accepts any int, including 0, which is also what an unset field reads as.
     */
    public void setNewOwnerId(int newOwnerId) {
        this.newOwnerId = newOwnerId;
    }
}
