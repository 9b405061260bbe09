/*
 * Pull-to-refresh layout that ignores all touch input while its autoRefresh flag is set. It also
 * reports an IllegalArgumentException thrown by normal dispatch as an unconsumed event instead of
 * letting it escape.
 */
package com.rallerel.oversea.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyvenor.widget.MGRefreshLayout;

/**
 * Channel RefreshLayout
 * 自定义下拉刷新布局
 */
public class ChannelRefreshLayout extends MGRefreshLayout {

    // While set, touch events are not dispatched.
    public boolean autoRefresh;

    public ChannelRefreshLayout(Context context) {
        super(context);
    }

    public ChannelRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // IllegalArgumentException thrown during dispatch is swallowed and the event is not consumed
        try {
            // Returning false marks the event unconsumed, so this layout and its children never
            // see it while the flag holds.
            if (autoRefresh) {
                return false;
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Applies from the next dispatched touch event; clear it to restore normal handling.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }
}
