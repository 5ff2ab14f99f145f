/*
 * Carries one inspection unit's details: what is checked, contact data, address, work-order number
 * and linked inspection-point id, plus the plan-detail key and work-order location strings. Most
 * accessors pass values through untouched, but the three work-order location fields turn null into
 * an empty string on both write and read, so their getters never return null.
 */
package com.syvorio.module_security_check.entity;

public class SecurityCheckCsmInfo {
	private int checkType;		//安检单元对象类型
	private long csmId;			//安检单元对象id
	private String csmCode;		//安检单元对象编号
	private String csmName;		//安检单元对象名称
	private String csmPhone;	//安检单元联系电话
	private String csmAddress;	//安检单元安检地址、搜索关键字
	private String orderCode; 	//安检单元工单号
	private long csmAddressId;   //安检点id
	private int csmType;

	/**
	 * Starts at -1 instead of Java's default 0, so an instance whose plan-detail id was never set
	 * carries -1.
	 */
	private int gasCheckPlanDetailId = -1;   // 安检详情的主键id

	// 适用于工单的安检点关联的搜索关键字
	private String csmAddressOrgSNNo;  //计量点岸名
	private String orderLon; 	//经度
	private String orderLat;	//纬度
	private String orderCsmAddress;		//安检地址

	public int getCheckType() {
		return checkType;
	}
	public void setCheckType(int checkType) {
		this.checkType = checkType;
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
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public long getCsmAddressId() {
		return csmAddressId;
	}
	public void setCsmAddressId(long csmAddressId) {
		this.csmAddressId = csmAddressId;
	}
	public int getCsmType() {
		return csmType;
	}
	public void setCsmType(int csmType) {
		this.csmType = csmType;
	}

	public int getGasCheckPlanDetailId() {
		return gasCheckPlanDetailId;
	}

	public void setGasCheckPlanDetailId(int gasCheckPlanDetailId) {
		this.gasCheckPlanDetailId = gasCheckPlanDetailId;
	}

	public String getCsmAddressOrgSNNo() {
		return csmAddressOrgSNNo;
	}

	public void setCsmAddressOrgSNNo(String csmAddressOrgSNNo) {
		this.csmAddressOrgSNNo = csmAddressOrgSNNo;
	}

	public String getOrderLon() {
		// Checking on read as well as on write covers the field's initial null, since a fresh
		// instance never passed through the setter; an unset longitude therefore reads as an empty
		// string.
		return null==this.orderLon?"":this.orderLon;
	}

	public void setOrderLon(String orderLon) {
		// Storing "" for null keeps the field non-null after any setter call; setOrderLat and
		// setOrderCsmAddress follow the same rule.
		this.orderLon = null==orderLon?"":orderLon;
	}

	public String getOrderLat() {
		return null==this.orderLat?"":this.orderLat;
	}

	public void setOrderLat(String orderLat) {
		this.orderLat = null==orderLat?"":orderLat;
	}

	public String getOrderCsmAddress() {
		return null==this.orderCsmAddress?"":this.orderCsmAddress;
	}

	public void setOrderCsmAddress(String orderCsmAddress) {
		this.orderCsmAddress = null==orderCsmAddress?"":orderCsmAddress;
	}

}
