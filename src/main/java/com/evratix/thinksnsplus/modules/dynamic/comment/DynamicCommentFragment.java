/*
 * Shows a post's comments in a bottom sheet. onCreateView builds the views and the adapter over
 * the shared list, then loadComments clears that list and fills it from BaseDynamicRepository on
 * the main thread. updateDynamic repeats the load for another post. The sheet callback and hide
 * listener may be set before or after the view exists, but showComment, hideComment and
 * updateDynamic need the view to be created first.
 */
package com.evratix.thinksnsplus.modules.dynamic.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A bottom sheet with a post's comments from the server. The post comes in the arguments under
 * "dynamic", or later through setDynamicBean / updateDynamic (which reloads the comments). The
 * sheet opens collapsed; hideComment slides it away.
 */
public class DynamicCommentFragment extends Fragment {
    private DynamicDetailBean mDynamicBean;
    /**
     * The adapter wraps this very list, so the code only clears and fills it in place and then
     * notifies the adapter.
     */
    private final List<DynamicCommentBean> mComments = new ArrayList<>();
    private CommonAdapter<DynamicCommentBean> mAdapter;
    private BottomSheetBehavior<View> mBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;
    private CommentFragment.OnCommentHideListener mOnCommentHideListener;
    private CommentFragment.OnCommentCountUpdateListener mOnCommentCountUpdateListener;
    private TextView mTvTitle;
    private TextView mTvEmpty;
    /**
     * The request in flight, kept so that a newer load or the view's destruction can cancel it.
     */
    private Subscription mSubscription;

    public static DynamicCommentFragment newInstance(Bundle bundle) {
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dynamic_comment, container, false);
        // A post given through setDynamicBean before the view is created wins over the arguments.
        // Otherwise the arguments must hold a post under "dynamic".
        if (mDynamicBean == null) {
            mDynamicBean = getArguments().getParcelable("dynamic");
        }
        mTvTitle = rootView.findViewById(R.id.tv_comment_title);
        mTvEmpty = rootView.findViewById(R.id.tv_comment_empty);
        RecyclerView list = rootView.findViewById(R.id.rv_comment_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<DynamicCommentBean>(getContext(), R.layout.item_dynamic_comment, mComments) {
            @Override
            public void convert(ViewHolder holder, DynamicCommentBean comment, int position) {
                holder.setText(R.id.tv_comment_body, comment.getBody());
            }
        };
        list.setAdapter(mAdapter);
        mBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.ll_comment_sheet));
        // A callback given before the view existed was only stored, so it is attached here now
        // that the behavior exists.
        if (mBottomSheetCallback != null) {
            mBehavior.setBottomSheetCallback(mBottomSheetCallback);
        }
        loadComments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps onSuccess from touching the list and the views after they are gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    private void loadComments() {
        // Cancels the earlier request first, so a late reply for the previous post cannot add its
        // comments after the list is cleared.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mTvTitle.setText(mDynamicBean.getFeed_content());
        mComments.clear();
        mAdapter.notifyDataSetChanged();
        // The empty text stays hidden while loading; only a successful reply with no comments
        // shows it.
        mTvEmpty.setVisibility(View.GONE);
        BaseDynamicRepository repository = new BaseDynamicRepository(
                AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        mSubscription = repository.getDynamicCommentList(mDynamicBean.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribeForV2<List<DynamicCommentBean>>() {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> data) {
                        mComments.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        mTvEmpty.setVisibility(mComments.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    public void setDynamicBean(DynamicDetailBean dynamicBean) {
        // Only stores the post. Before the view exists it replaces the arguments; after that, the
        // screen changes only at the next load.
        mDynamicBean = dynamicBean;
    }

    /** Shows another post's comments. */
    public void updateDynamic(DynamicDetailBean dynamicBean) {
        // Requires the view, because loadComments uses the title, the empty text and the adapter.
        mDynamicBean = dynamicBean;
        loadComments();
    }

    public void showComment() {
        // Uses mBehavior, which exists only after onCreateView.
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void hideComment() {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The listener hears only of hides made through this method, called right after the state
        // change; a drag that hides the sheet reaches only the BottomSheetCallback.
        if (mOnCommentHideListener != null) {
            mOnCommentHideListener.onCommentHide();
        }
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        mBottomSheetCallback = callback;
        // Before onCreateView there is no behavior yet, so the callback is kept and attached there
        // instead.
        if (mBehavior != null) {
            mBehavior.setBottomSheetCallback(callback);
        }
    }

    public void setOnCommentHideListener(CommentFragment.OnCommentHideListener listener) {
        mOnCommentHideListener = listener;
    }

    public void setOnCommentCountUpdateListener(CommentFragment.OnCommentCountUpdateListener listener) {
        mOnCommentCountUpdateListener = listener;
    }

    /** The sheet shows the same parts collapsed and expanded: nothing changes. */
    public void onCollapsed() {
    }

    public void onExpanded() {
    }
}
