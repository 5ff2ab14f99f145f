package com.syvorio.pipeline.entity;

import com.syvorio.module_security_check.pipeline.ChannelGasCheckPlanDetailInfo;

import java.util.Date;

/**
 * 管道报修单: the appointment fields plus when the fault happened and what is to be repaired.
 */
public class PipeRepairOrder extends ChannelGasCheckPlanDetailInfo {

    /**
     * 报修时间
     */
    private Date happendDt;
    /**
     * 报修内容
     */
    private String repairContent;

    public Date getHappendDt() {
        return happendDt;
    }

    public void setHappendDt(Date happendDt) {
        this.happendDt = happendDt;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }
}
