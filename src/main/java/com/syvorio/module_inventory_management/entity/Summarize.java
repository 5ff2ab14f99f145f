package com.syvorio.module_inventory_management.entity;

/**
 * 出入库汇总 row: gdStatus 1 heavy / 2 empty, opType 1 out / other in.
 */
public class Summarize {

    private String storeName;
    private int gdStatus;
    private int opType;
    private int gdCount;
    private int goodsId;
    private String goodsName;
    private int gtId;
    private String gtName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getGdStatus() {
        return gdStatus;
    }

    public void setGdStatus(int gdStatus) {
        this.gdStatus = gdStatus;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getGdCount() {
        return gdCount;
    }

    public void setGdCount(int gdCount) {
        this.gdCount = gdCount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGtId() {
        return gtId;
    }

    public void setGtId(int gtId) {
        this.gtId = gtId;
    }

    public String getGtName() {
        return gtName;
    }

    public void setGtName(String gtName) {
        this.gtName = gtName;
    }
}
