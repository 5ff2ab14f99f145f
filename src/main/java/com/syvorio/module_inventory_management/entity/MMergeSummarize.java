package com.syvorio.module_inventory_management.entity;

/**
 * Today's in/out counts of one goods of one store, merged from Summarize rows. showTitle is 1 on
 * the first row of a store.
 */
public class MMergeSummarize {

    private String storeName;
    private int goodsId;
    private String goodsName;
    private int gtId;
    private String gtName;
    private int showTitle;
    private int outHeavyCount;
    private int inHeavyCount;
    private int outEmptyCount;
    private int inEmptyCount;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public int getOutHeavyCount() {
        return outHeavyCount;
    }

    public void setOutHeavyCount(int outHeavyCount) {
        this.outHeavyCount = outHeavyCount;
    }

    public int getInHeavyCount() {
        return inHeavyCount;
    }

    public void setInHeavyCount(int inHeavyCount) {
        this.inHeavyCount = inHeavyCount;
    }

    public int getOutEmptyCount() {
        return outEmptyCount;
    }

    public void setOutEmptyCount(int outEmptyCount) {
        this.outEmptyCount = outEmptyCount;
    }

    public int getInEmptyCount() {
        return inEmptyCount;
    }

    public void setInEmptyCount(int inEmptyCount) {
        this.inEmptyCount = inEmptyCount;
    }
}
