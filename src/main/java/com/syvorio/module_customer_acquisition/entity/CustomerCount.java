/*
 * Holds three independent int counts, for name, phone and address, with plain getters and setters;
 * each count is 0 until set.
 */
package com.syvorio.module_customer_acquisition.entity;

/**
 * 客户收录，客户重复时提醒实体
 */
public class CustomerCount {
    private int nameCount;
    private int phoneCount;
    private int addressCount;

    public int getNameCount() {
        return nameCount;
    }

    public void setNameCount(int nameCount) {
        this.nameCount = nameCount;
    }

    public int getPhoneCount() {
        return phoneCount;
    }

    public void setPhoneCount(int phoneCount) {
        this.phoneCount = phoneCount;
    }

    public int getAddressCount() {
        return addressCount;
    }

    public void setAddressCount(int addressCount) {
        this.addressCount = addressCount;
    }
}
