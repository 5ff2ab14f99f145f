/*
 * Compresses one or more image files in turn inside an AsyncTaskService job and reports the
 * outcome to a CompressListener. Each file goes through CompressEngine, with the listener's
 * onDecorate as a watermark hook. If that output is empty it retries with Luban, and if that is
 * also empty it keeps the original. The result is copied to the path an OnMoveFileListener
 * supplies, or back over the source when there is none. asyncProcess returns 100, -1 or -2, and
 * postUI maps that code to onSuccess or onError, so listeners must be set before startCompress.
 */
package com.syvorio.module_base.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvorio.module_base.R;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.take_pictures.BitmapUtils;
import com.syvorio.module_base.utils.FileSizeUtil;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.log.LogFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class CompressUtils {

    private static final String TAG = "CompressUtils";
    /**
     * Processed in list order; a duplicate path is processed twice.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Gets only the paths whose copy succeeded, and is handed to onSuccess as this same list.
     */
    private List<String> outPathList = new ArrayList<>();
    private CompressListener listener;
    private OnMoveFileListener mMoveFileListener;
    private Context context;
    private String exMessage;

    public CompressUtils(Context context, String path) {
        this.context = context;
        this.pathList.add(path);
    }

    public CompressUtils(Context context, List<String> pathList) {
        this.context = context;
        this.pathList.addAll(pathList);
    }


    public CompressUtils setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public CompressUtils setMoveFileListener(OnMoveFileListener listener) {
        this.mMoveFileListener = listener;
        return this;
    }

    public void startCompress() {
        DLog.i(TAG, "------------压缩任务--------------------------------------");
        new AsyncTaskService(context, false, new AsyncTaskService.AsyncCallBack() {
            @Override
            public int asyncProcess() {
                for (int i = 0; i < pathList.size(); i++) {
                    String photosPath = pathList.get(i);
                    // A missing file ends the whole batch at once with -1; files already handled
                    // keep their copies, but onSuccess is not called.
                    if (!FileUtil.isExsitfile(photosPath)) {
                        return -1;
                    }
                    String customCacheDir = PhotoUtil.getEngineDiskCacheDir(context);
                    // The cache target takes the source's suffix as returned by
                    // Checker.checkSuffix.
                    File ImageCacheFile = CompressEngine.getImageCacheFile(context, customCacheDir, Checker.checkSuffix(photosPath));
                    try {
                        DLog.i(TAG, "开始压缩：" + photosPath);
                        long sizes0 = FileSizeUtil.getFileSize(new File(photosPath));
                        DLog.i(TAG, "压缩前文件大小：" + sizes0);

                        CompressEngine engine = new CompressEngine(photosPath, ImageCacheFile);
                        engine.setOnDecorateCallBack(new WatermarkDecorateCallBack() {
                            @Override
                            public Bitmap onDecorate(Bitmap bitmap) {
                                // A null result from the listener keeps the engine's bitmap
                                // unchanged, as does having no listener.
                                if (listener != null) {
                                    Bitmap bitmap1 = listener.onDecorate(bitmap);
                                    if (bitmap1 != null) {
                                        DLog.i(TAG, "图片装饰，添加水印等");
                                        return bitmap1;
                                    } else {
                                        return bitmap;
                                    }
                                } else {
                                    return bitmap;
                                }
                            }
                        });
                        File newFile = engine.compress();
                        long sizes1 = FileSizeUtil.getFileSize(newFile);
                        DLog.i(TAG, "压缩后文件大小：" + sizes1);

                        // A zero size counts as a failed compression: Luban compresses the source
                        // into the same cache dir and its first output is used.
                        if (sizes1 == 0) {
                            newFile = Luban.with(context).load(photosPath).setTargetDir(customCacheDir).get().get(0);
                            sizes1 = FileSizeUtil.getFileSize(newFile);
                            DLog.i(TAG, "压缩后文件2大小：" + sizes1);
                        }
                        // When both attempts produce empty files, the original file is used
                        // uncompressed.
                        if (sizes1 == 0) {
                            newFile = new File(photosPath);
                            DLog.i(TAG, "经过两次压缩尝试，文件大小还是为0，不再进行压缩");
                        }
                        // With a move listener, a failed copy aborts with -2. Without one, the
                        // result overwrites the source, and a failed copy is only logged, leaving
                        // that path out of outPathList.
                        if (mMoveFileListener != null) {
                            String newPhotosPath = mMoveFileListener.getMovePath(photosPath);
                            boolean bl = BitmapUtils.fileChannelCopy(newFile, new File(newPhotosPath));
                            if (bl) {
                                DLog.i(TAG, "移动图片到指定路径：" + newPhotosPath);
                                outPathList.add(newPhotosPath);
                            } else {
                                DLog.i(TAG, "移动图片到指定路径失败：" + newPhotosPath);
                                exMessage = "移动图片到指定路径失败：" + newPhotosPath;
                                return -2;
                            }

                        } else {
                            boolean bl = BitmapUtils.fileChannelCopy(newFile, new File(photosPath));
                            if (bl) {
                                DLog.i(TAG, "移动图片到指定路径：" + photosPath);
                                outPathList.add(photosPath);
                            } else {
                                DLog.i(TAG, "移动图片到指定路径失败：" + photosPath);
                            }
                        }
                        // Runs only for files that got this far, clearing CompressEngine's cache
                        // directory before the next path.
                        FileUtil.deleteDirFile(CompressEngine.getCacheDir());
                    } catch (Exception e) {
                        // Any exception, including one from Luban or the copy, is logged to file,
                        // the log is uploaded, and the batch stops with -2.
                        DLog.toFile(TAG, e.getLocalizedMessage());
                        LogFileUtils.uploadLogFile(context);
                        exMessage = e.getLocalizedMessage();
                        return -2;
                    }
                }
                // Reached only after every path finished without an early return.
                return 100;
            }

            @Override
            public void postUI(int result) {
                // A null listener gets no callback for any code.
                if (result == 100) {
                    if (listener != null) {
                        listener.onSuccess(outPathList);
                    }
                } else if (result == -1) {
                    if (listener != null) {
                        listener.onError(new Exception("照片不存在，请重试"));
                    }
                } else if (result == -2) {
                    if (listener != null) {
                        listener.onError(new Exception(exMessage + "，请重试"));
                    }
                }
            }
        }).setMaskContent(context.getString(R.string.compressing_picture)).executeTask();

    }


    public interface CompressListener {
        void onSuccess(List<String> fileList);

        void onError(Throwable e);

        /**
         * Called once per file through the engine's decorate hook; returning null keeps the bitmap
         * as it is.
         */
        Bitmap onDecorate(Bitmap bitmap);
    }

    public interface OnMoveFileListener {
        /**
         * Maps a source path to the destination for its compressed copy.
         */
        String getMovePath(String path);
    }
}
