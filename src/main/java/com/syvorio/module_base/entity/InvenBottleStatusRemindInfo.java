/*
 * Mutable record of one item's reported inventory status: its codes, the party it is attached to,
 * the organization and user that last reported it, event and audit times, and two 0/1 flags. Every
 * String getter and setter turns null into the empty string, so string reads never return null,
 * while the Date fields get no such handling and stay null until set. The int and long fields
 * default to 0, and no code here checks that the flag fields hold only 0 or 1.
 */
package com.syvorio.module_base.entity;

import java.util.Date;

public class InvenBottleStatusRemindInfo {

    /**
     * Primitive int, unlike the Integer corpSN in LoginUserInfo and DepositRgInfo, so an unset
     * value reads 0 and there is no null case.
     */
    private int corpSN;//gps库存提醒编号
    private String gpbm;//钢瓶编码
    private String xpbm;//芯片编码
    private int attachType;//挂靠类型
    /**
     * Primitive int, so a record with no attached party still reports 0 here, and attacherName
     * then reads as the empty string.
     */
    private int attacherId;//挂靠客户ID
    private String attacherName;//挂靠客户名称
    private int bottleStatus;//状态类型
    private int lastFillOrgId;//区域编号
    private int lastSendOrgId;//上报机构编号
    private String lastSendOrgName;//上报机构名称
    private String lastSendOrgSNNo;//上报机构
    private String lastSendUserName;//上报用户
    /**
     * Held as long while lastUpdateUserId just below is int, so moving a value between the two
     * needs a cast that drops the high bits of values above 2147483647.
     */
    private long lastSendUserId;//上报用户
    private int lastUpdateUserId;//上次更新状态用户编号
    /**
     * Both Date fields are stored and returned as the same object the caller supplied, not a copy,
     * so mutating a returned Date changes this record.
     */
    private Date happendTime;//上报日期
    private Date happendDt;//发生时间
    private String createUser;//创建人
    private Date createTime;//创建时间
    private String modifyUser;//修改人
    private Date modifyTime;//修改时间
    /**
     * Plain int, not boolean: the setter keeps any value, so after setIsFrozen(2) a test such as
     * getIsFrozen() == 1 is false while a nonzero test is true.
     */
    private int isFrozen;//是否冻结（0：否，1：是）
    private int isCanBack;//是否能回收（0：否，1：是）

    public int getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    /**
     * Returns the empty string both when the setter stored it in place of null and when the field
     * was never set, so callers can call length() or equals() on the result without a null check.
     */
    public String getGpbm() {
        return gpbm == null ? "" : gpbm;
    }

    public void setGpbm(String gpbm) {
        this.gpbm = gpbm == null ? "" : gpbm;
    }

    public String getXpbm() {
        return xpbm == null ? "" : xpbm;
    }

    public void setXpbm(String xpbm) {
        this.xpbm = xpbm == null ? "" : xpbm;
    }

    public int getAttachType() {
        return attachType;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public int getAttacherId() {
        return attacherId;
    }

    public void setAttacherId(int attacherId) {
        this.attacherId = attacherId;
    }

    public String getAttacherName() {
        return attacherName == null ? "" : attacherName;
    }

    public void setAttacherName(String attacherName) {
        this.attacherName = attacherName == null ? "" : attacherName;
    }

    public int getBottleStatus() {
        return bottleStatus;
    }

    public void setBottleStatus(int bottleStatus) {
        this.bottleStatus = bottleStatus;
    }

    public int getLastFillOrgId() {
        return lastFillOrgId;
    }

    public void setLastFillOrgId(int lastFillOrgId) {
        this.lastFillOrgId = lastFillOrgId;
    }

    public int getLastSendOrgId() {
        return lastSendOrgId;
    }

    public void setLastSendOrgId(int lastSendOrgId) {
        this.lastSendOrgId = lastSendOrgId;
    }

    public String getLastSendOrgName() {
        return lastSendOrgName == null ? "" : lastSendOrgName;
    }

    public void setLastSendOrgName(String lastSendOrgName) {
        this.lastSendOrgName = lastSendOrgName == null ? "" : lastSendOrgName;
    }

    public String getLastSendOrgSNNo() {
        return lastSendOrgSNNo == null ? "" : lastSendOrgSNNo;
    }

    public void setLastSendOrgSNNo(String lastSendOrgSNNo) {
        this.lastSendOrgSNNo = lastSendOrgSNNo == null ? "" : lastSendOrgSNNo;
    }

    public String getLastSendUserName() {
        return lastSendUserName == null ? "" : lastSendUserName;
    }

    public void setLastSendUserName(String lastSendUserName) {
        this.lastSendUserName = lastSendUserName == null ? "" : lastSendUserName;
    }

    public long getLastSendUserId() {
        return lastSendUserId;
    }

    public void setLastSendUserId(long lastSendUserId) {
        this.lastSendUserId = lastSendUserId;
    }

    public int getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public void setLastUpdateUserId(int lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public Date getHappendTime() {
        return happendTime;
    }

    public void setHappendTime(Date happendTime) {
        this.happendTime = happendTime;
    }

    public Date getHappendDt() {
        return happendDt;
    }

    public void setHappendDt(Date happendDt) {
        this.happendDt = happendDt;
    }

    public String getCreateUser() {
        return createUser == null ? "" : createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser == null ? "" : createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getModifyUser() {
        return modifyUser == null ? "" : modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser == null ? "" : modifyUser;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getIsFrozen() {
        return isFrozen;
    }

    public void setIsFrozen(int isFrozen) {
        this.isFrozen = isFrozen;
    }

    public int getIsCanBack() {
        return isCanBack;
    }

    public void setIsCanBack(int isCanBack) {
        this.isCanBack = isCanBack;
    }
}
