/*
 * Holds one deposit detail line: deposit and goods identity, spec and unit, deposit amount and
 * counts, recycle price and total, fee bounds and tiered fees, a service-exit fee, cylinder
 * numbers, production date, rental and creation time. Every accessor stores and returns its value
 * unchanged; nothing derives totals or checks ranges, so callers must keep related values
 * consistent. Amounts use BigDecimal, while the fee bounds and tier fees are plain ints.
 */
package com.syvorio.module_base.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Entity - 充值明细列表
 */
public class DepositDetailInfo {
    private int depDetailID;
    private String depCode;

    /**
     * These accessors sit before the depSelfId field they use, which Java allows; depSelfId is
     * separate from depDetailID and depositId.
     */
    public int getDepSelfId() {
        return depSelfId;
    }

    public void setDepSelfId(int depSelfId) {
        this.depSelfId = depSelfId;
    }

    private int depSelfId;
    private int depositId;
    /**
     * The min and max fee pairs are stored independently; nothing here makes sure min is not above
     * max.
     */
    private int minTotalZpFee;
    private int maxTotalZpFee;
    private int maxYpFee;
    private int minYpFee;
    private int maxZpFee;
    private int minZpFee;
    private int corpSN;
    private int goodsId;
    private String goodsCode;
    private String goodsName;
    private String specCode;
    private String specName;
    private String unitName;
    /**
     * Null until set, so callers doing arithmetic with it must check for null first.
     */
    private BigDecimal deposit;//充值数量
    private int goodsCount;
    private BigDecimal recyclePrice;//回收单价
    /**
     * Not computed from recyclePrice and a count; a caller pricing 3 items at 10.00 must store
     * 30.00 itself.
     */
    private BigDecimal recycleTotal;//回收小计
    private int withoutContractYpFee;//未签订合同月配费
    /**
     * The no-contract fee and the three tier fees are independent ints; nothing here picks which
     * one applies.
     */
    private int fourYpFee;//4点以内月配费
    private int fourToEightYpFee;//4~8点月配费
    private int eightYpFee;
    /**
     * Starts as 0.00 with scale 2, so unlike the other BigDecimal fields it is non-null until
     * setQuitServiceFee(null); 0.00 and 0 differ under equals but match under compareTo.
     */
    private BigDecimal quitServiceFee = new BigDecimal("0.00");//退服气费
    /**
     * Not derived from deposit or goodsCount; it is set separately.
     */
    private BigDecimal totalDeposit;
    /**
     * Plain string; whatever list it holds is not parsed here.
     */
    private String btNoIDS;
    /**
     * Boxed Integer, null until set; unboxing a null into int throws NullPointerException.
     */
    private Integer recycleCount;
    /**
     * Stored and returned by reference, so later changes to the Date object show here.
     */
    private Date productionDate;//充装日期
    private BigDecimal rental;
    /**
     * Kept as text, unlike productionDate, so no date parsing or format check happens here.
     */
    private String createTime;//充值时间

    public int getMinTotalZpFee() {
        return minTotalZpFee;
    }

    public void setMinTotalZpFee(int minTotalZpFee) {
        this.minTotalZpFee = minTotalZpFee;
    }

    public int getMaxTotalZpFee() {
        return maxTotalZpFee;
    }

    public void setMaxTotalZpFee(int maxTotalZpFee) {
        this.maxTotalZpFee = maxTotalZpFee;
    }

    public int getMaxYpFee() {
        return maxYpFee;
    }

    public void setMaxYpFee(int maxYpFee) {
        this.maxYpFee = maxYpFee;
    }

    public int getMinYpFee() {
        return minYpFee;
    }

    public void setMinYpFee(int minYpFee) {
        this.minYpFee = minYpFee;
    }

    public int getMaxZpFee() {
        return maxZpFee;
    }

    public void setMaxZpFee(int maxZpFee) {
        this.maxZpFee = maxZpFee;
    }

    public int getMinZpFee() {
        return minZpFee;
    }

    public void setMinZpFee(int minZpFee) {
        this.minZpFee = minZpFee;
    }

    public int getDepDetailID() {
        return depDetailID;
    }

    public void setDepDetailID(int depDetailID) {
        this.depDetailID = depDetailID;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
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

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public BigDecimal getRecyclePrice() {
        return recyclePrice;
    }

    public void setRecyclePrice(BigDecimal recyclePrice) {
        this.recyclePrice = recyclePrice;
    }

    public BigDecimal getQuitServiceFee() {
        return quitServiceFee;
    }

    public void setQuitServiceFee(BigDecimal quitServiceFee) {
        this.quitServiceFee = quitServiceFee;
    }

    public Date getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
    }

    public Integer getRecycleCount() {
        return recycleCount;
    }

    public void setRecycleCount(Integer recycleCount) {
        this.recycleCount = recycleCount;
    }

    public int getWithoutContractYpFee() {
        return withoutContractYpFee;
    }

    public void setWithoutContractYpFee(int withoutContractYpFee) {
        this.withoutContractYpFee = withoutContractYpFee;
    }

    public int getFourYpFee() {
        return fourYpFee;
    }

    public void setFourYpFee(int fourYpFee) {
        this.fourYpFee = fourYpFee;
    }

    public int getFourToEightYpFee() {
        return fourToEightYpFee;
    }

    public void setFourToEightYpFee(int fourToEightYpFee) {
        this.fourToEightYpFee = fourToEightYpFee;
    }

    public int getEightYpFee() {
        return eightYpFee;
    }

    public void setEightYpFee(int eightYpFee) {
        this.eightYpFee = eightYpFee;
    }

    public BigDecimal getRecycleTotal() {
        return recycleTotal;
    }

    public void setRecycleTotal(BigDecimal recycleTotal) {
        this.recycleTotal = recycleTotal;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public BigDecimal getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(BigDecimal totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public int getDepositId() {
        return depositId;
    }

    public void setDepositId(int depositId) {
        this.depositId = depositId;
    }

    public String getBtNoIDS() {
        return btNoIDS;
    }

    public void setBtNoIDS(String btNoIDS) {
        this.btNoIDS = btNoIDS;
    }

    public BigDecimal getRental() {
        return rental;
    }

    public void setRental(BigDecimal rental) {
        this.rental = rental;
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

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
