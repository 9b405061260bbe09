/*
 * Receives the result of loading a subtitle source for an NBPlayerLayer. A failure is logged,
 * shown to the user as a toast, and reported with the layer's video id. A success is logged and
 * sent as a beacon event.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import app.core.AppContext
import com.rallerel.mpdt.util.UeecReporterUtil
import com.cyvenor.mgfp.beacon.BeaconMessage
import events.VodEvents
import app.log4.LogController
import resource.R
import subtitle.SubtitleSource
import subtitle.SubtitleSourceLoader
import app.util7.ToastUtils

class NBPlayerLayerSubtitleListener(private val layer: NBPlayerLayer) : SubtitleSourceLoader.Callback {
    override fun onError(source: SubtitleSource?) {
        LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle onSubtitleSource onError")
        ToastUtils.show(R.string.player_subtitle_failed)
        // Resolves the toast's string resource to text, so the report carries the same message the
        // user saw.
        val message: String = AppContext.getContext().getString(R.string.player_subtitle_failed)
        UeecReporterUtil.reportTipError(
            0,
            message,
            UeecReporterUtil.getTipLob("602206", message, "", layer.videoId)
        )
    }

    override fun onSuccess(source: SubtitleSource?) {
        LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle onSubtitleSource onSuccess")
        layer.beaconSender.send(BeaconMessage.create(VodEvents::class.java, "VOD_SET_SUBTITLE_SUCCESS"))
    }
}
