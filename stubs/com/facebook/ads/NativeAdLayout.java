/*
 * Stand-in for the ad network's native ad container (ads are not rebuilt here): a plain
 * FrameLayout that layouts can inflate. No ad is ever loaded into it.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
