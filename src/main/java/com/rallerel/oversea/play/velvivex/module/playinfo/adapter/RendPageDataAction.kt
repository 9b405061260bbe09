package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBBaseTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PageData

internal class RendPageDataAction(val data:PageData,val adapter:NBPlayerInfoAdapter):()->Unit {
    override fun invoke() {
        val module = data.module
        val template = adapter.cacheTemplateMap.get(module.moduleId)
        // Only a template already cached under this module id gets the page; otherwise the page is
        // ignored.
        if (template != null && template is NBBaseTemplate) {
            template.renderOtherPage(data.page, data.refresh)
        }
    }
}
