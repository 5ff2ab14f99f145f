/*
 * Stand-in for the Qiniu Android SDK 8.x (Maven Central only has 7.x).
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
