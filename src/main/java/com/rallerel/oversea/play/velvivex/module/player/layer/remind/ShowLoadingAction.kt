/*
 * When invoked, shows the loading view on the remind layer. It hides the current view, reuses the
 * loading view or creates it, restarts the animation, and updates the text and title background.
 * It then adds the view full-size, tells the player view model, and starts speed-text updates
 * while online.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import android.text.SpannableStringBuilder
import app.common.NetworkSpeed
import app.device.NetworkUtil
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBLoadingView
import app.kv.KeyValueEntry

internal class ShowLoadingAction(
    private val text: SpannableStringBuilder,
    private val layer: NBRemindLayer
) : () -> Unit {

    override fun invoke() {
        layer.forHideView()
        // The loading view and its speed-tips text are created only on the first show, so later
        // calls reuse both but still apply the new text.
        if (layer.forGetLoadingView() == null) {
            layer.forSetLoadingView(NBLoadingView(layer.forGetActivity()))
            layer.forSetLoadingText(layer.forGetLoadingView()?.getSpeedTips())
        }
        layer.forGetLoadingView()?.setCallback(layer)
        layer.forGetLoadingView()?.startAnim()
        layer.forGetLoadingView()?.updateLoadingText(text)
        layer.forGetLoadingView()?.setBg(layer.getVideoTitle())
        // The view becomes the layer's current view before forAddFullView is called, the same
        // order the VIP action uses.
        layer.forSetCurrentView(layer.forGetLoadingView())
        layer.forAddFullView()
        layer.forRefreshLoadingAd()
        layer.forGetPlayerViewModel().sendIntent(
            KeyValueEntry(
                "LOADING_VIEW_SHOW",
                true
            )
        )
        // Show the current speed and schedule the next speed text update
        if (NetworkUtil.isNetworkAvailable()) {
            layer.forGetLoadingText()?.text = NetworkSpeed.formatAverageSpeed()
            layer.forGetInnerHandler()?.sendEmptyMessageDelayed(
                layer.forGetMsgTextUpdate(),
                800
            )
        }
    }
}
