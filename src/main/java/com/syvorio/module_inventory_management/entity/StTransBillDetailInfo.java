package com.syvorio.module_inventory_management.entity;

/**
 * 单据明细: one goods line of a stock bill (stock count, store in/out, transfer request). Sent
 * under exactly these JSON names.
 */
public class StTransBillDetailInfo {

    private String gtId;
    private String gtName;
    private String goodsId;
    private String goodsName;
    private String gdStatus;
    private int gdCount;
    private String goodsSN;
    private String goodsSN1;

    public String getGtId() {
        return gtId;
    }

    public void setGtId(String gtId) {
        this.gtId = gtId;
    }

    public String getGtName() {
        return gtName;
    }

    public void setGtName(String gtName) {
        this.gtName = gtName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGdStatus() {
        return gdStatus;
    }

    public void setGdStatus(String gdStatus) {
        this.gdStatus = gdStatus;
    }

    public int getGdCount() {
        return gdCount;
    }

    public void setGdCount(int gdCount) {
        this.gdCount = gdCount;
    }

    public String getGoodsSN() {
        return goodsSN;
    }

    public void setGoodsSN(String goodsSN) {
        this.goodsSN = goodsSN;
    }

    public String getGoodsSN1() {
        return goodsSN1;
    }

    public void setGoodsSN1(String goodsSN1) {
        this.goodsSN1 = goodsSN1;
    }
}
