/*
 * Requests a live stream source and turns the response into exactly one result object for the
 * caller. requestLiveSource stores the caller's callback and posts through a lazily created
 * LiveUrlRequestService. That service's response comes back into handleLiveSource, which runs
 * dispatchResult with the stored callback. dispatchResult checks in a fixed order: network, not
 * yet started, ended, playable, VIP-only, then other errors. Only the first match is delivered.
 * Source choice prefers a definition of "1" that has a URL. Only one callback is held, so each
 * request replaces the previous receiver. A response arriving before any request is dropped.
 */
package com.rallerel.oversea.live.erlang.request

import android.text.TextUtils

import app.util7.NetworkUtils
import app.util7.ParseUtils
import cdn.report.CdnReporter
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.live.erlang.bean.ErlangDefinitionListEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.data.LiveErrorInfoData
import com.rallerel.oversea.live.erlang.request.data.LiveRequestData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceEndData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceErrorData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceOrderData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceResultData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceVipErrData
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

import live.request.DefinitionListRequest
import com.rallerel.oversea.live.erlang.request.LiveRequestMarker
import live.request.LiveUrlRequestService

/**
 * 直播源处理分析类
 */
class LiveSourceHandle(private val reporter: CdnReporter) {
    companion object{
        private const val TAG = "[LiveSourceHandle]"
    }
    /**
     * The request object is built on first access, and its response handler points back at
     * handleLiveSource.
     */
    private val liveSourceRequest = lazy {
        newLiveSourceRequest()
    }
    private val definitionListRequest = lazy {
        newDefinitionListRequest()
    }
    private var callback: ((LiveRequestMarker) -> Unit)? = null

    private fun newLiveSourceRequest(): LiveUrlRequestService {
        return LiveUrlRequestService(reporter) { response ->
            this.handleLiveSource(response)
        }
    }

    private fun newDefinitionListRequest(): DefinitionListRequest =
        DefinitionListRequest { response ->
            handleDefinitionList(response)
        }

    fun dispatchResult(data: ErlangLiveSourceEntity?, dataPayload: (LiveRequestMarker) -> Unit) {
        if (data != null) {
            // A disconnected network wins over every other outcome, even when the response holds a
            // playable source.
            if (!NetworkUtils.isNetworkConnected()) {
                dataPayload.invoke(LiveSourceErrorData(data, LiveErrorInfoData(LiveErrorInfoData.Error.NET_ERR)))
                return
            }
            // 预约时间判断及提示
            if (ImgoHttpParams.VALUE_PRE == 0 && !isServerTimeAfterStream(data.servertime, data.streamBeginTimeStamp)) {
                dataPayload.invoke(LiveSourceOrderData(data))
                return
            }

            // 结束判断
            if (!TextUtils.isEmpty(data.endTime) && !TextUtils.isEmpty(data.endTimeStamp)) {
                // Unparseable or missing times become 0. So with no servertime, an end stamp of 0
                // or more never counts as ended.
                val end_time_long = ParseUtils.parseLongOrDefault(data.endTimeStamp, 0L)
                val serverTime = if (TextUtils.isEmpty(data.servertime)) 0L else ParseUtils.parseLongOrDefault(data.servertime, 0L)
                if (end_time_long < serverTime) {
                    dataPayload.invoke(LiveSourceEndData(data))
                    return
                }
            }

            // Success needs code 0 and a valid source, and the entity is passed along with the
            // chosen definition-"1" source.
            if (data.code == 0 && isVaildLiveSource(data)) {
                val newItemBean = getAdapterLiveSource(data,"1")
                dataPayload.invoke(LiveSourceResultData(data,newItemBean))
                return
            }

            //2040352 为VIP专享
            if (data.code == 2040352) {
                // 有试看
                if (data.preview_range > 0 && data.preview == 1) {
                    // With preview on but no valid source, nothing is dispatched for this
                    // response.
                    if (isVaildLiveSource(data)) {
                        val newItemBean = getAdapterLiveSource(data,"1")
                        dataPayload.invoke(LiveSourceVipErrData(data,LiveSourceVipErrData.VipTip.VIP_TRYLOOK,newItemBean))
                    }
                }else{
                    // 没试看
                    dataPayload.invoke(LiveSourceVipErrData(data,LiveSourceVipErrData.VipTip.VIP_PAY))
                }
                return
            }

            // 其它有msg的直接展示提示消息
            val informErrData = LiveErrorInfoData()
            when(data.code){
                // Only these codes pass the server's msg through for display. Every other code
                // becomes a default error, and the code is copied in both cases.
                2040202,2040331,2040332,2040353 ->{
                    informErrData.type = LiveErrorInfoData.Error.TIP_ERR
                    informErrData.msg = data.msg
                }
                else ->{
                    informErrData.type = LiveErrorInfoData.Error.DEF_ERR
                }
            }
            informErrData.code = data.code
            dataPayload.invoke(LiveSourceErrorData(data,informErrData))
            return
        }else{
            // A null response still reaches the caller, as an error with no error info.
            dataPayload.invoke(LiveSourceErrorData(data,null))
            return
        }
    }

    /**
     * getDefinitionListRequest builds the definition-list request on first call.
     */
    fun getDefinitionListRequest() = definitionListRequest.value
    fun getLiveSourceRequest() = liveSourceRequest.value

    fun handleDefinitionList(data: ErlangDefinitionListEntity?) {
    }

    /**
     * 获得需要的清晰度源
     * @param liveSourceResource source
     * @param definition 需要的清晰度
     * @return 匹配的清晰度源
     */
    @WithTryCatchRuntime
    fun getAdapterLiveSource(liveSourceResource: ErlangLiveSourceEntity?, definition:String?): ErlangLiveItemSourceEntity? {
        var source: ErlangLiveItemSourceEntity? = null
        if(liveSourceResource == null){
            return null
        }
        if(liveSourceResource.sources == null || liveSourceResource.sources.isEmpty()) {
            return null
        }
        // Each source with a URL replaces the current pick, so without a match the last
        // URL-bearing source wins. A matching definition with a URL stops the loop. Example:
        // definitions 2, 1, 3 all with URLs and definition "1" pick the second; definition "4"
        // picks the third.
        for (definitionSource in liveSourceResource.sources) {
            if(!TextUtils.isEmpty(definitionSource.url)){
                source = definitionSource
            }
            if (TextUtils.equals(definitionSource.definition, definition) && !TextUtils.isEmpty(definitionSource.url)) {
                source = definitionSource
                break
            }
        }
        // 如果没有带url的源，设置为第一个源
        if (source == null){
            // When no source has a URL, the first source is returned, so callers must still check
            // its URL.
            source = liveSourceResource.sources[0]
        }
        return source
    }

    /**
     * 获得有效直播源，无论获得多少源，只要url
     */
    @WithTryCatchRuntime
    fun isVaildLiveSource(liveSourceResource: ErlangLiveSourceEntity?): Boolean {
        if(liveSourceResource == null){
            return false
        }
        // An entity needs either an activityId or a cameraId before its sources are considered.
        if(TextUtils.isEmpty(liveSourceResource.activityId) && TextUtils.isEmpty(liveSourceResource.cameraId)){
            return false
        }
        val source = getAdapterLiveSource(liveSourceResource,"1")
        // The URL check is needed because getAdapterLiveSource can return a first source without
        // one.
        return source != null && !TextUtils.isEmpty(source.url)
    }

    fun getReporter() = reporter

    fun handleLiveSource(data: ErlangLiveSourceEntity?) {
        callback?.let { dispatchResult(data,it) }
    }

    fun isServerTimeAfterStream(serverTime: String?, streamBeginTime: String?): Boolean {
        // Here serviceTime holds the stream begin time and reportTime the server time. Empty or
        // unparseable values become 0, and equal times count as already started.
        val serviceTime = if (TextUtils.isEmpty(streamBeginTime)) 0L else ParseUtils.parseLongOrDefault(streamBeginTime, 0L);
        val reportTime = if (TextUtils.isEmpty(serverTime)) 0L else ParseUtils.parseLongOrDefault(serverTime, 0L);
        return reportTime >= serviceTime
    }

    fun notifyLiveSource(it: ErlangLiveSourceEntity?) {
        // Sends an entity through the same dispatch as a network response, using the last stored
        // callback.
        handleLiveSource(it)
    }

    fun requestLiveSource(info: LiveRequestData, outResp: (LiveRequestMarker) -> Unit) {
        // The callback is stored before posting so the response finds it when it arrives through
        // handleLiveSource.
        callback = outResp
        getLiveSourceRequest().postRequest(info)
    }
}
