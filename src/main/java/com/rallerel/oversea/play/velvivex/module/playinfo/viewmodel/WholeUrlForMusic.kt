/*
 * Same URL assembly for the music request: with packUrl, params are encoded into the URL, then
 * wrapped; without it, the URL is returned as given.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.util7.UrlUtils
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams

class WholeUrlForMusic(private val packUrl: Boolean, private val url: String, private val httpParams: HttpParams) : Function0<String> {
    override fun invoke(): String {
        return if (packUrl) {
            val url = UrlUtils.setParams(this.url, encodeParams(httpParams.params))
            // Empties the caller's HttpParams object, so later reads of it find no params.
            httpParams.params.clear()
            url.wrapUrl()
        } else {
            url
        }
    }
}
