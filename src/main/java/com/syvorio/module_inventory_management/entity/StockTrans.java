package com.syvorio.module_inventory_management.entity;

/**
 * 调拨单明细: a line of a transfer bill as the bill detail query returns it.
 */
public class StockTrans extends StTransBillDetailInfo {
}
