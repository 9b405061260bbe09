/*
 * Sets per-item offsets for a RecyclerView that uses a GridLayoutManager. getItemOffsets runs
 * applyOffsets inside runSafely and passes the decoration itself, so the outer spacings are read
 * from it. Horizontal offsets depend on the item's column and on layout direction, and vertical
 * ones depend on whether the item is in the last row. With any other layout manager the Rect keeps
 * the zero offsets set by the superclass.
 */
package app.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brightness.FlipUtil
import app.core.AppContext
import app.extensions.runSafely
import app.util7.ScreenUtil

/**
 * RecyclerView的Item边距处理
 */
class GridSpacingDecoration(
        private val startSpacing: Int,
        private val endSpacing: Int,
        private val topSpacing: Int,
        private val bottomSpacing: Int,
        private val innerSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * 带有宫格样式的边距处理
     */
    private fun applyOffsets(parent: RecyclerView, view: View, outRect: Rect, grid: GridSpacingDecoration) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val pos = parent.getChildAdapterPosition(view)
            val totalCount = parent.adapter?.itemCount ?: 0
            // Column within the row: with spanCount 3, position 7 is column 1. The column is
            // computed as if each item took exactly one span.
            val posInLine = pos % spanCount
            //处理左右边距
            if (posInLine == 0) {//第一个
                // In RTL the first column sits at the right edge, so startSpacing goes on the
                // right. With spanCount 1 every item takes this branch, so endSpacing is not
                // applied.
                if (FlipUtil.isRtl(null)) {
                    outRect.left = innerSpacing / 2
                    outRect.right = grid.startSpacing
                } else {
                    outRect.left = grid.startSpacing
                    outRect.right = innerSpacing / 2
                }
            } else if (posInLine == spanCount - 1) {//最后一个
                if (FlipUtil.isRtl(null)) {
                    outRect.left = grid.endSpacing
                    outRect.right = innerSpacing / 2
                } else {
                    outRect.left = innerSpacing / 2
                    outRect.right = grid.endSpacing
                }
            } else {//中间
                // Neighbouring items each add innerSpacing / 2, so adjacent columns are
                // innerSpacing apart; an odd value loses a pixel, since 9 gives 4 + 4 = 8.
                outRect.left = innerSpacing / 2
                outRect.right = innerSpacing / 2
            }
            // With 10 items and spanCount 3, (10 - 1) / 3 = 3, so positions 9 and later form the
            // last row.
            val lineCount = (totalCount - 1) / spanCount//最后一行的行号
            val curLine = pos / spanCount//当前为第几行
            //处理上下边距
            if (curLine == lineCount) {//最后一行
                // The last row adds 26dp, converted to pixels, below it. Other rows are separated
                // by bottomSpacing / 2 plus the next row's topSpacing / 2.
                outRect.bottom = bottomSpacing / 2 + ScreenUtil.toPixelsFromDp(AppContext.context, 26F)//单独设置最后一行间距
            } else {
                outRect.bottom = bottomSpacing / 2//除了最后一行底部间距全设为通用间距
            }
            outRect.top = topSpacing / 2//顶部间距全设为通用间距
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        runSafely {
            applyOffsets(parent, view, outRect, this)
        }
    }

}
