/*
 * Adds no behaviour to TextView; its single two-argument constructor is the one that inflating
 * from a layout calls.
 */
package com.pelvofen.neonphotoeditorpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text screen's preview; its letter spacing, size, font, colour and shadow are set from the
 * text screen's controls.
 */
public class LetterSpacingTextView extends TextView {
    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
