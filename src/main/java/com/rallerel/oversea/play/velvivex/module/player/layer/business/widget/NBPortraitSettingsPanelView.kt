/*
 * Builds the player's portrait settings panel. The constructor inflates the layout first, because
 * every later step reads binding, then sets the switch bitmaps, restores the skip switch, wires
 * clicks and pads for a notch. The download row, skip switch and feedback views forward to the
 * PlayerControlHost in listener and send a click report through reportClick. The data setter
 * supplies videoId, which every report carries as vid.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.rallerel.mpdt.data.EventClickData
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2
import com.rallerel.oversea.play.databinding.NbLayoutPlayerSettingsPortraitBinding
import com.rallerel.oversea.lansaza.widget.MgFrameLayout
import com.cyvenor.aop.RunCatching
import app.ads.PlayerControlHost
import app.core.AppContext
import extensions.setOnSingleClickListener
import app.res.ResourceIds
import app.util7.NetworkUtils
import app.util7.ToastUtils
import app.webconfig.PlaySettings
import barrage.NBSettingPanelData
import notch.NotchHelper

class NBPortraitSettingsPanelView : MgFrameLayout {

    var listener: PlayerControlHost? = null
    /**
     * Stays null until a non-null data arrives, so earlier reports carry vid=null.
     */
    private var videoId: String? = null

    constructor(context: Context) : super(context) {
        binding = NbLayoutPlayerSettingsPortraitBinding.inflate(LayoutInflater.from(context),
            this, true)
        initSwitchBitmap()
        // The switch starts from the persisted skip setting, the same value its change listener
        // writes back.
        binding?.switchPlayerSkip?.isChecked = PlaySettings.isPlayJumpEnabled()
        setListeners()
        adaptNotch()
    }

    /**
     * Its null initializer runs before the constructor body, which then assigns the inflated
     * binding.
     */
    var binding: NbLayoutPlayerSettingsPortraitBinding? = null
    var data: NBSettingPanelData? = null
        @RunCatching
        set(value) {
            // A null value is ignored, so the previous data and videoId stay in place.
            value ?: return
            videoId = value.videoId
            field = value
        }

    @RunCatching
    private fun initSwitchBitmap() {
        val resources = resources
        val iconId1 = ResourceIds.DrawableIds.bg_switch_track_off
        val iconId2 = ResourceIds.DrawableIds.bg_switch_track_on
        val iconId3 = ResourceIds.DrawableIds.icon_switch_thumb
        // Thumb and mask come from the same drawable; the bitmaps are passed in track-off,
        // track-on, thumb, mask order.
        val iconId4 = ResourceIds.DrawableIds.icon_switch_thumb
        val xmlSwitchBg = BitmapFactory.decodeResource(resources, iconId1)
        val xmlSwitchSrc = BitmapFactory.decodeResource(resources, iconId2)
        val xmlSwitchBtn = BitmapFactory.decodeResource(resources, iconId3)
        val xmlSwitchMask = BitmapFactory.decodeResource(resources, iconId4)
        binding?.switchPlayerSkip?.setSwitchBitmaps(
            xmlSwitchBg,
            xmlSwitchSrc,
            xmlSwitchBtn,
            xmlSwitchMask
        )
    }

    @RunCatching
    private fun setListeners() {
        binding?.container?.setOnSingleClickListener {
            listener?.onSettingPanelShown()
        }

        binding?.layerDownload?.setOnSingleClickListener {
            // Without a network the row only shows a toast; nothing is forwarded or reported.
            if (!NetworkUtils.isNetworkConnected() ) {
                ToastUtils.showBottomToast(context.getString(ResourceIds.StringIds.vod_player_no_network))
                return@setOnSingleClickListener
            }
            listener?.onSettingPanelItemClick(it, 1, null)
            reportClick("21","vid=$videoId&fcv=c_shezhifuceng")
        }

        binding?.switchPlayerSkip?.setOnSwitchChangedListener { _, isOn ->
            PlaySettings.setPlayJumpEnabled(isOn)
            reportClick("372","vid=$videoId&fcv=c_shezhifuceng&status=${if(isOn) 1 else 0}")
        }

        // Shared by the feedback icon, text and edit icon, so tapping any of them opens web
        // feedback and sends the same report.
        val feedbackListener = View.OnClickListener {
            listener?.settingPanelJump2WebFeedback()
            reportClick("373","vid=$videoId&fcv=c_shezhifuceng")
        }
        findViewById<View>(ResourceIds.ViewIds.iv_player_feedback_mark).setOnClickListener(feedbackListener)
        findViewById<View>(ResourceIds.ViewIds.tv_player_feedback).setOnClickListener(feedbackListener)
        findViewById<View>(ResourceIds.ViewIds.iv_player_feedback_edit).setOnClickListener(feedbackListener)
    }

    @RunCatching
    private fun adaptNotch() {
        if (NotchHelper.NotchInfo.hasNotch) {
            // Uses the larger of notch height and status bar inset; 80 and 96 give 96. Without a
            // notch the padding stays as inflated.
            val paddingTop = NotchHelper.NotchInfo.notchHeight.coerceAtLeast(NotchHelper.NotchInfo.statusBarInset)
            binding?.container?.setPadding(0, paddingTop, 0, 0)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    @RunCatching
    private fun reportClick(cid: String, p5: String) {
        // Every report uses the fixed "pfc" first field plus the caller's cid and parameter
        // string.
        val data = EventClickData("pfc", cid, p5)
        ClickEventReporter2.getInstance(AppContext.context).sendClickParams(data)
    }
}
