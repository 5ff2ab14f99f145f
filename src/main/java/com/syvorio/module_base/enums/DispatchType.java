/*
 * Lists the integer codes for dispatch order states. ALL_ORDER (0) and TRANS_ORDER (6) stand for
 * groups of orders, as their comments say, not for single states. FINISH_ORDER jumps to 10, and no
 * constant here uses 8 or 9.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DispatchType {
    //所有订单
    public final static int ALL_ORDER =0;;
    //未核定
    private final static int UN_CHECK_ORDER =1;
    //新订单/待领取
    public final static int NEW_ORDER =2;;
    //已发送
    private final static int MSG_SEND_ORDER =3;
    //  已接送   已领取
    private final static int MSG_RECEIVE_ORDER =4;
    // 正在配送 已签收
    public final static int RECEIVE_ORDER =5;
    // 所有配送订单
    public final static int TRANS_ORDER =6;
    // 已拒绝
    public final static int REFUSED_ORDER =7;
    //已完工
    public final static int FINISH_ORDER =10;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
