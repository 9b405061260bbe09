package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.MediaInfo
import app.model2.Response
import net.elrarix.ErrorInfo
import result.HttpResult

/**
 * Failure counterpart of RequestClipSeasonSuccessLambda. It wraps the data and error info in a
 * FailureResult, then branches on isSuccess() the same way.
 */
internal class RequestClipSeasonFailureLambda(
    private val resultData: Any?,
    private val errorInfo: ErrorInfo,
    private val tab: PlayInfoData.Template.Module.MediaInfo.TabInfo,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module
) : () -> Unit {

    override fun invoke() {
        val result = HttpResult.FailureResult<Response<MediaInfo>>(resultData, errorInfo)
        if (result.isSuccess()) {
            with(result.response.dataAlt) {
                tab.listTab = this?.listTab
                tab.pageTab = this?.pageTab
                this?.pageTab?.also {
                    tab.pageTab?.maxPage = it.currentPage
                    tab.pageTab?.minPage = it.currentPage
                }
            }
            viewModel.sendMessage("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
        } else {
            // The error message carries only the module, not the tab.
            viewModel.sendMessage("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
        }
    }
}
