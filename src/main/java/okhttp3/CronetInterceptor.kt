package okhttp3

import android.util.Log
import com.cyvenor.task.http.HttpManager
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeoutException
import kotlin.math.min
import okio.Buffer
import org.chromium.net.CronetEngine
import org.chromium.net.UrlRequest
import org.chromium.net.apihelpers.UploadDataProviders

class CronetInterceptor : Interceptor {
    private val tag = "CronetInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {

        // A call cancelled before this point never starts a Cronet request.
        if (chain.call().isCanceled) {
            throw IOException("Canceled")
        }
        val request = chain.request()
        val supportCronet = shouldUseCronet(request)
        if (!supportCronet) {
            // Unsupported hosts, or no engine yet, go down the normal OkHttp chain.
            return chain.proceed(chain.request())
        }
        var cronetRequest: UrlRequest? = null
        try {

            val realCall = chain.call() as? RealCall
            // Stays 0 when the call is not a RealCall, and ConditionVariable.block(0) then waits
            // with no limit.
            var timeOut: Long = 0
            realCall?.let {
                timeOut = min(
                    it.client.readTimeoutMillis(),
                    min(it.client.writeTimeoutMillis(), it.client.connectTimeoutMillis())
                ).toLong()
            }
            val callback = CronetResponseCallback(chain.request(), timeOut)
            val engine = CronetEnv.getEngine()
            if (engine != null) {
                cronetRequest = buildCronetRequest(
                    chain.request(),
                    callback,
                    engine, CronetEnv.getExecutor()
                )
            }
            cronetRequest?.start()
            try {
                val response = callback.awaitResponse()
                Log.d(
                    tag, "request url: ${chain.request().url()} , \n" +
                            " isSuccessful: ${response.isSuccessful}, protocol=${response.protocol()}"
                )
                return response
            } catch (timeoutException: TimeoutException) {
                // The request is cancelled before the error is rethrown.
                cronetRequest?.cancel()
                throw timeoutException
            }
        } catch (e: Exception) {
            Log.e(tag, "got exception for ${chain.request().url()}, message=${e.message}")
            if (e is IOException) {
                throw e
            }
            // TimeoutException and other non-IO errors are wrapped, so callers only ever see
            // IOException.
            throw IOException("canceled due to ${e}", e)
        }
    }

    // Only hosts listed by HttpManager are sent through Cronet.
    private fun shouldUseCronet(r: Request): Boolean {
        // Any failure, including a null host list, falls back to OkHttp instead of failing the
        // call.
        try {
            CronetEnv.getEngine() ?: return false
            val host = r.url().host()
            val supportHosts = HttpManager.getHosts()
            return supportHosts?.contains(host) == true
        } catch (e: Exception) {
            return false
        }
    }

    fun buildCronetRequest(
        request: Request,
        callback: UrlRequest.Callback?,
        cronetEngine: CronetEngine,
        executorService: ExecutorService
    ): UrlRequest {
        val urlString = request.url().toString()
        // Response callbacks and upload reads share CronetEnv's single-thread executor.
        val builder = cronetEngine.newUrlRequestBuilder(urlString, callback, executorService)
        builder.setHttpMethod(request.method())
        for (i in 0 until request.headers().size()) {
            builder.addHeader(request.headers().name(i), request.headers().value(i))
        }
        request.body()?.apply {
            // OkHttp keeps the content type on the body, so it has to be added as a header here.
            contentType()?.also {
                builder.addHeader("Content-Type", it.toString())
            }
            // The whole body is buffered in memory before the request is built.
            val buffer = Buffer()
            writeTo(buffer)
            val array = buffer.readByteArray()
            builder.setUploadDataProvider(UploadDataProviders.create(array), executorService)
        }
        return builder.build()
    }
}
