/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshInternal (SmartRefreshLayout 1.x, which no registry serves).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** What a header or footer is told by its refresh layout while it is pulled and released. */
public interface RefreshInternal {

    /** The view that is laid out as this header or footer. */
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** The theme colours: background first, then accent. */
    void setPrimaryColors(int... colors);

    /** Added to a layout: the kernel to call back, its height and the extra height it may be pulled. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * Pulled or moving back: whether the user drags, how far as a fraction of its height, the
     * offset in pixels, its height and how far it may be pulled.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Released past the trigger point; the layout is about to refresh or load. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh or load has started. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh or load finished; returns how long, in ms, to show the result before closing. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    /** Dragged sideways: the fraction of the width, the offset and the width. */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** Whether this header or footer wants sideways drags. */
    boolean isSupportHorizontalDrag();

    /** The layout changed state. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                        @NonNull RefreshState newState);
}
