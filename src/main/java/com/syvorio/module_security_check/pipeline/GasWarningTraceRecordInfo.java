/*
 * Holds one handling record for a gas warning as a JavaBean whose getters and setters pass values
 * through unchanged: its id, handling time, handling text, warning bill code and handling status.
 * It inherits whatever BaseEntity declares. ChannelGasCheckBillInfo carries a list of these
 * records in traceRecordList.
 */
package com.syvorio.module_security_check.pipeline;

import com.syvorio.module_base.entity.BaseEntity;

import java.util.Date;

public class GasWarningTraceRecordInfo extends BaseEntity {
    private long recordId;//处理记录Id；
    private Date operateDt;//处理时间；
    private String remark;//处理内容；
    private String traceCode;//告警单编码；
    /**
     * Stored as a raw int with no values defined here.
     */
    private int repairStatus;//处理状态

    public int getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(int repairStatus) {
        this.repairStatus = repairStatus;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public Date getOperateDt() {
        return operateDt;
    }

    public void setOperateDt(Date operateDt) {
        this.operateDt = operateDt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
