package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.model2.Response
import net.elrarix.Result2

/**
 * 分页数据请求成功任务。
 *
 */
internal class PageListSuccessTask(
    private val data: Any?,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module,
    private val isNext: Boolean
) : () -> Unit {
    /**
     * Merges one page of media into the module, then announces it. isNext is passed on to
     * addMediaList.
     */
    override fun invoke() {
        val result = Result2.Success(data)
        if (result.isSuccess()) {
            val medias = (result.data as Response<PlayInfoData.Template.Module.Medias>).data
            // Read before addMediaList runs, and 0 when the response or list is null; a 20-item
            // page gives 20.
            val start = medias?.list?.size ?: 0
            viewModel.addMediaList(medias, module, isNext)
            viewModel.setValue2("MSG_REQUEST_INFO_PAGE_DATA", NBPageDataResult(module, start, isNext))
            // 播放列表需要的回调。
            if (module == viewModel.currentModule) {
                // Only the current module also gets the page list paired with isNext.
                viewModel.setValue2("CURRENT_LIST_MORE", medias?.list to isNext)
            }
        }
    }
}
