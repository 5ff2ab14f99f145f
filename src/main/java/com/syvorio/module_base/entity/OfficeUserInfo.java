package com.syvorio.module_base.entity;

/**
 * A colleague (user of the same organisation), e.g. a transfer target.
 */
public class OfficeUserInfo {

    private int userId;
    private String userName;
    private int orgId;
    private String orgName;

    public OfficeUserInfo() {
    }

    public OfficeUserInfo(int userId, String userName) {
        this.userId = userId;
        this.userName = userName;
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
}
