/*
 * Package-private holder for a key customer's ID, address, floor, contact and level used when
 * buying gas. Only the setters are public and the getters are private, so values are read back
 * only inside the class, through the copy constructor.
 */
package com.syvorio.module_base.entity;

/**
 * 客户信息
 */
class CustomerInfo {


    /** 当前大客户的ID */
    private Long customerId;

    /** 当前客户地址, 主要用于买气 */
    private String address;

    /** 当前地址楼层数, 主要用于买气 */
    private int floor;

    /** 当前联系人Id, 主要用于买气 */
    private long contactId;

    /** 当前联系人姓名, 主要用于买气 */
    private String contactName;

    /** 当前联系人手机号码, 主要用于买气 */
    private String contactPhone;

    /** 当前大客户的级别 */
    private int customerLevel;

    public CustomerInfo() {

    }

    /**
     * Copies every field from customerInfo, which must be non-null. The private getters turn null
     * strings into "", and a floor of 0 becomes 1: floor 0 copies as 1, floor 5 as 5, and a
     * negative floor is kept.
     */
    public CustomerInfo(CustomerInfo customerInfo) {
        this.customerId = customerInfo.getCustomerId();
        this.address = customerInfo.getAddress();
        this.floor = customerInfo.getFloor() == 0 ? 1 : customerInfo.getFloor();
        this.contactId = customerInfo.getContactId();
        this.contactName = customerInfo.getContactName();
        this.contactPhone = customerInfo.getContactPhone();
        this.customerLevel = customerInfo.getCustomerLevel();
    }

    /**
     * Boxed Long, so unlike contactId it can stay null and is copied as null.
     */
    private Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    private String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    private long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    private String getContactName() {
        return contactName == null ? "" : contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    private String getContactPhone() {
        return contactPhone == null ? "" : contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    private int getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(int customerLevel) {
        this.customerLevel = customerLevel;
    }
}
