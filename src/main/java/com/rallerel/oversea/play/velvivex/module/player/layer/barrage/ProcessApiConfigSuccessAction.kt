/*
 * Applies a received barrage config: it stores the config in ConfigManager, and the support and
 * rendering flags then decide whether to set up settings and danmaku and whether to open the
 * barrage. It always finishes by notifying the switch's initial state and player readiness.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.log.DanmakuLog
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class ProcessApiConfigSuccessAction(private val resultData: BarrageApiConfigEntity?,private val layer: NBBarrageLayer,private val isFromFloatWindow: Boolean) :() -> Unit {
    @Override
    override fun invoke() {
        // Stored before the isSupport and isRendering checks below, which are asked of
        // ConfigManager afterwards; a null result is stored as well.
        ConfigManager.getInstance().setApiConfig(resultData)
        DanmakuLog.log("BarrageLayer.requestApiConfig: success, isRendering=" + ConfigManager.getInstance().isRendering()
            + ", isSupport=" + ConfigManager.getInstance().isSupport() + ", isApiMaskOn=" + SettingsManager.getInstance().isApiMaskOn())
        if (ConfigManager.getInstance().isSupport()) {
            initSettingsOf(layer,isFromFloatWindow)
            configDanmakuOf(layer)
        }
        if (ConfigManager.getInstance().isRendering()) {
            onSwitchOpenOf(layer)
            // Announces the opened switch by posting MSG_AD_CHECK_BARRAGE_SWITCH with boolParam
            // true through the layer's beacon.
            val beaconMessage = BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_AD_CHECK_BARRAGE_SWITCH").build() as PlayerMessageKeys
            beaconMessage.boolParam = true
            getBeacon(layer).post(beaconMessage)
        }
        // These two calls run whether or not the config was supported or rendering.
        notifySwitchInitStateOf(layer)
        onPlayerReadyOf(layer)
    }
}
