/*
 * Builds the post list on top of TSListFragment. The base class calls getAdapter, onRefresh,
 * hideRefreshState and onCacheResponseSuccess, and the presenter reads getDynamicType to pick
 * which posts to fetch. The two listener fields let a host react to comment taps and to the end of
 * a load, and either may stay null. When the layout has the video container, initView adds a child
 * list that every onRefresh reloads too. A presenter set before onCreate stops the default one
 * from being made, and inject does this for the child video list.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.dynamic.list.list.DynamicListFragment;
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoList2Fragment;
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoListContract;
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoListFragment;
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoListPresenter;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The post list: the posts of the "dynamic_type" argument from the server, pulled to refresh; a
 * row's comment button goes to the OnCommentClickListener. Without a presenter of its own it
 * takes the list presenter on the server's posts. A body layout with fl_dynamic_video_list gets
 * the embedded video list there: a pull refreshes it too, and its first page closes the pull.
 * Tells its OnRefreshStateChangeLisenler when a first-page load is over.
 */
public class DynamicFragment extends TSListFragment<ITSListPresenter<DynamicDetailBean>, DynamicDetailBean>
        implements DynamicVideoListContract.View {
    /**
     * Null until a host sets it; while it is null a tap on a row's comment button does nothing.
     */
    protected OnCommentClickListener mOnCommentClickListener;
    /**
     * Null until set; hideRefreshState calls it only for a first-page load and never for load
     * more.
     */
    protected OnRefreshStateChangeLisenler mOnRefreshStateChangeLisenler;
    /**
     * Stays null unless the body layout has fl_dynamic_video_list; onRefresh checks it before
     * forwarding.
     */
    protected DynamicVideoList2Fragment mVideoListFragment;

    public interface OnCommentClickListener {
        /**
         * position is the adapter row. This list always passes null as the count listener, so
         * implementations get null for it from here.
         */
        void showCommentView(DynamicDetailBean dynamicDetailBean, int position,
                             CommentFragment.OnCommentCountUpdateListener onCommentCountUpdateListener);
    }

    public interface OnRefreshStateChangeLisenler {
        /**
         * Called on success and on failure alike, as long as the load was not a load more.
         */
        void onRefreshClosed();
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        mOnCommentClickListener = onCommentClickListener;
    }

    public void setOnRefreshStateChangeListener(OnRefreshStateChangeLisenler onRefreshStateChangeLisenler) {
        mOnRefreshStateChangeLisenler = onRefreshStateChangeLisenler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the base class left no presenter. This path has no injector, so the
        // repository is set by hand from the app component's service manager.
        if (mPresenter == null) {
            // The presenter hands itself to this list as it is made.
            new DynamicVideoListPresenter(this).mBaseDynamicRepository = new BaseDynamicRepository(
                    AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The container is optional: layouts without it get no child list, and mVideoListFragment
        // stays null.
        if (rootView.findViewById(R.id.fl_dynamic_video_list) != null) {
            // The callback turns off this fragment's own refresh indicator, not the child's.
            mVideoListFragment = DynamicVideoList2Fragment.Companion.newInstance(null,
                    () -> mRefreshlayout.setRefreshing(false));
            // Injection comes before the add, so the child already has a presenter when its
            // onCreate checks mPresenter.
            DynamicVideoListFragment.inject(mVideoListFragment);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_dynamic_video_list, mVideoListFragment).commit();
        }
    }

    @Override
    public String getDynamicType() {
        // With no arguments, or no value under the key, the type is null and goes to the
        // presenter's request as null.
        return getArguments() == null ? null : getArguments().getString(DynamicListFragment.DYNAMIC_TYPE);
    }

    @Override
    protected CommonAdapter<DynamicDetailBean> getAdapter() {
        return new CommonAdapter<DynamicDetailBean>(mActivity, R.layout.item_dynamic, mListDatas) {
            @Override
            public void convert(ViewHolder holder, DynamicDetailBean dynamic, int position) {
                holder.setText(R.id.tv_dynamic_content, dynamic.getFeed_content());
                // A new listener is set on each bind, so a recycled row always reports its current
                // post and position.
                holder.getView(R.id.tv_dynamic_comment).setOnClickListener(v -> {
                    if (mOnCommentClickListener != null) {
                        mOnCommentClickListener.showCommentView(dynamic, position, null);
                    }
                });
            }
        };
    }

    /** Back pressed on the host: false when this list has used it. */
    public boolean backPressed() {
        return true;
    }

    @Override
    public void onRefresh() {
        // The list's own reload runs first. The child list is then refreshed without animation, so
        // one pull reloads both.
        super.onRefresh();
        if (mVideoListFragment != null) {
            mVideoListFragment.refreshDataWithNoAnimation();
        }
    }

    /**
     * The layout argument is ignored; this overload only routes to onRefresh().
     */
    public void onRefresh(SwipeRefreshLayout refreshLayout) {
        onRefresh();
    }

    /** Reloads the first page without the pull indicator. */
    public void refreshDataWithNoAnimation() {
        // Goes through onRefresh, so the embedded video list reloads as well.
        onRefresh();
    }

    @Override
    protected void hideRefreshState(boolean isLoadMore, boolean success) {
        super.hideRefreshState(isLoadMore, success);
        // isLoadMore true means a later page, so the listener hears only about first-page loads.
        if (!isLoadMore && mOnRefreshStateChangeLisenler != null) {
            mOnRefreshStateChangeLisenler.onRefreshClosed();
        }
    }

    /** An empty cache asks the server when isNeedRequestNetDataWhenCacheDataNull says so. */
    @Override
    public void onCacheResponseSuccess(List<DynamicDetailBean> data, boolean isLoadMore) {
        // Example: if isNeedRequestNetDataWhenCacheDataNull returned true, a null or empty cache
        // page would send DEFAULT_PAGE_MAX_ID to requestNetData and the base class would never see
        // the empty page. Here it returns false, so every cache result goes to the base class.
        if ((data == null || data.isEmpty()) && isNeedRequestNetDataWhenCacheDataNull()) {
            requestNetData(DEFAULT_PAGE_MAX_ID, isLoadMore);
        } else {
            super.onCacheResponseSuccess(data, isLoadMore);
        }
    }

    /**
     * A subclass returns true to go straight to the server when the cache page is empty.
     */
    protected boolean isNeedRequestNetDataWhenCacheDataNull() {
        return false;
    }

    /** The list has no footer row: the colour is the list's own, which shows under the rows. */
    protected void setFooterViewBackgroundColorRes(int colorRes) {
        // colorRes is a resource id set as a background resource, not a colour value.
        mRvList.setBackgroundResource(colorRes);
    }
}
