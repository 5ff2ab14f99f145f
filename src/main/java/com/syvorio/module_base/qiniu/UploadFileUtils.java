package com.syvorio.module_base.qiniu;

import com.qiniu.android.http.ResponseInfo;
import com.syvorio.base.library.qiniu.QiniuManager;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uploads files to Qiniu with one token. Each instance has its own QiniuManager, so its events
 * and its cancel flag are not mixed with other uploaders'; every file's events go to the
 * callback given with that file (by key).
 */
public class UploadFileUtils {

    public interface UploadCallback {
        void onProgress(String key, double percent);

        void onComplete(String key, ResponseInfo info, JSONObject response);
    }

    private final QiniuManager manager;
    private final Map<String, UploadCallback> callbacks = new ConcurrentHashMap<>();
    private String token;
    private volatile boolean cancelled = false;

    private final com.syvorio.base.library.qiniu.UploadCallback dispatcher = new com.syvorio.base.library.qiniu.UploadCallback() {
        @Override
        public void onStart(String tag) {
        }

        @Override
        public void onProgress(String tag, String key, double percent) {
            UploadCallback callback = callbacks.get(key);
            if (callback != null) {
                callback.onProgress(key, percent);
            }
        }

        @Override
        public void onComplete(String tag, String key, ResponseInfo info, JSONObject response) {
            UploadCallback callback = callbacks.remove(key);
            if (callback != null) {
                callback.onComplete(key, info, response);
            }
        }
    };

    public UploadFileUtils() {
        manager = new QiniuManager().initManager();
    }

    /**
     * recorderDir keeps the progress of interrupted uploads so they can resume.
     */
    public UploadFileUtils(String recorderDir) {
        manager = new QiniuManager().setRecorderDir(recorderDir).initManager();
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stops the running uploads (at their next check) and refuses new ones until start().
     */
    public void cancell() {
        cancelled = true;
        manager.cancell();
    }

    public void start() {
        cancelled = false;
    }

    public void uploadFile(File file, String key, UploadCallback callback) {
        if (cancelled) {
            return;
        }
        if (callback != null) {
            callbacks.put(key, callback);
        }
        manager.uploadFile(file, key, token, dispatcher);
    }
}
