package com.syvorio.module_base.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvorio.module_base.take_pictures.BitmapUtils;

import java.io.File;
import java.util.List;

public class FileUtil {

    public static boolean isExsitfile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Empties a folder (the folder itself stays); a path to a single file deletes that file.
     */
    public static void deleteDirFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDirFile(child.getPath());
            }
            child.delete();
        }
    }

    public static void existOrNewDir(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Copies the file into dir under its own name; the caller deletes the source when it is no
     * longer needed. A missing source copies nothing.
     */
    public static void movefileToDir(String path, String dir) {
        if (!isExsitfile(path) || TextUtils.isEmpty(dir)) {
            return;
        }
        File src = new File(path);
        BitmapUtils.fileChannelCopy(src, getDirFile(dir, src.getName()));
    }

    public static void movefileToDir(List<String> paths, String dir) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            movefileToDir(path, dir);
        }
    }

    /**
     * The file fileName in dir; dir is created when missing.
     */
    public static File getDirFile(String dir, String fileName) {
        existOrNewDir(dir);
        return new File(dir, fileName);
    }

    /**
     * The app's cache folder on external storage when there is one, else the internal one.
     */
    public static String getDiskCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                return dir.getPath();
            }
        }
        return context.getCacheDir().getPath();
    }

    /**
     * "a/b/20240118.txt" gives "20240118".
     */
    public static String getFileNameWithoutSuffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Root of the shared storage when it is mounted, else the app's internal files folder.
     */
    public static String getSDPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return context.getFilesDir().getPath();
    }

    /**
     * The file names of the paths joined with separator: ["/a/x.jpeg", "/b/y.jpeg"] and ";" give
     * "x.jpeg;y.jpeg". Files are not touched.
     */
    public static String getFileNames(List<String> paths, String separator) {
        if (paths == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paths.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(getPictureFileName(paths.get(i)));
        }
        return sb.toString();
    }

    /**
     * The part of the path after the last "/"; the file is not touched.
     */
    public static String getPictureFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
