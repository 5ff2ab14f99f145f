/*
 * A mutable bean for one goods line in a bottle return. It records the item's identity, count,
 * collected chip and barcode id strings, several fee amounts and an optional abnormal-state
 * record. Each field has a plain getter and setter with no checks, and toString prints every
 * field. The BigDecimal amounts start at zero with two decimal places, so a fresh object already
 * carries usable amounts. The long fee fields and the abnormal info start at 0 and null.
 */
package com.syvorio.module_back_bottle.entity;

import com.syvorio.module_base.entity.BottleBackAbnormalInfo;

import java.math.BigDecimal;

public class BackBottleGoodsInfo {
    private int goodsId;//商品Id
    private String goodsName;//商品名称
    /**
     * An Integer rather than an int, so it can be null, and toString then prints "null"; goodsId
     * and goodsCount default to 0 instead.
     */
    private Integer unitId;//单位
    private String specCode;//规格代码
    private String specName;//规格名称
    private int goodsCount;//商品数量
    /**
     * Kept as a single string; this class does not parse or check its contents.
     */
    private String recChipIDS;//CharId
    private String recCodeIDS;//barCodeId
    /**
     * Created from the string "0.00", so the scale is 2 and the value prints as 0.00. A setter
     * call with null replaces this default with null.
     */
    private BigDecimal quitServiceFee = new BigDecimal("0.00");//退服务费
    private BigDecimal cashPledge = new BigDecimal("0.00");//现金押金
    /**
     * Plain long values with a default of 0, unlike the BigDecimal amounts above, which have a
     * fixed scale.
     */
    private long spFee0;
    private long spFee1;
    private long spFee2;
    private long spFee3;
    private BigDecimal withoutContractYpFee = new BigDecimal("0.00");//无合同瓶押金
    private BottleBackAbnormalInfo abnormalInfo;//商品异常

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

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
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

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getRecChipIDS() {
        return recChipIDS;
    }

    public void setRecChipIDS(String recChipIDS) {
        this.recChipIDS = recChipIDS;
    }

    public String getRecCodeIDS() {
        return recCodeIDS;
    }

    public void setRecCodeIDS(String recCodeIDS) {
        this.recCodeIDS = recCodeIDS;
    }

    public BigDecimal getQuitServiceFee() {
        return quitServiceFee;
    }

    /**
     * Stores the given reference as is; the scale and sign are not checked, and null is accepted.
     */
    public void setQuitServiceFee(BigDecimal quitServiceFee) {
        this.quitServiceFee = quitServiceFee;
    }

    public BigDecimal getCashPledge() {
        return cashPledge;
    }

    public void setCashPledge(BigDecimal cashPledge) {
        this.cashPledge = cashPledge;
    }

    public long getSpFee0() {
        return spFee0;
    }

    public void setSpFee0(long spFee0) {
        this.spFee0 = spFee0;
    }

    public long getSpFee1() {
        return spFee1;
    }

    public void setSpFee1(long spFee1) {
        this.spFee1 = spFee1;
    }

    public long getSpFee2() {
        return spFee2;
    }

    public void setSpFee2(long spFee2) {
        this.spFee2 = spFee2;
    }

    public long getSpFee3() {
        return spFee3;
    }

    public void setSpFee3(long spFee3) {
        this.spFee3 = spFee3;
    }

    public BigDecimal getWithoutContractYpFee() {
        return withoutContractYpFee;
    }

    public void setWithoutContractYpFee(BigDecimal withoutContractYpFee) {
        this.withoutContractYpFee = withoutContractYpFee;
    }

    public BottleBackAbnormalInfo getAbnormalInfo() {
        return abnormalInfo;
    }

    public void setAbnormalInfo(BottleBackAbnormalInfo abnormalInfo) {
        this.abnormalInfo = abnormalInfo;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare. A null string
     * prints as 'null', and abnormalInfo is left out of the output.
     */
    @Override
    public String toString() {
        return "BackBottleGoodsInfo{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", unitId=" + unitId +
                ", specCode='" + specCode + '\'' +
                ", specName='" + specName + '\'' +
                ", goodsCount=" + goodsCount +
                ", recChipIDS='" + recChipIDS + '\'' +
                ", recCodeIDS='" + recCodeIDS + '\'' +
                ", quitServiceFee=" + quitServiceFee +
                ", cashPledge=" + cashPledge +
                ", spFee0=" + spFee0 +
                ", spFee1=" + spFee1 +
                ", spFee2=" + spFee2 +
                ", spFee3=" + spFee3 +
                ", withoutContractYpFee=" + withoutContractYpFee +
                '}';
    }
}
