/*
 * Fetches circle lists by passing its arguments straight to the CircleClient that ServiceManager
 * built. Nothing here changes threads, so results arrive on the io scheduler.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.source.remote.CircleClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Circles from the server.
 */
public class BaseCircleRepository {
    protected CircleClient mCircleClient;

    @Inject
    public BaseCircleRepository(ServiceManager serviceManager) {
        mCircleClient = serviceManager.getCircleClient();
    }

    /**
     * A page of circles: of a category and matching a keyword when given, of a type, at most limit
     * of them after the circle with id after, skipping offset.
     */
    public Observable<List<CircleListBean>> getCircleListBean(Long categoryId, String keyword, String type,
                                                              Integer limit, Long after, Integer offset) {
        // The arguments keep their order, and any null is left out of the query. For example,
        // (null, null, null, 20, null, 0) asks only for limit=20&offset=0.
        return mCircleClient.getCircleList(categoryId, keyword, type, limit, after, offset);
    }
}
