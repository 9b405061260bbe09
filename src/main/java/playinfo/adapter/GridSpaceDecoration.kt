/*
 * Gives items in a GridLayoutManager list offsets so that the gaps between columns and the
 * optional outer edges share out evenly per item. getItemOffsets first derives the gap between
 * items. It takes spacing directly, or, with includeEdge, the measured width left over after
 * spanCount items of width spacing and both edge spacings. computeOffsets then splits that gap per
 * column and row and mirrors left and right for right-to-left layouts.
 */
package playinfo.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.brightness.FlipUtil

/**
 * @param spacing 间距；includeEdge 为 true 时表示每项的宽度
 * @param includeEdge 是否按列表宽度和每项宽度计算间距
 */
class GridSpaceDecoration @JvmOverloads constructor(
    private val startSpacing: Int = 0,
    private val endSpacing: Int = 0,
    private val topEdge: Int = 0,
    private val bottomEdge: Int = 0,
    private val spacing: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * Every column gets the same total cross-axis offset, averageSpacing, split so that
     * neighbouring offsets sum to itemSpacing. Example, vertical, spanCount 3, itemSpacing 30,
     * startSpacing and endSpacing 20: the total is 100 and the average 33.33. The columns get
     * left/right 20/13.33, 16.67/16.67 and 13.33/20, so each gap is 30 and each edge 20.
     * listSpacing holds the adapter's item count.
     */
    private fun computeOffsets(
        orientation: Int,
        spanCount: Int,
        itemSpacing: Int,
        outRect: Rect,
        childAdapterPosition: Int,
        listSpacing: Int
    ) {
        var top = 0f
        var left: Float
        var right: Float
        var bottom: Float
        val totalSpacing = (spanCount - 1) * itemSpacing + startSpacing + endSpacing
        val averageSpacing = totalSpacing * 1.0f / spanCount
        val column = childAdapterPosition % spanCount
        val row = childAdapterPosition / spanCount
        if (orientation == OrientationHelper.VERTICAL) {
            bottom = itemSpacing.toFloat()
            if (startSpacing != 0 && endSpacing != 0) {
                if (childAdapterPosition < spanCount) {
                    top = topEdge.toFloat()
                }
                // With 7 items in 3 columns, (7-1)/3 is 2, so only position 6 is in the last row.
                if ((listSpacing - 1) / spanCount == row) {
                    /**
                     * 总数/列数=展示行数（从0开始）
                     */
                    bottom = bottomEdge.toFloat()
                }
                left = if (spanCount == 1) startSpacing.toFloat() else column * (averageSpacing - startSpacing - endSpacing) / (spanCount - 1) + startSpacing
            } else {
                // Taken whenever startSpacing or endSpacing is zero. With both zero, itemSpacing
                // 30 and 3 columns, the average is 20 and the columns get 0/20, 10/10 and 20/0.
                left = averageSpacing * column / (spanCount - 1)
                if ((listSpacing - 1) / spanCount == row) {
                    bottom = 0f
                }
            }
            right = averageSpacing - left
        } else {
            // Horizontal grids swap axes: right carries the gap along the scroll direction, and
            // top/bottom split averageSpacing across the spans.
            right = itemSpacing.toFloat()
            left = 0f
            if (endSpacing != 0 && startSpacing != 0) {
                if (childAdapterPosition < spanCount) {
                    // 第一列左侧间距
                    left = topEdge.toFloat()
                }
                if ((listSpacing - 1) / spanCount == row) {
                    // 最后一列右侧间距
                    right = bottomEdge.toFloat()
                }
                top = if (spanCount == 1) endSpacing.toFloat() else column * (averageSpacing - startSpacing - endSpacing) / (spanCount - 1) + endSpacing
            } else {
                // 上下间距
                top = averageSpacing * column / (spanCount - 1)
                // 如果是最后一列右侧不留白
                if ((listSpacing - 1) / spanCount == row) {
                    right = 0f
                }
            }
            bottom = averageSpacing - top
        }

        // toInt truncates, so a fractional share such as 13.33 becomes 13 and a gap can come out a
        // pixel short.
        outRect.top = top.toInt()
        // When FlipUtil reports right-to-left, the computed left and right values trade places so
        // the start edge stays at the visual start.
        if (FlipUtil.isRtl(null)) {
            outRect.left = right.toInt()
            outRect.right = left.toInt()
        } else {
            outRect.left = left.toInt()
            outRect.right = right.toInt()
        }
        outRect.bottom = bottom.toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // The adapter must be attached, since its item count is read with a non-null assertion.
        val itemCount = parent.adapter!!.itemCount
        val itemSpacing: Int
        // Other layout managers get no offsets here, because outRect is left as RecyclerView
        // passed it.
        if (layoutManager is GridLayoutManager) {
            itemSpacing = if (includeEdge) {
                val usableWidth =
                    parent.measuredWidth - spacing * layoutManager.spanCount - startSpacing - endSpacing
                usableWidth / (layoutManager.spanCount - 1)
            } else spacing
            computeOffsets(
                layoutManager.orientation, layoutManager.spanCount,
                itemSpacing, outRect, childAdapterPosition, itemCount
            )
        }
    }
}
