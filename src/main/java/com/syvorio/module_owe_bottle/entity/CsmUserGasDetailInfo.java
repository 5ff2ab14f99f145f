package com.syvorio.module_owe_bottle.entity;

import com.syvorio.module_base.entity.BottleCode;
import java.util.ArrayList;

/**
 * 客户欠瓶明细：一种货品的欠瓶数量及回瓶时扫描的钢瓶
 */
public class CsmUserGasDetailInfo {

    /** 所属欠瓶记录 */
    private int recordId;
    /** 货品类型 */
    private int gtId;
    private String gtName;
    /** 货品 */
    private int goodsId;
    private String goodsName;
    /** 货品状态（0x02 欠瓶） */
    private int gdStatus;
    /** 数量 */
    private int gdCount;
    /** 钢瓶号 */
    private String goodsSN;
    /** 芯片号 */
    private String goodsSN1;
    /** 回瓶扫描的钢瓶 */
    private ArrayList<BottleCode> codeMap = new ArrayList<>();

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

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

    public int getGdStatus() {
        return gdStatus;
    }

    public void setGdStatus(int gdStatus) {
        this.gdStatus = gdStatus;
    }

    public int getGdCount() {
        return gdCount;
    }

    public void setGdCount(int gdCount) {
        this.gdCount = gdCount;
    }

    public String getGoodsSN() {
        return goodsSN;
    }

    public void setGoodsSN(String goodsSN) {
        this.goodsSN = goodsSN;
    }

    public String getGoodsSN1() {
        return goodsSN1;
    }

    public void setGoodsSN1(String goodsSN1) {
        this.goodsSN1 = goodsSN1;
    }

    public ArrayList<BottleCode> getCodeMap() {
        return codeMap;
    }

    public void setCodeMap(ArrayList<BottleCode> codeMap) {
        this.codeMap = codeMap;
    }
}
