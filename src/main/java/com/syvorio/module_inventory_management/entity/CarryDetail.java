package com.syvorio.module_inventory_management.entity;

/**
 * 结转明细: one goods line of a stock carry-over, shaped like a stock balance row.
 */
public class CarryDetail extends KCGoods {
}
