package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.normalizeUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

/**
 * Folds httpParams into the url when packUrl is set. Otherwise the url is returned unchanged.
 */
class WholeUrlProvider(
    private val packUrl: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) : Function0<String> {
    override fun invoke(): String {
        return if (packUrl) {
            UrlUtils.setParams(
                url,
                httpParams.params.encodeParams()
            ).also {
                // Params are cleared after encoding so they are not sent again. A second call
                // appends nothing.
                httpParams.params.clear()
            }.normalizeUrl()
        } else url
    }

}
