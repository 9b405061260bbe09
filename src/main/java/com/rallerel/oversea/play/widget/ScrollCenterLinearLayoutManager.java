/*
 * Linear layout manager whose smooth scrolls stop with the target item centred in the
 * RecyclerView, not just brought into view. Both scroll entry points create a CenterSmoothScroller
 * for the target position and start it. That scroller aligns the two centres and uses a fixed
 * speed.
 */
package com.rallerel.oversea.play.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;

public class ScrollCenterLinearLayoutManager extends LinearLayoutManagerWrapper {

    public ScrollCenterLinearLayoutManager(Context context, int orientation,
                                           boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    public void scrollToPositionCentered(RecyclerView recyclerView,int location) {
        LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(location);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int location) {
        LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(location);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the offset from the view's centre to the box's centre. For example, a box
            // from 0 to 1000 and a view from 100 to 300 give 500 - 200 = 300. snapPreference is
            // ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, the same at every screen density, so 1000 px takes about 100
            // ms.
            return 0.1f; // 越小速度越快
        }

    }
}
