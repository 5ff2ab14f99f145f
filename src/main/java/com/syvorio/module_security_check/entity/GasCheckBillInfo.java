/*
 * Holds one inspection bill as a plain mutable bean. Each field has a getter and a setter that
 * store and return the value unchanged, with no validation, conversion or derived state. Coded
 * ints such as warnLevel, checkType and checkStatus are kept even when they fall outside the
 * values listed in their field comments. Date and int[] values are held by reference, so later
 * changes a caller makes to the same object show through this bill.
 */
package com.syvorio.module_security_check.entity;

import java.util.Date;

/**
 * 用气隐患检查单
 */
public class GasCheckBillInfo {

    /**
     * 检查ID
     */
    private long checkId;
    /**
     * 供气企业自编码
     */
    private String corpCode;
    /**
     * 供气企业内部序号
     */
    private int corpSN;
    /**
     * 检点时间
     */
    private Date checkDt;
    /**
     * 检点结束时间
     */
    private Date checkDtEnd;
    /**
     * 订单号码
     */
    private String orderCode;
    /**
     * 检点用户ID
     */
    private int checkUserId;
    /**
     * 检点员工
     */
    private String checkUser;
    /**
     * 客户编号
     */
    private long csmId;
    /**
     * 客户名称
     */
    private String csmName;
    /**
     * 客户账户
     */
    private String csmCode;
    /**
     * 客户地址
     */
    private String csmAddress;
    /**
     * 客户地址ID
     */
    private int csmAddressId;
    /**
     * 客户电话
     */
    private String csmPhone;
    /**
     * 客户用户类别
     */
    private int csmType;
    /**
     * 报警标识0-不报警、1-普通报警、2-立即遮断、3-异常报警
     */
    private int warnLevel;
    /**
     * 检查类别0-安全检查（只查数据）、1-安全检查、2-安全隐患报警（不查数据，只查隐患）
     */
    private int checkType;
    /**
     * 客户用户类别集合
     */
    private int[] csmTypes;
    /**
     * 已检查隐患范围
     */
    private String checkedIDS;
    /**
     * 客户签名
     */
    private String cmSignPict;
    /**
     * 操作员工签名
     */
    private String smSignPict;
    /**
     * 部门/网点Id
     */
    private int orgId;
    /**
     * 部门/网点编号
     */
    private String orgSNNo;
    /**
     * 部门/网点名称
     */
    private String orgName;
    /**
     * 图像文件名(图片1,图片2,……)，图片名格式：WEB*CM#公司编号*隐患快照#隐患ID*日期时间帧号 *.jpg
     */
    private String imageName;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 创建结束时间
     */
    private Date createTimeEnd;
    /**
     * 创建用户
     */
    private String createUser;
    /**
     * 路线标记
     */
    private String t;
    /**
     * 检查单备注
     */
    private String remark;
    /**
     * 检查计划
     */
    private String planCode;

    /**
     * 状态.0-新单、1-已审核
     */
    private int checkStatus;
    /**
     * 审核人
     */
    private String auditor;
    /**
     * 审核人ID
     */
    private int auditorId;
    /**
     * 审核时间
     */
    private Date auditDt;
    /**
     * 经度
     */
    private String lon;
    /**
     * 纬度
     */
    private String lat;

    /**
     * checkId is a long, as in GasCheckDetail, so the two can share ids without narrowing.
     */
    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public int getCorpSN() {
        return corpSN;
    }

    /**
     * corpSN is an int here, while GascheckItem keeps a field of the same name as a String. Moving
     * a value between them needs an explicit parse or String.valueOf, and a non-numeric String
     * cannot be carried over.
     */
    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public Date getCheckDt() {
        return checkDt;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so mutating that Date afterwards also
     * changes the bill's checkDt.
     */
    public void setCheckDt(Date checkDt) {
        this.checkDt = checkDt;
    }

    public Date getCheckDtEnd() {
        return checkDtEnd;
    }

    /**
     * Stored independently of checkDt; nothing here requires the end to fall on or after the
     * start.
     */
    public void setCheckDtEnd(Date checkDtEnd) {
        this.checkDtEnd = checkDtEnd;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getCheckUserId() {
        return checkUserId;
    }

    /**
     * checkUserId is an int here but a long in GasCheckDetail, so an id above Integer.MAX_VALUE
     * (2147483647) from the detail only fits after a narrowing cast that changes its value.
     */
    public void setCheckUserId(int checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public long getCsmId() {
        return csmId;
    }

    /**
     * csmId is a long, matching GasCheckDetail but wider than the int csmId in
     * LastUserCheckBillItem.
     */
    public void setCsmId(long csmId) {
        this.csmId = csmId;
    }

    public String getCsmName() {
        return csmName;
    }

    public void setCsmName(String csmName) {
        this.csmName = csmName;
    }

    public String getCsmCode() {
        return csmCode;
    }

    public void setCsmCode(String csmCode) {
        this.csmCode = csmCode;
    }

    public String getCsmAddress() {
        return csmAddress;
    }

    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }

    public int getCsmAddressId() {
        return csmAddressId;
    }

    /**
     * This is an int here but a long in GasCheckDetail, so the same narrowing limit as checkUserId
     * applies when copying across.
     */
    public void setCsmAddressId(int csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public String getCsmPhone() {
        return csmPhone;
    }

    public void setCsmPhone(String csmPhone) {
        this.csmPhone = csmPhone;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    /**
     * There is no range check, so a value such as 7 is stored and returned as is.
     * GasCheckDetailItem carries a per-item warnLevel with the same list of codes from 0 to 3.
     */
    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public int getCheckType() {
        return checkType;
    }

    /**
     * Accepts any int; the three listed codes are not enforced.
     */
    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int[] getCsmTypes() {
        return csmTypes;
    }

    /**
     * Stores the array reference itself, so null is accepted and returned, and edits to the
     * caller's array appear in getCsmTypes.
     */
    public void setCsmTypes(int[] csmTypes) {
        this.csmTypes = csmTypes;
    }

    public String getCheckedIDS() {
        return checkedIDS;
    }

    /**
     * Kept as one raw String; no splitting or format check happens in this class.
     */
    public void setCheckedIDS(String checkedIDS) {
        this.checkedIDS = checkedIDS;
    }

    public String getCmSignPict() {
        return cmSignPict;
    }

    /**
     * Both signature pictures are held as Strings and passed through untouched.
     */
    public void setCmSignPict(String cmSignPict) {
        this.cmSignPict = cmSignPict;
    }

    public String getSmSignPict() {
        return smSignPict;
    }

    public void setSmSignPict(String smSignPict) {
        this.smSignPict = smSignPict;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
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

    public String getImageName() {
        return imageName;
    }

    /**
     * Several image names may share this one String, as the field comment shows; this class never
     * splits or validates it.
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTimeEnd() {
        return createTimeEnd;
    }

    /**
     * Like checkDtEnd, this is stored without any ordering check against createTime.
     */
    public void setCreateTimeEnd(Date createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    /**
     * Any int is stored, not only the two listed states.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public int getAuditorId() {
        return auditorId;
    }

    public void setAuditorId(int auditorId) {
        this.auditorId = auditorId;
    }

    public Date getAuditDt() {
        return auditDt;
    }

    /**
     * Held by reference like the other Date fields, and null is accepted.
     */
    public void setAuditDt(Date auditDt) {
        this.auditDt = auditDt;
    }

    public String getLon() {
        return lon;
    }

    /**
     * Longitude and latitude are Strings, so no numeric parsing or range check happens here. An
     * unparsable value only surfaces in code that converts it.
     */
    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
