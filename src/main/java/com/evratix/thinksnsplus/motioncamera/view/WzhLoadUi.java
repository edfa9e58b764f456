/*
 * Connects a screen to a WzhLoadPagerView. addLoadView must run first: it creates the pager and
 * forwards the pager's loadData, loadSuccess and status queries to the screen's listener. The
 * screen then loads its data and may use checkLoadData to turn the result into a status. It ends
 * with loadDataFinish, which asks the listener for that status and shows the matching page.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * Puts a WzhLoadPagerView (loading, error and empty pages) over a screen's content and reports the
 * load to the screen's ILoadUiListener.
 */
public class WzhLoadUi {
    private final Activity mActivity;
    private WzhLoadPagerView mLoadPagerView;
    /**
     * Set by addLoadView; loadDataFinish uses this and the pager, so calling it first throws
     * NullPointerException.
     */
    private ILoadUiListener mListener;

    public interface ILoadUiListener {
        void loadData();

        WzhLoadPagerView.LoadTaskResult loadResult();

        void initSuccess();
    }

    public WzhLoadUi(Activity activity) {
        mActivity = activity;
    }

    public void addLoadView(ViewGroup parent, final ILoadUiListener listener) {
        mListener = listener;
        mLoadPagerView = new WzhLoadPagerView(mActivity) {
            @Override
            public void loadData() {
                listener.loadData();
            }

            @Override
            public void loadSuccess() {
                listener.initSuccess();
            }

            @Override
            public LoadTaskResult getLoadDataStatus() {
                return listener.loadResult();
            }
        };
        // Sized to fill the whole parent.
        parent.addView(mLoadPagerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** No data is an error, an empty list is empty, anything else is a success. */
    public WzhLoadPagerView.LoadTaskResult checkLoadData(Object data) {
        if (data == null) {
            return WzhLoadPagerView.LoadTaskResult.ERROR;
        }
        // Only collections count as empty; an empty array or string is still a success.
        if (data instanceof Collection && ((Collection<?>) data).isEmpty()) {
            return WzhLoadPagerView.LoadTaskResult.EMPTY;
        }
        return WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    /** The load has ended: shows the page its result calls for. */
    public void loadDataFinish() {
        WzhLoadPagerView.LoadTaskResult result = mListener.loadResult();
        // A null status is shown as the error page.
        mLoadPagerView.setPagerStatus(result == null ? WzhLoadPagerView.LoadTaskResult.ERROR.getLoadResult() : result.getLoadResult());
        mLoadPagerView.showSafePager();
    }
}
