package com.syvorio.module_base.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A customer's coupon as the server describes it; also sent inside SignOrderInfo.couponList.
 */
public class CouponInfo {

    private String sid; // 优惠券编号 (一张券)
    private String cid; // 优惠券类别
    private String cname; // 优惠券名称
    private BigDecimal amount; // 面额
    private int applyStyle; // 0 全部商品 1 仅挂牌价商品 2 区域挂牌价商品
    private BigDecimal limit; // 使用门槛金额, 0 = 无门槛
    private int useLimit; // 2 同类一张 3 可与他类叠加 4 独用
    private String settlementType; // "1" 按价格分摊 "2" 先抵最贵 "3" 先抵最便宜
    private String gtTypes; // 可用品类Id, 逗号分隔
    private String goodsIds; // 可用商品Id, 逗号分隔

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getApplyStyle() {
        return applyStyle;
    }

    public void setApplyStyle(int applyStyle) {
        this.applyStyle = applyStyle;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public void setLimit(BigDecimal limit) {
        this.limit = limit;
    }

    public int getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(int useLimit) {
        this.useLimit = useLimit;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    public String getGtTypes() {
        return gtTypes;
    }

    public void setGtTypes(String gtTypes) {
        this.gtTypes = gtTypes;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    /**
     * gtTypes split at commas; not part of the JSON.
     */
    @JSONField(serialize = false)
    public List<String> getGtTypeList() {
        return split(gtTypes);
    }

    /**
     * goodsIds split at commas; not part of the JSON.
     */
    @JSONField(serialize = false)
    public List<String> getGoodsIdsList() {
        return split(goodsIds);
    }

    private static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        if (ids == null) {
            return list;
        }
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }
}
