/*
 * Render layer holding at most one path-mask item: each non-empty batch given to addItems replaces
 * it with its first item, updateItems drops it once play time leaves its metrics' window, and
 * getDrawItems returns it as a zero- or one-item list. On arrival and resize the path is rescaled
 * to the layer; the layer draws nothing itself.
 */
package danmaku.render.scale

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.danmaku.render.engine.render.RenderLayer
import com.cyvenor.danmaku.render.engine.render.cache.CachePool
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import app.danmaku.BarrageMessage
import danmaku.mask.DanmakuMetrics
import danmaku.mask.PathMaskDrawItem

class ScaledPathRenderer : RenderLayer {

    /**
     * Reused by getDrawItems, which clears and refills it, so a returned list changes on the next
     * call.
     */
    private var items: MutableList<DrawItem<BarrageMessage>> = mutableListOf()
    private var currentItem: DrawItem<BarrageMessage>? = null
    private var width = 0
    private var height = 0
    private val matrix = Matrix()

    override fun getDrawItems(): MutableList<DrawItem<BarrageMessage>> {
        items.clear()
        currentItem?.let { items.add(it) }
        return items
    }

    override fun updateItems(playTime: Long, removeOutside: Boolean, hideOutside: Boolean): Int {
        currentItem?.let {
            val metrics = (it as? PathMaskDrawItem)?.data as? DanmakuMetrics
            // Bounds are inclusive: an item stays while startTime <= playTime <= endTime; items
            // without DanmakuMetrics are dropped at once.
            if (metrics == null || metrics.startTime > playTime || metrics.endTime < playTime) {
                currentItem = null
            }
        }

        return if (currentItem != null) 1 else 0
    }

    override fun drawLayer(canvas: Canvas) {

    }

    override fun clear() {
        currentItem = null
        items.clear()
    }

    override fun getZIndex(): Int {
        return Int.MAX_VALUE
    }

    override fun onSizeChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        (currentItem as? PathMaskDrawItem)?.let { scalePath(it) }
    }

    override fun init(controller: DanmakuController, cachePool: CachePool) {

    }

    override fun isInteractive(): Boolean {
        return false
    }

    override fun addItems(playTime: Long, list: MutableList<out DrawItem<BarrageMessage>>) {
        if (list.isNotEmpty()) {
            val item = list[0]
            currentItem = item
            (item as? PathMaskDrawItem)?.let { scalePath(it) }
        }
    }

    override fun onRelease() {
        super.onRelease()
    }

    override fun releaseItem(item: DrawItem<BarrageMessage>) {

    }

    override fun getLayerType(): Int {
        return 1004
    }

    override fun getExtraItems(): MutableList<DrawItem<BarrageMessage>>? {
        return super.getExtraItems()
    }

    // Fits the mask path into the layer size, keeping its aspect ratio
    private fun scalePath(pathItem: PathMaskDrawItem) {
        val metrics = pathItem.data
        metrics?.let {
            matrix.reset()
            val scaleW = width.toFloat() / it.pathWidth
            val scaleH = height.toFloat() / it.pathHeight
            // The smaller factor wins so the whole path fits: a 540x540 path in a 1080x1920 layer
            // gives 2 and 3.56, so scale 2, anchored at the top-left.
            if (scaleW < scaleH) {
                matrix.postScale(scaleW, scaleW, 0f, 0f)
            } else {
                matrix.postScale(scaleH, scaleH, 0f, 0f)
            }

            // Copies the source path so the metrics' path stays unscaled and each resize scales
            // from it rather than from an already scaled path.
            val path = it.path?.let { src -> Path(src) }
            path?.transform(matrix)
            pathItem.setPath(path)
        }
    }
}
