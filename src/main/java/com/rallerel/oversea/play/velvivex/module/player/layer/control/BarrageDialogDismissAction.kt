/*
 * Stateless builder callback that writes a single false boolean into a beacon message, the
 * opposite of BarrageDialogShowAction's true.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object BarrageDialogDismissAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.putBoolean(false)
    }
}
