package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.MediaInfo
import app.model2.Response
import net.elrarix.ErrorInfo
import result.HttpResult
import thread.ThreadUtils

// When postToMain is set, the result is handled by a posted lambda instead of in place.
internal class RequestClipSeasonCallBack(
    private val postToMain: Boolean,
    private val tab: PlayInfoData.Template.Module.MediaInfo.TabInfo,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module
) : ImgoHttpCallBack() {

    /**
     * The callback arguments and getRequestInfo() are captured here, so a posted lambda sees the
     * values from the moment of failure.
     */
    override fun failed(resultData: Any?, errorCode: Int, subCode: Int, message: String?, throwable: Throwable?) {
        val errorInfo = ErrorInfo().apply {
            requestInfo = getRequestInfo()
            this.throwable = throwable
            this.errorCode = errorCode
            this.subCode = subCode
            this.message = message
        }
        // The posted lambda and the inline branch below run the same steps, so a change to one
        // must be made to the other.
        if (postToMain) {
            ThreadUtils.runOnMainThread(this, RequestClipSeasonFailureLambda(resultData, errorInfo, tab, viewModel, module))
        } else {
            val result = HttpResult.FailureResult<Response<MediaInfo>>(resultData, errorInfo)
            if (result.isSuccess()) {
                with(result.response.dataAlt) {
                    tab.listTab = this?.listTab
                    // tab.pageTab now points at the response's page object, so the bounds below
                    // are written on that object.
                    tab.pageTab = this?.pageTab
                    this?.pageTab?.also {
                        tab.pageTab?.maxPage = it.currentPage
                        // After this, minPage and maxPage both equal the received page, so the
                        // paging range covers one page.
                        tab.pageTab?.minPage = it.currentPage
                    }
                }
                viewModel.sendMessage("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
            } else {
                viewModel.sendMessage("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
            }
        }
    }

    override fun success(resultData: Any?) {
        // With postToMain the work moves to RequestClipSeasonSuccessLambda; otherwise it runs on
        // the calling thread.
        if (postToMain) {
            ThreadUtils.runOnMainThread(this, RequestClipSeasonSuccessLambda(resultData, tab, viewModel, module))
        } else {
            val result = HttpResult.SuccessResult<Response<MediaInfo>>(resultData)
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
                viewModel.sendMessage("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
            }
        }
    }
}
