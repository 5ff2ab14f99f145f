/*
 * Uploads local files to Qiniu cloud storage through the Qiniu SDK's UploadManager, using either a
 * lazily created shared instance or separately constructed ones. A caller first sets the optional
 * recorder directory and zone, then calls initManager to build the UploadManager. uploadFile must
 * come after that, because uploadManager is assigned nowhere else. Each uploadFile call stores its
 * tag and callback in instance fields and clears the cancel flag. The shared completion handler
 * and progress options read those fields to forward events, and cancell sets the flag the SDK
 * checks to stop the upload.
 */
package com.syvorio.base.library.qiniu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;

/**
 * 七牛云上传管理器
 */
public class QiniuManager {

    /**
     * Log tag for the success and progress messages written by handler and options.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 单利对象
     */
    private static volatile QiniuManager manager;

    /**
     * 上传管理器
     */
    private UploadManager uploadManager;

    /**
     * 目录
     */
    private String recorderDir;

    /**
     * 上下文
     */
    private Context applicationContext;

    /**
     * 默认空间
     */
    private Zone zone = FixedZone.zone0;

    /**
     * 构造: getInstance() for the shared manager, or a separate one whose uploads, callback and
     * cancel flag are its own.
     */
    public QiniuManager(){
    }

    /**
     * 创建对象
     * @return
     */
    public static QiniuManager getInstance(){
        // Double-checked locking on the volatile field: the outer check skips the lock once the
        // instance exists, and the inner check stops two threads that both saw null from creating
        // two managers.
        if (manager == null){
            synchronized (QiniuManager.class){
                if (manager == null){
                    manager = new QiniuManager();
                }
            }
        }
        return manager;
    }

    /**
     * 设置ApplicationContext
     * @param applicationContext
     * @return
     */
    public QiniuManager setApplicationContext(Context applicationContext){
        this.applicationContext = applicationContext;
        return this;
    }

    /**
     * 设置上传 目录
     * @param recorderDir
     * @return
     */
    public QiniuManager setRecorderDir(String recorderDir){
        this.recorderDir = recorderDir;
        return this;
    }


    /**
     * 设置 空间
     * @param zone
     * @return
     */
    public QiniuManager setZone(Zone zone){
        // Takes effect only if set before initManager, and only on the recorder path, where it is
        // passed to the Configuration.
        this.zone = zone;
        return this;
    }

    /**
     * 初始化
     */
    public QiniuManager initManager() {
        // With no recorder directory (null or empty), the manager uses the SDK defaults, so zone,
        // timeouts and resumable settings are not applied.
        if (TextUtils.isEmpty(recorderDir)) {
            uploadManager = new UploadManager();
            return this;
        }
        File dir = new File(recorderDir);
        // The result of mkdirs is not checked; the isDirectory test below catches both a failed
        // creation and an existing regular file at that path.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!dir.isDirectory()) {
            uploadManager = new UploadManager();
            return this;
        }
        try {
            /**
             * 断点续传配置器
             */
            FileRecorder fileRecorder = new FileRecorder(recorderDir);
            // Uses 90-second connect and response timeouts, HTTPS, and concurrent resumable upload
            // version 2 with 3 tasks; the FileRecorder keeps progress in recorderDir so an
            // interrupted upload can resume.
            Configuration configuration = new Configuration.Builder()
                    .connectTimeout(90).useHttps(true).useConcurrentResumeUpload(true)
                    .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)
                    .concurrentTaskCount(3).responseTimeout(90).recorder(fileRecorder).zone(zone).build();
            uploadManager = new UploadManager(configuration);
        } catch (IOException e) {
            // If the FileRecorder cannot be created, the manager falls back to a default one
            // without resume support.
            uploadManager = new UploadManager();
        }
        return this;
    }

    /**
     * 取消上传
     */
    public void cancell(){
        // Only affects uploads that are running; the next uploadFile clears the flag again.
        this.isCancelled = true;
    }

    /*------------------------------------上传回调相关--------------------------------*/

    /**
     * 上传回调
     */
    private UploadCallback callback = null;

    /**
     * 是否取消上传的条件
     */
    private volatile boolean isCancelled = false;

    /**
     * 文件上传唯一标识
     */
    private String tag = "";

    /**
     * 文件是否上传完成的监听
     */
    private final UpCompletionHandler handler = (key, info, response) -> {
        // Reads tag and callback when the upload finishes, so they hold the values from this
        // instance's most recent uploadFile call.
        if (callback != null) {
            callback.onComplete(tag, key, info, response);
        }
        // The callback receives every result, failures included; only status 200 is logged as
        // success.
        if (info.statusCode == 200) {
            Log.i(TAG,key+"上传成功");
        }
    };

    /**
     * 设置上传文件中间的逻辑关系
     */
    private final UploadOptions options = new UploadOptions(null, null, false,
            (key, percent) -> {
                // Passed on every put. The null params and mime type and the false CRC flag are
                // fixed, and the last lambda makes isCancelled the SDK's cancellation signal.
                if (callback != null) {
                    callback.onProgress(tag, key, percent);
                }
                Log.i(TAG,key + "上传进度: " + percent);
            }, () -> isCancelled);

    /*------------------------------------上传文件方法--------------------------------*/

    /**
     * 上传
     * tag:上传文件唯一标识
     * file:本地文件路径
     * key:文件在服务器的名字
     * token:七牛云上传凭证
     * callback:回调
     */
    public void uploadFile(String tag, String file, String key, String token, UploadCallback callback) {
        // onStart fires before this call's tag and callback replace the previous ones.
        if (callback != null) {
            callback.onStart(tag);
        }
        this.tag = tag;
        // Clearing the flag here keeps an earlier cancell from stopping this new upload.
        isCancelled = false;
        this.callback = callback;
        uploadManager.put(file, key, token, handler, options);
    }

    /**
     * 上传
     * file:本地文件路径
     * key:文件在服务器的名字
     * token:七牛云上传凭证
     * callback:回调
     */
    public void uploadFile(String file, String key, String token, UploadCallback callback) {
        // Uses an empty tag, so callbacks receive "" as the tag.
        uploadFile("", file, key, token, callback);
    }

    /**
     * 上传
     * tag:上传文件唯一标识
     * file:本地文件
     * key:文件在服务器的名字
     * token:七牛云上传凭证
     * callback:回调
     */
    public void uploadFile(String tag,File file, String key, String token, UploadCallback callback) {
        if (callback != null) {
            callback.onStart(tag);
        }
        this.tag = tag;
        isCancelled = false;
        this.callback = callback;
        uploadManager.put(file, key, token, handler, options);
    }


    /**
     * 上传
     * file:本地文件
     * key:文件在服务器的名字
     * token:七牛云上传凭证
     * callback:回调
     */
    public void uploadFile(File file, String key, String token, UploadCallback callback) {
        // Same as the path-based overload: the tag is "" and the other arguments pass through
        // unchanged.
        uploadFile("",file, key, token, callback);
    }

}
