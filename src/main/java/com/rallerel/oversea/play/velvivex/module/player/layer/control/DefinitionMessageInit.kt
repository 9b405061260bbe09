/*
 * Builder setup used by DefinitionClick that sets the layer type to type_layer_float_business and
 * adds no value to the message.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage.Builder

/**
 * 选择清晰度
 */
internal val DefinitionMessageInit: (Builder<PlayerMessageKeys>) -> Unit = {
    with(it) {
        setLayerType("type_layer_float_business")
    }
}
