/*
 * Horizontal list spacing: the dp value is converted to px once. Each item then gets half the
 * spacing on sides that face a neighbour and none on the outer edges, so neighbours end up one
 * spacing apart.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置列表条目的间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpaceItemDecoration(int spacing, Context context) {
        this.spacing = dpToPx(spacing, context);
    }

    public int dpToPx(float dp, Context context) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int postion = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount() - 1;
        // With a single item, position 0 equals count 0 and the first branch wins, so that item
        // still gets right padding. Odd pixel values lose one pixel to integer halving; for
        // example, 27 gives 13 per side.
        if (postion == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else if (postion == count) {
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
