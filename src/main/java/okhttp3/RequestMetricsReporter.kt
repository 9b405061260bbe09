/*
 * Flattens one finished Cronet request into a map of named values. These are absolute timestamps
 * in epoch milliseconds (0 for any event that was not recorded), the received byte count, the
 * total time, and the response status, protocol and cache flag.
 */
package okhttp3

import org.chromium.net.RequestFinishedInfo

object RequestMetricsReporter {
    fun reportMetrics(requestFinishedInfo: RequestFinishedInfo) {
        val metrics = requestFinishedInfo.metrics
        // Finished reason 0 means the request succeeded.
        val isSuccess = requestFinishedInfo.finishedReason == 0
        val callBeginTime = (metrics.requestStart?.time ?: 0L)
        val dnsBeginTime = (metrics.dnsStart?.time ?: 0L)
        val dnsEndTime = (metrics.dnsEnd?.time ?: 0L)
        val connectBeginTime = (metrics.connectStart?.time ?: 0L)
        val connectEndTime = (metrics.connectEnd?.time ?: 0L)
        val secureBeginTime = (metrics.sslStart?.time ?: 0L)
        val secureEndTime = (metrics.sslEnd?.time ?: 0L)
        val requestBeginTime = (metrics.sendingStart?.time ?: 0L)
        val requestEndTime = (metrics.sendingEnd?.time ?: 0L)
        val rspBeginTime = (metrics.responseStart?.time ?: 0L)
        // Both response_end and call_end take requestEnd.
        val rspEndTime = (metrics.requestEnd?.time ?: 0L)
        val callEndTime = (metrics.requestEnd?.time ?: 0L)
        // Byte count and total time default to 0 when Cronet gives none, and both are stored as
        // Long.
        val spdySsl = (metrics.receivedByteCount ?: 0).toLong()
        val interval = (metrics.totalTimeMs ?: 0).toLong()

        val params = mutableMapOf<String, Any>()
        params["url"] = requestFinishedInfo.url.toString()
        params["call_begin"] = callBeginTime
        params["dns_begin"] = dnsBeginTime
        params["dns_end"] = dnsEndTime
        params["connect_begin"] = connectBeginTime
        params["secure_connect_begin"] = secureBeginTime
        params["secure_connect_end"] = secureEndTime
        params["connect_end"] = connectEndTime
        params["request_begin"] = requestBeginTime
        params["request_end"] = requestEndTime
        params["response_begin"] = rspBeginTime
        params["response_end"] = rspEndTime
        params["response_body_size"] = spdySsl
        params["call_end"] = callEndTime
        params["task_interval"] = interval
        params["quic_jetsam"] = false

        // Without response info, the status, protocol and cache keys are left out.
        requestFinishedInfo.responseInfo?.let {
            params["result"] = it.httpStatusCode
            params["protocol"] = it.negotiatedProtocol
            params["is_cache"] = if (it.wasCached()) 1 else 0
        }
        // Any non-success reason replaces the status with -1 and adds the exception message, which
        // is blank when there is no exception.
        if (!isSuccess) {
            params["result"] = -1
            params["error_desc"] = requestFinishedInfo.exception?.message.orEmpty()
        }
    }
}
