/*
 * Renders a stack of bottom-anchored lines in which each line shows at most one centred item.
 * Items arrive through bufferItems into a LayerBuffer, and every typeset offers each buffered item
 * to one chosen line, removes the accepted ones, then updates every line and counts the items it
 * holds. Line count and positions come from the layout config and are rebuilt on size or
 * layout-config changes, and buffer size and time on buffer-config changes. attach must run before
 * setSize or typeset, because both use the lateinit config, controller and buffer it sets.
 */
package com.cyvenor.danmaku.render.engine.render.layer.bottom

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
import com.rallerel.imgo.util.ListUtil
import java.util.LinkedList

class BottomCenterLayer : RenderLayer, TouchHandlerFactory, ConfigChangeListener {
    private var width = 0
    private var height = 0

    private lateinit var cachePool: ItemCachePool

    private lateinit var config: DanmakuConfig

    private lateinit var controller: DanmakuController

    private lateinit var buffer: LayerBuffer

    /**
     * Index 0 is the highest line on screen, and the last index sits just above the bottom margin.
     */
    private val lines = LinkedList<BottomRenderLine>()

    /**
     * Reused on every getDrawItems call, so a list returned earlier is overwritten by the next
     * call.
     */
    private val drawItems = LinkedList<DrawItem<BarrageMessage>>()

    private var drawCount = 0

    private fun adjustLines() {
        val lineCount = config.getLayout().getLines()
        val lineHeight = config.getLayout().getLineHeight()
        val lineGap = config.getLayout().getLineGap()
        val bottomMargin = config.getLayout().getBottomMargin()

        // Lines are added and removed at the front, so the bottom lines and the items they hold
        // survive a change in line count.
        if (lineCount > lines.size) {
            for (i in 1..(lineCount - lines.size)) {
                val line = BottomRenderLine(controller, this)
                controller.addRenderLine(line)
                lines.add(0, line)
            }
        } else if (lineCount < lines.size) {
            for (i in 1..(lines.size - lineCount)) {
                controller.removeRenderLine(lines.removeAt(0))
            }
        }

        for ((index, line) in lines.withIndex()) {
            // With height 1000, bottomMargin 40, lineHeight 50, lineGap 10 and three lines, the
            // tops are 790, 850 and 910 for indexes 0, 1 and 2.
            val top =
                (height - bottomMargin - (lines.size - index - 1) * (lineHeight + lineGap) - lineHeight).toFloat()
            line.setLocation(width.toFloat(), lineHeight.toFloat(), 0f, top)
        }
    }

    private fun dispatchToLine(playTime: Long, item: DrawItem<BarrageMessage>): Boolean {
        // Empty lines report Long.MAX_VALUE and so win, and otherwise the line whose item has been
        // shown longest wins; reversing makes ties go to the lowest line. Only this one line is
        // tried per item.
        val line = lines.reversed().maxByOrNull { it.getStartTime() }
        if (line?.offer(playTime, item) == true) {
            // Event 1000 goes out for each accepted item, paired with the 1001 that recycleItem
            // sends when an item leaves.
            controller.dispatchMessage(ControlEvent.create(1000, item.type))
            return true
        }
        return false
    }

    override fun getDrawItems(): List<DrawItem<BarrageMessage>> {
        drawItems.clear()
        for (line in lines) {
            drawItems.addAll(line.getItems())
        }
        return drawItems
    }

    override fun typeset(playTime: Long, move: Boolean, layout: Boolean): Int {
        // Refused items stay in the buffer and are offered again on the next typeset.
        buffer.removeIf {
            dispatchToLine(playTime, it)
        }

        drawCount = 0

        for (line in lines) {
            drawCount += line.update(playTime, move, layout)
        }

        if (layout) {
            buffer.flush()
        }

        return drawCount
    }

    override fun draw(canvas: Canvas) {
        for (line in lines) {
            line.draw(canvas)
        }
    }

    override fun clear() {
        lines.forEach {
            it.clear()
        }
        buffer.clearBuffer()
    }

    override fun createTouchHandler(event: MotionEvent): TouchHandler? {
        for (line in lines) {
            // Lines are scanned top to bottom, so lines that end above the touch are skipped. The
            // first line reaching the touch either takes it or ends the search, since no lower
            // line can contain that y.
            if (event.y > line.top + line.height) {
                continue
            }

            if (event.y >= line.top && line.onTouchEvent(event)) {
                return line
            }
            break
        }

        return null
    }

    override fun getLayerType() = 1200

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        adjustLines()
    }

    override fun attach(controller: DanmakuController, cachePool: ItemCachePool) {
        this.controller = controller
        this.cachePool = cachePool
        this.config = controller.getConfig()
        this.buffer = LayerBuffer(
            config, this.cachePool,
            this.config.getLayout().getBufferSize(),
            this.config.getLayout().getBufferTime()
        )
        // Registering here lets onConfigChanged rebuild lines and resize the buffer while
        // attached.
        config.addConfigListener(this)
    }

    override fun onConfigChanged(type: Int) {
        when (type) {
            1602,
            1603,
            1604,
            1605 -> {
                adjustLines()
            }
            1606,
            1607 -> {
                buffer.resize(config.getLayout().getBufferSize(), config.getLayout().getBufferTime())
            }
        }
    }

    /**
     * True only when no lines exist, not when the lines hold no items.
     */
    override fun isEmpty() = ListUtil.isEmpty(lines)

    override fun bufferItems(playTime: Long, items: List<DrawItem<BarrageMessage>>) {
        buffer.addItems(items)
        buffer.updateTime(playTime)
    }

    override fun refreshBuffer() {
        buffer.resize(config.getLayout().getBufferSize(), config.getLayout().getBufferTime())
    }

    /**
     * Called by the lines when their item leaves, returning it to the shared cache pool for reuse.
     */
    override fun recycleItem(item: DrawItem<BarrageMessage>) {
        controller.dispatchMessage(ControlEvent.create(1001, item.type))
        cachePool.putItem(item)
    }

    override fun getPriority() = 1003

    override fun getBufferedItems() = buffer.getBufferedItems()
}
