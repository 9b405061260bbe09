/*
 * Shows the player's error screen: a message with an optional code, a tap-to-retry area, a
 * feedback button, an optional banner ad and a countdown. loadErrorView chooses the message text
 * and which of these parts are visible. It also stores the tag that retry taps later hand back
 * through the AdWidgetListener given to setErrorCallback. For error "10023" it loads an ad through
 * MgmiSdk into adLayout. Ad events then resize that layout and shift the content upward when the
 * two sit too close. The countdown is started, hidden, paused and resumed through public methods,
 * and it reports onAdClosed when it runs out.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.callback.AdWidgetListener
import app.brightness.FlipUtil
import app.common.CountDownTimer2
import app.core.AppContext
import app.extensions.runSafely
import extensions.setOnClick
import app.log4.LogController
import app.res.ResourceIds
import app.util7.DeviceInfo
import app.util7.ScreenUtil
import app.util7.StringUtils2
import app.util7.ViewUtils2
import app.util7.ParseUtils
import ads.loader.AdPlayerController
import ads.loader.AdsRequest2
import ad.vast.AdRequest2
import ads.sdk.MgmiSdk
import channel.AppSession
import com.rallerel.oversea.business.manager.area.AreaManager
import com.rallerel.oversea.play.databinding.LayoutNbErrorViewBinding
import com.rallerel.oversea.play.velvivex.module.share.MiniBean
import com.rallerel.oversea.play.velvivex.module.share.WeixinMiniAppUtils
import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.AdsListener.AdsEventType
import com.teltenix.ads.api.AdsListener.MiniProgramType
import com.teltenix.ads.api.AwayAppType
import com.cyvenor.aop.RunCatching
import u3.ShapeDrawables

class NBErrorView : ConstraintLayout {
    /**
     * Inflated in initView from the init block, which runs inside each secondary constructor after
     * its super call, so the binding exists before any other method is used.
     */
    private lateinit var binding: LayoutNbErrorViewBinding
    /**
     * Ad loader created by requestAd and finished in onDetachedFromWindow.
     */
    private var adHandle: AdPlayerController? = null
    /**
     * Receives countdown, ad, retry and feedback events. It also supplies the ad subtitle, video
     * id, ad title and isAdPlaying values that this view reads at the moment they are needed.
     */
    private var errorCallback: AdWidgetListener? = null

    /**
     * Counts down 10500 ms in 1000 ms steps. onTick shows the remaining time in whole seconds, so
     * 9400 ms left is shown as "9s".
     */
    private val countDownTimer = object : CountDownTimer2(10500, 1000) {
        @RunCatching
        override fun onFinish() {
            // When time runs out the counter is removed from the layout and the listener is told
            // through onAdClosed.
            binding.counterLayout.visibility = GONE
            errorCallback?.onAdClosed()
        }

        @RunCatching
        @SuppressLint("SetTextI18n")
        override fun onTick(l: Long) {
            binding.errorCounter.text = "${l / 1000}s"
        }
    }

    init {
        initView()
    }

    private fun initView() {
        binding = LayoutNbErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
        ViewUtils2.setBackground(binding.feedBack, ShapeDrawables.createRoundedDrawable(ResourceIds.ColorIds.color_F06000, 10))
        // A tap anywhere on the root layout counts as a retry. The feedback button passes its own
        // tag along.
        binding.rootErrorLayout.setOnClick(block =  { runSafely { retryClick() } })
        binding.feedBack.setOnClick(block = { runSafely { feedBackClick(it) } })
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setPipErrVisible(visible: Boolean) {
        binding.tvPipErr.visibility = if (visible) VISIBLE else GONE
    }

    @RunCatching
    fun cancelErrorCounter() {
        countDownTimer.cancel()
    }

    @RunCatching
    fun hideErrorCounter() {
        // INVISIBLE keeps the counter's space in the layout, unlike the GONE used when the
        // countdown finishes.
        binding.counterLayout.visibility = INVISIBLE
        countDownTimer.cancel()
    }

    @RunCatching
    fun showErrorCounter() {
        binding.counterLayout.visibility = VISIBLE
        countDownTimer.start()
    }

    fun setErrorCallback(callback: AdWidgetListener) {
        errorCallback = callback
    }

    @RunCatching
    @SuppressLint("SetTextI18n")
    fun loadErrorView(tag: Int, title: String, error: String?, throwable: Throwable?) {
        var errorText: String?
        var showError = error
        val errorTitle = title
        var errorTips: Spanned? = null
        // A blank title falls back to the play-URL-failed string. A title equal to the
        // network-not-connected text gets an HTML message with an underlined, colored retry link,
        // placed on a new line in RTL layouts.
        if (StringUtils2.isBlank(errorTitle)) {
            errorText = context.getString(ResourceIds.StringIds.player_get_play_url_failed)
        } else if (context.resources.getText(ResourceIds.StringIds.player_network_not_connected).toString() == errorTitle) {
            val networkErrorText = context.resources.getText(ResourceIds.StringIds.player_network_not_connected).toString()
            errorTips = Html.fromHtml(
                (if (FlipUtil.isRtl(null)) networkErrorText + "<br>" else networkErrorText)
                        + StringUtils2.underline(
                    StringUtils2.wrapColorFont("#F06000", context.resources.getString(ResourceIds.StringIds.player_retry))
                )
            )
            errorText = errorTitle
        } else {
            errorText = errorTitle
        }
        // Both branches set the same tips text; only the bracketed code differs, so error "2001"
        // adds "[2001]".
        if (isShowErrorCode(showError)) {
            binding.errorTips.text = errorTips ?: errorText
            binding.errorCode.visibility = VISIBLE
            binding.errorCode.text = "[$showError]"
        } else {
            binding.errorTips.text = errorTips ?: errorText
            binding.errorCode.visibility = GONE
        }
        // 是否显示广告布局
        if (showError == "10023") {
            binding.adLayout.visibility = VISIBLE
            requestAd(errorCallback?.adSubtitle, errorCallback?.videoId)
        } else {
            binding.adLayout.visibility = GONE
        }

        // Tags 0 and -1 hide the feedback button. Other tags show it and set its tag.
        if (tag == 0 || -1 == tag) {
            binding.feedBack.visibility = GONE
        } else {
            // Normalizes the error before building the feedback title. A null, empty or "-1" value
            // becomes the throwable message or "UNKOWN". A trailing ".-1" is replaced by the
            // message, so "2.5.-1" with the message "timeout" becomes "2.5.timeout".
            if (showError == null || showError.isEmpty() || "-1" == showError) {
                showError = if (throwable != null) throwable.message else "UNKOWN"
            } else if (showError.endsWith(".-1")) {
                val last = showError.substring(0, showError.lastIndexOf(".-1"))
                showError = last + if (throwable != null) {
                    ".${throwable.message}"
                } else {
                    ".UNKOWN"
                }
            }
            // The title is the player_vod string followed by the error, with player_local added in
            // front when the listener reports a non-empty ad title. It is stored as the feedback
            // button's tag so that feedBackClick can pass it on.
            var gaErrorTitle = AppContext.getContext().getString(ResourceIds.StringIds.player_vod) + showError
            if (!TextUtils.isEmpty(errorCallback?.getAdTitle())) {
                gaErrorTitle = AppContext.getContext().getString(ResourceIds.StringIds.player_local) + gaErrorTitle
            }
            showError = gaErrorTitle
            binding.feedBack.tag = gaErrorTitle
            binding.feedBack.visibility = VISIBLE
        }
        // The view's own tag keeps the caller's tag so that retryClick can hand it to onAdEvent.
        this.tag = tag
        LogController.logInfo("00", NBErrorView::class.java.name, "loadErrorView tag:$tag,error:$showError")

    }

    @RunCatching
    fun loadErrorView(error: String?) {
        // Plain-message variant: it shows only the text and hides the code and feedback button.
        // The ad layout and the view tag are left as they were.
        binding.errorTips.text = error
        binding.errorCode.visibility = View.GONE
        binding.feedBack.visibility = View.GONE
    }

    @RunCatching
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the ad loader when the view leaves the window.
        adHandle?.finish()
    }

    @RunCatching
    private fun dispatchMsgToAd(what: String, adWidgetInfoImp: AdWidgetInfoImp?) {
        // Forwards the message only when ad info is present.
        adWidgetInfoImp?.let {
            errorCallback?.onAdWidgetLoaded(what, it)
        }
    }

    @RunCatching
    private fun isShowErrorCode(errorCode: String?): Boolean {
        // These codes never show a bracketed code. Any other non-empty code does, and null or
        // empty codes do not.
        return when (errorCode) {
            "10024", "10023", "10025", "717171", "10008" -> false
            else -> {
                !TextUtils.isEmpty(errorCode)
            }
        }
    }

    @RunCatching
    private fun requestAd(adTitle: String?, vId: String?) {
        // 配置广告 SDK 请求的城市信息
        MgmiSdk.getInstance().flags =
            if (AreaManager.getInstance().currentArea == null) 0 else AreaManager.getInstance().currentArea.areaCode

        // 创建 AdRequest，设置广告请求的各项参数
        val request = AdRequest2()

        request.setPlayerName(AppSession.getInstance().rdc)

        request.setSceneName(AppSession.getInstance().rch)

        request.setSeekOffset(9000307L)
        // The ad subtitle and video id strings are parsed to ints for the request's index and ad
        // type.
        request.setIndex(ParseUtils.parseInt(adTitle))
        request.setAdType(ParseUtils.parseInt(vId))
        request.setLabel(AppSession.getInstance().deviceUuid)

        val adsRequest = AdsRequest2()
        adsRequest.setAdConfig(request)

        adsRequest.withTag("ADS_TYPE_INSIDE_BANNER")
        adsRequest.setEnabled(true)
        adsRequest.setAdsListener(object : AdsListener() {
            @RunCatching
            override fun onAdListener(type: AdsEventType, info: AdWidgetInfoImp?) {
                // Rendering or closing the ad changes adLayout, so the content position is
                // recomputed. The three jump events are forwarded to the listener only when a
                // click URL is present.
                if (AdsEventType.AD_RENDER_SUCCESS == type) {
                    refreshContentLocation()
                } else if (AdsEventType.JUMP_SCHEMA == type) {
                    if (StringUtils2.isEmptyText(info?.getClickUrl())) {
                        return
                    }
                    dispatchMsgToAd("MSG_NOIP_AD_JUMP_SCHEMA", info)
                } else if (AdsEventType.CLOSE_AD == type) {
                    binding.adLayout.visibility = GONE
                    refreshContentLocation()
                } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA == type) {
                    if (StringUtils2.isEmptyText(info?.getClickUrl())) {
                        return
                    }
                    dispatchMsgToAd("MSG_NOIP_AD_JUMP_HARFSCREEN_SCHEMA", info)
                } else if (AdsEventType.LOAD_HARFSCREEN_SCHEMA == type) {
                    if (StringUtils2.isEmptyText(info?.getClickUrl())) {
                        return
                    }
                    dispatchMsgToAd("MSG_NOIP_AD_LOAD_HARFSCREEN_SCHEMA", info)
                }
            }

            // Reports false when no listener is set.
            override fun isAdPlaying(): Boolean {
                return errorCallback?.isAdPlaying() ?: false
            }

            @RunCatching
            override fun gotoMiniProgram(
                type: MiniProgramType,
                orginId: String,
                path: String,
                awayapptype: AwayAppType
            ) {
                // Only mini-program jumps are handled. With AWAY_APP_TYPE_YES and an activity
                // found from the context, the warning variant is launched; otherwise the plain
                // launch uses the view's context.
                if (type == MiniProgramType.TYPE_MINIPROGRAM) {
                    if (awayapptype == AwayAppType.AWAY_APP_TYPE_YES) {
                        val activity = DeviceInfo.getActivity(context)
                        if (activity != null) {
                            WeixinMiniAppUtils.launchMiniProgramWithWarning(activity, MiniBean(orginId, path))
                        } else {
                            WeixinMiniAppUtils.launchMiniProgram(context, MiniBean(orginId, path))
                        }
                    } else {
                        WeixinMiniAppUtils.launchMiniProgram(context, MiniBean(orginId, path))
                    }
                }
            }
        })
        // The loader is bound to the request and renders into adLayout. Each call stores the new
        // loader in adHandle, which is finished on detach.
        adHandle = MgmiSdk.getInstance().createAdsLoader(context, adsRequest)
        adHandle?.run {
            bindAd(adsRequest)
            onRenderView(binding.adLayout)
        }
    }

    private fun retryClick() {
        // Here tag is the view tag set by loadErrorView, so the listener learns which error kind
        // was retried.
        errorCallback?.onAdEvent(tag)
    }

    private fun feedBackClick(view: View) {
        // The view's tag is the feedback title built in loadErrorView.
        errorCallback?.feedBackClick(view.tag)
    }

    @RunCatching
    fun pauseErrorCounter() {
        countDownTimer.pause()
    }

    @RunCatching
    fun resumeErrorCounter() {
        countDownTimer.resume()
    }

    @RunCatching
    fun refreshContentLocation() {
        // isAdPlaying from the listener chooses the banner size: true gives 329 by 70 dp, and
        // false gives 284 by 60 dp.
        if (binding.adLayout.visibility == VISIBLE) {
            val isVerticalScreen = errorCallback?.isAdPlaying() ?: false
            val layoutParams = binding.adLayout.layoutParams
            if (isVerticalScreen) {
                layoutParams.width = ScreenUtil.toPixelsFromDp(context, 329F)
                layoutParams.height = ScreenUtil.toPixelsFromDp(context, 70F)
            } else {
                layoutParams.width = ScreenUtil.toPixelsFromDp(context, 284F)
                layoutParams.height = ScreenUtil.toPixelsFromDp(context, 60F)
            }
            binding.adLayout.layoutParams = layoutParams
            // Posting delays the gap check until after the new size is laid out, so top and bottom
            // are read fresh.
            binding.adLayout.post(::adjustContentTranslation)
        } else {
            // With the ad hidden, the content goes back to its normal position.
            binding.contentLayout.translationY = 0F
        }
    }

    private fun adjustContentTranslation() {
        if (binding.contentLayout.visibility == VISIBLE) {
            val tempLocation = binding.contentLayout.bottom

            val feedLocation = if (binding.adLayout.visibility == VISIBLE) {
                binding.adLayout.top
            } else {
                0
            }

            // If the gap between the content's bottom and the ad's top is 16 dp or less, the
            // content moves up 16 dp. Example at 3 px per dp: bottom 400 and ad top 430 give a gap
            // of 30, which is at most 48, so translationY becomes -48. With the ad hidden,
            // feedLocation is 0, so the gap is never positive and the content is shifted.
            if (feedLocation - tempLocation <= ScreenUtil.toPixelsFromDp(context, 16F)) {
                binding.contentLayout.translationY = -ScreenUtil.toPixelsFromDp(context, 16F).toFloat()
            } else {
                binding.contentLayout.translationY = 0F
            }
        }
    }
}
