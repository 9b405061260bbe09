/*
 * Behaves as a standard LinearLayoutManager, but wraps layout, measurement, scrolling and
 * accessibility setup in try blocks that discard selected exceptions, so a failure in one pass is
 * dropped instead of being thrown to the RecyclerView. Each override only delegates to the
 * superclass; which exceptions are caught differs by method, and any other type still propagates.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MgmiLinearLayoutManager extends LinearLayoutManager {

    public MgmiLinearLayoutManager(Context context) {
        super(context);
    }

    public MgmiLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MgmiLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * A layout pass that throws an index or null error ends early and silently; other exceptions
     * still propagate.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        } catch (NullPointerException e1) {
        }

    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Only NullPointerException is discarded, leaving the event as far as it was filled before
        // the throw.
        try {
            super.onInitializeAccessibilityEvent(event);
        } catch (NullPointerException e) {
        }

    }

    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        try {
            super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        } catch (NullPointerException e) {
        }

    }

    @Override
    public void onInitializeAccessibilityEvent(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityEvent event) {
        try {
            super.onInitializeAccessibilityEvent(recycler, state, event);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Catches every Exception, a broader net than the other overrides use.
     */
    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        try {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } catch (Exception e) {
        }
    }
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state){
        int scrollRange = 0;
        try {
           scrollRange = super.scrollHorizontallyBy(dx, recycler, state);

        } catch (IndexOutOfBoundsException e) {

        }
        return scrollRange;
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state){
        int scrollRange = 0;
        try {
            scrollRange = super.scrollVerticallyBy(dx, recycler, state);

        } catch (IndexOutOfBoundsException e) {

        }
        return scrollRange;
    }
}
