/*
 * Turns the layout's inflated children into equal-width tabs. After inflation each child is moved
 * into a clickable weighted wrapper that is tagged with the child's id. A wrapper click selects
 * the child with that id, updates every child's selected state and notifies the listener. mViews
 * keeps the original children in order, and every lookup, enable change and selection walks it.
 */
package com.selvitia.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单View选项卡的布局
 */

public class SimpleTabLinearLayout extends LinearLayout implements View.OnClickListener {
    /**
     * While false, dispatchTouchEvent drops all touches, so no tab can be clicked.
     */
    public boolean mEnable = true;
    public TabSelectListener mListener;
    /**
     * Filled only in onFinishInflate; for an instance built in code without inflation it stays
     * null and the methods that iterate it throw.
     */
    public List<View> mViews;
    public int mIndex;

    public SimpleTabLinearLayout(Context context) {
        super(context);
    }

    public SimpleTabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        mViews = new ArrayList<>();
        // Children are copied before removeAllViews because each one must be detached before it
        // can be added to its wrapper; adding a view that still has a parent throws.
        for (int i = 0; i < getChildCount(); i++) {
            mViews.add(getChildAt(i));
        }
        removeAllViews();
        for (View view : mViews) {
            LinearLayout tabLayout = new LinearLayout(getContext());

            // Width 0 with weight 1 gives every wrapper an equal share of the space along a
            // horizontal orientation.
            LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            tabLayout.setLayoutParams(layoutParams);

            tabLayout.addView(view);
            tabLayout.setClickable(true);
            tabLayout.setOnClickListener(this);
            tabLayout.setGravity(Gravity.CENTER);
            // The tag holds the child's id as an Integer. onClick casts it back, and
            // setTabVisibility finds the wrapper by it, so the whole tab cell is hidden.
            tabLayout.setTag(view.getId());
            addView(tabLayout);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false refuses the gesture, so wrappers never receive clicks while disabled.
        if (!mEnable)
            return false;
        return super.dispatchTouchEvent(ev);
    }

    public int getIndexForID(@IdRes int resId) {
        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.get(i);
            if (view != null && view.getId() == resId) {
                return i;
            }
        }
        // An unknown id also returns 0, the same as the first tab.
        return 0;
    }

    @Override
    public void onClick(View v) {
        // v is the wrapper, whose tag is the wrapped child's id.
        setSelectTab((int) v.getTag());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.mEnable = enabled;
        // Only the wrapped children are enabled or disabled; the wrappers are blocked through
        // mEnable instead.
        for (View view : mViews)
            view.setEnabled(enabled);
    }

    public void setSelectTab(@IdRes int resId) {
        setSelectTab(resId, true);
    }

    public void setSelectTabForIndex(int index) {
        // An index outside the list leaves every tab unselected and calls no listener.
        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.get(i);
            boolean selected = false;
            if (index == i) {
                selected = true;
                if (mListener != null)
                    mListener.onTabSelect(view);
            }
            view.setSelected(selected);
        }
    }

    public void setTabSelectListener(TabSelectListener listener) {
        mListener = listener;
    }

    public void setTabVisibility(@IdRes int resId, boolean visibility) {
        View view = findViewWithTag(resId);
        if (view != null)
            view.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Passing listener false changes the selection without a callback. Selecting the current tab
     * again still calls the listener, and the callback runs before later views in the list have
     * their selected state updated.
     */
    public void setSelectTab(@IdRes int resId, boolean listener) {
        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.get(i);
            boolean selected = false;
            if (view != null && resId == view.getId()) {
                selected = true;
                if (mListener != null && listener)
                    mListener.onTabSelect(view);
            }
            view.setSelected(selected);
        }
    }

    public interface TabSelectListener {
        void onTabSelect(View view);
    }


}
