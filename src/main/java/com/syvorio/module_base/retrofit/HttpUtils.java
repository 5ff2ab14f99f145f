package com.syvorio.module_base.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.ServerUrl;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.utils.ACache;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Static entry to the server. The callback forms run the request in the background and call back
 * on the main thread (RetrofitUtils2); the _excute forms run on the caller's thread; getRb/postRb
 * give a cold Observable of the parsed envelope, the caller picks the schedulers.
 * Every IHttpCallback.success gets the fastjson-parsed ResultBean and the raw body; hasErrors does
 * not turn into failure, only an empty body or a transport error does.
 */
public class HttpUtils {

    private static final String QINIU_TOKEN_PATH = "/auth/qn/uploadToken";

    public static Disposable get(Context context, String url, IHttpCallback callback) {
        return new RetrofitUtils2().get(context, null, url, callback);
    }

    /**
     * loadingText, when not empty, is shown in a loading dialog until the reply arrives.
     */
    public static Disposable get(Context context, String url, String loadingText, IHttpCallback callback) {
        return new RetrofitUtils2().get(context, loadingText, url, callback);
    }

    public static Disposable post(Context context, String url, String json, IHttpCallback callback) {
        return new RetrofitUtils2().post(context, null, url, json, callback);
    }

    public static Disposable post(Context context, String url, String json, String loadingText, IHttpCallback callback) {
        return new RetrofitUtils2().post(context, loadingText, url, json, callback);
    }

    /**
     * Blocks the calling thread (never the main thread) until the reply has been handed to the
     * callback, which may be null.
     */
    public static Disposable get_excute(Context context, String url, IHttpCallback callback) {
        return new RetrofitUtils2().get_sync(url, callback);
    }

    public static Disposable post_excute(Context context, String url, String json, IHttpCallback callback) {
        return new RetrofitUtils2().post_sync(url, json, callback);
    }

    /**
     * Fetches a Qiniu upload token. The raw reply is kept in ACache under url for cacheSeconds and
     * answered from there while it lasts (callers remove the entry when an upload is refused);
     * refresh skips the cache. With a debug open-api address set, the request goes to that server.
     */
    public static Disposable getQiNiuToken(Context context, final String url, boolean refresh, final int cacheSeconds, final IHttpCallback callback) {
        final ACache aCache = ACache.get(context);
        if (!refresh) {
            String cached = aCache.getAsString(url);
            if (!TextUtils.isEmpty(cached)) {
                ResultBean rb;
                try {
                    rb = JSON.parseObject(cached, ResultBean.class);
                    rb.setResultContent(cached);
                } catch (Exception e) {
                    rb = null;
                }
                if (rb != null && !rb.isHasErrors()) {
                    if (callback != null) {
                        callback.success(rb, cached);
                    }
                    return Disposables.disposed();
                }
                aCache.remove(url);
            }
        }
        return new RetrofitUtils2().get(context, null, qiNiuTokenRequestUrl(url), new IHttpCallback() {
            @Override
            public void success(ResultBean resultBean, String response) {
                if (resultBean != null && !resultBean.isHasErrors() && !TextUtils.isEmpty(response)
                        && resultBean.getResultContent() != null) {
                    aCache.put(url, response, cacheSeconds);
                }
                if (callback != null) {
                    callback.success(resultBean, response);
                }
            }

            @Override
            public void failure(Throwable throwable) {
                if (callback != null) {
                    callback.failure(throwable);
                }
            }
        });
    }

    private static String qiNiuTokenRequestUrl(String url) {
        int index = url.indexOf(QINIU_TOKEN_PATH);
        if (AppConfig.isDebug && !TextUtils.isEmpty(AppConfig.debug_open_api_url) && index >= 0) {
            return ServerUrl.getOpenApi() + url.substring(index);
        }
        return url;
    }

    public static Observable<ResultBean> getRb(String url) {
        return RetrofitManager.getInstance().getApiService().get(url)
                .toObservable()
                .map(HttpUtils::parse);
    }

    public static Observable<ResultBean> postRb(String url, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        return RetrofitManager.getInstance().getApiService().post(url, body)
                .toObservable()
                .map(HttpUtils::parse);
    }

    /**
     * POST without parameters: the body is an empty JSON object.
     */
    public static Observable<ResultBean> postRb(String url) {
        return postRb(url, "{}");
    }

    /**
     * An empty body is an error, as for the callback forms; a body that is not JSON fails with
     * fastjson's JSONException.
     */
    private static ResultBean parse(String body) throws ExceptionHandle.DLHException {
        ResultBean rb = TextUtils.isEmpty(body) ? null : JSON.parseObject(body, ResultBean.class);
        if (rb == null) {
            throw new ExceptionHandle.DLHException("请重试");
        }
        rb.setResultContent(body);
        return rb;
    }
}
