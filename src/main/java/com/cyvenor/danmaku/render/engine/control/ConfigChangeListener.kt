package com.cyvenor.danmaku.render.engine.control

/**
 * Told by [DanmakuConfig] when one of its values changes; [type] names the value (the TYPE_
 * constants of [DanmakuConfig.LayoutConfig]).
 */
interface ConfigChangeListener {
    fun onConfigChanged(type: Int)
}
