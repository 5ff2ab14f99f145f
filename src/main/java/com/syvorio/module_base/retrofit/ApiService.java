package com.syvorio.module_base.retrofit;

import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every call takes the absolute URL built by ApiUrl/ServerUrl (@Url overrides the base URL) and
 * answers the raw response text.
 */
public interface ApiService {

    @GET
    Flowable<String> get(@Url String url);

    @POST
    Flowable<String> post(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Flowable<String> postFieldMap(@Url String url, @FieldMap Map<String, Object> map);
}
