package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage.Builder

/**
 * 暂停播放器内容
 */
internal val PausePlayMessageInit: (Builder<PlayerMessageKeys>) -> Unit = {
    with(it) {
        // The pause flag is always true here, whatever the current state.
        booleanValue(true)
        setLayerType("type_layer_player")
    }
}
