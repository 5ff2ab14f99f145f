/*
 * Holds one order bill as a mutable bean: customer, address, goods, amounts, invoice and urgency
 * flags, handling, status, courier, chips, gas, signing and review data, each behind a plain
 * getter and setter. Every setter stores its argument as given, with no range check and no update
 * to any related field, so counts, totals, names and statuses stay independent. getSignDt is the
 * one getter that changes what it returns: it gives DLHDateUtils.MIN_DATE in place of an unset
 * sign date. Amount fields start at BigDecimal zero, int codes at 0, and dates, strings and the
 * detail list at null.
 */
package com.syvorio.module_order.entity;

import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.utils.DLHDateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 单据信息
 */
public class OrderBillInfo {

    /** 货品Id */
    private int goodsId;
    /**
     * Returns 0 when never set, since the field is a primitive with no initializer.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /** 订单编号 */
    private String orderCode;
    /**
     * Returns null until setOrderCode is called; the setter keeps any string, empty or null
     * included, without trimming or format checks.
     */
    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /** 机构（所属分公司）编号 */
    private String corpCode;
    public String getCorpCode() {
        return corpCode;
    }
    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    /** 机构（所属分公司）下单序列号 */
    private int corpSN;
    /**
     * corpSN is kept apart from corpCode and nothing here builds one from the other, so changing
     * the branch code leaves the sequence number as it was.
     */
    public int getCorpSN() { return corpSN; }
    public void setCorpSN(int corpSN) { this.corpSN = corpSN; }

    /** 下单平台 */
    private int fromPlat;
    public int getFromPlat() { return fromPlat; }
    public void setFromPlat(int fromPlat) { this.fromPlat = fromPlat; }

    /** 业务网点 id */
    private int orgId;
    /**
     * orgId and orgName are separate fields; setting the id does not look up or change the name.
     */
    public int getOrgId() {
        return orgId;
    }
    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    /** 业务网点名称 */
    private String orgName;
    public String getOrgName() {
        return orgName;
    }
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /** 客户 ID */
    private long csmId;
    /**
     * Customer and address ids are long, unlike the int ids used for goods, outlet, handler and
     * courier, so they can hold values above 2147483647.
     */
    public long getCsmId() {
        return csmId;
    }
    public void setCsmId(long csmId) {
        this.csmId = csmId;
    }

    /** 客户部分名称 */
    private String csmName;
    public String getCsmName() {
        return csmName;
    }
    public void setCsmName(String csmName) {
        this.csmName = csmName;
    }

    /** 下单客户手机号 */
    private String csmPhone;
    public String getCsmPhone()
    {
        return csmPhone;
    }
    public void setCsmPhone(String csmPhone)
    {
        this.csmPhone = csmPhone;
    }

    /** 联系人电话 */
    private String contactPhone;
    /**
     * Each phone setter touches only its own field, so contactPhone stays null unless set, even
     * when csmPhone is known.
     */
    public String getContactPhone(){return contactPhone;}
    public void setContactPhone(String contactPhone) {this.contactPhone = contactPhone;}

    /** 联系人 */
    private String contact;
    public String getContact() {
        return contact;
    }
    public void setContact(String contact) {
        this.contact = contact;
    }

    //================客户地址================
    /** 客户收（寄）地址 ID */
    private long csmAddressId;
    public long getCsmAddressId() {
        return csmAddressId;
    }
    public void setCsmAddressId(long csmAddressId) {
        this.csmAddressId = csmAddressId;
    }
    /** 客户收（寄）地址 */
    private String csmAddress;
    /**
     * csmAddress is free text kept apart from csmAddressId; neither setter updates the other.
     */
    public String getCsmAddress() {
        return csmAddress;
    }
    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }
    /** 客户性质 */
    private int csmType;
    /**
     * Defaults to 0 and takes any int; RecordFiltrateInfo carries a csmType filter of the same int
     * type.
     */
    public int getCsmType() {
        return csmType;
    }
    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    //================货品信息================
    /** 货品描述 */
    private String goodsDesc;
    public String getGoodsDesc() {
        return goodsDesc;
    }
    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
    /** 货品数量 */
    private int goodsCount;
    public int getGoodsCount() {
        return goodsCount;
    }
    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    //================支付、开票================
    /** 总应收账款 */
    private BigDecimal treceivables = new BigDecimal(0.0);
    /**
     * Starts as BigDecimal zero, so a fresh bill returns 0 rather than null; the setter keeps its
     * argument as given, so after setTreceivables(null) this getter returns null.
     */
    public BigDecimal getTreceivables() {
        return treceivables;
    }
    public void setTreceivables(BigDecimal treceivables) {
        this.treceivables = treceivables;
    }

    /** 本次应收金额 */
    private BigDecimal taccReceivable = new BigDecimal(0.0);
    /**
     * Set independently of treceivables; no check keeps this amount within the total, so 50
     * against a total of 30 is stored as is.
     */
    public BigDecimal getTaccReceivable() {
        return taccReceivable;
    }
    public void setTaccReceivable(BigDecimal taccReceivable) {
        this.taccReceivable = taccReceivable;
    }
    /** 是否要发票：0 否 1 是*/
    private int isInvoice;
    /**
     * An unset bill reads 0, meaning no invoice; the setter accepts any int, not only 0 and 1.
     */
    public int getIsInvoice() {
        return isInvoice;
    }
    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }
    /** 发票状态：0 不需要开票 1 未开票 2 已开票 3 已邮寄 */
    private int invStatus;
    /**
     * Kept apart from isInvoice: setting isInvoice to 1 leaves invStatus at 0, the
     * no-invoice-needed state, until it is set too.
     */
    public int getInvStatus() {
        return invStatus;
    }
    public void setInvStatus(int invStatus) {
        this.invStatus = invStatus;
    }

    //================加急================
    /** 是否加急单 0 否 1 是 */
    private int isUrgent;
    public int getIsUrgent() {
        return isUrgent;
    }
    public void setIsUrgent(int isUrgent) {
        this.isUrgent = isUrgent;
    }
    /** 催单次数 */
    private int urgeCount;
    /**
     * urgeCount and lastUrgeDt are updated separately; raising the count does not stamp the date,
     * which keeps its old value, or null, until setLastUrgeDt is called.
     */
    public int getUrgeCount() {
        return urgeCount;
    }
    public void setUrgeCount(int urgeCount) {
        this.urgeCount = urgeCount;
    }
    /** 最后催单日期 */
    private Date lastUrgeDt;
    public Date getLastUrgeDt() {
        return lastUrgeDt;
    }
    public void setLastUrgeDt(Date lastUrgeDt) {
        this.lastUrgeDt = lastUrgeDt;
    }

    //================经手信息================
    /** 经手人ID */
    private int transactId;
    /**
     * transactId and transactor are set separately, so the name is not looked up from the id.
     */
    public int getTransactId() {
        return transactId;
    }
    public void setTransactId(int transactId) {
        this.transactId = transactId;
    }
    /** 经手人名称 */
    private String transactor;
    public String getTransactor() {
        return transactor;
    }
    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }
    /** 经手日期 */
    private Date transactDt;
    /**
     * transactDt and transactTime are separate Date fields; neither setter derives or truncates
     * the other, so the two can disagree.
     */
    public Date getTransactDt(){
        return transactDt;
    }
    public void setTransactDt(Date transactDt){
        this.transactDt = transactDt;
    }
    /** 经手时间 */
    private Date transactTime;
    public Date getTransactTime(){
        return transactTime;
    }
    public void setTransactTime(Date transactTime){
        this.transactTime = transactTime;
    }

    //================订单状态================
    /** 订单状态：0 新加单 1 未处理 2 已处理-待分配 3 已分配-待交件 4 已交件-待出仓 5 已出仓-待核对 6 已核对-已转网点 7 本地已签收 8 已签收 9 异常单 10 服务单 11 已回寄 */
    private int orderStatus;
    /**
     * A new bill reads 0, the new-order state; the setter takes any int, so values outside 0 to 11
     * are stored unchanged.
     */
    public int getOrderStatus() {
        return orderStatus;
    }
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    //================创建时间================
    /** 创建人账号（可能为空） */
    private String createUser;
    public String getCreateUser() {
        return createUser;
    }
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
    /** 创建时间（可能为空） */
    private Date createTime;
    public Date getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    /** 修改人账号（可能为空） */
    private String modifyUser;
    public String getModifyUser() {
        return modifyUser;
    }
    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }
    /** 修改时间（可能为空） */
    private Date modifyTime;
    public Date getModifyTime() {
        return modifyTime;
    }
    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
    /** 备注 */
    private String remark;
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * 序号
     */
    private String orgSNNo;
    public String getOrgSNNo() {
        return orgSNNo;
    }
    public void setOrgSNNo(String orgSNNo) {
        this.orgSNNo = orgSNNo;
    }

    /**
     * No check ties this to transactTime, so an end earlier than transactTime is stored unchanged.
     */
    private Date transactTimeEnd;
    public Date getTransactTimeEnd() {
        return transactTimeEnd;
    }

    public void setTransactTimeEnd(Date transactTimeEnd) {
        this.transactTimeEnd = transactTimeEnd;
    }

    /** 客户编号 */
    private String csmCode;
    public String getCsmCode() {
        return csmCode;
    }
    public void setCsmCode(String csmCode) {
        this.csmCode = csmCode;
    }

    // ================快递员信息================
    /** 快递员编号 */
    private String ownerCode;
    public String getOwnerCode() {
        return ownerCode;
    }
    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }
    /** 快递员名称 */
    private String ownerName;
    public String getOwnerName() {
        return ownerName;
    }
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
    private int payStatus;
    public int getPayStatus() {
        return payStatus;
    }
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /** 快递员编号 */
    private int ownerId;
    /**
     * ownerId is an int kept apart from the string ownerCode; setting one does not update the
     * other.
     */
    public int getOwnerId() {
        return ownerId;
    }
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * recChipIDS is one string and recChipCount a separate int; neither setter parses or counts
     * the other, so the count reflects only what was last passed to setRecChipCount.
     */
    private String recChipIDS;
    public String getRecChipIDS() {
        return recChipIDS;
    }
    public void setRecChipIDS(String recChipIDS) {
        this.recChipIDS = recChipIDS;
    }

    /**
     * Same pairing as the recovered chips: newChipCount is not derived from this string.
     */
    private String newChipIDS;
    public String getNewChipIDS() {
        return newChipIDS;
    }
    public void setNewChipIDS(String newChipIDS) {
        this.newChipIDS = newChipIDS;
    }

    private int recChipCount;
    public int getRecChipCount() {
        return recChipCount;
    }
    public void setRecChipCount(int recChipCount) {
        this.recChipCount = recChipCount;
    }

    private int newChipCount;
    public int getNewChipCount() {
        return newChipCount;
    }
    public void setNewChipCount(int newChipCount) {
        this.newChipCount = newChipCount;
    }

    /** 签收日期 */
    private Date signDt;
    /**
     * Returns DLHDateUtils.MIN_DATE instead of null when no sign date is stored, so a null test on
     * the result does not detect an unsigned bill; compare with MIN_DATE instead.
     */
    public Date getSignDt() {
        return signDt != null ? signDt : DLHDateUtils.MIN_DATE;
    }
    /**
     * Stores null as given; the substitution happens only on read, so the field itself stays null.
     */
    public void setSignDt(Date signDt) {
        this.signDt = signDt;
    }

    /** 签收时间起始范围 */
    private Date signTime;
    public Date getSignTime() {
        return signTime;
    }
    public void setSignTime(Date signTime) {
        this.signTime = signTime;
    }

    /** 签收时间截止范围 */
    private Date signTimeEnd;
    /**
     * signTime and signTimeEnd have no ordering check, so an end before the start is stored
     * unchanged.
     */
    public Date getSignTimeEnd() {
        return signTimeEnd;
    }
    public void setSignTimeEnd(Date signTimeEnd) {
        this.signTimeEnd = signTimeEnd;
    }

    /** 原快递员Id */
    private int preOwnerId;
    /**
     * preOwnerId and preOwnerName are set apart from ownerId and ownerName; changing the courier
     * does not copy the previous one into these fields.
     */
    public int getPreOwnerId(){
        return preOwnerId;
    }
    public void setPreOwnerId(int preOwnerId){
        this.preOwnerId = preOwnerId;
    }

    /** 原快递员名称 */
    private String preOwnerName;
    public String getPreOwnerName(){
        return preOwnerName;
    }
    public void setPreOwnerName(String preOwnerName){
        this.preOwnerName = preOwnerName;
    }

    private Date insureEndDt;
    public Date getInsureEndDt() {
        return insureEndDt;
    }
    public void setInsureEndDt(Date insureEndDt) {
        this.insureEndDt = insureEndDt;
    }

    /**
     * lon and lat are held as strings with no parsing or range check, so any text, empty included,
     * is kept as given.
     */
    private String lon;
    public String getLon() {
        return lon;
    }
    public void setLon(String lon) {
        this.lon = lon;
    }

    private String lat;
    public String getLat() {
        return lat;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }

    //--------------天然气信息-------------------------------
    /** 回气 */
    private BigDecimal relBackGas = new BigDecimal(0.0);
    /**
     * relBackGas and generalGas start at BigDecimal zero and are stored as given, null included;
     * no method here sums or compares them.
     */
    public BigDecimal getRelBackGas() {
        return relBackGas;
    }
    public void setRelBackGas(BigDecimal relBackGas) {
        this.relBackGas = relBackGas;
    }
    /** 可燃气 */
    private BigDecimal generalGas = new BigDecimal(0.0);
    public BigDecimal getGeneralGas() {
        return generalGas;
    }
    public void setGeneralGas(BigDecimal generalGas) {
        this.generalGas = generalGas;
    }
    /** 是否自提 */
    private int isPickUp;
    public int getIsPickUp() {
        return isPickUp;
    }
    public void setIsPickUp(int isPickUp) {
        this.isPickUp = isPickUp;
    }

    //--------------服务信息---------------------------------
    /** 图片文件名，格式：文件名1#文件名2#文件名3 */
    private String imageName;
    /**
     * Several file names share one string joined by '#', so a.jpg#b.jpg holds two; this class
     * neither splits nor joins the names.
     */
    public String getImageName() {
        return imageName;
    }
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
    /** 用户 ID */
    private int userId;
    public int getUserId(){
        return userId;
    }
    public void setUserId(int userId){
        this.userId = userId;
    }

    /** 货品名称 */
    private String goodsName;
    public String getGoodsName(){
        return goodsName;
    }
    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }

    /** 支付方式 */
    private int paymentMethod;
    /**
     * Stored as an int code with no range check; RecordFiltrateInfo filters on an int of the same
     * name, which also defaults to 0.
     */
    public int getPaymentMethod(){
        return paymentMethod;
    }
    public void setPaymentMethod(int paymentMethod){
        this.paymentMethod = paymentMethod;
    }

    /**
     * goodsPrice, goodsCount and treceivables are stored independently; nothing here multiplies
     * price by count, so price 10 and count 3 do not set a total of 30.
     */
    private BigDecimal goodsPrice = new BigDecimal(0.0);
    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }
    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /** 具备的资质 */
    private int orderFlag;
    /**
     * Same int code as orderFlag in PsCollectItemItem and RecordFiltrateInfo; here it defaults to
     * 0 and is stored unchecked.
     */
    public int getOrderFlag(){
        return orderFlag;
    }
    public void setOrderFlag(int orderFlag){
        this.orderFlag = orderFlag;
    }

    /** 累计消费的金额 */
    private int tRequiredScore;
    /**
     * The accessor names follow the field tRequiredScore literally, hence the lowercase t after
     * get and set.
     */
    public int gettRequiredScore(){
        return tRequiredScore;
    }
    public void settRequiredScore(int tRequiredScore){
        this.tRequiredScore = tRequiredScore;
    }

    private String saleMan;
    public String getSaleMan() {
        return saleMan;
    }
    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

    private String sfzh;
    public String getSfzh(){
        return sfzh;
    }
    public void setSfzh(String sfzh){
        this.sfzh = sfzh;
    }

    // 购买详单
    private List<OrderDetailInfo> detailList ;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * bill; it is null until setDetailList is called.
     */
    public List<OrderDetailInfo> getDetailList() {
        return detailList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setDetailList(List<OrderDetailInfo> detailList) {
        this.detailList = detailList;
    }

    /** 预约取回日期 */
    private Date appointmentDt;
    public Date getAppointmentDt() {
        return appointmentDt;
    }
    public void setAppointmentDt(Date appointmentDt) {
        this.appointmentDt = appointmentDt;
    }

    /** 本地订单审核状态  0 新加单-待核对 1 核对成功 2 核对失败*/
    private int reStatus;
    /**
     * Defaults to 0, the new and awaiting-check state; it is separate from orderStatus, so moving
     * one does not move the other.
     */
    public int getReStatus() {
        return reStatus;
    }
    public void setReStatus(int reStatus) {
        this.reStatus = reStatus;
    }

    /**
     * The spare fields follow the same pattern as the rest: ints default to 0, decimals to
     * BigDecimal zero and strings to null, with setters storing values unchecked.
     */
    private int intSpare1;
    public int getIntSpare1() {
        return intSpare1;
    }
    public void setIntSpare1(int intSpare1) {
        this.intSpare1 = intSpare1;
    }

    private int intSpare2;
    public int getIntSpare2() {
        return intSpare2;
    }
    public void setIntSpare2(int intSpare2) {
        this.intSpare2 = intSpare2;
    }

    private BigDecimal decimalSpare1 = new BigDecimal(0.0);
    public BigDecimal getDecimalSpare1() {
        return decimalSpare1;
    }
    public void setDecimalSpare1(BigDecimal decimalSpare1) {
        this.decimalSpare1 = decimalSpare1;
    }

    private BigDecimal decimalSpare2 = new BigDecimal(0.0);
    public BigDecimal getDecimalSpare2() {
        return decimalSpare2;
    }
    public void setDecimalSpare2(BigDecimal decimalSpare2) {
        this.decimalSpare2 = decimalSpare2;
    }

    private String strSpare1;
    public String getStrSpare1() {
        return strSpare1;
    }
    public void setStrSpare1(String strSpare1) {
        this.strSpare1 = strSpare1;
    }

    private String strSpare2;
    public String getStrSpare2() {
        return strSpare2;
    }
    public void setStrSpare2(String strSpare2) {
        this.strSpare2 = strSpare2;
    }

    /** 复核日期 */
    private Date reCheckDt;
    public Date getReCheckDt() {
        return reCheckDt;
    }
    public void setReCheckDt(Date reCheckDt) {
        this.reCheckDt = reCheckDt;
    }
    /** 复核人名称 */
    private String reCheckUserName;
    public String getReCheckUserName() {
        return reCheckUserName;
    }
    public void setReCheckUserName(String reCheckUserName) {
        this.reCheckUserName = reCheckUserName;
    }
    /** 复核人编号 */
    private String reCheckUserId;
    /**
     * reCheckUserId is a String while other person ids here, such as transactId and userId, are
     * int, so values cannot move between them without conversion.
     */
    public String getReCheckUserId() {
        return reCheckUserId;
    }
    public void setReCheckUserId(String reCheckUserId) {
        this.reCheckUserId = reCheckUserId;
    }

    private int intSpare3;
    public int getIntSpare3() {
        return intSpare3;
    }
    public void setIntSpare3(int intSpare3) {
        this.intSpare3 = intSpare3;
    }

    private int intSpare4;
    public int getIntSpare4() {
        return intSpare4;
    }
    public void setIntSpare4(int intSpare4) {
        this.intSpare4 = intSpare4;
    }
}
