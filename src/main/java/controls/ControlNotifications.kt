package controls

import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.NBBaseLayer

/**
 * Tells the barrage layer that the control layer's visibility changed (hidden), as the control
 * layers' own toggle does.
 */
fun NBBaseLayer.notifyControlHidden() {
    pageMessenger.post(
        BeaconBuilder.create(PlayerMessageKeys::class.java, "MSG_TOGGLING_CONTROL")
            .setType("type_layer_barrage")
            .build()
    )
}
