/*
 * Handles the answer to an artist-info request for one module and reports the outcome through the
 * view model's messageSender. Both success and failed wrap the response in a Result2. When that
 * wrapper reports isSuccess, they store the response's artist list on the shared module. Each path
 * then sends MSG_REQUEST_INFO_MOUDLE with an NBSecondaryResult whose flag is true only for a
 * non-empty list. The postToMain flag set at construction picks whether the work goes to
 * runBlockOnMainThread or runs on the calling thread, so each branch exists twice per method and
 * all copies must be kept in step.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.util7.CollectionUtils
import app.model2.Response
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.extensions.runBlockOnMainThread
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 艺人信息请求回调
 */
class DmUpCallback(private val postToMain: Boolean, private val module: PlayInfoData.Template.Module, private val viewModel: NBInfoShareViewModel) : ImgoHttpCallBack<Response<List<PlayInfoData.Template.Module.ArtistInfo>>>() {


    /**
     * Collects the HTTP status, server sub-code, message and throwable into an ErrorInfo, then
     * takes the same decision path as success with Result2.Failure as the wrapper.
     */
    override fun failed(resultData: Response<List<PlayInfoData.Template.Module.ArtistInfo>>?, code: Int, subCode: Int, message: String?, throwable: Throwable?) {
        val errorInfo = ErrorInfo()
        // errorType is not an argument; it is read from state this callback inherits.
        errorInfo.httpErrorType = errorType
        errorInfo.throwable = throwable
        errorInfo.httpCode = code
        errorInfo.serverCode = subCode
        errorInfo.errorMsg = message
        // When true, the block is handed to runBlockOnMainThread(this) instead of running here.
        if (postToMain) {
            runBlockOnMainThread(this) {
                val httpResult = Result2.Failure(resultData, errorInfo)
                // The outcome depends only on the wrapper's isSuccess; when it is false,
                // module.artistInfo keeps its earlier value and a false flag is sent.
                if (httpResult.isSuccess) {
                    // data must be a non-null Response here; any other value makes the cast throw
                    // before a message is sent.
                    val b = httpResult.data as Response<List<PlayInfoData.Template.Module.ArtistInfo>>
                    // The module is changed in place before sending, so whoever receives the
                    // NBSecondaryResult reads the new list from that same object.
                    module.artistInfo = b.data
                    // Example: an empty list sends false, while a list of two artists reaches the
                    // else branch and sends true.
                    if (CollectionUtils.isEmpty(module.artistInfo)) {
                        // If messageSender is null, no message goes out, but the module has already
                        // been updated.
                        viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                                .withPayload(NBSecondaryResult(module, false)).build())
                    } else {
                        viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                                .withPayload(NBSecondaryResult(module, true)).build())
                    }
                } else {
                    // Uses the same key and module as the empty-list case, so the false flag alone
                    // does not tell a failed request from an empty answer.
                    viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                            .withPayload(NBSecondaryResult(module, false)).build())
                }
            }
        } else {
            // Same steps as the block above, run synchronously on whatever thread delivered the
            // callback.
            val httpResult = Result2.Failure(resultData, errorInfo)
            if (httpResult.isSuccess) {
                val b = httpResult.data as Response<List<PlayInfoData.Template.Module.ArtistInfo>>
                module.artistInfo = b.data
                if (CollectionUtils.isEmpty(module.artistInfo)) {
                    viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                            .withPayload(NBSecondaryResult(module, false)).build())
                } else {
                    viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                            .withPayload(NBSecondaryResult(module, true)).build())
                }
            } else {
                // Reached when the Failure wrapper reports not successful; no module field changes
                // on this path.
                viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .withPayload(NBSecondaryResult(module, false)).build())
            }
        }
    }

    /**
     * This mirrors failed, but wraps the data in Result2.Success and has no ErrorInfo.
     */
    override fun success(resultData: Response<List<PlayInfoData.Template.Module.ArtistInfo>>?) {
        if (postToMain) {
            runBlockOnMainThread(this) {
                val httpResult = Result2.Success(resultData)
                if (httpResult.isSuccess) {
                    val b = httpResult.data as Response<List<PlayInfoData.Template.Module.ArtistInfo>>
                    // Replaces the module's previous artist list even when the new one turns out
                    // empty.
                    module.artistInfo = b.data
                    if (CollectionUtils.isEmpty(module.artistInfo)) {
                        viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                                .withPayload(NBSecondaryResult(module, false)).build())
                    } else {
                        viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                                .withPayload(NBSecondaryResult(module, true)).build())
                    }
                } else {
                    // Reached only if the Success wrapper reports not successful; the module is
                    // left as it was.
                    viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                            .withPayload(NBSecondaryResult(module, false)).build())
                }
            }
        } else {
            val httpResult = Result2.Success(resultData)
            if (httpResult.isSuccess) {
                val b = httpResult.data as Response<List<PlayInfoData.Template.Module.ArtistInfo>>
                module.artistInfo = b.data
                if (CollectionUtils.isEmpty(module.artistInfo)) {
                    viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                            .withPayload(NBSecondaryResult(module, false)).build())
                } else {
                    viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                            .withPayload(NBSecondaryResult(module, true)).build())
                }
            } else {
                viewModel.messageSender?.send(BeaconMessage.create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .withPayload(NBSecondaryResult(module, false)).build())
            }

        }
    }
}
