/*
 * Resolves and caches photo directories under a shared parent path, builds per-user temporary JPEG
 * paths, rescales and saves bitmaps, and joins photo paths into a ';'-separated name string. The
 * three directory getters share parentDir: the first one to run fills it with the external storage
 * path when it is empty, and each getter caches its own full path on first use. getPictureFileName
 * moves local files into the getQSDir directory as it extracts their names, so listing names
 * changes the file system.
 */
package com.syvorio.module_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.qiniu.QiNiuUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class PhotoUtil {
    /**
     * Must be set before the first getter call, because each directory path is cached on first use
     * and later changes here do not reach a path already built.
     */
    public static String parentDir = "";

    private static String photoDir = null;
    private static String photoDirTemp = null;

    private static String engineDiskCacheDir;


    /*****
     * 获取清生的存储目录(经过压缩或处理后的图片存放目录)
     *
     * @return
     */
    public static String getQSDir() {
        if (TextUtils.isEmpty(photoDir)) {
            if (TextUtils.isEmpty(parentDir)) {
                parentDir = Environment.getExternalStorageDirectory().getPath();
            }
            photoDir = parentDir + "/DLH/QS/";
        }
        // FileUtil.existOrNewDir is called on every request, not only when the path is first
        // built.
        FileUtil.existOrNewDir(photoDir);
        return photoDir;
    }

    /********
     * 获取清生照片临时目录
     *
     * @return
     */
    public static String getQSDirTemp() {
        if (TextUtils.isEmpty(photoDirTemp)) {
            if (TextUtils.isEmpty(parentDir)) {
                parentDir = Environment.getExternalStorageDirectory().getPath();
            }
            photoDirTemp = parentDir + "/DLH/QSTemp/";
        }
        FileUtil.existOrNewDir(photoDirTemp);
        return photoDirTemp;
    }


    /**
     * Get engine disk file cache directory
     *
     * @param context
     * @return
     */
    public static String getEngineDiskCacheDir(Context context) {
        if (TextUtils.isEmpty(engineDiskCacheDir)) {
            if (TextUtils.isEmpty(parentDir)) {
                parentDir = Environment.getExternalStorageDirectory().getPath();
            }
            engineDiskCacheDir = parentDir + "/DLH/engine_disk_cache/";
        }
        FileUtil.existOrNewDir(engineDiskCacheDir);
        return engineDiskCacheDir;
    }

    /**
     * 获取一个在temp下的Jpg文件名：
     * clinic_user_yyyyMMddHHmmssSSS.jpeg
     *
     * @param mContext
     * @return
     */
    public static String getFilePathNameTemp(Context mContext) {
        return getFilePathNameTemp(mContext, false);
    }

    /**
     * 获取一个在temp下的Jpg文件名：
     * clinic_user_yyyyMMddHHmmssSSS_randomNumber.jpeg
     *
     * @param mContext
     * @param isAddRandomNumber
     * @return
     */
    public static String getFilePathNameTemp(Context mContext, boolean isAddRandomNumber) {
        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(mContext);

        // Millisecond precision keeps one user's names distinct unless two are made in the same
        // millisecond; the optional suffix below adds one digit, 0 to 9.
        String timeStr = DLHDateUtils.date2Str(DLHDateUtils.nowDateTime(), "yyyyMMddHHmmssSSS");

        if (isAddRandomNumber) {
            Random r = new Random();
            timeStr = timeStr + "_" + r.nextInt(10);
        }
        // Name is corpCode_userCode_timestamp[_digit].jpeg; userInfo is used without a null check,
        // so a current user must be available.
        String fileName = String.format("%s.jpeg", userInfo.getCorpCode() + "_" + userInfo.getUserCode() + "_" + timeStr);
        // Collapses doubled slashes: a parentDir of "/sdcard/" yields "/sdcard//DLH/QSTemp/...",
        // which becomes "/sdcard/DLH/QSTemp/...".
        return (getQSDirTemp() + fileName).replace("//", "/");
    }

    /**
     * 需要重置一个图片的大小
     *
     * @param width 想要达到的宽度（-1:代表原图，非-1:按比例将高度进行压缩）
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width) {
        // The input bitmap is recycled unless it is the one returned, so callers must use only the returned one. Example:
        // 1000x500 at width 400 gives height (int)(400*0.5)=200. Both scales are 0.4, so the
        // aspect ratio holds to within the truncated pixel.
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        Bitmap newBit;

        if (width == -1) {
            // Bitmap.createBitmap(source) may return the source object itself, which is why the
            // identity check below guards the recycle.
            newBit = Bitmap.createBitmap(bitmap);
        } else {

            float temp = (float) h / w;
            int height = (int) (width * temp);

            float scaleWidth = ((float) width) / w;
            float scaleHeight = ((float) height) / h;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            newBit = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        if (newBit != bitmap) {
            bitmap.recycle();
        }
        return newBit;
    }

    /**
     * 保存图片
     *
     * @param dir
     * @param fileName
     * @param bitmap
     * @return
     */
    private static boolean saveBitmap(Context context, String dir, String fileName, Bitmap bitmap) {
        File file = FileUtil.getDirFile(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // Closing in finally releases the stream even when compress or flush throws; the
            // exception still reaches the catches below. JPEG quality 30 favours small files over
            // detail.
            try {
                // 把位图输出到指定的文件中
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            // true only when compress, flush and close all finished without an IOException; either
            // catch reports the error through BugUtils and falls through to false.
            return true;
        } catch (FileNotFoundException e) {
            BugUtils.postCatchedException(e);
            e.printStackTrace();
        } catch (IOException e) {
            BugUtils.postCatchedException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存Q生处理过的图片
     *
     * @param fileName
     * @param bitmap
     * @return
     */
    public static boolean saveQSBitmap(Context context, String fileName, Bitmap bitmap) {
        return saveBitmap(context, getQSDir(), fileName, bitmap);
    }

    /**
     * 保存Q生处理过的图片
     *
     * @param fileName
     * @param bitmap
     * @return
     */
    public static boolean saveQSBitmapToTemp(Context context, String fileName, Bitmap bitmap) {
        return saveBitmap(context, getQSDirTemp(), fileName, bitmap);
    }

    /**
     * 取到服务器的图片名称
     *
     * @param tmpList
     * @return 格式为 clinic_username_20170922102030.jpeg;clinic_username_20170922102031.jpeg
     */
    public static String getPictureFileNames(List<String> tmpList) {

        // A null list and an empty list both give "".
        String result = "";
        if (tmpList == null) {
            return result;
        }
        int len = tmpList.size();
        for (int i = 0; i < len; i++) {
            String tmpPath = tmpList.get(i);
            result += getPictureFileName(tmpPath);
            // Separator only between entries: ["/t/a.jpeg","/t/b.jpeg"] gives "a.jpeg;b.jpeg", and
            // an empty entry still takes its slot, so ["", "/t/b.jpeg"] gives ";b.jpeg".
            if (i < len - 1) {
                result += ";";
            }
        }
        return result;
    }

    /**
     * 从路径中改为clinic_username_20170922102030.jpeg格式
     *
     * @param tmpPath
     * @return
     */
    public static String getPictureFileName(String tmpPath) {
        String result = "";
        if (!TextUtils.isEmpty(tmpPath)) {
            // Http URLs take their name from QiNiuUtil and leave local storage untouched; every
            // other non-empty string is treated as a local file path.
            if (RegExpValidator.isHttpUrl(tmpPath)) {
                //七牛的地址，则直接取图片
                result = QiNiuUtil.getFileName(tmpPath);
            } else {
                //否则移动到Q生的图片目录下，再从图片路径中取到文件名
                //图片名称：clinic_user_yyyyMMddHHmmssSSS.jpeg
                FileUtil.movefileToDir(tmpPath, getQSDir());
                // The source path is deleted after the move call; the name below is read from the
                // tmpPath string itself, so it does not depend on either file operation.
                FileUtil.deleteFile(tmpPath);
                // Text after the last '/': "/x/QSTemp/a_b_1.jpeg" gives "a_b_1.jpeg"; with no '/',
                // lastIndexOf is -1 and the whole string is returned.
                result = tmpPath.substring(tmpPath.lastIndexOf("/") + 1);
            }
        }
        return result;
    }

}
