/*
 * Static holder for the refund-order total that BackOrderAct writes after each fetch.
 */
package com.syvorio.module_back_order;

public class BackOrderCache {
    //退单信息
    public static int backOrderInfosCount = 0;
}
