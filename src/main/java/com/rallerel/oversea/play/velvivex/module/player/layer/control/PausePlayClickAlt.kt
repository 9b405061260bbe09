/*
 * Click handler that posts a CHANGE_PAUSE_PLAY message set up by PausePlayMessageInitAlt through
 * the panel's page messenger. With no messenger the click does nothing, and no event is reported.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 暂停播放点击事件
 */
internal class PausePlayClickAlt(private val panel: NBLandBottomControlPanel) : (View) -> Unit {
    override fun invoke(v: View) {
        panel.pageMessenger?.let { messenger ->
            val builder = BeaconMessage.obtain(PlayerMessageKeys::class.java, "CHANGE_PAUSE_PLAY")
            PausePlayMessageInitAlt(builder)
            messenger.post(builder.build())
        }
    }
}
