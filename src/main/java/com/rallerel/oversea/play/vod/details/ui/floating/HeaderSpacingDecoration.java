/*
 * Sets the gaps around each vertical list item: 20dp on the left, 8dp below, and 15dp above only
 * the first item when the fragment's series text is empty.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ScreenUtils;
import app.device.ClipModeParser;

/**
 * 垂直列表的条目间距，无选集时首项留出顶部间距
 */

public class HeaderSpacingDecoration extends RecyclerView.ItemDecoration {

    public final VideoMoreFragment fragment;

    public HeaderSpacingDecoration(VideoMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer bound to the
        // adapter, so such a view gets no top gap.
        int top = ScreenUtils.dpToPx(view.getContext(), (parent.getChildAdapterPosition(view) == 0
                && ClipModeParser.isEmptyText(VideoMoreFragment.seriesTextOf(fragment))) ? 15 : 0);
        int left = ScreenUtils.dpToPx(view.getContext(), 20);
        int bottom = ScreenUtils.dpToPx(view.getContext(), 8);
        // The right edge keeps the zero that super set.
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
    }
}
