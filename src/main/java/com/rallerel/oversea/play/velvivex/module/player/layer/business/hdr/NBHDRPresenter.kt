/*
 * Fetches HDR information for a video and hands the result to whichever OrderDialogListener is
 * bound. requestSource keeps only one request active at a time: it cancels the previous request,
 * then builds the query from the source, device details, video id and clip id. On success it
 * passes the entity's data and the source to the bound listener. bindHdrView must come before
 * results can be delivered, and after clearHdrView any result that arrives is dropped. requestUrl
 * is a separate call whose response is ignored.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr

import app.core.AppContext
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.util7.DeviceInfo
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.JsonVoidCallBack
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.play.vod.entity.HdrEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.task.http.HttpParams
import vod.hdr.OrderDialogListener

internal class NBHDRPresenter {

    /**
     * Built on first use, so no client exists until a request is made; its calls run on the shared
     * network executor.
     */
    private val service: HttpClient by lazy {
        HttpClient(
                AppContext.getContext(),
                CollectCallExecutor(
                        ThreadManager.getNetWorkExecutorService(), false),
                null)
    }
    private var hdrView:OrderDialogListener?=null
    private var request: ReservedStub? = null

    fun bindHdrView(hdrView: OrderDialogListener) {
        this.hdrView = hdrView
    }

    fun clearHdrView(){
        hdrView = null
    }

    fun requestUrl(url: String) {
        service.request(url, HttpParams(), JsonVoidCallBack())

    }

    @RunCatching
     fun requestSource(source: String?, videoId: String?, clipId: String?) {
        // The earlier call is cancelled before the new one starts, so only the latest request
        // stays active.
        request?.let{
            service.cancel(it)
        }
        val params = HttpParams()
        params.put("source", source)
        params.put("uuid", DeviceInfo.getUuid())
        params.put("mac", DeviceInfo.getMac())
        params.put("invoker", "mobile-android")
        params.put("version", DeviceInfo.getVersion())
        params.put("abroad", com.rallerel.imgo.global.PlayerSettings.getSoftLimitText())
        params.put("src", DeviceInfo.getSrc())
        params.put("video_id", videoId)
        params.put("clip_id", clipId)
        // The returned handle is kept so the next requestSource call can cancel it.
        request = service.setCacheEnabled(
                true
        )
                .request(
                        "https://dynamic.video-service.example/client/dynamic_entry", params, object : ImgoHttpCallBack<HdrEntity>() {
                    override fun failed(
                            entity: HdrEntity?,
                            errorType: Int,
                            code: Int,
                            msg: String?,
                            th: Throwable?
                    ) {
                        super.failed(entity, errorType, code, msg, th)


                    }

                    override fun success(resultData: HdrEntity) {
                        // A response without data leaves the listener unchanged.
                        if (resultData.data == null) {
                            return
                        }
                        hdrView?.setEntity(resultData.data,source)
                    }

                    override fun previewCache(resultData: HdrEntity?) {}
                }
                )
    }
}
