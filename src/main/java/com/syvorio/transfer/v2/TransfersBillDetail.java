package com.syvorio.transfer.v2;

import com.syvorio.module_base.entity.BottleCode;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 调拨单明细. For gtFlag 1 or 2 (cylinders) exactly gdCount codes must be scanned into
 * bottleCodes before the bill can be submitted. pricingMode 1 is by count, any other by weight.
 */
public class TransfersBillDetail {

    private int id;
    private String goodsName;
    /**
     * 规格型号，可为空
     */
    private String goodsSpec;
    private String unitName;
    private String remark;
    private int gdStatus;
    private int gtFlag;
    private int pricingMode;
    private int gdCount;
    private BigDecimal netWeight;
    /**
     * 已扫气瓶
     */
    private ArrayList<BottleCode> bottleCodes = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getGdStatus() {
        return gdStatus;
    }

    public void setGdStatus(int gdStatus) {
        this.gdStatus = gdStatus;
    }

    public int getGtFlag() {
        return gtFlag;
    }

    public void setGtFlag(int gtFlag) {
        this.gtFlag = gtFlag;
    }

    public int getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(int pricingMode) {
        this.pricingMode = pricingMode;
    }

    public int getGdCount() {
        return gdCount;
    }

    public void setGdCount(int gdCount) {
        this.gdCount = gdCount;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

    public ArrayList<BottleCode> getBottleCodes() {
        return bottleCodes;
    }

    public void setBottleCodes(ArrayList<BottleCode> bottleCodes) {
        this.bottleCodes = bottleCodes;
    }

    @Override
    public String toString() {
        return "TransfersBillDetail{" +
                "id=" + id +
                ", goodsName='" + goodsName + '\'' +
                ", goodsSpec='" + goodsSpec + '\'' +
                ", unitName='" + unitName + '\'' +
                ", remark='" + remark + '\'' +
                ", gdStatus=" + gdStatus +
                ", gtFlag=" + gtFlag +
                ", pricingMode=" + pricingMode +
                ", gdCount=" + gdCount +
                ", netWeight=" + netWeight +
                ", bottleCodes=" + bottleCodes +
                '}';
    }
}
