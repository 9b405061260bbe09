/*
 * Lays out the danmaku grids as a GridLayoutManager that never scrolls in either direction, so
 * every item sits where the grid places it and no drag or fling moves the list. The constructors
 * only pass their arguments to GridLayoutManager.
 */
package com.rallerel.player.barrage.ui.grid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * description ：弹幕网格列表GirdLayoutManager 需支持不可上下左右滑动功能
 */
public class BarrageGridLayoutManager extends GridLayoutManager {
    public BarrageGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BarrageGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public BarrageGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false for both axes makes RecyclerView ignore scroll gestures and scroll requests
     * on this layout.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
