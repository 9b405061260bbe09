/*
 * Caps a RecyclerView's height at six rows when the parent gives an at-most height, using the
 * first child's measured height as the row height.
 */
package com.rallerel.oversea.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class MaxHeightRecyclerView extends RecyclerView {
    public static final int MAX_VISIBLE_ITEMS = 6;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @WithTryCatchRuntime
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        Adapter adapter = getAdapter();
        final int heightMode = MeasureSpec.getMode(heightSpec);
        final int heightSize = MeasureSpec.getSize(heightSpec);
        final int widthSize = MeasureSpec.getSize(widthSpec);
        // Exact or unspecified height specs, or a missing adapter, use normal measurement.
        if (adapter == null || heightMode != MeasureSpec.AT_MOST) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        measureChildren(widthSpec, heightSpec);
        final View view = getChildAt(0);
        if (view != null) {
            // Assumes every row is as tall as the first child: rows of 40 px give 240 with 10
            // items or 160 with 4 items, then the result is capped by the available height.
            int measuredHeight = adapter.getItemCount() > MAX_VISIBLE_ITEMS ? (view.getMeasuredHeight() * MAX_VISIBLE_ITEMS) : (adapter.getItemCount() * view.getMeasuredHeight());
            measuredHeight = Math.min(measuredHeight, heightSize);
            setMeasuredDimension(widthSize, measuredHeight);
        } else {
            // No child is attached before the first layout, so normal measurement is used then.
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
