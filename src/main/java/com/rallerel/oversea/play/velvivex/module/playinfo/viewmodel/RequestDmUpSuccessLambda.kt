/*
 * Handles a successful artist-list request as a no-argument function that can be posted after the
 * network callback returns. It stores the reply's dataAlt on the module and then tells listeners,
 * through one MSG_REQUEST_INFO_MOUDLE beacon, whether that list has entries. If getBeacon()
 * returns null, the module is still updated but no message goes out.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.model2.Response
import result.HttpResult
import app.util7.CollectionUtils

internal class RequestDmUpSuccessLambda(
    private val resultData: Any?,
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel
) : () -> Unit {

    override fun invoke() {
        val result = HttpResult.SuccessResult<Response<List<DynamicInfo>>>(resultData)
        if (result.isSuccess()) {
            // The assignment comes first so that the beacon receiver reads the new artistInfo from
            // the same module object passed in NBSecondaryResult.
            module.artistInfo = result.response.dataAlt
            if (CollectionUtils.isEmpty(module.artistInfo)) {
                viewModel.getBeacon()
                    ?.send(BeaconMessage.of(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(NBSecondaryResult(module, false)).build())
            } else {
                viewModel.getBeacon()
                    ?.send(BeaconMessage.of(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(NBSecondaryResult(module, true)).build())
            }
        } else {
            // If isSuccess() is false, the module's previous artistInfo stays in place while false
            // is reported, so receivers should not assume the list is cleared.
            viewModel.getBeacon()
                ?.send(BeaconMessage.of(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(NBSecondaryResult(module, false)).build())
        }
    }
}
