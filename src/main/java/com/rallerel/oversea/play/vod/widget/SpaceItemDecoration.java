/*
 * Gives every RecyclerView item the same inset on all four sides, half of space on each, so two
 * neighbouring items end up about space apart.
 */
package com.rallerel.oversea.play.vod.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer halving: space 10 gives 5 per side and a gap of 10 between neighbours, while
        // space 7 gives 3 per side and a gap of only 6.
        int space = this.space / 2;
        outRect.set(space, space, space, space);
    }
}
