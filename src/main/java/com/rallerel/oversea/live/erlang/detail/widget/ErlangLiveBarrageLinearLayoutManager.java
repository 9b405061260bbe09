/*
 * Linear layout manager whose smoothScrollToPosition always runs a FixedSpeedSmoothScroller in
 * place of the default scroller; the three constructors only pass their arguments to
 * LinearLayoutManagerWrapper.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;

public class ErlangLiveBarrageLinearLayoutManager extends LinearLayoutManagerWrapper {

    public ErlangLiveBarrageLinearLayoutManager(Context context) {
        super(context);
    }

    public ErlangLiveBarrageLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ErlangLiveBarrageLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A null RecyclerView or state, or a negative position, makes the call do nothing instead
        // of starting a scroll.
        if (recyclerView == null || state == null || position < 0) {
            return;
        }
        // A new scroller is built per call, since each SmoothScroller targets one position;
        // startSmoothScroll stops any smooth scroll already running.
        RecyclerView.SmoothScroller fixedSpeedSmoothScroller = new FixedSpeedSmoothScroller(recyclerView.getContext());
        fixedSpeedSmoothScroller.setTargetPosition(position);
        startSmoothScroll(fixedSpeedSmoothScroller);
    }
}
