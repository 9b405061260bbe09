/*
 * Works like ParamSignedUrlSupplier: when sign is false it returns url unchanged, and otherwise it
 * encodes httpParams.params into the URL and wraps it.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

/**
 * 根据请求参数设置请求的URL。
 */
internal class SignedUrlSupplier(
    private val sign: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) : () -> String {

    override fun invoke(): String {
        return when {
            sign -> {
                val newUrl = UrlUtils.setParams(url, encodeParams(httpParams.params))
                // The params are cleared after encoding, so the first call uses them up and the
                // caller's HttpParams ends empty.
                httpParams.params.clear()
                newUrl.wrapUrl()
            }
            else -> url
        }
    }
}
