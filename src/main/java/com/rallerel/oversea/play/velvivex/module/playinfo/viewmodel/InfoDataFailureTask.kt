/*
 * Writes the view-model state for a failed play-info request, with data and errorInfo wrapped in
 * Result2.Failure and the branch chosen by its isSuccess().
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache
import app.model2.Response
import net.elrarix.ErrorInfo
import net.elrarix.Result2

internal class InfoDataFailureTask(
    private val data: Any?,
    private val errorInfo: ErrorInfo,
    private val viewModel: NBInfoShareViewModel
) : () -> Unit {

    override fun invoke() {
        val result = Result2.Failure(data, errorInfo)
        // The requesting flag is cleared before the branch, so it drops whichever branch runs.
        viewModel.setPlayInfoRequesting(false)
        if (result.isSuccess()) {
            DownloadCache.refresh()
            viewModel.setValue2("REQUEST_INFO_DATA", result.data)
            viewModel.playInfoMutable.value = result.data as Response<PlayInfoData>?
        } else {
            // Listeners on REQUEST_INFO_DATA get an empty Response here rather than null, while
            // observers of playInfoMutable see null.
            viewModel.setValue2("REQUEST_INFO_DATA", Response<PlayInfoData>())
            viewModel.playInfoMutable.value = null
        }
    }
}
