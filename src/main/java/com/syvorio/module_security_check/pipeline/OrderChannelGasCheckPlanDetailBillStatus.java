package com.syvorio.module_security_check.pipeline;

/**
 * billStatus of a pipeline check appointment (ChannelGasCheckPlanDetailInfo). Pending bills are
 * 1, as for the ventilation and repair work orders.
 */
public enum OrderChannelGasCheckPlanDetailBillStatus {
    // 待处理
    DCL(1);

    private final int value;

    OrderChannelGasCheckPlanDetailBillStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
