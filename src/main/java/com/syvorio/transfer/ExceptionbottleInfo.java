/*
 * Plain data holder for one abnormal-cylinder record: its ids, exception code, type and status,
 * cylinder count, time range, store, acting user, audit fields, and a list of
 * ExceptionbottledetailInfo detail rows. The class has no logic beyond getters and setters. Each
 * setter stores exactly the value it is given, and each getter returns it unchanged. Nothing keeps
 * related fields such as happendDt, happendDtEnd and happendTime, or bottleNum and the detail
 * list, consistent with each other.
 */
package com.syvorio.transfer;

import java.util.Date;
import java.util.List;

public class ExceptionbottleInfo {
  /**
   * 主键
   */
  private long id;

  /**
   * 公司ID
   */
  private int corpSN;

  /**
   * 异常编码
   */
  private long exceptionCode;

  /**
   * 异常类型
   */
  private int exceptionType;

  /**
   * 异常状态
   */
  private int exceptionStatus;

  /**
   * 钢瓶数量
   */
  private int bottleNum;

  /**
   * 异常发生时间
   */
  private Date happendDt;

  /**
   * 异常发生结束时间
   */
  private Date happendDtEnd;

  /**
   * 异常发生时间
   */
  private String happendTime;

  /**
   * setInfoList stores the caller's list reference itself, and getInfoList hands back that same
   * reference. Changes a caller makes to the list are therefore seen through this object.
   */
  private List<ExceptionbottledetailInfo> infoList;

  /**
   * 门店ID
   */
  private int orgId;

  /**
   * 门店名
   */
  private String orgName;

  /**
   * 门店SN号
   */
  private String orgSNNo;

  /**
   * 调拨员id
   */
  private int happendUserId;

  /**
   * 调拨员姓名
   */
  private String happendUserName;

  /**
   * 创建时间
   */
  private Date createTime;

  /**
   * 创建人
   */
  private String createUser;

  /**
   * 修改时间
   */
  private Date modifyTime;

  /**
   * 修改人
   */
  private String modifyUser;

  public long getId() {
    return id;
  }

  /**
   * id is a primitive long, so a record whose id was never set reports 0 rather than null.
   */
  public void setId(long id) {
    this.id = id;
  }

  public int getCorpSN() {
    return corpSN;
  }

  public void setCorpSN(int corpSN) {
    this.corpSN = corpSN;
  }

  public long getExceptionCode() {
    return exceptionCode;
  }

  public void setExceptionCode(long exceptionCode) {
    this.exceptionCode = exceptionCode;
  }

  public int getExceptionType() {
    return exceptionType;
  }

  public void setExceptionType(int exceptionType) {
    this.exceptionType = exceptionType;
  }

  public int getExceptionStatus() {
    return exceptionStatus;
  }

  public void setExceptionStatus(int exceptionStatus) {
    this.exceptionStatus = exceptionStatus;
  }

  /**
   * bottleNum is set on its own and is not derived from infoList. A caller that changes the list
   * must update the count separately.
   */
  public int getBottleNum() {
    return bottleNum;
  }

  public void setBottleNum(int bottleNum) {
    this.bottleNum = bottleNum;
  }

  /**
   * happendDt and happendDtEnd bound the period of the exception, but this class does not check
   * that the end falls after the start.
   */
  public Date getHappendDt() {
    return happendDt;
  }

  public void setHappendDt(Date happendDt) {
    this.happendDt = happendDt;
  }

  public String getHappendTime() {
    return happendTime;
  }

  /**
   * happendTime is a text form kept apart from happendDt. This class never converts one into the
   * other, so both must be set if both are read.
   */
  public void setHappendTime(String happendTime) {
    this.happendTime = happendTime;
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

  public int getOrgId() {
    return orgId;
  }

  public void setOrgId(int orgId) {
    this.orgId = orgId;
  }

  public int getHappendUserId() {
    return happendUserId;
  }

  public void setHappendUserId(int happendUserId) {
    this.happendUserId = happendUserId;
  }

  public String getHappendUserName() {
    return happendUserName;
  }

  public void setHappendUserName(String happendUserName) {
    this.happendUserName = happendUserName;
  }

  public Date getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  public String getCreateUser() {
    return createUser;
  }

  public void setCreateUser(String createUser) {
    this.createUser = createUser;
  }

  public Date getModifyTime() {
    return modifyTime;
  }

  public void setModifyTime(Date modifyTime) {
    this.modifyTime = modifyTime;
  }

  public String getModifyUser() {
    return modifyUser;
  }

  public void setModifyUser(String modifyUser) {
    this.modifyUser = modifyUser;
  }

  public Date getHappendDtEnd() {
    return happendDtEnd;
  }

  public void setHappendDtEnd(Date happendDtEnd) {
    this.happendDtEnd = happendDtEnd;
  }

  /**
   * Returns null when setInfoList was never called, so readers must check before iterating.
   */
  public List<ExceptionbottledetailInfo> getInfoList() {
    return infoList;
  }

  public void setInfoList(List<ExceptionbottledetailInfo> infoList) {
    this.infoList = infoList;
  }
}
