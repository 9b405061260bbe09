/*
 * Handles a click on a view by telling the control layer about a back action. It builds a beacon
 * message keyed MSG_NOTIFY_CONTROL_BACK, sets its target with NotifyControlBackAction, and sends
 * it through the layer's beacon.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import android.view.View
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class ControlBackClickAction(
    private val layer: NBRemindLayer
) : Function1<android.view.View, Unit> by { v: View ->
    val builder = BeaconMessage.create(
        PlayerMessageKeys::class.java,
        "MSG_NOTIFY_CONTROL_BACK"
    )
    NotifyControlBackAction(builder)
    layer.forGetBeacon().send(builder.build())
}
