/*
 * Forces a RelativeLayout to be square. It takes the width the parent allows, then measures with
 * that width as an exact size for both dimensions.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public SquareRelativeLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareRelativeLayout(final Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int w = widthMeasureSpec;
        int h = heightMeasureSpec;
        // getDefaultSize(0, spec) returns the spec's size for AT_MOST and EXACTLY and 0 for
        // UNSPECIFIED, so an unconstrained width gives a 0×0 square.
        setMeasuredDimension(getDefaultSize(0, w), getDefaultSize(0, h));
        int width = getMeasuredWidth();
        w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        h = w;
        super.onMeasure(w, h);
    }
}
