/*
 * A settings row that inflates its own layout and keeps references to its title, description,
 * switch and arrow views. setShowStyle chooses which of the optional views are visible, and the
 * setters only change content. The built-in click listener only prints a line; a caller's
 * setOnClickListener replaces it.
 */
package com.selvitia.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.selvitia.camera.R;

public class CamSettingItemWidget extends RelativeLayout {
    /**
     * Values accepted by setShowStyle; any other value behaves like SHOW_STYLE_NORMAL.
     */
    public static final int SHOW_STYLE_NORMAL = 0;
    public static final int SHOW_STYLE_MORE = 1;
    public static final int SHOW_STYLE_SWITCH = 2;
    public TextView mTvTitle;
    public TextView mTvDesc;
    public Switch mSwSwitch;

    public View mMoreArrow;

    public CamSettingItemWidget(Context context) {
        this(context, null);
    }

    public CamSettingItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children directly to this view. The
        // findViewById calls below depend on those ids existing in the layout.
        inflate(context, R.layout.view_sjcamcore_settings_item, this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvDesc = findViewById(R.id.tv_desc);
        mSwSwitch = findViewById(R.id.sw_switch);
        mMoreArrow = findViewById(R.id.iv_next_arrow);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("==============tvtv");
            }
        });
    }

    /**
     * Only the checked state changes; whether the switch is visible depends on setShowStyle.
     */
    public void setChecked(boolean checked) {
        mSwSwitch.setChecked(checked);
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    public void setShowStyle(int style) {
        // Everything optional is hidden first, so moving from MORE to SWITCH does not leave the
        // arrow or description showing. NORMAL ends with only the title visible.
        mTvDesc.setVisibility(View.GONE);
        mSwSwitch.setVisibility(View.GONE);
        mMoreArrow.setVisibility(View.GONE);
        switch (style) {
            case SHOW_STYLE_MORE:
                mTvDesc.setVisibility(View.VISIBLE);
                mMoreArrow.setVisibility(View.VISIBLE);
                break;
            case SHOW_STYLE_SWITCH:
                mSwSwitch.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
}
