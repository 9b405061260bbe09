/*
 * Yields the URL for a request. If useSignedUrl is true, the encoded params are appended to url
 * via UrlUtils.setParams and then wrapped; otherwise url comes back as is.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

internal class SignedUrlProviderFallback(
    private val useSignedUrl: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) : () -> String {
    override fun invoke(): String {
        return if (useSignedUrl) {
            // 参数并入url后清空
            val signedUrl = UrlUtils.setParams(url, encodeParams(httpParams.params))
            // The shared HttpParams is left empty after this call, so a repeated invoke produces
            // url with no merged params.
            httpParams.params.clear()
            signedUrl.wrapUrl()
        } else {
            "$url"
        }
    }
}
