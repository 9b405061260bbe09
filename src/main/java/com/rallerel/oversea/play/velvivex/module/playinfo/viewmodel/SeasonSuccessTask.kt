/*
 * Runs SeasonCallback's success handling later, as a () -> Unit handed to runBlockOnMainThread. It
 * does the same tab update and MSG_REQUEST_INFO_SEASON_DATA message as SeasonFailureTask, but
 * without an ErrorInfo.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import net.elrarix.Result2

class SeasonSuccessTask(
    private val resultData: Any?,
    private val tab: PlayInfoData.Template.Module.Medias.Tab,
    private val model: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module,
    private val shouldScrolled: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val successResult = Result2.Success(resultData)
        if (successResult.isSuccess) {
            val data = (successResult.data as ResponseType).data
            tab.listTab = data?.list
            tab.pageTab = data?.page
            // For pageNum 2, maxPage and minPage both become 2; when data or its page is null, the
            // bounds are not written.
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
