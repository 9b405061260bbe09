/*
 * Click handler that first calls the panel's playNextOfflineVideo. Only when that returns false
 * does it post a MSG_PLAY_NEXT message for the player layer.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys

/**
 * 下一集点击
 */
internal class PlayNextClick(private val panel: NBLandBottomControlPanel) : (View) -> Unit {
    override fun invoke(v: View) {
        // A true return means the panel dealt with the click itself, so no message is sent.
        if (!panel.playNextOfflineVideo()) {
            panel.pageMessenger?.let { messenger ->
                val builder = BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_NEXT")
                PlayNextMessageInit(builder)
                messenger.post(builder.build())
            }
        }
        // Event 10 is reported on every click, whichever path ran.
        NBCommonReporter.reportEvent10()
    }
}
