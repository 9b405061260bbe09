/*
 * Handles the result of the secondary reservation request for one module. On a successful Result2
 * it stores the returned list in module.reserveInfo and posts a MSG_REQUEST_INFO_MOUDLE beacon
 * carrying NBSecondaryResult(module, true). Otherwise it posts the same beacon with false and
 * leaves reserveInfo as it was. With onMainThread set, the work is handed to
 * ReserveInfoSuccessTask or ReserveInfoFailureTask through runBlockOnMainThread; otherwise it runs
 * inline. Posting is skipped whenever messageSender is null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.extensions.runBlockOnMainThread
import app.model2.Response
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.cyvenor.mgfp.beacon.BeaconBuilder
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * 二级数据访问结果的回调
 */
class ReserveInfoCallback(
    private val onMainThread: Boolean,
    private val module: Module,
    private val viewModel: NBInfoShareViewModel
) : ImgoHttpCallBack<Response<List<Module.ReservationData>>>() {
    override fun success(data: Response<List<Module.ReservationData>>?) {
        handleSecondarySuccess(data)
    }

    private fun handleSecondarySuccess(data: Any?) {
        if (onMainThread) {
            runBlockOnMainThread(
                this,
                ReserveInfoSuccessTask(data, module, viewModel)
            )
        } else {
            val result: Result2<Any?> = Result2.Success(data)
            if (result.isSuccess) {
                // result.data is cast to Response<List<ReservationData>>. Its inner data may be
                // null, and assigning it then clears any earlier reserveInfo on the module.
                module.reserveInfo = (result.data as Response<List<Module.ReservationData>>).data
                // The flag in NBSecondaryResult tells receivers whether this response was stored
                // in reserveInfo.
                viewModel.messageSender?.post(
                    BeaconBuilder.of(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .payload(NBSecondaryResult(module, true))
                        .build()
                )
            } else {
                viewModel.messageSender?.post(
                    BeaconBuilder.of(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .payload(NBSecondaryResult(module, false))
                        .build()
                )
            }
        }
    }

    override fun failed(
        data: Response<List<Module.ReservationData>>?,
        httpCode: Int,
        serverCode: Int,
        errorMsg: String?,
        throwable: Throwable?
    ) {
        // ErrorInfo gathers the callback's errorType with the HTTP code, server code, message and
        // throwable, so a failure task or Result2.Failure carries them together.
        val errorInfo = ErrorInfo().also {
            it.httpErrorType = errorType
            it.throwable = throwable
            it.httpCode = httpCode
            it.serverCode = serverCode
            it.errorMsg = errorMsg
        }
        if (onMainThread) {
            runBlockOnMainThread(
                this,
                ReserveInfoFailureTask(data, errorInfo, module, viewModel)
            )
        } else {

            // Even on failure, the Result2 is checked. If it reports isSuccess, the response data
            // is still stored and true is posted; otherwise false is posted.
            val secondary = Result2.Failure(data, errorInfo)

            if (secondary.isSuccess) {
                module.reserveInfo = (secondary.data as Response<List<Module.ReservationData>>).data
                viewModel.messageSender?.post(
                    BeaconBuilder.of(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .payload(NBSecondaryResult(module, true))
                        .build()
                )
            } else {
                viewModel.messageSender?.post(
                    BeaconBuilder.of(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .payload(NBSecondaryResult(module, false))
                        .build()
                )
            }
        }
    }

}
