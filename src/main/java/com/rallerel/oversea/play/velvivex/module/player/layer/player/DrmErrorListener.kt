/*
 * Reacts to DRM session errors for an NBPlayerLayer: code 219 sends a player-state event, clears
 * drmHandling, refreshes the resolution list and shows an error.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.lansaza.advanced.drm.VodDrmHandler
import app.kv.KeyValueEntry
import playerdata.PlayErrorInfo
import app.nbplayer.PlayerStatus

/**
 * call by [NBPlayerLayer]
 */
internal class DrmErrorListener(private val layer: NBPlayerLayer) : VodDrmHandler.DrmEventListener {

    override fun onSessionReady() {
    }

    override fun onError(what: Int, errorType: String?, errorCode: Int) {
        // Any other error code, like the empty session-ready callback, does nothing.
        if (errorCode == 219) {
            layer.playerControl.sendEvent(KeyValueEntry("PLAYER_STATE", PlayerStatus(false, false, true)))
            layer.drmHandling = false
            layer.playerControl.setResolutionList(layer.getResolutionList())
            layer.showError(PlayErrorInfo(15, "", errorCode.toString(), null))
            return
        }
    }
}
