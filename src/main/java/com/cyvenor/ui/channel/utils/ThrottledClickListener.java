/*
 * Click listener that forwards to onSingleClick only when at least the set interval, 1000 ms by
 * default, has passed since the last forwarded click.
 */
package com.cyvenor.ui.channel.utils;

import android.view.View;

/**
 * 防重复快速点击
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private int minClickInterval = 1000;
    private long lastClickTime;

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(int intervalMs) {
        this.minClickInterval = intervalMs;
    }

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. Blocked clicks do not reset
        // the timer, and a wall clock moved backwards blocks clicks until it catches up.
        long deltaTime = curClickTime - lastClickTime;
        // 判断点击间隔，然后决定事件是否执行
        if (deltaTime >= minClickInterval) {
            lastClickTime = curClickTime;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
