package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.SimpleTopicBean;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The server's post (feed) endpoints.
 */
public interface DynamicClient {
    @GET("question-topics")
    Observable<List<SimpleTopicBean>> getSimpleQATopicList();
}
