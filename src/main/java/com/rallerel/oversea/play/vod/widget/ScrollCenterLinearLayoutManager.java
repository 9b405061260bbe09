/*
 * A linear layout manager whose smooth scrolls end with the target item centred in the
 * RecyclerView, not just scrolled into view, and which scrolls at a fixed speed. Both
 * smoothScrollToPosition and scrollToCenter build a new CenterSmoothScroller for the position and
 * start it.
 */
package com.rallerel.oversea.play.vod.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;

public class ScrollCenterLinearLayoutManager extends LinearLayoutManagerWrapper {
    public ScrollCenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box centre minus the view centre. For a box of 0..1000 and a view of
            // 100..300, that is 500 - 200 = 300, which moves the item 300 px so it is centred.
            // snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        //返回滑过1px时经历的时间(ms)
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The value does not depend on screen density, so 1000 px takes about 100 ms.
            return 0.1F;
        }
    }

    // 滑动到指定位置并居中
    public void scrollToCenter(RecyclerView recyclerView, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
