package com.syvorio.module_back_order.entity;

import java.util.Date;

/**
 * 客户退单申请（待审核）
 */
public class BackOrderInfo {

    /** 订单号 */
    private String orderCode;
    /** 下单时间 */
    private Date transactTime;
    /** 客户名称 */
    private String csmName;
    /** 客户编号 */
    private String csmCode;
    /** 联系电话 */
    private String contactPhone;
    /** 客户地址 */
    private String csmAddress;
    /** 申请人机构 */
    private String ownerOrgName;
    /** 申请人 */
    private String ownerName;
    /** 申请时间 */
    private Date applyTime;
    /** 退单原因 */
    private String remark;
    /** 订单所属机构ID */
    private int orderOrgId;
    /** 订单所属机构 */
    private String orderOrgName;
    /** 订单配送工ID */
    private int orderOwnerId;
    /** 订单配送工 */
    private String orderOwnerName;

    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Date getTransactTime() {
        return transactTime;
    }
    public void setTransactTime(Date transactTime) {
        this.transactTime = transactTime;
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

    public String getContactPhone() {
        return contactPhone;
    }
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCsmAddress() {
        return csmAddress;
    }
    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }

    public String getOwnerOrgName() {
        return ownerOrgName;
    }
    public void setOwnerOrgName(String ownerOrgName) {
        this.ownerOrgName = ownerOrgName;
    }

    public String getOwnerName() {
        return ownerName;
    }
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Date getApplyTime() {
        return applyTime;
    }
    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOrderOrgId() {
        return orderOrgId;
    }
    public void setOrderOrgId(int orderOrgId) {
        this.orderOrgId = orderOrgId;
    }

    public String getOrderOrgName() {
        return orderOrgName;
    }
    public void setOrderOrgName(String orderOrgName) {
        this.orderOrgName = orderOrgName;
    }

    public int getOrderOwnerId() {
        return orderOwnerId;
    }
    public void setOrderOwnerId(int orderOwnerId) {
        this.orderOwnerId = orderOwnerId;
    }

    public String getOrderOwnerName() {
        return orderOwnerName;
    }
    public void setOrderOwnerName(String orderOwnerName) {
        this.orderOwnerName = orderOwnerName;
    }
}
