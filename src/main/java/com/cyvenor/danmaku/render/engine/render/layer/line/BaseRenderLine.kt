package com.cyvenor.danmaku.render.engine.render.layer.line

import android.graphics.Canvas
import android.view.MotionEvent
import app.danmaku.BarrageMessage
import app.touch.TouchHandler
import com.cyvenor.danmaku.render.engine.control.ControlEvent
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.danmaku.render.engine.render.RenderLayer
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import java.util.LinkedList

/**
 * One line of a [RenderLayer]: the rectangle ([left], [top], [width], [height]) in which the layer
 * places its items. Subclasses decide which items the line takes ([offer]) and how they move
 * ([update]); the line draws them, gives them back to the layer when cleared, and handles a tap:
 * the item under a press holds still until the finger lifts, and a lift over it is reported to the
 * controller as an item click.
 */
abstract class BaseRenderLine(
    private val controller: DanmakuController,
    private val layer: RenderLayer
) : TouchHandler {

    protected val config: DanmakuConfig = controller.config

    protected val mDrawingItems: MutableList<DrawItem<BarrageMessage>> = LinkedList()

    var left = 0f
        private set
    var top = 0f
        private set
    var width = 0f
        private set
    var height = 0f
        private set

    private var pressedItem: DrawItem<BarrageMessage>? = null

    /** Moves the line; the layer lays out its lines from the bottom or top of the view. */
    open fun setLocation(width: Float, height: Float, left: Float, top: Float) {
        this.width = width
        this.height = height
        this.left = left
        this.top = top
    }

    /** Moves the shown items on by a frame when [move], lays them out when [layout]; returns the count shown. */
    abstract fun update(playTime: Long, move: Boolean, layout: Boolean): Int

    /** Takes [item] onto the line if there is room for it now. */
    abstract fun offer(playTime: Long, item: DrawItem<BarrageMessage>): Boolean

    /** An item fits a line at least as wide as the item. */
    fun canAccept(item: DrawItem<BarrageMessage>): Boolean = item.width <= width

    fun getItems(): List<DrawItem<BarrageMessage>> = mDrawingItems

    fun draw(canvas: Canvas) {
        for (item in mDrawingItems) {
            item.draw(canvas, config)
        }
    }

    /** Gives every shown item back to the layer. */
    fun clear() {
        pressedItem = null
        mDrawingItems.forEach { layer.recycleItem(it) }
        mDrawingItems.clear()
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val item = findItem(motionEvent.x, motionEvent.y) ?: return false
                item.isSuspended = true
                pressedItem = item
                return true
            }

            MotionEvent.ACTION_MOVE -> return pressedItem != null

            MotionEvent.ACTION_UP -> {
                val item = pressedItem ?: return false
                pressedItem = null
                item.isSuspended = false
                if (findItem(motionEvent.x, motionEvent.y) === item) {
                    controller.dispatchMessage(ControlEvent.create(ControlEvent.ITEM_CLICK, item.data))
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                pressedItem?.isSuspended = false
                pressedItem = null
            }
        }
        return false
    }

    private fun findItem(x: Float, y: Float): DrawItem<BarrageMessage>? = mDrawingItems.lastOrNull {
        x >= it.left && x <= it.left + it.width && y >= it.top && y <= it.top + it.height
    }
}
