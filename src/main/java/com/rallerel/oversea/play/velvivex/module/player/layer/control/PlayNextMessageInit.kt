/*
 * Builder setup for MSG_PLAY_NEXT that sets only the layer type, to type_layer_player, and adds no
 * value.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage.Builder

/**
 * 下一集播放
 */
internal val PlayNextMessageInit: (Builder<PlayerMessageKeys>) -> Unit = {
    with(it) {
        setLayerType("type_layer_player")
    }
}
