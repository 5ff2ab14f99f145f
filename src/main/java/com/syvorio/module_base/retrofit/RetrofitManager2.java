/*
 * Lazily builds a second shared ApiService against the same base URL, but over a bare OkHttp
 * client with 5-second connect and read timeouts and no interceptors. Calls made through it
 * therefore get no added headers, logging, time-offset update or status-4001 event, and their
 * bodies go through StringConverterFactory instead of the JSON-or-string converter.
 */
package com.syvorio.module_base.retrofit;

import com.syvorio.module_base.ServerUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager2 {
    private static RetrofitManager2 manager;
    private ApiService apiService;

    public static synchronized RetrofitManager2 getInstance() {
        if (manager == null) {
            manager = new RetrofitManager2();
        }
        return manager;
    }

    public ApiService getApiService() {
        // Built once per process on the first call; later calls reuse the cached proxy.
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder builder = client.newBuilder();
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(5, TimeUnit.SECONDS);
            client = builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerUrl.URL_220 + "/")
                    .client(client)
                    .addConverterFactory(StringConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
