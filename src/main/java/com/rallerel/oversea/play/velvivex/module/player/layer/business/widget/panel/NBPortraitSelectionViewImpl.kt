/*
 * Shows a portrait selection panel inside a player container and relays its events to a host.
 * updateData must be given NBSelectionPlayData before openUI, because showView builds the list
 * from that stored data and shows nothing if no module or selectable items are found. openUI and
 * closeUI post their work to the main thread. Closing slides the panel down and then clears view,
 * listener and context, so after that the instance no longer forwards anything to the host.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel

import android.content.Context
import android.view.ViewGroup

import app.ads.MsgSelectionListener
import app.ads.PlayInfoCallbacks
import app.ads.PlayerControlHost
import app.thread.MainThreadRunner
import com.rallerel.imgo.util.AnimationUtils2
import app.device.ScreenUtils
import barrage.NBSelectionPlayData

import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.NBPopCvLob
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.report.ReportManager

import extensions.setDebouncedClick

class NBPortraitSelectionViewImpl(outListener: PlayerControlHost?) : PlayerWidget, MsgSelectionListener {

    companion object {
        fun getViewName(): String {
            return "NBPortraitSelectionView"
        }
    }

    private var context: Context? = null
    private var container: ViewGroup? = null
    var listener: PlayerControlHost? = null

    var view: NBPortraitSelectionView? = null
    private var data: NBSelectionPlayData? = null

    init {
        listener = outListener
    }

    var moduleId: String? = null

    override fun getName(): String {
        return getViewName()
    }

    override fun updateData(data: Any?) {
        if (data is NBSelectionPlayData) {
            // Any other type is ignored and the previously stored data stays in place.
            this.data = data
        }
    }

    override fun openUI(context: Context, container: ViewGroup) {
        // Kept so hideView can later check for and remove the panel from the same container.
        this.container = container
        this.context = context
        MainThreadRunner.run {
            showView(context, container)
        }
    }

    override fun closeUI() {
        MainThreadRunner.run {
            hideView()
        }
    }

    override fun requestFloatViewAd(aid: Long, adContainer: ViewGroup) {
    }

    override fun finishFloatAdLoader() {
    }

    override fun onMsgSelectionClosed() {
    }

    override fun msgSelectionLoadMore(
        tab: PlayInfoData.Template.Module.Medias.Tab?,
        module: PlayInfoData.Template.Module?,
        dataType: Int,
        isNext: Boolean,
        newType: Int
    ) {
        MainThreadRunner.run {
            listener?.msgSelectionLoadMore(null, module, dataType, isNext, newType)
        }
    }

    override fun onClickSelectionItem(
        item: PlayInfoData.Template.Module.Medias.MediaItem?,
        module: PlayInfoData.Template.Module?
    ) {
        // The default handling runs right away on the calling thread, while the host callback is
        // posted to the main thread afterwards.
        PlayInfoCallbacks.onClickSelectionItemDefault(this, item, module)
        MainThreadRunner.run {
            listener?.onClickSelectionItem(item, module)
        }
    }

    /**
     * A null list is dropped, and the call does nothing if the panel was never created.
     */
    fun updateMoreItems(isNext: Boolean, list: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>?) {
        if (list != null) {
            view?.updateMore(list, isNext)
        }
    }

    private fun showView(context: Context, group: ViewGroup) {
        val module = SelectionHelper.findModuleByVideoId(data)
        val selectionItems: List<PlayInfoData.Template.Module.Medias.MediaItem>? = SelectionHelper.findSelectableList(module)
        // moduleId is updated even when the method returns early below, so it may become null.
        moduleId = module?.moduleId
        // Returning here leaves view null, so a later closeUI takes the branch without animation.
        if (module == null || selectionItems.isNullOrEmpty()) {
            return
        }
        PlayerUtil.initVideoDomains()
        view = NBPortraitSelectionView(context)
        view?.setListener(this)
        view?.bindData(
            data?.videoId ?: "",
            data?.clipId ?: "",
            module,
            selectionItems
        )
        ViewUtils.addFullView(group, view)
        // The Y offset runs from the full screen height to 0, so the panel slides up from below
        // the screen into place.
        view?.startAnimation(
            AnimationUtils2.translate(
                0f, 0f,
                ScreenUtils.getScreenHeight(context).toFloat(), 0f, null
            )
        )

        // Runs after bindData and addFullView, so the binding and its placeholder already exist.
        bindPlaceholderClick()
        reportCv()
    }

    fun bindPlaceholderClick() {
        // Returns quietly if there is no panel or no placeholder view.
        val binding = view?.binding ?: return
        val llPlaceHolder = binding.llPlaceHolder ?: return
        llPlaceHolder.setDebouncedClick {
            // 点击占位区域 关闭这个面板
            this.listener?.closeByName(getViewName())
            ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null)
        }
    }

    private fun hideView() {
        // Only an attached panel is animated out; otherwise state is cleared immediately.
        if (ViewUtils.containsView(container, view)) {
            view?.startAnimation(
                AnimationUtils2.translate(
                    0f, 0f,
                    0f, ScreenUtils.getScreenHeight(context).toFloat(), object : AnimationUtils2.AnimationEndListener() {
                        override fun animationEnd() {
                            // Cleanup waits for the slide-down to end, so listener is still set
                            // while the animation runs.
                            ViewUtils.removeViewIfPresent(container, view)
                            view = null
                            listener = null
                            context = null
                        }
                    }
                )
            )
        } else {
            view = null
            listener = null
            context = null
        }
    }

    private fun reportCv() {
        // Only the video id is filled in before reporting.
        val pageLob: NBPopCvLob = NBPopCvLob()
        pageLob.vid = data?.videoId
        NBCommonReporter.reportCv("c_jujifuceng", pageLob)
    }
}
