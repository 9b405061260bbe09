/*
 * A smooth scroller whose timing ignores distance: each timing calculation reports a fixed
 * duration.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 带速度的滑动
 */
public class FixedSpeedSmoothScroller extends LinearSmoothScroller {

    public static final int SCROLLING_TIME_MS = 200;
    public static final int DECELERATION_TIME_MS = 250;

    public FixedSpeedSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        // Returns 250 for any dx, so the deceleration phase never depends on distance.
        return DECELERATION_TIME_MS;
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        // Returns 200 for any dx: a 100px step and a 2000px step both take 200ms, so speed rises
        // with distance.
        return SCROLLING_TIME_MS;
    }
}
