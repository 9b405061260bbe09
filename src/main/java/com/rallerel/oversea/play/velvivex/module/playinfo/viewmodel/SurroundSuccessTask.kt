/*
 * Runs SurroundCallback's success handling later, as a () -> Unit. Result2.Success wraps the
 * stored resultData, and its isSuccess chooses the branch. One branch stores the Response's data
 * in module.periphheralInfo and sends a true NBSecondaryResult; the other sends a false one alone.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import net.elrarix.Result2
import app.model2.Response

class SurroundSuccessTask(
    private val resultData: Any?,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : Function0<Unit> {
    override fun invoke() {
        val success = Result2.Success(resultData)
        // Both branches send only if model.messageSender is non-null; the store into
        // periphheralInfo happens even when it is null.
        if (success.isSuccess) {
            module.periphheralInfo =
                (success.data as Response<PlayInfoData.Template.Module.SurroundSendData>).data
            model.messageSender?.send(
                BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                    .withData(NBSecondaryResult(module, true))
                    .build()
            )
        } else {
            model.messageSender?.send(
                BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                    .withData(NBSecondaryResult(module, false))
                    .build()
            )
        }
    }
}
