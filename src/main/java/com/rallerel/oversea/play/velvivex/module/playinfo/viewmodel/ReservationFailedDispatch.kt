/*
 * Deferred failure path of ReservationCallback, queued when isAsync is set. It keeps the response
 * object and ErrorInfo, and once invoked it repeats the inline handling: it updates the module's
 * reservation list and announces the outcome.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import net.elrarix.ErrorInfo
import l5.HttpResult

class ReservationFailedDispatch(
    private val resultData: Any?,
    private val errorInfo: ErrorInfo,
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel) : () -> Unit {

    override fun invoke() {
        val result = HttpResult.FailureResult(resultData, errorInfo)
        // The NBSecondaryResult flag follows this check: true with the list stored, or false with
        // reserveInfo left untouched.
        if(result.isSuccess()){
            val response = result.response as Response<List<PlayInfoData.Template.Module.ReserveInfo>>
            // Assigned before sending so the message refers to a module whose list is already in
            // place.
            module.reserveInfo = response.dataAlt
            viewModel.beaconSender?.send(
                BeaconMessage.create(
                    PlayerMessageKeys::class.java,
                    "MSG_REQUEST_INFO_MOUDLE")
                    .payload(NBSecondaryResult(
                         module,
                         true)).build())
        }else {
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
