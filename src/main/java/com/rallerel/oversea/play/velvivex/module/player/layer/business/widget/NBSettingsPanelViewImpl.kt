/*
 * Shows the player settings panel, choosing the portrait or the landscape panel each time it
 * opens. The panel receives the NBSettingPanelData stored by updateData, is added at full size, is
 * reported as an exposure and then slides in. The portrait panel sends its events straight to the
 * host. The landscape panel uses this object as its listener, and each callback is passed on to
 * the host inside catchCall. On close, the portrait panel fades out before removal, while the
 * landscape panel is removed at once.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import app.core.AppContext
import extensions.catchCall
import app.brightness.FlipUtil
import app.ads.PlayerControlHost
import app.ads.SettingPanelListener
import barrage.NBSettingPanelData
import app.util7.AnimUtils
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.CustomSlideSwitch
import com.rallerel.oversea.play.velvivex.module.danmu.DanmuConfig
import com.rallerel.oversea.play.velvivex.module.player.layer.control.autoclose.NBAutoCloseManager
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.NBPopCvLob
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching

class NBSettingsPanelViewImpl(private var host: PlayerControlHost?) : PlayerWidget, SettingPanelListener {

    companion object{
        fun widgetName() = "SettingsPanelView"
    }

    private var settingData : NBSettingPanelData?  = null
    private var panelView: View? = null
    private var parentContainer: ViewGroup? = null

    override fun getName() = widgetName()

    /**
     * set data
     */
    override fun updateData(data: Any?) {
        (data as? NBSettingPanelData)?.let {
            // Data of other types is ignored, so the last valid settingData is kept.
            settingData = it
        }
    }

    /**
     * open show
     */
    override fun openUI(context: Context, container: ViewGroup) {
        catchCall {
            // A new panel view is built on every open, so it reflects the current orientation and
            // data.
            if (VideoOrientationContainer.isPortrait()) {
                NBPortraitSettingsPanelView(context).also {
                    panelView = it
                    it.data = settingData
                    // The portrait panel's listener is the host itself, so its events bypass this
                    // class's forwarding methods.
                    it.listener = host
                }
            } else {
                NBSettingsPanelView(context).also {
                    panelView = it
                    it.setData(settingData)
                    it.setListener(this)
                }
            }
            parentContainer = container
            // parentContainer is saved first, because removeView uses it to detach the panel
            // later.
            ViewUtils.addFullView(container, panelView)
            reportPopCv()
            panelView?.startAnimation(getAnimation(context))
        }
    }

    // Portrait slides in from the bottom, otherwise from the side (mirrored for RTL).
    @RunCatching
    private fun getAnimation(context: Context): TranslateAnimation {
        if (VideoOrientationContainer.isPortrait()) {
            // Portrait starts one full screen height below its end position and slides up to 0;
            // with a height of 2000 the panel starts 2000 lower.
            val total = ScreenUtil.getScreenHeight(AppContext.context).toFloat()
            return AnimUtils.translateAnimation(0f, 0f, total, 0f, null)!!
        }
        val isRtl = FlipUtil.isRtl(null)
        val total = ScreenUtil.getScreenWidth(context).toFloat()
        val available = 0f
        // With a screen width of 1080, the panel starts at 1080 in left-to-right layouts or -1080
        // in right-to-left ones and ends at 0.
        val fromX = if(isRtl){ -total }else{ total }
        return AnimUtils.translateAnimation(fromX, available, 0f, 0f,400,null)!!
    }

    /**
     * close show
     */
    override fun closeUI() {
        removeView()
    }

    /**
     * pop cv
     */
    private fun reportPopCv() {
        // isair is filled in only for landscape: "1" when settingData.enableDlna is true, and "0"
        // otherwise, including when there is no data. For portrait it stays null.
        val isLand = VideoOrientationContainer.isPortrait()
        val isAir = if (!isLand) {
            if (settingData?.enableDlna == true) "1" else "0"
        } else {
            null
        }
        val lob = NBPopCvLob().apply {
            vid = settingData?.videoId
            this.isair = isAir
        }
        NBCommonReporter.reportCv("c_shezhifuceng",lob)
    }

    /**
     * remove view
     */
    fun removeView() {
        // The portrait panel fades from 1 to 0 and is removed when the fade ends. It does this
        // only while it is still inside parentContainer, so a second close on a detached panel
        // does nothing. The landscape panel is removed immediately.
        panelView?.also {
            if (it is NBPortraitSettingsPanelView) {
                if (ViewUtils.containsView(parentContainer, it)) {
                    panelView?.startAnimation(AnimUtils.fadeAnimation(1f,0f,object :AnimUtils.AnimCallback(){
                        override fun animationEnd() {
                            // panelView is read when the fade ends, so the view the field holds at
                            // that moment is the one removed.
                            ViewUtils.removeViewIfPresent(parentContainer, panelView)
                        }
                    }))
                }
            } else {
                ViewUtils.removeViewIfPresent(parentContainer, panelView)
            }
        }
    }

    /**
     * This and the listener methods below are called by the landscape panel. Each passes its
     * arguments to the host unchanged; nothing is sent when host is null.
     */
    override fun onAutoCloseSelected(autoSpan: Int, newType: NBAutoCloseManager.AutoType) {
        catchCall {
            host?.onAutoCloseSelected(autoSpan,newType)
        }
    }

    override fun onSettingPanelShown() {
        catchCall {
            // The panel is closed here before the host is told the settings panel is shown.
            closeUI()
            host?.onSettingPanelShown()
        }
    }

    override fun onSettingPanelHidden() {
        catchCall {
            host?.onSettingPanelHidden()
        }
    }

    override fun onSettingPanelItemClick(itemView: View, position: Int, config: DanmuConfig?) {
        catchCall {
            host?.onSettingPanelItemClick(itemView,position, config)
        }
    }

    override fun onSettingPanelCheckedChanged(buttonView: CustomSlideSwitch, isChecked: Boolean) {
        catchCall {
            host?.onSettingPanelCheckedChanged(buttonView,isChecked)
        }
    }

    override fun onSettingPanelDismissed() {
        catchCall {
            host?.onSettingPanelDismissed()
        }
    }

    override fun onSettingPanelRefresh() {
        catchCall {
            host?.onSettingPanelRefresh()
        }
    }

    override fun onDelayChanged(value: Long) {
        catchCall {
            host?.onDelayChanged(value)
        }
    }

    override fun finishFloatAdLoader() {
        catchCall {
            host?.finishFloatAdLoader()
        }
    }

    override fun settingPanelJump2WebFeedback() {
        catchCall {
            host?.settingPanelJump2WebFeedback()
        }
    }

    override fun requestFloatViewAd(timeoutMills: Long, adContainer: ViewGroup) {
        catchCall {
            host?.requestFloatViewAd(timeoutMills,adContainer)
        }
    }
}
