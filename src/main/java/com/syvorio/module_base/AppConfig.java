/*
 * Holds mutable process-wide switches read by ServerUrl: serverUrlType chooses the server set, and
 * when isDebug is true, non-empty debug_* addresses and a positive debug_gps_port override that
 * choice.
 */
package com.syvorio.module_base;

public class AppConfig {

    public static boolean isOpenTxIm = true;

    public static boolean isProductionEnvironment = true;

    /**
     * 2 * 60 * 1000 = 120000 ms, which is two minutes; the L suffix makes the product a long.
     */
    public static final Long NEW_ORDER_INTERVAL_MILLIS = 2 * 60 * 1000L;

    /**
     * url类型 0 生产 2映射 3 212 220
     */
    public static int serverUrlType = 0;

    /**
     * 正式版不要开启调试模式
     * App调试模式
     */
    public static boolean isDebug = true;

    /**
     * 调试模式统一修改
     * App业务服务调试地址
     */
    public static String debug_business_url = "";

    /**
     * 调试模式统一修改
     * App收款服务支付宝，微信调试地址
     */
    public static String debug_new_pay_url = "";

    /**
     * 调试模式统一修改
     * App GPS服务调试地址
     */
    public static String debug_gps_url = "";

    /**
     * 调试模式统一修改
     * App GPS服务端口
     */
    public static int debug_gps_port = 3344;

    /**
     * 调试模式统一修改
     * App 开放api访问地址 [从业务地址拆分出来]
     */
    public static String debug_open_api_url = "";


    public static final String FILEPROVIDER = "com.syvorio.hyq.xhrq.fileprovider";

    public static boolean writeLog = true;

}
