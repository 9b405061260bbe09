/*
 * Fills a player message with the lock flag given at construction and addresses it to the play
 * fragment, chaining both builder calls.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBAdLayerLockOrNot(private val isLock: Boolean): ((BeaconMessage.Builder<PlayerMessageKeys>)) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setFlag(isLock).setTarget("type_play_fragment")
    }
}
