package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import app.vip.NBVipViewParams
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBVipView
import intents.SettingsPanelView

internal class ShowVipAction(
    private val params: NBVipViewParams?,
    private val layer: NBRemindLayer
) : () -> Unit {

    override fun invoke() {
        // Null params does nothing at all, so even the current view stays visible.
        params?.let {
            layer.forHideView()
            val vipView = NBVipView(layer.forGetActivity())
            vipView.setVipCallback(layer)
            if (params.isShowRetry()) {
                vipView.showVipRetryView()
            } else {
                vipView.showVipView()
            }
            layer.forSetCurrentView(vipView)
            layer.forAddFullView()
            layer.forGetPlayerViewModel().dispatch(SettingsPanelView("VIP_VIEW_SHOW", true))
            layer.forSetRemindShown(true)
            // forEmptyHook runs only for the non-retry view, after the remind is marked shown.
            if (!params.isShowRetry()) {
                layer.forEmptyHook()
            }
        }
    }
}
