/*
 * On a cancelled config request, logs the event and clears the stored API config to null, but only
 * while the layer's activity is neither finishing nor destroyed.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.log.DanmakuLog
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager

internal class ApiConfigCancelledAction(private val layer: NBBarrageLayer) :() -> Unit {
    @Override
    override fun invoke() {
        if (!getActivity(layer).isFinishing && !getActivity(layer).isDestroyed) {
            DanmakuLog.log("BarrageLayer.requestApiConfig: onCancelled!")
            ConfigManager.getInstance().setApiConfig(null)
        }
    }
}
