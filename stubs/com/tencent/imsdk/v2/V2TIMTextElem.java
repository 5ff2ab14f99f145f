/*
 * Stand-in for the Tencent IM SDK (imsdk-plus is not served; the served 5.x ships a native library
 * and needs the vendor server). See V2TIMManager for what the stand-in does.
 */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
