/*
 * Caps the list's height when its parent measures it AT_MOST: the first laid-out child's measured
 * height is multiplied by the item count, with at most MAX_VISIBLE_ITEMS rows counted, and the
 * result is limited to the given size. Any other mode, or a missing adapter, measures normally.
 */
package com.rallerel.oversea.play.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 高度为 AT_MOST 时按首个子项的高度计算，最多显示 6 项，且不超过可用高度
 *
 */
public class MaxHeightRecyclerView extends RecyclerView {
    public static final int MAX_VISIBLE_ITEMS = 6;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @WithTryCatchRuntime
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        Adapter adapter = getAdapter();
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        if (adapter == null || heightMode != MeasureSpec.AT_MOST) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            int height;
            // Children are measured first so that the first child's measured height is current;
            // every row is assumed to share that height.
            measureChildren(widthSpec, heightSpec);
            View child = getChildAt(0);
            if (child != null) {
                if (adapter.getItemCount() > MAX_VISIBLE_ITEMS) {
                    // Example: rows of 40px, 10 items and 300px available: min(240, 300) gives
                    // 240.
                    height = Math.min(child.getMeasuredHeight() * MAX_VISIBLE_ITEMS, heightSize);
                } else {
                    // Example: 3 items of 40px give min(120, 300), so the list shrinks to 120.
                    height = Math.min(adapter.getItemCount() * child.getMeasuredHeight(), heightSize);
                }
                setMeasuredDimension(widthSize, height);
            } else {
                // No child exists yet, for example before the first layout pass, so the normal
                // measurement is used.
                super.onMeasure(widthSpec, heightSpec);
            }
        }
    }
}
