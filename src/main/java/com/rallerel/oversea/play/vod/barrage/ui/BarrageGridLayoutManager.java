/*
 * A GridLayoutManager that reports it cannot scroll vertically or horizontally, so the
 * RecyclerView using it lays out its grid without scrolling. The constructors only pass their
 * arguments to GridLayoutManager.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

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
     * 禁止滑动
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Blocking both directions keeps the grid fixed whatever orientation is passed.
        return false;
    }
}
