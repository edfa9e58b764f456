/*
 * Retrofit interface for the camera's HTTP API. Every command call adds custom=1 to the query,
 * while getMediaList fetches any URL as plain text.
 */
package com.selvitia.camera.ly;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The camera's HTTP commands: ?custom=1&cmd=NNNN with an optional par or str.
 */
public interface LYCameraApi {
    @GET
    Call<String> getMediaList(@Url String url);

    @GET("?custom=1")
    Call<LYCamResponse> sendCmd(@QueryMap Map<String, String> map);

    @GET("?custom=1")
    Call<LYCamResponse> sendCmd(@Query("cmd") int cmd);

    /**
     * par is an Object, so Retrofit sends its toString value.
     */
    @GET("?custom=1")
    Call<LYCamResponse> sendCmdWithPar(@Query("cmd") int cmd, @Query("par") Object par);

    @GET("?custom=1")
    Call<LYCamResponse> sendCmdWithStr(@Query("cmd") int cmd, @Query("str") String str);
}
