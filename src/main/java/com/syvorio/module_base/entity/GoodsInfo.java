package com.syvorio.module_base.entity;

import java.math.BigDecimal;

/**
 * Goods as listed by queryGoodsList / queryMainGoodsOfBottle: identity, type, spec, the allowed
 * bottle states and the deposit, rent, recycle and quit fees. Field names follow
 * module_order.valetorder.GoodsInfo (gTypeId with getter getGTypeId).
 */
public class GoodsInfo {

    private int goodsId; // 货品Id
    private String goodsCode; // 货品编码
    private String goodsName; // 货品名称
    private int corpSN; // 货品厂商企业号
    private Integer unitId; // 货品计量单位
    private String unitName; // 计量单位名称
    private Integer gTypeId; // 所属货品类别Id
    private String gtName; // 货品类别名
    private int gtFlag; // 类别标志 (1 气 2 瓶 3 其他)
    private String gtSNNo; // 类别编码
    private int gdProperty; // 货品属性 (3 = 票券, 非钢瓶)
    private int gdStatus; // 允许的状态, 位掩码: 1<<i 表示状态 i (1 重瓶 2 轻瓶 3 回收 4 故障 5 损坏 6 正常)
    private int specId; // 规格Id
    private String specCode; // 规格编码
    private String specName; // 规格名称
    private BigDecimal cashPledge; // 押金
    private BigDecimal quitServiceFee; // 退瓶服务费
    private int ypFee1; // 押金 (以下 int 费用均为 (分<<1)|1, 0 = 未设置)
    private int zpFee1; // 月租金
    private int maxYpFee;
    private int minYpFee;
    private int maxZpFee;
    private int minZpFee;
    private int fourYpFee; // 回收价: 4年内
    private int fourToEightYpFee; // 回收价: 4-8年
    private int eightYpFee; // 回收价: 8年以上
    private int spFee0; // 退瓶服务费: 其他客户
    private int spFee1; // 退瓶服务费: 客户类型 1
    private int spFee2; // 退瓶服务费: 客户类型 2
    private int spFee3; // 退瓶服务费: 客户类型 4
    private int withoutContractYpFee; // 无合同押金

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

    public int getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Integer getGTypeId() {
        return gTypeId;
    }

    public void setGTypeId(Integer gTypeId) {
        this.gTypeId = gTypeId;
    }

    public String getGtName() {
        return gtName;
    }

    public void setGtName(String gtName) {
        this.gtName = gtName;
    }

    public int getGtFlag() {
        return gtFlag;
    }

    public void setGtFlag(int gtFlag) {
        this.gtFlag = gtFlag;
    }

    public String getGtSNNo() {
        return gtSNNo;
    }

    public void setGtSNNo(String gtSNNo) {
        this.gtSNNo = gtSNNo;
    }

    public int getGdProperty() {
        return gdProperty;
    }

    public void setGdProperty(int gdProperty) {
        this.gdProperty = gdProperty;
    }

    public int getGdStatus() {
        return gdStatus;
    }

    public void setGdStatus(int gdStatus) {
        this.gdStatus = gdStatus;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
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

    public BigDecimal getCashPledge() {
        return cashPledge;
    }

    public void setCashPledge(BigDecimal cashPledge) {
        this.cashPledge = cashPledge;
    }

    public BigDecimal getQuitServiceFee() {
        return quitServiceFee;
    }

    public void setQuitServiceFee(BigDecimal quitServiceFee) {
        this.quitServiceFee = quitServiceFee;
    }

    public int getYpFee1() {
        return ypFee1;
    }

    public void setYpFee1(int ypFee1) {
        this.ypFee1 = ypFee1;
    }

    public int getZpFee1() {
        return zpFee1;
    }

    public void setZpFee1(int zpFee1) {
        this.zpFee1 = zpFee1;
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

    public int getSpFee0() {
        return spFee0;
    }

    public void setSpFee0(int spFee0) {
        this.spFee0 = spFee0;
    }

    public int getSpFee1() {
        return spFee1;
    }

    public void setSpFee1(int spFee1) {
        this.spFee1 = spFee1;
    }

    public int getSpFee2() {
        return spFee2;
    }

    public void setSpFee2(int spFee2) {
        this.spFee2 = spFee2;
    }

    public int getSpFee3() {
        return spFee3;
    }

    public void setSpFee3(int spFee3) {
        this.spFee3 = spFee3;
    }

    public int getWithoutContractYpFee() {
        return withoutContractYpFee;
    }

    public void setWithoutContractYpFee(int withoutContractYpFee) {
        this.withoutContractYpFee = withoutContractYpFee;
    }
}
