/*
 * Mutable bean for one customer found by the acquisition lookup. It holds id, name, address, phone
 * and contact, coordinates as BigDecimal, and two int codes for type and flag. The getters and
 * setters only read and write fields with no checks. Until set, the int fields are 0 and the
 * object fields are null.
 */
package com.syvorio.module_customer_acquisition.entity;

import java.math.BigDecimal;

/**
 * 客户收录 查询客户实体
 */
public class CsmAcquisitionInfo {
    /**
     * Being a primitive, an unset id reads as 0 rather than null.
     */
    private int    csmId;   //客户流水号
    private String csmName; //客户名称
    private String csmAddress; //客户地址
    private String csmPhone; //客户电话
    private String contacter; //联系人
    private BigDecimal lon; //客户所在位置的经度
    private BigDecimal lat; //客户所在位置的纬度
    /**
     * Like csmFlag below, this is a plain int whose values are not interpreted anywhere in this
     * class.
     */
    private int csmType;
    private int csmFlag;

    public int getCsmId() {
        return csmId;
    }

    public void setCsmId(int csmId) {
        this.csmId = csmId;
    }

    public String getCsmName() {
        return csmName;
    }

    public void setCsmName(String csmName) {
        this.csmName = csmName;
    }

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

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public BigDecimal getLon() {
        return lon;
    }

    public void setLon(BigDecimal lon) {
        this.lon = lon;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public void setLat(BigDecimal lat) {
        this.lat = lat;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public int getCsmFlag() {
        return csmFlag;
    }

    public void setCsmFlag(int csmFlag) {
        this.csmFlag = csmFlag;
    }
}
