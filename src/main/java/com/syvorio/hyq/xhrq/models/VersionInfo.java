package com.syvorio.hyq.xhrq.models;

/**
 * 版本信息
 */
public class VersionInfo {
    /**
     * The int fields stay 0 and every String field stays null until its setter runs. Nothing here
     * checks or fills in a value.
     */
    private int userId;
    private int orgId;
    private int appType;
    private String appVersion;
    private String phoneName;
    private String phoneModel;
    private String nativeOSName;
    private String nativeOSVersion; // Android5.1.1
    /**
     * buildTime and userName have no fixed format. They are carried exactly as given to their
     * setters.
     */
    private String buildTime;//版本编译时间
    private String userName;//用户名

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setNativeOSName(String nativeOSName) {
        this.nativeOSName = nativeOSName;
    }

    public void setNativeOSVersion(String nativeOSVersion) {
        this.nativeOSVersion = nativeOSVersion;
    }

    public int getUserId() {
        return userId;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getNativeOSName() {
        return nativeOSName;
    }

    public String getNativeOSVersion() {
        return nativeOSVersion;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
