/*
 * Glide image loading with one shared placeholder and error image.
 */
package com.evratix.thinksnsplus.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evratix.thinksnsplus.R;

/**
 * Loads images into views.
 */
public class ImageUtils {
    /** Loads the picture at url, showing the default image until it comes and when it cannot. */
    public static void loadImageDefault(ImageView imageView, String url) {
        // Glide.with ties the request to the view's context, and loading into a view replaces any
        // earlier request on it, so a recycled row does not show an old picture.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.shape_default_image)
                .error(R.drawable.shape_default_image)
                .into(imageView);
    }
}
