/*
 * Holds playback state for a live room. applySourceEntity publishes the source entity and its
 * activity and camera ids under ErlangPlayKeys, and starts a monotonic clock. The timing checks
 * compare whole elapsed seconds on that clock against a duration. Source requests go to a
 * LiveSourceHandle that is built lazily from an equally lazy CdnReporter. clearSourceData resets
 * the published entries and the clock before another source is applied. The optional listener
 * receives the camera id whenever an entity with an activity id arrives.
 */
package com.rallerel.oversea.live.erlang.viewmodel

import android.os.SystemClock
import android.text.TextUtils
import app.http.trace.HttpClient
import app.util7.ParseUtils
import cdn.report.CdnReporter
import com.rallerel.oversea.live.erlang.layer.ErlangLivePlayView
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.LiveSourceHandle
import com.rallerel.oversea.live.erlang.request.data.LiveRequestData
import com.cyvenor.aop.RunCatching
import com.rallerel.oversea.live.erlang.request.LiveRequestMarker
import intent.BaseIntent

class ErlangLivePlayViewModel : ErlangBaseViewModel() {
    object ErlangPlayKeys {
        const val sourceDataKey = "SOURCE_DATA"
        const val sourcePlayDataKey = "SOURCE_PLAY_DATA"
        const val controlShowKey = "ERLANG_CONTROL_SHOW"
        const val playStatusKey = "ERLANG_PLAY_STATUS"
        const val playCameraIdKey = "ERLANG_PLAY_CAMERAID"
        const val playActivityIdKey = "ERLANG_PLAY_ACTIVITYID"
        const val playIsMainKey = "ERLANG_PLAY_IS_MAIN"
        const val stateIsLockKey = "ERLANG_STATE_IS_LOCK"
        const val isPreviewKey = "ERLANG_IS_PREVIEW"
        const val showFreeKey = "ERLANG_SHOW_FREE"
        const val showVipKey = "ERLANG_SHOW_VIP"
        const val showErrorKey = "ERLANG_SHOW_ERROR"
        const val showLoadingKey = "ERLANG_SHOW_LOADING"
        const val dlnaStartKey = "ERLANG_DLNA_START"
        const val payIconKey = "ERLANG_PAY_ICON"
        const val playIsInAdKey = "ERLANG_PLAY_IS_IN_AD"
        const val playIsChangeDefKey = "ERLANG_PLAY_IS_CHANGE_DEF"
    }

    private var starter: HttpClient? = null
    private var listener:  ErlangLivePlayView.OnSourceGetListener? = null

    val tag = "ErlangLivePlayViewModel"

    private val _store: Lazy<CdnReporter> = lazy{
        createStore()
    }

    /**
     * The handle is built from getStore(), so the first getSourceHandle call also creates the
     * store. Each lazy is created at most once per view model.
     */
    private val _sourceHandle: Lazy<LiveSourceHandle> = lazy {
        createSourceHandle(this@ErlangLivePlayViewModel)
    }

    fun getStore(): CdnReporter = _store.value

    fun getListener(): ErlangLivePlayView.OnSourceGetListener? = listener

    fun getSourceHandle(): LiveSourceHandle = _sourceHandle.value


    fun requestSource(sourceData: ErlangLiveSourceEntity?){
        getSourceHandle().handleLiveSource(sourceData)
    }

    /**
     * A null entity is ignored. The values are published and the listener notified only when
     * activityId is non-null. The clock and duration are still reset for any non-null entity.
     */
    fun applySourceEntity(sourceData: ErlangLiveSourceEntity?){
        sourceData?.let {
            val activityId = it.activityId
            if (activityId != null) {
                setValue2(ErlangPlayKeys.sourceDataKey,it)
                setValue2(ErlangPlayKeys.playActivityIdKey, activityId)
                setValue2(ErlangPlayKeys.playCameraIdKey, it.cameraId)
                listener?.onSourceGet(cameraId = it.cameraId)
            }
            startTime = SystemClock.elapsedRealtime()
            // An empty endTime leaves the duration null, so isLiveEnd never turns true. Otherwise
            // the duration is endTimeStamp minus servertime, each parsed with 0 as fallback. For
            // example, 5000 and 3200 give 1800, which isLiveEnd compares as seconds.
            liveDuration = if (TextUtils.isEmpty(it.endTime)) {
                null
            } else ParseUtils.parseLongOrDefault(it.endTimeStamp, 0) - ParseUtils.parseLongOrDefault(it.servertime, 0)
        }
    }

    /**
     * Passes each marker from requestLiveSource to outResp unchanged; its timing depends on
     * LiveSourceHandle.
     */
    fun requestLive(info: LiveRequestData, outResp: (LiveRequestMarker)->Unit){
        getSourceHandle().requestLiveSource(info) {
            outResp(it)
        }
    }



    //清空上次的播放数据
    fun clearSourceData(){
        // Publishing null clears the previous source, but the camera and activity ids are left as
        // they were.
        setValue2(ErlangPlayKeys.sourceDataKey,null)
        setValue2(ErlangPlayKeys.sourcePlayDataKey,null)
        setValue2(ErlangPlayKeys.isPreviewKey,null)
        setValue2(ErlangPlayKeys.showFreeKey,null)
        startTime = null
        liveDuration = null
    }

    /**
     * Read from SystemClock.elapsedRealtime, so it ignores wall-clock changes. When it is null,
     * getTimeDiff returns 0 and both expiry checks return false.
     */
    var startTime: Long? = null
    var liveDuration: Long? = null


    fun setListener(listener: ErlangLivePlayView.OnSourceGetListener?){
        this.listener = listener
    }

    fun setStarter(starter: HttpClient) {
        this.starter = starter
    }

    /**
     * Returns whole seconds since the last applySourceEntity, truncated by integer division, so
     * 2999 ms gives 2.
     */
    @RunCatching
    fun getTimeDiff(): Long{
        val outTime = startTime
        if (outTime != null) {
            val timeDiff = SystemClock.elapsedRealtime() - outTime
            return timeDiff / 1000
        }
        return 0
    }

    //判断直播是否结束
    @RunCatching
    fun isLiveEnd(): Boolean {
        // The check is inclusive: with a duration of 1800, it turns true once 1800 whole seconds
        // have passed.
        val outTime = startTime
        if (outTime != null) {
            val timeDiff = SystemClock.elapsedRealtime() - outTime
            val noSegSec = liveDuration
            if (noSegSec != null) {
                if (timeDiff / 1000 >= noSegSec)
                    return true
            }

        }
        return false
    }


    //流链接是否过期
    @RunCatching
    fun isStreamOutTime(noSeg: Long?): Boolean {
        // Runs the same elapsed-seconds test as isLiveEnd, but against the caller's limit. A null
        // limit never counts as expired.
        val outTime = startTime
        if (noSeg != null && outTime != null) {
            val timeDiff = SystemClock.elapsedRealtime() - outTime
            if (timeDiff / 1000 >= noSeg) return true
        }
        return false
    }

    override fun handleIntent(intent: BaseIntent) {

    }

    companion object {
        private fun createStore(): CdnReporter = CdnReporter()

        /**
         * Takes the model rather than a store, so the store stays unbuilt until the handle is
         * first needed.
         */
        private fun createSourceHandle(model: ErlangLivePlayViewModel): LiveSourceHandle = LiveSourceHandle(
            model.getStore())
    }

}
