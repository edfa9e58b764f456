/*
 * Adapts a list to a RecyclerView, adding an optional header row, an optional load-more row and an
 * optional footer row around the list rows. getItemCount and getItemViewType work out the row
 * layout from mHeadView, mFootView, mIsLoadMore and the list size, and onBindViewHolder maps
 * positions back to list indexes. Binding the load-more row calls requestLoadMore, which calls the
 * subclass's loadMoreData. showLoadStatus takes a fetched page, appends it and sets the status of
 * the shared load-more holder. Clicks on list rows come back through onClick, which uses the list
 * index stored as the row's tag.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps list rows with an optional header at position 0, then the list rows, then the load-more
 * row, then the optional footer as the last row.
 */
public abstract class WzhBaseAdapter<T> extends RecyclerView.Adapter<WzhBaseViewHolder> implements View.OnClickListener {

    public List<T> mListData;
    public int mLayoutId;
    public boolean mIsLoadingData;//标记是否正在加载数据
    public WzhMoreHolder mCommonMoreHolder;

    /**
     * View type codes returned by getItemViewType, on which onCreateViewHolder and
     * onBindViewHolder branch.
     */
    public final int ITEM_NORMAL_TYPE = 0;
    public final int ITEM_MORE_TYPE = 1;
    public final int ITEM_HEAD_TYPE = 2;
    public final int ITEM_FOOT_TYPE = 3;

    public View mHeadView;
    public View mFootView;

    /**
     * Enables the load-more row, which appears only once the list holds at least 10 items.
     */
    public boolean mIsLoadMore;

    public WzhBaseAdapter(List<T> list, int layoutId) {
        this(list, layoutId, false);
    }

    /**
     * A null list is replaced by an empty ArrayList, so right after construction getListData does
     * not return null.
     */
    public WzhBaseAdapter(List<T> list, int layoutId, boolean isLoadMore) {
        mListData = list;
        mLayoutId = layoutId;
        mIsLoadMore = isLoadMore;
        if (list == null) {
            mListData = new ArrayList<>();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header, load-more and footer rows span every grid column; list rows take
                    // one column.
                    return (isLastLoadView(position) || getItemViewType(position) == ITEM_HEAD_TYPE
                            || getItemViewType(position) == ITEM_FOOT_TYPE) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public WzhBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the views passed to addHeaderView and addFootView instead
        // of inflating a layout.
        if (mHeadView != null && viewType == ITEM_HEAD_TYPE) {
            return new WzhBaseViewHolder(mHeadView);
        } else if (mFootView != null && viewType == ITEM_FOOT_TYPE) {
            return new WzhBaseViewHolder(mFootView);
        }
        View rootView = LayoutInflater.from(parent.getContext()).inflate(viewType == ITEM_MORE_TYPE ?
                R.layout.item_load_more :
                mLayoutId, parent, false);
        // Only list rows get this adapter as their click listener. onClick finds the row's list
        // index through the tag set in onBindViewHolder.
        if (viewType == ITEM_NORMAL_TYPE) {
            rootView.setOnClickListener(this);
        }
        return viewType == ITEM_MORE_TYPE ? getCommonMoreHolder(rootView) : new WzhBaseViewHolder(rootView);
    }

    /**
     * Every load-more row shares one WzhMoreHolder. It keeps the first root view it was created
     * with, and later root views are dropped.
     */
    private WzhMoreHolder getCommonMoreHolder(View rootView) {
        if (mCommonMoreHolder == null) {
            mCommonMoreHolder = new WzhMoreHolder(this, rootView);
        }
        return mCommonMoreHolder;
    }

    @Override
    public void onBindViewHolder(WzhBaseViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_HEAD_TYPE) {
            return;
        } else if (getItemViewType(position) == ITEM_FOOT_TYPE) {
            return;
        }

        if (getItemViewType(position) == ITEM_NORMAL_TYPE) {
            // Positions after the header map back to list indexes, e.g. position 3 with a header
            // binds list item 2. A footer comes after the rows and shifts none.
            int realPosition = mHeadView != null && position > 0 ? position - 1 : position;
            updateItemView(holder, mListData.get(realPosition), realPosition);

            // The tag is the list index, not the adapter position, so onClick can index mListData
            // directly.
            holder.itemView.setTag(realPosition);
        } else if (getItemViewType(position) == ITEM_MORE_TYPE) {
            // Binding the load-more row is what starts paging, including when that row is rebound
            // after notifyDataSetChanged.
            requestLoadMore();
        }
    }

    @Override
    public void onViewAttachedToWindow(WzhBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The span lookup above applies only to GridLayoutManager. Under
        // StaggeredGridLayoutManager, the load-more row is made full span here, but the header and
        // footer are not.
        if (isLastLoadView(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Worked count: with a header, a footer, 12 list rows and load-more on, the result is 12 +
        // 1 + 2 = 15. With load-more off, or with only 9 rows, no load-more row is counted.
        if (mHeadView != null && mFootView != null) {
            return getAllCount() + 2;
        }

        if (mHeadView != null || mFootView != null) {
            return getAllCount() + 1;
        }

        return getAllCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) {
            return ITEM_HEAD_TYPE;
        }

        // Example with a header, 12 rows and load-more on but no footer: the count is 14, position
        // 0 is the header, 1 to 12 are list rows and 13 is the load-more row.
        if (mFootView != null && position == getItemCount() - 1) {
            return ITEM_FOOT_TYPE;
        }

        return isLastLoadView(position) ? ITEM_MORE_TYPE : ITEM_NORMAL_TYPE;
    }

    public abstract void updateItemView(WzhBaseViewHolder holder, T data, int position);

    public abstract void onItemClick(View itemView, T data, int position);

    public abstract void loadMoreData();

    public List<T> getListData() {
        return mListData;
    }

    /**
     * Keeps the passed list itself rather than copying it, so later appends in showLoadStatus go
     * into the caller's list.
     */
    public void refreshListData(List<T> mListData) {
        this.mListData = mListData;
        super.notifyDataSetChanged();
    }

    public void requestLoadMore() {
        // Loads only when no load is marked in progress and the shared holder is in the LOAD_MORE
        // state. A NO_MORE or LOAD_FAILED status therefore stops binding from calling
        // loadMoreData.
        if (!mIsLoadingData && mCommonMoreHolder.getLoadingStatus() == WzhMoreHolder.LOAD_MORE) {//当前没在加载数据
            loadMoreData();
        }
    }

    /**
     * Setting LOAD_MORE lets requestLoadMore call loadMoreData again after NO_MORE or LOAD_FAILED.
     * Before any load-more row has been created, this does nothing.
     */
    public void setLoadingStatus() {
        if (mCommonMoreHolder == null) {
            return;
        }
        mCommonMoreHolder.showLoadMoreStatus(WzhMoreHolder.LOAD_MORE);
    }

    /**
     * 显示加载的状态
     *
     * @param data 当前正确加载到的数据
     */
    public void showLoadStatus(final List<T> data) {
        // The list, the holder status and the loading flag change only inside the Runnable handed
        // to WzhUiUtil.postMainThread, not on the calling thread.
        WzhUiUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                // Acts only when the last row before any footer is the load-more row. Status
                // example: null gives 3, 7 rows give 2, 10 rows give 1.
                if (mCommonMoreHolder != null && getItemViewType(getItemCount() - (mFootView != null ? 2 : 1)) == ITEM_MORE_TYPE) {
                    // 3: 加载失败, 2: 没有更多, 1: 可继续加载
                    mCommonMoreHolder.showLoadMoreStatus(data == null ? WzhMoreHolder.LOAD_FAILED
                            : data.size() < 10 ? WzhMoreHolder.NO_MORE : WzhMoreHolder.LOAD_MORE);

                    if (data != null) {
                        if (mListData == null) {
                            refreshListData(data);
                        } else {
                            // New rows are appended after the existing ones, and the
                            // notifyDataSetChanged below rebinds every row.
                            mListData.addAll(data);
                        }
                    }

                    // mIsLoadingData is cleared only on this path. When no load-more row is
                    // present, the data is not appended and the flag keeps its value.
                    notifyDataSetChanged();
                    mIsLoadingData = false;
                }
            }
        });
    }

    /**
     * 返回 本应该 展示的item 类型是ITEM_NORMAL_TYPE item的总数目
     */
    private int getAllCount() {
        // Example with load-more on: 10 rows give 11 and 9 rows give 9. A null list gives 0.
        return mListData == null ? 0 : mIsLoadMore && mListData.size() >= 10 ? mListData.size() + 1 : mListData.size();
    }

    /**
     * Position 0 becomes the header and every list row shifts down one, which onBindViewHolder
     * undoes when it computes the list index.
     */
    public void addHeaderView(View headerView) {
        mHeadView = headerView;
        notifyItemInserted(0);
    }

    public void removeHeadView() {
        if (mHeadView == null) {
            return;
        }
        notifyItemRemoved(0);
        mHeadView = null;
    }

    public View getHeadView() {
        return mHeadView;
    }

    public void addFootView(View footview) {
        // mFootView is set before the position is computed, so getItemCount already counts the
        // footer and the insert is reported at its last position.
        mFootView = footview;
        notifyItemInserted(getItemCount() - 1);
    }


    /**
     * 判断当前position 是不是最后一个加载更多item
     */
    private boolean isLastLoadView(int position) {
        // Uses the same 10-row threshold as getAllCount, so both agree on whether the load-more
        // row exists. It is the last row, or the one before the footer.
        return mIsLoadMore && position >= getItemCount() - (mFootView != null ? 2 : 1) && mListData != null && mListData.size() >= 10;
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        // The tag holds the list index stored in onBindViewHolder. Views without a tag are
        // ignored.
        int position = (int) tag;
        onItemClick(view, mListData.get(position), position);
    }

}
