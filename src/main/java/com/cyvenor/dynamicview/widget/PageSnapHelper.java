/*
 * Adds two things to pager-style snapping for a RecyclerView: it reports each change of snapped
 * adapter position to a listener, and, when enabled on a horizontal layout, it snaps the target's
 * left edge to a fixed pixel offset instead of using the parent's alignment.
 */
package com.cyvenor.dynamicview.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PageSnapHelper extends PagerSnapHelper {

    public boolean offsetEnabled = false;

    public int offset = 0;

    /**
     * Starts at -1, so the first snap always reports its position; later snaps report only when
     * the position differs from the last one.
     */
    public int lastPosition = -1;

    public OnPageChangeListener pageListener;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOffsetEnabled(boolean offsetEnabled) {
        this.offsetEnabled = offsetEnabled;
    }

    public void setPageListener(OnPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int p = layoutManager.getPosition(targetView);
        if (lastPosition != p) {
            lastPosition = p;
            if (pageListener != null) {
                pageListener.onPageChange(lastPosition);
            }
        }
        if (offsetEnabled && layoutManager.canScrollHorizontally()) {
            int[] out = new int[2];
            // Scroll distance that puts the left edge at the offset: a left of 120 with an offset
            // of 20 scrolls 100 pixels, and out[1] stays 0, so there is no vertical move.
            out[0] = targetView.getLeft() - offset;
            return out;
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    public interface OnPageChangeListener {
        void onPageChange(int position);
    }


}
