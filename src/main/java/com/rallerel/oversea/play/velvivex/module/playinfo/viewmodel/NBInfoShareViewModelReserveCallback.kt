/*
 * Reports the outcome of a reservation HTTP request to the view model's reserveLiveData. When
 * onMainThread is true, both success and failure hand their data, the reservation and the model to
 * a task posted through ThreadUtils.post. Otherwise the outcome is wrapped in an HttpResult here
 * and checked. A successful result updates the reservation in place before posting it, while any
 * other result posts null, so observers must accept null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import net.elrarix.ErrorInfo
import http.HttpResult
import util.ThreadUtils

class NBInfoShareViewModelReserveCallback(
    private val onMainThread: Boolean,
    private val reservation: PlayInfoData.Template.Module.ReservationData,
    private val model: NBInfoShareViewModel
) : ImgoHttpCallBack() {

    override fun failed(
        tag: Any?,
        code: Int,
        subCode: Int,
        message: String?,
        throwable: Throwable?
    ) {
        // Gathers the request source and every failure detail into one ErrorInfo, so the posted
        // task or the result wrapper receives them together.
        val error = ErrorInfo().also {
            it.source = getRequestSource()
            it.throwable = throwable
            it.code = code
            it.subCode = subCode
            it.message = message
        }

        if (onMainThread) {
            ThreadUtils.post(
                this,
                NBInfoShareViewModel.ReserveFailedTask(
                    tag,
                    error,
                    reservation,
                    model
                )
            )
        } else {
            val result = HttpResult.FailureResult<Response<PlayInfoData.Template.Module.ReservationData>>(tag, error)
            if (result.isSuccess) {
                // Copies the formatted and raw counts from the response data, with the count
                // falling back to 0 when data is null, and sets yyStatus to 1 only when
                // yyStatusValue is 0, otherwise 0.
                reservation.apply {
                    val data = result.value.dataAlt
                    yyNumFormat = data?.yyNumFormatValue
                    yyNum = data?.yyNumValue ?: 0
                    yyStatus = if (yyStatusValue == 0) 1 
                else 0
                }
                // The same reservation instance that was modified above is posted.
                model.reserveLiveData.postValue(reservation)
            } else {
                model.reserveLiveData.postValue(null)
            }
        }
    }

    override fun success(response: Any) {
        if (onMainThread) {
            ThreadUtils.post(
                this,
                NBInfoShareViewModel.ReserveSuccessTask(
                    response,
                    reservation,
                    model
                )
            )
        } else {
            // The success path follows the failure path: the raw response is wrapped and, if it
            // counts as a success, applied to the reservation the same way.
            val result = HttpResult.SuccessResult<Response<PlayInfoData.Template.Module.ReservationData>>(response)
            if (result.isSuccess) {
                reservation.apply {
                    val data = result.value.dataAlt
                    yyNumFormat = data?.yyNumFormatValue
                    yyNum = data?.yyNumValue ?: 0
                    yyStatus = if (yyStatusValue == 0) 1 
                else 0
                }
                model.reserveLiveData.postValue(reservation)
            } else {
                model.reserveLiveData.postValue(null)
            }
        }
    }
}
