package com.cyvenor.danmaku.render.engine.render.layer.scroll

import app.danmaku.BarrageMessage
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.danmaku.render.engine.render.RenderLayer
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import com.cyvenor.danmaku.render.engine.render.layer.line.BaseRenderLine

/**
 * A line of the [ScrollLayer]: items enter at its right edge and cross it leftwards in
 * [ScrollLayer.SCROLL_TIME] ms; a new item enters once the last one has left a gap of a line gap
 * behind it, and an item that has left the line goes back to the layer.
 */
class ScrollRenderLine(controller: DanmakuController, private val mLayer: RenderLayer) :
    BaseRenderLine(controller, mLayer) {

    override fun update(playTime: Long, move: Boolean, layout: Boolean): Int {
        if (move) {
            val iterator = mDrawingItems.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (!item.isSuspended) {
                    item.left -= step(item)
                    item.startTime += FRAME_TIME
                }
                if (item.left + item.width < left) {
                    iterator.remove()
                    mLayer.recycleItem(item)
                }
            }
        }
        if (layout) {
            mDrawingItems.forEach {
                it.config = config
                it.top = top
            }
        }
        return mDrawingItems.size
    }

    override fun offer(playTime: Long, item: DrawItem<BarrageMessage>): Boolean {
        val last = mDrawingItems.lastOrNull()
        if (last != null && last.left + last.width + config.getLayout().getLineGap() > left + width) {
            return false
        }
        if (!canAccept(item)) {
            return false
        }
        item.config = config
        item.left = left + width
        item.top = top
        item.startTime = 0L
        mDrawingItems += item
        return true
    }

    /** Pixels an item moves in a frame: the line's width plus its own over the scroll time. */
    private fun step(item: DrawItem<BarrageMessage>): Float =
        (width + item.width) * FRAME_TIME / ScrollLayer.SCROLL_TIME

    private companion object {
        const val FRAME_TIME = 16L
    }
}
