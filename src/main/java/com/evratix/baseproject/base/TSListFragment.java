/*
 * Owns the paging state of a list screen. mListDatas holds every row fetched so far, mLoading
 * blocks a second request while one is out, and mHasMore says whether another page may exist.
 * Requests go out through requestNetData, which sets mLoading before calling the presenter. The
 * presenter answers with onNetResponseSuccess, onResponseError or onCacheResponseSuccess, and each
 * of these ends in refreshData. Network replies also go through hideRefreshState, which clears
 * mLoading and the spinner; cache replies do not.
 */
package com.evratix.baseproject.base;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen: mListDatas in a RecyclerView (through a header/footer wrapper) under a pull-to-
 * refresh layout, with an empty view. Pages are asked of the presenter: the first from
 * DEFAULT_PAGE_MAX_ID, the next ones, when the list scrolls to its end, from the number of rows
 * already shown; a page shorter than DEFAULT_PAGE_SIZE is the last.
 */
public abstract class TSListFragment<P extends ITSListPresenter<T>, T> extends TSFragment<P>
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * initData and onRefresh pass this to ask for the first page.
     */
    public static final Long DEFAULT_PAGE_MAX_ID = 0L;
    public static final int DEFAULT_PAGE_SIZE = 20;

    protected List<T> mListDatas = new ArrayList<>();
    protected HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    protected RecyclerView mRvList;
    protected SwipeRefreshLayout mRefreshlayout;
    protected View mEmptyView;
    /**
     * Starts false, and only a network page sets it, so loading more never starts from cached rows
     * alone.
     */
    private boolean mHasMore;
    /**
     * Set in requestNetData and cleared in hideRefreshState, so a scroll during a request does not
     * send a second one.
     */
    private boolean mLoading;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_ts_list;
    }

    protected abstract CommonAdapter<T> getAdapter();

    @Override
    protected void initView(View rootView) {
        mRvList = rootView.findViewById(R.id.rv_ts_list);
        mRefreshlayout = rootView.findViewById(R.id.srl_ts_list);
        mEmptyView = rootView.findViewById(R.id.tv_ts_empty);
        mRefreshlayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setHasFixedSize(sethasFixedSize());
        // The default is 0.5 dp; a value of 0 or less adds no divider.
        if (getItemDecorationSpacing() > 0) {
            DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
            GradientDrawable line = new GradientDrawable();
            // Only the height counts for a vertical divider. For example, 0.5 dp at density 2
            // gives (int)(1.0 + 0.5) = 1 px.
            line.setSize(0, ConvertUtils.dp2px(mActivity, getItemDecorationSpacing()));
            divider.setDrawable(line);
            mRvList.addItemDecoration(divider);
        }
        // The RecyclerView holds the wrapper, not the subclass's adapter, which is why refreshData
        // notifies the wrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(getAdapter());
        mRvList.setAdapter(mHeaderAndFooterWrapper);
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls, with the last adapter position (headers and
                // footers included) visible, more pages expected and no request out.
                if (mHasMore && !mLoading && dy > 0 && layoutManager.findLastVisibleItemPosition()
                        >= mHeaderAndFooterWrapper.getItemCount() - 1) {
                    // The next page's maxId is the row count so far: with 20 rows shown, the
                    // request carries 20.
                    requestNetData((long) mListDatas.size(), true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (isNeedRefreshDataWhenComeIn()) {
            mRefreshlayout.setRefreshing(true);
            requestNetData(DEFAULT_PAGE_MAX_ID, false);
        } else {
            // This path skips requestNetData and hideRefreshState, so mLoading is untouched and a
            // loading view, if used, stays shown until a network reply arrives.
            mPresenter.requestCacheData(DEFAULT_PAGE_MAX_ID, false);
        }
    }

    @Override
    public void onRefresh() {
        requestNetData(DEFAULT_PAGE_MAX_ID, false);
    }

    protected void requestNetData(Long maxId, boolean isLoadMore) {
        // Set before the presenter call, so a presenter that replies synchronously still has the
        // flag cleared by hideRefreshState afterwards.
        mLoading = true;
        mPresenter.requestNetData(maxId, isLoadMore);
    }

    public List<T> getListDatas() {
        // Returns the live list itself; changes made through it appear after the next refreshData.
        return mListDatas;
    }

    public void onNetResponseSuccess(@NonNull List<T> data, boolean isLoadMore) {
        if (!isLoadMore) {
            // A refresh or first page replaces the rows; a load-more page appends to them.
            mListDatas.clear();
        }
        mListDatas.addAll(data);
        // A full page means more may follow. A page of 20 rows sets mHasMore, while a page of 7
        // rows or an empty page clears it.
        mHasMore = data.size() >= DEFAULT_PAGE_SIZE;
        hideRefreshState(isLoadMore, true);
        refreshData();
    }

    public void onResponseError(Throwable throwable, boolean isLoadMore) {
        // The rows already shown stay, and mHasMore is unchanged, so scrolling to the end can try
        // again.
        hideRefreshState(isLoadMore, false);
        refreshData();
    }

    public void onCacheResponseSuccess(List<T> data, boolean isLoadMore) {
        // A null or empty cache reply changes nothing, not even the empty view.
        if (data != null && !data.isEmpty()) {
            if (!isLoadMore) {
                mListDatas.clear();
            }
            mListDatas.addAll(data);
            refreshData();
        }
    }

    protected void hideRefreshState(boolean isLoadMore, boolean success) {
        // Runs on every network reply, whether it succeeded or failed.
        mLoading = false;
        mRefreshlayout.setRefreshing(false);
        mStatusView.setVisibility(View.GONE);
    }

    /**
     * Redraws the list, and shows the empty view when there is nothing to show.
     */
    public void refreshData() {
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        mEmptyView.setVisibility(mListDatas.isEmpty() && showTipNotEmptyView() ? View.VISIBLE : View.GONE);
    }

    protected boolean isNeedRefreshDataWhenComeIn() {
        return false;
    }

    protected boolean sethasFixedSize() {
        return false;
    }

    protected float getItemDecorationSpacing() {
        return 0.5f;
    }

    /**
     * Whether the empty view is shown in place of an empty list.
     */
    protected boolean showTipNotEmptyView() {
        return true;
    }
}
