/*
 * Puts the given error-view parameters into a beacon message as its payload; it sets no layer
 * type, data or type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import app.vip.NBErrorViewParams
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

class ShowErrorViewMessage(private val errorParams: NBErrorViewParams) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit{
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setPayload(errorParams)
    }
}
