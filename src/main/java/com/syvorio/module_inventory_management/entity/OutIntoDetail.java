/*
 * Carries one detail line's values as a mutable bean. Each private field has a public getter and
 * setter that store and return it unchanged, with no checks or derived values. The explicit
 * no-argument constructor does nothing, so the int fields start at 0 while the String fields and
 * the boxed unitId start null.
 */
package com.syvorio.module_inventory_management.entity;

/**
 * Description:业务详情
 */
public class OutIntoDetail {
    /**
     * gtId, goodsId, gtFlag, gdCount and operatorType are primitive int. An instance never given a
     * value reports 0, which callers cannot tell apart from an explicit 0.
     */
    private int gtId;
    private String gtSNNo;
    private String goodsCode;
    private String goodsName; //使用气瓶的名称
    private String gtName; // 使用气瓶的条码
    private String goodsSN; //使用气瓶的检测码
    private int goodsId; //使用气瓶的id
    private  int gtFlag;
    private int gdCount; //商品数量
    private String specCode; //使用气瓶的编码
    private String goodsSpec; // 使用气瓶的规格和型号
    /**
     * Unlike the other numeric fields, unitId is Integer. It alone among them can be null and
     * needs a null check before unboxing.
     */
    private Integer unitId;
    private String unitName;
    private String gdStatus;
    private int operatorType; //操作方式

    public OutIntoDetail() {
    }

    public String getGdStatus() {
        return gdStatus;
    }

    public int getGtId() {
        return gtId;
    }

    public void setGtId(int gtId) {
        this.gtId = gtId;
    }

    public String getGtSNNo() {
        return gtSNNo;
    }

    public void setGtSNNo(String gtSNNo) {
        this.gtSNNo = gtSNNo;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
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

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGtFlag() {
        return gtFlag;
    }

    public void setGtFlag(int gtFlag) {
        this.gtFlag = gtFlag;
    }

    public int getGdCount() {
        return gdCount;
    }

    /**
     * Any int is stored, including zero or negative counts; no range check is made.
     */
    public void setGdCount(int gdCount) {
        this.gdCount = gdCount;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setGdStatus(String gdStatus) {
        this.gdStatus = gdStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGtName() {
        return gtName;
    }

    public void setGtName(String gtName) {
        this.gtName = gtName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsSN() {
        return goodsSN;
    }

    public void setGoodsSN(String goodsSN) {
        this.goodsSN = goodsSN;
    }

    /**
     * Returns whatever setSpecCode last stored, or null if it was never called.
     */
    public String getSpecCode() {
        return specCode;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }
}
