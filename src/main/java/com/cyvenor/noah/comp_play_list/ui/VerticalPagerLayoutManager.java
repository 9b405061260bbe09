/*
 * Linear layout manager that forces vertical orientation and tells its VerticalPagerEx which page
 * settled whenever scrolling comes to rest. shouldScroll is a one-shot flag, passed on as the
 * fromUser argument and cleared after each report.
 */
package com.cyvenor.noah.comp_play_list.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalPagerLayoutManager extends LinearLayoutManager {

    private boolean shouldScroll;
    private VerticalPagerEx pager;

    public VerticalPagerLayoutManager(Context context) {
        super(context);
        init();
    }

    public VerticalPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // init overrides the orientation argument with vertical.
        init();
    }

    public VerticalPagerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view instanceof VerticalPagerEx) {
            // When attached to any other RecyclerView, pager stays null and settle reports are
            // skipped.
            pager = (VerticalPagerEx) view;
        }
    }

    public void setShouldScroll(boolean shouldScroll) {
        this.shouldScroll = shouldScroll;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            // 停止滑动后通知当前对齐的页面
            case RecyclerView.SCROLL_STATE_IDLE:
                if (pager != null) {
                    pager.onSnapSettled(this, shouldScroll);
                    // Cleared only when a pager received the report, so it must be set again
                    // before the next scroll.
                    shouldScroll = false;
                }
                break;
        }
    }

}
