/*
 * Runs the success handling of a clip-season request as a postable no-argument function. It wraps
 * the captured reply in Result2.Success and copies the list and page into tab when isSuccess()
 * holds. It then sends NBSeasonDataResult, or otherwise the bare module, to the view model.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias
import app.model2.Response
import net.elrarix.Result2

internal class RequestClipSeasonSuccessLambda(
    private val resultData: Any?,
    private val tab: PlayInfoData.Template.Module.Medias.Tab,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module
) : () -> Unit {

    override fun invoke() {
        val result = Result2.Success<Response<Medias>>(resultData as Response<Medias>?)
        if (result.isSuccess()) {
            with(result.data?.data) {
                tab.listTab = this?.list
                tab.pageTab = this?.page
                // Both page bounds take the returned pageNum, so pageNum 2 gives minPage 2 and
                // maxPage 2. The bounds are written after pageTab is assigned, so they go to the
                // value pageTab now holds.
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
