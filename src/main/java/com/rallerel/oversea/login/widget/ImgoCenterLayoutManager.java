/*
 * Smooth-scrolls a RecyclerView so the target item ends up centred in the list instead of only
 * brought into view. smoothScrollToPosition builds a CenterSmoothScroller for the target position
 * and starts it, and that scroller's calculateDtToFit supplies the distance that lines up the
 * item's midpoint with the parent's midpoint.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ImgoCenterLayoutManager extends LinearLayoutManager {

    public ImgoCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @WithTryCatchRuntime
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
       @WithTryCatchRuntime
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Parent midpoint minus child midpoint, ignoring snapPreference; e.g. box 0..1000 (mid
            // 500) and view 100..300 (mid 200) gives 300, moving the view 300 toward the end, and
            // integer division truncates odd sizes.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

    }
}
