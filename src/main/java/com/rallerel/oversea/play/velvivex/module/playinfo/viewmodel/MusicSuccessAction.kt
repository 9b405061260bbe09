/*
 * Runs, when invoked as a Function0, the success outcome of a music-info request by wrapping the
 * response in HttpResult.Success. When that wrapper reports isSuccess, it stores dataAlt on
 * module.musicInfo and sends MSG_REQUEST_INFO_MOUDLE through beaconSender with a true flag.
 * Otherwise it sends a false flag without touching the module.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import app.net.HttpResult
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage

class MusicSuccessAction(private val resultData: Any?, private val module: PlayInfoData.Template.Module, private val viewModel: NBInfoShareViewModel) : Function0<Unit> {
    override fun invoke() {
        val httpResult = HttpResult.Success(resultData)
        if (httpResult.isSuccess) {
            // value must be a non-null Response, or the cast throws before any message goes out.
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
