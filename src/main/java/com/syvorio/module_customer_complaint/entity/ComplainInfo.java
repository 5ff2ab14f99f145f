/*
 * Holds one complaint record as a mutable bean of private fields, each exposed through a plain
 * getter and setter with no validation, so values go in and out exactly as given. No method reads
 * or changes any field besides its own, so there is no required call order. Until set, int and
 * long fields read as 0 and String and Date fields read as null.
 */
package com.syvorio.module_customer_complaint.entity;

import java.util.Date;

public class ComplainInfo {
    /**
     * This identifier is a long while the other ids are int, and an unset value reads as 0, which
     * cannot be told apart from a real id of 0.
     */
    private long complainId;
    private int userId;
    private String userName;

    private int preOwnerId;
    private String preOwnerName;

    private String complainContent;
    private int csmId;
    private String csmCode;
    private String csmPhone;
    private String csmName;
    private String csmAddress;
    /**
     * Any int is accepted here; the class defines no allowed status values.
     */
    private int cstatus;

    /**
     * This flag is an int rather than a boolean, so the setter accepts any number, not only 0 and
     * 1.
     */
    private int isRead;

    private String remark;
    private String marker;
    /**
     * Date fields hold the caller's object by reference, so the getter returns that same object
     * and changing it afterwards also changes this record.
     */
    private Date complainDt;
    private Date complainDtEnd;
    private Date operateDt;
    /**
     * No increment method exists, so a caller must read the count, add to it and set it back, and
     * these steps are not atomic.
     */
    private int urgeCount;

    private String csmOrgName;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getCsmOrgName() {
        return csmOrgName;
    }

    public void setCsmOrgName(String csmOrgName) {
        this.csmOrgName = csmOrgName;
    }


    public int getUrgeCount() {
        return urgeCount;
    }

    /**
     * No bounds check is made, so negative counts are stored as given.
     */
    public void setUrgeCount(int urgeCount) {
        this.urgeCount = urgeCount;
    }

    public long getComplainId() {
        return complainId;
    }

    public void setComplainId(long complainId) {
        this.complainId = complainId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPreOwnerId() {
        return preOwnerId;
    }

    public void setPreOwnerId(int preOwnerId) {
        this.preOwnerId = preOwnerId;
    }

    public String getPreOwnerName() {
        return preOwnerName;
    }

    public void setPreOwnerName(String preOwnerName) {
        this.preOwnerName = preOwnerName;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public int getCsmId() {
        return csmId;
    }

    public void setCsmId(int csmId) {
        this.csmId = csmId;
    }

    public String getCsmCode() {
        return csmCode;
    }

    public void setCsmCode(String csmCode) {
        this.csmCode = csmCode;
    }

    public String getCsmPhone() {
        return csmPhone;
    }

    public void setCsmPhone(String csmPhone) {
        this.csmPhone = csmPhone;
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

    public int getCstatus() {
        return cstatus;
    }

    public void setCstatus(int cstatus) {
        this.cstatus = cstatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public Date getComplainDt() {
        return complainDt;
    }

    public void setComplainDt(Date complainDt) {
        this.complainDt = complainDt;
    }

    public Date getComplainDtEnd() {
        return complainDtEnd;
    }

    /**
     * The end date is stored on its own; nothing here compares it with the start date.
     */
    public void setComplainDtEnd(Date complainDtEnd) {
        this.complainDtEnd = complainDtEnd;
    }

    public Date getOperateDt() {
        return operateDt;
    }

    /**
     * No other setter updates this timestamp, so callers must set it themselves when a record
     * changes.
     */
    public void setOperateDt(Date operateDt) {
        this.operateDt = operateDt;
    }
}
