/*
 * Runs SeasonCallback's failure handling later, as a () -> Unit. It wraps the stored resultData
 * and ErrorInfo in Result2.Failure, and only if that reports isSuccess does it copy the Response's
 * list and page into tab and send NBSeasonDataResult to model.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import net.elrarix.ErrorInfo
import net.elrarix.Result2

class SeasonFailureTask(
    private val resultData: Any?,
    private val errorInfo: ErrorInfo,
    private val tab: PlayInfoData.Template.Module.Medias.Tab,
    private val model: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module,
    private val shouldScrolled: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val failureResult = Result2.Failure(resultData, errorInfo)
        if (failureResult.isSuccess) {
            val data = (failureResult.data as ResponseType).data
            tab.listTab = data?.list
            tab.pageTab = data?.page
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
