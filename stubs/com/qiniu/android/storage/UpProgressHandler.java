/*
 * Stand-in for the Qiniu Android SDK 8.x (Maven Central only has 7.x).
 */
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
