/*
 * Lets a list fragment and DynamicVideoListPresenter work together without knowing each other's
 * class. The presenter asks View for the post type and answers through the three result methods,
 * each carrying the isLoadMore flag of the request it answers.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;

import java.util.List;

/**
 * A list of posts of one type and its presenter.
 */
public interface DynamicVideoListContract {
    interface View {
        /** The type of posts the list shows. */
        String getDynamicType();

        void onNetResponseSuccess(List<DynamicDetailBean> data, boolean isLoadMore);

        void onResponseError(Throwable throwable, boolean isLoadMore);

        void onCacheResponseSuccess(List<DynamicDetailBean> data, boolean isLoadMore);
    }

    interface Presenter extends ITSListPresenter<DynamicDetailBean> {
    }
}
