/*
 * Stand-in for the Tencent IM SDK (imsdk-plus is not served; the served 5.x ships a native library
 * and needs the vendor server). See V2TIMManager for what the stand-in does.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }
}
