/*
 * Watches a RecyclerView, keeps a running sum of vertical deltas and reports offsets to an
 * optional OffsetListener. onScrolled reports the list's own computed offset, while
 * setScrollOffset stores and reports a value given by the caller.
 */
package com.rallerel.oversea.me.view.main;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.util7.ScreenUtil;

public class ScrollOffsetTracker extends RecyclerView.OnScrollListener {
    public OffsetListener listener;

    /**
     * Holds the sum of dy since the last reset. For example, scrolls of 30 and then 20 px give 50.
     * This is not the value onScrolled reports.
     */
    public int scrollOffset = 0;

    public ScrollOffsetTracker(OffsetListener listener) {
        this.listener = listener;
    }

    /**
     * 通知偏移量变化
     * @param position 当前滚动位置
     */
    public final void notifyListener(int position) {
        if (listener != null) {
            listener.onOffsetChanged(position);
        }
    }

    /**
     * 设置滚动偏移量
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        notifyListener(scrollOffset);
    }

    /**
     * 40dp 对应的像素值
     */
    public static int getThresholdPx() {
        return ScreenUtil.toPixelsFromDp(AppContext.getContext(), 40.0f);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Calls with no movement in either direction neither change the sum nor notify the
        // listener.
        if (dx == 0 && dy == 0) return;

        scrollOffset += dy;
        // 检查是否滚动到顶部
        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        // At or above the top, the running sum is cleared so that it restarts from 0 instead of
        // keeping accumulated deltas.
        if (verticalScrollOffset <= 0) {
            scrollOffset = 0;
        }
        notifyListener(verticalScrollOffset);
    }

    public interface OffsetListener {
        void onOffsetChanged(int position);
    }
}
