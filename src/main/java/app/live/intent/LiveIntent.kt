/*
 * Sealed set of live-room intents that carry a raw chat entity or theme settings, where the theme
 * image may be null.
 */
package app.live.intent

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean
import intent.BaseIntent

/**
 * None of these carry a timestamp, so intents with equal payloads compare equal.
 */
sealed class LiveIntent : BaseIntent {
    // 添加弹幕
    data class AddBarrageIntent(val data: ErlangLiveChatDataEntity) : LiveIntent()

    // 更新主题皮肤
    data class UpdateThemeIntent(
        val isOpen: Boolean,
        val direction: Int,
        val tbData: ErlangCyveRaConfigBean.DataBean.ListImage?)
        : LiveIntent()

    // 更新主题开关
    data class UpdateThemeSwitchIntent(
        val isOpen: Boolean,
        val direction: Int,
    ) : LiveIntent()

}
