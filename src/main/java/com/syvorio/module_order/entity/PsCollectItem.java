package com.syvorio.module_order.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送汇总中的一个货品分组，子项按订单标识和价格区分
 */
public class PsCollectItem {

    /** 货品ID */
    private int goodsId;
    /** 货品名称 */
    private String goodsName;
    /** 子项（数量与金额） */
    private List<PsCollectItemItem> itemItem = new ArrayList<>();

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

    public List<PsCollectItemItem> getItemItem() {
        return itemItem;
    }
    public void setItemItem(List<PsCollectItemItem> itemItem) {
        this.itemItem = itemItem;
    }
}
