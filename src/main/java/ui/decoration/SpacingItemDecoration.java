/*
 * Computes per-item offsets for a RecyclerView. getItemOffsets picks the grid or linear formula
 * from the layout manager, and each formula fills outRect so items are separated by itemSpacing
 * with edgeOffset at the outer edges. Linear horizontal lists mirror their offsets in
 * right-to-left layouts. Grids split a row's total spacing evenly so every cell takes the same
 * share.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;

/**
 * 基于 {@link RecyclerView.ItemDecoration} 的间距装饰
 * 可为 {@link LinearLayoutManager} 和 {@link GridLayoutManager} 设置 item 间距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /*spacing for edge*/
    public int edgeOffset;
    /*spacing for item*/
    public int itemSpacing;

    /**
     * Uses an edge offset of 0, so the outer edges get no space.
     */
    public SpacingItemDecoration(int spacing) {
        this(spacing, 0);
    }

    public SpacingItemDecoration(int spacing, int edgeSpacing) {
        this.edgeOffset = edgeSpacing;
        this.itemSpacing = spacing;
    }

    /**
     * Horizontal: the first item gets edgeOffset at its start and itemSpacing at its end, middle
     * items get itemSpacing at the end, and the last item gets edgeOffset at the end; RTL swaps
     * the sides. A one-item list takes the first-item branch and gets no trailing edge.
     */
    private void applyLinearOffsets(int orientation, Rect outRect, int position, int itemCount) {
        // Direction comes from the application context's configuration, not from the RecyclerView
        // being laid out.
        boolean isRtl = AppContext.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float top = 0;
        float left = 0;
        float right = 0;
        float bottom = 0;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (position == 0) {
                left = edgeOffset;
                right = itemSpacing;
                if (isRtl) {
                    left = itemSpacing;
                    right = edgeOffset;
                }
            } else if (position == itemCount - 1) {
                if (!isRtl)
                    right = edgeOffset;
                else
                    left = edgeOffset;
            } else {
                if (!isRtl)
                    right = itemSpacing;
                else
                    left = itemSpacing;
            }
        } else {
            // Vertical lists ignore layout direction and place all spacing on top and bottom.
            if (position == 0) {
                top = edgeOffset;
                bottom = itemSpacing;
            } else {
                if (position == itemCount - 1) {
                    bottom = edgeOffset;
                } else {
                    bottom = itemSpacing;
                }
            }
        }
        outRect.top = (int) top;
        outRect.left = (int) left;
        outRect.right = (int) right;
        outRect.bottom = (int) bottom;
    }

    /**
     * Column and row come from position alone, as if every item takes exactly one span.
     */
    public final void applyGridOffsets(int orientation, int spanCount, Rect outRect, int position, int itemCount) {
        /*每个 item 分摊的间距总量*/
        float totalSpacing = itemSpacing * (spanCount - 1) * 1f + 2 * edgeOffset * 1f;
        float itemWidth = totalSpacing / spanCount;
        /*0 base*/
        int column = position % spanCount;
        /*0 base*/
        int row = position / spanCount;

        float top = 0;
        float left = 0;
        float right = 0;
        float bottom = 0;

        if (orientation == GridLayoutManager.VERTICAL) {
            bottom = itemSpacing;
            if (edgeOffset == 0) {
                // Example: itemSpacing 10, edgeOffset 0, 3 spans gives a share of 6.67; left/right
                // are 0/6.67, 3.33/3.33 and 6.67/0, so neighbouring cells add up to 10 and the
                // outer sides get 0.
                left = column * itemWidth / (spanCount - 1);
                right = itemWidth - left;
                /*no bottom for last row*/
                if ((itemCount - 1) / spanCount == row) {
                    // Matches only row (itemCount - 1) / spanCount: 7 items in 3 spans gives row 2, item
                    // 6; 6 items give row 1.
                    bottom = 0;
                }
            } else {
                /*first row top = edge*/
                if (position < spanCount) {
                    top = edgeOffset;
                }
                /*has bottom for last row*/
                if ((itemCount - 1) / spanCount == row) {
                    bottom = edgeOffset;
                }
                // With 10/20/3: left = column * (20 - 40) / 2 + 20 gives 20, 10, 0 and right gives
                // 0, 10, 20, so both outer edges get 20 and each inner gap is 10.
                left = spanCount == 1 ? edgeOffset : column * (itemWidth - edgeOffset - edgeOffset) / (spanCount - 1) + edgeOffset;
                right = itemWidth - left;
            }
        } else {
            // Horizontal grids apply the same split to top and bottom, put itemSpacing on the
            // right, and place edges on the left of the first group and the right of the last.
            right = itemSpacing;
            if (edgeOffset == 0) {
                top = column * itemWidth / (spanCount - 1);
                bottom = itemWidth - top;
                if ((itemCount - 1) / spanCount == row) {
                    right = 0;
                }
            } else {
                if (position < spanCount) {
                    left = edgeOffset;
                }
                if ((itemCount - 1) / spanCount == row) {
                    right = edgeOffset;
                }
                top = spanCount == 1 ? edgeOffset : column * (itemWidth - edgeOffset - edgeOffset) / (spanCount - 1) + edgeOffset;
                bottom = itemWidth - top;
            }
        }

        // Casting truncates, so the share of 6.67 becomes 6 and a gap of 6 + 3 ends up one pixel
        // short of 10.
        outRect.top = (int) top;
        outRect.left = (int) left;
        outRect.right = (int) right;
        outRect.bottom = (int) bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        if (layoutManager != null) {
            // GridLayoutManager is tested first because it extends LinearLayoutManager; any other
            // manager leaves outRect untouched.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                applyGridOffsets(gridLayoutManager.getOrientation(), gridLayoutManager.getSpanCount(), outRect, position, itemCount);
            } else if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                applyLinearOffsets(orientation, outRect, position, itemCount);
            }
        }
    }
}
