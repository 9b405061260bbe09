package com.cyvenor.danmaku.render.engine.render.cache

import app.danmaku.BarrageMessage
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem

/**
 * Keeps recycled draw items per draw type, up to [maxPerType] of each, so that an item can draw
 * another comment of its type instead of being made anew.
 */
class ItemCachePool(private val maxPerType: Int = 50) {

    private val pool = HashMap<Int, ArrayDeque<DrawItem<BarrageMessage>>>()

    /** Recycles [item] (it drops its comment) and keeps it while its type has room. */
    fun putItem(item: DrawItem<BarrageMessage>) {
        item.recycle()
        val items = pool.getOrPut(item.type) { ArrayDeque() }
        if (items.size < maxPerType && items.none { it === item }) {
            items.addLast(item)
        }
    }

    /** A recycled item of [type], or null when none is kept. */
    fun takeItem(type: Int): DrawItem<BarrageMessage>? = pool[type]?.removeFirstOrNull()
}
