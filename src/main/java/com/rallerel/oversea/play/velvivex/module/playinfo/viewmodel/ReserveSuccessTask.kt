/*
 * Task that applies a successful reservation reply to the shared ReservationData. It wraps the
 * data in a SuccessResult. When that reports success, it copies yyNumFormat and yyNum from the
 * response, flips yyStatus between 1 and 0, and posts data to reserveLiveData; otherwise it posts
 * null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.net.HttpResult

internal class ReserveSuccessTask(private val resultData:Any? , private val data: PlayInfoData.Template.Module.ReservationData, private val viewModel: NBInfoShareViewModel):()->Unit {

    override fun invoke() {
        dispatch()
    }

    private fun dispatch() {

        val httpResult = HttpResult.SuccessResult(resultData)
        if (httpResult.isSuccess){
            val response: Response<*> = httpResult.value as Response<*>
            val obj:Any? = response.obj_alt
            val reservation = obj as PlayInfoData.Template.Module.ReservationData?
            data.yyNumFormat = reservation?.yyNumFormatValue
            // Without a reservation object, yyNum falls back to 0 and yyNumFormat becomes null.
            data.yyNum = reservation?.yyNumValue ?: 0
            // Toggle the reservation state
            data.yyStatus = if (data.yyStatusValue == 0 ) 1 else 0
            NBInfoShareViewModel.reserveLiveData(viewModel).postValue(data)
        }else{

            NBInfoShareViewModel.reserveLiveData(viewModel).postValue(null)
        }
    }

}
