package com.cyvenor.danmaku.render.engine.render.cache

import app.danmaku.BarrageMessage
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import java.util.LinkedList

/**
 * The items of a layer that are due but have found no line yet, oldest first. It holds at most
 * [bufferSize] items and none longer than [bufferTime] ms past its due position; items pushed out
 * go back to the cache pool.
 */
class LayerBuffer(
    config: DanmakuConfig,
    private val cachePool: ItemCachePool,
    private var bufferSize: Int,
    private var bufferTime: Long
) {
    private val items = LinkedList<DrawItem<BarrageMessage>>()
    private var playTime = 0L

    fun addItems(newItems: List<DrawItem<BarrageMessage>>) {
        items.addAll(newItems)
        trimToSize()
    }

    fun updateTime(playTime: Long) {
        this.playTime = playTime
    }

    /** Drops the items whose due position lies more than the buffer time behind the play time. */
    fun flush() {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val due = item.data?.showAtTime ?: Long.MIN_VALUE
            if (due < playTime - bufferTime) {
                iterator.remove()
                cachePool.putItem(item)
            }
        }
    }

    /** Takes out, oldest first, the items that [taken] accepts (a line took them). */
    fun removeIf(taken: (DrawItem<BarrageMessage>) -> Boolean) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            if (taken(iterator.next())) {
                iterator.remove()
            }
        }
    }

    fun resize(bufferSize: Int, bufferTime: Long) {
        this.bufferSize = bufferSize
        this.bufferTime = bufferTime
        trimToSize()
    }

    fun clearBuffer() {
        items.forEach { cachePool.putItem(it) }
        items.clear()
    }

    fun getBufferedItems(): List<DrawItem<BarrageMessage>> = items

    private fun trimToSize() {
        while (items.size > maxOf(0, bufferSize)) {
            cachePool.putItem(items.removeFirst())
        }
    }
}
