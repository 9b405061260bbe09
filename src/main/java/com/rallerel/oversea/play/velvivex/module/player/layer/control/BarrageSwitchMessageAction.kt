/*
 * Builder callback that writes the given switch state as one boolean; BarrageSwitchClickListener
 * uses it for MSG_CHECK_BARRAGE_SWITCH.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

class BarrageSwitchMessageAction(private val isOpen: Boolean) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.putBoolean(isOpen)
    }
}
