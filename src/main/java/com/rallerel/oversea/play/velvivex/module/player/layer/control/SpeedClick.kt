/*
 * Click handler that reads the current speed from the panel's view model, posts it in a
 * SHOW_SPEED_VIEW message through SpeedMessageInit and then reports event 133.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 倍速点击
 */
internal class SpeedClick(private val panel: NBLandBottomControlPanel) : (View) -> Unit {
    override fun invoke(v: View) {
        // This is null when the view model is absent. It is read once, so the message and the
        // report get the same value.
        val currentSpeed = panel.mPlayerFragmentVM?.getPlayerSpeed()
        panel.pageMessenger?.let { messenger ->
            val builder = BeaconMessage.obtain(PlayerMessageKeys::class.java, "SHOW_SPEED_VIEW")
            SpeedMessageInit(currentSpeed)(builder)
            messenger.post(builder.build())
        }
        // Both arguments are the speed as text, or empty when it is null; for example, 1.5f gives
        // "1.5" twice.
        NBCommonReporter.reportSpeedEvent133(
            currentSpeed?.toString() ?: "",
            currentSpeed?.toString() ?: ""
        )
    }
}
