/*
 * Deferred success path of ReservationCallback, queued when isAsync is set. It keeps the raw
 * response object until invoked, then wraps it in HttpResult.SuccessResult and handles it the same
 * way as the callback's inline branch.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import l5.HttpResult

class ReservationSuccessDispatch(
    private val resultData: Any?,
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel) : () -> Unit {

    override fun invoke() {
        val result = HttpResult.SuccessResult(resultData)
        if(result.isSuccess()){
            // The cast is unchecked on the element type, and any other response class throws
            // ClassCastException, so no message is sent.
            val response = result.response as Response<List<PlayInfoData.Template.Module.ReserveInfo>>
            module.reserveInfo = response.dataAlt
            viewModel.beaconSender?.send(
                BeaconMessage.create(
                    PlayerMessageKeys::class.java,
                    "MSG_REQUEST_INFO_MOUDLE")
                    .payload(NBSecondaryResult(
                        module,
                        true)).build())
        } else {
            // reserveInfo is not updated here; listeners receive only the false flag, or nothing
            // if beaconSender is null.
            viewModel.beaconSender?.send(
                BeaconMessage.create(
                    PlayerMessageKeys::class.java,
                    "MSG_REQUEST_INFO_MOUDLE")
                    .payload(NBSecondaryResult(
                        module,
                        false)).build())
        }
    }

}
