/*
 * Holds one record's fields as a serializable mutable bean. The fields cover ids and names for an
 * out-side and an in-side store, an applicant and a checker, two int status codes, creation and
 * modification audit fields, and two organisation groups. Every field is private, with a public
 * getter and setter that pass the value in and out unchanged. No field is derived from another,
 * and no method validates or links them. With the implicit constructor, the int fields start at 0
 * and the rest start null.
 */
package com.syvorio.module_inventory_management.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable lets Java serialization write instances. Every field is a String, an
 * int or a Date, and the language can serialize each of these as well.
 */
public class StockTransBill implements Serializable {

    /**
     * The id is a String, so an id that was never set reads null rather than 0.
     */
    private String id;
    private String stockTransCode;
    /**
     * outStoreId and outStoreName, like inStoreId and inStoreName, are stored separately. Nothing
     * keeps a name in step with its id when one of them changes.
     */
    private String outStoreId;  //出发库房id
    private String outStoreName;
    private String inStoreId; //目标库房ID
    private String inStoreName;

    private String applicantId;
    private String applicant;//  调拨发起人
    /**
     * transStatus and status are plain int codes, with no named constants or range check in this
     * class. Both read 0 until set.
     */
    private int transStatus;
    private String checkUserId;// 调拨审核人
    private String checkUser;// 调拨审核人

    private String userId;

    private String corpSN; //公司编码
    private int status; //数据状态
    private String createUserId;
    /**
     * createTime is a String while modifyTime is a Date. The two audit times cannot be compared
     * without first converting createTime.
     */
    private String createTime;
    private String modifyUserId;
    private Date modifyTime;

    /**
     * Holds a single String. This class does not split or parse it into detail objects.
     */
    private String detailList; //详情表

    /**
     * apOrgId and ckOrgId are int, so an organisation id that was never set reads 0, not null.
     */
    private int apOrgId;  //发起者组织
    private String apOrgName;
    private String apOrgSNNo;
    private int ckOrgId;  //审核者组织
    private String ckOrgName;
    private String ckOrgSNNo;



    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStockTransCode() {
        return stockTransCode;
    }

    public void setStockTransCode(String stockTransCode) {
        this.stockTransCode = stockTransCode;
    }


    public String getOutStoreId() {
        return outStoreId;
    }

    public void setOutStoreId(String outStoreId) {
        this.outStoreId = outStoreId;
    }

    public String getOutStoreName() {
        return outStoreName;
    }

    public void setOutStoreName(String outStoreName) {
        this.outStoreName = outStoreName;
    }

    public String getInStoreId() {
        return inStoreId;
    }

    public void setInStoreId(String inStoreId) {
        this.inStoreId = inStoreId;
    }

    public String getInStoreName() {
        return inStoreName;
    }

    public void setInStoreName(String inStoreName) {
        this.inStoreName = inStoreName;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public int getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(int transStatus) {
        this.transStatus = transStatus;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(String corpSN) {
        this.corpSN = corpSN;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * Stores the given Date instance itself. Later changes the caller makes to that Date therefore
     * show through getModifyTime.
     */
    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getDetailList() {
        return detailList;
    }

    public void setDetailList(String detailList) {
        this.detailList = detailList;
    }

    public int getApOrgId() {
        return apOrgId;
    }

    public void setApOrgId(int apOrgId) {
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

    public int getCkOrgId() {
        return ckOrgId;
    }

    public void setCkOrgId(int ckOrgId) {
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

    /**
     * Overwrites ckOrgSNNo with any value, null included. It does not touch ckOrgId or ckOrgName,
     * so keeping the three consistent is up to callers.
     */
    public void setCkOrgSNNo(String ckOrgSNNo) {
        this.ckOrgSNNo = ckOrgSNNo;
    }
}
