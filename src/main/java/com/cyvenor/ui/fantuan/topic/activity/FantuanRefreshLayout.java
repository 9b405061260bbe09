/*
 * Extends SwipeRefreshLayout and passes a move to the parent's interception only after the finger
 * has moved far enough vertically from where it went down. Down and all other actions go straight
 * to the parent.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 纵向移动距离不足时不拦截触摸事件，避免误触发下拉刷新
 */
public class FantuanRefreshLayout extends SwipeRefreshLayout {

    private int touchSlop;
    private float lastTouchY;
    public static final int scrollThreshold = 300;

    public FantuanRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the ACTION_DOWN position, not from the previous move, so the
                // distance builds up over the gesture.
                float dy = ev.getY() - lastTouchY;
                // With a scaled touch slop of 24 px, |dy| must reach 324 px. Below that the method
                // returns false and the parent never sees those moves. The 300 is a raw pixel
                // value, not scaled by density.
                if (Math.abs(dy) < touchSlop + scrollThreshold) return false;
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
