/*
 * Adds spacing along the scroll axis of a LinearLayoutManager list. The first item gets
 * edgeSpacing before it, each item except the last gets innerSpacing after it, and the last gets
 * lastSpacing after it. getItemOffsets finds the item's adapter position and the item count, and
 * applyOffsets fills the rect. With any other layout manager, the rect is left as passed in.
 */
package playinfo.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用间隔 分割线 设计
 */
class SpacingItemDecoration(
    private val edgeSpacing: Int,
    private val innerSpacing: Int,
    private val lastSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Can be NO_POSITION (-1) for a view being removed; such a view gets innerSpacing, or
        // lastSpacing if the adapter reports zero items.
        val position = parent.getChildAdapterPosition(view)
        // The !! throws if no adapter is attached.
        val itemCount = parent.adapter!!.getItemCount()
        val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
        layoutManager ?: return

        // GridLayoutManager extends LinearLayoutManager, so it also takes this path.
        if (layoutManager is LinearLayoutManager) {
            applyOffsets(layoutManager.orientation, outRect, position, itemCount)
        }

    }


    private fun applyOffsets(orientation: Int, rect: Rect, position: Int, itemCount: Int) {
        var leftOffset = 0f
        var rightOffset = 0f
        var topOffset = 0f
        var bottomOffset = 0f

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Branches are tried in order, so a single item (0 == itemCount - 1) gets edgeSpacing
            // and innerSpacing, not lastSpacing. For example, with 3 horizontal items, edge 15,
            // inner 8 and last 20: item 0 gets left 15 and right 8, item 1 gets right 8, and item
            // 2 gets right 20.
            when (position) {
                0 -> {
                    leftOffset = edgeSpacing.toFloat()
                    rightOffset = innerSpacing.toFloat()
                }

                itemCount - 1 -> {
                    rightOffset = lastSpacing.toFloat()
                }

                else -> {
                    rightOffset = innerSpacing.toFloat()
                }
            }
        } else {
            when (position) {
                0 -> {
                    topOffset = edgeSpacing.toFloat()
                    bottomOffset = innerSpacing.toFloat()
                }

                itemCount - 1 -> {
                    bottomOffset = lastSpacing.toFloat()
                }

                else -> {
                    bottomOffset = innerSpacing.toFloat()
                }
            }
        }

        // All four sides are written, and the unset ones are 0, so no offset from an earlier call
        // survives in the rect.
        rect.top = topOffset.toInt()
        rect.left = leftOffset.toInt()
        rect.right = rightOffset.toInt()
        rect.bottom = bottomOffset.toInt()
    }
}
