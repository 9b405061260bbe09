/*
 * Click handler that reads the panel's barrage switch state, posts it under
 * MSG_CHECK_BARRAGE_SWITCH through BarrageSwitchMessageAction, then reports the same value.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.cyvenor.mgfp.beacon.BeaconMessage

class BarrageSwitchClickListener(private val panel: NBLandBottomControlPanel) : (View) -> Unit {
    override fun invoke(view: View) {
        // The state is read at click time, so the posted and the reported value always match.
        val isOpen = panel.binding.danmuSwitch.isSwitchOn()
        val pageMessenger = panel.pageMessenger
        // If the messenger is null nothing is posted, but the report below still runs.
        pageMessenger?.post(
            BeaconMessage
                .obtain(PlayerMessageKeys::class.java, "MSG_CHECK_BARRAGE_SWITCH")
                .also(BarrageSwitchMessageAction(isOpen))
                .build()
        )
        NBCommonReporter.reportBarTypeEvent115(isOpen)
    }
}
