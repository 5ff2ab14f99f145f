/*
 * Holds the result of one check: header values about the customer and the inspector, plus
 * billItemList with one GasCheckDetailItem per row. It is a plain bean with no logic. Two ids that
 * are int in GasCheckBillInfo, checkUserId and csmAddressId, are long here.
 */
package com.syvorio.module_security_check.entity;

import java.util.Date;
import java.util.List;

public class GasCheckDetail {

    private long checkId;
    private Date checkDt;
    private long checkUserId;
    private long csmId;
    private long csmAddressId;
    private String csmPhone;
    private int csmType;
    private String checkedIDS;
    private String warnItemIDS;
    private List<GasCheckDetailItem> billItemList;
    private String cmSignPict;
    private String imageName;
    private String remark;

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public Date getCheckDt() {
        return checkDt;
    }

    /**
     * Stores the Date reference without copying it.
     */
    public void setCheckDt(Date checkDt) {
        this.checkDt = checkDt;
    }

    public long getCheckUserId() {
        return checkUserId;
    }

    /**
     * Accepts the full long range; GasCheckBillInfo holds the same id as an int.
     */
    public void setCheckUserId(long checkUserId) {
        this.checkUserId = checkUserId;
    }

    public long getCsmId() {
        return csmId;
    }

    public void setCsmId(long csmId) {
        this.csmId = csmId;
    }

    public long getCsmAddressId() {
        return csmAddressId;
    }

    public void setCsmAddressId(long csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public String getCsmPhone() {
        return csmPhone;
    }

    public void setCsmPhone(String csmPhone) {
        this.csmPhone = csmPhone;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public String getCheckedIDS() {
        return checkedIDS;
    }

    public void setCheckedIDS(String checkedIDS) {
        this.checkedIDS = checkedIDS;
    }

    public String getWarnItemIDS() {
        return warnItemIDS;
    }

    /**
     * warnItemIDS is a raw String alongside checkedIDS; neither is parsed or cross-checked against
     * billItemList here.
     */
    public void setWarnItemIDS(String warnItemIDS) {
        this.warnItemIDS = warnItemIDS;
    }

    public List<GasCheckDetailItem> getBillItemList() {
        return billItemList;
    }

    /**
     * Keeps the given list object, so items a caller later adds or removes show through
     * getBillItemList; null is stored as is.
     */
    public void setBillItemList(List<GasCheckDetailItem> billItemList) {
        this.billItemList = billItemList;
    }

    public String getCmSignPict() {
        return cmSignPict;
    }

    public void setCmSignPict(String cmSignPict) {
        this.cmSignPict = cmSignPict;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
