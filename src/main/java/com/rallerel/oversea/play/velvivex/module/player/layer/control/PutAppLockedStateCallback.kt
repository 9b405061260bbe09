/*
 * Fills a message builder with the type "type_play_fragment" and chains the lock flag onto the
 * result.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * The flag is fixed at construction, so a different lock state needs a new instance.
 */
class PutAppLockedStateCallback(
    private val isAppLocked: Boolean
) :  Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit>{
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.type("type_play_fragment")
            .boolArg(isAppLocked)
    }
}
