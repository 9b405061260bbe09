/*
 * A LinearLayoutManager whose vertical scrolling can be switched off and whose smooth scroll
 * brings a position to the middle of the list. addView and removeAndRecycleView first detach a
 * child still held by another ViewGroup, so the base class never handles a view attached
 * elsewhere.
 */
package com.cyvenor.noah.viewlib.view.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.noah.toolslib.logging.Logger2;

public class ControlScrollManager extends LinearLayoutManager {

    /**
     * Read by canScrollVertically; horizontal scrolling is not affected.
     */
    private boolean isScrollEnabled = true;

    public ControlScrollManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public boolean isScrollEnabled() {
        return isScrollEnabled;
    }

    @Override
    public void addView(View child, int index) {
        // Any ViewGroup parent is removed, including this RecyclerView, before the view is
        // re-added.
        final ViewParent parent = child.getParent();
        if (parent instanceof ViewGroup) {
            Logger2.d("addView already has a parent");
            ((ViewGroup) parent).removeView(child);
        }
        super.addView(child, index);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //按开关控制竖直方向滑动
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is created per call, and startSmoothScroll replaces any scroll already
        // running.
        PositionSmoothScroller positionSmoothScroller =
                new PositionSmoothScroller(recyclerView.getContext());
        positionSmoothScroller.setTargetPosition(position);
        startSmoothScroll(positionSmoothScroller);
    }

    @Override
    public void removeAndRecycleView(@NonNull View child, @NonNull RecyclerView.Recycler recycler) {
        final ViewParent parent = child.getParent();
        // The RecyclerView owned by this manager is left alone because the base call detaches the
        // view from it itself.
        if (parent instanceof ViewGroup && !(parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() == this)) {
            Logger2.d("removeRecycleView already has a parent");
            ((ViewGroup) parent).removeView(child);
        }
        super.removeAndRecycleView(child, recycler);
    }

    private class PositionSmoothScroller extends LinearSmoothScroller {

        PositionSmoothScroller(Context context) {
            super(context);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ControlScrollManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Returns the offset that aligns the view's centre with the box centre. For a box of
            // 0–1000 and a view at 1200–1400, that is 500 − 1300 = −800.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START, but calculateDtToFit above ignores
            // snapPreference.
            return -1;
        }

        /**
         * At 0.1 ms per pixel, a 1000 px scroll takes about 100 ms.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //每像素滑动耗时(毫秒)
            return 0.1f;
        }
    }

}
