/*
 * Collects the string keys that tag app messages, such as permission changes, location requests,
 * query results, uploads, and login or phone clock errors. The keys are plain strings, so any code
 * that matches them must use exactly the same text. UPLOAD_IMAGE_COMPLETE and UPLOAD_IMAGE_PERCENT
 * add a suffix to the upload-2 key for completion and progress.
 */
package com.syvorio.module_base.enums;

public class MessageType {
    public final static String PERMISSIONS_CHANGE = "permissions_change";
    public final static String REQUEST_LOCATION = "request_location";

    public final static String UPDATE_PERMISSIONS = "update_permissions";
    /**
     * 订单query信息查询
     */
    public final static String QUERY_NEW_ORDER = "query-1";
    /**
     * 检修query信息查询
     */
    public final static String QUERY_REPAIR = "query-2";

    /**
     * 退瓶query信息查询
     */
    public final static String QUERY_RETURN_BOTTLE = "query-3";
    /**
     * 客户投诉query信息
     */
    public final static String QUERY_COMPLAINT = "query-8";
    /**
     * 后台发布上门卸货订单query信息查询
     */
    public final static String QUERY_BACKORDER = "query-9";

    public final static String UPLOAD_DATA = "upload-1";

    public final static String  UPLOAD_IMAGE = "upload-2" ;

    public final static String UPLOAD_IMAGE_COMPLETE = "upload-2-complete";

    public final static String UPLOAD_IMAGE_PERCENT = "upload-2-percent";

    public final static String UPLOAD_MANUAL = "upload-manual";

    /**
     * Unlike the other keys, this one is not final, so any code can reassign it at runtime and
     * every later reader sees the new value.
     */
    public static String HTTP_TOKEN_4001 = "http_token_4001";
    public static final String Login_Info_invalid = "Login_Info_invalid";

    //手机时间有误
    public static final String Phone_Time_Error = "phone_time_error";
    /**
     * 咨询工单query信息查询
     */
    public final static String QUERY_CONSULTING = "query-11";

    /**
     * 燃气证检查计划单query信息查询
     */
    public final static String QUERY_GASCHECKPLAN = "query-13";
    /**
     *通风改造单query信息查询
     */
    public final static String QUERY_VENTILATION_WORKORDER = "query-14";
    /**
     * 管网漏气单子
     */
    public final static String QUERY_PIPE_REPAIR ="query-15";
    /**
     *管网安检计划明细单子
     */
    public final static String QUERY_PIPE_GAS_CHECK_PLAN_DETAILT = "query-16";
    /**
     * 倒计时
     */
    public static final String ADDIN_TIMER = "AddinTimer";
    /**
     * 地图定位权限未开启
     */
    public static final String LOCATION_SERVER_ERROR = "LocationServerError";
}
