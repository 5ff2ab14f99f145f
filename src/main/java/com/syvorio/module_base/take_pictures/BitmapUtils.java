package com.syvorio.module_base.take_pictures;

import com.syvorio.module_base.utils.log.DLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File helpers for taken pictures.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Copies src over dst (parent folders are created). False when src is missing or the copy
     * fails.
     */
    public static boolean fileChannelCopy(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) return false;
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) return true;
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileInputStream fis = new FileInputStream(src);
             FileOutputStream fos = new FileOutputStream(dst);
             FileChannel in = fis.getChannel();
             FileChannel out = fos.getChannel()) {
            long size = in.size();
            long position = 0;
            while (position < size) {
                position += in.transferTo(position, size - position, out);
            }
            return true;
        } catch (IOException e) {
            DLog.e(TAG, "复制文件失败：" + src + " -> " + dst, e);
            return false;
        }
    }
}
