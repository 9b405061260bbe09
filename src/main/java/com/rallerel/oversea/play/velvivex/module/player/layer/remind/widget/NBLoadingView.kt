/*
 * Shows the player's loading overlay: a frame animation, loading text, a net speed tip, a blurred
 * background image, a gesture guide and a loading ad. refreshLoadingAd builds an ad request and
 * creates a new AdPlayerController. The controller's listener then calls showAd on request
 * success, which swaps the animation for the rendered ad, or hideAd on request or render failure,
 * which restores the animation. The fullScreen flag is shared between setFullScreen and the
 * listener's isFullScreen, so a change made before or after the ad loads is still seen by the SDK.
 * Controller-dependent calls do nothing until refreshLoadingAd has run once.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rallerel.oversea.play.databinding.LayoutNbLoadingViewBinding
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils.PlayerLoadingAnimHelper
import com.rallerel.oversea.play.velvivex.module.share.MiniBean
import com.rallerel.oversea.play.velvivex.module.share.WeixinMiniAppUtils
import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.AwayAppType
import com.teltenix.ads.api.NoticeControlEvent
import com.cyvenor.aop.RunCatching

import ads.loader.AdPlayerController
import ads.loader.AdsRequest2

import ad.vast.AdRequest2

import ads.sdk.MgmiSdk

import app.ad.callback.AdInfoSource

import app.util7.DeviceInfo
import app.util7.ParseUtils

import channel.AppSession

import jp.wasabeef.glide.transformations.BlurTransformation

class NBLoadingView : ConstraintLayout {

    /**
     * Written by setFullScreen and read back through the ad listener's isFullScreen.
     */
    private var fullScreen = false
    private lateinit var binding: LayoutNbLoadingViewBinding
    private var animHelper: PlayerLoadingAnimHelper? = null
    private var callback: AdInfoSource? = null

    /**
     * Each constructor inflates the layout attached to this view and wraps frameAnimation in the
     * helper; every other method relies on the lateinit binding being set here.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutNbLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
        animHelper = PlayerLoadingAnimHelper(binding.frameAnimation)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutNbLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
        animHelper = PlayerLoadingAnimHelper(binding.frameAnimation)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutNbLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
        animHelper = PlayerLoadingAnimHelper(binding.frameAnimation)
    }

    @RunCatching
    fun startAnim() {
        animHelper?.startAnim()
    }

    @RunCatching
    fun stopAnim() {
        animHelper?.stopAnim()
    }

    @RunCatching
    fun updateLoadingText(loadingTxt: String?) {
        binding.loadingText.text = loadingTxt
    }

    @RunCatching
    fun updateLoadingText(loadingSpan: SpannableStringBuilder?) {
        binding.loadingText.text = loadingSpan
    }


    fun getSpeedTips(): TextView {
        return binding.netSpeedTips
    }

    /**
     * Only records ad state: showAd and hideAd set it as they swap views, while setAd changes the
     * flag alone and touches no view.
     */
    private var adShowing = false
    fun isAdShowing(): Boolean {
        return adShowing
    }

    fun setAd(showing: Boolean) {
        adShowing = showing
    }

    private var adController: AdPlayerController? = null

    @RunCatching
    fun showAd() {
        // The flag is set even with no controller, in which case no view changes.
        adShowing = true
        adController?.run {
            stopAnim()
            binding.frameAnimation.visibility = GONE
            binding.progressBar.visibility = VISIBLE
            binding.adLayout.visibility = VISIBLE
            // The container is emptied before onRenderView so an ad rendered earlier is not left
            // stacked under the new one.
            binding.adLayout.removeAllViews()
            onRenderView(binding.adLayout)
        }
    }

    @RunCatching
    fun hideAd() {
        // hideAd does not need a controller, so it also resets the overlay when no ad was ever
        // requested.
        adShowing = false
        binding.frameAnimation.visibility = VISIBLE
        startAnim()
        binding.progressBar.visibility = INVISIBLE
        binding.adLayout.removeAllViews()
        binding.adLayout.visibility = GONE
    }

    @RunCatching
    fun setFullScreen(full: Boolean) {
        fullScreen = full
        // Without a controller only the field changes; a controller created later still reads it
        // through isFullScreen.
        adController?.onNoticeControl(if (full) NoticeControlEvent.FULLSCREEN else NoticeControlEvent.HARLFSCREEN, "")
    }

    @RunCatching
    fun finishAd() {
        adController?.finish()
    }

    @RunCatching
    fun refreshLoadingAd(vid: String?, cid: String?) {
        // vid becomes the request index, cid the ad type, and the current session id the label.
        val request = AdRequest2().apply {
            setIndex(ParseUtils.parseInt(vid))
            setAdType(ParseUtils.parseInt(cid))
            setLabel(AppSession.getInstance().sessionId)
        }
        val adsRequest = AdsRequest2().apply {
            setAdConfig(request)
            withTag("ADS_TYPE_LOADING")
            setContainer(binding.adLayout)
            // Only request success, request failure and render failure change the view; every
            // other event type is ignored.
            setAdsListener(object : AdsListener() {
                override fun isFullScreen(): Boolean = fullScreen

                override fun onAdListener(type: AdsListener.AdsEventType, imp: AdWidgetInfoImp?) {
                    if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS == type) {
                        showAd()
                    } else if (AdsListener.AdsEventType.AD_REQUEST_FAIL == type
                            || AdsListener.AdsEventType.AD_RENDER_FAIL == type) {
                        hideAd()
                    }
                }

                @RunCatching
                override fun gotoMiniProgram(type: AdsListener.MiniProgramType, orginId: String, path: String, awayapptype: AwayAppType) {
                    // The warning launch needs an Activity. When the away-app type is not YES, or
                    // no Activity can be resolved from the context, it falls back to
                    // WeixinMiniAppUtils.launchMiniProgram with the plain context.
                    if (type == AdsListener.MiniProgramType.TYPE_MINIPROGRAM) {
                        if (awayapptype == AwayAppType.AWAY_APP_TYPE_YES) {
                            val activity = DeviceInfo.getActivity(context)
                            if (activity != null)
                                WeixinMiniAppUtils.launchMiniProgramWithWarning(activity,
                                        MiniBean(orginId, path))
                            else
                                WeixinMiniAppUtils.launchMiniProgram(context,
                                        MiniBean(orginId, path))
                        } else
                            WeixinMiniAppUtils.launchMiniProgram(context, MiniBean(orginId, path))
                    }
                }
            })
        }
        // The old controller is finished before the field is overwritten, because nothing refers
        // to it afterwards.
        if (adController != null) {
            adController?.finish()
        }
        // The same request object is used both to create the loader and to bind the ad.
        adController = MgmiSdk.getInstance().createAdsLoader(context, adsRequest)
        adController?.bindAd(adsRequest)
    }

    @RunCatching
    fun setBg(bg: String?) {
        // A null or empty URL hides the background frame instead of loading.
        if (!TextUtils.isEmpty(bg)) {
            binding.flBg.visibility = VISIBLE
            // The frame is already visible at this point, so with a destroyed Activity it stays
            // shown without a new image.
            if (context is Activity && (context as Activity).isDestroyed) {
                return
            }
            Glide.with(context)
                    .load(bg)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .dontAnimate()
                    .transform(BlurTransformation(14))
                    .into(binding.ivBg)
        } else {
            binding.flBg.visibility = GONE
        }
    }

    fun setCallback(adInfoSource: AdInfoSource) {
        callback = adInfoSource
    }

    /**
     * Shows the gesture guide's root view; hideGestureGuide reverses it.
     */
    @RunCatching
    fun showGestureGuide() {
        binding.gestureGuideIcon.root.visibility = VISIBLE
    }

    /**
     * 隐藏手势引导动画
     */
    @RunCatching
    fun hideGestureGuide() {
        binding.gestureGuideIcon.root.visibility = GONE
    }
}
