/*
 * Holds the filter choices for pickup records: payment method, customer type, orderFlag and sort
 * order, all ints starting at 0. Only setSort limits its input, and toString prints all four
 * values.
 */
package com.syvorio.module_order.entity;

/**
 * 取件记录筛选
 */
public class RecordFiltrateInfo {
    /** 付款方式 */
    private int paymentMethod = 0;
    public int getPaymentMethod(){
        return paymentMethod;
    }
    public void setPaymentMethod(int paymentMethod){
        this.paymentMethod = paymentMethod;
    }

    /** 客户性质 */
    private int csmType = 0;
    public int getCsmType(){
        return csmType;
    }
    public void setCsmType(int csmType){
       this.csmType = csmType;
    }

    /** 具备的资质 */
    private int orderFlag = 0;
    public int getOrderFlag(){
        return orderFlag;
    }
    public void setOrderFlag(int orderFlag){
        this.orderFlag = orderFlag;
    }

    /** 排序方式 */
    private int sort = 0;
    public int getSort(){
        return sort;
    }
    /**
     * Any value outside 0 and 1 falls back to 0: setSort(1) keeps 1, while setSort(2) or
     * setSort(-1) both store 0.
     */
    public void setSort(int sort){
        this.sort = sort > 1 || sort < 0 ? 0 : sort;
    }

    @Override
    public String toString() {
        return "RecordFiltrateInfo{" +
                "paymentMethod=" + paymentMethod +
                ", csmType=" + csmType +
                ", orderFlag=" + orderFlag +
                ", sort=" + sort +
                '}';
    }
}
