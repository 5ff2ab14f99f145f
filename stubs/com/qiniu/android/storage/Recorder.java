/*
 * Stand-in for the Qiniu Android SDK 8.x (Maven Central only has 7.x): keeps upload progress
 * records so an interrupted upload can be recognised.
 */
package com.qiniu.android.storage;

public interface Recorder {
    void set(String key, byte[] data);

    byte[] get(String key);

    void del(String key);
}
