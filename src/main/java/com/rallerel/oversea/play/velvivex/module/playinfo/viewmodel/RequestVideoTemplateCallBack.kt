/*
 * Handles the reply to a request for one template module's media and reports the outcome through
 * the view model's beacon sender. When onMainThread is set, each callback wraps its data in a task
 * and posts it with ThreadUtils.runOnMainThread; otherwise it runs the same steps inline on the
 * calling thread. Those steps store the response object as module.media and call
 * NBInfoShareViewModel.onMediaLoaded only when download items exist. They then send
 * MSG_REQUEST_INFO_MOUDLE with an NBSecondaryResult flag telling whether media was found. The
 * module instance is shared and mutated in place.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.util7.CollectionUtils
import app.model2.Response
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import net.elrarix.ErrorInfo
import app.net.HttpResult
import app.thread.ThreadUtils

/**
 * The onMainThread flag picks between posting a task and handling the reply inline, module
 * receives the parsed media, and viewModel supplies the beacon sender and the media hook.
 */
internal class RequestVideoTemplateCallBack(private val onMainThread:Boolean,private val module: PlayInfoData.Template.Module,private val viewModel: NBInfoShareViewModel):ImgoHttpCallBack() {

    override fun failed(resultData: Any?, code: Int, subCode: Int, message: String?, throwable: Throwable?) {
        // Packs the request URL and error details so that the posted failure task or the inline
        // path can build a FailureResult from them.
        val errorInfo = ErrorInfo()
        errorInfo.url = requestUrl()
        errorInfo.throwable = throwable
        errorInfo.code = code
        errorInfo.subCode = subCode
        errorInfo.message = message
        if (onMainThread)
        ThreadUtils.runOnMainThread(this,RequestVideoTemplateFailureTask(resultData,errorInfo,module,viewModel))
        else{
            val httpResult = HttpResult.FailureResult(resultData,errorInfo)
            // Media is read only when the wrapped result reports success; otherwise a false result
            // is sent and module.media is left untouched.
            if (httpResult.isSuccess){
                val response: Response<*> = httpResult.value as Response<*>
                val obj:Any? = response.obj_alt
                // The nullable cast accepts a missing object, which leaves module.media null
                // before the download-item check.
                module.media = obj as PlayInfoData.Template.Module.MediaInfo?
                if (CollectionUtils.isEmpty(module.media?.downloadItems)){
                    viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,false)).build())
                }
                else{
                    // onMediaLoaded runs before the beacon is sent, so the view model holds the
                    // media by the time the true result goes out.
                    NBInfoShareViewModel.onMediaLoaded(viewModel,module.media)
                    viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,true)).build())
                }

            }
            else{
                viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,false)).build())
            }
        }
    }

    override fun success(resultData: Any?) {
        if (onMainThread)
        ThreadUtils.runOnMainThread(this,RequestVideoTemplateSuccessTask(resultData,module,viewModel))
        else{
            // Same inline steps as the failure path, starting from a SuccessResult that wraps the
            // raw reply data.
            val httpResult = HttpResult.SuccessResult(resultData)
            if (httpResult.isSuccess){
                val response: Response<*> = httpResult.value as Response<*>
                val obj:Any? = response.obj_alt
                module.media = obj as PlayInfoData.Template.Module.MediaInfo?
                if (CollectionUtils.isEmpty(module.media?.downloadItems)){
                    viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,false)).build())
                }
                else{
                    NBInfoShareViewModel.onMediaLoaded(viewModel,module.media)
                    viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,true)).build())
                }

            }
            else{
                viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,false)).build())
            }
        }
    }

}
