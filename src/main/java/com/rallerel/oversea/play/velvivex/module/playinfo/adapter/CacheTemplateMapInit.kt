/*
 * Returns a fresh, empty string-keyed HashMap of templates each time it is invoked.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBBaseTemplate

internal object CacheTemplateMapInit :()->HashMap<String, NBBaseTemplate> {
    override fun invoke(): HashMap<String, NBBaseTemplate> {
        return HashMap<String, NBBaseTemplate>()
    }
}
