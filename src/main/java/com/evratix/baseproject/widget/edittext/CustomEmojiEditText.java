/*
 * An EditText subclass with only the two-argument constructor, which the layout inflater calls
 * when building it from XML.
 */
package com.evratix.baseproject.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text input of the forms, inflated from a layout.
 */
public class CustomEmojiEditText extends EditText {
    public CustomEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
