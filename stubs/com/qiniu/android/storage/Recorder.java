/*
 * Stand-in for the Qiniu Android SDK 8.x (Maven Central only has 7.x): where resumable uploads keep
 * their progress. The stand-in sends each file in one request and never resumes, so it records
 * nothing.
 */
package com.qiniu.android.storage;

public interface Recorder {
}
