/*
 * Builds the request URL when invoked. With sign off, the URL comes back untouched. With sign on,
 * the encoded parameters are put into the URL, which is then passed through wrapUrl.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

/**
 * 根据请求参数设置请求的URL。
 */
internal class ParamSignedUrlSupplier (
    private val sign: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) : () -> String {
    override fun invoke(): String {
        return when {
            sign -> {
                val newUrl = UrlUtils.setParams(url, encodeParams(httpParams.params))
                // Empties the caller's HttpParams, so a second invoke() has no parameters left to
                // add.
                httpParams.params.clear()
                newUrl.wrapUrl()
            }
            else -> url
        }
    }
}
