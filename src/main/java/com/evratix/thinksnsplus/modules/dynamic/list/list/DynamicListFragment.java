/*
 * Shows a feed list with a toolbar and opens a bottom-sheet comment panel over it. showCommentView
 * creates one DynamicCommentFragment on first use and reuses it after that. The first time, it
 * adds the panel to comment_home_content; on later calls it shows the panel again. The nested
 * BottomSheetCallback hides the panel once the sheet reaches the hidden state and passes the
 * collapsed and expanded ends to it. backPressed closes an open panel before anything else, and
 * mDynamicId holds the last item shown so the panel reloads only when a different item is opened.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;

public class DynamicListFragment extends DynamicFragment implements DynamicFragment
        .OnCommentClickListener, CommentFragment.OnCommentHideListener {

    /**
     * Argument key for the list type passed to newInstance.
     */
    public static final String DYNAMIC_TYPE = "dynamic_type";
    /**
     * Single comment panel, created lazily by showCommentView and reused for every later item.
     */
    public DynamicCommentFragment mCommentFragment;
    /**
     * Id of the item last shown in the panel; it starts at 0 and is only overwritten by non-null
     * ids.
     */
    public long mDynamicId;


    @Override
    public boolean backPressed() {
        // True only when the panel is attached and currently visible; in that case the panel is
        // asked to hide and the method returns false, otherwise true.
        boolean showComment = mCommentFragment != null && mCommentFragment.isAdded() && mCommentFragment.isVisible();
        if (showComment) {
            mCommentFragment.hideComment();
        }
        return !showComment;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Puts the list type under DYNAMIC_TYPE and the refresh flag under "bundle_isenable_refersh"
     * in the arguments, and sets the refresh-state listener to null.
     */
    public static DynamicListFragment newInstance(String dynamic_type, String state, boolean
            isEnableRefersh) {
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setOnRefreshStateChangeListener(null);
        Bundle args = new Bundle();
        args.putString(DYNAMIC_TYPE, dynamic_type);
        args.putBoolean("bundle_isenable_refersh", isEnableRefersh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setCenterTitle() {
        return "故事";
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_dynamic_ist;
    }

    @Override
    public void onCommentHide() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as its own comment click listener right after creation.
        setOnCommentClickListener(this);
    }

    @Override
    public boolean setUseStatusView() {
        return true;
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public void showCommentView(DynamicDetailBean dynamicDetailBean, int position,
                                CommentFragment.OnCommentCountUpdateListener onCommentCountUpdateListener) {
        // A null item is ignored, so no panel is created or shown.
        if (dynamicDetailBean == null) {
            return;
        }
        // On the first call the item goes into the new panel's arguments under "dynamic"; later
        // calls hand it to the existing panel instead.
        if (mCommentFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("dynamic", dynamicDetailBean);
            mCommentFragment = DynamicCommentFragment.newInstance(bundle);
        } else {
            mCommentFragment.setDynamicBean(dynamicDetailBean);
        }
        mCommentFragment.setOnCommentCountUpdateListener(onCommentCountUpdateListener);

        mCommentFragment.setOnCommentHideListener(this);
        // A fresh callback is attached on every call, so hiding and the collapse and expand events
        // always reach this fragment's panel.
        mCommentFragment.setBottomSheetCallback(new BottomSheetCallback());
        FragmentManager fragmentManager = getFragmentManager();
        // Without a fragment manager the method returns before mDynamicId is updated, so the next
        // call still compares against the old id.
        if (fragmentManager == null) {
            return;
        }
        // Adding happens only once; later calls show the already attached panel again.
        if (!mCommentFragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.comment_home_content, mCommentFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(mCommentFragment);
            transaction.commit();
            // The panel reloads only for a different item: with mDynamicId 5 and a bean id of 7
            // updateDynamic runs, while a second tap on item 5 just reshows it.
            if (null != dynamicDetailBean.getId() && mDynamicId != dynamicDetailBean.getId()) {
                mCommentFragment.updateDynamic(dynamicDetailBean);
            }
            mCommentFragment.showComment();
        }
       // A null id leaves the previous id in place.
       if(dynamicDetailBean.getId()!=null) mDynamicId = dynamicDetailBean.getId();


    }

    /**
     * Tracks the comment sheet and keeps the panel fragment in step with the sheet's position.
     */
    public class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (mCommentFragment == null) {
                return;
            }
            // Once the sheet is fully hidden, the fragment is hidden too; commitAllowingStateLoss
            // lets this run even after the host state has been saved.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(mCommentFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Only the exact end offsets act: 0.0 reports collapsed and 1.0 reports expanded, and
            // every offset in between is ignored.
            if (slideOffset == 0.0f) {
                onCommentHide();
                if (mCommentFragment != null) {
                    mCommentFragment.onCollapsed();
                }
            } else if (slideOffset == 1.0f) {
                if (mCommentFragment != null) {
                    mCommentFragment.onExpanded();
                }
            }
        }
    }

    @Override
    public boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }
}
