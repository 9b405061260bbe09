/*
 * Returns the URL to request in the same two ways as ReservationUrlBuilder, either url as given or
 * url with the encoded parameters folded in.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.util7.UrlUtils
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams

class SeasonUrlBuilder(
    private val packUrl: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) : () -> String {

    // With packUrl the parameters are moved into the URL and removed from httpParams
    override fun invoke(): String {
        return if (packUrl) {
            val p = UrlUtils.setParams(url, encodeParams(httpParams.params))
            // This must follow setParams, because clearing first would leave nothing to encode
            // into the URL.
            httpParams.params.clear()
            p.wrapUrl()
        } else {
            // Without packUrl, httpParams is left as it was received.
            url
        }
    }
}
