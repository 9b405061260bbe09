package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBBaseTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult

internal class RendPageDataAction(val data:NBPageDataResult,val adapter:NBPlayerInfoAdapter):()->Unit {
    override fun invoke() {
        val module = data.module
        val template = adapter.cacheTemplateMap.get(module.moduleId)
        // Only a template already cached under this module id gets the page; otherwise the page is
        // ignored. The page's items already stand in the module's list (after it when next, before
        // it otherwise).
        if (template != null && template is NBBaseTemplate) {
            template.notifyItemsInserted(data.size, data.isNext)
        }
    }
}
