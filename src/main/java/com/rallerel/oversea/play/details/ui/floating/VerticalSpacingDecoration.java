/*
 * Spaces the rows of the vertical list with a 20dp left inset and an 8dp bottom gap. It adds a
 * 15dp top gap to the first row only when the fragment shows no series text.
 */
package com.rallerel.oversea.play.details.ui.floating;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtil;
import app.util7.StringUtils2;

public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
    private final VideoMoreFragment fragment;

    VerticalSpacingDecoration(VideoMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 没有剧集文案时，首项留出顶部间距
        int topOffset;
        // The series text is recomputed on every layout pass, so the gap follows a series change
        // at the next layout. Any position other than 0, including -1 for a view already removed
        // from the adapter, gets no top gap.
        if (parent.getChildAdapterPosition(view) == 0 && StringUtils2.isEmpty(VideoMoreFragment.accessSeriesText(fragment))) {
            topOffset = DensityUtil.dip2px(view.getContext(), 15);
        } else {
            topOffset = DensityUtil.dip2px(view.getContext(), 0);
        }
        int leftOffset = DensityUtil.dip2px(view.getContext(), 20);
        int bottomOffset = DensityUtil.dip2px(view.getContext(), 8);
        outRect.top = topOffset;
        outRect.bottom = bottomOffset;
        // The right inset stays at the zero set by the base implementation.
        outRect.left = leftOffset;
    }
}
