/*
 * Fetches a video's key-frame (seek) data in two HTTP steps and hands the downloaded bytes to the
 * player. requestKeyFrame calls the given URL with version and oaid parameters. On success it
 * reads an info text from the VideoUrlRespData response, adds did, oaid and suuid parameters to
 * it, and passes the result to getSeekFile, which downloads the body and calls
 * playerLayer.setDrmInfo. Both steps write their status into playerLayer.reportParams.keyInfo,
 * with "2." codes for the first request and "3." codes for the download. The two in-flight calls
 * are kept so that a new request or cancelRequests can cancel them, and retryCount limits download
 * retries until cancelRequests resets it.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player.keyframe

import android.content.Context
import android.text.TextUtils
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.aop.RunCatching
import com.cyvenor.task.http.HttpParams
import com.cyvenor.task.http.HttpResponseObject
import com.cyvenor.task.http.InputStreamCallBack
import app.extensions.runBlockOnMainThread
import app.extensions.runSafelyNullable
import app.log4.LogController
import app.model2.VideoUrlRespData
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.player.control2.PlayerControl
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.report.session.ReportSession
import app.util7.DeviceInfo
import app.util7.UrlUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 播放器关键帧请求管理类
 */
class KeyFrameManager(val mContext: Context, val playerLayer: PlayerControl) {
    companion object {
        const val TAG = "KeyFrameManager"
    }

    /**
     * Allows two retries of the seek-file download, so three attempts in all: failures move
     * retryCount 0→1 and 1→2 with a retry each, and the third failure finds 2 == maxRetryCount and
     * records the error.
     */
    private val maxRetryCount = 2
    /**
     * Shared by every getSeekFile call, including those for other videos, and not reset on
     * success; only cancelRequests sets it back to 0.
     */
    private var retryCount = 0
    /**
     * Handle of the first-step request, kept so the next requestKeyFrame or cancelRequests can
     * cancel it.
     */
    private var keyFrameCall: ReservedStub? = null
    /**
     * Handle of the seek-file download, replaced on each getSeekFile call, including retries.
     */
    private var keyInfoCall: ReservedStub? = null
    /**
     * Created from mContext on first use; every request and cancel in this class goes through this
     * one instance.
     */
    private val httpManager: HttpClient by lazy { HttpClient(mContext) }
    private fun log(message: String) {
        LogController.logInfo("00", TAG, message)
    }

    /**
     * 请求关键帧
     */
    fun requestKeyFrame(videoId: String?, def: String?, url: String?, autoPlay: Boolean) {
        // Only the earlier first-step request is cancelled here; a download already started by
        // getSeekFile keeps running.
        keyFrameCall?.let {
            httpManager.cancel(it)
        }
        // Read once and captured by the callbacks, so results go to the keyInfo object that was
        // current when the request started.
        var keyInfo = playerLayer.reportParams.keyInfo
        // A null or empty url marks key info as absent and sends nothing, after the previous
        // request has already been cancelled.
        if (TextUtils.isEmpty(url)) {
            keyInfo.keyInfoExist = false
            return
        }
        log("requestKeyFrameUrl,url=${url}")
        val httpParams = ImgoHttpParams().apply {
            put("version", DeviceInfo.getAppVersion())
            put("oaid", DeviceInfo.getOaid())
        }
        // Because this is false, both callbacks take their else branches and run on the thread the
        // HTTP client calls them on.
        val callbackOnMainThread = false
        val onHttpCallback = object : ImgoHttpCallBack<Any>() {
            override fun success(o: Any?) {
                if (callbackOnMainThread) {
                    runBlockOnMainThread {
                        val result: Result2<Any?> = Result2.Success(o)
                        if (result.isError) {
                            val errInfo = result.error as? ErrorInfo
                            if (keyInfo != null && errInfo != null) {
                                keyInfo.reqHttpCode = "2.${errInfo.serverCode}"
                                errInfo.throwable?.let {
                                    keyInfo.reqErrMsg = "2.${it.javaClass.simpleName}"
                                }
                            }
                            log("requestKeyFrameUrl failure videoId:$videoId,def:$def,keyInfo:$errInfo")
                        } else {
                            var urlReq = UrlUtils.setParams(
                                (result.data as VideoUrlRespData).getInfoText(), HashMap<String, String?>(2).apply {
                                    put("did", DeviceInfo.getDid())
                                    put("oaid", DeviceInfo.getOaid())
                                    put("suuid", ReportSession.getInstance().sessionUuid)
                                }
                            )
                            getSeekFile(videoId, def, urlReq, autoPlay)
                            keyInfo?.run {
                                this@run.reqHttpCode = "2.200"
                                this@run.reqErrMsg = "2.success"
                            }
                            log("requestKeyFrameUrl success videoId:$videoId,def:$def,keyInfo:$keyInfo")
                        }
                    }
                } else {
                    // A successful response is wrapped as Result2.Success, so the non-error branch
                    // below handles it.
                    val result: Result2<Any?> = Result2.Success(o)
                    if (result.isError) {
                        val errInfo = result.error as? ErrorInfo
                        if (keyInfo != null && errInfo != null) {
                            keyInfo.reqHttpCode = "2.${errInfo.serverCode}"
                            errInfo.throwable?.let {
                                keyInfo.reqErrMsg = "2.${it.javaClass.simpleName}"
                            }
                        }
                        log("requestKeyFrameUrl failure videoId:$videoId,def:$def,keyInfo:$errInfo")
                    } else {
                        // The response data must be a VideoUrlRespData; its info text becomes the
                        // download URL, with did, oaid and the report session's suuid merged in as
                        // parameters.
                        var urlReq = UrlUtils.setParams(
                            (result.data as VideoUrlRespData).getInfoText(), HashMap<String, String?>(2).apply {
                                put("did", DeviceInfo.getDid())
                                put("oaid", DeviceInfo.getOaid())
                                put("suuid", ReportSession.getInstance().sessionUuid)
                            }
                        )
                        // The download is started before the "2.200"/"2.success" status below is
                        // recorded.
                        getSeekFile(videoId, def, urlReq, autoPlay)
                        keyInfo?.run {
                            this@run.reqHttpCode = "2.200"
                            this@run.reqErrMsg = "2.success"
                        }
                        log("requestKeyFrameUrl success videoId:$videoId,def:$def,keyInfo:$keyInfo")
                    }
                }
            }

            // Builds an ErrorInfo from the callback arguments plus the inherited traceObject, so
            // the failure branch can read the codes from it.
            override fun failed(o: Any?, httpCode: Int, serverCode: Int, errorMsg: String?, throwable: Throwable?) {
                val errorInfo = ErrorInfo()
                errorInfo.traceData = traceObject
                errorInfo.throwable = throwable
                errorInfo.httpCode = httpCode
                errorInfo.serverCode = serverCode
                errorInfo.errorMsg = errorMsg
                if (callbackOnMainThread) {
                    runBlockOnMainThread {
                        val result: Result2<Any?> = Result2.Failure(o, errorInfo)
                        if (result.isError) {
                            val errInfo = result.error as? ErrorInfo
                            if (keyInfo != null && errInfo != null) {
                                keyInfo.reqHttpCode = "2.${errInfo.serverCode}"
                                errInfo.throwable?.let {
                                    keyInfo.reqErrMsg = "2.${it.javaClass.simpleName}"
                                }
                            }
                            log("requestKeyFrameUrl failure videoId:$videoId,def:$def,keyInfo:$errInfo")
                        } else {
                            var urlReq = UrlUtils.setParams(
                                (result.data as VideoUrlRespData).getInfoText(), HashMap<String, String?>(2).apply {
                                    put("did", DeviceInfo.getDid())
                                    put("oaid", DeviceInfo.getOaid())
                                    put("suuid", ReportSession.getInstance().sessionUuid)
                                }
                            )
                            getSeekFile(videoId, def, urlReq, autoPlay)
                            keyInfo?.run {
                                this@run.reqHttpCode = "2.200"
                                this@run.reqErrMsg = "2.success"
                            }
                            log("requestKeyFrameUrl success videoId:$videoId,def:$def,keyInfo:$keyInfo")
                        }
                    }
                } else {
                    // Wrapped as Result2.Failure, so the error branch below records the failure.
                    val result: Result2<Any?> = Result2.Failure(o, errorInfo)
                    if (result.isError) {
                        val errInfo = result.error as? ErrorInfo
                        // reqHttpCode takes the server code, not the HTTP status; for example,
                        // serverCode 500 gives "2.500". reqErrMsg changes only when a throwable
                        // exists, for example "2.SocketTimeoutException".
                        if (keyInfo != null && errInfo != null) {
                            keyInfo.reqHttpCode = "2.${errInfo.serverCode}"
                            errInfo.throwable?.let {
                                keyInfo.reqErrMsg = "2.${it.javaClass.simpleName}"
                            }
                        }
                        log("requestKeyFrameUrl failure videoId:$videoId,def:$def,keyInfo:$errInfo")
                    } else {
                        var urlReq = UrlUtils.setParams(
                            (result.data as VideoUrlRespData).getInfoText(), HashMap<String, String?>(2).apply {
                                put("did", DeviceInfo.getDid())
                                put("oaid", DeviceInfo.getOaid())
                                put("suuid", ReportSession.getInstance().sessionUuid)
                            }
                        )
                        getSeekFile(videoId, def, urlReq, autoPlay)
                        keyInfo?.run {
                            this@run.reqHttpCode = "2.200"
                            this@run.reqErrMsg = "2.success"
                        }
                        log("requestKeyFrameUrl success videoId:$videoId,def:$def,keyInfo:$keyInfo")
                    }
                }
            }

        }
        // The client returned by setHttpWholeResponse(true) is the one that sends the request.
        val httpClient = httpManager.setHttpWholeResponse(true)
        // Cannot be null here, because the TextUtils.isEmpty check above returned for null.
        val requestUrl = url!!
        // With appendParams false, urlNew is requestUrl unchanged and the version/oaid parameters
        // travel in httpParams. The other branch moves them into the URL and clears httpParams so
        // they are not sent twice.
        val appendParams = false
        val urlNew = runSafelyNullable {
            if (appendParams) {
                // 追加参数
                UrlUtils.setParams(requestUrl, encodeParams(httpParams.params)).apply {
                    // 这边清除参数，避免下面重复添加
                    httpParams.params.clear()
                }.wrapUrl()
            } else {
                requestUrl
            }
        }
        // Stores the new handle so that a later call can cancel this request.
        keyFrameCall = httpClient
            .request(
                urlNew ?: requestUrl,
                httpParams,
                onHttpCallback
            )
    }

    /**
     * 请求下载seek文件
     */
    @RunCatching
    private fun getSeekFile(vid: String?, def: String?, url: String?, autoPlay: Boolean) {
        // Captured by the callbacks in the same way as in requestKeyFrame.
        var keyInfo = playerLayer.reportParams.keyInfo
        // A null or empty info URL marks key info as absent and returns before cancelling the
        // previous download, so that download keeps running.
        if (TextUtils.isEmpty(url)) {
            keyInfo.keyInfoExist = false
            return
        }
        log("下载关键帧,url=$url")
        // Cancels the previous download, so a retry or a new info URL replaces it instead of
        // running alongside it.
        keyInfoCall?.let {
            httpManager.cancel(it)
        }
        val httpParams = HttpParams()
        httpParams.run {
            // 添加请求头
            putParams(HashMap<String, String>().apply {
                // The Content-Type is sent as a request header, not as a query parameter.
                put("Content-Type", "text/keyinfo")
            }, HttpParams.Type.HEADER)
        }
        keyInfoCall = httpManager.get(
            url!!,
            httpParams,
            object : InputStreamCallBack() {
                // Cached previews are ignored; only the full response in success is used.
                override fun previewCache(`in`: InputStream?) {
                }

                // Reads the whole body into memory in 1024-byte chunks; for example, 2500 bytes
                // might arrive as 1024, 1024 and 452 before read returns -1.
                override fun success(`in`: InputStream) {
                    val buffer = ByteArrayOutputStream()
                    try {
                        var tempByte = ByteArray(1024)
                        var length: Int
                        while (`in`.read(tempByte).also { length = it } != -1) {
                            buffer.write(tempByte, 0, length)
                        }
                        tempByte = buffer.toByteArray()
                        // An empty body skips setDrmInfo and leaves keyInfo unchanged here.
                        if (tempByte != null && tempByte.isNotEmpty()) {
                            // Hands the raw seek data, together with the video id, definition and
                            // autoPlay flag, to the player.
                            playerLayer.setDrmInfo(
                                tempByte, vid, def, autoPlay
                            )
                            keyInfo?.run {
                                this@run.reqHttpCode = "3.200"
                                this@run.reqErrMsg = "3.success"
                            }
                            log("下载关键帧,getSeekFile success keyInfo:$keyInfo")
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        keyInfo?.run {
                            this@run.reqHttpCode = "3.200"
                            this@run.reqErrMsg = "3.io_failed"
                        }
                        log("下载关键帧,getSeekFile io_failed keyInfo:$keyInfo")
                    } finally {
                        // Both streams are closed in every case; errors from closing are only
                        // printed.
                        try {
                            buffer.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            `in`.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun failed(
                    inputStream: InputStream?,
                    httpStatus: Int,
                    code: Int,
                    info: String?,
                    e: Throwable?
                ) {
                    // The base class handling runs before the retry decision.
                    super.failed(inputStream, httpStatus, code, info, e)
                    // While retries remain, getSeekFile is called again with the same url, and the
                    // status is left as it is.
                    if (retryCount < maxRetryCount) {
                        retryCount++
                        val newUrl = if (retryCount == 1) {
                            "${url}&svrip=${url}"
                        } else {
                            "${url},${url}"
                        }
                        // A retry repeats this seek file download with the same URL.
                        // getSeekFile cancels any pending keyInfoCall first.
                        getSeekFile(
                            vid,
                            def,
                            url,
                            autoPlay
                        )
                        log("下载关键帧,getSeekFile mKeyInfoRetryCount < mMaxRetryCount")
                        log("下载关键帧fail,httpStatus:${httpStatus},code:${code},info:${info},e:${e}")
                    } else if (retryCount == maxRetryCount) {
                        keyInfo?.run {
                            this.reqHttpCode = "3.${code}"
                            if (e != null) {
                                this.reqErrMsg = "3.${e.javaClass.simpleName}"
                            }
                        }
                        log("下载关键帧,getSeekFile mKeyInfoRetryCount == mMaxRetryCount keyInfo:${keyInfo?.reqErrMsg}")
                    }
                }

                // Marks key info as present and records the vid, url and def of this download.
                // When e is non-null, reqErrMsg is set to its localized message, which replaces
                // any text written by success or failed if they ran earlier.
                override fun onPostExecute(httpResponseObject: HttpResponseObject?, extra: Any?, e: Throwable?) {
                    super.onPostExecute(httpResponseObject, extra, e)
                    keyInfo?.run {
                        this.keyInfoExist = true
                        this.keyinfoVid = vid
                        this.keyinfoUrl = url
                        this.keyinfoDef = def
                    }
                    if (e != null) {
                        keyInfo!!.reqErrMsg = e.localizedMessage
                    }
                }
            })
    }

    /**
     * 取消所有请求
     */
    fun cancelRequests() {
        // Cancels both steps and resets retryCount, so the next download gets its full retry
        // budget again; the stored handles are not cleared.
        keyFrameCall?.let {
            httpManager.cancel(it)
        }
        keyInfoCall?.let {
            httpManager.cancel(it)
        }
        retryCount = 0
    }
}
