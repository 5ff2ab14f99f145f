package com.syvorio.module_inventory_management.entity;

/**
 * 库存商品 (one row of the stock balance of a store or a delivery man). gdStatus is the state
 * code "1".."6".
 */
public class KCGoods {

    private String gtName;
    private String goodsName;
    private int gdCount;
    private String gdStatus;

    public String getGtName() {
        return gtName;
    }

    public void setGtName(String gtName) {
        this.gtName = gtName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGdCount() {
        return gdCount;
    }

    public void setGdCount(int gdCount) {
        this.gdCount = gdCount;
    }

    public String getGdStatus() {
        return gdStatus;
    }

    public void setGdStatus(String gdStatus) {
        this.gdStatus = gdStatus;
    }
}
