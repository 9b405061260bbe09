/*
 * Turns Cronet's asynchronous callbacks into a blocking OkHttp Response. Cronet calls
 * onRedirectReceived for each redirect, onResponseStarted when headers arrive, onReadCompleted for
 * each body chunk, and then one of onSucceeded, onFailed or onCanceled. Those terminal callbacks
 * open the condition that awaitResponse waits on. awaitResponse then throws any stored exception
 * or returns the response with the collected body.
 */
package okhttp3

import android.os.ConditionVariable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.ProtocolException
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.util.concurrent.TimeoutException
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

class CronetResponseCallback(
    private val request: Request,
    private val timeoutMs: Long = 0,
    protocol: Protocol = Protocol.HTTP_1_1,
) : UrlRequest.Callback() {

    companion object ResponseHelper {

        /**
         * Cronet reports HTTP/3 as h3, which maps to OkHttp's QUIC. Other names go through
         * Protocol.get, and any name it rejects falls back to HTTP/1.1.
         */
        private fun parseProtocol(protocolName: String): Protocol {
            return try {
                if ("h3" == protocolName) {
                    Protocol.QUIC
                } else {
                    Protocol.get(protocolName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Protocol.HTTP_1_1
            }
        }

        /**
         * Keeps the placeholder's request and send time and overwrites the protocol, status,
         * message and headers. Headers are added one by one, so repeated names stay as separate
         * entries.
         */
        private fun buildResponse(response: Response, responseInfo: UrlResponseInfo): Response {
            val protocolName: String = responseInfo.negotiatedProtocol
            val protocol = parseProtocol(protocolName)
            val headerBuilder = Headers.Builder()
            for ((k, v) in responseInfo.allHeadersAsList) {
                headerBuilder.add(k, v)
            }
            val response = response.newBuilder()
                .receivedResponseAtMillis(System.currentTimeMillis()).protocol(protocol)
                .code(responseInfo.httpStatusCode)
                .message(responseInfo.httpStatusText)
                .headers(headerBuilder.build())
                .build()
            return response
        }
    }

    private var redirectCount = 0
    /**
     * The failure that awaitResponse throws in place of the response.
     */
    private var exception: IOException? = null
    /**
     * Opened by exactly one terminal callback (onCanceled, onFailed or onSucceeded); awaitResponse waits on it.
     */
    private val condition = ConditionVariable()
    private val responseBody = ByteArrayOutputStream()
    private val bodyChannel = Channels.newChannel(responseBody)
    /**
     * Placeholder until onResponseStarted replaces it with the real status and headers.
     */
    private var response = Response.Builder()
        .sentRequestAtMillis(System.currentTimeMillis()).request(request).protocol(protocol)
        .code(200)
        .message("init")
        .build()

    override fun onCanceled(cronetRequest: UrlRequest, info: UrlResponseInfo?) {
        if (exception == null) {
            exception = IOException("The request was canceled!")
        }
        condition.open()
    }

    override fun onFailed(cronetRequest: UrlRequest, info: UrlResponseInfo?, error: CronetException?) {
        this.exception = error
        condition.open()
    }

    override fun onReadCompleted(cronetRequest: UrlRequest, responseInfo: UrlResponseInfo, byteBuffer: ByteBuffer) {
        // flip switches the buffer from Cronet's writes to this read, and clear readies the same
        // buffer for the next chunk. A write error is stored, but reading goes on until a terminal
        // callback.
        byteBuffer.flip()
        try {
            bodyChannel.write(byteBuffer)
        } catch (e: IOException) {
            this.exception = e
        }
        byteBuffer.clear()
        cronetRequest.read(byteBuffer)
    }

    override fun onRedirectReceived(cronetRequest: UrlRequest, responseInfo: UrlResponseInfo, newLocationUrl: String) {
        // Redirects are followed while the count is at most 20, so 21 are followed and the 22nd
        // cancels the request. onCanceled keeps an exception that is already stored, so once this
        // ProtocolException is set, it is what awaitResponse throws.
        if (redirectCount > 20) {
            cronetRequest.cancel()
            exception = ProtocolException("Too many follow-up requests: $redirectCount")
            return
        }
        redirectCount++
        cronetRequest.followRedirect()
    }

    override fun onResponseStarted(cronetRequest: UrlRequest, responseInfo: UrlResponseInfo) {
        response = buildResponse(response, responseInfo)
        // Starts the body read loop with a 32 KiB direct buffer, which onReadCompleted reuses.
        cronetRequest.read(ByteBuffer.allocateDirect(32 * 1024))
    }

    override fun onSucceeded(cronetRequest: UrlRequest, responseInfo: UrlResponseInfo) {
        // A missing Content-Type header yields text/html.
        val header = response.header("Content-Type", "text/html")
        val mediaType = MediaType.parse(header ?: "text/plain; charset=\"utf-8\"")
        val responseBody = ResponseBody.create(mediaType, responseBody.toByteArray())
        val code = responseInfo.httpStatusCode
        // 204 and 205 must carry no body. A non-empty one is stored as an error, but the condition
        // still opens, so awaitResponse throws it.
        val noBody = code == 204 || code == 205
        if (noBody && responseBody.contentLength() > 0) {
            exception =
                ProtocolException("HTTP $code had non-zero Content-Length: ${responseBody.contentLength()}")
        }
        // Uses the final URL that Cronet reports, so after redirects the response points to where
        // the body came from.
        val redirectUrl =
            request.newBuilder().url(responseInfo.url).build()
        response = response.newBuilder().body(responseBody).request(redirectUrl).build()
        condition.open()
    }

    fun awaitResponse(): Response {
        // block returns false when timeoutMs passes first, and CronetInterceptor then cancels the
        // request.
        val success = condition.block(timeoutMs)
        if (!success) {
            throw TimeoutException("cronet time out exception")
        }
        exception?.let {
            throw it
        }
        return response
    }
}
