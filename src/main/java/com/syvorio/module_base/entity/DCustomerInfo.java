/*
 * Holds one customer record: identity and registered contact, registered address with floor and
 * coordinates, service period and policy code, purchase and gas-check history, ID-card data,
 * settlement type, and the organisations and delivery staff it belongs to. Fields marked transient
 * are skipped by Java serialization and by serializers that honour the modifier, so organisation
 * and staff data must be set again after such a round trip. Most accessors pass values through
 * unchanged; only the ID-card text getters and the warning-level accessors replace null with "",
 * and they do it in different ways.
 */
package com.syvorio.module_base.entity;

import java.util.Date;

public class DCustomerInfo {

    /**
     * 客户ID
     */
    private long csmId;
    /**
     * 客户编码
     */
    private String csmCode;
    /**
     * 客户姓名
     */
    private String csmName;
    /**
     * 客户类型
     */
    private int csmType;
    /**
     * 注册手机号
     */
    private String csmRgPhone;
    /**
     * 注册地址ID
     */
    private long csmAddressId;
    /**
     * 注册地址内容
     */
    private String csmRgAddress;
    /**
     * 服务 起始时间
     */
    private Date insureStartDt;
    /**
     * 服务截止时间
     */
    private Date insureEndDt;
    /**
     * 保单编号
     */
    private String insureCode;
    /**
     * 最后下单时间
     */
    private Date lastBuyDt;
    /**
     * 总购气次数
     */
    private int totalGasCount;
    /**
     * 楼层
     */
    private int csmFloor;
    /**
     * 经度
     */
    private String lon;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 录入或者修改的送气员ID
     */
    private int userId;
    /**
     * 录入或者修改时间
     */
    private Date t;
    /**
     * 是否捡货  1有捡货 0 没有捡货 2 暂定  3没有捡货,也不再询问
     */
    private int isPickUp;
    /**
     * 每个地址对应的组织Id
     */
    private int ckOrgId;
    /**
     * 到期还气时间(天)，对应插入字段LimitDays
     */
    private int limitDays;
    /**
     * 1 开启  0关闭 询问是否开始验气功能
     */
    private int checkOption;
    /**
     * 身份证号
     */
    private String sfzh;
    /**
     * 身份证名字
     */
    private String sfzName;
    /**
     * 身份证地址
     */
    private String sfzAddress;
    /**
     * 身份证图片
     */
    private String sfzUrl;
    /**
     * 结算类型 1移动结算 2手工结算
     */
    private int settlementType;
    /**
     * 上次验气的时间
     */
    private Date lastSCheckDt;
    /**
     * 上次验气警告等级名称
     */
    private String lastCheckWarnLevelName;
    /**
     * 客户当前所在送气员组织
     */
    private String csmAddressOrgSNNo;
    /*
     * 当前客户所属于的组织ID
     */
    private transient int orgId;
    /*
     * 当前客户所属组织的名称
     */
    private transient String orgName;
    /*
     * 当前客户所属组织的编码
     */
    private transient String orgSNNo;
    /*
     * 送气员状态
     */
    private transient int corpSN;
    /*
     * 当前客户所属大公司状态编码
     */
    private transient String corpCode;
    /*
     * 当前客户手机号
     */
    private String csmPhone;

    /*
     * 当前客户地址
     */
    private String csmAddress;

    //***************************不持久化需要把该成员改为transient状态********************************
    /**
     * 送气员编码
     */
    private transient String userCode;
    /**
     * 送气员姓名
     */
    private transient String userName;


    /**
     * Stored as given, so 0 or negative day counts are not rejected.
     */
    public int getLimitDays() {
        return limitDays;
    }

    public void setLimitDays(int limitDays) {
        this.limitDays = limitDays;
    }

    /**
     * Default 0, which the field's own rule reads as switched off.
     */
    public int getCheckOption() {
        return checkOption;
    }

    public void setCheckOption(int checkOption) {
        this.checkOption = checkOption;
    }

    public String getSfzh() {
        // On null the getter writes "" back into the field, so reading changes state; a later
        // setSfzh(null) makes it null again until the next read. getSfzName and getSfzAddress
        // behave the same way.
        if (sfzh == null) {
            sfzh = "";
        }
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getSfzName() {
        if (sfzName == null) {
            sfzName = "";
        }
        return sfzName;
    }

    public void setSfzName(String sfzName) {
        this.sfzName = sfzName;
    }

    public String getSfzAddress() {
        if (sfzAddress == null) {
            sfzAddress = "";
        }
        return sfzAddress;
    }

    public void setSfzAddress(String sfzAddress) {
        this.sfzAddress = sfzAddress;
    }

    /**
     * Unlike the other ID-card getters, returns null as is.
     */
    public String getSfzUrl() {
        return sfzUrl;
    }

    public void setSfzUrl(String sfzUrl) {
        this.sfzUrl = sfzUrl;
    }

    /**
     * Default 0 matches neither 1 nor 2, so an unset record has no settlement type.
     */
    public int getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(int settlementType) {
        this.settlementType = settlementType;
    }

    /**
     * The stored Date object itself is returned, so changing it changes this record; the same
     * holds for every Date getter here.
     */
    public Date getLastSCheckDt() {
        return lastSCheckDt;
    }

    public void setLastSCheckDt(Date lastSCheckDt) {
        this.lastSCheckDt = lastSCheckDt;
    }

    /**
     * Returns the raw code; values outside 0 to 3 are not rejected, and the default is 0.
     */
    public int getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(int isPickUp) {
        this.isPickUp = isPickUp;
    }

    public Date getT() {
        return t;
    }

    /**
     * Nothing here increments the purchase count; callers set the new total.
     */
    public int getTotalGasCount() {
        return totalGasCount;
    }

    public void setTotalGasCount(int totalGasCount) {
        this.totalGasCount = totalGasCount;
    }

    public String getInsureCode() {
        return insureCode;
    }

    public void setInsureCode(String insureCode) {
        this.insureCode = insureCode;
    }

    public Date getLastBuyDt() {
        return lastBuyDt;
    }

    public void setLastBuyDt(Date lastBuyDt) {
        this.lastBuyDt = lastBuyDt;
    }

    public void setT(Date t) {
        this.t = t;
    }

    /**
     * csmId and csmAddressId are long while userId and ckOrgId are int.
     */
    public long getCsmId() {
        return csmId;
    }

    public void setCsmId(long csmId) {
        this.csmId = csmId;
    }

    public String getCsmCode() {
        return csmCode;
    }

    public void setCsmCode(String csmCode) {
        this.csmCode = csmCode;
    }

    public String getCsmName() {
        return csmName;
    }

    public void setCsmName(String csmName) {
        this.csmName = csmName;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public String getCsmRgPhone() {
        return csmRgPhone;
    }

    public void setCsmRgPhone(String csmRgPhone) {
        this.csmRgPhone = csmRgPhone;
    }

    public long getCsmAddressId() {
        return csmAddressId;
    }

    public void setCsmAddressId(long csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public String getCsmRgAddress() {
        return csmRgAddress;
    }

    public void setCsmRgAddress(String csmRgAddress) {
        this.csmRgAddress = csmRgAddress;
    }

    public int getCkOrgId() {
        return ckOrgId;
    }

    public void setCkOrgId(int ckOrgId) {
        this.ckOrgId = ckOrgId;
    }

    public Date getInsureStartDt() {
        return insureStartDt;
    }

    public void setInsureStartDt(Date insureStartDt) {
        this.insureStartDt = insureStartDt;
    }

    public Date getInsureEndDt() {
        return insureEndDt;
    }

    public void setInsureEndDt(Date insureEndDt) {
        this.insureEndDt = insureEndDt;
    }

    /**
     * Default 0 is returned unchanged; no replacement of floor 0 by 1 happens in this class.
     */
    public int getCsmFloor() {
        return csmFloor;
    }

    public void setCsmFloor(int csmFloor) {
        this.csmFloor = csmFloor;
    }

    /**
     * Coordinates are kept as text, not parsed or range-checked.
     */
    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * orgId, orgName, orgSNNo, corpSN and corpCode are transient, so they are lost wherever
     * transient fields are skipped.
     */
    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgSNNo() {
        return orgSNNo;
    }

    public void setOrgSNNo(String orgSNNo) {
        this.orgSNNo = orgSNNo;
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

    /**
     * ID of the staff member who entered or changed the record; unlike userCode and userName it is
     * not transient, so it survives a serialization round trip.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * userCode and userName are transient and follow the same rule as the organisation fields.
     */
    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    /**
     * csmAddress and csmPhone are not transient, unlike the organisation fields declared before
     * them.
     */
    public String getCsmAddress() {
        return csmAddress;
    }

    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }

    public String getCsmPhone() {
        return csmPhone;
    }

    public void setCsmPhone(String csmPhone) {
        this.csmPhone = csmPhone;
    }

    /**
     * Kept apart from the transient orgSNNo; nothing here keeps the two values in step.
     */
    public String getCsmAddressOrgSNNo() {
        return csmAddressOrgSNNo;
    }

    public void setCsmAddressOrgSNNo(String csmAddressOrgSNNo) {
        this.csmAddressOrgSNNo = csmAddressOrgSNNo;
    }

    public String getLastCheckWarnLevelName() {
        // Unlike the ID-card getters, this returns "" without storing it.
        return lastCheckWarnLevelName == null ? "" : lastCheckWarnLevelName;
    }

    public void setLastCheckWarnLevelName(String lastCheckWarnLevelName) {
        // A null argument is stored as "".
        this.lastCheckWarnLevelName = lastCheckWarnLevelName == null ? "" : lastCheckWarnLevelName;
    }

    @Override
    public String toString() {
        // Lists every field declared up to isPickUp and none declared after it, such as the
        // ID-card, settlement, check and organisation fields.
        return "DCustomerInfo [csmId=" + csmId + ", csmCode=" + csmCode + ", csmName=" + csmName + ", csmType="
                + csmType + ", csmRgPhone=" + csmRgPhone + ", csmAddressId=" + csmAddressId + ", csmRgAddress="
                + csmRgAddress + ", insureStartDt=" + insureStartDt + ", insureEndDt=" + insureEndDt + ", insureCode="
                + insureCode + ", lastBuyDt=" + lastBuyDt + ", totalGasCount=" + totalGasCount + ", csmFloor="
                + csmFloor + ", lon=" + lon + ", lat=" + lat + ", userId=" + userId + ", t=" + t + ", isPickUp="
                + isPickUp + "]";
    }

}
