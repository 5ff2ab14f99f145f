/*
 * Stand-in for the Tencent IM SDK (imsdk-plus is not served; the served 5.x ships a native library
 * and needs the vendor server). See V2TIMManager for what the stand-in does.
 */
package com.tencent.imsdk.v2;

/**
 * One one-to-one message as held by one side: getUserID() is the other party, getSender() who
 * sent it, getTimestamp() seconds since the epoch.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    final long seq;
    private final String msgID;
    private final String sender;
    private final String userID;
    private final long timestamp;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;

    V2TIMMessage(long seq, String msgID, String sender, String userID, long timestamp, String text, byte[] custom) {
        this.seq = seq;
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.timestamp = timestamp;
        this.textElem = text == null ? null : new V2TIMTextElem(text);
        this.customElem = custom == null ? null : new V2TIMCustomElem(custom);
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return textElem != null ? V2TIM_ELEM_TYPE_TEXT : customElem != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getUserID() {
        return userID;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
