/*
 * Hosts the right-hand landscape control column, whose main control is a screenshot button that
 * posts a screenshot message through the beacon sender. The owner assigns the view models and the
 * beacon sender after construction. Until they are set, calls that need them do nothing, because
 * each use goes through a safe call. The visibility methods combine the portrait-video flag, audio
 * mode and age restriction. The end margin of the right container shrinks only while a
 * recommendation is pending.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import app.player.viewmodel.PlayerViewModel as ActivityViewModel
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout
import com.rallerel.oversea.play.databinding.LayerControlLandRightBinding
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.share_api.bean.Screenshot
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import app.extensions.ViewClickUtils
import app.extensions.runSafely
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.preview.PlayerViewModel
import app.res.ResourceIds
import app.util7.NetworkUtils
import app.util7.ScreenUtil
import app.util7.ToastUtils

class NBRightControlPanel : SkinnableRelativeLayout {
    /**
     * While this is null, the isAudioMode check in updateVisibility compares null to true, which
     * is false, so the panel is treated as not in audio mode.
     */
    var mActivityViewModel: ActivityViewModel? = null
    /**
     * With no sender set, sendScreenshotMessage, showRecommendView and showShareLayout post
     * nothing.
     */
    var mBeacon: BeaconSender<PlayerMessages>? = null
    var binding: LayerControlLandRightBinding? = null
    /**
     * This is read once during property initialization and used only for dp-to-pixel conversion in
     * updateMarginEnd.
     */
    var mContext: Context? = getContext()
    var mPlayerViewModel: PlayerViewModel? = null

    private var screenshot: Screenshot? = null
    /**
     * While this is true, updateMarginEnd reserves room next to the container. resetRecommendState
     * clears it and restores the margin.
     */
    private var recommendPending: Boolean = false
    private var screenshots = mutableListOf<Screenshot>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Passing this as the root attaches the inflated layout to the panel, so the binding wraps
        // the panel's own children.
        binding = LayerControlLandRightBinding.bind(
            View.inflate(
                getContext(), ResourceIds.LayoutIds.layer_control_land_right, this
            )
        )

        binding?.let {
            it.ivScreenshot?.let { ivScreenshot ->
                // Clicks are throttled to one per second
                ViewClickUtils.setThrottledClickListener(ivScreenshot, 1000L) {
                    // Offline clicks only show a toast and send no message.
                    if (NetworkUtils.isNetworkAvailable()) {
                        sendScreenshotMessage()
                        NBCommonReporter.reportNothing()
                    } else {
                        ToastUtils.showBottomResourceToast(ResourceIds.StringIds.vod_player_no_network)
                    }
                }
            }
        }
    }

    fun updateVisibilityForOrientation() {
        visibility =
            if (VideoOrientationContainer.isPortraitVideoFlag()) View.GONE
            else View.VISIBLE
    }

    /**
     * Sets the panel's visibility straight from the flag, with none of the portrait or age checks
     * the other visibility methods apply.
     */
    fun setVisibleIf(index: Int, visibilityState: Boolean) {
        visibility = if (visibilityState) View.VISIBLE else View.GONE
    }

    fun updateVisibility(isEpisode: Boolean, hasMultiBitrate: Boolean, isInfo: Boolean) {
        // In portrait video, both the panel and the screenshot button keep whatever visibility
        // they already had.
        if (VideoOrientationContainer.isPortraitVideoFlag()) {
            return
        }

        // 截图按钮显隐
        mPlayerViewModel?.let { vm ->
            binding?.ivScreenshot?.apply {
                // The button is shown only when the view model allows screenshots and the age
                // model reports no restriction. With no view model set, the button is left
                // unchanged.
                visibility = if (vm.isScreenshotEnabled() && !AgeDataModel.getInstance().isRestricted()) View.VISIBLE else View.GONE
            }
        }

        // 右侧面板显隐
        visibility = if (isEpisode && isInfo) {
            if (mActivityViewModel?.isAudioMode() == true) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }

        // The age restriction is checked only when the panel is about to be shown, and it can only
        // hide the panel.
        if (visibility == View.VISIBLE) {
            hideIfAgeRestricted()
        }
    }

    private fun hideIfAgeRestricted() {
        if (AgeDataModel.getInstance().isAgeRestricted()) {
            visibility = View.GONE
        }
    }

    fun onTemplateModule(item: PlayInfoData.Template.Module?, index: Int) {
    }

    fun sendScreenshotMessage() {
        mBeacon?.let {
            val builder = BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_SCREEN_SHOT")
            configureScreenshotMessage(builder)
            it.post(builder.build())
        }
    }

    @RunCatching
    private fun showRecommendView() {
        mBeacon?.let {
            val builder = BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_SHOW_RECOMMEND_VIEW")

            builder.setTarget("type_layer_float_business")
            it.post(builder.build())
        }
    }

    fun updateMarginEnd(marginEnd: Int) {
        // Returns early when the binding is null or the container's layout params aren't margin
        // params, so the later cast cannot fail.
        binding?.rightContainer?.layoutParams as? MarginLayoutParams ?: return

        // Example at density 2: 65dp is 130px. A marginEnd of 200 becomes 70, and a marginEnd of
        // 100 falls back to 5dp, which is 10px. When age restricted or nothing is pending, the
        // margin is used as given.
        var adjustedMargin = marginEnd
        if (!AgeDataModel.getInstance().isAgeRestricted()) {
            if (this.recommendPending) {
                val shareWidth = ScreenUtil.toPixelsFromDp(mContext, 65f)
                if (marginEnd > shareWidth) {
                    adjustedMargin -= shareWidth
                } else {
                    adjustedMargin = ScreenUtil.toPixelsFromDp(mContext, 5f)
                }
            }
        }

        (binding?.rightContainer?.layoutParams as MarginLayoutParams).setMarginEnd(adjustedMargin)
    }

    fun resetRecommendState(defaultMargin: Int) {
        // The list is always cleared, but the margin is restored only if a recommendation was
        // pending.
        screenshots.clear()
        if (this.recommendPending) {
            this.recommendPending = false
            updateMarginEnd(defaultMargin)
        }
    }

    @RunCatching
    fun showShareLayout(screenshot: Screenshot) {
        runSafely {
            // The pause toggle goes to the player layer only when the screenshot has a URL and the
            // player is running.
            if (screenshot.url != null) {
                mPlayerViewModel?.let { vm ->
                    if (vm.isPlayerStateRunning()) {
                        mBeacon?.let { sender ->
                            val builder = BeaconBuilder.obtain(PlayerMessages::class.java, "CHANGE_PAUSE_PLAY")
                            configurePlayerMessage(builder)
                            sender.post(builder.build())
                        }
                    }
                }
            }
        }
    }

    private fun configurePlayerMessage(builder: BeaconMessage.Builder<*>) {
        builder.setTarget("type_layer_player")
    }

    /**
     * This sets the same target as configurePlayerMessage.
     */
    private fun configureScreenshotMessage(builder: BeaconMessage.Builder<*>) {
        builder.setTarget("type_layer_player")
    }
}
