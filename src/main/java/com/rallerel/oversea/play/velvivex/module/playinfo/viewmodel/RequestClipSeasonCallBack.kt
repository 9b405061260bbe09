/*
 * Handles the reply to a clip-season request for one tab of a module and reports the outcome to
 * NBInfoShareViewModel under one of two message keys. Both failed() and success() either hand the
 * work to a lambda posted with runBlockOnMainThread or run the same steps inline, depending on
 * postToMain. The inline steps repeat those of RequestClipSeasonSuccessLambda and
 * RequestClipSeasonFailureLambda, so any change to the handling has to be made in all four places.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias
import app.model2.Response
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.extensions.runBlockOnMainThread

// When postToMain is set, the result is handled by a posted lambda instead of in place.
internal class RequestClipSeasonCallBack(
    private val postToMain: Boolean,
    private val tab: PlayInfoData.Template.Module.Medias.Tab,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module
) : ImgoHttpCallBack<Response<Medias>>() {

    /**
     * The callback arguments and the error type are captured here, so a posted lambda sees the
     * values from the moment of failure.
     */
    override fun failed(resultData: Response<Medias>?, errorCode: Int, subCode: Int, message: String?, throwable: Throwable?) {
        // ErrorInfo gathers the HTTP code, server sub-code, message, throwable and this callback's
        // errorType into one record, so the posted path and the inline path get the same data.
        val errorInfo = ErrorInfo().apply {
            httpErrorType = this@RequestClipSeasonCallBack.errorType
            this.throwable = throwable
            this.httpCode = errorCode
            this.serverCode = subCode
            this.errorMsg = message
        }
        if (postToMain) {
            runBlockOnMainThread(this, RequestClipSeasonFailureLambda(resultData, errorInfo, tab, viewModel, module))
        } else {
            // The Failure wraps resultData as well, and which branch runs below depends only on
            // what its isSuccess() reports.
            val result = Result2.Failure<Response<Medias>>(resultData as Response<Medias>?, errorInfo)
            if (result.isSuccess()) {
                with(result.data?.data) {
                    tab.listTab = this?.list
                    tab.pageTab = this?.page
                    // Page bounds are set only when a page came back: with pageNum 3, maxPage and
                    // minPage both become 3. With null data, listTab and pageTab are set to null
                    // and the success message is still sent.
                    this?.page?.also {
                        tab.pageTab?.maxPage = it.pageNum
                        tab.pageTab?.minPage = it.pageNum
                    }
                }
                viewModel.setValue2("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
            } else {
                // The error key carries only the module, not the tab.
                viewModel.setValue2("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
            }
        }
    }

    override fun success(resultData: Response<Medias>?) {
        if (postToMain) {
            runBlockOnMainThread(this, RequestClipSeasonSuccessLambda(resultData, tab, viewModel, module))
        } else {
            val result = Result2.Success<Response<Medias>>(resultData as Response<Medias>?)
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
}
