/*
 * Deferred failure handler for the reservation request, run by ReserveInfoCallback through
 * runBlockOnMainThread. It wraps the response and ErrorInfo in Result2.Failure. It then either
 * stores the response list in module.reserveInfo and posts NBSecondaryResult(module, true), or
 * posts NBSecondaryResult(module, false).
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.cyvenor.mgfp.beacon.BeaconBuilder
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

internal class ReserveInfoFailureTask(
    private val data: Any?,
    private val errorInfo: ErrorInfo,
    private val module: Module,
    private val viewModel: NBInfoShareViewModel
) :
    Function0<Unit> {

    private fun reportFailedReserveRequest() {
        val result = Result2.Failure(data, errorInfo)
        // The branch depends only on isSuccess. The ErrorInfo travels inside the Result2 but is
        // not read here, and nothing is posted when messageSender is null.
        if (result.isSuccess) {
            module.reserveInfo = (result.data as Response<List<Module.ReservationData>>).data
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

    override fun invoke() {
        reportFailedReserveRequest()
    }
}
