/*
 * Lists the fields a customer search can use, name, address, customer number and phone, as codes 1
 * to 4.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QueryCsmType {
    //1	客户姓名
    public final static int CSM_NAME = 1;
    //地址
    public final static int CSM_ADDRESS = 2;
    //客户号
    public final static int CSM_CODE = 3;
    //客户电话
    public final static int CSM_PHONE = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
