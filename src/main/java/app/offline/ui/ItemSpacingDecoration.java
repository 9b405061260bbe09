/*
 * Adds spacing between RecyclerView items along a LinearLayoutManager's orientation. The first
 * item gets firstSpacing before it and spacing after it, the last item gets lastSpacing after it,
 * and every other item gets spacing after it. Any other layout manager gets no offsets.
 */
package app.offline.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * 默认间距
     */
    public int spacing;
    /**
     * 第一个item和最后一个item的自定义间距
     */
    public int firstSpacing;
    public int lastSpacing;

    public ItemSpacingDecoration(int spacing) {
        this(spacing, 0, 0);
    }

    public ItemSpacingDecoration(int spacing, int firstSpacing, int lastSpacing) {
        this.spacing = spacing;
        this.firstSpacing = firstSpacing;
        this.lastSpacing = lastSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // Read before the layout manager check, so the adapter must be set whenever this
        // decoration runs.
        int itemCount = parent.getAdapter().getItemCount();

        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        applyOffsets(((LinearLayoutManager) layoutManager).getOrientation(), outRect, position, itemCount);
    }


    private void applyOffsets(int orientation, Rect outRect, int position, int itemCount) {
        float top = 0;
        float bottom = 0;
        float left = 0;
        float right = 0;
        // Vertical example with spacing 8, firstSpacing 16, lastSpacing 24 and 3 items: item 0
        // gets top 16 and bottom 8, item 1 gets bottom 8, and item 2 gets bottom 24.
        if (orientation == RecyclerView.HORIZONTAL) {
            // The position 0 check comes first, so a single-item list gets firstSpacing and
            // spacing, never lastSpacing.
            if (position == 0) {
                left = firstSpacing;
                right = spacing;
            } else if (position == itemCount - 1) {
                right = lastSpacing;
            } else {
                right = spacing;
            }
        } else {
            if (position == 0) {
                top = firstSpacing;
                bottom = spacing;
            } else if (position == itemCount - 1) {
                bottom = lastSpacing;
            } else {
                bottom = spacing;
            }
        }
        // Every value starts from an int field, so these casts lose nothing.
        outRect.top = (int) top;
        outRect.left = (int) left;
        outRect.right = (int) right;
        outRect.bottom = (int) bottom;
    }


}
