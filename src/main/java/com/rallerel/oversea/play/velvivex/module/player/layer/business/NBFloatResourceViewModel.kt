/*
 * Turns playback position updates into floating resources for the host. onPositionChanged takes
 * the host's release list and picks the item whose start time has just been passed. It then either
 * hands that item straight to the host or, for two business types, fetches its data first. The
 * fetch posts the video id to the item's URL and, on success, stores the response on the item
 * before passing it on. A single requesting flag covers all fetches, so only one runs at a time.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import android.text.TextUtils
import android.util.Log
import app.ads.PlayerControlHost
import app.http.trace.HttpClient
import app.log4.LogController
import app.model2.FloatResource
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.play.velvivex.module.player.layer.entity.MqttMangoCardMsgEntity
import com.rallerel.oversea.lansaza.external.constants.VodConstants
import com.cyvenor.aop.RunCatching
import com.cyvenor.task.http.HttpParams
import intent.BaseIntent
import kotlin.math.abs
import viewmodel.BaseViewModel

class NBFloatResourceViewModel(val floatCallback: PlayerControlHost?) : BaseViewModel() {
    private val httpClient = HttpClient(null)
    /**
     * Set while a card request is in flight. Requests arriving meanwhile are dropped, not queued,
     * until success or failure clears the flag.
     */
    private var requesting = false
    var videoId: String? = null

    private fun handleDelivery(resource: FloatResource) {
        val type = resource.businessId
        // Resources that have a URL but any other business id are ignored and never reach the
        // host.
        if (type == VodConstants.DeliveryType.VIP_MOMENT.state || type == VodConstants.DeliveryType.CARD.state) {
            requestFloatCard(resource)
        }
    }

    private fun requestFloatCard(resource: FloatResource) {
        if (TextUtils.isEmpty(resource.requestUrl)) return
        if (this.requesting) {
            return
        }
        this.requesting = true
        var params: HttpParams = ImgoHttpParams()
        // videoId is passed as is, even if it was never set.
        params.put("vid", this.videoId)
        params.setMethod("POST")
        this.httpClient.post(resource.requestUrl!!, params, object : ImgoHttpCallBack<MqttMangoCardMsgEntity?>() {
            override fun failed(entity: MqttMangoCardMsgEntity?, httpStatus: Int, code: Int, msg: String?, throwable: Throwable?) {
                Log.i("float", "" + msg)
                this@NBFloatResourceViewModel.requesting = false
            }

            override fun success(entity: MqttMangoCardMsgEntity?) {
                this@NBFloatResourceViewModel.requesting = false
                resource.responseData = entity
                this@NBFloatResourceViewModel.floatCallback?.onResponseFloatData(resource)
            }
        })
    }

    fun onPositionChanged(position: Int) {
        val floatCallback = this.floatCallback
        if (floatCallback != null) {
            val floatDeliveryData = floatCallback.floatDeliveryData
            if (floatDeliveryData != null) {
                val array = floatDeliveryData.fcReleases

                if (array != null) {
                    val resource: FloatResource? = this.findFloatAt(position, array)
                    if (resource == null) return
                    // Resources without a URL are delivered right away. Those with one reach the
                    // host only after their request succeeds.
                    if (!TextUtils.isEmpty(resource.requestUrl)) {
                        handleDelivery(resource)
                    } else {
                        floatCallback.onResponseFloatData(resource)
                    }
                }
            }
        }
    }

    override fun handleIntent(intent: BaseIntent) {

    }

    @RunCatching
    fun requestUrl(url: String) {
        // No callback is given, so neither the response nor any failure is seen here.
        this.httpClient.request<Any>(url, HttpParams(), null)
    }

    private fun findFloatAt(position: Int, list: List<FloatResource>): FloatResource? {
        for (i in list) {
            // startPosition is scaled by 1000 and compared with position, so a match needs
            // position within the 1000 just after the start. Example: start 30 gives 30000;
            // position 30400 gives diff -400 and matches, while 30000 or 31000 do not. The first
            // match in list order wins.
            val startMillis = (i.startPosition ?: 0L) * 1000
            val diff = startMillis - position
            LogController.logDebug("00", "NBFloatWidgetManager", ("diff:" + diff + "\nstartPosition:" + i.startPosition + "\nposition:" + position))
            if (diff < 0 && abs(diff) < 1000) {
                return i
            }
        }
        return null
    }
}
