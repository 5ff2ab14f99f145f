package com.syvorio.pipeline.entity;

import com.syvorio.module_security_check.pipeline.ChannelGasCheckPlanDetailInfo;

/**
 * 通气预约单. Carries the fields of a pipeline appointment (id, billCode, contact, csmPhone,
 * csmAddress, preTime, preRemark, ...).
 */
public class VentilationOrder extends ChannelGasCheckPlanDetailInfo {
}
