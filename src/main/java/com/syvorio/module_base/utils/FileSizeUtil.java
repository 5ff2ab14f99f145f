package com.syvorio.module_base.utils;

import java.io.File;

public class FileSizeUtil {

    /**
     * Size in bytes of a file, or of everything in a folder; 0 when the path does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static long getFileSize(String path) {
        return path == null ? 0 : getFileSize(new File(path));
    }

    /**
     * Size of the file or folder as readable text, e.g. "1.50KB".
     */
    public static String getAutoFileOrFilesSize(String path) {
        return Utils.getPrintSize(getFileSize(path));
    }
}
