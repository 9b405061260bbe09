package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shade laid over the lower part of an ad creative, so the texts drawn on it stay readable:
 * a gradient from transparent at the top to half-black at the bottom.
 */
public class CreativeWidgetShadow extends View {

    public CreativeWidgetShadow(Context context) {
        this(context, null);
    }

    public CreativeWidgetShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00000000, 0x80000000}));
    }
}
