package com.rallerel.imgo.activity.res;

import com.rallerel.imgo.activity.R;

/**
 * The attribute sets of the imgo widgets, as their views read them by index.
 */
public final class WidgetStyleables {

    private WidgetStyleables() {
    }

    /** emptyIcon (0), emptyText (1), middleMargin (2). */
    public static final int[] CommonEmptyLayout = R.styleable.CommonEmptyLayout;

    /** dependOnWidth (0), aspectRatio (1). */
    public static final int[] RatioFrame = R.styleable.RatioFrame;

    /** The corner radii, the first two read as the x and y radius. */
    public static final int[] RoundAngleImageView = R.styleable.RoundAngleImageView;

    public static final int[] SkinnableTextView = R.styleable.SkinnableTextView;
}
