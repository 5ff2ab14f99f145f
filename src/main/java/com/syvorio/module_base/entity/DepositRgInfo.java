/*
 * Mutable record for one deposit registration: customer identity and contact fields, who handled
 * and audited it, money totals and counts, audit timestamps, two lists of DepositDetailInfo lines
 * and a list of WithoutContracBean items. Apart from toString, every member is a plain getter or
 * setter, so the class enforces no rule linking one field to another; callers fill it field by
 * field and read it back. Primitive fields start at 0 or false and object fields at null, except
 * five initialized ones: three BigDecimal amounts start at 0.00, the item list starts empty and
 * joinType starts at 1.
 */
package com.syvorio.module_base.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DepositRgInfo {
    /**
     * Only read and written through isChecked and setChecked; toString leaves it out, so it never
     * appears in that output.
     */
    private boolean checked;
    /**
     * Primitive int, so a record whose id was never set reads 0 rather than null; toString prints
     * it last.
     */
    private int depositId;
    private Date operateDt;
    private String depositCode;
    /**
     * Declared Integer, unlike most numeric fields here, so it can be null; getCorpSN returns it
     * boxed and toString prints null when it is unset.
     */
    private Integer corpSN;
    /**
     * Held as long while operatorId and depositId are int, so copying it into one of those needs
     * an explicit cast that drops the high bits of values above 2147483647.
     */
    private long csmId;
    private String csmCode;
    private String csmName;
    private String csmPhone;
    private String csmAddress;
    private String csmCardNo;
    private String transactor;
    private long transactorId;
    private String userName;
    /**
     * Every Date getter in this class returns the stored object itself, not a copy, so calling
     * setTime on a returned Date changes this record too.
     */
    private Date transactDt;
    private String depReceiver;
    /**
     * Starts null, unlike totalRental and the two service-fee amounts, so arithmetic on
     * getTotalDeposit() throws NullPointerException until a setter has run; accReturnDeposit below
     * behaves the same way.
     */
    private BigDecimal totalDeposit;
    private BigDecimal accReturnDeposit;
    /**
     * Written by two setTotalCount overloads, one taking int and one taking Integer; both store
     * into this primitive field.
     */
    private int totalCount;
    private String remark;
    /**
     * Primitive int defaulting to 0, so from this object alone an unset status cannot be told
     * apart from a status explicitly stored as 0.
     */
    private int depStatus;
    private String auditor;
    private Date auditDt;
    private String operator;
    private int operatorId;
    private String createUser;
    private Date createTime;
    private String modifyUser;
    private Date modifyTime;
    private Date createTimeEnd;
    private Date modifyTimeEnd;
    /**
     * Because the field carries the is prefix, its accessors are isSeparate() and
     * setSeparate(boolean), so JavaBeans-style property lookup sees the property as separate, not
     * isSeparate.
     */
    private boolean isSeparate;
    private int calcType;
    private int paymentMethod;
    private Date beginDt;
    private Date endDt;
    /**
     * Starts at 0.00 with scale 2, not BigDecimal.ZERO: compareTo(BigDecimal.ZERO) returns 0, but
     * equals(BigDecimal.ZERO) is false because equals also compares scale, so a zero test needs
     * compareTo or signum.
     */
    private BigDecimal totalRental = new BigDecimal("0.00");
    private int ckOrgId;//存储选择的机构ID
    private String ckOrgName;//存储选择的机构名称
    private String ckOrgSNNo;//存储选择的机构编号

    private String corpCode;
    /**
     * Same 0.00 start as totalRental, so the getter returns a non-null zero until set; passing
     * null to the setter replaces it with null.
     */
    private BigDecimal quitServiceFee = new BigDecimal("0.00");       //退服务费
    private BigDecimal baseQuitServiceFee = new BigDecimal("0.00");   //基础服务费
    private String goodsDesc;//押金清单
    /**
     * Null until setDepositDetails runs; getter and setter pass the same List reference, so a
     * change made through either one shows up in this record.
     */
    private List<DepositDetailInfo> depositDetails;
    private String goodsName;
    private int depCount;
    /**
     * Like depCount and returnTotal around it, this has no initializer: the BigDecimal totals read
     * null and the counts read 0 until set.
     */
    private BigDecimal depTotal;
    private int returnCount;
    private BigDecimal returnTotal;
    private BigDecimal fee1;
    private String depositUrl;
    /**
     * Same element type as depositDetails but a separate list, also null until set; unlike
     * depositDetails, toString does not print it.
     */
    private List<DepositDetailInfo> depositSelfTanks;
    private String json;
    /**
     * Defaults to 1, not 0, so a record built without a call to setJoinType already reports 1.
     */
    private int joinType = 1;
   /**
    * Starts as an empty ArrayList, so the getter returns an empty list rather than null unless a
    * setter stores null; it returns this same list, so adding to the result changes the record.
    */
   private List<WithoutContracBean> withoutContractLists = new ArrayList<>();//复瓶物列表

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getDepositId() {
        return depositId;
    }

    public void setDepositId(int depositId) {
        this.depositId = depositId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DepositDetailInfo> getDepositDetails() {
        return depositDetails;
    }

    public void setDepositDetails(List<DepositDetailInfo> depositDetails) {
        this.depositDetails = depositDetails;
    }

    public List<DepositDetailInfo> getDepositSelfTanks() {
        return depositSelfTanks;
    }

    public void setDepositSelfTanks(List<DepositDetailInfo> depositSelfTanks) {
        this.depositSelfTanks = depositSelfTanks;
    }

    public String getDepositCode() {
        return depositCode;
    }

    public void setDepositCode(String depositCode) {
        this.depositCode = depositCode;
    }

    public Integer getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(Integer corpSN) {
        this.corpSN = corpSN;
    }

    public long getCsmId() {
        return csmId;
    }

    public void setCsmId(long csmId) {
        this.csmId = csmId;
    }

    public String getCsmCode() {
        return csmCode;
    }

    public void setCsmCode(String csmCode) {
        this.csmCode = csmCode;
    }

    public String getCsmName() {
        return csmName;
    }

    public void setCsmName(String csmName) {
        this.csmName = csmName;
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

    public String getCsmCardNo() {
        return csmCardNo;
    }

    public void setCsmCardNo(String csmCardNo) {
        this.csmCardNo = csmCardNo;
    }

    public String getTransactor() {
        return transactor;
    }

    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getTransactDt() {
        return transactDt;
    }

    public void setTransactDt(Date transactDt) {
        this.transactDt = transactDt;
    }

    public String getDepReceiver() {
        return depReceiver;
    }

    public void setDepReceiver(String depReceiver) {
        this.depReceiver = depReceiver;
    }

    public BigDecimal getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(BigDecimal totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; an int argument such as
     * setTotalCount(3) binds to the int overload instead, because an exact primitive match is
     * chosen before boxing.
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDepStatus() {
        return depStatus;
    }

    public void setDepStatus(int depStatus) {
        this.depStatus = depStatus;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public Date getAuditDt() {
        return auditDt;
    }

    public void setAuditDt(Date auditDt) {
        this.auditDt = auditDt;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public Date getOperateDt() {
        return operateDt;
    }

    public void setOperateDt(Date operateDt) {
        this.operateDt = operateDt;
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

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Date getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Date createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public boolean isSeparate() {
        return isSeparate;
    }

    public void setSeparate(boolean separate) {
        isSeparate = separate;
    }

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public Date getBeginDt() {
        return beginDt;
    }

    public void setBeginDt(Date beginDt) {
        this.beginDt = beginDt;
    }

    public Date getEndDt() {
        return endDt;
    }

    public void setEndDt(Date endDt) {
        this.endDt = endDt;
    }

    /**
     * Returns 0.00 until a setter runs, and after that whatever was last stored, including null.
     */
    public BigDecimal getTotalRental() {
        return totalRental;
    }

    public void setTotalRental(BigDecimal totalRental) {
        this.totalRental = totalRental;
    }

    public BigDecimal getQuitServiceFee() {
        return quitServiceFee;
    }

    public void setQuitServiceFee(BigDecimal quitServiceFee) {
        this.quitServiceFee = quitServiceFee;
    }

    public BigDecimal getBaseQuitServiceFee() {
        return baseQuitServiceFee;
    }

    public void setBaseQuitServiceFee(BigDecimal baseQuitServiceFee) {
        this.baseQuitServiceFee = baseQuitServiceFee;
    }

    public int getCkOrgId() {
        return ckOrgId;
    }

    public void setCkOrgId(int ckOrgId) {
        this.ckOrgId = ckOrgId;
    }

    public String getCkOrgName() {
        return ckOrgName;
    }

    public void setCkOrgName(String ckOrgName) {
        this.ckOrgName = ckOrgName;
    }

    public String getCkOrgSNNo() {
        return ckOrgSNNo;
    }

    public void setCkOrgSNNo(String ckOrgSNNo) {
        this.ckOrgSNNo = ckOrgSNNo;
    }

    public BigDecimal getAccReturnDeposit() {
        return accReturnDeposit;
    }

    public void setAccReturnDeposit(BigDecimal accReturnDeposit) {
        this.accReturnDeposit = accReturnDeposit;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getDepCount() {
        return depCount;
    }

    public void setDepCount(int depCount) {
        this.depCount = depCount;
    }

    public BigDecimal getDepTotal() {
        return depTotal;
    }

    public void setDepTotal(BigDecimal depTotal) {
        this.depTotal = depTotal;
    }

    public int getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }

    public BigDecimal getReturnTotal() {
        return returnTotal;
    }

    public void setReturnTotal(BigDecimal returnTotal) {
        this.returnTotal = returnTotal;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Date getModifyTimeEnd() {
        return modifyTimeEnd;
    }

    public void setModifyTimeEnd(Date modifyTimeEnd) {
        this.modifyTimeEnd = modifyTimeEnd;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public BigDecimal getFee1() {
        return fee1;
    }

    public void setFee1(BigDecimal fee1) {
        this.fee1 = fee1;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getDepositUrl() {
        return depositUrl;
    }

    public void setDepositUrl(String depositUrl) {
        this.depositUrl = depositUrl;
    }


    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public long getTransactorId() {
        return transactorId;
    }

    public void setTransactorId(long transactorId) {
        this.transactorId = transactorId;
    }


    public List<WithoutContracBean> getWithoutContractLists() {
        return withoutContractLists;
    }

    public void setWithoutContractLists(List<WithoutContracBean> withoutContractLists) {
        this.withoutContractLists = withoutContractLists;
    }

    /**
     * Builds a single bracketed name=value line from most fields; checked, userName, transactorId,
     * quitServiceFee, baseQuitServiceFee, depositSelfTanks, json, joinType and
     * withoutContractLists are not included. Null fields print as null, each Date prints through
     * Date.toString in the JVM default time zone, and depositDetails prints through the list's own
     * toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "DepositRgInfo [depositCode=" + depositCode + ", corpSN=" + corpSN + ", corpCode=" + corpCode
                + ", csmId=" + csmId + ", csmCode=" + csmCode + ", csmName=" + csmName + ", csmPhone=" + csmPhone
                + ", csmAddress=" + csmAddress + ", csmCardNo=" + csmCardNo + ", transactor=" + transactor
                + ", transactDt=" + transactDt + ", depReceiver=" + depReceiver + ", totalDeposit=" + totalDeposit
                + ", accReturnDeposit=" + accReturnDeposit + ", totalCount=" + totalCount + ", remark=" + remark
                + ", depStatus=" + depStatus + ", auditor=" + auditor + ", auditDt=" + auditDt + ", operator="
                + operator + ", operatorId=" + operatorId + ", operateDt=" + operateDt + ", createUser=" + createUser
                + ", createTime=" + createTime + ", createTimeEnd=" + createTimeEnd + ", modifyUser=" + modifyUser
                + ", modifyTime=" + modifyTime + ", modifyTimeEnd=" + modifyTimeEnd + ", isSeparate=" + isSeparate
                + ", calcType=" + calcType + ", paymentMethod=" + paymentMethod + ", beginDt=" + beginDt + ", endDt="
                + endDt + ", totalRental=" + totalRental + ", ckOrgId=" + ckOrgId + ", ckOrgName=" + ckOrgName
                + ", ckOrgSNNo=" + ckOrgSNNo + ", goodsDesc=" + goodsDesc + ", depositDetails=" + depositDetails
                + ", goodsName=" + goodsName + ", depCount=" + depCount + ", depTotal=" + depTotal
                + ", returnCount=" + returnCount + ", returnTotal=" + returnTotal
                + ", fee1=" + fee1 + ", depositUrl=" + depositUrl
                + ", depositId=" + depositId + "]";
    }


}
