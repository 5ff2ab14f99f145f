/*
 * Stand-in for the Qiniu Android SDK 8.x (in 7.x this class lives in storage.persistent): a
 * Recorder kept in a directory, which it creates (IOException when it cannot). See Recorder.
 */
package com.qiniu.android.storage;

import java.io.File;
import java.io.IOException;

public class FileRecorder implements Recorder {

    public FileRecorder(String directory) throws IOException {
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("mkdir failed: " + directory);
        }
    }
}
