/*
 * Builds the request URL. When packUrl is set, the encoded params are merged into url, the params
 * are cleared, and the result goes through wrapUrl; otherwise url is returned unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

class RecommendWholeUrlProvider(
    private val packUrl: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) : () -> String {

    override fun invoke(): String {
        val packedUrl = if (packUrl) {
            UrlUtils.setParams(url, encodeParams(httpParams.params)).also {
                // Clearing empties the caller's HttpParams after encoding, so a second invoke
                // would add no params to the URL.
                httpParams.params.clear()
            }.wrapUrl()
        } else {
            url
        }
        return packedUrl
    }
}
