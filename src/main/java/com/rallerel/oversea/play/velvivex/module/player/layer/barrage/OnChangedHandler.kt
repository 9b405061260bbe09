/*
 * Routes one player message to the barrage layer helper that matches its action string, passing
 * the message's int, boolean or object parameter as the value. A null message returns at once, and
 * an action with no branch falls through the when and does nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.log.DanmakuLog
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import barrage.BarrageSettingData

internal class OnChangedHandler(private val message: PlayerMessageKeys?,private val layer: NBBarrageLayer) :() -> Unit {
    @Override
    override fun invoke() {
        if (message == null) return
        when (message.action) {
            "MSG_PLAYER_RENDER_FIRST_FRAME" -> {
            }
            "MSG_BARRAGE_FONT" -> {
                textSizeChangeOf(layer)
            }
            "MSG_BARRAGE_ALPHA" -> {
                // intParam carries the new alpha here; the height and speed branches below read
                // the same field as their value.
                setDanmakuViewAlphaOf(layer,message.intParam)
            }
            "MSG_BARRAGE_HEIGHT" -> {
                setDanmakuLinesOf(layer,message.intParam)
            }
            "MSG_BARRAGE_SPEED" -> {
                setScrollSpeedFactorByUserOf(layer,message.intParam)
            }
            "MSG_SEEK_PLAYER" -> {
                // Moves the controller to the layer's current video position, converted to Long,
                // then marks the source ready; a null controller skips only the seek.
                getDanmakuController(layer)?.seekTo(layer.videoPosition.toLong())
                setSourceReady(layer,true)
            }
            "MSG_SHOW_BARRAGE" -> {
                // Showing is gated by canShowBarrage, while hiding below is unconditional.
                if (canShowBarrage(layer)) showDanmakuOf(layer)
            }
            "MSG_HIDE_BARRAGE" -> {
                // Hiding marks the view hidden and clears barrage state; boolParam true also
                // removes every danmaku already loaded.
                setDanmakuHidden(layer,true)
                clearBarrageState(layer)
                if (message.boolParam) {
                    removeAllDanmakusOf(layer)
                }
            }
            "MSG_RESUME_BARRAGE" -> {
                getDanmakuController(layer)?.start()
            }
            "MSG_PAUSE_BARRAGE" -> {
                getDanmakuController(layer)?.pause()
            }
            "MSG_BARRAGE_RESTORE" -> {
                (message.objParam as? BarrageSettingData)?.let {
                    // Reapplies each stored setting; an objParam that is not BarrageSettingData
                    // does nothing. The single isBarrageShield flag drives the top, bottom and
                    // colourful filters together.
                    setDanmakuViewAlphaOf(layer,it.barrageAlpha)
                    setScrollSpeedFactorByUserOf(layer,it.barrageSpeed)
                    textSizeChangeOf(layer)
                    setDanmakuLinesOf(layer,it.barrageHeight)
                    filterFixTopDanmakuOf(layer,it.isBarrageShield)
                    filterFixBottomDanmakuOf(layer,it.isBarrageShield)
                    setFilterColorfulOf(layer,it.isBarrageShield)
                }
            }
            "MSG_CHECK_BARRAGE_SWITCH" -> {
                val checked = message.boolParam
                DanmakuLog.log("BarrageLayer,handleMsg(MSG_CHECK_BARRAGE_SWITCH), checked : " + checked);
                // Opening also marks the source ready, while closing leaves that flag unchanged.
                if (checked) {
                    onSwitchOpenOf(layer)
                    setSourceReady(layer,true)
                } else {
                    onSwitchCloseOf(layer)
                }
            }
            "MSG_POST_BARRAGE" -> {
                onPostBarrageOf(layer,message.boolParam)
            }
            // These messages need no handling here.
            "MSG_MEET_ENTER_BARRAGE" -> {
            }
            "barrage_ad_view",
            "barrage_first_ad_view" -> {
            }
        }
    }
}
