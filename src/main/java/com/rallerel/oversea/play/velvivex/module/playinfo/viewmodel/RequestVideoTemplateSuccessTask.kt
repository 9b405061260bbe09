/*
 * Main-thread task that the template callback posts when a media request succeeds. Invoking it
 * wraps the stored data in an HttpResult.SuccessResult and, if that reports success, saves the
 * response object as module.media. It calls onMediaLoaded only when download items exist, then
 * sends MSG_REQUEST_INFO_MOUDLE with an NBSecondaryResult flag telling whether media was found. If
 * the result does not report success, false is sent.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.util7.CollectionUtils
import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.net.HttpResult

internal class RequestVideoTemplateSuccessTask(private val resultData:Any? ,private val module: PlayInfoData.Template.Module,private val viewModel: NBInfoShareViewModel):()->Unit {

    override fun invoke() {
        dispatch()
    }

    private fun dispatch() {

        val httpResult = HttpResult.SuccessResult(resultData)
        if (httpResult.isSuccess){
            val response: Response<*> = httpResult.value as Response<*>
            val obj:Any? = response.obj_alt
            // The nullable cast lets a reply without an object clear module.media.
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
