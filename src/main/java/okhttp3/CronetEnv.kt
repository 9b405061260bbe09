/*
 * Keeps one process-wide Cronet engine and the executor that Cronet request callbacks run on, and
 * passes on metrics for finished requests. init must run first; until then getEngine returns null.
 * After each request, Cronet calls CronetEnvInitListener on its own single-thread executor. The
 * listener hands the raw info to RequestMetricsReporter and then gives every registered listener a
 * RequestFinishedData built from it.
 */
package okhttp3

import android.content.Context
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.chromium.net.CronetEngine
import org.chromium.net.RequestFinishedInfo

object CronetEnv {
    private val TAG = "CronetEnv"
    private var cronetEngine: CronetEngine? = null
    /**
     * CronetInterceptor gets this through getExecutor, so request callbacks and upload reads run
     * on this one thread, apart from the metrics listener's thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Copy-on-write, so addListener may run while the metrics thread is iterating.
     */
    private val listeners = CopyOnWriteArrayList<RequestFinishedListener>()

    fun addListener(listener: RequestFinishedListener) {
        this.listeners.add(listener)
    }

    /**
     * Each duration is the later timestamp minus the earlier one, in milliseconds, and a missing
     * timestamp counts as 0; for example dnsStart 1000 and dnsEnd 1040 give dnsTime 40. The
     * response slot is requestEnd minus responseStart, and the protocol falls back to http/1.1
     * when there is no response info.
     */
    private fun buildFinishedData(requestInfo: RequestFinishedInfo): RequestFinishedData {
        val requestUrl = requestInfo.url
        val success = requestInfo.finishedReason
        val metrics = requestInfo.metrics
        val requestStart = metrics.dnsEnd?.time ?: 0L
        val requestEnd = metrics.dnsStart?.time ?: 0L
        val dnsTime = (requestStart - requestEnd).toInt()
        val connectStart = metrics.connectEnd?.time ?: 0L
        val connectEnd = metrics.connectStart?.time ?: 0L
        val connectTime = (connectStart - connectEnd).toInt()
        val sslStart = metrics.sslEnd?.time ?: 0L
        val sslEnd = metrics.sslStart?.time ?: 0L
        val sslTime = (sslStart - sslEnd).toInt()
        val sendStart = metrics.sendingEnd?.time ?: 0L
        val sendEnd = metrics.sendingStart?.time ?: 0L
        val sendTime = (sendStart - sendEnd).toInt()
        val rspStart = metrics.requestEnd?.time ?: 0L
        val rspEnd = metrics.responseStart?.time ?: 0L
        val rspTime = (rspStart - rspEnd).toInt()
        val totalTime = (metrics.totalTimeMs ?: 0L).toInt()
        val protocol = requestInfo.responseInfo?.negotiatedProtocol ?: "http/1.1"
        return RequestFinishedData(
            requestUrl,
            success,
            dnsTime,
            connectTime,
            sslTime,
            sendTime,
            rspTime,
            totalTime,
            protocol
        )
    }

    fun init(context: Context) {
        // Later calls keep the first engine and its settings.
        if (cronetEngine != null) {
            return
        }
        val builder = CronetEngine.Builder(context.applicationContext)
        builder.enableHttp2(true)
        builder.enableQuic(true)
        builder.enableBrotli(true)
        builder.enableSdch(true)
        builder.addQuicHint("quic-hint.host.example", 443, 443)
        cronetEngine = builder.build()
        cronetEngine?.let {
            // The metrics listener gets its own thread, separate from the request executor.
            val executor = Executors.newSingleThreadExecutor()
            it.addRequestFinishedListener(CronetEnvInitListener(executor))
        }
    }

    fun getEngine(): CronetEngine? {
        return cronetEngine
    }

    fun getExecutor(): ExecutorService {
        return executor
    }

    class CronetEnvInitListener(executor: ExecutorService) : RequestFinishedInfo.Listener(executor) {
        override fun onRequestFinished(requestFinishedInfo: RequestFinishedInfo) {
            Log.d(TAG, "onRequestFinished: $requestFinishedInfo")
            RequestMetricsReporter.reportMetrics(
                requestFinishedInfo
            )
            listeners.forEach {
                val finishedData = buildFinishedData(requestFinishedInfo)
                it.onRequestFinished(finishedData)
            }
        }
    }
}
