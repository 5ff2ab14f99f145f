/*
 * Holds the data of one signed-for delivery order as a mutable bean: the csm fields, order codes,
 * times, bottle code lists, coupon and goods lists, and amounts kept as BigDecimal. Callers fill
 * it through setters and read it back through getters, and nearly all accessors pass values
 * through unchanged. A few getters shape their result instead: getCouponList creates and keeps an
 * empty list, getGoodsDesc and getLightBottleBackAbnormalInfoList substitute empty values for
 * null, and getBillCode derives a code from orderCode and preOrderCode. Several fields are
 * transient, so serializers that honour that modifier leave them out.
 */
package com.syvorio.module_base.entity;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @className: SignOrderInfo
 * @packageName: com.syvorio.module_base.entity
 * @description: 签收订单信息
 */
public class SignOrderInfo {

    public SignOrderInfo(CustomerInfo info) {
    }

    public SignOrderInfo() {

    }

    /**
     * Creates and stores an empty list on the first call when none is set, so items a caller adds
     * to the returned list stay in this object; after setCouponList(null) the next call creates a
     * fresh list again.
     */
    public List<CouponInfo> getCouponList() {
        if (couponList == null) {
            couponList = new ArrayList<>();
        }
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    /**
     * Null until getCouponList or setCouponList runs, so read it through the getter to avoid a
     * null.
     */
    private List<CouponInfo> couponList;
    /**
     * 送货地址
     */
    private String signUserAddress;

    private String remark;

    /**
     * A primitive boolean, so it reads false until setQrToXj is called.
     */
    private boolean qrToXj;

    private String signUserName;

    private String signUserIdNumber;

    private String signUrl;

    public String getSignUserAddress() {
        return signUserAddress;
    }

    public void setSignUserAddress(String signUserAddress) {
        this.signUserAddress = signUserAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isQrToXj() {
        return qrToXj;
    }

    public void setQrToXj(boolean qrToXj) {
        this.qrToXj = qrToXj;
    }

    public String getSignUserName() {
        return signUserName;
    }

    public void setSignUserName(String signUserName) {
        this.signUserName = signUserName;
    }

    public String getSignUserIdNumber() {
        return signUserIdNumber;
    }

    public void setSignUserIdNumber(String signUserIdNumber) {
        this.signUserIdNumber = signUserIdNumber;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    private Date dateTimeSpare2;

    public Date getDateTimeSpare2() {
        return dateTimeSpare2;
    }

    public void setDateTimeSpare2(Date dateTimeSpare2) {
        this.dateTimeSpare2 = dateTimeSpare2;
    }

    /**
     * 如果发送订单返回广瓶编码，需在接口提交此订单的时候追加上，在配送角页面，不做提示空瓶码操作
     */
    private List<String> recGPBMItems = new ArrayList<>();
    /**
     * Starts as an empty list, like recGPBMItems, so callers can add codes without a null check
     * unless a setter has stored null.
     */
    private List<String> sendGPBMItems = new ArrayList<>();

    /**
     * Returns the live list held in the field, so codes added through the result go straight into
     * this object.
     */
    public List<String> getRecGPBMItems() {
        return recGPBMItems;
    }

    public void setRecGPBMItems(List<String> recGPBMItems) {
        // Stores the caller's list itself, so later changes the caller makes to it show here; null
        // is accepted and is then returned by the getter.
        this.recGPBMItems = recGPBMItems;
    }

    public List<String> getSendGPBMItems() {
        return sendGPBMItems;
    }

    public void setSendGPBMItems(List<String> sendGPBMItems) {
        this.sendGPBMItems = sendGPBMItems;
    }

    /**
     * 发送商品信息集合
     */
    private List<OrderDetailInfo> detailList;

    /**
     * Returns null until setDetailList has run, unlike the list fields that start out empty.
     */
    public List<OrderDetailInfo> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderDetailInfo> detailList) {
        this.detailList = detailList;
    }

    /**
     * 回厂气
     */
    private BigDecimal relBackGas;
    /**
     * 普气
     */
    private BigDecimal generalGas;

    public BigDecimal getRelBackGas() {
        return relBackGas;
    }

    public void setRelBackGas(BigDecimal relBackGas) {
        this.relBackGas = relBackGas;
    }

    public BigDecimal getGeneralGas() {
        return generalGas;
    }

    public void setGeneralGas(BigDecimal generalGas) {
        this.generalGas = generalGas;
    }

    /**
     * 用户商城实际回归的应收款项(用户最终账面上看到的欠款)
     */
    private BigDecimal treceivables = new BigDecimal(0);

    /**
     * 订单最终物流状态上报时，需要上报的应收款项
     */
    private BigDecimal taccReceivable = new BigDecimal(0);

    /**
     * Both receivable amounts start at BigDecimal zero, so a fresh instance reports 0 rather than
     * null; the setters store whatever they are given, null included.
     */
    public BigDecimal getTreceivables() {
        return treceivables;
    }

    public void setTreceivables(BigDecimal treceivables) {
        this.treceivables = treceivables;
    }

    public BigDecimal getTaccReceivable() {
        return taccReceivable;
    }

    public void setTaccReceivable(BigDecimal taccReceivable) {
        this.taccReceivable = taccReceivable;
    }

    /**
     * 商城ID
     */
    private long csmId;
    private String csmCode;

    public long getCsmId() {
        return csmId;
    }

    public void setCsmId(long csmId) {
        this.csmId = csmId;
    }

    /**
     * 上报商城名称
     */
    private String csmName;
    /**
     * 上报商城类型
     */
    private int csmType;
    /**
     * 上报商城电话
     */
    private String csmRgPhone;
    /**
     * 上报商城地址ID
     */
    private long csmAddressId;
    /**
     * 上报商城地址
     */
    private String csmRgAddress;
    /**
     * 保险开始时间
     */
    private Date insureStartDt;
    /**
     * 保险结束时间
     */
    private Date insureEndDt;
    /**
     * 电梯楼层
     */
    private int csmFloor;

    /**
     * The coordinates are kept as strings and are neither parsed nor range-checked in this class.
     */
    private String lon;
    private String lat;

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

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public String getCsmRgPhone() {
        return csmRgPhone;
    }

    public void setCsmRgPhone(String csmRgPhone) {
        this.csmRgPhone = csmRgPhone;
    }

    public long getCsmAddressId() {
        return csmAddressId;
    }

    public void setCsmAddressId(long csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public String getCsmRgAddress() {
        return csmRgAddress;
    }

    public void setCsmRgAddress(String csmRgAddress) {
        this.csmRgAddress = csmRgAddress;
    }

    /**
     * The two insurance dates are set independently, so this class enforces no order between start
     * and end.
     */
    public Date getInsureStartDt() {
        return insureStartDt;
    }

    public void setInsureStartDt(Date insureStartDt) {
        this.insureStartDt = insureStartDt;
    }

    public Date getInsureEndDt() {
        return insureEndDt;
    }

    public void setInsureEndDt(Date insureEndDt) {
        this.insureEndDt = insureEndDt;
    }

    public int getCsmFloor() {
        return csmFloor;
    }

    public void setCsmFloor(int csmFloor) {
        this.csmFloor = csmFloor;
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

    /**
     * orgId, orgName, orgSNNo, corpCode, corpSN and userCode are transient, so a copy rebuilt by a
     * serializer that honours that modifier holds their default values.
     */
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

    public String getOrgSNNo() {
        return orgSNNo;
    }

    public void setOrgSNNo(String orgSNNo) {
        this.orgSNNo = orgSNNo;
    }

    /**
     * 机构ID
     */
    private transient int orgId;
    /**
     * 机构名称
     */
    private transient String orgName;
    /**
     * 机构代号
     */
    private transient String orgSNNo;
    /**
     * 机构编码
     */
    private transient String corpCode;
    /**
     * 机构序号
     */
    private transient int corpSN;

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public int getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    /**
     * 创建人ID
     */
    private int userId;
    /**
     * Unlike userId, userCode is transient and is left out by serializers that honour the
     * modifier.
     */
    private transient String userCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * 创建人名称
     */
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 创建时间
     */
    private Date t;

    public Date getT() {
        return t;
    }

    public void setT(Date t) {
        this.t = t;
    }

    /**
     * 流转单据编码
     */
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * 签收时间
     */
    private Date signDt;

    public Date getSignDt() {
        return signDt;
    }

    public void setSignDt(Date signDt) {
        this.signDt = signDt;
    }

    /**
     * 上报
     */
    private List<String> recItems = new ArrayList<>();

    /**
     * recItems and senItems start as empty lists, so their getters return a non-null list until a
     * setter stores null.
     */
    public List<String> getRecItems() {
        return recItems;
    }

    public void setRecItems(List<String> recItems) {
        this.recItems = recItems;
    }

    /**
     * 上报
     */
    private List<String> senItems = new ArrayList<>();

    public List<String> getSenItems() {
        return senItems;
    }

    public void setSenItems(List<String> senItems) {
        this.senItems = senItems;
    }

    /**
     * 支付状态（默认0未支付；1：已支付）
     */
    private int payStatus;

    /**
     * payStatus, isPickUp, paymentMethod and orderFlag are plain ints with no range check, so
     * values outside their listed codes are stored as given and an unset field reads 0.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * 是否自提1是，0不是
     */
    private int isPickUp;

    public int getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(int isPickUp) {
        this.isPickUp = isPickUp;
    }

    /**
     * 付款方式
     */
    private int paymentMethod;

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * 订单商品描述
     */
    private String goodsDesc;

    public String getGoodsDesc() {
        // Turns a null description into an empty string so callers can compare or append without a
        // null check; the field itself stays null.
        return goodsDesc == null ? "" : goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * 0不回执 1 回执 2 已回执
     */
    private int orderFlag;

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * 签回时间
     */
    private Date transactTime;

    public Date getTransactTime() {
        return transactTime;
    }

    public void setTransactTime(Date transactTime) {
        this.transactTime = transactTime;
    }

    /**
     * 预约单据编码
     */
    private String preOrderCode;

    public String getPreOrderCode() {
        return preOrderCode;
    }

    public void setPreOrderCode(String preOrderCode) {
        this.preOrderCode = preOrderCode;
    }

    private int limitDays;

    public int getLimitDays() {
        return limitDays;
    }

    public void setLimitDays(int limitDays) {
        this.limitDays = limitDays;
    }

    /**
     * 是否需要检查瓶子，1检查，0不检查
     */
    private int checkOption;

    public int getCheckOption() {
        return checkOption;
    }

    public void setCheckOption(int checkOption) {
        this.checkOption = checkOption;
    }

    /**
     * 轻瓶回收异常集合
     */
    private List<BottleBackAbnormalInfo> lightBottleBackAbnormalInfoList;

    /**
     * Returns a new empty list when the field is null but does not store it, so items added to
     * that returned list are lost; pass a list to the setter to keep it.
     */
    public List<BottleBackAbnormalInfo> getLightBottleBackAbnormalInfoList() {
        return lightBottleBackAbnormalInfoList == null ? new ArrayList<BottleBackAbnormalInfo>() : lightBottleBackAbnormalInfoList;
    }

    public void setLightBottleBackAbnormalInfoList(List<BottleBackAbnormalInfo> lightBottleBackAbnormalInfoList) {
        this.lightBottleBackAbnormalInfoList = lightBottleBackAbnormalInfoList;
    }


    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    private transient String billCode;

    /**
     * 优先返回流转单据编码，其次预约单据编码，均为空时返回空串
     */
    public String getBillCode() {
        // TextUtils.isEmpty treats null and "" alike, so an empty orderCode falls through to
        // preOrderCode: orderCode null with preOrderCode "P01" gives "P01", while a non-empty
        // orderCode such as "A1" wins whatever preOrderCode holds.
        if (!TextUtils.isEmpty(getOrderCode())) {
            return getOrderCode();
        } else if (!TextUtils.isEmpty(getPreOrderCode())) {
            return getPreOrderCode();
        }
        return "";
    }
}
