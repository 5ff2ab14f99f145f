package com.syvorio.module_inventory_management.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨申请单: the body of applyStockTrans. The store ids and the checker id are those of
 * StoreHouseInfo; the applicant and the user are the logged-in user.
 */
public class StockTransBillInfo {

    private List<StTransBillDetailInfo> detailList = new ArrayList<>();
    private int outStoreId;
    private String outStoreName;
    private int inStoreId;
    private String inStoreName;
    private int checkUserId;
    private String checkUser;
    private Integer applicantId;
    private String applicant;
    private Integer userId;
    private String userName;
    private String corpCode;

    public List<StTransBillDetailInfo> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<StTransBillDetailInfo> detailList) {
        this.detailList = detailList;
    }

    public int getOutStoreId() {
        return outStoreId;
    }

    public void setOutStoreId(int outStoreId) {
        this.outStoreId = outStoreId;
    }

    public String getOutStoreName() {
        return outStoreName;
    }

    public void setOutStoreName(String outStoreName) {
        this.outStoreName = outStoreName;
    }

    public int getInStoreId() {
        return inStoreId;
    }

    public void setInStoreId(int inStoreId) {
        this.inStoreId = inStoreId;
    }

    public String getInStoreName() {
        return inStoreName;
    }

    public void setInStoreName(String inStoreName) {
        this.inStoreName = inStoreName;
    }

    public int getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(int checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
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

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }
}
