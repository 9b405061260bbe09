/*
 * Adjusts the remind layer's views for a new screen state. The loading view goes full screen with
 * a gesture guide only in FULL_STATE. The error view's pip mode follows PIP_STATE, and on every
 * change any web UI is closed and its container emptied.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import android.view.View
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState

internal class ScreenStateChangeAction(
    private val currentState: ScreenState,
    private val layer: NBRemindLayer
) : Function0<Unit> by {
    if (currentState == ScreenState.FULL_STATE) {
        layer.forGetLoadingView()?.setFullScreen(true)
        layer.forGetLoadingView()?.showGestureGuide()
    } else {
        layer.forGetLoadingView()?.setFullScreen(false)
        layer.forGetLoadingView()?.hideGestureGuide()
    }
    layer.forGetBinding().run {
        layer.forGetErrorView()?.setPipErrVisible(currentState == ScreenState.PIP_STATE)
        // The back icon shows only when the full-view flag is true, with null counting as false,
        // and forIsPipOrState is false.
        ivBack.visibility = if (
            (layer.forGetFullViewAdded() == true) && !layer.forIsPipOrState(currentState)
        ) View.VISIBLE else View.GONE
        layer.forGetWebView()?.closeUI()
        webContainer.removeAllViews()
        if (!layer.forIsPipOrState(currentState)) {
            layer.forUpdateBackIconMargin(currentState == ScreenState.FULL_STATE)
        }
    }
}
