/*
 * Stand-in for the Qiniu Android SDK 8.x uploader (Maven Central only has 7.x; the job is a vendor
 * cloud upload). The cloud is replaced by the project's replacement server: each file goes in one
 * HTTP multipart POST (fields token, key, file) to
 * http://<first up host of the zone>/qiniu-upload. The server answers 200 {"key","hash"}, or 401
 * when it did not issue the token. Progress is reported while the file is sent, the cancellation
 * signal is checked between chunks, and the completion handler and progress run on the main thread.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class UploadManager {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private final Configuration config;
    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(filePath == null ? null : new File(filePath), key, token, handler, options);
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        WORKERS.execute(() -> {
            long start = System.currentTimeMillis();
            Object[] result = upload(file, key, token, opts);
            final ResponseInfo info = new ResponseInfo((Integer) result[0], (String) result[1], host(),
                    (System.currentTimeMillis() - start) / 1000.0);
            final JSONObject response = (JSONObject) result[2];
            main.post(() -> {
                if (handler != null) {
                    handler.complete(key, info, response);
                }
            });
        });
    }

    private String host() {
        String[] hosts = config.zone.getUpDomains();
        return hosts.length > 0 ? hosts[0] : "";
    }

    private static final class Cancelled extends IOException {
    }

    /** {statusCode, error, response JSON} */
    private Object[] upload(final File file, final String key, String token, final UploadOptions opts) {
        if (file == null || !file.isFile()) {
            return new Object[]{ResponseInfo.InvalidFile, "no such file", null};
        }
        if (file.length() == 0) {
            return new Object[]{ResponseInfo.ZeroSizeFile, "file is empty", null};
        }
        if (token == null || token.isEmpty()) {
            return new Object[]{ResponseInfo.InvalidToken, "no token", null};
        }
        if (cancelled(opts)) {
            return new Object[]{ResponseInfo.Cancelled, "cancelled by user", null};
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        try {
            final long total = file.length();
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(opts.mimeType);
                }

                @Override
                public long contentLength() {
                    return total;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    byte[] buffer = new byte[64 * 1024];
                    long sent = 0;
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            if (cancelled(opts)) {
                                throw new Cancelled();
                            }
                            sink.write(buffer, 0, n);
                            sent += n;
                            final double percent = (double) sent / total;
                            if (opts.progressHandler != null) {
                                main.post(() -> opts.progressHandler.progress(key, percent));
                            }
                        }
                    }
                }
            };
            form.addFormDataPart("file", key != null ? key : file.getName(), body);
            Request request = new Request.Builder().url("http://" + host() + "/qiniu-upload").post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                String text = response.body() != null ? response.body().string() : "";
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException ignored) {
                    // not JSON: the text goes into the error
                }
                if (response.code() == 200) {
                    return new Object[]{200, null, json};
                }
                String error = json != null ? json.optString("error", text) : text;
                return new Object[]{response.code(), error, json};
            }
        } catch (Cancelled e) {
            return new Object[]{ResponseInfo.Cancelled, "cancelled by user", null};
        } catch (IOException e) {
            return new Object[]{ResponseInfo.NetworkError, String.valueOf(e.getMessage()), null};
        }
    }

    private static boolean cancelled(UploadOptions opts) {
        return opts.cancellationSignal != null && opts.cancellationSignal.isCancelled();
    }
}
