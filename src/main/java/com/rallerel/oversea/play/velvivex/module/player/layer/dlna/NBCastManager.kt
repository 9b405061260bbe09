/*
 * Starts a cast of the current video from its shadow sources, either to the DLNA renderer or
 * through googleCastManager. Both schedule methods pick a TsItem with getTsItem and request its
 * url with taskStarter. The callback reads the playable address from the returned
 * DLNARendererSource and passes it to the matching player. Failures set DLNA state 400, report the
 * failure and notify listener. setTaskStarter must run before either schedule method, or neither
 * sends a request.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.dlna

import android.content.Context
import android.text.TextUtils
import app.dlna2.TimeUtil
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.lansaza.R
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager
import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource
import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper
import com.cyvenor.aop.RunCatching
import com.cyvenor.task.http.HttpParams
import app.dlna.log.DlnaLogger
import app.http.trace.HttpClient
import app.log4.LogController
import app.model2.ShadowSources
import app.model2.TsItem
import app.player.state.DlnaInputData

class NBCastManager(context: Context, type: Int, provider: DlnaPanel.DlnaPanelFactory) :
    CastManager(context, type, provider) {

    /**
     * Stays null until setTaskStarter runs; while it is null, schedulePlay and scheduleGcPlay
     * return without a request or an error.
     */
    private var taskStarter: HttpClient? = null
    fun setTaskStarter(taskStarter: HttpClient) {
        this.taskStarter = taskStarter
    }

    /**
     * Returns the item whose definition matches [definition], otherwise the item with the highest definition.
     */
    @RunCatching
    private fun getTsItem(definition: Int?, shadow: ShadowSources?): TsItem? {
        // Starting at -1 lets an item with definition 0, or a null item counted as 0, still be
        // picked when it is the only one. A null or empty ts list returns null.
        var value = -1
        var result: TsItem? = null
        shadow?.ts?.forEach { item ->
            if (definition != null && definition == item?.definition) {
                return item
            }
            val itemKey: Int = item?.definition ?: 0
            // A strict comparison keeps the first of equal highest definitions. For definitions
            // [1, 3, 2]: asking for 2 returns the third item once it is reached, and asking for
            // null returns the second item (3).
            if (itemKey > value) {
                value = itemKey
                result = item
            }
        }
        return result
    }


    @RunCatching
    fun playOrPause() {
        // An active DLNA session takes priority; googleCastManager is toggled only when no DLNA
        // cast is running and it reports isActive.
        if (DLNAManager.getInstance().isDLNAing) {
            // 201 is the paused state
            if (DLNAManager.getInstance().state == 201) {
                castResume()
            } else {
                castPause()
            }
        } else {
            googleCastManager?.let {
                if (it.isActive) {
                    if (it.isPaused) {
                        castResume()
                    } else {
                        castPause()
                    }
                }
            }
        }
    }

    @RunCatching
    fun scheduleGcPlay(dlnaInputData: DlnaInputData) {
        // Cleared before both branches, so the flag is reset even when no new request is sent.
        googleCastManager.completed = false
        // When the manager is already busy, the panel is shown again instead of sending a second
        // request.
        if (googleCastManager.isBusy) {
            DlnaLogger.logDlna("scheduleGcplay already connected")
            googleCastPanel.setStateDescription(context.getString(R.string.dlna_renderer))
            googleCastPanel.show()
        } else {
            // Always null, so getTsItem returns the highest definition available.
            val definition: Int? = null
            // Nothing happens if no item or url is found, or if taskStarter is null.
            getTsItem(definition, dlnaInputData.shadowSources)?.url?.let { ts ->
                taskStarter?.setHttpWholeResponse(true)?.get(ts, HttpParams(),
                    object : ImgoHttpCallBack<DLNARendererSource>() {
                        override fun previewCache(resultData: DLNARendererSource?) {}
                        override fun failed(
                            resultData: DLNARendererSource?, errNo: Int, httpCode: Int, msg: String?, th: Throwable?
                        ) {
                            super.failed(resultData, errNo, httpCode, msg, th)
                            DlnaLogger.logDlna("scheduleGcplay error")
                            // A failed request ends the googleCastManager session; no DLNA state
                            // is changed on this path.
                            googleCastManager.disconnect()
                        }

                        override fun success(resultData: DLNARendererSource) {
                            if (TimeUtil.isNull(resultData)) {
                                return
                            }
                            val realUrl: String? = resultData.getInfo()
                            if (TextUtils.isEmpty(realUrl)) {
                                return
                            }
                            DlnaLogger.logDlna("scheduleGcplay request success")
                            // Playback starts at the current getPosition() with the known
                            // duration; a null source or empty address returns earlier without
                            // playing or disconnecting.
                            googleCastManager.play(realUrl, getPosition(), duration)
                        }
                    })
            }
        }
    }

    @RunCatching
    fun schedulePlay(dlnaInputData: DlnaInputData) {
        // Uses the requested definition when present; otherwise falls back to the highest one.
        val tsItem: TsItem? = getTsItem(dlnaInputData.definition, dlnaInputData.shadowSources)
        // State 400 is set only when no item is found while shadow is non-null; if both are null,
        // the method does nothing.
        if (tsItem == null && dlnaInputData.shadow != null) {
            DlnaLogger.logDlna("schedulePlay error because shadow is null")
            DLNAManager.getInstance().setCurrentDLANState(400)
        } else {
            tsItem?.url?.let { ts ->
                if (taskStarter != null) {
                    val tracer: HttpClient? = taskStarter!!.setHttpWholeResponse(true)
                    val params = HttpParams()
                    // The callback keeps ts for failure messages and this manager so it can reach
                    // listener.
                    tracer?.get(ts, params, SchedulePlayCallback(ts, this))
                }
            }
        }
    }

    /**
     * Handles the address lookup started by schedulePlay. Success sends the wrapped address to
     * DLNAManager.playVideo. A failed request, a null source or an empty address sets state 400,
     * reports the url and passes the same message to manager.listener.
     */
    class SchedulePlayCallback(private val url: String, private val manager: NBCastManager) :
        ImgoHttpCallBack<DLNARendererSource?>() {
        override fun failed(
            dlnaRendererSource: DLNARendererSource?, errNo: Int, httpCode: Int, msg: String?, th: Throwable?
        ) {
            super.failed(dlnaRendererSource, errNo, httpCode, msg, th)
            DLNAManager.getInstance().setCurrentDLANState(400)
            DLNAReporter.getInstance().reportPlayFail("invalid real url: $url")
            DlnaLogger.logDlna("schedulePlay request error")
            if (manager.listener != null) {
                manager.listener!!.onResult("invalid real url: $url")
            }
        }

        override fun success(dlnaRendererSource: DLNARendererSource?) {
            if (!TimeUtil.isNull(dlnaRendererSource)) {
                val realUrl: String? = dlnaRendererSource?.getInfo()
                if (!TextUtils.isEmpty(realUrl)) {
                    DlnaLogger.logDlna("schedulePlay request success")
                    realUrl?.let{
                        // The address goes through FlowReportHelper.wrapThirdLayerUrl before
                        // playback, so DLNA plays the wrapped form and not the raw one.
                        val downloadUrl = FlowReportHelper.wrapThirdLayerUrl(it)
                        DLNAManager.getInstance().playVideo(downloadUrl)
                    }

                    return
                }
            }
            // Reached only when the source is null or its address is empty; this ends the cast in
            // state 400, as a failed request does.
            LogController.logError("0", "CastManager", "play() dlnaRendererSource == null")
            DLNAManager.getInstance().setCurrentDLANState(400)
            DLNAReporter.getInstance().reportPlayFail("invalid real url: $url")
            if (manager.listener != null) {
                manager.listener!!.onResult("invalid real url: $url")
            }
        }
    }
}
