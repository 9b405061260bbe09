/*
 * Task that applies a reservation reply to the shared ReservationData and publishes it through
 * reserveLiveData. It wraps the data and error in a FailureResult. When that reports success, it
 * copies the count fields from the response, flips yyStatus and posts data; otherwise it posts
 * null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import net.elrarix.ErrorInfo
import app.net.HttpResult

internal class ReserveFailureTask(private val resultData:Any? ,private val errorInfo:ErrorInfo,private val data: PlayInfoData.Template.Module.ReservationData,private val viewModel: NBInfoShareViewModel):()->Unit {

    override fun invoke() {
        dispatch()
    }

    private fun dispatch() {

        val httpResult = HttpResult.FailureResult(resultData,errorInfo)
        if (httpResult.isSuccess){
            val response: Response<*> = httpResult.value as Response<*>
            val obj:Any? = response.obj_alt
            val reservation = obj as PlayInfoData.Template.Module.ReservationData?
            data.yyNumFormat = reservation?.yyNumFormatValue
            // A missing reservation leaves yyNumFormat null and sets yyNum to 0.
            data.yyNum = reservation?.yyNumValue ?: 0
            // Toggle the reservation state
            data.yyStatus = if (data.yyStatusValue == 0 ) 1 else 0
            NBInfoShareViewModel.reserveLiveData(viewModel).postValue(data)
        }else{

            // Posting null marks a reply that did not report success.
            NBInfoShareViewModel.reserveLiveData(viewModel).postValue(null)
        }
    }

}
