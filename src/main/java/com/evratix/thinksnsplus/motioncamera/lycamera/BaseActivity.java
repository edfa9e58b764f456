/*
 * Template screen that wraps each subclass's layout in a shared shell holding a title bar (back
 * arrow, centered title, right icon and right text) and a content area. initView inflates the
 * shell, looks up the bar views, wires the back arrow to onBackPressed and routes both right-hand
 * views to this activity's onClick. It then calls initTitleBar, and only after that inflates
 * viewId() into the content area and binds ButterKnife to it. Subclasses can therefore use the bar
 * views in initTitleBar, but their @BindView fields are still null there.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;

public abstract class BaseActivity extends WzhBaseActivity {
    public ImageView ivBaseBack;
    public TextView tvBaseCenterTitle;
    public ImageView ivBaseRight;
    public TextView tvBaseRight;
    public RelativeLayout rlBaseTitle;
    public LinearLayout llBaseContent;

    public abstract int viewId();

    //初始化头部布局
    public abstract void initTitleBar();
    private View contentView() {
        View view = WzhUiUtil.getContentView(this, viewId());
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initView() {

        View view = WzhUiUtil.getContentView(this, R.layout.activity_base);
        ivBaseBack = view.findViewById(R.id.iv_base_back);
        tvBaseCenterTitle = view.findViewById(R.id.tv_base_center_title);
        ivBaseRight = view.findViewById(R.id.iv_base_right);
        tvBaseRight = view.findViewById(R.id.tv_base_right);
        rlBaseTitle = view.findViewById(R.id.rl_base_title);
        llBaseContent = view.findViewById(R.id.ll_base_content);

        ivBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivBaseRight.setOnClickListener(this);
        tvBaseRight.setOnClickListener(this);
        initTitleBar();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llBaseContent.addView(contentView(), params);

        return view;
    }

    @Override
    public Context getAppContext() {
        return BaseActivity.this;
    }

}
