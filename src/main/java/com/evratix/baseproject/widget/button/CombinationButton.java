/*
 * A TextView subclass with only the two-argument constructor, so it can be built from XML layouts
 * but not from code alone.
 */
package com.evratix.baseproject.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button row of the forms: its label, inflated from a layout.
 */
public class CombinationButton extends TextView {
    public CombinationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
