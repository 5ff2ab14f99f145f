/*
 * Runs GET and POST calls through RetrofitManager's ApiService and hands the string body to an
 * IHttpCallback through one of two subscriber classes. Each method returns its subscriber as the
 * Disposable, so a caller can cancel. Methods that take a message and a context first show a
 * non-cancelable loading dialog, which the subscriber dismisses on success or failure. The async
 * variants subscribe on a new thread and deliver on the main thread, while the _sync variants
 * apply no scheduler. One dialog field is shared per instance, so the first of several overlapping
 * requests to finish dismisses it.
 */
package com.syvorio.module_base.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.LoadingDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Retrofit请求工具类
 */
public class RetrofitUtils2 {
    private static final String TAG = "Retrofit";
    /**
     * Shared by every request made through this instance, and null whenever no dialog is showing.
     */
    private LoadingDialog loadingDialog;
    private long t1;

    public Disposable get(Context mContext, String showMsg, String pathUrl, IHttpCallback callback) {
        // The dialog is shown only when both a message and a context are given; otherwise the
        // request runs without one.
        if (!TextUtils.isEmpty(showMsg) && mContext != null) {
            showDialog(mContext, showMsg);
        }
        // json is null here, so failure logs for GET carry only the URL.
        CommCallback commCallback = new CommCallback(pathUrl, null, callback);
        Flowable<String> getRequest = RetrofitManager.getInstance().getApiService().get(pathUrl);
        getRequest.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commCallback);
        return commCallback;
    }

    public Disposable get_sync(String pathUrl, IHttpCallback callback) {
        CommCallback commCallback = new CommCallback(pathUrl, null, callback);
        Flowable<String> getRequest = RetrofitManager.getInstance().getApiService().get(pathUrl);
        // Without subscribeOn or observeOn, the synchronous call adapter runs the request and the
        // callback on the calling thread, which therefore must not be Android's main thread.
        getRequest.subscribe(commCallback);
        return commCallback;
    }

    public Disposable post(Context mContext, String showMsg, String pathUrl, String json, IHttpCallback callback) {
        if (!TextUtils.isEmpty(showMsg) && mContext != null) {
            showDialog(mContext, showMsg);
        }
        CommCallback commCallback = new CommCallback(pathUrl, json, callback);
        // Sends json as the body with an explicit UTF-8 JSON media type; the subscriber keeps the
        // same string only for failure logging.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        Flowable<String> postRequest = RetrofitManager.getInstance().getApiService().post(pathUrl, body);
        postRequest.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commCallback);
        return commCallback;
    }

    public Disposable post_sync(String pathUrl, String json, IHttpCallback callback) {
        CommCallback commCallback = new CommCallback(pathUrl, json, callback);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        Flowable<String> postRequest = RetrofitManager.getInstance().getApiService().post(pathUrl, body);
        postRequest.subscribe(commCallback);
        return commCallback;
    }

    public Disposable postFieldMap(Context mContext, String showMsg, String pathUrl, Map<String, Object> map, boolean isNormalResponse, IHttpCallback callback) {
        if (!TextUtils.isEmpty(showMsg) && mContext != null) {
            showDialog(mContext, showMsg);
        }
        // The map is serialized to JSON only so that failure logs can show it; the request itself
        // sends the map through postFieldMap.
        CommCallback2 commCallback = new CommCallback2(pathUrl, JSON.toJSONString(map),isNormalResponse, callback);
        Flowable<String> postRequest = RetrofitManager.getInstance().getApiService().postFieldMap(pathUrl,map);
        postRequest.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commCallback);
        return commCallback;
    }

    /**
     * Subscriber for postFieldMap whose isNormalResponse flag decides whether the body is parsed
     * into a ResultBean or passed on raw.
     */
    private class CommCallback2 extends ResourceSubscriberCallback {
        private String url;
        private String json;
        private final IHttpCallback callback;
        private boolean isNormalResponse;

        public CommCallback2(String url, String json,boolean isNormalResponse, final IHttpCallback callback) {
            this.url = url;
            this.json = json;
            this.isNormalResponse = isNormalResponse;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object o) {
            // Once the caller disposes the returned subscriber, results are dropped without
            // touching the dialog or the callback.
            if (isDisposed())
                return;
            dismissDialog();
            String s = (String) o;
            // Null and empty bodies both become a failure here, whereas CommCallback ignores a
            // null body.
            if (TextUtils.isEmpty(s)) {
                if (callback != null) {
                    callback.failure(new Exception("请求失败，请重试"));
                }
                return;
            }
            // With the flag set, a body that fastjson cannot parse reaches callback.failure; with
            // it cleared, the same body arrives as success(null, body).
            if(isNormalResponse){
                try {
                    ResultBean resultInfo = JSON.parseObject(s, ResultBean.class);
                    if (callback != null) {
                        callback.success(resultInfo, s);
                    }
                }catch (Exception ex){
                    if (callback != null) {
                        callback.failure(ex);
                    }
                }
            }else{
                if (callback != null) {
                    callback.success(null, s);
                }
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (isDisposed())
                return;
            dismissDialog();
            // Failure details go to the debug log and to file only in debug builds, while the
            // callback is notified in every build.
            if (AppConfig.isDebug) {
                StringBuffer builder = new StringBuffer();
                builder.append("请求失败：");
                builder.append(t.getMessage());
                builder.append("\n");
                builder.append(" URL: ");
                builder.append(url);
                builder.append("\n");
                if (!TextUtils.isEmpty(json)) {
                    builder.append("JSON: ");
                    builder.append(json);
                    builder.append("\n");
                }
                DLog.d(TAG, builder.toString());
                DLog.toFile(TAG, builder.toString());
            }
            if (callback != null) {
                callback.failure(t);
            }
        }
    }

    /**
     * Subscriber for get, post and their _sync forms; unlike CommCallback2, it does not check
     * isDisposed before acting.
     */
    private class CommCallback extends ResourceSubscriberCallback {
        private String url;
        private String json;
        private final IHttpCallback callback;

        public CommCallback(String url, String json, final IHttpCallback callback) {
            this.url = url;
            this.json = json;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object o) {
            dismissDialog();
            String s = (String) o;
            // A null body ends here with no callback at all.
            if (s == null) {
                return;
            }
            if (TextUtils.isEmpty(s)) {
                if (callback != null) {
                    callback.failure(new Exception("请重试"));
                }
                return;
            }
            try {
                ResultBean resultInfo = JSON.parseObject(s, ResultBean.class);
                // Stores the raw body on the parsed bean before it is handed to the callback.
                resultInfo.setResultContent(s);
                if (callback != null) {
                    callback.success(resultInfo, s);
                }
            } catch (Exception e) {
                // If parsing throws, or returns null so that setResultContent throws, the caller
                // still gets success with an empty ResultBean. For example, a body fastjson cannot
                // parse arrives as success(new ResultBean(), body).
                ResultBean rb = new ResultBean();
                if (callback != null) {
                    callback.success(rb, s);
                }
            }
        }

        @Override
        public void onFailure(Throwable t) {
            dismissDialog();
            if (AppConfig.isDebug) {
                StringBuffer builder = new StringBuffer();
                builder.append("请求失败：");
                builder.append(t.getMessage());
                builder.append("\n");
                builder.append(" URL: ");
                builder.append(url);
                builder.append("\n");
                if (!TextUtils.isEmpty(json)) {
                    builder.append("JSON: ");
                    builder.append(json);
                    builder.append("\n");
                }
                DLog.d(TAG, builder.toString());
                DLog.toFile(TAG, builder.toString());
            }
            if (callback != null) {
                callback.failure(t);
            }
        }
    }

    /**
     * Reuses an existing dialog, so a second overlapping request only changes its text and keeps
     * the first caller's context.
     */
    private void showDialog(Context mContext, String content) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show(content);
    }

    /**
     * Clearing the field makes the next showDialog build a new dialog with that call's context.
     */
    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
