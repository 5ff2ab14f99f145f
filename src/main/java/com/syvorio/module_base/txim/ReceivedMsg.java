/*
 * Holds an instant message's sender, receiver, description, transactor and remark, and turns the
 * remark into display text. getMessage reads the message type from the sender string. For three
 * known types, it parses the remark as JSON and joins selected fields as labelled, semicolon-ended
 * segments. Any other type shows the remark unchanged. Keys missing from the JSON are skipped, so
 * the text holds only the fields present.
 */
package com.syvorio.module_base.txim;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ReceivedMsg {

    /**
     * Sender id; the part before its first underscore is the message type returned by getMsgType.
     */
    private String from;
    private String to;
    private String desc;
    private String transactor;
    /**
     * Raw payload; for the three known types it is parsed as a JSON object.
     */
    private String remark;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTransactor() {
        return transactor;
    }

    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the text before the first underscore, e.g. "callA-3_42" gives "callA-3". A sender
     * with no underscore is returned whole, and a null or empty sender gives "".
     */
    public String getMsgType() {
        if (TextUtils.isEmpty(from)) return "";
        return from.split("_")[0];
    }


    /**
     * 根据消息类型生成对应的文本
     */
    public String getMessage() {
        // The comparison ignores case, so "CALLA-1_x" also takes this branch.
        if ("callA-1".equalsIgnoreCase(getMsgType())) {
            return getNewOrderStr(getRemark());
        } else if ("callA-3".equalsIgnoreCase(getMsgType())) {
            return getReturnBottleStr(getRemark());
        } else if ("callA-9".equalsIgnoreCase(getMsgType())) {
            return getBackOrderStr(getRemark());
        } else {
            // Unmatched types, including an empty type, return the remark as is, which may be
            // null.
            return getRemark();
        }
    }

    /**
     * Appends the order code, goods description, customer name, phone and address in that fixed
     * order.
     */
    private String getNewOrderStr(String content) {
        if (TextUtils.isEmpty(content)) return "";
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject jsonObj = JSON.parseObject(content);
            // A null parse result yields empty text.
            if (jsonObj == null) return "";

            if (jsonObj.containsKey("orderCode")) {
                // A key present with a JSON null value prints the word null, since String.format
                // renders null that way.
                sb.append(String.format("单号：%s；", jsonObj.getString("orderCode")));
            }
            if (jsonObj.containsKey("goodsDesc")) {
                sb.append(String.format("商品：%s；", jsonObj.getString("goodsDesc")));
            }
            if (jsonObj.containsKey("csmName")) {
                sb.append(String.format("客户：%s；", jsonObj.getString("csmName")));
            }
            if (jsonObj.containsKey("csmPhone")) {
                sb.append(String.format("电话：%s；", jsonObj.getString("csmPhone")));
            }
            if (jsonObj.containsKey("csmAddress")) {
                sb.append(String.format("地址：%s；", jsonObj.getString("csmAddress")));
            }

        } catch (Exception e) {
        }

        // If parsing throws, the exception is dropped and the text appended so far is returned,
        // which is empty when the parse itself failed.
        return sb.toString();
    }

    /**
     * Same pattern, reading the return code, description, customer name, contact phone and contact
     * address.
     */
    private String getReturnBottleStr(String content) {
        if (TextUtils.isEmpty(content)) return "";
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject jsonObj = JSON.parseObject(content);
            if (jsonObj == null) return "";
            if (jsonObj.containsKey("backCode")) {
                sb.append(String.format("单号：%s；", jsonObj.getString("backCode")));
            }
            if (jsonObj.containsKey("description")) {
                sb.append(String.format("描述：%s；", jsonObj.getString("description")));
            }
            if (jsonObj.containsKey("csmName")) {
                sb.append(String.format("客户：%s；", jsonObj.getString("csmName")));
            }
            if (jsonObj.containsKey("contactPhone")) {
                sb.append(String.format("电话：%s；", jsonObj.getString("contactPhone")));
            }
            if (jsonObj.containsKey("contactAddress")) {
                sb.append(String.format("地址：%s；", jsonObj.getString("contactAddress")));
            }
        } catch (Exception e) {
            // On a parse failure, the raw remark is shown instead, with every "null" substring
            // removed.
            String str = content.replace("null", "");
            return str;
        }

        return sb.toString();
    }

    /**
     * Same pattern as the new-order text, but reads the order code, the payload's own remark key,
     * customer name, contact phone and contact address. A parse failure returns the text built so
     * far.
     */
    private String getBackOrderStr(String content) {
        if (TextUtils.isEmpty(content)) return "";
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject jsonObj = JSON.parseObject(content);
            if (jsonObj == null) return "";

            if (jsonObj.containsKey("orderCode")) {
                sb.append(String.format("单号：%s；", jsonObj.getString("orderCode")));
            }
            if (jsonObj.containsKey("remark")) {
                sb.append(String.format("描述：%s；", jsonObj.getString("remark")));
            }
            if (jsonObj.containsKey("csmName")) {
                sb.append(String.format("客户：%s；", jsonObj.getString("csmName")));
            }
            if (jsonObj.containsKey("contactPhone")) {
                sb.append(String.format("电话：%s；", jsonObj.getString("contactPhone")));
            }
            if (jsonObj.containsKey("contactAddress")) {
                sb.append(String.format("地址：%s；", jsonObj.getString("contactAddress")));
            }

        } catch (Exception e) {
        }

        return sb.toString();
    }

}
