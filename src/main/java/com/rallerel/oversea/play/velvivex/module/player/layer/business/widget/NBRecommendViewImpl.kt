/*
 * Shows a recommendation list over the player from data set through updateData, and closes it
 * through the host when the user asks or after a delayed auto-close. updateData must come before
 * openUI, because openUI builds and binds NBRecommendView only when data is present. The private
 * callback relays view events: a selection goes to the host and to a click report, and the
 * auto-close start and cancel events post or remove a delayed message on a main-looper handler
 * that holds this widget weakly. closeUI clears pending messages, detaches the view and drops the
 * handler.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import app.ads.PlayerControlHost
import barrage.NBRecommendViewData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.Tab
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.rallerel.oversea.lansaza.utils.ViewUtils
import java.lang.ref.WeakReference
import codec.ParamsCodec

class NBRecommendViewImpl(private var host: PlayerControlHost?) : PlayerWidget {
    override fun getName(): String = viewName
    private var container: ViewGroup? = null
    private var recommendView: NBRecommendView? = null
    private var playInfo: NBRecommendViewData? = null
    // Same message id the handler closes the view on
    private val hideMessage = RecommendHandler.CLOSE_WHAT

    companion object {
        val viewName = "recommendView"
    }

    /**
     * Module id from the latest data, or an empty string when there is no data or no id.
     */
    val moduleId: String
        get() = playInfo?.module?.moduleId?: ""

    /**
     * The list is forwarded only when it is non-null, and nothing happens if openUI has not built
     * the view yet.
     */
    fun updateMoreItems(hasMore: Boolean, mediaItems: List<MediaItem>?) {
        if (mediaItems != null) {
            with(recommendView) {
                this?.updateMore(mediaItems)
            }
        }
    }

    /**
     * Sends event "138" with the video id, the position and fixed fpa and fcv values; sob holds
     * the encoded fd params, or an empty string when the item has none.
     */
    fun reportRecommendClick(index: Int, data: MediaItem) {
        val lob = BaseEventLob()
        lob.appendLobParams("vid", data.videoId)
        lob.appendLobParams("fpa", "22")
        lob.appendLobParams("pos", "$index")
        lob.appendLobParams("fcv", "c_playreclistpop")
        lob.appendLobParams("sob", data.fdParams?.let { fd ->
            ParamsCodec.encode(fd)
        }?: "")
        NBCommonReporter.reportEvent("138", lob)
    }

    override fun openUI(context: Context, container: ViewGroup) {
        this.container = container
        playInfo?.let {
            recommendView = NBRecommendView(context)
            recommendView?.setCallback(callback)
            // The !! calls require the module's media list, so data without media or without a
            // list throws here.
            recommendView?.bind(it.videoId?: "", it.module.media!!.list!!, it.module!!)
            ViewUtils.addFullView(container, recommendView)
            handleSessionId(it.videoId?: "")
        }
    }

    /**
     * Anything that is not NBRecommendViewData, including null, is ignored and the previous data
     * is kept.
     */
    override fun updateData(data: Any?) {
        (data as? NBRecommendViewData)?.let {
            playInfo = it
        }
    }

    override fun closeUI() {
        // Pending messages are removed before the handler is dropped, so a queued auto-close
        // cannot fire after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        ViewUtils.removeViewIfPresent(container, recommendView)
        handler = null
    }

    private fun handleSessionId(sid: String) {}

    interface Callback {
        fun scheduleHide()
        fun cancelHide()
        fun onItemClick(index: Int, item: MediaItem, module: Module?)
        fun hide()
        fun msgSelectionLoadMore(tab: Tab?, module: Module?, pageIndex: Int, isManual: Boolean, triggerCount: Int)
    }

    private var callback = object : NbRecommendWidget.RecommendCallback {
        override fun startAutoClose() {
            // Each call queues another message 3000 ms out rather than replacing one, and
            // cancelAutoClose removes them all.
            handler?.sendEmptyMessageDelayed(hideMessage, 3000)
        }

        override fun cancelAutoClose() {
            handler?.removeMessages(hideMessage)
        }

        override fun onItemSelected(index: Int, item: MediaItem, module: Module?) {
            host?.onClickSelectionItem(item, module)
            reportRecommendClick(index, item)
        }

        override fun hide() {
            host?.closeByName(viewName)
        }

        override fun msgSelectionLoadMore(tab: Tab?, module: Module?, pageIndex: Int, isManual: Boolean, triggerCount: Int) {
            host?.msgSelectionLoadMore(null, module, pageIndex, isManual, triggerCount)
        }
    }

    /**
     * The handler holds the widget only weakly, so a pending message does not keep it alive; once
     * it is collected, messages do nothing.
     */
    private var handler: RecommendHandler? = RecommendHandler(WeakReference(this))

    class RecommendHandler(val hostRef: WeakReference<NBRecommendViewImpl>) : Handler(Looper.getMainLooper()) {
        companion object {
            const val CLOSE_WHAT = 8
        }

        // Only CLOSE_WHAT is acted on, and it closes this widget by name through the host.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            hostRef.get()?.let {
                when (msg.what) {
                    CLOSE_WHAT -> it.host?.closeByName(viewName)
                }
            }
        }
    }
}
