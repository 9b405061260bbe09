/*
 * Vertical LinearLayoutManager whose smooth scrolls take their pace from scrollFactor, which the
 * constructor sets to the fast setting; VoiceCommentRecyclerView accepts only this manager.
 */
package com.cyvenor.noah.compc_play.ui.voiceView;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedManager extends LinearLayoutManager {
    /**
     * Already multiplied by screen density; the 0.03 start value is replaced by setFastScroll in
     * the constructor.
     */
    private float scrollFactor = 0.03f; // 滑动速度因子
    private Context context;

    public ScrollSpeedManager(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(RecyclerView.VERTICAL);
        setFastScroll();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            /**
             * 滑动方向由LayoutManager计算
             */
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // The result is milliseconds per pixel, and the density divides back out. After
            // setFastScroll that is 0.3 ms per pixel, about 300 ms for 1000 pixels. After
            // setSlowScroll it is 0.03 ms per pixel, about 30 ms.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 这里是调整速度的关键
                return scrollFactor / displayMetrics.density;
            }

        };
        // Each call builds a new scroller, and starting it stops any smooth scroll still running.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * 按屏幕密度将滑动因子设为0.3
     */
    public void setFastScroll() {
        scrollFactor = 0.3f * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 按屏幕密度将滑动因子设为0.03
     */
    public void setSlowScroll() {
        scrollFactor = 0.03f * context.getResources().getDisplayMetrics().density;
    }


    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
