package com.syvorio.module_owe_bottle.entity;

import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 客户欠瓶记录（欠瓶登记、回瓶、作废、报瓶）。
 * 派送签收登记欠瓶后也以此结构回传和作废记录。
 */
public class CsmUserGasRecordInfo {

    /** 记录ID */
    private int recordId;
    /** 操作员 */
    private Integer userId;
    private String userName;
    /** 操作员机构 */
    private Integer orgId;
    /** 客户 */
    private long csmId;
    private String csmCode;
    private int csmType;
    private String csmName;
    private String contactPhone;
    private String csmAddress;
    private long csmAddressId;
    /** 状态 1 欠瓶 2 已还 -1 作废 */
    private int status;
    /** 审核状态 1 未审核 2 已审核 */
    private int orgGasRecordStatus;
    /** 报瓶状态 1 未报瓶 2 已报瓶 */
    private int reportStatus;
    /** 欠瓶日期 */
    private Date startDt;
    /** 还瓶日期 */
    private Date endDt;
    /** 计划还瓶日期 */
    private Date planBackDt;
    /** 欠瓶总数 */
    private int totalCount;
    /** 登记后自动报瓶 */
    private boolean autoReport;
    /** 按件拆分记录 */
    private boolean single;
    /** 欠瓶明细 */
    private List<CsmUserGasDetailInfo> detailList = new ArrayList<>();
    /** 回收空瓶的异常信息 */
    private List<BottleBackAbnormalInfo> lightBottleBackAbnormalInfoList;
    /** 批量回瓶时是否选中（仅界面使用） */
    private boolean checked;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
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

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public String getCsmName() {
        return csmName;
    }

    public void setCsmName(String csmName) {
        this.csmName = csmName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCsmAddress() {
        return csmAddress;
    }

    public void setCsmAddress(String csmAddress) {
        this.csmAddress = csmAddress;
    }

    public long getCsmAddressId() {
        return csmAddressId;
    }

    public void setCsmAddressId(long csmAddressId) {
        this.csmAddressId = csmAddressId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrgGasRecordStatus() {
        return orgGasRecordStatus;
    }

    public void setOrgGasRecordStatus(int orgGasRecordStatus) {
        this.orgGasRecordStatus = orgGasRecordStatus;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public Date getStartDt() {
        return startDt;
    }

    public void setStartDt(Date startDt) {
        this.startDt = startDt;
    }

    public Date getEndDt() {
        return endDt;
    }

    public void setEndDt(Date endDt) {
        this.endDt = endDt;
    }

    public Date getPlanBackDt() {
        return planBackDt;
    }

    public void setPlanBackDt(Date planBackDt) {
        this.planBackDt = planBackDt;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isAutoReport() {
        return autoReport;
    }

    public void setAutoReport(boolean autoReport) {
        this.autoReport = autoReport;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public List<CsmUserGasDetailInfo> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<CsmUserGasDetailInfo> detailList) {
        this.detailList = detailList;
    }

    public List<BottleBackAbnormalInfo> getLightBottleBackAbnormalInfoList() {
        return lightBottleBackAbnormalInfoList;
    }

    public void setLightBottleBackAbnormalInfoList(List<BottleBackAbnormalInfo> lightBottleBackAbnormalInfoList) {
        this.lightBottleBackAbnormalInfoList = lightBottleBackAbnormalInfoList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
