package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.AppContext
import app.util7.ScreenUtil

/**
 * The VOD info list's spacing: rows that span both columns keep no inset; a column item gets 15dp
 * on its outer edge, 4dp on its inner edge and 8dp above.
 */
class PlayInfoItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) {
            return
        }
        val edge = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15F)
        val middle = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 4F)
        if (params.spanIndex == 0) {
            outRect.left = edge
            outRect.right = middle
        } else {
            outRect.left = middle
            outRect.right = edge
        }
        outRect.top = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 8f)
    }
}
