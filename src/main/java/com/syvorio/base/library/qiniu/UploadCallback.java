package com.syvorio.base.library.qiniu;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传回调
 */
public interface UploadCallback {
    /**
     * 开始
     */
    void onStart(String tag);

    /**
     *  进度
     * @param tag
     * @param key
     * @param percent
     */
    void onProgress(String tag,String key, double percent);

    /**
     * 完成
     * @param tag
     * @param key
     * @param info
     * @param response
     */
    void onComplete(String tag,String key, ResponseInfo info, JSONObject response);
}
