package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * Click handler that asks the page to show the selection view; the message payload comes from
 * FloatBusinessMessageInit (the float business layer shows it).
 */
class ShowSelectionViewClickListener(private val panel: NBLandBottomControlPanel) : (View) -> Unit {
    override fun invoke(view: View) {
        val pageMessenger = panel.pageMessenger
        pageMessenger?.post(
            BeaconMessage
                .obtain(PlayerMessageKeys::class.java, "SHOW_SELECTION_VIEW")
                .also(FloatBusinessMessageInit)
                .build()
        )
        // Reported even when pageMessenger is null and nothing was posted.
        NBCommonReporter.reportEvent12()
    }

}
