/*
 * Merges a page payload into the module through the view model and announces the page, with data
 * and errorInfo wrapped in Result2.Failure. Nothing happens unless isSuccess() returns true,
 * because there is no else branch.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.model2.Response
import net.elrarix.ErrorInfo
import net.elrarix.Result2

/**
 * 分页数据请求失败任务。
 *
 */
internal class PageListFailureTask(
    private val data: Any?,
    private val errorInfo: ErrorInfo,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module,
    private val isNext: Boolean
) : () -> Unit {

    override fun invoke() {
        val result = Result2.Failure(data, errorInfo)
        if (result.isSuccess()) {
            val medias = (result.data as Response<PlayInfoData.Template.Module.Medias>).data
            // Page size, read before addMediaList runs, and 0 when the response or list is null.
            val start = medias?.list?.size ?: 0
            // isNext is passed on unchanged, and addMediaList decides where the page goes in the
            // module's list.
            viewModel.addMediaList(medias, module, isNext)
            viewModel.setValue2("MSG_REQUEST_INFO_PAGE_DATA", NBPageDataResult(
                module,
                start,
                isNext
            ))
            // 播放列表需要的回调。
            if (module == viewModel.currentModule) {
                // Pairs the page's list, which may be null, with isNext. This is sent only when
                // the page's module equals viewModel.currentModule.
                viewModel.setValue2("CURRENT_LIST_MORE", medias?.list to isNext)
            }
        }
    }
}
