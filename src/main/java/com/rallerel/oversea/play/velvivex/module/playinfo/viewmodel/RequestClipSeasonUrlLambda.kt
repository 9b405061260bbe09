package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

// Builds the request URL; when packUrl is set the params are moved into the URL and cleared from the request.
internal class RequestClipSeasonUrlLambda(
    private val packUrl: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) : () -> String {

    override fun invoke(): String {
        return if (packUrl) {
            // Encoding reads the params before apply clears them; clearing first would append an
            // empty query.
            UrlUtils.setParams(url, encodeParams(httpParams.params))
                .apply { httpParams.params.clear() }
                .wrapUrl()
        } else {
            // Without packUrl both the URL and the params are returned untouched.
            url
        }
    }
}
