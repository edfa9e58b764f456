/*
 * Footer row that remembers the load-more status and shows the matching text in tv_load_more.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.view.View;
import android.widget.TextView;

import com.evratix.thinksnsplus.R;

/**
 * The load-more row of a WzhBaseAdapter: 1 more can load, 2 nothing more, 3 loading failed.
 */
public class WzhMoreHolder extends WzhBaseViewHolder {
    public static final int LOAD_MORE = 1;
    public static final int NO_MORE = 2;
    public static final int LOAD_FAILED = 3;
    private int mLoadingStatus = LOAD_MORE;

    public WzhMoreHolder(WzhBaseAdapter adapter, View itemView) {
        super(itemView);
        // Starts in the load-more state, so the row has text before the adapter sets one.
        showLoadMoreStatus(LOAD_MORE);
    }

    public int getLoadingStatus() {
        return mLoadingStatus;
    }

    public void showLoadMoreStatus(int status) {
        // Any status other than 2 or 3, 1 included, shows the load-more text; getLoadingStatus
        // returns the value exactly as given.
        mLoadingStatus = status;
        ((TextView) getView(R.id.tv_load_more)).setText(status == NO_MORE ? R.string.camera_load_no_more
                : status == LOAD_FAILED ? R.string.camera_load_more_failed : R.string.camera_load_more);
    }
}
