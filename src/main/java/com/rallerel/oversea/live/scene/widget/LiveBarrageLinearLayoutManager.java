/*
 * Linear layout manager whose smooth scrolls always use a SlowSmoothScroller instead of the
 * default scroller. All other layout behavior comes from LinearLayoutManagerWrapper.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;

/**
 * 直播间弹幕LinearLayoutManager
 */
public class LiveBarrageLinearLayoutManager extends LinearLayoutManagerWrapper {

    public LiveBarrageLinearLayoutManager(Context context) {
        super(context);
    }

    public LiveBarrageLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LiveBarrageLinearLayoutManager(Context context,
                                          AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        // A missing RecyclerView or state, or a negative position, turns the call into a silent
        // no-op rather than starting a scroll.
        if (recyclerView == null || state == null || position < 0) {
            return;
        }
        // The scroller takes its context from the target RecyclerView. startSmoothScroll then
        // attaches it to this manager, which moves it toward the target position.
        RecyclerView.SmoothScroller smoothScroller = new SlowSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
