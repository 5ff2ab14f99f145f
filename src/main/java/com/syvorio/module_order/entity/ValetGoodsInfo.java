/*
 * Describes one goods line for an order: identity, count, price, fees, discount, total, type
 * codes, weights and base prices. Six money setters, for price, deliverFee, upstairsFee,
 * totalMoney, privilege and servicefee, turn null into BigDecimal zero, so those getters never
 * return null. The weight and price0 setters store null as given even though those fields start at
 * zero, and marketBasePrice and areaBasePrice start null. No method derives totalMoney from the
 * other amounts.
 */
package com.syvorio.module_order.entity;

import java.math.BigDecimal;

/**
 * 快客货品详情
 */
public class ValetGoodsInfo {
    private int goodsId;
    public int getGoodsId() {
        return goodsId;
    }
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /** 货品代码 */
    private String goodsCode;
    public String getGoodsCode() {
        return goodsCode;
    }
    public void setGoodsCode(String goodsCode) { this.goodsCode = goodsCode; }

    /** 货品名称 */
    private String goodsName;
    public String getGoodsName() {
        return goodsName;
    }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    /** 货品件数 */
    private int count = 0;
    /**
     * Starts at 0 and accepts any int, negatives included.
     */
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }

    /** 货品金额 */
    private BigDecimal price = new BigDecimal(0.0);
    public BigDecimal getPrice() {
        return price;
    }
    public void setPrice(BigDecimal price) {
        // A null price becomes zero, so setPrice(null) followed by getPrice() gives 0 rather than
        // null; any other value, negatives included, is kept.
        this.price = price == null ? new BigDecimal(0.0) : price;
    }

    /** 运费 */
    private BigDecimal deliverFee = new BigDecimal(0.0);
    public BigDecimal getDeliverFee() {
        return deliverFee;
    }
    public void setDeliverFee(BigDecimal deliverFee) {
        this.deliverFee = deliverFee == null ? new BigDecimal(0.0) : deliverFee;
    }

    /** 上楼费-服务费 */
    private BigDecimal upstairsFee = new BigDecimal(0.0);
    public BigDecimal getUpstairsFee() {
        return upstairsFee;
    }
    public void setUpstairsFee(BigDecimal upstairsFee) {
        this.upstairsFee = upstairsFee == null ? new BigDecimal(0.0) : upstairsFee;
    }

    /** 总金额 */
    private BigDecimal totalMoney = new BigDecimal(0.0);
    public BigDecimal getTotalMoney() {
        return totalMoney;
    }
    /**
     * Stored as given and not recomputed from price, fees and privilege, so price 100 with
     * deliverFee 10 leaves totalMoney at 0 until it is set.
     */
    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney == null ? new BigDecimal(0.0) : totalMoney;
    }

    /** 优惠 */
    private BigDecimal privilege = new BigDecimal(0.0);
    public BigDecimal getPrivilege() {
        return privilege;
    }
    public void setPrivilege(BigDecimal privilege) {
        this.privilege = privilege == null ? new BigDecimal(0.0) : privilege;
    }

    /** 施工费 */
    private BigDecimal servicefee = new BigDecimal(0.0);
    public BigDecimal getServicefee() {
        return servicefee;
    }
    public void setServicefee(BigDecimal servicefee) {
        this.servicefee = servicefee == null ? new BigDecimal(0.0) : servicefee;
    }

    /** 货品类型 */
    private int gTypeId;
    /**
     * The accessor names keep the field's lowercase g, giving getgTypeId rather than getGTypeId.
     */
    public int getgTypeId() {
        return gTypeId;
    }
    public void setgTypeId(int gTypeId) {
        this.gTypeId = gTypeId;
    }

    private int gtFlag;
    public int getGtFlag(){
        return gtFlag;
    }
    public void setGtFlag(int gtFlag){
        this.gtFlag = gtFlag;
    }

    private int gdProperty;
    public int getGdProperty(){
        return gdProperty;
    }
    public void setGdProperty(int gdProperty){
        this.gdProperty = gdProperty;
    }

    private int pricingMode;
    public int getPricingMode(){
        return pricingMode;
    }
    public void setPricingMode(int pricingMode){
        this.pricingMode = pricingMode;
    }

    private BigDecimal sendWeight = new BigDecimal(0.0);
    public BigDecimal getSendWeight(){
        return sendWeight;
    }
    /**
     * Unlike the fee setters, this setter and those for collectWeight, netWeight and price0 keep
     * null, so the getter can return null after setSendWeight(null).
     */
    public void setSendWeight(BigDecimal sendWeight){
        this.sendWeight = sendWeight;
    }

    private BigDecimal collectWeight = new BigDecimal(0.0);
    public BigDecimal getCollectWeight(){
        return collectWeight;
    }
    public void setCollectWeight(BigDecimal collectWeight){
        this.collectWeight = collectWeight;
    }

    /**
     * netWeight is stored on its own; it is not computed from sendWeight and collectWeight.
     */
    private BigDecimal netWeight = new BigDecimal(0.0);
    public BigDecimal getNetWeight(){
        return netWeight;
    }
    public void setNetWeight(BigDecimal netWeight){
        this.netWeight = netWeight;
    }

    private BigDecimal price0 = new BigDecimal(0.0);
    public BigDecimal getPrice0(){
        return price0;
    }
    public void setPrice0(BigDecimal price0){
        this.price0 = price0;
    }

    private BigDecimal marketBasePrice;
    /**
     * Returns null until set, since this field and areaBasePrice have no zero default.
     */
    public BigDecimal getMarketBasePrice(){
        return marketBasePrice;
    }
    public void setMarketBasePrice(BigDecimal marketBasePrice){
        this.marketBasePrice = marketBasePrice;
    }

    private BigDecimal areaBasePrice;
    public BigDecimal getAreaBasePrice(){
        return areaBasePrice;
    }
    public void setAreaBasePrice(BigDecimal areaBasePrice){
        this.areaBasePrice = areaBasePrice;
    }

}
