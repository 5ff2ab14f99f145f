package com.syvorio.module_base.qiniu;

import android.text.TextUtils;

/**
 * Public addresses of files uploaded to Qiniu (the file name is the key).
 */
public class QiNiuUtil {

    /**
     * Download domain of the image bucket, without a trailing "/"; a setting, e.g. a local
     * server's "http://127.0.0.1:8090/qiniu-files".
     */
    public static String domain = "http://images.gasco.example";

    /**
     * URL of an uploaded file from its key (file name).
     */
    public static String getPictureUrl(String fileName) {
        return domain + "/" + fileName;
    }

    /**
     * The key (file name) of a picture URL: the part after the last "/".
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
