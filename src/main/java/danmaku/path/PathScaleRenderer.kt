/*
 * Keeps at most one draw item, the first of each data batch, and when it is a PathEraserItem
 * scales its path to the view width. refreshCurrent drops the item once the time leaves the path's
 * start-to-end window and reports one or zero items, while getDrawItems exposes that item. draw
 * paints nothing here.
 */
package danmaku.path

import android.graphics.Canvas
import android.graphics.Matrix
import app.danmaku.draw.PathEraserItem
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.danmaku.render.engine.render.Renderer
import com.cyvenor.danmaku.render.engine.render.cache.CachePool
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import danmaku.buffer.BarrageData

internal class PathScaleRenderer : Renderer {

    private val items: MutableList<DrawItem<BarrageData>> = mutableListOf()
    private val matrix = Matrix()
    private var currentItem: DrawItem<BarrageData>? = null
    private var width = 0
    private var height = 0

    override fun getType(): Int = 1004

    override fun onAttach(controller: DanmakuController, cachePool: CachePool) {
    }

    override fun isAsync(): Boolean = false

    override fun onDataReady(time: Long, data: List<DrawItem<BarrageData>>) {
        if (data.isNotEmpty()) {
            // Only the first item counts; an empty batch keeps the previous item.
            currentItem = data[0]
            val eraserItem = currentItem as? PathEraserItem
            if (eraserItem != null) {
                applyScale(eraserItem)
            }
        }
    }

    override fun getMaxSize(): Int = Int.MAX_VALUE

    override fun refreshCurrent(time: Long, force: Boolean, gLAwareObjects: Boolean): Int {
        val item = currentItem as? PathEraserItem
        val pathData = item?.getPathData()
        // Clears the item if it is not an eraser item, has no path data, or time lies outside the
        // inclusive start-to-end range.
        if (pathData == null || pathData.getStartTime() > time || pathData.getEndTime() < time) {
            currentItem = null
        }
        return if (currentItem != null) 1 else 0
    }

    override fun onItemAttached(item: DrawItem<BarrageData>) {
    }

    override fun getDrawItems(): List<DrawItem<BarrageData>> {
        // One list is reused, so a list returned earlier changes on the next call.
        items.clear()
        currentItem?.let { items.add(it) }
        return items
    }

    override fun draw(canvas: Canvas) {
    }

    override fun onSizeChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        // The scale depends on width, so the current path is rescaled.
        val eraserItem = currentItem as? PathEraserItem
        if (eraserItem != null) {
            applyScale(eraserItem)
        }
    }

    override fun clear() {
        currentItem = null
        items.clear()
    }

    fun applyScale(item: PathEraserItem) {
        val pathData = item.getPathData() ?: return
        matrix.reset()
        val scale = width.toFloat() / pathData.getPathWidth()
        val scaleB = width.toFloat() / pathData.getPathHeight()
        // Both ratios use the view width, and the smaller one is applied uniformly from the
        // origin; for example, width 1000 with a 500 by 2000 path gives 2 and 0.5, so 0.5 is used.
        if (scale < scaleB) {
            matrix.postScale(scale, scale, 0f, 0f)
        } else {
            matrix.postScale(scaleB, scaleB, 0f, 0f)
        }
        val path = pathData.getRealPath()
        // A null path skips the transform and is still set on the item.
        path?.transform(matrix)
        item.setPath(path)
    }

    override fun getVisibleItems(): List<DrawItem<BarrageData>>? {
        return super.getVisibleItems()
    }

    override fun release() {
        super.release()
    }
}
