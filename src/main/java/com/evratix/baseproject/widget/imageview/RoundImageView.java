/*
 * An ImageView subclass with only the two-argument constructor, used when it is inflated from an
 * XML layout.
 */
package com.evratix.baseproject.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image of the forms, inflated from a layout.
 */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
