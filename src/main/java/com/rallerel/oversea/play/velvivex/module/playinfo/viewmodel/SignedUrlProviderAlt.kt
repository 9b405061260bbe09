/*
 * Produces the request URL. With useSignedUrl, it merges the encoded HttpParams into url and
 * returns the wrapUrl form; without it, it returns url unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

internal class SignedUrlProviderAlt(
    private val useSignedUrl: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) :
    Function0<String> {
    override fun invoke(): String {
        if (useSignedUrl) {
            // 参数并入url后清空
            val signedUrl = UrlUtils.setParams(url, encodeParams(httpParams.params))
            // This empties the caller's HttpParams as a side effect, so a repeated invoke encodes
            // an empty parameter set into url.
            httpParams.params.clear()
            return signedUrl.wrapUrl()
        } else {
            return "$url"
        }
    }
}
