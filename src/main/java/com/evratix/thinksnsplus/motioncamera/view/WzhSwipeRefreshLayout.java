/*
 * A SwipeRefreshLayout with no added behaviour; its two constructors let it be made in code or
 * inflated from XML.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh frame round the camera file lists.
 */
public class WzhSwipeRefreshLayout extends SwipeRefreshLayout {

    public WzhSwipeRefreshLayout(Context context) {
        super(context);
    }

    public WzhSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
