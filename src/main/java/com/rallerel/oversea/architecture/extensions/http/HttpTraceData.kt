/*
 * Holds timing values and URLs recorded for one HTTP request and its response.
 */
package com.rallerel.oversea.architecture.extensions.http

data class HttpTraceData(
        var startTime: Long,
        var requestTime: Long,
        var finalUrl: String,
        val response: String,
        val requestUrl: String
)
