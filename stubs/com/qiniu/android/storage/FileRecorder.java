/*
 * Stand-in for the Qiniu Android SDK 8.x (in 7.x this class lives in storage.persistent): a
 * Recorder that keeps one file per record in a directory.
 */
package com.qiniu.android.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class FileRecorder implements Recorder {
    private final File directory;

    public FileRecorder(String directory) throws IOException {
        this.directory = new File(directory);
        if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
            throw new IOException("mkdir failed: " + directory);
        }
    }

    private File fileOf(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    @Override
    public void set(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(data);
        } catch (IOException ignored) {
            // a record that cannot be written only loses the resume point
        }
    }

    @Override
    public byte[] get(String key) {
        try {
            return Files.readAllBytes(fileOf(key).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void del(String key) {
        fileOf(key).delete();
    }
}
