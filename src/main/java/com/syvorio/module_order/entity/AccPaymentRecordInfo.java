package com.syvorio.module_order.entity;

import java.util.Date;

/**
 * 扫码支付记录
 */
public class AccPaymentRecordInfo {

    /** 支付单号 */
    private String billCode;
    /** 支付时间 */
    private Date createTime;
    /** 交易流水号 */
    private String transactionId;

    public String getBillCode() {
        return billCode;
    }
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Date getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getTransactionId() {
        return transactionId;
    }
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
