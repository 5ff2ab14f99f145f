/*
 * Builds the base addresses the app talks to, choosing among production, tunnel-mapped and LAN
 * test servers by AppConfig.serverUrlType. Each getter picks a base from that type. When
 * AppConfig.isDebug is on and the matching debug_* string is non-empty, it uses that debug address
 * instead. getCoolUrl feeds the REST path builders, getNewPayUrl appends the payment path and corp
 * code, and getGpsUrl returns a host while leaving the port in the shared GPS_PORT field. The type
 * is read on every call, so a change takes effect on the next call.
 */
package com.syvorio.module_base;

import android.text.TextUtils;

public class ServerUrl {

    /**
     * The endpoint constants below concatenate this value when the class loads, so unlike
     * getOpenApi they never follow serverUrlType or debug_open_api_url.
     */
    private static final String OPEN_API = "http://api.gasco.example/open-api";
    private static final String OPEN_API_212 = "http://192.168.2.212:8080/open-api";


    /**
     * 小程序
     */
    public static final String BASE_URL_NEW_PAY = "http://pay.gasco.example";


    /**
     * 内网小程序
     */
    public static final String BASE_URL_NEW_PAY_INTRANET = "http://192.168.2.213:9093";

    /**
     * GPS服务器地址
     */
    private static final String GPS_YHQ = "gps-app.gasco.example";


    private static final String GPS_254 = "192.168.2.254";


    /**
     * 映射地址
     */
    public static String URL_MAP = "http://tunnel.gasco.example/xhrq";

    /**
     * 测试地址 220
     */
    public static String URL_220 = "http://192.168.2.141:8082/xhrq";

    /**
     * 家庭生产库
     * 移动端接口
     */
    public static final String URL_COOL = "http://biz.gasco.example";


    /**
     * GPS端口号
     */
    public static Integer GPS_PORT = 3344;

    /**
     * 七牛云获取上传token
     */
    public static final String UPLOAD_TOKEN = OPEN_API + "/auth/qn/uploadToken";

    /**
     * 查询超市下使用XR电子秤uuid
     */
    public static final String QUERY_LPG_DUPGPBM = OPEN_API + "/query/lpg/dupgpbm";

    /**
     * APP更新
     */
    public static final String APPUPDATE_URL = OPEN_API + "/app/release/v1/download/info";

    /**
     * 移动端接口地址
     *
     * @param corpCode
     * @return
     */

    public static String getCoolUrl(String corpCode) {

        String baseUrl;
        // Type 0 and any unknown type use production, 2 uses the tunnel-mapped host and 3 the LAN
        // test host. For example, serverUrlType 1 falls to the default and gets production.
        switch (AppConfig.serverUrlType) {
            case 0:
                baseUrl = URL_COOL;
                break;
            case 2:
                baseUrl = URL_MAP;
                break;
            case 3:
                baseUrl = URL_220;
                break;
            default:
                baseUrl = URL_COOL;
                break;
        }

        // The debug address wins over the type choice only when isDebug is on and the string is
        // non-empty; TextUtils.isEmpty also treats null as empty.
        if (AppConfig.isDebug && !TextUtils.isEmpty(AppConfig.debug_business_url)) {
            baseUrl = AppConfig.debug_business_url;
        }

        return baseUrl;
    }

    /**
     * 送气工相关接口
     *
     * @param corpCode
     * @return
     */
    public static String getMobileUrl(String corpCode) {
        // Each REST builder appends a fixed path to getCoolUrl, so all of them follow the same
        // server choice and debug override.
        return getCoolUrl(corpCode) + "/rest/yqdj/mobile/v1";
    }

    /**
     * 配送工相关接口
     *
     * @param corpCode
     * @return
     */
    public static String getPadUrl(String corpCode) {
        return getCoolUrl(corpCode) + "/rest/yqdj/pad/v1";
    }

    /**
     * 腾讯支付相关接口
     *
     * @param corpCode
     * @return
     */
    public static String getTencentUrl(String corpCode) {
        return getCoolUrl(corpCode) + "/rest/pay/tencent/v1";
    }

    /**
     * 威富通支付相关接口
     *
     * @param corpCode
     * @return
     */
    public static String getSwiftpassUrl(String corpCode) {
        // Unlike its sibling builders, this path ends with a slash.
        return getCoolUrl(corpCode) + "/rest/pay/swiftpass/v1/";
    }

    /**
     * 非现场通用功能接口
     *
     * @param corpCode
     * @return
     */
    public static String getInvenUrl(String corpCode) {
        return getCoolUrl(corpCode) + "/rest/yqdj/inven/v1";
    }

    /**
     * 非现场客户拜访接口
     *
     * @param corpCode
     * @return
     */
    public static String getVisitUrl(String corpCode) {
        return getCoolUrl(corpCode) + "/rest/yqdj/visit/v1";
    }


    /**
     * 非现场渠道拓展接口
     *
     * @param corpCode
     * @return
     */
    public static String getChannelUrl(String corpCode) {
        return getCoolUrl(corpCode) + "/rest/yqdj/channel/v1";
    }

    /**
     * 支付宝微信地址
     *
     * @param corpCode
     * @return
     */
    public static String getNewPayUrl(String corpCode) {
        String baseUrl;
        // Only type 3 moves to the LAN payment host. Type 2, which sends business calls to the
        // tunnel, stays on production here.
        switch (AppConfig.serverUrlType) {
            case 0:
                baseUrl = BASE_URL_NEW_PAY;
                break;
            case 3:
                baseUrl = BASE_URL_NEW_PAY_INTRANET;
                break;
            default:
                baseUrl = BASE_URL_NEW_PAY;
                break;
        }

        if (AppConfig.isDebug && !TextUtils.isEmpty(AppConfig.debug_new_pay_url)) {
            baseUrl = AppConfig.debug_new_pay_url;
        }

        // For example, a base B and corpCode "44011" give "B/pay/44011"; a null corpCode is
        // formatted as "null".
        return String.format("%s/pay/%s", baseUrl, corpCode);
    }

    /**
     * Returns a bare host with no scheme or port; the port is kept in GPS_PORT.
     */
    public static String getGpsUrl() {
        String url;

        switch (AppConfig.serverUrlType) {
            case 0:
                url = GPS_YHQ;
                break;
            case 3:
                url = GPS_254;
                break;
            default:
                url = GPS_YHQ;
                break;
        }

        if (AppConfig.isDebug) {
            if (!TextUtils.isEmpty(AppConfig.debug_gps_url)) {
                url = AppConfig.debug_gps_url;
            }

            // In debug mode a positive debug_gps_port overwrites the shared GPS_PORT, so read
            // GPS_PORT after calling this method. With the defaults (isDebug true, port 3344)
            // GPS_PORT becomes 3344.
            if (AppConfig.debug_gps_port > 0) {
                GPS_PORT = AppConfig.debug_gps_port;
            }
        }


        return url;
    }

    /**
     * 获取开放api
     * @return
     */
    public static String getOpenApi() {
        String url ;

        // Types 2 and 3 both pick the LAN open API; type 0 and unknown types pick production.
        switch (AppConfig.serverUrlType) {
            case 0:
                url = OPEN_API;
                break;
            case 2:
                url = OPEN_API_212;
                break;
            case 3:
                url = OPEN_API_212;
                break;
            default:
                url = OPEN_API;
                break;
        }

        if (AppConfig.isDebug) {
            if (!TextUtils.isEmpty(AppConfig.debug_open_api_url)) {
                url = AppConfig.debug_open_api_url;
            }
        }

        return url;
    }
}
