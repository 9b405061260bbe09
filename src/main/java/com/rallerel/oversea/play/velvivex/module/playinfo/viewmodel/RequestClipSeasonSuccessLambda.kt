package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.MediaInfo
import app.model2.Response
import result.HttpResult

/**
 * Applies a clip-season response to the tab on whatever thread invokes it, then notifies the view
 * model.
 */
internal class RequestClipSeasonSuccessLambda(
    private val resultData: Any?,
    private val tab: PlayInfoData.Template.Module.MediaInfo.TabInfo,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module
) : () -> Unit {

    override fun invoke() {
        val result = HttpResult.SuccessResult<Response<MediaInfo>>(resultData)
        if (result.isSuccess()) {
            with(result.response.dataAlt) {
                // A null payload sets both tab fields to null rather than keeping their old
                // values.
                tab.listTab = this?.listTab
                tab.pageTab = this?.pageTab
                this?.pageTab?.also {
                    // Both page bounds start at the page just received; currentPage 3 gives
                    // minPage 3 and maxPage 3.
                    tab.pageTab?.maxPage = it.currentPage
                    tab.pageTab?.minPage = it.currentPage
                }
            }
            viewModel.sendMessage("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
        } else {
            viewModel.sendMessage("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
        }
    }
}
