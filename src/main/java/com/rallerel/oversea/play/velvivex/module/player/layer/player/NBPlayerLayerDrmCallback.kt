/*
 * Handles DRM callbacks for an NBPlayerLayer. onStart does nothing, and an error changes the layer
 * only when its extra value is 219; any other error is dropped.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import app.vip.NBErrorViewParams
import com.rallerel.oversea.lansaza.advanced.drm.VodDrmHandler
import app.kv.KeyValueEntry
import app.nbplayer.PlayerStatus

class NBPlayerLayerDrmCallback(private val layer: NBPlayerLayer) : VodDrmHandler.DrmListener {
    override fun onStart() {
    }

    override fun onError(code: Int, msg: String?, extra: Int) {
        // For a matching error, the error PlayerStatus goes to the view model, auto play is
        // switched off, and then the layer's error handling and error view params are applied;
        // code and msg are not used.
        if (extra == 219) {
            layer.playerFragmentVM.sendIntent(KeyValueEntry("PLAYER_STATE", PlayerStatus(isError = true)))
            layer.setAutoPlay(false)
            layer.onPlayError()
            layer.setControlListener(NBErrorViewParams(15, "", extra.toString(), null))
        }
    }
}
