package com.syvorio.module_base;

/**
 * 单据信息缓存类
 */
public class BillsCountCache {

    /**
     * 安检计划数量
     */
    public static int securityCheckTaskCount = 0;

    /**
     * 管道检漏数量
     */
    public static int pipeGasCheckPlanDetailTaskCount = 0;

    /**
     * 投用工单数量
     */
    public static int pipeVentilationWorkOrderTaskCount = 0;

    /**
     * 维修工单数量
     */
    public static int pipeRepairWorkOrderTaskCount = 0;
}
