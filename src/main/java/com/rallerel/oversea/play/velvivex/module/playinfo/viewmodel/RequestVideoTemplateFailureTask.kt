/*
 * Main-thread task that the template callback posts when a media request fails. Invoking it wraps
 * the stored data and error in an HttpResult.FailureResult and repeats the callback's inline
 * steps. On a reported success it stores the response object as module.media, calls onMediaLoaded
 * when download items exist, and sends MSG_REQUEST_INFO_MOUDLE with a true or false
 * NBSecondaryResult. In every other case it sends false.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.util7.CollectionUtils
import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import net.elrarix.ErrorInfo
import app.net.HttpResult

internal class RequestVideoTemplateFailureTask(private val resultData:Any? ,private val errorInfo:ErrorInfo,private val module: PlayInfoData.Template.Module,private val viewModel: NBInfoShareViewModel):()->Unit {

    override fun invoke() {
        dispatch()
    }

    private fun dispatch() {

        val httpResult = HttpResult.FailureResult(resultData,errorInfo)
        if (httpResult.isSuccess){
            val response: Response<*> = httpResult.value as Response<*>
            val obj:Any? = response.obj_alt
            // A null response object still casts, so module.media becomes null and its
            // downloadItems lookup yields null.
            module.media = obj as PlayInfoData.Template.Module.MediaInfo?
            if (CollectionUtils.isEmpty(module.media?.downloadItems)){
                viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,false)).build())
            }
            else{
                // The view model is updated before the true result is announced.
                NBInfoShareViewModel.onMediaLoaded(viewModel,module.media)
                viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,true)).build())
            }

        }
        else{
            viewModel.beaconSender()?.send(BeaconMessage.of(PlayerMessageKeys::class.java,"MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module,false)).build())
        }
    }

}
