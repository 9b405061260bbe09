/*
 * Applies a module media response by copying its page number into the module and posting its media
 * list to templateMutable.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias
import net.elrarix.Result2

internal class ModuleInfoUpdater(
    private val result: Result2<*>,
    private val viewModel: NBInfoShareViewModel,
    private val module: Module
) : () -> Unit {
    private fun publishModuleResult() {
        // result.data must be a Response<Medias>. A null inner data leaves medias null, so no page
        // number is copied and a null list is posted.
        val medias: Medias? = (result.data as Response<Medias>).data
        // 更新module内部medias的page信息
        val pageNum = medias?.page?.pageNum
        // Example: a returned pageNum of 3 sets module.media.page.pageNum to 3. A null pageNum,
        // media or page leaves the module untouched.
        pageNum?.let {
            module.media?.page?.pageNum = it
        }
        viewModel.templateMutable
            .postValue(medias?.list)

    }

    override fun invoke() {
        publishModuleResult()
    }
}
