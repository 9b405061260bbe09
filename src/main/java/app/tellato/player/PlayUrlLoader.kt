/*
 * Requests a play URL over HTTP and reports the outcome through two lambdas, each given the
 * request's duration in milliseconds. requestPlayUrl builds the query parameters, wraps the
 * lambdas in PlayUrlCallback and starts the request, returning the ReservedStub it gets from
 * HttpClient.
 */
package app.tellato.player

import android.text.TextUtils
import app.functional.Function5
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.util7.DeviceInfo
import com.rallerel.imgo.net.ImgoHttpParams
import com.mirevio.tellato.player.bean.UrlRespData

object PlayUrlLoader {

    /**
     * Adapts the two lambdas to RequestTimingCallBack; durationMs comes from that base class, and
     * on failure the lambda receives retryCount, then errorCode, then message and throwable.
     */
    private class PlayUrlCallback(
        private val onSuccess: (UrlRespData, Long) -> Unit,
        private val onFailed: Function5<Int, Int, String?, Throwable?, Long, Unit>
    ) : RequestTimingCallBack<UrlRespData>() {

        override fun success(resultData: UrlRespData) {
            onSuccess(resultData, durationMs)
        }

        override fun failed(
            data: UrlRespData?,
            retryCount: Int,
            errorCode: Int,
            errorMsg: String?,
            throwable: Throwable?
        ) {
            onFailed(retryCount, errorCode, errorMsg, throwable, durationMs)
        }
    }

    fun requestPlayUrl(
        starter: HttpClient,
        videoId: String,
        url: String,
        serverIp: String?,
        onSuccess: (UrlRespData, Long) -> Unit,
        onFailed: Function5<Int, Int, String?, Throwable?, Long, Unit>
    ): ReservedStub {
        val params = ImgoHttpParams()
        params.put("version", DeviceInfo.getAppVersion())
        params.put("oaid", DeviceInfo.getOaid())
        params.put("sh", "1")
        params.put("fmd5", "1")
        // svrip is sent only when a non-empty server IP is supplied.
        if (!TextUtils.isEmpty(serverIp)) {
            params.put("svrip", serverIp)
        }
        val callback = PlayUrlCallback(onSuccess, onFailed)
        // Connect and read timeouts are both 3000 ms, and the URL passes through
        // UrlProcessor.resolveUrl first.
        return starter.setFlag(true)
            .setConnectTimeout(3000)
            .setReadTimeout(3000)
            .request(UrlProcessor.resolveUrl(url), params, callback)
    }
}
