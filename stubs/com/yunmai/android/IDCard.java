/*
 * Stand-in for the Yunmai ID-card OCR SDK (native vendor engine, not served): one recognition
 * result. recogStatus: 1 recognised, 2 image too small, 3 blurred / nothing found, 4 wrong language
 * (text found but no card fields in it).
 */
package com.yunmai.android;

public class IDCard {
    private final int recogStatus;
    private final String name;
    private final String cardNo;
    private final String address;
    private final String authority;
    private final String period;

    public IDCard(int recogStatus, String name, String cardNo, String address, String authority, String period) {
        this.recogStatus = recogStatus;
        this.name = name;
        this.cardNo = cardNo;
        this.address = address;
        this.authority = authority;
        this.period = period;
    }

    public int getRecogStatus() {
        return recogStatus;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthority() {
        return authority;
    }

    public String getPeriod() {
        return period;
    }
}
