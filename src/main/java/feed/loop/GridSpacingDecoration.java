/*
 * Splits spacing so every column of a grid gets equal width: column c gets spacing*c/spanCount on
 * the left and spacing*(spanCount-1-c)/spanCount on the right. With 3 columns and 30px: 0/20,
 * 10/10, 20/0.
 */
package feed.loop;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局的等分间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;  // 列数
    public final int spacing;    // 间距

    /**
     * @param spanCount 列数
     * @param spacing   间距，单位px
     */
    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes each item fills one span; spanCount must not be zero, since it is a divisor.
        int column = position % spanCount;

        // 水平方向间距
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing * (spanCount - 1 - column) / spanCount;

        // 垂直方向间距
        if (position < spanCount) {  // 第一行，顶部加间距
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
