/*
 * Reacts to a screen state change for the panel. Leaving full state closes the barrage settings
 * and keywords dialogs. Entering full state sends a show-control message when the cube logic
 * reports that a guide should show. Both steps read panel fields at invoke time and are skipped
 * when those fields are null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageKeywordsDialog
import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageSettingsDialog
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBLandBottomControlPanelStateChange(
    private val currentState: ScreenState,
    private val panel: NBLandBottomControlPanel
) : () -> Unit {

    override fun invoke() {
        // Any state other than FULL_STATE counts as leaving full screen. With no context, no
        // dialog is hidden.
        if (ScreenState.FULL_STATE != currentState) {
            panel.context?.also { context ->
                NBBarrageSettingsDialog.hideBarrageSettingsDialog(context)
                NBBarrageKeywordsDialog.hideBarrageKeywordsDialog(context)
            }
        }
        panel.cubeLogic?.also { cubeLogic ->
            if (ScreenState.FULL_STATE == currentState && cubeLogic.shouldShowGuide()) {
                // If pageMessenger is null, the safe call skips the send, and the message is not
                // even built.
                panel.pageMessenger?.send(
                    BeaconMessage.newBuilder(PlayerMessageKeys::class.java, "MSG_SHOW_CONTROL").let {
                        // The builder is filled with the control type before build(), which fixes
                        // its contents.
                        NBLandBottomControlPanelShowControl(it)
                        it.build()
                    }
                )
            }
        }
    }
}
