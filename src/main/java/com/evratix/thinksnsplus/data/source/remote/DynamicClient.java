/*
 * Declares the post, comment and question-topic requests that Retrofit implements in
 * ServiceManager. The paths are relative to its base address.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.SimpleTopicBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's post (feed) endpoints.
 */
public interface DynamicClient {
    /**
     * Has no query parameters, so no paging is asked for.
     */
    @GET("question-topics")
    Observable<List<SimpleTopicBean>> getSimpleQATopicList();

    /** A page of the posts of a type ("video": the posts with a video), newest first. */
    @GET("feeds")
    Observable<List<DynamicDetailBean>> getDynamicList(@Query("type") String type,
                                                       @Query("offset") Long offset,
                                                       @Query("limit") Integer limit);

    /**
     * The feed id fills the {feed} part of the path, so id 42 requests feeds/42/comments.
     */
    @GET("feeds/{feed}/comments")
    Observable<List<DynamicCommentBean>> getDynamicCommentList(@Path("feed") Long feedId);
}
