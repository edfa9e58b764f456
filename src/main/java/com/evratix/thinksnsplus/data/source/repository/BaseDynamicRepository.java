/*
 * Fetches question topics, pages of posts and a post's comments through the DynamicClient from
 * ServiceManager. Replies stay on the io scheduler, so DynamicCommentFragment adds the switch to
 * the main thread itself.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.SimpleTopicBean;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Posts and their topics from the server.
 */
public class BaseDynamicRepository {
    protected DynamicClient mDynamicClient;

    @Inject
    public BaseDynamicRepository(ServiceManager serviceManager) {
        mDynamicClient = serviceManager.getDynamicClient();
    }

    public Observable<List<SimpleTopicBean>> getSimpleQATopicList() {
        return mDynamicClient.getSimpleQATopicList();
    }

    /** A page of the posts of a type, from offset; a page of TSListFragment.DEFAULT_PAGE_SIZE. */
    public Observable<List<DynamicDetailBean>> getDynamicList(String type, Long offset) {
        // Callers choose only the type and offset; the page length is always DEFAULT_PAGE_SIZE. A
        // null offset is left out of the query.
        return mDynamicClient.getDynamicList(type, offset, TSListFragment.DEFAULT_PAGE_SIZE);
    }

    public Observable<List<DynamicCommentBean>> getDynamicCommentList(Long feedId) {
        return mDynamicClient.getDynamicCommentList(feedId);
    }
}
