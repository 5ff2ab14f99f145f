/*
 * Mutable bean with paired getters and setters for a transfer bill's store, applicant,
 * organisation, transport and audit fields, plus its list of TransfersBillDetail rows. Every field
 * except saveTime is a reference type, so an unset value reads back as null, while saveTime
 * defaults to 0. Setters store references and getters return them as they are, with no copying or
 * validation. toString renders the fields in one line.
 */
package com.syvorio.transfer.v2;

import java.util.ArrayList;
import java.util.Date;

public class TransfersBillInfo {
    /**
     * Integer rather than int, so a freshly built bill has a null id, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer id;
    private String stockTransCode;
    /**
     * outStoreId, outStoreName and outStoreType are set independently; nothing here keeps the id
     * and the name consistent.
     */
    private Integer outStoreId;
    private String outStoreName;
    private Integer outStoreType;
    /**
     * The in-store trio works the same way, with each field set and read on its own.
     */
    private Integer inStoreId;
    private String inStoreName;
    private Integer inStoreType;
    private Integer applicantId;
    private String applicant;
    /**
     * Holds a bare Integer code; no set of allowed values is enforced here, and null is accepted.
     */
    private Integer transStatus;//单据状态
    private Integer checkUserId;

    private String carNumber;
    /**
     * Primitive, so unlike the other fields it reads 0 until set, and an unset value cannot be
     * told apart from a real 0.
     */
    private long    saveTime;
    private Integer userId;
    /**
     * Like transStatus, any Integer, including null, is stored without checks.
     */
    private Integer transType;//单据类型
    private Integer apOrgId;
    private String apOrgName;
    private String apOrgSNNo;
    private Integer ckOrgId;
    private String ckOrgName;
    private String ckOrgSNNo;

    private String remark;
    private Integer reBillType;

    private Integer  orgId;
    private Integer  waitAudit;
    private String driver;
    private Integer driverId;
    private Integer escortId;
    /**
     * escort is an Integer, unlike the String driver, and it is stored separately from escortId.
     */
    private Integer escort;
    private Integer stockOption;
    private Integer corpSN;
    private String  corpCode;
    private Integer status;
    private Integer createUserId;
    private String createUser;
    /**
     * Date is mutable and is stored by reference, so changing the caller's Date object after
     * setCreateTime also changes this bill's createTime; modifyTime behaves the same way.
     */
    private Date createTime;
    private Integer modifyUserId;
    private Date modifyTime;
    /**
     * Null until setDetailList is called, unlike the lists in TransferSubmitData, so callers must
     * check for null before iterating.
     */
    private ArrayList<TransfersBillDetail> detailList;

    /**
     * Returns null, not 0, when the id was never set.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStockTransCode() {
        return stockTransCode;
    }

    /**
     * No format check is made; any String, including null or an empty one, is stored as given.
     */
    public void setStockTransCode(String stockTransCode) {
        this.stockTransCode = stockTransCode;
    }

    /**
     * Returns 0 if saveTime was never set.
     */
    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public Integer getOutStoreId() {
        return outStoreId;
    }

    public void setOutStoreId(Integer outStoreId) {
        this.outStoreId = outStoreId;
    }

    public String getOutStoreName() {
        return outStoreName;
    }

    public void setOutStoreName(String outStoreName) {
        this.outStoreName = outStoreName;
    }

    public Integer getOutStoreType() {
        return outStoreType;
    }

    public void setOutStoreType(Integer outStoreType) {
        this.outStoreType = outStoreType;
    }

    public Integer getInStoreId() {
        return inStoreId;
    }

    public void setInStoreId(Integer inStoreId) {
        this.inStoreId = inStoreId;
    }

    public String getInStoreName() {
        return inStoreName;
    }

    public void setInStoreName(String inStoreName) {
        this.inStoreName = inStoreName;
    }

    public Integer getInStoreType() {
        return inStoreType;
    }

    public void setInStoreType(Integer inStoreType) {
        this.inStoreType = inStoreType;
    }

    public Integer getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(Integer applicantId) {
        this.applicantId = applicantId;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    /**
     * Returns the raw status code, which may be null, so callers must handle null before comparing
     * it as an int.
     */
    public Integer getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(Integer transStatus) {
        this.transStatus = transStatus;
    }

    public Integer getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(Integer checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTransType() {
        return transType;
    }

    public void setTransType(Integer transType) {
        this.transType = transType;
    }

    public Integer getApOrgId() {
        return apOrgId;
    }

    public void setApOrgId(Integer apOrgId) {
        this.apOrgId = apOrgId;
    }

    public String getApOrgName() {
        return apOrgName;
    }

    public void setApOrgName(String apOrgName) {
        this.apOrgName = apOrgName;
    }

    public String getApOrgSNNo() {
        return apOrgSNNo;
    }

    public void setApOrgSNNo(String apOrgSNNo) {
        this.apOrgSNNo = apOrgSNNo;
    }

    public Integer getCkOrgId() {
        return ckOrgId;
    }

    public void setCkOrgId(Integer ckOrgId) {
        this.ckOrgId = ckOrgId;
    }

    public String getCkOrgName() {
        return ckOrgName;
    }

    public void setCkOrgName(String ckOrgName) {
        this.ckOrgName = ckOrgName;
    }

    public String getCkOrgSNNo() {
        return ckOrgSNNo;
    }

    public void setCkOrgSNNo(String ckOrgSNNo) {
        this.ckOrgSNNo = ckOrgSNNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getReBillType() {
        return reBillType;
    }

    public void setReBillType(Integer reBillType) {
        this.reBillType = reBillType;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getWaitAudit() {
        return waitAudit;
    }

    public void setWaitAudit(Integer waitAudit) {
        this.waitAudit = waitAudit;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getEscortId() {
        return escortId;
    }

    public void setEscortId(Integer escortId) {
        this.escortId = escortId;
    }

    public Integer getEscort() {
        return escort;
    }

    public void setEscort(Integer escort) {
        this.escort = escort;
    }

    public Integer getStockOption() {
        return stockOption;
    }

    public void setStockOption(Integer stockOption) {
        this.stockOption = stockOption;
    }

    public Integer getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(Integer corpSN) {
        this.corpSN = corpSN;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * status is a separate field from transStatus; setting one does not change the other.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Integer createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * createUser and createUserId are independent, so setting the name does not update the id.
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(Integer modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Returns the stored list itself, or null. Adding to the returned list changes this bill's
     * details directly.
     */
    public ArrayList< TransfersBillDetail> getDetailList() {
        return detailList;
    }

    /**
     * Keeps the caller's list by reference, with no copy and no null check.
     */
    public void setDetailList(ArrayList< TransfersBillDetail> detailList) {
        this.detailList = detailList;
    }

    /**
     * Fields print in declaration order, except saveTime, which does not appear. String fields are
     * single-quoted and numbers are not, so a null String prints as 'null'. For example, a bill
     * with id 7 and no stockTransCode begins TransfersBillInfo{id=7, stockTransCode='null'.
     */
    @Override
    public String toString() {
        // detailList is rendered through ArrayList.toString, which calls toString on each
        // TransfersBillDetail. modifyTime is wrapped in quotes, while createTime is not.
        return "TransfersBillInfo{" +
                "id=" + id +
                ", stockTransCode='" + stockTransCode + '\'' +
                ", outStoreId=" + outStoreId +
                ", outStoreName='" + outStoreName + '\'' +
                ", outStoreType=" + outStoreType +
                ", inStoreId=" + inStoreId +
                ", inStoreName='" + inStoreName + '\'' +
                ", inStoreType=" + inStoreType +
                ", applicantId=" + applicantId +
                ", applicant='" + applicant + '\'' +
                ", transStatus=" + transStatus +
                ", checkUserId=" + checkUserId +
                ", carNumber='" + carNumber + '\'' +
                ", userId=" + userId +
                ", transType=" + transType +
                ", apOrgId=" + apOrgId +
                ", apOrgName='" + apOrgName + '\'' +
                ", apOrgSNNo='" + apOrgSNNo + '\'' +
                ", ckOrgId=" + ckOrgId +
                ", ckOrgName='" + ckOrgName + '\'' +
                ", ckOrgSNNo='" + ckOrgSNNo + '\'' +
                ", remark='" + remark + '\'' +
                ", reBillType=" + reBillType +
                ", orgId=" + orgId +
                ", waitAudit=" + waitAudit +
                ", driver='" + driver + '\'' +
                ", driverId=" + driverId +
                ", escortId=" + escortId +
                ", escort=" + escort +
                ", stockOption=" + stockOption +
                ", corpSN=" + corpSN +
                ", corpCode='" + corpCode + '\'' +
                ", status=" + status +
                ", createUserId=" + createUserId +
                ", createUser='" + createUser + '\'' +
                ", createTime=" + createTime +
                ", modifyUserId=" + modifyUserId +
                ", modifyTime='" + modifyTime + '\'' +
                ", detailList=" + detailList +
                '}';
    }
}
