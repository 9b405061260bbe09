package com.cyvenor.danmaku.render.engine.render

import android.graphics.Canvas
import app.danmaku.BarrageMessage
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.cyvenor.danmaku.render.engine.render.cache.ItemCachePool
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem

/**
 * One layer of comments over the video (scrolling, top, bottom ...): it takes the due items into
 * its buffer, places them on its lines when it typesets, draws them, and gives the items that
 * leave it back to the cache pool. Layers draw in the order of their priority.
 */
interface RenderLayer {

    fun attach(controller: DanmakuController, cachePool: ItemCachePool)

    fun setSize(width: Int, height: Int)

    fun getLayerType(): Int

    fun getPriority(): Int

    /** Takes the items due at [playTime]; those that find no place wait in the buffer. */
    fun bufferItems(playTime: Long, items: List<DrawItem<BarrageMessage>>)

    fun getBufferedItems(): List<DrawItem<BarrageMessage>>

    /** Applies the buffer's size and time from the config again. */
    fun refreshBuffer()

    /**
     * Places buffered items, moves the shown ones on by a frame when [move], lays them out again
     * when [layout]; returns how many items the layer shows.
     */
    fun typeset(playTime: Long, move: Boolean, layout: Boolean): Int

    fun draw(canvas: Canvas)

    fun getDrawItems(): List<DrawItem<BarrageMessage>>

    fun recycleItem(item: DrawItem<BarrageMessage>)

    fun clear()

    fun isEmpty(): Boolean
}
