/*
 * Adds even gaps between the cells of a RecyclerView grid. Every item gets bottom spacing, the
 * first row also gets top spacing, and the horizontal spacing is split across the columns so that
 * each column keeps the same width.
 */
package app.appicon;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // each column has a "portion" of the spacing
        outRect.left = spacing * column / spanCount;
        // Example with spanCount 3 and spacing 30: the columns get left and right insets of 0 and
        // 20, 10 and 10, and 20 and 0. Each cell loses 20 in total, and every gap between
        // neighbouring cells is 30.
        outRect.right = spacing * (spanCount - 1 - column) / spanCount;
        // top spacing for the first row
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing; // bottom spacing for all items
    }

}
