package com.syvorio.module_deposit.entity;

import java.util.Date;

/**
 * 存管单查询条件：日期、状态、操作员
 */
public class UserDepositInfo {

    /** 登记日期 */
    private Date createTime;
    /** 存管单状态 1 未审核 2 已审核 4 作废 5 驳回 */
    private int depStatus;
    /** 操作员 */
    private Integer userId;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getDepStatus() {
        return depStatus;
    }

    public void setDepStatus(int depStatus) {
        this.depStatus = depStatus;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
