/*
 * OkHttp interceptor that passes each call through, feeds the response Date header to
 * ServerTimeUtils, and times the call. When Config.enableLogInterceptorListener is set, it builds
 * readable request and response logs and hands them to the listener. The request log is built
 * before proceed and the response log after it. A POST body captured for the request log is shown
 * again in the response log.
 */
package com.syvorio.base.library.retrofit;

import android.text.TextUtils;

import com.syvorio.base.library.Config;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * ok http 的日志拦截器
 * @Note 使用参考：OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LogInterceptor()).build();
 */
public class LogInterceptor implements Interceptor {

    /**
     * When null, the log text is still built when the flag is on but is then dropped.
     */
    private LogInterceptorListener listener = null;

    public void setOnLogInterceptorListener(LogInterceptorListener listener){
        this.listener = listener;
    }

    /**
     * Default charset used when a body's content type gives none.
     */
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Stays null unless logging is on and the request is a POST with a body.
        String datStr = null;
        if (Config.enableLogInterceptorListener){
            StringBuffer sb1 = new StringBuffer();
            sb1.append("发送请求: ");
            sb1.append(request.method());
            sb1.append("\n");
            sb1.append("URL: ");
            sb1.append(request.url());
            sb1.append("\n");
            sb1.append("Headers: \n");
            sb1.append(request.headers().toString());
            // Only POST bodies are logged. writeTo copies the body into a separate buffer, so the
            // request body itself is still sent.
            if ("POST".equals(request.method())){
                RequestBody requestBody = request.body();
                if (requestBody != null){
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    datStr = buffer.readString(charset);

                }
                sb1.append("Body: ");
                sb1.append(datStr);
                sb1.append("\n");
            }
            if (listener != null){
                listener.onRequestLog(sb1.toString());
            }
        }
        // Measures proceed plus the Date handling. toMillis truncates, so 1,999,999 ns shows as 1
        // ms.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        // 获取服务器时间
        String timStr = response.header("Date");
        // Runs whether or not logging is on; timStr is null when the response has no Date header.
        ServerTimeUtils.updateDeltaBetweenServerAndClientTime(timStr);
        long t2 = System.nanoTime();
        long delay = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
        if (Config.enableLogInterceptorListener){
            StringBuffer sb2 = new StringBuffer();
            sb2.append("收到响应: ");
            sb2.append(response.code());
            sb2.append("   ");
            sb2.append(response.message());
            sb2.append("\n");
            sb2.append(request.method()+"耗时: ");
            sb2.append(delay);
            sb2.append("\n");
            sb2.append("请求URL: ");
            sb2.append(response.request().url());
            sb2.append("\n");
            sb2.append("Headers: \n");
            sb2.append(request.headers().toString());
            // The request body is repeated only when the earlier capture gave non-empty text.
            if (!TextUtils.isEmpty(datStr)) {
                sb2.append("请求Body: ");
                sb2.append(datStr);
                sb2.append("\n");
            }

            ResponseBody responseBody = response.body();
            String result = null;
            if (responseBody != null){
                BufferedSource source = responseBody.source();
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
                // request(Long.MAX_VALUE) loads the whole body into the buffer. Reading the clone
                // leaves the original bytes unread, so the caller can still consume the response
                // body.
                Buffer buffer = source.buffer();
                // 获取初始buffer的clone
                Buffer clonedBuffer = buffer.clone();
                // 设置默认字符集
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // If the declared charset is unsupported, the stack trace is printed and
                        // UTF-8 is kept.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                // 读取结果字符串
                result = clonedBuffer.readString(charset);
            }
            sb2.append("响应Body: ");
            // With no response body, result stays null and the text "null" is appended.
            sb2.append(result);
            sb2.append("\n");
            if (listener != null){
                listener.onResponseLog(sb2.toString());
            }
        }

        return response;

    }
}
