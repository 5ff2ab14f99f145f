/*
 * Carries one check item with its detail rows in detailList. Many fields share names with
 * GascheckItem: itemId, itemName, itemType, csmType, orderNo, gasCheckOption, linkItemId and
 * linkItemDetailId. This class is still a plain bean with no parsing or validation helpers, and
 * every setter stores its argument unchanged.
 */
package com.syvorio.module_security_check.entity;

import java.util.List;

public class LastUserCheckBillItem {

    private int itemId;
    private String itemName;
    private int itemType;
    private int csmType;
    private int orderNo;
    private int status;
    private int checkType;
    //检查选项
    private int checkChannel;
    private int orgId;
    private int gasNatureOption;
    private int csmGasNature;
    /**
     * gasNatureIds is raw text; nothing here splits it or relates it to csmGasNature or
     * gasNatureOption.
     */
    private String gasNatureIds;
    private int gasCheckOption;
    private int linkItemId;
    /**
     * csmId is an int here but a long in GasCheckBillInfo and GasCheckDetail, so ids beyond
     * Integer.MAX_VALUE do not fit.
     */
    private int csmId;
    /**
     * Kept as a String. Unlike GascheckItem, no method here parses it, so callers needing ids must
     * split and parse it themselves.
     */
    private String linkItemDetailId;
    private List<LastUserCheckBillItemDetail> detailList;


    public int getGasCheckOption() {
        return gasCheckOption;
    }

    public void setGasCheckOption(int gasCheckOption) {
        this.gasCheckOption = gasCheckOption;
    }

    public int getLinkItemId() {
        return linkItemId;
    }

    public void setLinkItemId(int linkItemId) {
        this.linkItemId = linkItemId;
    }

    public String getLinkItemDetailId() {
        return linkItemDetailId;
    }

    public void setLinkItemDetailId(String linkItemDetailId) {
        this.linkItemDetailId = linkItemDetailId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored; no status codes are defined or checked in this class.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getGasNatureOption() {
        return gasNatureOption;
    }

    public void setGasNatureOption(int gasNatureOption) {
        this.gasNatureOption = gasNatureOption;
    }

    public int getCsmGasNature() {
        return csmGasNature;
    }

    public void setCsmGasNature(int csmGasNature) {
        this.csmGasNature = csmGasNature;
    }

    public String getGasNatureIds() {
        return gasNatureIds;
    }

    public void setGasNatureIds(String gasNatureIds) {
        this.gasNatureIds = gasNatureIds;
    }

    public int getCheckChannel() {
        return checkChannel;
    }

    /**
     * checkChannel and gasCheckOption are separate fields and are set independently.
     */
    public void setCheckChannel(int checkChannel) {
        this.checkChannel = checkChannel;
    }

    public int getCsmId() {
        return csmId;
    }

    public void setCsmId(int csmId) {
        this.csmId = csmId;
    }

    public List<LastUserCheckBillItemDetail> getDetailList() {
        return detailList;
    }

    /**
     * Stores the list reference as given; null is kept and returned by getDetailList.
     */
    public void setDetailList(List<LastUserCheckBillItemDetail> detailList) {
        this.detailList = detailList;
    }
}
