/*
 * Binds a module item to a recycled holder when invoked. If a template already tagged on the
 * holder shows the same module id, it is cached in the adapter's map when absent and reused;
 * otherwise the adapter finds or creates a template. afterBind runs on both paths.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.text.TextUtils
import app.info.ModuleItem
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBBaseTemplate

internal class BindHolderAction(private val holder: ViewHelper, private val data: ModuleItem, private val adapter: NBPlayerInfoAdapter) : ()->Unit {

    override fun invoke() {
        if (holder.tag is NBBaseTemplate) {
            var baseTemplate = holder.tag as NBBaseTemplate
            var module = baseTemplate.currentModule
            // TextUtils.equals counts two nulls as equal, so a null id reuses the tag but skips
            // caching.
            if (TextUtils.equals(module?.moduleId, data.moduleDataId)) {
                data.moduleDataId?.let {
                    if (!adapter.cacheTemplateMap.containsKey(it)) {
                        adapter.cacheTemplateMap.put(it, holder.tag as NBBaseTemplate)
                    }
                }
                (holder.tag as NBBaseTemplate).renderThenReset(data)
                adapter.afterBind(data, holder)
                return
            }
        }
        var template = adapter.findOrCreateTemplate(data.moduleDataId, data.dataInfoType, holder)
        template?.renderThenReset(data)
        adapter.afterBind(data,holder)
    }
}
