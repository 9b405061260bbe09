/*
 * LinearSmoothScroller with fixed durations: every scroll step takes 200 ms and deceleration 250
 * ms, whatever the distance dx, so short and long scrolls run for the same time.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowSmoothScroller extends LinearSmoothScroller {

    public static final int SCROLL_TIME_MS = 200;
    public static final int DECELERATION_TIME_MS = 250;

    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        return DECELERATION_TIME_MS;
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        return SCROLL_TIME_MS;
    }
}
