package com.syvorio.module_real_name.entity;

/**
 * 身份证信息：姓名、证件号、住址
 */
public class IDCardInfo {

    /** 姓名 */
    private String name;
    /** 身份证号 */
    private String cardNo;
    /** 住址 */
    private String address;

    public IDCardInfo() {
    }

    public IDCardInfo(String name, String cardNo, String address) {
        this.name = name;
        this.cardNo = cardNo;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
