/*
 * Fills a beacon message builder by attaching the output data held since construction as its
 * object argument, then setting the type "type_main_activity".
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.tordefen.TordeFenOutputData

class FreeIconClickCallback(
    private val freeOutputData: TordeFenOutputData
): Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit>{
    /**
     * The same data object goes into every message built by this instance.
     */
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.objArg(freeOutputData)
        postMessage.type("type_main_activity")
    }

}
