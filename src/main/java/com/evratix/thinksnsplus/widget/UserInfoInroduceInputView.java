/*
 * A plain EditText subclass with only the layout constructor, so it can be inflated from XML but
 * not built in code.
 */
package com.evratix.thinksnsplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text input of the send-post form (its title and its content), inflated from a layout.
 */
public class UserInfoInroduceInputView extends EditText {
    public UserInfoInroduceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
