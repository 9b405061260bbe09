/*
 * Keeps at most one item, centred on a single line, and uses its startTime as elapsed display
 * time: offer resets it to 0 and each moving update adds 16 unless the item is suspended. The item
 * goes back to the layer once startTime reaches the recycle time. A new item can replace it only
 * after the enter time has passed, which is what lets the layer pick this line.
 */
package com.cyvenor.danmaku.render.engine.render.layer.bottom

import app.danmaku.BarrageMessage
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.danmaku.render.engine.render.RenderLayer
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import com.cyvenor.danmaku.render.engine.render.layer.line.BaseRenderLine

class BottomRenderLine(controller: DanmakuController, private val mLayer: RenderLayer) :
    BaseRenderLine(controller, mLayer) {
    /**
     * The current item's elapsed time, or Long.MAX_VALUE when empty, so the layer's largest-value
     * choice prefers empty lines.
     */
    fun getStartTime(): Long {
        return mDrawingItems.ifEmpty {
            null
        }?.get(0)?.startTime ?: Long.MAX_VALUE
    }

    private fun layoutItems() {
        mDrawingItems.forEach {
            it.config = config
            it.top = top
            // Centres horizontally: a line width of 300 and an item width of 120 give left 90.
            it.left = (width - it.width) / 2
        }
    }

    override fun update(playTime: Long, move: Boolean, layout: Boolean): Int {
        if (move) {
            mDrawingItems.ifEmpty {
                null
            }?.get(0)?.run {
                if (!isSuspended()) {
                    // The step is a fixed 16 per moving update, and playTime does not enter into
                    // it.
                    startTime += 16L
                }
                if (startTime >= this@BottomRenderLine.config.getLayout().getRecycleTime()) {
                    mLayer.recycleItem(this)
                    mDrawingItems.clear()
                }
            }
        }

        if (layout) {
            layoutItems()
        }
        return mDrawingItems.size
    }

    override fun offer(playTime: Long, item: DrawItem<BarrageMessage>): Boolean {
        mDrawingItems.ifEmpty {
            null
        }?.get(0)?.run {
            when {
                isSuspended() -> {
                    return false
                }

                // A current item still below the enter time keeps the line and blocks the new one.
                startTime < this@BottomRenderLine.config.getLayout().getEnterTime() -> {
                    return false
                }

                // 当前弹幕已到入场时间 清除后接收新弹幕
                else -> {
                    mDrawingItems.clear()
                    mLayer.recycleItem(this)
                }
            }
        }
        // If canAccept refuses here, an item that had passed the enter time is already cleared and
        // recycled, so the line is left empty.
        return if (canAccept(item)) {
            item.left = (width - item.width) / 2
            item.top = top
            item.startTime = 0L
            mDrawingItems.clear()
            mDrawingItems += item
            true
        } else {
            false
        }
    }

    override fun setLocation(x: Float, y: Float, width: Float, height: Float) {
        super.setLocation(x, y, width, height)
        // Moving the line moves its current item with it.
        layoutItems()
    }
}
