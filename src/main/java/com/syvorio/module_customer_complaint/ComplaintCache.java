/*
 * Static pending-complaint count, written by the pending tab after each query.
 */
package com.syvorio.module_customer_complaint;

public class ComplaintCache {
    /**
     * 客户投诉未处理数量
     */
    public static int complainInfosCount = 0;
}
