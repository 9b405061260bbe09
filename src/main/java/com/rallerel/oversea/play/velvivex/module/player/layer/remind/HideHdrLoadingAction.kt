/*
 * Hides the HDR loading view, but only when it is the layer's current view. It then runs the
 * layer's HDR-loading-end step and sends LOADING_HDR_SHOW false to the player view model.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import com.rallerel.oversea.play.vod.views.HDRLoadingView
import app.kv.KeyValueEntry

internal class HideHdrLoadingAction(
    private val layer: NBRemindLayer
) : Function0<Unit> by {
    if (layer.forGetCurrentView() is HDRLoadingView) {
        layer.forHideView()
        layer.forShowHdrLoadingEnd()
        layer.forGetPlayerViewModel().sendIntent(
            KeyValueEntry("LOADING_HDR_SHOW", false)
        )
    }
}
