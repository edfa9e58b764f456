package com.evratix.thinksnsplus.data.source.repository;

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
}
