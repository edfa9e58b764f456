/*
 * An ImageView that can be built from code or XML and always starts with FIT_CENTER scaling, which
 * keeps the aspect ratio.
 */
package com.evratix.baseproject.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown whole, centred in its page.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        // Code-built instances pass a null attribute set, so they get only the default styling
        // plus FIT_CENTER.
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
