/*
 * Declares the circle list request; Retrofit builds its implementation in ServiceManager.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.CircleListBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's circle endpoints.
 */
public interface CircleClient {
    /**
     * Every parameter is boxed so callers can pass null, and Retrofit leaves a null query out. For
     * example, passing only keyword "a" and limit 15 requests
     * plus-group/groups?keyword=a&limit=15.
     */
    @GET("plus-group/groups")
    Observable<List<CircleListBean>> getCircleList(@Query("category_id") Long categoryId,
                                                   @Query("keyword") String keyword,
                                                   @Query("type") String type,
                                                   @Query("limit") Integer limit,
                                                   @Query("after") Long after,
                                                   @Query("offset") Integer offset);
}
