/*
 * Update record holding a build number, version name, descriptions, download address, force flag
 * and an upgrade scope. It is filled through setters or copied from AppUpdateInfoNew. String
 * setters store "" for null and getters also return "" for null. The isContainUpgradesScope
 * methods decide whether a given company code and user account fall within the scope.
 */
package com.syvorio.base.library.update;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 版本更新信息
 */
public class AppUpdateInfo {

    /**
     * 版本号
     */
    private int version;

    /**
     * 版本名字
     */
    private String versionName;

    /**
     * 版本描述
     */
    private String describe;

    /**
     * 英文描述
     */
    private String describeEn;

    /**
     * 更新包下载地址
     */
    private String url;

    /**
     * 是否强制更新 0:不强制更新 1：强制更新
     */
    private int isForce;

    /**
     * 升级范围 0:表示全员升级 1:表示指定范围升级
     */
    private int scopeType;

    /**
     * 哪些公司的人员应该升级
     */
    private String corpCodes;

    /**
     * 哪些用户应该升级
     */
    private String userAccounts;


    public AppUpdateInfo() {
    }

    /**
     * 转换
     * @param infoNew
     */
    public AppUpdateInfo(AppUpdateInfoNew infoNew){
        // The getters of AppUpdateInfoNew never return null, so every string field copied here is
        // at worst "".
        this.version = infoNew.getBuild();
        this.versionName = infoNew.getVersion();
        this.describe = infoNew.getInstruction();
        this.describeEn = infoNew.getInstructionEn();
        this.url = infoNew.getFile();
        this.isForce = infoNew.getPushMethod();
        this.scopeType = infoNew.getScopeType();
        this.corpCodes = infoNew.getAppointCorp();
        this.userAccounts = infoNew.getAppointPerson();
    }


    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName == null ? "" : versionName;
    }

    public String getDescribe() {
        return describe == null ? "" :describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe == null ? "" : describe;
    }

    public String getDescribeEn() {
        // Falls back to the Chinese description only when describeEn was never assigned, because
        // the setter and the copy constructor store "" instead of null.
        return describeEn == null ? getDescribe() :describeEn;
    }

    public void setDescribeEn(String describeEn) {
        this.describeEn = describeEn == null ? "" : describeEn;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" :url;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public String getCorpCodes() {
        return corpCodes == null ? "" :corpCodes ;
    }

    public void setCorpCodes(String corpCodes) {
        this.corpCodes = corpCodes == null ? "" :corpCodes;
    }

    public String getUserAccounts() {
        return userAccounts == null ? "" : userAccounts;
    }

    public void setUserAccounts(String userAccounts) {
        this.userAccounts = userAccounts == null ? "" : userAccounts;
    }

    /**
     * 是否升级范围
     */
    public boolean isContainUpgradesScope(String corpCode,String userAccount){
        // 升级范围 0:表示全员升级 1:表示指定范围升级
        if (this.scopeType == 0){
            // Scope 0 means everyone; the lists are not checked.
            return true;
        }
        // A restricted scope with both lists empty also admits everyone.
        if (TextUtils.isEmpty(this.corpCodes) && TextUtils.isEmpty(this.userAccounts)){
            return true;
        }

        if (!TextUtils.isEmpty(this.corpCodes) && TextUtils.isEmpty(this.userAccounts)){
            // Entries are matched exactly after splitting on commas, so "A, B" yields " B", which
            // "B" does not match.
            String[] corps = this.corpCodes.split(",");
            List<String> items = Arrays.asList(corps);
            if (items.contains(corpCode)){
                return  true;
            }
        }else if (TextUtils.isEmpty(this.corpCodes) && !TextUtils.isEmpty(this.userAccounts)){
            // Only users are listed: for "u1,u2", account "u2" matches and the company code is
            // ignored.
            String[] users = this.userAccounts.split(",");
            List<String> items = Arrays.asList(users);
            if (items.contains(userAccount)){
                return  true;
            }
        }else{
            // Both lists are set, so both must match: corpCodes "A" and userAccounts "u1" admit
            // ("A","u1") but reject ("A","u2") and ("B","u1").
            String[] corps = this.corpCodes.split(",");
            List<String> corpsItems = Arrays.asList(corps);
            if (corpsItems.contains(corpCode)){
                String[] users = this.userAccounts.split(",");
                List<String> userItems = Arrays.asList(users);
                return userItems.contains(userAccount);
            }
        }
        return false;

    }

    /**
     * 是否升级范围
     */
    public boolean isContainUpgradesScope(String userAccount){
        // 升级范围 0:表示全员升级 1:表示指定范围升级
        if (this.scopeType == 0){
            return true;
        }
        // This overload ignores companies. An empty user list admits everyone, even if corpCodes
        // is set.
        if (TextUtils.isEmpty(this.userAccounts)){
            return true;
        }else{
            String[] users = this.userAccounts.split(",");
            List<String> items = Arrays.asList(users);
            if (items.contains(userAccount)){
                return  true;
            }
        }
        return false;

    }
}
