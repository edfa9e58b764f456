/*
 * Called by a list screen. A maxId of 0 asks for the first page, and isLoadMore says whether the
 * reply is appended to the list or replaces it.
 */
package com.evratix.baseproject.base;

/**
 * What a TSListFragment asks of its presenter: a page from the server or from the cache.
 */
public interface ITSListPresenter<T> {
    void requestNetData(Long maxId, boolean isLoadMore);

    void requestCacheData(Long maxId, boolean isLoadMore);
}
