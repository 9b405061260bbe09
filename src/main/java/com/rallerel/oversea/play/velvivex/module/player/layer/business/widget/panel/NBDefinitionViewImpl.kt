/*
 * Wraps the video definition picker as a player widget and relays its callbacks to the panel
 * passed in at construction. updateData keeps the latest NBDefinitionPlayData, and openUI builds
 * either the portrait or the landscape view and gives it that data. openUI also sets this class as
 * the view's listener, adds the view full-size to the container, reports an exposure and then
 * starts a slide-in animation. Call updateData before openUI; otherwise the view is given whatever
 * data was cached earlier, or null. Hide and item-click callbacks call closeUI before they
 * forward.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel

import android.content.Context
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import app.ads.DefinitionPanel
import app.ads.PlayerControlHost
import app.brightness.FlipUtil
import app.model2.VideoSourcesItem
import app.util7.AnimUtils
import app.util7.ScreenUtil
import barrage.NBDefinitionPlayData
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.play.velvivex.module.report.NBPopCvLob
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.report.ReportManager
import com.cyvenor.aop.RunCatching

class NBDefinitionViewImpl(panel: PlayerControlHost?) : PlayerWidget, DefinitionPanel {

    private var definitionView: NBDefinitionView? = null
    private var container: ViewGroup? = null
    private var playData: NBDefinitionPlayData? = null
    var panel: DefinitionPanel? = null

    /**
     * Portrait slides on Y from the screen height up to 0. Landscape slides on X from the screen
     * width to 0, and 400L is passed as well. In RTL the start is negative, so with a width of
     * 1080 the view comes in from -1080, on the left. The !! throws if AnimUtils returns null.
     */
    fun createAnimation(context: Context): TranslateAnimation {
        return if (VideoOrientationContainer.isPortrait()) {
            AnimUtils.translateAnimation(0f, 0f, ScreenUtil.getScreenHeight(context).toFloat(), 0f, null)!!
        } else {
            val isTextLayoutRtl = FlipUtil.isRtl(null)
            val width = ScreenUtil.getScreenWidth(context)
            AnimUtils.translateAnimation(if (isTextLayoutRtl) (-width).toFloat() else width.toFloat(), 0f, 0f, 0f, 400L, null)!!
        }
    }

    @RunCatching
    private fun reportCv() {
        val lob = NBPopCvLob()
        // Falls back to an empty string, so the report always carries a non-null vid.
        lob.vid = playData?.videoId ?: ""
        ReportManager.getInstance().reportCv("c_bofangqingxidu", "v_play", lob)
    }

    /**
     * Runs after the panel property's null initializer, so the constructor argument is what stays
     * in the field.
     */
    init {
        this.panel = panel
    }

    override fun updateData(data: Any?) {
        // Other data types are ignored, and the previously cached data is kept.
        if(data is NBDefinitionPlayData) {
            playData = data
        }
    }

    @RunCatching
    override fun openUI(context: Context, container: ViewGroup) {
        // The portrait view is kept in the same NBDefinitionView-typed field, so closeUI removes
        // either variant the same way.
        definitionView = if (VideoOrientationContainer.isPortrait()) {
            NBPortraitDefinitionView(context)
        } else {
            NBDefinitionView(context,false)
        }
        val translateAnimation = createAnimation(context)
        definitionView?.setData(playData)
        definitionView?.setListener(this)
        definitionView?.requestFloatAd()
        // The container is remembered so that closeUI removes the view from the same parent it was
        // added to.
        this.container = container
        ViewUtils.addFullView(container, definitionView)
        reportCv()
        // The animation starts only after the view is attached and the exposure is reported.
        definitionView?.startAnimation(translateAnimation)
    }

    @RunCatching
    override fun closeUI() {
        // Clearing the field after removal makes a second closeUI call a no-op.
        definitionView?.let {
            it.clearAnimation()
            container?.removeView(it)
        }
        definitionView = null
    }

    override fun getName(): String {
        return viewName()
    }

    @RunCatching
    override fun requestFloatViewAd(isSelect: Long, adContainer: ViewGroup) {
        panel?.requestFloatViewAd(isSelect, adContainer)
    }

    @RunCatching
    override fun finishFloatAdLoader() {
        panel?.finishFloatAdLoader()
    }

    @RunCatching
    override fun hideDefinitionView(entity: VideoSourcesItem?, isEnough: Boolean, isSelect: Boolean) {
        // The view is removed before the panel is told, so the panel reacts with the widget
        // already closed.
        closeUI()
        panel?.hideDefinitionView(entity, isEnough, isSelect)
    }


    @RunCatching
    override fun clickDefinitionItemView(entity: VideoSourcesItem?, isEnough: Boolean, isSelect: Boolean) {
        closeUI()
        panel?.clickDefinitionItemView(entity, isEnough, isSelect)
    }

    override fun isSupportQEClick(entity: VideoSourcesItem): Boolean {
        // With no panel, every entity is reported as unsupported.
        return panel?.isSupportQEClick(entity) ?: false
    }

    @RunCatching
    override fun showHdrIntroduceView(entity: VideoSourcesItem?) {
        panel?.showHdrIntroduceView(entity)
    }

    override fun onVipExit(state: Boolean) {
        panel?.onVipExit(state)
    }


    companion object{
        fun viewName(): String = "DefinitionView"
    }
}
