/*
 * Stand-in for the Qiniu Android SDK 8.x (Maven Central only has 7.x, without this API): the
 * upload hosts of a storage region.
 */
package com.qiniu.android.common;

public abstract class Zone {

    /** Upload hosts ("host[:port]"), first preferred. */
    public abstract String[] getUpDomains();
}
