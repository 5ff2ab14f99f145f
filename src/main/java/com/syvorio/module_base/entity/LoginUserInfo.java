/*
 * Holds the signed-in user's identity, the owning company and organization, schema names and
 * several integer permission scopes, filled through setters and read back elsewhere. Most
 * accessors are plain; two derive values: getUserAccount builds userCode@corpCode when no account
 * was set, and the bottle-status org list is turned from null into the empty string. toString
 * joins five identity values with commas, reading the org code through a private getter whose only
 * caller in this class is toString.
 */
package com.syvorio.module_base.entity;

public class LoginUserInfo {
    //用户身份证号(userId@corpCode)
    private String userSig;
    //盘点时间
    private String checkPeriod;
    //星盘数据模型名
    private String xpSchema;
    //垂直数据模型名
    private String gpSchema;
    /**
     * corpName and orgName are plain Strings with no null handling, so their getters return null
     * until set.
     */
    private String corpName;
    private String orgName;
    //所属单位的组织机构代码
    private String corpCode;
    //所属单位的注册号
    private Integer corpRN;
    //所属单位的序列号
    private Integer corpSN;
    //所属机构的组织机构代码
    private String orgCode;
    //所属机构的ID
    private Integer orgId;
    //所属机构的编号
    private String orgSNNo;
    //用户ID
    private Integer userId;
    /**
     * Left half of the fallback account built by getUserAccount; if this is null, the word null
     * appears before the @.
     */
    private String userCode;
    //用户名
    private String userName;
    /**
     * Null means no account was set explicitly, in which case getUserAccount derives one instead
     * of returning null.
     */
    private String userAccount;
    //性别
    private Integer usex;
    //用户类型
    private Integer utype;
    /**
     * The scope and setting ints are primitive and default to 0 until set; toString includes only
     * optionScope.
     */
    private int optionScope;
    private int optionScope2;
    private String parentFGSOrgName;//总公司名称
    private int settingSp1;
    private int settingSp2;
    private int optionScope3;//签收权限
    private int sp4;//配置权限
    private String bottleStatusOrgIds;//变更钢瓶状态范围
    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getCheckPeriod() {
        return checkPeriod;
    }

    public void setCheckPeriod(String checkPeriod) {
        this.checkPeriod = checkPeriod;
    }

    public String getXpSchema() {
        return xpSchema;
    }

    public void setXpSchema(String xpSchema) {
        this.xpSchema = xpSchema;
    }

    public String getGpSchema() {
        return gpSchema;
    }

    public void setGpSchema(String gpSchema) {
        this.gpSchema = gpSchema;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public Integer getCorpRN() {
        return corpRN;
    }

    public void setCorpRN(Integer corpRN) {
        this.corpRN = corpRN;
    }

    public Integer getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(Integer corpSN) {
        this.corpSN = corpSN;
    }

    /**
     * Private, so outside code can set orgCode but cannot read it back; inside the class, toString
     * is its caller.
     */
    private String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getOrgSNNo() {
        return orgSNNo;
    }

    public void setOrgSNNo(String orgSNNo) {
        this.orgSNNo = orgSNNo;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUsex() {
        return usex;
    }

    public void setUsex(Integer usex) {
        this.usex = usex;
    }

    public Integer getUtype() {
        return utype;
    }

    public void setUtype(Integer utype) {
        this.utype = utype;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Returns the stored account when one was set; otherwise it concatenates userCode, @ and
     * corpCode on each call, so userCode u01 with corpCode c9 gives u01@c9. The result is not
     * cached, so later changes to either field change it, and a null part prints as the word null,
     * for example null@c9.
     */
    public String getUserAccount() {
        return userAccount == null ? userCode + "@" + corpCode : userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getOptionScope() {
        return optionScope;
    }

    public void setOptionScope(int optionScope) {
        this.optionScope = optionScope;
    }

    public int getOptionScope2() {
        return optionScope2;
    }

    public void setOptionScope2(int optionScope2) {
        this.optionScope2 = optionScope2;
    }

    public int getSettingSp1() {
        return settingSp1;
    }

    public void setSettingSp1(int settingSp1) {
        this.settingSp1 = settingSp1;
    }

    public int getSettingSp2() {
        return settingSp2;
    }

    public void setSettingSp2(int settingSp2) {
        this.settingSp2 = settingSp2;
    }

    public String getParentFGSOrgName() {
        return parentFGSOrgName;
    }

    public void setParentFGSOrgName(String parentFGSOrgName) {
        this.parentFGSOrgName = parentFGSOrgName;
    }

    public int getOptionScope3() {
        return optionScope3;
    }

    public void setOptionScope3(int optionScope3) {
        this.optionScope3 = optionScope3;
    }

    public int getSp4() {
        return sp4;
    }

    public void setSp4(int sp4) {
        this.sp4 = sp4;
    }

    /**
     * The getter returns the empty string for null as well, covering the never-set state that the
     * setter's own null handling cannot reach.
     */
    public String getBottleStatusOrgIds() {
        return bottleStatusOrgIds==null ? "" : bottleStatusOrgIds;
    }

    public void setBottleStatusOrgIds(String bottleStatusOrgIds) {
        this.bottleStatusOrgIds = bottleStatusOrgIds==null ? "" : bottleStatusOrgIds;
    }
    @Override
    public String toString() {
        // Produces corpCode,orgCode,orgSNNo,userCode,optionScope with no field names, for example
        // c9,o1,001,u01,3; a null String field appears as null, and optionScope appears as 0 when
        // unset.
        return this.getCorpCode() + ","
                + this.getOrgCode() + ","
                + this.getOrgSNNo() + ","
                + this.getUserCode() + ","
                + this.getOptionScope();
    }
}
