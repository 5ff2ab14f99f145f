/*
 * Stand-in for the Tencent IM SDK (imsdk-plus is not served; the served 5.x ships a native library
 * and needs the vendor server). See V2TIMManager for what the stand-in does.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    /** The in-process hub writes no log, so the level has no effect. */
    public void setLogLevel(int logLevel) {
    }
}
