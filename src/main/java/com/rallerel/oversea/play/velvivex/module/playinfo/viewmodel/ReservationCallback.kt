/*
 * Receives the outcome of a reservation request for one module, stores the returned reservation
 * list on that module and announces the result over the view model's beacon sender. When isAsync
 * is set, each outcome is handed to ThreadUtils.runTask as a ReservationFailedDispatch or
 * ReservationSuccessDispatch task; otherwise the work happens inline. Each inline path and each of
 * those tasks sends one MSG_REQUEST_INFO_MOUDLE message, and its NBSecondaryResult flag follows
 * isSuccess().
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import net.elrarix.ErrorInfo
import l5.HttpResult
import m5.ThreadUtils

class ReservationCallback(
    private val isAsync: Boolean,
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel
) : ImgoHttpCallBack() {

    /**
     * Packs the request tag and every failure argument into one ErrorInfo before branching, so the
     * queued task and the inline path see the same data.
     */
    override fun failed(o: Any?, code: Int, subCode: Int, msg: String?, throwable: Throwable?) {
        val errorInfo = ErrorInfo()
        errorInfo.tag = getRequestTag()
        errorInfo.throwable = throwable
        errorInfo.code = code
        errorInfo.subCode = subCode
        errorInfo.message = msg
        if(isAsync){
            ThreadUtils.runTask(this, ReservationFailedDispatch(o, errorInfo, module, viewModel))
        } else {
            val result = HttpResult.FailureResult(o, errorInfo)
            if(result.isSuccess()){
                // The cast is unchecked for the element type, and a response that is not a
                // Response throws ClassCastException here.
                val response = result.response as Response<List<PlayInfoData.Template.Module.ReserveInfo>>
                module.reserveInfo = response.dataAlt
                // Sent after reserveInfo is assigned so listeners find the module already updated;
                // a null beaconSender drops the message.
                viewModel.beaconSender?.send(
                    BeaconMessage.create(
                        PlayerMessageKeys::class.java,
                        "MSG_REQUEST_INFO_MOUDLE")
                        .payload(NBSecondaryResult(
                            module,
                            true)).build())
            }else {
                // reserveInfo keeps its previous value on this path, and only the false flag is
                // announced.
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

    override fun success(o: Any?) {
        if(isAsync){
            ThreadUtils.runTask(this, ReservationSuccessDispatch(o, module, viewModel))
        } else {
            val result = HttpResult.SuccessResult(o)
            if(result.isSuccess()){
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
}
