/*
 * Adds item offsets in a grid so columns are split by even gaps, with optional outer left and
 * right margins and a bottom gap under every row but the last. It acts only under a
 * GridLayoutManager and works out each item's column and row from its adapter position and the
 * span count.
 */
package com.rallerel.oversea.play.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Outer edge margin in pixels for the left, right and last-row bottom edges; 0 means no outer
     * margin.
     */
    public final int includeEdge;
    public final int spacing;

    public GridSpaceItemDecoration(int spacing, int includeEdge) {
        this.includeEdge = includeEdge;
        this.spacing = spacing;
    }

    @WithTryCatchRuntime
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
//        设置我们需要的偏移量
        setVerticalSpanSpace(spanCount, position, count, outRect);
    }

    private void setVerticalSpanSpace(int spanCount, int position, int count, Rect outRect) {
//        计算列数
        int column = position % spanCount;
//        计算行数
        int row = position / spanCount;
        int spacingLR = spacing;
        int spacingTB = spacing;
        float left;
        float right;
        float bottom;
        int top = 0;
        // Total horizontal offset each item gets, so every column loses the same width.
        float column1 = ((spacingLR * (spanCount - 1)) * 1.f + (includeEdge * 2) * 1.f) / spanCount;
        if (includeEdge == 0) {
            left = (column * column1 / (spanCount - 1));
            right = column1 - left;
            // (count - 1) / spanCount is the row of the final item, so this matches the last row.
            if (((count - 1) / spanCount) == row) {
                bottom = 0;
            } else {
                bottom = spacingTB;
            }
        } else {
            if (((count - 1) / spanCount) == row) {
                bottom = includeEdge;
            } else {
                bottom = spacingTB;
            }
            // Example: spacing 10, 3 spans and edge 2 give column1 8, and the columns get
            // left/right offsets of 2/6, 4/4 and 6/2, so each inner gap adds up to 10 and both
            // outer edges are 2.
            left = spanCount == 1 ? includeEdge
                    : (includeEdge + (column * (column1 - includeEdge - includeEdge) / (spanCount - 1)));
            right = column1 - left;
        }

        outRect.top = top;
        outRect.left = (int) left;
        outRect.right = (int) right;
        outRect.bottom = (int) bottom;
    }
}
