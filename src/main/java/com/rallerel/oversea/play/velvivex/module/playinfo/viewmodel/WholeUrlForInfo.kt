/*
 * Builds the info request URL when invoked: with packUrl set, the encoded params are merged into
 * the URL and wrapped; otherwise the URL is returned unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.util7.UrlUtils
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams

class WholeUrlForInfo(private val packUrl: Boolean, private val url: String, private val httpParams: HttpParams) : Function0<String> {
    override fun invoke(): String {
        return if (packUrl) {
            val url = UrlUtils.setParams(this.url, encodeParams(httpParams.params))
            // Clearing the shared params means they leave only through the URL; a second invoke
            // adds no params.
            httpParams.params.clear()
            url.wrapUrl()
        } else {
            url
        }
    }
}
