package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the zhy flow-layout library (not served by a registry): a FlowLayout of tags from a
 * TagAdapter. A tap checks the tag (dropping the oldest check past the maximum) or unchecks it,
 * and reports the checked positions; new adapter data clears the checks.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // Each view is added as it is, with no checked state set on it. The library wraps
            // every tag in a checkable TagView so that the tag's look follows its selection.
            tagView.setOnClickListener(v -> doSelect(position));
            addView(tagView);
        }
    }

    private void doSelect(int position) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
        } else {
            // When the tags are already full, this stub unchecks the oldest one and checks the new
            // tap, for any maximum. The library does that swap only when the maximum is 1; for
            // larger maximums it ignores the tap.
            if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                mSelectedView.remove(mSelectedView.iterator().next());
            }
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
