/*
 * Shows the loading view as the layer's full view. It hides the current view, creates the loading
 * view on first use, and refreshes its callback, animation, text and background. It then makes the
 * loading view current, adds it, refreshes the loading ad, and tells the view model that loading
 * is shown. When online, it also writes the average speed and schedules a text update.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import android.text.TextUtils
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBLoadingView
import app.common.NetworkSpeed
import app.kv.KeyValueEntry
import app.device.NetworkUtil
import app.vip.NBLoadingViewParams

internal class ShowLoadingViewAction(
    private val params: NBLoadingViewParams,
    private val layer: NBRemindLayer
) : Function0<Unit> by {
    layer.forHideView()
    /**
     * The view is built only once, so the speed-tips text view is captured only at that point.
     */
    if (layer.forGetLoadingView() == null) {
        layer.forSetLoadingView(NBLoadingView(layer.forGetActivity()))
        layer.forSetLoadingText(layer.forGetLoadingView()?.getSpeedTips())
    }
    layer.forGetLoadingView()?.setCallback(
        layer
    )
    layer.forGetLoadingView()?.startAnim()
    layer.forGetLoadingView()?.updateLoadingText(
        if (TextUtils.isEmpty(params.loadingText())) "" else params.loadingText()
    )
    layer.forGetLoadingView()?.setBg(layer.getVideoTitle())

    layer.forSetCurrentView(layer.forGetLoadingView())
    layer.forAddFullView()

    layer.forRefreshLoadingAd()

    layer.forGetPlayerViewModel().sendIntent(
        KeyValueEntry("LOADING_VIEW_SHOW", true)
    )
    if (NetworkUtil.isConnected()) {
        layer.forGetLoadingText()?.text = NetworkSpeed.formatAverageSpeed()
        // The update message comes 800 ms later; when offline, neither the speed text nor the
        // update is set.
        layer.forGetInnerHandler()?.sendEmptyMessageDelayed(
            layer.forGetMsgTextUpdate(),
            800
        )
    }
}
