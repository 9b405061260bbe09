/*
 * Updates the panel's definition labels from a video source item, filling either the
 * adaptive-bitrate label pair or the plain label, then shows the definition area.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View
import app.model2.VideoSourcesItem
import res.ResourceIds

class DefinitionChangeAction(
    private val entity: VideoSourcesItem?,
    private val panel: NBLandBottomControlPanel
) : () -> Unit {
    override fun invoke() {
        // A null item leaves both the labels and the visibility untouched.
        entity?.let {
            // Adaptive bitrate shows the smart label plus the current definition name separately
            if (panel.isAbrEnabled) {
                panel.binding.abrDefinition.text = panel.context.getString(ResourceIds.string.vod_smart_text)
                panel.binding.abrDefinitionName.text = it.name
            } else {
                panel.binding.definition.text = it.name
            }
            // During DLNA playback the labels are still updated, but the visibility is left as it
            // is.
            if (!panel.mDLNAPlaying) {
                panel.setDefinitionVisible(View.VISIBLE)
            }
        }
    }
}
