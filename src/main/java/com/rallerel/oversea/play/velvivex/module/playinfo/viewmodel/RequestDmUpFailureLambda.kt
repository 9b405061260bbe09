/*
 * Handles a failed request for a module's artist list as a postable no-argument function. Each
 * invoke() sends one MSG_REQUEST_INFO_MOUDLE beacon carrying NBSecondaryResult for the module, but
 * only when getBeacon() returns a beacon; otherwise nothing is sent.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.model2.Response
import net.elrarix.ErrorInfo
import result.HttpResult
import app.util7.CollectionUtils

internal class RequestDmUpFailureLambda(
    private val resultData: Any?,
    private val errorInfo: ErrorInfo,
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel
) : () -> Unit {

    override fun invoke() {
        val result = HttpResult.FailureResult<Response<List<DynamicInfo>>>(resultData, errorInfo)
        if (result.isSuccess()) {
            // artistInfo is overwritten with the reply's dataAlt before the emptiness check. The
            // module keeps whatever came back, even if CollectionUtils treats it as empty.
            module.artistInfo = result.response.dataAlt
            // The flag is true only when CollectionUtils.isEmpty reports entries. Anything it
            // counts as empty reports false.
            if (CollectionUtils.isEmpty(module.artistInfo)) {
                viewModel.getBeacon()
                    ?.send(BeaconMessage.of(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(NBSecondaryResult(module, false)).build())
            } else {
                viewModel.getBeacon()
                    ?.send(BeaconMessage.of(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(NBSecondaryResult(module, true)).build())
            }
        } else {
            // When isSuccess() is false, artistInfo is left as it was and false is reported.
            viewModel.getBeacon()
                ?.send(BeaconMessage.of(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(NBSecondaryResult(module, false)).build())
        }
    }
}
