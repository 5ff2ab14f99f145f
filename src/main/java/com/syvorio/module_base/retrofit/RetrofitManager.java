/*
 * Lazily builds one shared Retrofit ApiService whose OkHttp client runs two application
 * interceptors in the order they are added. headerInterceptor stamps version, content-type and
 * connection headers, and the logging interceptor then records the finished request, so its header
 * log already includes those stamps. The logging interceptor also times the call, feeds the server
 * Date header to ServerTimeUtils and posts an RxBus event when a response carries status 4001.
 * setContext must be called before the first request, because the header interceptor reads the
 * context for the version code.
 */
package com.syvorio.module_base.retrofit;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.ServerUrl;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.enums.MessageType;
import com.syvorio.module_base.retrofit.converter.JsonOrStringConverterFactory;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {
    /**
     * Process-wide instance, created on the first getInstance call.
     */
    private static RetrofitManager manager;
    private ApiService apiService;
    /**
     * Read on every request by headerInterceptor; it stays null until setContext is called.
     */
    private Context context;
    private static final String TAG = "RetrofitManager";

    public static synchronized RetrofitManager getInstance() {
        if (manager == null) {
            manager = new RetrofitManager();
        }
        return manager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The client and Retrofit are built on the first call only and the proxy is cached, so the
     * settings here take effect once per process.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder builder = client.newBuilder();
            builder.addInterceptor(headerInterceptor);
            builder.addInterceptor(interceptor);
            // Connect and read each give up after 10 seconds, and with retryOnConnectionFailure
            // off OkHttp does not quietly retry a failed connection, so such failures reach the
            // subscriber directly.
            builder.connectTimeout(10 * 1, TimeUnit.SECONDS);
            builder.readTimeout(10 * 1, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(false);
            client = builder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerUrl.URL_220 + "/")
                    .client(client)
                    .addConverterFactory(JsonOrStringConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    //添加请求头
    private final Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            requestBuilder.addHeader("AppVersionCode", String.valueOf(Utils.getVersionCode(context)));
            requestBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

            // On API levels above 13 every request asks the server to close the connection after
            // the response, so pooled connections are not reused.
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                requestBuilder.addHeader("Connection", "close");
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    };

    /**
     * Logs each request and response to the debug log in debug builds and to file in every build,
     * and inspects response bodies for status 4001.
     */
    private final Interceptor interceptor = new Interceptor() {
        private final Charset UTF8 = Charset.forName("UTF-8");

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            StringBuffer builder = new StringBuffer();
            builder.append("发送请求: ");
            builder.append(request.method());
            builder.append("\n");
            builder.append("URL: ");
            builder.append(request.url());
            builder.append("\n");
            builder.append("Headers: ");
            builder.append(request.headers().toString());
            // Stays null for non-POST methods, which later keeps the request body line out of the
            // response log.
            String params = null;
            if ("POST".equals(request.method())) {
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    Buffer buffer = new Buffer();
                    // Copies the body into a separate buffer so that reading it for the log does
                    // not consume what the network layer writes.
                    requestBody.writeTo(buffer);

                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        // Uses the charset declared in Content-Type and falls back to UTF-8 when
                        // none is declared.
                        charset = contentType.charset(UTF8);
                    }
                    params = buffer.readString(charset);
                }
                builder.append("Body: ");
                builder.append(params);
                builder.append("\n");
            }
            if (AppConfig.isDebug) {
                DLog.d(TAG, builder.toString());
            }
            DLog.toFile(TAG, builder.toString());

            // Do network action and get response
            long startNs = System.nanoTime();
            Response response = chain.proceed(request);

            // Update time delta.
            String serverDateString = response.header("Date");
            // Each response's Date header updates the stored server-client time offset; OkHttp
            // returns null here when the header is absent.
            ServerTimeUtils.updateDeltaBetweenServerAndClientTime(serverDateString);

            // Measured right after proceed returns the headers, so the figure leaves out the body
            // buffering below.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);


            StringBuffer responseLog = new StringBuffer();
            responseLog.append("收到响应: ");
            responseLog.append(response.code());
            responseLog.append("   ");
            responseLog.append(response.message());
            responseLog.append("\n");
            responseLog.append(request.method() + "耗时: ");
            responseLog.append(tookMs);
            responseLog.append("\n");
            responseLog.append("请求 URL: ");
            responseLog.append(response.request().url());
            responseLog.append("\n");
            if (!TextUtils.isEmpty(params)) {
                responseLog.append("请求Body: ");
                responseLog.append(params);
                responseLog.append("\n");
            }
            ResponseBody responseBody = response.body();
            String rBody = null;
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // Pulls the entire body into the source's buffer; reading from a clone of that
                // buffer leaves the original bytes in place for Retrofit's converter.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                rBody = buffer.clone().readString(charset);
            }
            responseLog.append("响应Body: ");
            responseLog.append(rBody);
            responseLog.append("\n");
            if (AppConfig.isDebug) {
                DLog.d(TAG, responseLog.toString());
            }
            DLog.toFile(TAG, responseLog.toString());

            // The substring test filters cheaply before parsing. A body like
            // {"status":4001,"message":"m"} parses and posts an HTTP_TOKEN_4001 event carrying
            // "m", while a body where "4001" appears only inside another field parses to a
            // different status and posts nothing.
            if(!TextUtils.isEmpty(rBody) && rBody.contains("4001")){
                ResultBean rb = null;
                try {
                    rb = JSON.parseObject(rBody,ResultBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(rb != null && rb.getStatus() == 4001){
                    RxBus.getInstance().post(new IMEvent(MessageType.HTTP_TOKEN_4001,rb.getMessage()));
                }
            }
            // The response is returned unchanged whether or not an event was posted.
            return response;
        }
    };
}
