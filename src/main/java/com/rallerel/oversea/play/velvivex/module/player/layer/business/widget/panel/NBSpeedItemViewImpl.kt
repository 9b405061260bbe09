/*
 * Runs the playback speed panel as a player widget and forwards every speed and ad callback to the
 * host given at construction. updateData keeps the latest SpeedPlayData, and openUI picks the
 * portrait or landscape view, binds that data, registers this class as listener and requests a
 * float ad. openUI then adds the view full-size, reports an exposure with screen set to "2" and
 * starts a slide-in animation. hideSpeedPlayView closes the view before telling the listener, and
 * closeUI can be called more than once.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel

import android.content.Context
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import app.ads.PlayerControlHost
import app.ads.SpeedPanelListener
import app.brightness.FlipUtil
import app.core.AppContext
import app.util7.AnimUtils
import app.util7.ScreenUtil
import barrage.SpeedPlayData
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.play.velvivex.module.report.NBPopCvLob
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.report.ReportManager
import com.cyvenor.aop.RunCatching

class NBSpeedItemViewImpl(host: PlayerControlHost?) : PlayerWidget, SpeedPanelListener {

    private var speedItemView: NBSpeedItemView? = null
    private var container: ViewGroup? = null
    var speedPlayData: SpeedPlayData? = null
    var listener: SpeedPanelListener? = null

    @RunCatching
    private fun getAnimation(context: Context): TranslateAnimation {
        return if (VideoOrientationContainer.isPortrait()) {
            AnimUtils.translateAnimation(0f, 0f, ScreenUtil.getScreenHeight(AppContext.getContext()).toFloat(), 0f, null)!!
        } else {
            val isTextLayoutRtl = FlipUtil.isRtl(null)
            val width = ScreenUtil.getScreenWidth(context)
            AnimUtils.translateAnimation(if (isTextLayoutRtl) (-width).toFloat() else width.toFloat(), 0f, 0f, 0f, 400L, null)!!
        }
    }

    @RunCatching
    private fun reportCv() {
        val lob = NBPopCvLob()
        lob.vid = speedPlayData?.videoId
        lob.screen = "2"
        ReportManager.getInstance().reportCv("c_doublespeedpop", "v_play", lob)
    }

    @RunCatching
    override fun updateData(data: Any?) {
        // Any other type leaves the cached speedPlayData as it was.
        if (data is SpeedPlayData) {
            speedPlayData = data
        }

    }

    @RunCatching
    override fun openUI(context: Context, container: ViewGroup) {
        // Both variants go into the same NBSpeedItemView field, so closeUI treats them alike.
        speedItemView = if (VideoOrientationContainer.isPortrait()) {
            NBPortraitSpeedItemView(context)
        } else {
            NBSpeedItemView(context, false)
        }
        speedItemView?.setData(speedPlayData)
        speedItemView?.setListener(this)
        speedItemView?.requestFloatAd()
        // The container is saved so that closeUI can detach the view from the same parent.
        this.container = container
        ViewUtils.addFullView(container, speedItemView)
        reportCv()
        // The animation is built fresh on each open, so it follows the orientation at that moment.
        speedItemView?.startAnimation(this.getAnimation(context))
    }

    @RunCatching
    override fun closeUI() {
        // The field is set to null afterwards, so a later closeUI finds nothing to remove.
        speedItemView?.let {
            it.clearAnimation()
            container?.removeView(it)
        }
        speedItemView = null
    }

    override fun getName(): String {
        return viewName()
    }

    @RunCatching
    override fun clickSpeedItemView(speed: Float, name: String) {
        listener?.clickSpeedItemView(speed, name)
    }

    @RunCatching
    override fun updateSpeedUI(speed: Float, index: Int) {
        listener?.updateSpeedUI(speed, index)
    }

    @RunCatching
    override fun checkSpeed(speed: Float, index: Int) {
        listener?.checkSpeed(speed, index)
    }

    @RunCatching
    override fun showPaySpeedDialog(text: String?) {
        listener?.showPaySpeedDialog(text)
    }

    @RunCatching
    override fun showMaxSpeedToast(speed: Float) {
        listener?.showMaxSpeedToast(speed)
    }

    @RunCatching
    override fun autoChangeSpeed(speed: Float) {
        listener?.autoChangeSpeed(speed)
    }

    @RunCatching
    override fun requestFloatViewAd(telescopicState: Long, adContainer: ViewGroup) {
        listener?.requestFloatViewAd(telescopicState, adContainer)
    }

    @RunCatching
    override fun finishFloatAdLoader() {
        listener?.finishFloatAdLoader()
    }

    @RunCatching
    override fun hideSpeedPlayView() {
        // The panel is torn down before the listener hears about the hide.
        closeUI()
        listener?.hideSpeedPlayView()
    }

    /**
     * Placed after the listener declaration, so the host assignment overrides the null
     * initializer, because Kotlin runs initializers in textual order.
     */
    init {
        listener = host
    }

    companion object {
        fun viewName(): String = "SpeedItemView"
    }
}
