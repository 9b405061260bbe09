/*
 * Receives the outcome of a season-data request for one tab. With async set, the outcome is passed
 * to runBlockOnMainThread inside a SeasonSuccessTask or SeasonFailureTask; otherwise the same
 * steps run inline. Those steps wrap the outcome in Result2. Only when it reports isSuccess do
 * they copy the Response's list and page into tab, set the page bounds to its pageNum, and send
 * NBSeasonDataResult to model under MSG_REQUEST_INFO_SEASON_DATA.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.model2.Response
import app.extensions.runBlockOnMainThread

/**
 * The response type shared with the season tasks, which cast their untyped resultData back to it.
 */
typealias ResponseType = Response<PlayInfoData.Template.Module.Medias?>

/**
 * 分季数据请求回调
 */
class SeasonCallback(
    private val async: Boolean,
    private val tab: PlayInfoData.Template.Module.Medias.Tab,
    private val model: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module,
    private val shouldScrolled: Boolean
) : ImgoHttpCallBack<ResponseType>() {
    override fun failed(
        resultData: ResponseType?,
        code: Int,
        subCode: Int,
        message: String?,
        throwable: Throwable?
    ) {
        // The error type is read here, when the callback fires, not later inside the posted
        // task.
        val errorInfo = ErrorInfo().apply {
            httpErrorType = this@SeasonCallback.errorType
            this.throwable = throwable
            this.httpCode = code
            this.serverCode = subCode
            this.errorMsg = message
        }
        // With async set, the work is handed to runBlockOnMainThread. Otherwise it runs inline on
        // the callback's thread. The inline branches repeat the task classes and must change with
        // them.
        if (async) {
            runBlockOnMainThread(
                this,
                SeasonFailureTask(resultData, errorInfo, tab, model, module, shouldScrolled)
            )
        } else {
            // Mirrors SeasonFailureTask.invoke: tab and model change only when this Failure
            // reports isSuccess, and otherwise nothing is sent.
            val failureResult = Result2.Failure(resultData, errorInfo)
            if (failureResult.isSuccess) {
                // If data is null or not a Response, this cast throws before tab is changed.
                val data = (failureResult.data as ResponseType).data
                tab.listTab = data?.list
                tab.pageTab = data?.page
                // pageTab is assigned first, so the bounds are written onto the new page value;
                // for pageNum 3, both maxPage and minPage become 3.
                data?.page?.let {
                    // 将返回的页码同步到 tab 的分页范围
                    tab.pageTab?.maxPage = it.pageNum
                    tab.pageTab?.minPage = it.pageNum
                }
                model.setValue2(
                    "MSG_REQUEST_INFO_SEASON_DATA", NBSeasonDataResult(
                        module, tab, shouldScrolled
                    )
                )
            }
        }
    }

    override fun success(resultData: ResponseType?) {
        if (async) {
            runBlockOnMainThread(
                this,
                SeasonSuccessTask(resultData, tab, model, module, shouldScrolled)
            )
        } else {
            val successResult = Result2.Success(resultData)
            if (successResult.isSuccess) {
                val data = (successResult.data as ResponseType).data
                tab.listTab = data?.list
                tab.pageTab = data?.page
                data?.page?.let {
                    // 将返回的页码同步到 tab 的分页范围
                    tab.pageTab?.maxPage = it.pageNum
                    tab.pageTab?.minPage = it.pageNum
                }
                // Sent only after tab is updated, so NBSeasonDataResult carries the new list and
                // page.
                model.setValue2(
                    "MSG_REQUEST_INFO_SEASON_DATA", NBSeasonDataResult(
                        module, tab, shouldScrolled
                    )
                )
            }
        }
    }
}
