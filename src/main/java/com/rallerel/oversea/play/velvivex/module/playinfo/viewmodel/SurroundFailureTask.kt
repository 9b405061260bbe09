/*
 * Runs SurroundCallback's failure handling later, as a () -> Unit passed to runBlockOnMainThread.
 * It rebuilds Result2.Failure from the stored resultData and ErrorInfo. If that reports isSuccess,
 * the Response's data goes into module.periphheralInfo and a true NBSecondaryResult is sent;
 * otherwise a false one is sent.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.model2.Response

/**
 * Failure-side counterpart of SurroundSuccessTask. The ErrorInfo is only passed into
 * Result2.Failure.
 */
class SurroundFailureTask(
    private val resultData: Any?,
    private val errorInfo: ErrorInfo,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : Function0<Unit> {
    override fun invoke() {
        val failure = Result2.Failure(resultData, errorInfo)
        if (failure.isSuccess) {
            // resultData is held as Any?, so this cast is where its type is checked; a
            // non-Response or null value throws here.
            module.periphheralInfo =
                (failure.data as Response<PlayInfoData.Template.Module.SurroundSendData>).data
            model.messageSender?.send(
                BeaconMessage.create(
                    PlayerMessageKeys::class.java,
                    "MSG_REQUEST_INFO_MOUDLE"
                )
                    .withData(NBSecondaryResult(module, true))
                    .build()
            )
        } else {
            // The false message leaves module.periphheralInfo as it was.
            model.messageSender?.send(
                BeaconMessage.create(
                    PlayerMessageKeys::class.java,
                    "MSG_REQUEST_INFO_MOUDLE"
                )
                    .withData(NBSecondaryResult(module, false))
                    .build()
            )
        }
    }
}
