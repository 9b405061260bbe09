/*
 * Applies a definition change to an NBPlayerLayer. A VideoSourcesItem with the ABR flag switches
 * to ABR and posts a smooth-changing tip; any other item is validated, saved and refreshed; a
 * non-item source is resolved from defInt against the config's video sources, requested and
 * applied as pending.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.kv.KeyValueEntry
import app.model2.VideoSourcesItem

/**
 * 切换清晰度
 */
internal class OnChangedDefinitionAction(
    private val sourceItem: Any?,
    private val layer: NBPlayerLayer,
    private val defInt: Int
) : () -> Unit {
    override fun invoke() {

        // sourceItem is typed Any?, so a null or non-item value takes the integer path driven by
        // defInt.
        if (sourceItem is VideoSourcesItem) {
            if (sourceItem.isAbrDefinitionFlag) {
                layer.playerControl.sendEvent(KeyValueEntry("CURRENT_SOURCE_IS_SELECT_ABR", true))
                layer.playerControl.setPlayItem(layer.definitionManager.getCurrentDefinition())
                layer.jumpPlayManager.post(
                    BeaconMessage.builder(PlayerMessageKeys::class.java, "MSG_SMOOTH_CHANGING_TIP")
                        .setObj(sourceItem)
                        .setTarget("type_layer_float_business").build()
                )
                layer.definitionManager.refreshDefinition(true)
                layer.switchState = 1
            } else {
                layer.log("MSG_CHANGE_DEFINITION is not abr")
                layer.setChanging(false)
                layer.switchState = 0
                // Returning here skips the definition refresh and the setAbrm report below, though
                // the changing state and switchState are already reset.
                if (layer.isSameDefinition(sourceItem)) {
                    return
                }
                // An invalid item is not saved locally; the player is reset to the current
                // definition instead.
                if (!layer.definitionManager.checkDefinitionValid(sourceItem)) {
                    layer.log("MSG_CHANGE_DEFINITION checkDefinitionValidInvalid")
                    layer.playerControl.setPlayItem(layer.definitionManager.getCurrentDefinition())
                } else {
                    layer.definitionManager.saveLocalDefinition(sourceItem.definitionValue)
                }
                layer.definitionManager.refreshDefinition(false)
            }
            layer.reportParams.setAbrm(layer.getAbrmValue())
        } else {
            val targetDefinition = layer.definitionManager.getTargetDefinition(defInt, layer.configModel?.videoSources)
            // If getTargetDefinition returns null, nothing happens, not even clearing the changing
            // state.
            targetDefinition?.let {
                layer.setChanging(false)
                layer.switchState = 0
                layer.jumpPlayManager.post(
                    BeaconMessage.builder(PlayerMessageKeys::class.java, "MSG_START_URL_REQUEST")
                        .setBoolArg(false)
                        .setObj(targetDefinition).build()
                )
                // The target is made pending before applyPendingDefinition runs, and only then is
                // defInt saved locally.
                layer.definitionManager.setPendingDefinition(targetDefinition)
                layer.applyPendingDefinition()
                layer.definitionManager.saveLocalDefinition(defInt)
            }
        }
    }
}
