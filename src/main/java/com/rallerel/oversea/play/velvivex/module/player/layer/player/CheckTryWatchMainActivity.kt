/*
 * Singleton builder step that only sets the message target to "type_main_activity"; any payload
 * must be added by the caller.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * checkTryWatch
 */
internal object CheckTryWatchMainActivity : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setTarget("type_main_activity")
    }
}
