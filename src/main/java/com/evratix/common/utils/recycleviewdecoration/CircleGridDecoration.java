/*
 * Works out each cell's insets from its column alone, taken as the adapter position modulo the
 * span count. Layout managers that are not grids count as a span count of 1.
 */
package com.evratix.common.utils.recycleviewdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid: horizontalSpacing between columns, verticalSpacing between rows, and
 * the same around the outside when includeEdge is set. Each column gets an equal share so the
 * cells keep one width.
 */
public class CircleGridDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final boolean mIncludeEdge;

    public CircleGridDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        if (mIncludeEdge) {
            // Each column's left plus right is the same. With spacing 30 and 3 spans, the columns
            // get 30/10, 20/20 and 10/30, all totalling 40, and neighbouring cells meet with 10 +
            // 20 = 30 between them.
            outRect.left = mHorizontalSpacing - column * mHorizontalSpacing / spanCount;
            outRect.right = (column + 1) * mHorizontalSpacing / spanCount;
            // Only the first row gets top spacing, and every row gets bottom spacing, so each gap
            // between rows is counted once.
            outRect.top = position < spanCount ? mVerticalSpacing : 0;
            outRect.bottom = mVerticalSpacing;
        } else {
            // Without edges the outer sides are 0. Spacing 30 over 3 spans gives 0/20, 10/10 and
            // 20/0, each column totalling 20, with 30 between neighbours.
            outRect.left = column * mHorizontalSpacing / spanCount;
            outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / spanCount;
            // Rows after the first get their gap above and nothing below, so the last row ends
            // flush.
            outRect.top = position >= spanCount ? mVerticalSpacing : 0;
        }
    }
}
