/*
 * When invoked with non-null params, replaces the layer's current view with a VIP view in its
 * retry or normal form. It then reports the show to the view model and marks the remind as shown;
 * null params do nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import vip.view.VipViewParams
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBVipView
import app.kv.KeyValueEntry

internal class ShowVipAction(
    private val params: VipViewParams?,
    private val layer: NBRemindLayer
) : () -> Unit {

    override fun invoke() {
        params?.let {
            layer.forHideView()
            // A new VIP view is built on every call, unlike the loading view, which is reused.
            val vipView = NBVipView(layer.forGetActivity())
            vipView.setVipCallback(layer)
            if (params.showRetry) {
                vipView.showVipRetryView()
            } else {
                vipView.showVipView()
            }
            layer.forSetCurrentView(vipView)
            layer.forAddFullView()
            layer.forGetPlayerViewModel().sendIntent(KeyValueEntry("VIP_VIEW_SHOW", true))
            layer.forSetRemindShown(true)
            if (!params.showRetry) {
                layer.forEmptyHook()
            }
        }
    }
}
