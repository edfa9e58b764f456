/*
 * Wraps an area with three stacked full-size pages (loading, error and empty) and picks which one
 * to show from mPagerStatus. Subclasses supply loadData, getLoadDataStatus and loadSuccess. showUi
 * moves the status from loading to the result of getLoadDataStatus, and showSafePager posts the
 * page change to the main thread. A SUCCESS status hides the whole wrapper and calls loadSuccess
 * instead of showing a page. The retry areas on the error and empty pages reset the status and
 * call loadData again.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;

/**
 * 加载的包裹类
 */
public abstract class WzhLoadPagerView extends FrameLayout implements View.OnClickListener {

    public final int LOADING_STATUS = 0;//正在加载
    public final int ERROR_STATUS = 1;//加载出错
    public static final int EMPTY_STATUS = 2;//数据为空
    public final int SUCCESS_STATUS = 3;//加载成功
    /**
     * UN_LOADING and LOADING_STATUS both show the loading page.
     */
    public static final int UN_LOADING = -1;//未处于加载的状态
    public View mLoadingPager;
    public View mErrorPager;
    public View mEmptyPager;
    public int mPagerStatus = UN_LOADING;

    public abstract void loadData();

    public abstract void loadSuccess();

    public enum LoadTaskResult {
        ERROR(1), EMPTY(2), SUCCESS(3);//1 2  3 和状态一致，方便设置数据
        public int value;

        LoadTaskResult(int value) {
            this.value = value;
        }

        public int getLoadResult() {
            return value;
        }
    }

    public Context mContext;

    public WzhLoadPagerView(Context context) {
        this(context, null);
    }

    public WzhLoadPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhLoadPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mPagerStatus = UN_LOADING;
        //正在加载界面
        mLoadingPager = createLoadingPager();
        if (mLoadingPager != null) {
            this.addView(mLoadingPager, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        //加载错误界面
        mErrorPager = createErrorPager();
        if (mErrorPager != null) {
            this.addView(mErrorPager, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        //数据为空界面
        mEmptyPager = createEmptyPager();
        if (mEmptyPager != null) {
            this.addView(mEmptyPager, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // The status was just set to UN_LOADING and showStatusPager never changes it, so the check
        // below passes. loadData therefore runs during construction, before any subclass
        // constructor body.
        showSafePager();

        if (mPagerStatus == UN_LOADING || mPagerStatus == LOADING_STATUS) {
            loadData();
        }
    }

    /**
     * 创建数据为空的布局
     */
    private View createEmptyPager() {
        View emptyPager = View.inflate(mContext, R.layout.loading_page_empty, null);
        // Each page root, here and on the error and loading pages, gets this class's empty
        // onClick. That makes the page clickable, so taps on it are consumed instead of reaching
        // views underneath.
        emptyPager.setOnClickListener(this);
        LinearLayout ll_reload_empty_data = emptyPager.findViewById(R.id.ll_reload_empty_data);
        ll_reload_empty_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry: UN_LOADING brings up the loading page, and then loadData runs again. The
                // error page's retry does the same.
                mPagerStatus = UN_LOADING;
                WzhLoadPagerView.this.showSafePager();
                loadData();
            }
        });
        return emptyPager;
    }

    /**
     * 创建加载出错的布局
     */
    private View createErrorPager() {
        View errorPager = View.inflate(mContext, R.layout.loading_page_error, null);
        errorPager.setOnClickListener(this);
        LinearLayout ll_reload_error_data = errorPager.findViewById(R.id.ll_reload_error_data);
        ll_reload_error_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPagerStatus = UN_LOADING;
                WzhLoadPagerView.this.showSafePager();
                loadData();
            }
        });
        return errorPager;
    }

    /**
     * 创建正在数据加载的布局
     */
    private View createLoadingPager() {
        View loadingPager = View.inflate(mContext, R.layout.loading_page_loading, null);
        loadingPager.setOnClickListener(this);
        return loadingPager;
    }

    /**
     * showUi calls this on the calling thread rather than posting it, and treats a null result as
     * ERROR.
     */
    public abstract LoadTaskResult getLoadDataStatus();

    public void showEmptyView() {
        mPagerStatus = EMPTY_STATUS;
        showSafePager();
    }

    public void setPagerStatus(int pagerStatus) {
        this.mPagerStatus = pagerStatus;
    }

    /**
     * The posted Runnable reads mPagerStatus when it runs, not when it is posted, so any status
     * change made before then decides which page appears.
     */
    public void showSafePager() {
        WzhUiUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                showStatusPager();
            }
        });
    }

    /**
     * 根据当前的状态显示相应的布局
     */
    private void showStatusPager() {
        if (mPagerStatus == SUCCESS_STATUS) {//加载成功
            loadSuccess();
            // GONE takes the whole wrapper, all three pages included, out of layout once loading
            // has succeeded.
            WzhLoadPagerView.this.setVisibility(View.GONE);
        } else {
            WzhLoadPagerView.this.setVisibility(View.VISIBLE);

            // Pages that don't match are set to INVISIBLE rather than GONE, so each known status
            // draws one page while all three keep their full-size layout.
            if (mLoadingPager != null) {//显示加载布局
                mLoadingPager.setVisibility((mPagerStatus == UN_LOADING || mPagerStatus == LOADING_STATUS) ? View.VISIBLE : View.INVISIBLE);
            }

            if (mErrorPager != null) {//显示错误布局
                mErrorPager.setVisibility((mPagerStatus == ERROR_STATUS) ? View.VISIBLE : View.INVISIBLE);
            }
            if (mEmptyPager != null) {//显示数据为空布局
                mEmptyPager.setVisibility((mPagerStatus == EMPTY_STATUS) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public void showUi() {
        // From SUCCESS the status is queried again, and only an EMPTY result refreshes the pages.
        // For example, EMPTY sets 2 and the empty page appears. ERROR (including a null result)
        // and SUCCESS update mPagerStatus without a refresh, so the wrapper stays hidden.
        if (mPagerStatus == SUCCESS_STATUS) {
            //已经加载成功了
            //获取当前的数据请求的状态
            LoadTaskResult dataStatus = getLoadDataStatus();
            mPagerStatus = dataStatus == null ? LoadTaskResult.ERROR.getLoadResult()
                    : dataStatus.getLoadResult();
            //继续去显示未加载成功的界面
            if (mPagerStatus != SUCCESS_STATUS && mPagerStatus != ERROR_STATUS) {
                showSafePager();
            }
        } else {//未处于加载的状态和出错与数据为空需要设置回正在加载的状态
            // Example from ERROR: the status goes from 1 to -1 to 0 and the loading page is
            // posted. getLoadDataStatus then runs synchronously, blocking the caller, and its
            // result (say 3) triggers a second post. A status already at LOADING_STATUS skips all
            // of this.
            if (mPagerStatus == ERROR_STATUS || mPagerStatus == EMPTY_STATUS) {
                mPagerStatus = UN_LOADING;
            }
            if (mPagerStatus == UN_LOADING) {
                mPagerStatus = LOADING_STATUS;
                //去显示正在加载的页面
                showSafePager();
                //去加载数据
                LoadTaskResult status = getLoadDataStatus();
                mPagerStatus = status == null ? LoadTaskResult.ERROR.getLoadResult()
                        : status.getLoadResult();
                //刷新ui
                showSafePager();
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
