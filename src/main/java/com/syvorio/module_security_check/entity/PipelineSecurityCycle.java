/*
 * Holds one metering point's inspection-cycle settings as a plain data bean: ids tying it to an
 * enterprise, its own id and a parent id, three name strings, a type code, the cycle length in
 * days, and int flags for unit selection, status, inheritance to children and channel. Each field
 * has a matching getter and setter that store and return the value unchanged, with no checks, so
 * callers must keep the values consistent themselves.
 */
package com.syvorio.module_security_check.entity;

/**
 * 燃气用户安检周期信息
 */
public class PipelineSecurityCycle {
    /**
     * Every numeric field is a primitive int, so a field that was never set reads as 0, not null,
     * and 0 can't be told apart from an explicit zero.
     */
    private int checkId;		    // 安检周期ID
    private int corpSN;				//企业识别码
    private int orgId;				//计量点ID
    private int parentId;			//上级ID
    /**
     * String fields stay null until a setter is called; unlike SecurityCheckCsmInfo, nothing here
     * replaces null with an empty string.
     */
    private String orgPNNo;			//计量点父名
    private String orgSNNo;			//计量点岸名
    private String orgName;			//计量点名称
    private int csmType;			//安检点类型
    private int limitDays;			// 轮检周期
    private int checkOption;		//计量点各个安检单元是否勾选
    private int checkStatus;
    private int inherit;            // 表示父级安检点安检状态是否继承给子级安检点
    private int checkChannel;       // 安检渠道


    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public int getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getOrgPNNo() {
        return orgPNNo;
    }

    public void setOrgPNNo(String orgPNNo) {
        this.orgPNNo = orgPNNo;
    }

    public String getOrgSNNo() {
        return orgSNNo;
    }

    public void setOrgSNNo(String orgSNNo) {
        this.orgSNNo = orgSNNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public int getLimitDays() {
        return limitDays;
    }

    public void setLimitDays(int limitDays) {
        this.limitDays = limitDays;
    }

    public int getCheckOption() {
        return checkOption;
    }

    public void setCheckOption(int checkOption) {
        this.checkOption = checkOption;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getInherit() {
        return inherit;
    }

    public void setInherit(int inherit) {
        this.inherit = inherit;
    }

    public int getCheckChannel() {
        return checkChannel;
    }

    public void setCheckChannel(int checkChannel) {
        this.checkChannel = checkChannel;
    }
}
