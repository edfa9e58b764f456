/*
 * A ViewPager with no added behaviour; its two constructors let it be built in code or inflated
 * from a layout.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the photo viewer, one PhotoView a page.
 */
public class WzhBigImgViewpager extends ViewPager {

    public WzhBigImgViewpager(Context context) {
        super(context);
    }

    public WzhBigImgViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
