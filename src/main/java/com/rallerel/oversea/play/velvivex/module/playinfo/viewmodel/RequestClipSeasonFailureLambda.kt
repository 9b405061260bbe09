/*
 * Runs the failure handling of a clip-season request as a no-argument function, so it can be
 * posted to the main thread after the network callback has returned. Every input is captured at
 * construction and read once by invoke(). The tab is updated in place before NBInfoShareViewModel
 * is notified.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias
import app.model2.Response
import net.elrarix.ErrorInfo
import net.elrarix.Result2

/**
 * Failure counterpart of RequestClipSeasonSuccessLambda. It wraps the data and error info in a
 * Result2.Failure, then branches on isSuccess() the same way.
 */
internal class RequestClipSeasonFailureLambda(
    private val resultData: Any?,
    private val errorInfo: ErrorInfo,
    private val tab: PlayInfoData.Template.Module.Medias.Tab,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module
) : () -> Unit {

    override fun invoke() {
        // resultData is typed Any?, so this cast throws ClassCastException for a non-null value
        // that is not a Response. The Medias type argument is erased and is not checked at run
        // time.
        val result = Result2.Failure<Response<Medias>>(resultData as Response<Medias>?, errorInfo)
        if (result.isSuccess()) {
            with(result.data?.data) {
                tab.listTab = this?.list
                tab.pageTab = this?.page
                this?.page?.also {
                    tab.pageTab?.maxPage = it.pageNum
                    tab.pageTab?.minPage = it.pageNum
                }
            }
            viewModel.setValue2("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
        } else {
            viewModel.setValue2("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
        }
    }
}
