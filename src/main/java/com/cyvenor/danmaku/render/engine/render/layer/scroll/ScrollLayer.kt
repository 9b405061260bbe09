package com.cyvenor.danmaku.render.engine.render.layer.scroll

import android.graphics.Canvas
import android.view.MotionEvent
import app.danmaku.BarrageMessage
import app.touch.TouchHandler
import app.touch.TouchHandlerFactory
import com.cyvenor.danmaku.render.engine.control.ConfigChangeListener
import com.cyvenor.danmaku.render.engine.control.ControlEvent
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.danmaku.render.engine.render.RenderLayer
import com.cyvenor.danmaku.render.engine.render.cache.ItemCachePool
import com.cyvenor.danmaku.render.engine.render.cache.LayerBuffer
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import java.util.LinkedList

/**
 * The scrolling comments: lines from the top of the view down, a line gap apart, on which the
 * items cross the view from right to left. A due item goes to the first line with room for it;
 * the rest wait in the layer's buffer.
 */
open class ScrollLayer : RenderLayer, TouchHandlerFactory, ConfigChangeListener {
    private var width = 0
    private var height = 0

    private lateinit var cachePool: ItemCachePool
    private lateinit var config: DanmakuConfig
    private lateinit var controller: DanmakuController
    private lateinit var buffer: LayerBuffer

    private val lines = LinkedList<ScrollRenderLine>()
    private val drawItems = LinkedList<DrawItem<BarrageMessage>>()

    private fun adjustLines() {
        val layout = config.getLayout()
        while (layout.getLines() > lines.size) {
            val line = ScrollRenderLine(controller, this)
            controller.addRenderLine(line)
            lines.add(line)
        }
        while (layout.getLines() < lines.size) {
            val line = lines.removeLast()
            line.clear()
            controller.removeRenderLine(line)
        }
        for ((index, line) in lines.withIndex()) {
            val top = (layout.getLineGap() + index * (layout.getLineHeight() + layout.getLineGap())).toFloat()
            line.setLocation(width.toFloat(), layout.getLineHeight().toFloat(), 0f, top)
        }
    }

    override fun attach(controller: DanmakuController, cachePool: ItemCachePool) {
        this.controller = controller
        this.cachePool = cachePool
        this.config = controller.config
        this.buffer = LayerBuffer(
            config, cachePool, config.getLayout().getBufferSize(), config.getLayout().getBufferTime()
        )
        config.addConfigListener(this)
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        adjustLines()
    }

    override fun getLayerType() = 1000

    override fun getPriority() = 1000

    override fun bufferItems(playTime: Long, items: List<DrawItem<BarrageMessage>>) {
        buffer.addItems(items)
        buffer.updateTime(playTime)
    }

    override fun getBufferedItems() = buffer.getBufferedItems()

    override fun refreshBuffer() {
        buffer.resize(config.getLayout().getBufferSize(), config.getLayout().getBufferTime())
    }

    override fun typeset(playTime: Long, move: Boolean, layout: Boolean): Int {
        buffer.removeIf { item ->
            val taken = lines.any { it.offer(playTime, item) }
            if (taken) {
                controller.dispatchMessage(ControlEvent.create(ControlEvent.ITEM_SHOW, item.type))
            }
            taken
        }
        var count = 0
        for (line in lines) {
            count += line.update(playTime, move, layout)
        }
        if (layout) {
            buffer.flush()
        }
        return count
    }

    override fun draw(canvas: Canvas) {
        for (line in lines) {
            line.draw(canvas)
        }
    }

    override fun getDrawItems(): List<DrawItem<BarrageMessage>> {
        drawItems.clear()
        for (line in lines) {
            drawItems.addAll(line.getItems())
        }
        return drawItems
    }

    override fun recycleItem(item: DrawItem<BarrageMessage>) {
        controller.dispatchMessage(ControlEvent.create(ControlEvent.ITEM_RECYCLE, item.type))
        cachePool.putItem(item)
    }

    override fun clear() {
        lines.forEach { it.clear() }
        buffer.clearBuffer()
    }

    override fun isEmpty() = lines.isEmpty()

    override fun createTouchHandler(event: MotionEvent): TouchHandler? =
        lines.firstOrNull { event.y >= it.top && event.y <= it.top + it.height && it.onTouchEvent(event) }

    override fun onConfigChanged(type: Int) {
        when (type) {
            DanmakuConfig.LayoutConfig.TYPE_LINES,
            DanmakuConfig.LayoutConfig.TYPE_LINE_HEIGHT,
            DanmakuConfig.LayoutConfig.TYPE_LINE_GAP -> adjustLines()

            DanmakuConfig.LayoutConfig.TYPE_BUFFER_SIZE,
            DanmakuConfig.LayoutConfig.TYPE_BUFFER_TIME -> refreshBuffer()
        }
    }

    companion object {
        /** Time, in milliseconds, an item takes to cross its line. */
        const val SCROLL_TIME = 8000L
    }
}
