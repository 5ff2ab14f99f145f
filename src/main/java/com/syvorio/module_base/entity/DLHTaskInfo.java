/*
 * Plain mutable record of one task: ID, description, two integer type codes, a parameter string,
 * entry time, a URL string, and an error count with message. No method derives or validates
 * anything, so counts, codes and text are kept exactly as set.
 */
package com.syvorio.module_base.entity;

import java.util.Date;

public class DLHTaskInfo {
    private long taskId;

    private String desc;

    private int pType;

    private int sType;

    private String paramContent;

    private Date enterTime;

    private String sUrl;

    private int errorCount;

    private String errorMsg;

    public int getPType() {
        return pType;
    }

    public void setPType(int pType) {
        this.pType = pType;
    }

    public int getSType() {
        return sType;
    }

    public void setSType(int sType) {
        this.sType = sType;
    }

    public String getParamContent() {
        return paramContent;
    }

    public void setParamContent(String paramContent) {
        this.paramContent = paramContent;
    }

    /**
     * Returns the stored Date itself, so changes to it show up in this record.
     */
    public Date getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(Date enterTime) {
        this.enterTime = enterTime;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * Starts at 0 and nothing here increments it; callers set the new count explicitly.
     */
    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
