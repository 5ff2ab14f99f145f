package com.syvorio.module_order.entity;

/**
 * 货品类型
 */
public class GoodsTypeInfo {

    /** 类型ID */
    private int gtId;
    /** 类型名称 */
    private String gtName;
    /** 类型标志 1 气 2 瓶 3 其它 */
    private int gtFlag;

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

    public int getGtFlag() {
        return gtFlag;
    }
    public void setGtFlag(int gtFlag) {
        this.gtFlag = gtFlag;
    }
}
