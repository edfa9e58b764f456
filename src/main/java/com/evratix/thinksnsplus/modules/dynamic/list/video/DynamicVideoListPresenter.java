/*
 * Fetches pages of posts for the type the view reports and returns the results on the main thread.
 * The list base class drives it through requestCacheData and requestNetData. A cache request is
 * answered at once with null, and the view decides whether that leads to a server call. The
 * repository must be set before the first network request, either by injection or by hand as
 * DynamicFragment does.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the pages of the view's type of posts from the server. Posts are not kept on the device,
 * so the cache never has a page.
 */
public class DynamicVideoListPresenter extends AppBasePresenter<DynamicVideoListContract.View>
        implements DynamicVideoListContract.Presenter {
    @Inject
    public Application mContext;
    @Inject
    public BaseDynamicRepository mBaseDynamicRepository;

    @Inject
    public DynamicVideoListPresenter(DynamicVideoListContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // The type is read from the view at request time, and maxId is passed through unchanged.
        // The subscription is handed to addSubscrebe.
        addSubscrebe(mBaseDynamicRepository.getDynamicList(mRootView.getDynamicType(), maxId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribeForV2<List<DynamicDetailBean>>() {
                    @Override
                    protected void onSuccess(List<DynamicDetailBean> data) {
                        // The callback captures the request's own isLoadMore, so a late answer is
                        // still filed as a first page or as a later one.
                        mRootView.onNetResponseSuccess(data, isLoadMore);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // The server's message is wrapped in an IllegalStateException so the view
                        // has one Throwable-based error path. The code is not passed on.
                        mRootView.onResponseError(new IllegalStateException(message), isLoadMore);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        // A thrown error reaches the view unchanged, after the base class has
                        // handled it.
                        mRootView.onResponseError(throwable, isLoadMore);
                    }
                }));
    }

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        // Answers at once with null, which DynamicFragment.onCacheResponseSuccess treats as an
        // empty cache.
        mRootView.onCacheResponseSuccess(null, isLoadMore);
    }
}
