/*
 * Adds no behaviour to TextView and has only the two-argument constructor, which inflating from a
 * layout needs.
 */
package com.pelvofen.neonphotoeditorpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView the layouts use for labels and text buttons.
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
