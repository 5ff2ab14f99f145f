/*
 * Stand-in for the Tencent IM SDK (imsdk-plus is not served; the served 5.x ships a native library
 * and needs the vendor server). See V2TIMManager for what the stand-in does.
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
