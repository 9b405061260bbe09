/*
 * Builder setup for PausePlayClickAlt's CHANGE_PAUSE_PLAY message that sends true on every click
 * and targets type_layer_player.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage.Builder

/**
 * 暂停播放器内容
 */
internal val PausePlayMessageInitAlt: (Builder<PlayerMessageKeys>) -> Unit = {
    with(it) {
        booleanValue(true)
        setLayerType("type_layer_player")
    }
}
