/*
 * Runs, when invoked as a Function0, the failure outcome of a music-info request for one module by
 * wrapping the response and error in HttpResult.Failure. If that wrapper reports isSuccess, it
 * stores the response's dataAlt on module.musicInfo and sends MSG_REQUEST_INFO_MOUDLE with a true
 * flag through beaconSender. Otherwise it sends a false flag and leaves the module unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import net.elrarix.ErrorInfo
import app.net.HttpResult
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage

class MusicFailedAction(private val resultData: Any?, private val errorInfo: ErrorInfo, private val module: PlayInfoData.Template.Module, private val viewModel: NBInfoShareViewModel) : Function0<Unit> {
    override fun invoke() {
        val httpResult = HttpResult.Failure(resultData, errorInfo)
        if (httpResult.isSuccess) {
            // The flag is true even when dataAlt is null, since the cast accepts a null MusicInfo.
            val b = httpResult.value as Response<*>
            module.musicInfo = b.dataAlt as PlayInfoData.Template.Module.MusicInfo?
            viewModel.beaconSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                    .withPayload(NBSecondaryResult(module, true)).build())
        } else {
            viewModel.beaconSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                    .withPayload(NBSecondaryResult(module, false)).build())
        }
    }
}
