package com.cyvenor.danmaku.render.engine

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.danmaku.BarrageMessage
import app.touch.TouchDispatcher
import app.touch.TouchHandlerFactory
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.danmaku.render.engine.render.RenderLayer
import com.cyvenor.danmaku.render.engine.render.cache.ItemCachePool
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import com.cyvenor.danmaku.render.engine.render.layer.scroll.ScrollLayer

/**
 * The view over the video on which the engine draws the comments of its [controller]: each frame
 * it takes the comments due at the controller's clock, gives each a draw item of its type (a
 * recycled one from the cache pool, else the type's factory makes one), binds and measures it,
 * hands the items to the scrolling layer, which places them on its lines and moves them, and draws
 * the layer. While the clock runs and comments are shown or due, it asks for the next frame. A
 * touch that goes down on a shown item goes to that item's line, which reports a tap on it to the
 * controller as an item click.
 */
open class DanmakuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DanmakuController.RenderTarget {

    val controller = DanmakuController(DanmakuConfig())

    private val cachePool = ItemCachePool()
    private val scrollLayer: RenderLayer = ScrollLayer()
    private var clearRequested = false
    private val touchDispatcher = TouchDispatcher()

    init {
        scrollLayer.attach(controller, cachePool)
        controller.setRenderTarget(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scrollLayer.setSize(w, h)
    }

    override fun requestRender(clear: Boolean) {
        if (clear) {
            clearRequested = true
        }
        postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        touchDispatcher.dispatchTouchEvent(event, scrollLayer as TouchHandlerFactory) || super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (clearRequested) {
            clearRequested = false
            scrollLayer.clear()
        }
        val playTime = controller.updatePlayTime()
        val items = ArrayList<DrawItem<BarrageMessage>>()
        for (data in controller.pollDue()) {
            val item = cachePool.takeItem(data.getType()) ?: controller.createDrawItem(data.getType()) ?: continue
            item.bindData(data)
            item.measure(controller.config)
            items.add(item)
        }
        if (items.isNotEmpty()) {
            scrollLayer.bufferItems(playTime, items)
        }
        val shown = scrollLayer.typeset(playTime, controller.isPlaying, true)
        scrollLayer.draw(canvas)
        if (controller.isPlaying && (shown > 0 || controller.hasPending() || scrollLayer.getBufferedItems().isNotEmpty())) {
            postInvalidateOnAnimation()
        }
    }
}
