/*
 * Carries one order's header data as plain fields with getters and setters: customer and contact
 * details, organisation and handler, status and payment flags, urgency, invoicing, chip counts,
 * receivable totals, dates and spare slots. Its lines hang off detailList as OrderDetailInfo
 * objects, which carry the per-goods amounts. Nothing here derives one field from another: totals,
 * counts and statuses are whatever a caller stored. The only read-time adjustment is getGoodsDesc,
 * which turns a null description into an empty string.
 */
package com.syvorio.module_base.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单
 */
public class OrderInfo {
    /**
     * Ids held as primitive longs or ints read as 0 until set, so an unset check, customer or
     * organisation id cannot be told apart from a real id of 0.
     */
    private long  checkId; //关联id
    private int  checkOption;//当前环节
    private String lastCheckWarnLevelName;//当前预警等级
    private long csmId;
    /**
     * payStatus, orderStatus and csmType are stored as raw ints with no range check or named
     * constants in this class; their meaning lives with the callers that set them.
     */
    private int payStatus;
    private int   orderStatus;
    private int  csmType;
    private String  markDesc;
    /**
     * Coordinates are kept as text and never parsed here, so any string is stored and returned as
     * is.
     */
    private String lon;//经度
    private String lat;//纬度
    /**
     * Every Date setter stores the caller's object and every getter hands it back, so changing a
     * Date after setting or reading it changes the order's value too.
     */
    private Date appointmentDt;//预约时间
    private String  orgName;
    private String   transactor;
    private Date  transactTime;
    private String ownerName;
    /**
     * transactId is an int while checkId and csmId are longs, so it cannot hold ids above
     * Integer.MAX_VALUE.
     */
    private int  transactId;
    private String  contactPhone;
    private String contact;
    private int orgId;
    private Date  insureEndDt;
    private Date  dateTimeSpare1;
    private Date  dateTimeSpare2;
    private Date signDt;
    private String  orgSNNo;
    private  int isPickUp;//为1是接衣 不为1是送衣
    private  int IntSpare6;

    public int getIntSpare6() {
        return IntSpare6;
    }

    /**
     * The field name starts with a capital letter while the parameter is lowercase, so the
     * unqualified assignment still targets the field rather than the parameter.
     */
    public void setIntSpare6(int intSpare6) {
        IntSpare6 = intSpare6;
    }

    public int getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(int isPickUp) {
        this.isPickUp = isPickUp;
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public int getCheckOption() {
        return checkOption;
    }

    public void setCheckOption(int checkOption) {
        this.checkOption = checkOption;
    }

    public String getLastCheckWarnLevelName() {
        return lastCheckWarnLevelName;
    }

    public void setLastCheckWarnLevelName(String lastCheckWarnLevelName) {
        this.lastCheckWarnLevelName = lastCheckWarnLevelName;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Date getDateTimeSpare2() {
        return dateTimeSpare2;
    }

    public void setDateTimeSpare2(Date dateTimeSpare2) {
        this.dateTimeSpare2 = dateTimeSpare2;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Returns the stored list itself, or null if none was set; adding or removing entries through
     * it changes this order's lines directly.
     */
    public List<OrderDetailInfo> getDetailList() {
        return detailList;
    }

    /**
     * Keeps the caller's list without copying, so later changes the caller makes to that list show
     * up in this order.
     */
    public void setDetailList(List<OrderDetailInfo> detailList) {
        this.detailList = detailList;
    }

    private  List<OrderDetailInfo> detailList;
    private Date modifyTime;
    private  int  paymentMethod;
    private int intSpare3;
    private int intSpare4;

    public Date getDateTimeSpare1() {
        return dateTimeSpare1;
    }

    public void setDateTimeSpare1(Date dateTimeSpare1) {
        this.dateTimeSpare1 = dateTimeSpare1;
    }

    public int getIntSpare3() {
        return intSpare3;
    }

    public void setIntSpare3(int intSpare3) {
        this.intSpare3 = intSpare3;
    }

    public int getIntSpare4() {
        return intSpare4;
    }

    public void setIntSpare4(int intSpare4) {
        this.intSpare4 = intSpare4;
    }

    public Date getAppointmentDt() {
        return appointmentDt;
    }

    public void setAppointmentDt(Date appointmentDt) {
        this.appointmentDt = appointmentDt;
    }

    public String getMarkDesc() {
        return markDesc;
    }

    /**
     * orderFlag is declared at the end of the class and, being an int, reads 0 until set; this
     * class gives its values no names.
     */
    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public Date getInsureEndDt() {
        return insureEndDt;
    }

    public void setInsureEndDt(Date insureEndDt) {
        this.insureEndDt = insureEndDt;
    }

    public void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Date getSignDt() {
        return signDt;
    }

    public void setSignDt(Date signDt) {
        this.signDt = signDt;
    }

    public int getRecChipCount() {
        return recChipCount;
    }

    public void setRecChipCount(int recChipCount) {
        this.recChipCount = recChipCount;
    }

    public int getNewChipCount() {
        return newChipCount;
    }

    public void setNewChipCount(int newChipCount) {
        this.newChipCount = newChipCount;
    }

    public int getFromPlat() {
        return fromPlat;
    }

    public void setFromPlat(int fromPlat) {
        this.fromPlat = fromPlat;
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

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }


    public long getCsmAddressId() {
        return csmAddressId;
    }

    public void setCsmAddressId(long csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public String getCsmAddress() {
        return csmAddress;
    }

    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    /**
     * A stored count only: nothing in this class recomputes it from detailList, so it can differ
     * from the list's size if callers set them separately.
     */
    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * Starts at an exact zero of scale 0, as new BigDecimal(0d) gives, so an order whose totals
     * are never set reads 0 rather than null; nothing here sums the detail lines into it.
     */
    public BigDecimal getTreceivables() {
        return treceivables;
    }

    public void setTreceivables(BigDecimal treceivables) {
        this.treceivables = treceivables;
    }

    /**
     * Defaults to zero like treceivables and is likewise only stored, never computed.
     */
    public BigDecimal getTaccReceivable() {
        return taccReceivable;
    }

    public void setTaccReceivable(BigDecimal taccReceivable) {
        this.taccReceivable = taccReceivable;
    }

    /**
     * isInvoice, invStatus, isUrgent and urgeCount are plain ints defaulting to 0; urgeCount is
     * not incremented or tied to lastUrgeDt by any code here.
     */
    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(int invStatus) {
        this.invStatus = invStatus;
    }

    public int getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(int isUrgent) {
        this.isUrgent = isUrgent;
    }

    public int getUrgeCount() {
        return urgeCount;
    }

    public void setUrgeCount(int urgeCount) {
        this.urgeCount = urgeCount;
    }

    public Date getLastUrgeDt() {
        return lastUrgeDt;
    }

    public void setLastUrgeDt(Date lastUrgeDt) {
        this.lastUrgeDt = lastUrgeDt;
    }

    public int getTransactId() {
        return transactId;
    }

    public void setTransactId(int transactId) {
        this.transactId = transactId;
    }

    public String getTransactor() {
        return transactor;
    }

    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }

    public Date getTransactTime() {
        return transactTime;
    }

    public void setTransactTime(Date transactTime) {
        this.transactTime = transactTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Substitutes an empty string for null on read, so callers may append or compare without a
     * null check; the setter still stores null and the field itself stays null.
     */
    public String getGoodsDesc() {
        return goodsDesc == null ? "" : goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getSaleMan() {
        return saleMan;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

    /**
     * The three decimal spares, unlike the receivable totals, start null and have no default.
     */
    public BigDecimal getDecimalSpare1() {
        return decimalSpare1;
    }

    public void setDecimalSpare1(BigDecimal decimalSpare1) {
        this.decimalSpare1 = decimalSpare1;
    }

    public BigDecimal getDecimalSpare2() {
        return decimalSpare2;
    }

    public void setDecimalSpare2(BigDecimal decimalSpare2) {
        this.decimalSpare2 = decimalSpare2;
    }

    public BigDecimal getDecimalSpare3() {
        return decimalSpare3;
    }

    public void setDecimalSpare3(BigDecimal decimalSpare3) {
        this.decimalSpare3 = decimalSpare3;
    }

    private long csmAddressId;
    private String csmAddress;
    private int goodsCount;
    private BigDecimal treceivables = new BigDecimal(0d);
    private BigDecimal taccReceivable = new BigDecimal(0d);
    private int isInvoice;
    private int invStatus;
    private int isUrgent;
    private int urgeCount;
    private Date lastUrgeDt;
    private String orderCode;
    private String goodsDesc;
    private String remark;
    private int preOwnerId;
    private String preOwnerName;
    private String saleMan;
    private BigDecimal decimalSpare1;
    private BigDecimal decimalSpare2;
    private BigDecimal decimalSpare3;
    private String csmCode;

    private String csmName;
    private String csmPhone;
    /**
     * Chip counts are stored independently; nothing here ties their sum to goodsCount or the
     * detail lines.
     */
    private int recChipCount;//已收芯片数
    private int newChipCount;//待收芯片数
    private  int fromPlat;//1:H5, 2:IOS, 3:Android
    /**
     * An int that defaults to 0 and is only stored and returned here.
     */
    private  int limitDays;
    public int getLimitDays() {
        return limitDays;
    }

    public void setLimitDays(int limitDays) {
        this.limitDays = limitDays;
    }
    //标记订单打单状态
    private int orderFlag;
}
