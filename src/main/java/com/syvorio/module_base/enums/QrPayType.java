/*
 * Represents a QR payment channel, WeChat (1) or Alipay (2). An instance can hold the chosen code,
 * and the static lookups turn a code into a URL path segment or a display label.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QrPayType {
    /**
     * This field is public as well as reachable through the accessors, so it can be assigned
     * directly without going through setType.
     */
    public int type;
    //1 微信
    public final static int WeChat = 1;
    //2 支付宝
    public final static int Alipay = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    public void setType(@Type int type) {
        this.type = type;
    }
    @Type
    public int getType() {
        return type;
    }
    /**
     * Returns tencent for WeChat and alibaba for Alipay. Any other code returns an empty string.
     */
    public static String getUrlPath(@Type int type){
        String urlPath = "";
        switch (type){
            case WeChat:
                urlPath = "tencent";
                break;
            case Alipay:
                urlPath = "alibaba";
                break;
            default:
                break;
        }
        return urlPath;
    }
    /**
     * Labels follow the same two cases as getUrlPath, and other codes return an empty string.
     */
    public static String getTypeName(@Type int type){
        String name = "";
        switch (type){
            case WeChat:
                name = "微信支付";
                break;
            case Alipay:
                name = "支付宝支付";
                break;
            default:
                break;
        }
        return name;
    }
}
