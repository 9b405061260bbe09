/*
 * Click handler that, when the panel has a page messenger, posts a SHOW_DEFINITION_VIEW message
 * set up by DefinitionMessageInit, then reports event 11.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 清晰度点击
 */
internal class DefinitionClick(private val panel: NBLandBottomControlPanel) : (View) -> Unit {
    override fun invoke(v: View) {
        // With no messenger nothing is posted, but the report below still runs.
        panel.pageMessenger?.let { messenger ->
            val builder = BeaconMessage.obtain(PlayerMessageKeys::class.java, "SHOW_DEFINITION_VIEW")
            DefinitionMessageInit(builder)
            messenger.post(builder.build())
        }
        NBCommonReporter.reportEvent11()
    }
}
