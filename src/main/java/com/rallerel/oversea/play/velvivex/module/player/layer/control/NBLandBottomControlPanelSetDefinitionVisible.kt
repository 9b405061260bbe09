/*
 * Applies a requested visibility to the panel's two definition controls so that at most one of
 * them shows: the Abr definition layout or the plain definition view.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View

internal class NBLandBottomControlPanelSetDefinitionVisible(
    private val visibility: Int,
    private val panel: NBLandBottomControlPanel
) : () -> Unit {

    override fun invoke() {
        // GONE hides both. Any other value, including INVISIBLE, shows exactly one of the two, so
        // INVISIBLE is never passed on as is.
        if (View.GONE == visibility) {
            panel.binding.definition.visibility = View.GONE
            panel.binding.layoutAbrDefinition.visibility = View.GONE
        } else {
            // isAbrEnabled is read at invoke time, so the choice follows the panel's flag as it is
            // when the action runs.
            if (panel.isAbrEnabled) {
                panel.binding.layoutAbrDefinition.visibility = View.VISIBLE
                panel.binding.definition.visibility = View.GONE
            } else {
                panel.binding.layoutAbrDefinition.visibility = View.GONE
                panel.binding.definition.visibility = View.VISIBLE
            }
        }
    }
}
