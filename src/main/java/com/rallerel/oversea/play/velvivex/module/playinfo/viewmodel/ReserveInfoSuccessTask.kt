/*
 * Deferred success handler for the reservation request, run by ReserveInfoCallback through
 * runBlockOnMainThread. It wraps the response in Result2.Success. On isSuccess it stores the list
 * in module.reserveInfo and posts a true NBSecondaryResult; otherwise it posts false.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import app.model2.Response
import com.cyvenor.mgfp.beacon.BeaconBuilder
import net.elrarix.Result2
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

internal class ReserveInfoSuccessTask(
    private val data: Any?,
    private val module: Module,
    private val viewModel: NBInfoShareViewModel
) : Function0<Unit> {

    private fun setReserveInfoAndReport() {
        val result = Result2.Success(data)
        if (result.isSuccess) {
            // The cast requires a Response holding a ReservationData list. A null inner data is
            // still assigned, replacing any earlier reserveInfo, and true is still posted.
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
        setReserveInfoAndReport()
    }
}
