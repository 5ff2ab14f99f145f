/*
 * Mutable pair of an app-side MsgInfo and the IM SDK's V2TIMMessage, kept together in one object;
 * the no-argument constructor leaves both null until the setters fill them.
 */
package com.syvorio.module_base.txim;

import com.tencent.imsdk.v2.V2TIMMessage;

public class ChatMsgInfo {
    private MsgInfo msgInfo;
    private V2TIMMessage v2TIMMessage;

    public ChatMsgInfo(MsgInfo msgInfo, V2TIMMessage v2TIMMessage) {
        this.msgInfo = msgInfo;
        this.v2TIMMessage = v2TIMMessage;
    }

    public ChatMsgInfo() {}

    public MsgInfo getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }
}
