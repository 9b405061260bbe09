/*
 * Adds spacing around each cell of a GridLayoutManager list so that the gap between neighbouring
 * columns equals gridSpacing and, when edgeSpacing is non-zero, the outer columns keep edgeSpacing
 * against the list's sides. getItemOffsets splits one per-cell width budget into a left part,
 * which grows with the column index, and a right part holding the rest. Every row but the last
 * gets a gridSpacing bottom gap, and left and right are mirrored for right-to-left layouts.
 */
package com.rallerel.oversea.play.vod.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.brightness.FlipUtil;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {


    public final float edgeSpacing;

    public final float gridSpacing;

    public GridSpaceItemDecoration(float gridSpacing, float edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.gridSpacing = gridSpacing;
    }

    @WithTryCatchRuntime
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers keep whatever offsets super set.
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }

        int currentPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        int horizontalSpans = ((GridLayoutManager) layoutManager).getSpanCount();
        if (layoutManager instanceof GridLayoutManager) {
            // Horizontal space to hand out, divided by spans; each cell's left plus right adds up
            // to this amount.
            float cellWidth = (((gridSpacing * (horizontalSpans - 1)) * 1f) + (edgeSpacing * 2) * 1f) / horizontalSpans;
            int spanPosition = currentPosition % horizontalSpans;
            int verticalPosition = currentPosition / horizontalSpans;
            float left;
            float right;
            float bottom;
            if (edgeSpacing == 0.0f) {
                // Example: 3 spans, gridSpacing 10: cellWidth is 6.67, so the columns get
                // left/right 0/6.67, 3.33/3.33 and 6.67/0, and each inner gap sums to 10.
                left = (spanPosition * cellWidth) / (horizontalSpans - 1);
                right = cellWidth - left;
                // Only the last row, whose index equals (itemCount - 1) / spans, gets no bottom gap.
                if ((itemCount - 1) / horizontalSpans == verticalPosition) {
                    bottom = 0f;
                } else {
                    bottom = gridSpacing;
                }
            } else {
                if ((itemCount - 1) / horizontalSpans == verticalPosition) {
                    bottom = edgeSpacing;
                } else {
                    bottom = gridSpacing;
                }
                // Example: 3 spans, gridSpacing 10, edgeSpacing 5: cellWidth is 10, so every
                // column gets 5 on each side, giving 5 at the edges and 10 between cells; with a
                // single span the left offset is just edgeSpacing.
                left = edgeSpacing + (horizontalSpans > 1 ? ((spanPosition * (cellWidth - edgeSpacing - edgeSpacing)) / (horizontalSpans - 1)) : 0f);
                right = cellWidth - left;
            }
            int top = (int) 0f;
            outRect.top = top;
            // Only the horizontal sides swap; bottom is the same in both directions.
            if (FlipUtil.isRtl(null)) {
                outRect.right = (int) left;
                outRect.left = (int) right;
            } else {
                outRect.left = (int) left;
                outRect.right = (int) right;
            }
            outRect.bottom = (int) bottom;
        }
    }
}
