package com.syvorio.module_customer_acquisition.entity;

/**
 * 拜访客户：列表查询结果的一行。与收录客户（CsmAcquisitionInfo）是同一份数据，字段完全相同。
 */
public class VisitCustomerInfo extends CsmAcquisitionInfo {
}
