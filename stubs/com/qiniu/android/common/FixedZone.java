/*
 * Stand-in for the Qiniu Android SDK 8.x (Maven Central only has 7.x, without this API). The
 * cloud is replaced by the project's replacement server: zone0's upload host is the System
 * property "qiniu.up.host" (default "127.0.0.1:8090"), read at each upload (a run may move the
 * server).
 */
package com.qiniu.android.common;

public class FixedZone extends Zone {
    public static final FixedZone zone0 = new FixedZone();

    private FixedZone() {
    }

    @Override
    public String[] getUpDomains() {
        return new String[]{System.getProperty("qiniu.up.host", "127.0.0.1:8090")};
    }
}
