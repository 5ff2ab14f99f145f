package com.syvorio.consulting;

import java.util.Date;

/**
 * 咨询单
 */
public class OrderAdvisoryInfo {

	/**
	 * 咨询单号
	 */
	private String advisoryCode;
	private String csmName;
	private String csmCode;
	/**
	 * 联系人
	 */
	private String contact;
	private String contactPhone;
	private String contactAddress;
	/**
	 * 客户所属机构名称
	 */
	private String csmOrgName;
	/**
	 * 咨询内容
	 */
	private String description;
	private Date createTime;
	/**
	 * 催单次数
	 */
	private int urgeCount;
	/**
	 * 1-未读
	 */
	private int isRead;

	public String getAdvisoryCode() {
		return advisoryCode;
	}

	public void setAdvisoryCode(String advisoryCode) {
		this.advisoryCode = advisoryCode;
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

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getCsmOrgName() {
		return csmOrgName;
	}

	public void setCsmOrgName(String csmOrgName) {
		this.csmOrgName = csmOrgName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public int getUrgeCount() {
		return urgeCount;
	}

	public void setUrgeCount(int urgeCount) {
		this.urgeCount = urgeCount;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
