/*
 * Produces the final request URL. With packUrl, it merges the encoded params into url, clears
 * them, and applies wrapUrl; without packUrl, it returns url untouched.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

class WholeUrlProvider(
    private val packUrl: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) : () -> String {

    override fun invoke(): String {
        val packedUrl = if (packUrl) {
            UrlUtils.setParams(url, encodeParams(httpParams.params)).also {
                // The clear runs after encoding and changes the shared HttpParams, so repeated
                // calls yield a URL with no params added.
                httpParams.params.clear()
            }.wrapUrl()
        } else {
            url
        }
        return packedUrl
    }
}
