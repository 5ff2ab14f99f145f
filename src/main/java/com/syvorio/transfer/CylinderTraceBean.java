/*
 * Holds one step in a gas cylinder's chip trace (filing, filling, transfer, home delivery, empty
 * return, or sending out for and returning from inspection) and renders it as display text.
 * Callers fill the fields through the setters. The static getTraceStr then branches on
 * chipTraceType and appends a fixed block of "label:value" lines, formatting happendTime with
 * DLHDateUtils.date2Str. Types 3, 4 and 5 share one transfer layout. Types 6 and 7 print the same
 * delivery fields under different headings.
 */
package com.syvorio.transfer;

import com.syvorio.module_base.utils.DLHDateUtils;

import java.util.Date;

/**
 * 钢瓶轨迹类，汇总建档、充装、配送、回收，此 ChipId 的操作
 */
public class CylinderTraceBean {
  /**
   * 公司编码
   */
  private String corpCode;

  /**
   * 轨迹类型 1 建档 2 充装 3、4、5 调拨 6 重瓶入户 7 空瓶收回 8 送检 9 检回
   */
  private int chipTraceType;

  /**
   * 操作点位名称（调拨时为调出点位）
   */
  private String orgName;

  /**
   * 调拨时，调入点位
   */
  private String inOrgName;

  /**
   * 调拨时，调拨车牌
   */
  private String truckCode;

  /**
   * 操作人名称
   */
  private String ownerName;

  /**
   * 操作时间
   */
  private Date happendTime;

  /**
   * 气瓶ID 和条码的映射
   */
  private String chipIDS;

  /**
   * 气瓶 ID 和钢瓶条码的映射
   */
  private String gpbmIDS;

  /**
   * 配送时,订单编号
   */
  private String orderCode;

  /**
   * 配送时,纬度
   */
  private String lat;

  /**
   * 配送时,经度
   */
  private String lng;

  /**
   * 配送时.客户姓名
   */
  private String csmName;

  /**
   * 配送时.客户电话
   */
  private String csmPhone;

  /**
   * 配送时.客户地址
   */
  private String csmAddress;

  /**
   * 轨迹类型名称
   */
  private String chipTraceTypeName;

  /**
   * 芯片编码
   */
  private String xpbm;

  /**
   * 钢瓶编码
   */
  private String gpbm;

  public String getXpbm() {
    return xpbm;
  }

  public void setXpbm(String xpbm) {
    this.xpbm = xpbm;
  }

  public String getChipTraceTypeName() {
    return chipTraceTypeName;
  }

  public void setChipTraceTypeName(String chipTraceTypeName) {
    this.chipTraceTypeName = chipTraceTypeName;
  }

  public String getCsmName() {
    return csmName;
  }

  public String getGpbm() {
    return gpbm;
  }

  public void setGpbm(String gpbm) {
    this.gpbm = gpbm;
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

  public String getCorpCode() {
    return corpCode;
  }

  public void setCorpCode(String corpCode) {
    this.corpCode = corpCode;
  }

  public String getOrderCode() {
    return orderCode;
  }

  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  public String getLat() {
    return lat;
  }

  public void setLat(String lat) {
    this.lat = lat;
  }

  public String getLng() {
    return lng;
  }

  public void setLng(String lng) {
    this.lng = lng;
  }

  /**
   * chipTraceType is the only field getTraceStr branches on. Values 1 to 9 each select a block of
   * lines, and any other value yields an empty string.
   */
  public int getChipTraceType() {
    return chipTraceType;
  }

  public void setChipTraceType(int chipTraceType) {
    this.chipTraceType = chipTraceType;
  }

  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  public String getInOrgName() {
    return inOrgName;
  }

  public void setInOrgName(String inOrgName) {
    this.inOrgName = inOrgName;
  }

  public String getTruckCode() {
    return truckCode;
  }

  public void setTruckCode(String truckCode) {
    this.truckCode = truckCode;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public void setOwnerName(String ownerName) {
    this.ownerName = ownerName;
  }

  /**
   * getTraceStr reads the happendTime field directly instead of calling this getter, so overriding
   * the getter would not change the printed time.
   */
  public Date getHappendTime() {
    return happendTime;
  }

  public void setHappendTime(Date happendTime) {
    this.happendTime = happendTime;
  }

  /**
   * chipIDS and gpbmIDS are not read by getTraceStr and never appear in the trace text.
   */
  public String getChipIDS() {
    return chipIDS;
  }

  public void setChipIDS(String chipIDS) {
    this.chipIDS = chipIDS;
  }

  public String getGpbmIDS() {
    return gpbmIDS;
  }

  public void setGpbmIDS(String gpbmIDS) {
    this.gpbmIDS = gpbmIDS;
  }

  /**
   * A null bean gives "". A bean whose type matches no branch, such as 0 or 10, also gives "",
   * because nothing is appended.
   */
  public static String getTraceStr(CylinderTraceBean cylinderTraceBean) {
    if (cylinderTraceBean == null) {
      return "";
    }
    StringBuilder trace = new StringBuilder();
    // Any exception thrown by the formatting or by date2Str is swallowed. The result is then
    // whatever lines were appended before the failure, so a failure on a block's first line
    // returns "".
    try {
      if (cylinderTraceBean.getChipTraceType() == 1) {
        // String.format renders a null argument as "null". A bean with no orgName therefore prints
        // "建档站点:null" rather than an empty value.
        trace.append(String.format("%s%s\n", "钢瓶建档:", DLHDateUtils.date2Str(
            cylinderTraceBean.happendTime, "yyyy-MM-dd HH:mm:ss")));
        trace.append(String.format("%s%s\n", "建档站点:", cylinderTraceBean.getOrgName()));
        trace.append(String.format("%s%s\n", "建档人:", cylinderTraceBean.getOwnerName()));
      } else if (cylinderTraceBean.getChipTraceType() == 2) {
        trace.append(String.format("%s%s\n", "钢瓶充装:", DLHDateUtils.date2Str(
            cylinderTraceBean.happendTime, "yyyy-MM-dd HH:mm:ss")));
        trace.append(String.format("%s%s\n", "充装站点:", cylinderTraceBean.getOrgName()));
        // In the filling block, ownerName is printed under the station-position label, not under
        // an operator label.
        trace.append(String.format("%s%s\n", "充装工位:", cylinderTraceBean.getOwnerName()));
      } else if (cylinderTraceBean.getChipTraceType() == 5
          || cylinderTraceBean.getChipTraceType() == 4
          || cylinderTraceBean.getChipTraceType() == 3) {
        trace.append(String.format("%s%s\n", "钢瓶调拨:", DLHDateUtils.date2Str(
            cylinderTraceBean.happendTime, "yyyy-MM-dd HH:mm:ss")));
        // The route joins the source and destination points with an arrow. For example, orgName
        // "A" and inOrgName "B" give "调拨路线:A-->B".
        trace.append(
            String.format(
                "%s%s-->%s\n", "调拨路线:", cylinderTraceBean.getOrgName(),
                cylinderTraceBean.getInOrgName()
            )
        );
        trace.append(String.format("%s%s\n", "调拨车辆:", cylinderTraceBean.getTruckCode()));
        trace.append(String.format("%s%s\n", "扫瓶人:", cylinderTraceBean.getOwnerName()));
      } else if (cylinderTraceBean.getChipTraceType() == 6) {
        trace.append(String.format("%s%s\n", "重瓶入户:", DLHDateUtils.date2Str(
            cylinderTraceBean.happendTime, "yyyy-MM-dd HH:mm:ss")));
        trace.append(String.format("%s%s\n", "配送门店:", cylinderTraceBean.getOrgName()));
        trace.append(String.format("%s%s\n", "配送工:", cylinderTraceBean.getOwnerName()));
        trace.append(String.format("%s%s\n", "订单号:", cylinderTraceBean.getOrderCode()));
        // Customer name and phone share one line, separated by a single space. If the phone is
        // null, the line ends in " null".
        trace.append(
            String.format("%s%s %s\n", "客户:", cylinderTraceBean.getCsmName(),
                cylinderTraceBean.getCsmPhone()
            )
        );
        trace.append(String.format("%s%s\n", "配送地址:", cylinderTraceBean.getCsmAddress()));
      } else if (cylinderTraceBean.getChipTraceType() == 7) {
        // Empty return prints the same six lines as heavy-cylinder delivery. Only the heading
        // label differs.
        trace.append(String.format("%s%s\n", "空瓶收回:", DLHDateUtils.date2Str(
            cylinderTraceBean.happendTime, "yyyy-MM-dd HH:mm:ss")));
        trace.append(String.format("%s%s\n", "配送门店:", cylinderTraceBean.getOrgName()));
        trace.append(String.format("%s%s\n", "配送工:", cylinderTraceBean.getOwnerName()));
        trace.append(String.format("%s%s\n", "订单号:", cylinderTraceBean.getOrderCode()));
        trace.append(
            String.format("%s%s %s\n", "客户:", cylinderTraceBean.getCsmName(),
                cylinderTraceBean.getCsmPhone()
            )
        );
        trace.append(String.format("%s%s\n", "配送地址:", cylinderTraceBean.getCsmAddress()));
      } else if (cylinderTraceBean.getChipTraceType() == 8) {
        // Sending for inspection and returning from it print just two lines each: the time and the
        // station.
        trace.append(String.format("%s%s\n", "钢瓶送检:", DLHDateUtils.date2Str(
            cylinderTraceBean.happendTime, "yyyy-MM-dd HH:mm:ss")));
        trace.append(String.format("%s%s\n", "送检站点:", cylinderTraceBean.getOrgName()));
      } else if (cylinderTraceBean.getChipTraceType() == 9) {
        trace.append(String.format("%s%s\n", "钢瓶检回:", DLHDateUtils.date2Str(
            cylinderTraceBean.happendTime, "yyyy-MM-dd HH:mm:ss")));
        trace.append(String.format("%s%s\n", "检回站点:", cylinderTraceBean.getOrgName()));
      }
    } catch (Exception ex) {
    }
    // Every appended line ends in "\n", so a non-empty result always carries a trailing newline.
    return trace.toString();
  }
}
