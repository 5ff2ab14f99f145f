/*
 * Holds one gas check bill as a mutable JavaBean. Every field is private and is reached only
 * through a matching getter and setter, which store and return the value as given, with no checks,
 * conversion or copying. Header values about the check, the checker, the customer and the
 * organization sit beside child collections: billItemList and warnList (both of
 * ChannelGasCheckBillItemInfo), traceRecordList (of GasWarningTraceRecordInfo) and inputMap. It
 * also carries values that its field comments mark as range ends and paging settings. Until a
 * setter runs, numeric fields read 0 and object fields read null, so callers must tell an unset
 * value from a real zero themselves.
 */
package com.syvorio.module_security_check.pipeline;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ChannelGasCheckBillInfo {
    /**
     * A long, matching the long checkId on ChannelGasCheckBillItemInfo, so an item can carry this
     * bill's id without narrowing.
     */
    private long checkId;//检查id；
    private int corpSN;//分公司；
    private String corpCode;//分公司编码；
    /**
     * Date is mutable and the getter hands back this same instance, so changing the returned
     * object changes the bill; createTime, createTimeEnd and checkDtEnd behave the same way.
     */
    private Date checkDt;//检查时间；
    private String orderCode;//订单号；
    private int checkUserId;//检查人id；
    private String checkUser;//检查人；
    private String checkUserOrgSNNo;//检查人所属机构编号；
    private String checkOrgName;//检查人所属机构名称；
    private long csmId;//客户id；
    private String csmName;//客户姓名；
    /**
     * Kept as one String rather than a collection; nothing in the class splits or checks its
     * contents.
     */
    private String checkedIDS;//检查id集合；
    /**
     * Both signature fields are plain Strings stored as given; the class does not read, encode or
     * validate them.
     */
    private String cmSignPict;//客户电子签名；
    private String smSignPict;//安检员电子签名；
    private Date createTime;//创建时间；
    private String createUser;//创建账号；
    private String csmCode;//客户编码；
    private String csmAddress;//客户户址；
    private String csmPhone;//客户电话；
    private Date createTimeEnd;//创建时间 结束时间；
    /**
     * Paired with checkDt as its end value, but nothing here checks that it is later than checkDt.
     */
    private Date checkDtEnd;//检查时间 结束时间；
    /**
     * An int here, while a field of the same name is long in ChannelGasCheckPlanDetailInfo and
     * PipelineUtils takes a long address id, so copying one in needs a narrowing cast that loses
     * values above Integer.MAX_VALUE.
     */
    private int csmAddressId;//客户地址id；
    private String t;
    private String imageName;//照片名称;
    private int orgId;//机构id；
    private String orgSNNo;//机构编号；
    private String orgName;//机构名称；
    private int csmType;//客户类型；
    /**
     * Independent of the single csmType above; setting one never updates the other.
     */
    private int[] csmTypes;//客户类型集合；
    private String remark;//备注；
    private String planCode;
    private int gasNature;//燃气性质；
    /**
     * billItemList and warnList share the element type ChannelGasCheckBillItemInfo, but they are
     * separate lists and the class never fills one from the other.
     */
    private List<ChannelGasCheckBillItemInfo> billItemList;//检查项目；
    private int checkType;//检查类型；
    /**
     * pageIndex and pageSize default to 0 and accept any int, negatives included; any lower bound
     * must be kept by the caller.
     */
    private int pageIndex;//当前页；
    private int pageSize;//每页条数；
    private int warnLevel;//告警等级；
    private int channelOptions;//检查方式；
    /**
     * An int rather than a boolean, so the class does not limit it to two values.
     */
    private int checkFlag;//是否已完成；

    /**
     * Keys are Integers with no link enforced to the entries of billItemList; the map is stored as
     * passed, so it may be null.
     */
    private Map<Integer,String> inputMap;//录入项目内容；

    private List<ChannelGasCheckBillItemInfo> warnList;//检查项目；

    private List<GasWarningTraceRecordInfo> traceRecordList;//返修处理记录列表；

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bill;
     * the other list, map and array getters work the same way.
     */
    public List<GasWarningTraceRecordInfo> getTraceRecordList() {
        return traceRecordList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here.
     */
    public void setTraceRecordList(List<GasWarningTraceRecordInfo> traceRecordList) {
        this.traceRecordList = traceRecordList;
    }

    public List<ChannelGasCheckBillItemInfo> getWarnList() {
        return warnList;
    }

    public void setWarnList(List<ChannelGasCheckBillItemInfo> warnList) {
        this.warnList = warnList;
    }

    public Map<Integer, String> getInputMap() {
        return inputMap;
    }

    public void setInputMap(Map<Integer, String> inputMap) {
        this.inputMap = inputMap;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getChannelOptions() {
        return channelOptions;
    }

    public void setChannelOptions(int channelOptions) {
        this.channelOptions = channelOptions;
    }

    public String getCheckUserOrgSNNo() {
        return checkUserOrgSNNo;
    }

    public void setCheckUserOrgSNNo(String checkUserOrgSNNo) {
        this.checkUserOrgSNNo = checkUserOrgSNNo;
    }

    public String getCheckOrgName() {
        return checkOrgName;
    }

    public void setCheckOrgName(String checkOrgName) {
        this.checkOrgName = checkOrgName;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public List<ChannelGasCheckBillItemInfo> getBillItemList() {
        return billItemList;
    }

    public void setBillItemList(List<ChannelGasCheckBillItemInfo> billItemList) {
        this.billItemList = billItemList;
    }

    public int getGasNature() {
        return gasNature;
    }

    public void setGasNature(int gasNature) {
        this.gasNature = gasNature;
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

    /**
     * Returns the array itself, so writing an element changes this bill's csmTypes.
     */
    public int[] getCsmTypes() {
        return csmTypes;
    }

    public void setCsmTypes(int[] csmTypes) {
        this.csmTypes = csmTypes;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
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

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public int getCsmAddressId() {
        return csmAddressId;
    }

    public void setCsmAddressId(int csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public Date getCheckDtEnd() {
        return checkDtEnd;
    }

    public void setCheckDtEnd(Date checkDtEnd) {
        this.checkDtEnd = checkDtEnd;
    }

    public Date getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Date createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCsmPhone() {
        return csmPhone;
    }

    public void setCsmPhone(String csmPhone) {
        this.csmPhone = csmPhone;
    }

    public String getCsmAddress() {
        return csmAddress;
    }

    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }

    public String getCsmCode() {
        return csmCode;
    }

    public void setCsmCode(String csmCode) {
        this.csmCode = csmCode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getSmSignPict() {
        return smSignPict;
    }

    public void setSmSignPict(String smSignPict) {
        this.smSignPict = smSignPict;
    }

    public String getCmSignPict() {
        return cmSignPict;
    }

    public void setCmSignPict(String cmSignPict) {
        this.cmSignPict = cmSignPict;
    }

    public String getCheckedIDS() {
        return checkedIDS;
    }

    public void setCheckedIDS(String checkedIDS) {
        this.checkedIDS = checkedIDS;
    }

    public String getCsmName() {
        return csmName;
    }

    public void setCsmName(String csmName) {
        this.csmName = csmName;
    }

    public long getCsmId() {
        return csmId;
    }

    /**
     * Takes a long, like csmId on ChannelGasCheckPlanDetailInfo, so the value moves between them
     * with no cast.
     */
    public void setCsmId(long csmId) {
        this.csmId = csmId;
    }

    public int getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(int checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public int getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    public Date getCheckDt() {
        return checkDt;
    }

    /**
     * Stores the caller's Date instance, so if the caller later changes that Date, checkDt changes
     * too.
     */
    public void setCheckDt(Date checkDt) {
        this.checkDt = checkDt;
    }
}
