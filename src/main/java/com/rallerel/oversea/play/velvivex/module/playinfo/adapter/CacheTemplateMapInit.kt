package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import com.rallerel.oversea.play.velvivex.module.playinfo.render.INBBaseTemplate

/**
 * Each call returns a new empty map, so no two callers share it.
 */
internal object CacheTemplateMapInit :()->HashMap<String, INBBaseTemplate> {
    override fun invoke(): HashMap<String, INBBaseTemplate> {
        return HashMap<String, INBBaseTemplate>()
    }
}
