/*
 * Sealed set of barrage intents that add a batch of messages, change the skin, toggle the switch,
 * or do nothing.
 */
package app.live.intent

import app.danmaku.BarrageMessage
import intent.BaseIntent

/**
 * The default timestamp is read when each instance is built, so equal payloads created in
 * different milliseconds are unequal data-class values.
 */
sealed class BarrageIntent : BaseIntent {
    // 更新弹幕
    data class AddBarrage(val data: List<BarrageMessage>,
                          val timestamp: Long = System.currentTimeMillis()) : BarrageIntent()
    // 空操作
    object Noop : BarrageIntent()
    // 更新皮肤
    data class UpdateTheme(
        val isOpen: Boolean,
        val direction: Int,
        val themeUrl: String,
        val timestamp: Long = System.currentTimeMillis()
    ) : BarrageIntent()

    // 开关
    data class UpdateSwitch(
        val isOpen: Boolean,
        val direction: Int,
        val timestamp: Long = System.currentTimeMillis()
    ) : BarrageIntent()
}
