/*
 * Shows a recommendation list as an overlay on the player layer. updateData must run before
 * openUI: openUI builds an NBRecommendView only from the stored NBRecommendViewData, binds it and
 * adds it to the container. The view reports back through RecommendCallback, which forwards
 * selections and load-more requests to the PlayerControlHost and logs each selection. Auto-close
 * works through a main-looper handler whose delayed message closes the widget by its key. closeUI
 * cancels that message and removes the view.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import codec.ParamsCodec
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.rallerel.oversea.lansaza.utils.ViewUtils
import app.ads.PlayerControlHost
import barrage.NBRecommendViewData
import java.lang.ref.WeakReference

class NbRecommendWidget(private var layerController: PlayerControlHost?) : PlayerWidget {
    /**
     * Both the callback and CloseHandler use this message code, so scheduling and cancelling
     * always target the same queued close.
     */
    private val msgWhat = CloseHandler.WHAT_CLOSE

    /**
     * 推荐UI
     */
    private var recommendView: NBRecommendView? = null
    private var moduleData: NBRecommendViewData? = null
    private var container: ViewGroup? = null
    /**
     * The handler is set to null in closeUI, so any later startAutoClose or cancelAutoClose call
     * does nothing.
     */
    private var handler: CloseHandler? = CloseHandler(WeakReference(this))
    override fun getName(): String {
        return getKey()
    }

    companion object{
        /**
         * The host closes widgets by this key, so getName, hide and the auto-close path all use
         * it.
         */
        fun getKey(): String{
            return "recommendView"
        }
    }

    interface RecommendCallback {
        fun startAutoClose()
        fun cancelAutoClose()
        fun onItemSelected(
            index: Int,
            bean: PlayInfoData.Template.Module.Medias.MediaItem,
            module: PlayInfoData.Template.Module?
        )

        fun hide()
        fun msgSelectionLoadMore(
            tab: PlayInfoData.Template.Module.Medias.Tab?,
            module: PlayInfoData.Template.Module?, pos: Int, needFloat: Boolean, d: Int
        )
    }

    private val callback: RecommendCallback = object : RecommendCallback {
        override fun startAutoClose() {
            // Each call queues another close three seconds later. Calls do not replace an already
            // queued close unless cancelAutoClose runs first.
            handler?.sendEmptyMessageDelayed(msgWhat, 3000)
        }

        override fun cancelAutoClose() {
            handler?.removeMessages(msgWhat)
        }

        override fun onItemSelected(
            index: Int,
            bean: PlayInfoData.Template.Module.Medias.MediaItem,
            module: PlayInfoData.Template.Module?
        ) {
            // The host handles the click before the selection is reported, and the report gets the
            // view's index as its position.
            layerController?.onClickSelectionItem(bean, module)
            reportSelection(index, bean)
        }

        override fun hide() {
            layerController?.closeByName(getKey())
        }

        override fun msgSelectionLoadMore(
            tab: PlayInfoData.Template.Module.Medias.Tab?,
            module: PlayInfoData.Template.Module?, pos: Int, needFloat: Boolean, d: Int
        ) {
            layerController?.msgSelectionLoadMore(null, module, pos, needFloat, d)
        }
    }

    // Closes the widget when the delayed close message arrives
    class CloseHandler(val widgetRef: WeakReference<NbRecommendWidget>) :
        Handler(Looper.getMainLooper()) {
        /**
         * The weak reference lets the widget be garbage-collected while a close is still queued.
         * In that case get() returns null and the message is ignored.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            widgetRef.get()?.run {
                if (msg.what == WHAT_CLOSE) {
                    layerController?.closeByName(getKey())
                }
            }
        }

        companion object {
            const val WHAT_CLOSE = 0x08
        }
    }

    /**
     * Builds one event of type "138" with the video id, the position and fixed source tags. The
     * item's fdParams are encoded into "sob", or "sob" is empty when there are none.
     */
    fun reportSelection(index: Int, bean: PlayInfoData.Template.Module.Medias.MediaItem) {
        val eventLob = BaseEventLob()
        eventLob.appendLobParams("vid", bean.videoId)
        eventLob.appendLobParams("fpa", "22")
        eventLob.appendLobParams("pos", "$index")
        eventLob.appendLobParams("fcv", "c_playreclistpop")
        eventLob.appendLobParams(
            "sob",
            if (bean.fdParams != null) ParamsCodec.encode(bean.fdParams) else ""
        )
        NBCommonReporter.reportEvent("138", eventLob)
    }

    fun setRecommendTitle(title: String?) {
    }

    /**
     * Returns an empty string when no data is stored or the module or its id is null.
     */
    fun getModuleId(): String {
        moduleData?.module?.moduleId?.run {
            return this
        }
        return ""
    }

    fun updateMoreItems(
        needFloat: Boolean,
        items: List<PlayInfoData.Template.Module.Medias.MediaItem>?
    ) {
        // A null list is ignored. needFloat is not used here.
        items?.run {
            recommendView?.updateMore(this)
        }
    }

    override fun openUI(context: Context, container: ViewGroup) {
        this.container = container
        // If updateData has not supplied NBRecommendViewData, no view is created and only the
        // container is remembered.
        moduleData?.run recommendView@{
            recommendView = NBRecommendView(context)
            recommendView?.setCallback(callback)
            recommendView?.bind(
                this@recommendView.videoId ?: "",
                this@recommendView.module.media!!.list!!,
                this@recommendView.module!!
            )
            ViewUtils.addFullView(container, recommendView)
            setRecommendTitle(this@recommendView.videoId ?: "")
        }
    }

    /**
     * Clears every queued message, not only close messages, before the view is detached.
     */
    override fun closeUI() {
        handler?.removeCallbacksAndMessages(null)
        ViewUtils.removeViewIfPresent(container, recommendView)
        handler = null
    }

    /**
     * Data of any other type is ignored and the previously stored data is kept.
     */
    override fun updateData(data: Any?) {
        (data as? NBRecommendViewData)?.run {
            moduleData = this
        }
    }
}
