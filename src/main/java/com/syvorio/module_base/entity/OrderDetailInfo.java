/*
 * Holds one line of an order as plain data: goods and spec identifiers, unit price and quantity,
 * discount, tip, fee and score amounts, weights, a tag and a click flag. Most fields are reached
 * through a getter and setter. OrderInfo keeps a list of these in its detailList. Only two members
 * compute anything: setDetailAmount copies the current treceivable into detailAmount, and
 * getDiscountsGprince subtracts the discount from the unit price. Most BigDecimal amounts start at
 * zero, but gprince, fee1, fee2, areaBasePrice and marketBasePrice start null until set.
 */
package com.syvorio.module_base.entity;

import java.math.BigDecimal;

/**
 * 订单详情
 */
public class OrderDetailInfo {
    /**
     * The id is a primitive long, so an unset detail reads as 0 rather than null; the same holds
     * for every int field below, including corpSN, goodsId and the score counts.
     */
    private long ordDetailId;//订单明细Id
    private String orderCode;
    private String corpCode;
    private int corpSN;
    private int goodsId;
    private String goodsCode;
    private String goodsName;
    /**
     * Starts null, unlike the amounts that follow; getDiscountsGprince dereferences it, so it must
     * be set before that call.
     */
    private BigDecimal gprince;//单价
    private int gcount;//数量
    /**
     * Defaults to zero so that getDiscountsGprince returns the plain unit price when no discount
     * was set; a null passed to setGprefPrice makes that call throw.
     */
    private BigDecimal gprefPrice = new BigDecimal(0);//优惠价格
    private BigDecimal tip = new BigDecimal(0);//小费
    private BigDecimal treceivable = new BigDecimal(0);//变更费用前金额
    /**
     * Marked transient, so serializers that honor that modifier leave it out, and it has no
     * value-taking setter: its only source is setDetailAmount(), which copies treceivable.
     */
    private transient BigDecimal detailAmount = new BigDecimal(0);//变更费用后金额
    private BigDecimal accReceivable = new BigDecimal(0);//协议价变更费用前金额
    private int gtId;
    private int gtFlag;//优惠标示 为0是活动，为1是优惠
    private int givenScore;//赠送积分
    private int priceScore;//兑换积分
    private int csmType;//客户类型
    private int requiredScore;//应兑换积分
    private BigDecimal fee1;//应收分拣费
    private BigDecimal fee2;//应收服务费
    private BigDecimal fee3 = new BigDecimal(0);//应付分拣费
    private int gdProperty;//衣物性质
    private BigDecimal netWeight = new BigDecimal(0);//净重
    private BigDecimal sendWeight = new BigDecimal(0);//已发数量
    private int tag;
    /**
     * Starts true; its accessors are isClick and setClick, so bean-style tools see the property as
     * click.
     */
    private boolean isClick = true;

    /**
     * Defaults to zero like fee3, while fee1 and fee2 start null; code summing fees must set those
     * two first or handle null.
     */
    private BigDecimal fee4 = new BigDecimal(0);

    /**
     * Both base prices start null and are only stored and returned; no method in this class reads
     * them.
     */
    private BigDecimal areaBasePrice;

    private BigDecimal marketBasePrice;

    public BigDecimal getMarketBasePrice() {
        return marketBasePrice;
    }

    public void setMarketBasePrice(BigDecimal marketBasePrice) {
        this.marketBasePrice = marketBasePrice;
    }

    public BigDecimal getAreaBasePrice() {
        return areaBasePrice;
    }

    public void setAreaBasePrice(BigDecimal areaBasePrice) {
        this.areaBasePrice = areaBasePrice;
    }

    public BigDecimal getFee4() {
        return fee4;
    }

    public void setFee4(BigDecimal fee4) {
        this.fee4 = fee4;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * 规格编号
     */
    private String specCode;
    /**
     * 规格名称
     */
    private String specName;

    /**
     * 定价模式：
     * 0：计件定价
     * 1：计重定价
     */
    private int pricingMode;

    /**
     * BigDecimal is immutable, so a caller holding the returned value cannot alter this detail's
     * weight through it, only replace it via the setter.
     */
    public BigDecimal getSendWeight() {
        return sendWeight;
    }

    public void setSendWeight(BigDecimal sendWeight) {
        this.sendWeight = sendWeight;
    }

    /**
     * Returns whatever setDetailAmount last copied, or zero if it was never called, even when
     * treceivable has since been set.
     */
    public BigDecimal getDetailAmount() {
        return detailAmount;
    }
    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(int pricingMode) {
        this.pricingMode = pricingMode;
    }

    public BigDecimal getAccReceivable() {
        return accReceivable;
    }

    public void setAccReceivable(BigDecimal accReceivable) {
        this.accReceivable = accReceivable;
    }

    public int getGdProperty() {
        return gdProperty;
    }

    public void setGdProperty(int gdProperty) {
        this.gdProperty = gdProperty;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

    public BigDecimal getFee1() {
        return fee1;
    }

    public void setFee1(BigDecimal fee1) {
        this.fee1 = fee1;
    }

    public BigDecimal getFee2() {
        return fee2;
    }

    public void setFee2(BigDecimal fee2) {
        this.fee2 = fee2;
    }

    public int getRequiredScore() {
        return requiredScore;
    }

    public void setRequiredScore(int requiredScore) {
        this.requiredScore = requiredScore;
    }

    public long getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(long ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public int getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getGprince() {
        return gprince;
    }

    public void setGprince(BigDecimal gprince) {
        this.gprince = gprince;
    }

    public int getGcount() {
        return gcount;
    }

    public void setGcount(int gcount) {
        this.gcount = gcount;
    }

    public BigDecimal getGprefPrice() {
        return gprefPrice;
    }

    public void setGprefPrice(BigDecimal gprefPrice) {
        this.gprefPrice = gprefPrice;
    }

    public BigDecimal getTip() {
        return tip;
    }

    public void setTip(BigDecimal tip) {
        this.tip = tip;
    }

    public BigDecimal getTreceivable() {
        return treceivable;
    }

    public void setTreceivable(BigDecimal treceivable) {
        this.treceivable = treceivable;
    }

    public int getGtId() {
        return gtId;
    }

    public void setGtId(int gtId) {
        this.gtId = gtId;
    }

    public int getGtFlag() {
        return gtFlag;
    }

    public void setGtFlag(int gtFlag) {
        this.gtFlag = gtFlag;
    }

    public int getGivenScore() {
        return givenScore;
    }

    public void setGivenScore(int givenScore) {
        this.givenScore = givenScore;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public int getPriceScore() {
        return priceScore;
    }

    public void setPriceScore(int priceScore) {
        this.priceScore = priceScore;
    }

    public BigDecimal getFee3() {
        return fee3;
    }

    public void setFee3(BigDecimal fee3) {
        this.fee3 = fee3;
    }

    /**
     * Copies the current treceivable into detailAmount, so it must run after treceivable is set
     * and again after any later change. Example: setTreceivable(12.50) then setDetailAmount()
     * gives 12.50; a following setTreceivable(15.00) leaves getDetailAmount at 12.50 until this is
     * called again.
     */
    public void setDetailAmount() {
        this.detailAmount = treceivable;
    }

    /**
     * 获取优惠后金额
     */
    public BigDecimal getDiscountsGprince(){
        // Subtracts gprefPrice from gprince; BigDecimal.subtract keeps the larger scale of the
        // two. Example: gprince 20.00 and gprefPrice 3.5 give 16.50; with the default zero
        // discount the result equals gprince. Quantity is not applied, so this is a per-unit
        // figure.
        return getGprince().subtract(getGprefPrice());
    }
}
