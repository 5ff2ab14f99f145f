/*
 * Holds the latest message of one message type together with how many of that type are unread.
 * updateNewMsg copies a newer message's fields in when the types match and counts it, readAll
 * clears the count here and through ImDbUtil, and getMessageOfNewline turns the description and
 * body into multi-line text.
 */
package com.syvorio.module_base.txim;

import com.syvorio.module_base.txim.db.ImDbUtil;

public class MsgInfo {
    private String msgType;
    private String fromUserId;
    private String from;
    private String to;
    private String msgDes;
    private String message;
    private long sendTimestamp;

    /**
     * Starts at 1, so a new instance already counts its own message as unread.
     */
    private int unReadCount = 1;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgDes() {
        return msgDes;
    }

    public void setMsgDes(String msgDes) {
        this.msgDes = msgDes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void updateNewMsg(MsgInfo msgInfo) {
        // The incoming type must not be null; a message of another type is ignored and leaves the
        // count unchanged.
        if (msgInfo.getMsgType().equals(msgType)) {
            this.fromUserId = msgInfo.getFromUserId();
            this.from = msgInfo.getFrom();
            this.to = msgInfo.getTo();
            this.msgDes = msgInfo.getMsgDes();
            this.message = msgInfo.getMessage();
            this.sendTimestamp = msgInfo.getSendTimestamp();
            this.unReadCount++;
        }
    }

    public void readAll() {
        this.unReadCount = 0;
        ImDbUtil.readAllMsg(msgType);
    }

    public String getMessageOfNewline() {
        // Trace: description A and a null body give A;null, then A;, then A with a trailing line
        // break; a full-width semicolon or a doubled semicolon becomes a single break.
        return String.format("%s;%s", msgDes, message).replace("null", "")
                .replace("；", ";")
                .replace(";;", ";")
                .replace(";", "\n");
    }
}
