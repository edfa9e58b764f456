/*
 * Builds one shared layout for every screen: a status-bar spacer, a title bar and a body frame
 * that the subclass's layout is inflated into. Subclasses steer it only through the boolean and
 * title hooks, which are read once while the view is built, so later changes to what they return
 * do not alter that view. Once the view exists, ButterKnife binding, initView and initData run in
 * that order. The binding is released when the view is destroyed.
 */
package com.evratix.baseproject.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evratix.thinksnsplus.R;
import com.google.android.material.snackbar.Snackbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen's fragment: its body (getBodyLayoutId) under a title bar with a back button on the
 * left, the centre title and an optional right title; the body's views are bound with ButterKnife,
 * then initView and initData run. Subclasses switch the title bar, its divider, the status-bar
 * space and the loading view on or off.
 */
public abstract class TSFragment<P> extends Fragment {
    protected Activity mActivity;
    protected P mPresenter;
    protected TextView mToolbarRight;
    protected View mStatusView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity: the cast fails for any other context, and setLeftClick and
        // the colour lookup both rely on it.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ts_base, container, false);
        View statusBar = rootView.findViewById(R.id.v_ts_status_bar);
        if (setUseSatusbar()) {
            // Reads the platform's own status_bar_height dimension. When it is missing,
            // getIdentifier returns 0 and the spacer gets height 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBar.getLayoutParams().height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            // setStatusbarGrey defaults to true, so the spacer is grey unless a subclass overrides
            // it.
            statusBar.setBackgroundColor(ContextCompat.getColor(mActivity,
                    setStatusbarGrey() ? R.color.ts_statusbar_grey : android.R.color.white));
            // When setUseSatusbar is false, the spacer keeps whatever visibility and size the base
            // layout gives it.
            statusBar.setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.rl_ts_title).setVisibility(showToolbar() ? View.VISIBLE : View.GONE);
        // The divider shows only when both the title bar and the divider are switched on.
        rootView.findViewById(R.id.v_ts_divider).setVisibility(showToolbar() && showToolBarDivider()
                ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.tv_ts_left).setOnClickListener(v -> setLeftClick());
        ((TextView) rootView.findViewById(R.id.tv_ts_center_title)).setText(setCenterTitle());
        // Kept in a field so subclasses can change the right-hand text or its state after the view
        // is built.
        mToolbarRight = rootView.findViewById(R.id.tv_ts_right);
        mToolbarRight.setText(setRightTitle());
        mToolbarRight.setOnClickListener(v -> setRightClick());
        FrameLayout body = rootView.findViewById(R.id.fl_ts_body);
        // With attachToRoot true, the body's views become children of fl_ts_body, so the returned
        // root holds them and ButterKnife can find them.
        inflater.inflate(getBodyLayoutId(), body, true);
        mStatusView = rootView.findViewById(R.id.tv_ts_status);
        mStatusView.setVisibility(setUseStatusView() ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds here, after onCreateView has returned the root with the body inside, so initView
        // and initData can use the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset keep a second onDestroyView from unbinding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getBodyLayoutId();

    protected void initView(View rootView) {
    }

    protected void initData() {
    }

    /**
     * AppBasePresenter's constructor calls this for fragment views. It must have run before
     * initData if a subclass uses mPresenter there.
     */
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    protected String setCenterTitle() {
        return "";
    }

    protected String setRightTitle() {
        return "";
    }

    /**
     * By default the back arrow finishes the whole host activity, not just this fragment.
     */
    protected void setLeftClick() {
        mActivity.finish();
    }

    protected void setRightClick() {
    }

    /**
     * Back pressed on the hosting activity; the activity finishes itself afterwards.
     */
    public void onBackPressed() {
    }

    protected boolean showToolbar() {
        return true;
    }

    protected boolean showToolBarDivider() {
        return true;
    }

    protected boolean setUseSatusbar() {
        return false;
    }

    protected boolean setStatusbarGrey() {
        return true;
    }

    /**
     * Whether the body starts under the loading view, which TSListFragment takes away when the
     * first reply comes.
     */
    protected boolean setUseStatusView() {
        return false;
    }

    /**
     * Both snack methods pass getView(), so call them only between onCreateView and onDestroyView.
     */
    public void showSnackWarningMessage(String message) {
        Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
    }

    public void showSnackErrorMessage(String message) {
        // A null message becomes an empty text here, while the warning variant passes its message
        // unchanged.
        Snackbar.make(getView(), message == null ? "" : message, Snackbar.LENGTH_LONG).show();
    }
}
