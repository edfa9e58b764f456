/*
 * Builds a row from the wzh_item_enter_view layout: a title, a content area that is either a
 * read-only TextView or an EditText, and an optional arrow icon. The constructor inflates the
 * layout into this RelativeLayout and applies the wie_ XML attributes through the same public
 * setters that callers use later. Setting an attribute in XML and calling its setter in code
 * therefore give the same result.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evratix.thinksnsplus.R;

public class WzhItemEnterView extends RelativeLayout {
    public TextView mTv_item_enter_title;
    public TextView mTv_item_enter_content;
    public EditText mEt_item_enter_content;
    public RelativeLayout mRl_item_layout;
    public ImageView mIv_item_enter;

    public WzhItemEnterView(Context context) {
        this(context, null);
    }

    public WzhItemEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhItemEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // The layout is inflated with no parent and then added, so the root's XML layout params
        // are not applied and it gets RelativeLayout's default wrap-content params.
        View rootView = View.inflate(getContext(), R.layout.wzh_item_enter_view, null);
        addView(rootView);

        mRl_item_layout = rootView.findViewById(R.id.rl_item_layout);
        mTv_item_enter_title = rootView.findViewById(R.id.tv_item_enter_title);
        mTv_item_enter_content = rootView.findViewById(R.id.tv_item_enter_content);
        mIv_item_enter = rootView.findViewById(R.id.iv_item_enter);
        mEt_item_enter_content = rootView.findViewById(R.id.et_item_enter_content);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WzhItemEnterView);
        // -1 marks an unset attribute here and in the setters below; an unset background falls
        // back to list_white_5_selector. Unset colours default to black (title) and gray_text.
        int bacgroundId = typedArray.getResourceId(R.styleable.WzhItemEnterView_wie_background, -1);
        bacgroundId = bacgroundId == -1 ? R.drawable.list_white_5_selector : bacgroundId;
        mRl_item_layout.setBackgroundResource(bacgroundId);
        String title = typedArray.getString(R.styleable.WzhItemEnterView_wie_title);
        setTvTitle(title);
        setTitleColor(typedArray.getColor(R.styleable.WzhItemEnterView_wie_title_color, getResources().getColor(R.color.black)));
        String itemEnterContent = typedArray.getString(R.styleable.WzhItemEnterView_wie_content);
        String tvHint = typedArray.getString(R.styleable.WzhItemEnterView_wie_hint);
        setTvContent(itemEnterContent);
        setTvHint(tvHint);
        setTextColor(typedArray.getColor(R.styleable.WzhItemEnterView_wie_text_color, getResources().getColor(R.color.gray_text)));

        // By default the EditText is hidden and the arrow is shown unless the attributes say
        // otherwise.
        showEditText(typedArray.getBoolean(R.styleable.WzhItemEnterView_wie_show_edit, false));

        showArrow(typedArray.getBoolean(R.styleable.WzhItemEnterView_wie_show_arrow, true));

        setEtContent(typedArray.getString(R.styleable.WzhItemEnterView_wie_et_content));
        setEtHint(typedArray.getString(R.styleable.WzhItemEnterView_wie_et_hint));
        // An unset input type becomes TYPE_CLASS_TEXT in setEtType. An unset max length leaves the
        // EditText's filters untouched.
        setEtType(typedArray.getInteger(R.styleable.WzhItemEnterView_wie_et_input_type, -1));
        setEtMaxLength(typedArray.getInteger(R.styleable.WzhItemEnterView_wie_et_max_length, -1));
        // 0, the default passed here, means no left icon.
        setLeftDrawable(typedArray.getResourceId(R.styleable.WzhItemEnterView_wie_left_drawable, 0));
        // recycle comes after the last read because the TypedArray must not be used once recycled.
        typedArray.recycle();


    }

    private void setTitleColor(int titleColor) {
        mTv_item_enter_title.setTextColor(titleColor);
    }

    public EditText getEt() {
        return mEt_item_enter_content;
    }

    public String getEtContent() {
        // Returns the typed text with leading and trailing whitespace trimmed, so "  42 " gives
        // "42".
        return mEt_item_enter_content.getText().toString().trim();
    }

    public String getTvContent() {
        return mTv_item_enter_content.getText().toString();
    }

    public String getTvTitle() {
        return mTv_item_enter_title.getText().toString();
    }

    /**
     * A null value leaves the current text unchanged, so an unset wie_et_content keeps whatever
     * text is already there.
     */
    public void setEtContent(String etCotent) {
        if (etCotent != null) {
            mEt_item_enter_content.setText(etCotent);
        }
    }

    public void setEtHint(String etHint) {
        mEt_item_enter_content.setHint(etHint);
    }

    public void setEtMaxLength(int maxLength) {
        if (maxLength != -1) {
            // Replaces all existing input filters with this single length filter.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            mEt_item_enter_content.setFilters(filters);
        }
    }

    public void setEtType(int etType) {
        mEt_item_enter_content.setInputType(etType == -1 ? InputType.TYPE_CLASS_TEXT : etType);
    }

    public void setLeftDrawable(int leftIcon) {
        if (leftIcon != 0){
            Drawable drawable = getResources().getDrawable(leftIcon);
            // setCompoundDrawables draws nothing without bounds, so the bounds are first set to
            // the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTv_item_enter_title.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setTextColor(int Color) {
        mTv_item_enter_content.setTextColor(Color);
    }

    /**
     * Null is ignored here, while setTvTitle and setEtHint pass null on, which clears the title
     * text or the hint.
     */
    public void setTvContent(String tvCotent) {
        if (tvCotent != null) {
            mTv_item_enter_content.setText(tvCotent);
        }
    }

    public void setTvHint(String etHint) {
        if (etHint != null) {
            mTv_item_enter_content.setHint(etHint);
        }
    }

    public void setTvTitle(String title) {
        mTv_item_enter_title.setText(title);
    }

    /**
     * 是否要隐藏向右的箭头
     */
    public void showArrow(boolean showArrow) {
        // Hiding the arrow also replaces the content views' layout params. Showing it again
        // restores only the icon's visibility, not those params.
        mIv_item_enter.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        if (showArrow) {
            return;
        }
        // Both content views get this same params object: full width, vertically centred, with a
        // 10 pixel right margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(0, 0, 10, 0);
        mTv_item_enter_content.setLayoutParams(params);
        mEt_item_enter_content.setLayoutParams(params);
    }

    public void showEditText(boolean showEditText) {
        // Only one of the TextView and EditText is shown at a time, and the hidden one keeps its
        // text.
        mTv_item_enter_content.setVisibility(showEditText ? View.GONE : View.VISIBLE);
        mEt_item_enter_content.setVisibility(showEditText ? View.VISIBLE : View.GONE);
    }
}
