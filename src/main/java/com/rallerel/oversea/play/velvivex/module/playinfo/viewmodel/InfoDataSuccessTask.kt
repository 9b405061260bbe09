/*
 * Handles a delivered play-info response by wrapping it in Result2.Success, then writes the same
 * REQUEST_INFO_DATA key and playInfoMutable as the failure task. Observers therefore cannot tell
 * which task ran.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache
import app.model2.Response
import net.elrarix.Result2

internal class InfoDataSuccessTask(
    private val data: Any?,
    private val viewModel: NBInfoShareViewModel
) : () -> Unit {

    override fun invoke() {
        val result = Result2.Success(data)
        viewModel.setPlayInfoRequesting(false)
        if (result.isSuccess()) {
            DownloadCache.refresh()
            viewModel.setValue2("REQUEST_INFO_DATA", result.data)
            // The cast is to a nullable Response, so null passes through, but any non-null payload
            // that is not a Response throws ClassCastException.
            viewModel.playInfoMutable.value = result.data as Response<PlayInfoData>?
        } else {
            viewModel.setValue2("REQUEST_INFO_DATA", Response<PlayInfoData>())
            viewModel.playInfoMutable.value = null
        }
    }
}
