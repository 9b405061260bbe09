/*
 * Shows a portrait episode-selection sheet over the player and relays its events to the host.
 * updateData must supply the NBSelectionPlayData before openUI, which builds an
 * NBPortraitSelectionView for the module found from that data and slides it up. Item clicks and
 * load-more requests from the view are forwarded to callback, and extra items come back through
 * updateMoreItems. closeUI slides the view down and then drops the view, callback and context, so
 * nothing is forwarded after closing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel

import android.content.Context
import android.view.ViewGroup
import app.ads.MsgSelectionListener
import app.ads.PlayInfoCallbacks
import app.ads.PlayerControlHost
import extensions.setDebouncedClick
import app.extensions.runSafely
import app.util7.AnimUtils
import app.util7.ScreenUtil
import barrage.NBSelectionPlayData
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.NBPopCvLob
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.report.ReportManager

/** 竖屏选集浮层 */
class NBPortraitSelectionPanel(var callback: PlayerControlHost?) : PlayerWidget,
    MsgSelectionListener {

    /**
     * viewName is both this widget's name from getName and the key the placeholder click passes to
     * closeByName, so the two always match.
     */
    companion object {
        val viewName: String
            get() = "NBPortraitSelectionView"
    }

    private var container: ViewGroup? = null
    private var context: Context? = null
    var selectionView: NBPortraitSelectionView? = null
    private var pageData: NBSelectionPlayData? = null
    /**
     * Set again on every showPanel call; it stays null when no module is found for the current
     * pageData.
     */
    var moduleId: String? = null

    override fun getName() = viewName

    // ---------------------------载入浮层
    override fun requestFloatViewAd(adId: Long, adContainer: ViewGroup) {}

    override fun finishFloatAdLoader() {}

    private fun dismissPanel() {
        // If the view was never added, for example because showPanel found nothing to show, the
        // references are cleared at once without an animation.
        if (ViewUtils.containsView(container, selectionView)) {
            // 退场动画结束后再移除视图并清理引用
            selectionView?.startAnimation(AnimUtils.translateAnimation(0f, 0f, 0f,
                    ScreenUtil.getScreenHeight(context).toFloat(),
                    object : AnimUtils.AnimCallback() {
                        override fun animationEnd() {
                            ViewUtils.removeViewIfPresent(container, selectionView)
                            selectionView = null
                            callback = null
                            context = null
                        }
                    }))
        } else {
            selectionView = null
            callback = null
            context = null
        }
    }

    fun showPanel(context: Context, container: ViewGroup) {
        val module = SelectionHelper.findModuleByVideoId(pageData)
        val mediaList = SelectionHelper.findSelectableList(module)
        moduleId = module?.moduleId
        // Nothing is added, animated or reported when there is no module or its selectable list is
        // null or empty, though moduleId was already updated above.
        if (module != null && !mediaList.isNullOrEmpty()) {
            PlayerUtil.initVideoDomains()
            selectionView = NBPortraitSelectionView(context)
            selectionView?.setListener(this)
            selectionView?.bindData(
                    pageData?.videoId ?: "", pageData?.clipId ?: "", module, mediaList
            )
            ViewUtils.addFullView(container, selectionView)
            // Translates on Y from the screen height to 0, so the sheet enters from below the
            // bottom edge; dismissPanel runs the reverse movement.
            selectionView?.startAnimation(AnimUtils.translateAnimation(
                    0f, 0f, ScreenUtil.getScreenHeight(context).toFloat(), 0f, null
            ))
            bindPlaceHolderClick()
            reportShow()
        }
    }

    override fun openUI(context: Context, container: ViewGroup) {
        this.container = container
        this.context = context
        // container and context are stored before showing because dismissPanel needs them later,
        // even when showPanel shows nothing.
        runSafely { showPanel(context, container) }
    }

    override fun closeUI() {
        runSafely { dismissPanel() }
    }

    override fun updateData(panelData: Any?) {
        // Any other payload type is ignored and the previous pageData is kept.
        if (panelData is NBSelectionPlayData) {
            pageData = panelData
        }
    }

    override fun onClickSelectionItem(
        item: PlayInfoData.Template.Module.Medias.MediaItem?,
        module: PlayInfoData.Template.Module?
    ) {
        // The default handler always runs first; after closeUI has cleared callback, only the
        // default handler runs.
        PlayInfoCallbacks.onClickSelectionItemDefault(this, item, module)
        runSafely {
            callback?.onClickSelectionItem(item, module)
        }
    }

    override fun onMsgSelectionClosed() {
    }

    /** 选集占位区域的点击 */
    fun bindPlaceHolderClick() {
        // Tapping the placeholder area asks the host to close this widget by name and reports a
        // click event.
        selectionView?.binding?.llPlaceHolder?.setDebouncedClick {
            callback?.closeByName(viewName)
            ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null)
        }

    }

    // 打开选集浮层上报cv
    private fun reportShow() {
        val lob = NBPopCvLob()
        lob.vid = pageData?.videoId
        NBCommonReporter.reportCv("c_jujifuceng", lob)
    }

    override fun msgSelectionLoadMore(
        reference: PlayInfoData.Template.Module.Medias.Tab?, module: PlayInfoData.Template.Module?,
        pageNumber: Int, requestData: Boolean, total: Int
    ) {
        runSafely {
            // The tab reference is not passed on; the host receives null together with the same
            // module and paging values.
            callback?.msgSelectionLoadMore(null, module, pageNumber, requestData, total)
        }
    }

    fun updateMoreItems(
        hasMore: Boolean, mediaList: List<PlayInfoData.Template.Module.Medias.MediaItem>?
    ) {
        // A null list is dropped, so hasMore alone never reaches the view.
        if (mediaList != null) {
            selectionView?.updateMore(mediaList, hasMore)
        }
    }

}
