package com.syvorio.module_security_check.entity;

/**
 * A detail of the customer's previous check bill (LastUserCheckBillItem.detailList). It has the
 * same shape as a current check item detail.
 */
public class LastUserCheckBillItemDetail extends GascheckItemDetail {
}
