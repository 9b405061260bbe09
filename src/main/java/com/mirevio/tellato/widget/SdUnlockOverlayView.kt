/*
 * Shows a blurred-cover overlay over a blocked short-drama episode, with up to three unlock
 * buttons built from the authorization result cached in AuthManager. A host calls
 * updateUnlockState with the episode ids. That call picks the first preview stage that yields
 * usable components, sorts them into ad, paid and free-pay slots, reports an exposure and wires
 * each button to onComponentSelected. A tap either runs handleAdAction at once or, when no user is
 * logged in, opens login and parks the choice in a PendingAdAction session listener that replays
 * it after the user info changes. handleAdAction hands page URLs to the host through
 * onShowPayWebViewAction or starts an ad activity, and the parked listener is shared state that
 * hide and onDetachedFromWindow unregister.
 */
package com.mirevio.tellato.widget

import androidx.annotation.Keep
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import app.core.AppContext
import app.functional.Function4
import app.logging.runOnMainThread
import app.report10.ClickReport
import app.util7.DeviceInfo
import app.util7.UrlUtils
import app.vip.report.VipPlayReporter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rallerel.imgo.global.AppConstants
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.report.ReportManager
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob
import com.rallerel.oversea.session.global.SessionManager
import com.mirevio.tellato.activity.AdsActivity
import com.mirevio.tellato.databinding.ItemTellaToUnlockBinding
import com.mirevio.tellato.player.bean.AuthRespData
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthOutcome
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import config5.ResourceIds
import sessionapi.OnSessionChangedListener
import java.util.UUID
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 短剧解锁浮层：根据鉴权结果展示最多三个解锁方式按钮。
 */
class SdUnlockOverlayView @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinnableFrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Passed as BlurTransformation's first argument (blur radius), with BLUR_RADIUS as its
         * second (sampling), so together they shape the blur of the cover.
         */
        const val CORNER_RADIUS = 16
        const val BLUR_RADIUS = 6
        /**
         * Fraction of the panel height that setPanelHeight lifts the lock icon by.
         */
        const val PANEL_SHIFT_RATIO = 0.2f

        const val CASHIER_URL =
            "https://club.example/intelvideo/intel_mini_drama_cashier/page/home.html?isHideNavBar=1&paytype=coins"
        /**
         * Base for the 10001 fallback URL; it already carries a query, so handleAdAction appends
         * vid and clipid with '&'.
         */
        const val PAY_URL =
            "https://club.example/intelvideo/pay/index.html?isad=0&isFullScreen=0&tftask=&pagename=1&iapType=VIPOnly&bid=8.1.1&clocation=83104&ftype=31&isHideNavBar=1"
    }

    /**
     * Inflated with this view as parent, so the layout's views sit directly inside the overlay.
     */
    private val binding = ItemTellaToUnlockBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Non-null only while a tap is waiting for login; it is registered with SessionManager and is
     * removed by hide, onDetachedFromWindow or its own callback.
     */
    private var userInfoListener: PendingAdAction? = null

    var onUnlockAction: (() -> Boolean)? = null
    /**
     * Invoked with false for tag 10001 or true for 10002, plus the video id, the page URL and a
     * closing callback that forwards to onUnlockPageClosed; if null, those taps do nothing.
     */
    var onShowPayWebViewAction: Function4<Boolean, String?, String?, () -> Unit, Unit>? =
        null
    /**
     * Called only after a rewarded ad reports completion.
     */
    var onUnlocked: (() -> Unit)? = null
    /** 支付页关闭回调 */
    var onUnlockPageClosed: (() -> Unit)? = null
    /**
     * Cover URL set by updateUnlockState and loaded blurred by updateCoverImage.
     */
    var imgVUrl: String? = null
    var videoId: String? = null
    /**
     * Last URL handed to Glide; together with a present drawable it lets updateCoverImage skip a
     * reload.
     */
    private var loadedImgVUrl: String? = null

    /**
     * 根据鉴权结果更新解锁浮层。
     */
    fun updateUnlockState(position: Int, displayID: String?, dynamicId: Int, imageUrl: String?) {
        // A new non-empty id clears the old cover and the loaded URL, so updateCoverImage reloads
        // even when the image URL is unchanged; an empty id keeps the current cover.
        if (!displayID.isNullOrEmpty() && displayID != videoId) {
            binding.ivVideoCover.setImageDrawable(null)
            loadedImgVUrl = null
        }
        videoId = displayID
        this.imgVUrl = imageUrl
        // Only an entry whose outcome is BLOCKED supplies auth data; an empty id, a missing entry
        // or any other outcome yields null and hides the overlay.
        val authRespData = if (TextUtils.isEmpty(displayID)) {
            null
        } else {
            val result = AuthManager.getResultEntry(displayID!!)
            if (result?.outcome == AuthOutcome.BLOCKED) {
                val playData = result.result
                playData?.authData
            } else null
        }
        if (authRespData == null) {
            hide()
            return
        }
        // A missing video id or clip id hides the overlay, the same as missing auth data.
        if (TextUtils.isEmpty(authRespData.getVideoId()) || TextUtils.isEmpty(authRespData.getClipId())) {
            hide()
            return
        }
        val payInfo = authRespData.authInfo?.payInfo
        if (payInfo == null) {
            hide()
            return
        }
        // Stages are tried in the order previewEnd, previewStarting, previewPlaying, and the first
        // whose components keep at least one button wins. A later stage renders only when the
        // earlier ones are missing, empty or fully filtered out.
        var show = showUnlockComponents(authRespData.getVideoId(), authRespData.getClipId(), payInfo.previewEnd, authRespData)
        if (!show) {
            show = showUnlockComponents(authRespData.getVideoId(), authRespData.getClipId(), payInfo.previewStarting, authRespData)
            if (!show) {
                show = showUnlockComponents(authRespData.getVideoId(), authRespData.getClipId(), payInfo.previewPlaying, authRespData)
            }
        }
        // When no stage yields a button the overlay still shows, with the cover but no buttons.
        if (!show) {
            showFallbackPanel(authRespData.getVideoId(), authRespData.getClipId())
        }
    }

    /**
     * Besides hiding, this resets the lock shift from setPanelHeight and drops any login-pending
     * action, so a later login does not replay it for an episode no longer shown.
     */
    private fun hide() {
        visibility = GONE
        binding.ivUnlockLock.translationY = 0f
        if (userInfoListener != null) {
            SessionManager.getInstance().removeListener(userInfoListener!!)
            userInfoListener = null
        }
    }

    /**
     * Returns false without touching the views when adInfo has no components or none survive the
     * sorting; on true the overlay is visible with one to three buttons bound to these components.
     */
    private fun showUnlockComponents(
        displayId: String?,
        clipId: String?,
        adInfo: AuthRespData.AdInfo?,
        authRespData: AuthRespData
    ): Boolean {
        val components = adInfo?.components
        if (components.isNullOrEmpty()) return false

        var adComponent: AuthRespData.AdComponent? = null
        var needPayComponent: AuthRespData.AdComponent? = null
        var freePayComponent: AuthRespData.AdComponent? = null

        // Each slot keeps the last matching component, so duplicates of a kind collapse to one.
        // Free components get their tag from the URL: the cashier marker or any unknown URL gives
        // 10002, and the pay-page URL gives 10001. Free components with an empty URL are dropped.
        // Paid components keep their own tag, and tags other than 10001, 10002 and 10009 are
        // dropped.
        for (component in components) {
            if (!component.needPay()) {
                if (!TextUtils.isEmpty(component.action?.url)) {
                    Log.e("devlog__", "SdUnlockOverlayView url: " + (if (component.action != null) component.action!!.url else ""))
                    if (component.action?.url?.contains("intel_mini_drama_cashier") == true
                        || component.action?.url?.contains("intel_mini_drama.cashier") == true) {
                        // Writing the tag into the action matters, because handleAdAction and the
                        // click report later branch on it.
                        component.action?.tag = 10002
                        adComponent = component
                    } else if (component.action?.url?.contains("https://club.example/intelvideo/pay/index.html") == true) {
                        component.action?.tag = 10001
                        freePayComponent = component
                    } else {
                        component.action?.tag = 10002
                        adComponent = component
                    }
                }
            } else {
                Log.e("devlog__", "SdUnlockOverlayView tag: " + if (component.action != null) component.action!!.tag else "")
                if (component.action!!.tag == 10002) {
                    adComponent = component
                } else if (component.action!!.tag == 10009) {
                    needPayComponent = component
                } else if (component.action!!.tag == 10001) {
                    freePayComponent = component
                }
            }
        }

        // The fixed order ad, paid, free-pay decides which button each component lands on.
        val filteredComponents = mutableListOf<AuthRespData.AdComponent>()
        if (adComponent != null) {
            filteredComponents += adComponent
        }
        if (needPayComponent != null) {
            filteredComponents += needPayComponent
        }
        if (freePayComponent != null) {
            filteredComponents += freePayComponent
        }

        // paytype joins the tags of paid components only, in list order; e.g. a paid 10009 and a
        // paid 10001 give "10009,10001", while free components add nothing.
        var paytype = ""
        for (component in filteredComponents) {
            if (component.needPay()) {
                paytype = if (TextUtils.isEmpty(paytype)) {
                    component.action!!.tag!!.toString()
                } else {
                    paytype + "," + component.action!!.tag!!
                }
            }
        }

        // The exposure report fires only when at least one button will be shown.
        if (filteredComponents.isEmpty()) return false

        reportShortPayCV(displayId, clipId, paytype)

        Log.e("devlog__1", "SdUnlockOverlayView resultComponents: " + filteredComponents.size + "  videoId:" + authRespData.getVideoId())

        // A single component uses the first button only.
        if (filteredComponents.size == 1) {
            binding.tvVideoUnlockMode1.text = filteredComponents[0].text
            binding.tvVideoUnlockMode1.visibility = VISIBLE
            binding.tvVideoUnlockMode2.visibility = GONE
            binding.tvVideoUnlockMode3.visibility = GONE
            binding.tvVideoUnlockMode1.setOnClickListener {
                onComponentSelected(filteredComponents[0], authRespData)
            }
        } else if (filteredComponents.size == 2) {
            binding.tvVideoUnlockMode1.visibility = VISIBLE
            binding.tvVideoUnlockMode1.text = filteredComponents[0].text
            binding.tvVideoUnlockMode1.setOnClickListener {
                onComponentSelected(filteredComponents[0], authRespData)
            }
            // With two components, the second goes to the second button only when its tag is
            // 10009; otherwise it takes the third button, whose label lives in
            // tvVideoUnlockModeText3. E.g. ad plus free-pay shows buttons one and three.
            if (filteredComponents[1].action!!.tag!! == 10009) {
                binding.tvVideoUnlockMode2.visibility = VISIBLE
                binding.tvVideoUnlockMode2.text = filteredComponents[1].text
                binding.tvVideoUnlockMode3.visibility = GONE
                binding.tvVideoUnlockMode2.setOnClickListener {
                    onComponentSelected(filteredComponents[1], authRespData)
                }
            } else {
                binding.tvVideoUnlockMode2.visibility = GONE
                binding.tvVideoUnlockMode3.visibility = VISIBLE
                binding.tvVideoUnlockModeText3.text = filteredComponents[1].text
                binding.tvVideoUnlockMode3.setOnClickListener {
                    onComponentSelected(filteredComponents[1], authRespData)
                }
            }
        } else {
            // Three components fill all buttons in slot order.
            binding.tvVideoUnlockMode1.visibility = VISIBLE
            binding.tvVideoUnlockMode1.text = filteredComponents[0].text
            binding.tvVideoUnlockMode1.setOnClickListener {
                onComponentSelected(filteredComponents[0], authRespData)
            }
            binding.tvVideoUnlockMode2.visibility = VISIBLE
            binding.tvVideoUnlockMode2.text = filteredComponents[1].text
            binding.tvVideoUnlockMode2.setOnClickListener {
                onComponentSelected(filteredComponents[1], authRespData)
            }
            binding.tvVideoUnlockMode3.visibility = VISIBLE
            binding.tvVideoUnlockModeText3.text = filteredComponents[2].text
            binding.tvVideoUnlockMode3.setOnClickListener {
                onComponentSelected(filteredComponents[2], authRespData)
            }
        }

        visibility = VISIBLE
        updateCoverImage()
        return true
    }

    /**
     * Reports the click with the component's tag, then acts only if there is both a logged-in
     * session and a user info copy. Otherwise it opens login and stores the choice, replacing any
     * earlier pending one, so only the latest tap is replayed.
     */
    private fun onComponentSelected(adComponent: AuthRespData.AdComponent, authRespData: AuthRespData) {
        val displayId = authRespData.getVideoId()
        val clipId = authRespData.getClipId()
        reportUnlockClick(displayId, clipId, adComponent.action?.tag.toString())
        val userInfo = SessionManager.getInstance().userInfoCopy
        if (SessionManager.isLoggedIn() && userInfo != null) {
            handleAdAction(adComponent, authRespData)
        } else {
            LoginEntry.showLoginDefault()
            if (userInfoListener == null) {
                userInfoListener = PendingAdAction(adComponent, authRespData)
            } else {
                userInfoListener!!.updatePendingAd(adComponent, authRespData)
            }
            SessionManager.getInstance().addListener(userInfoListener!!)
        }
    }

    private fun updateCoverImage() {
        // Skips Glide when the same URL is already shown; the drawable check makes a cleared or
        // never-filled cover load again.
        if (imgVUrl == loadedImgVUrl && binding.ivVideoCover.drawable != null) {
            return
        }
        loadedImgVUrl = imgVUrl
        Log.e("devlog__vip1", "Glide ------------------------ : $imgVUrl")
        Glide.with(context)
            .load(imgVUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(CORNER_RADIUS, BLUR_RADIUS)
                )
            )
            .placeholder(ResourceIds.ColorIds.sd_unlock_scrim)
            .into(binding.ivVideoCover)
    }

    // 10001：VIP 支付页；10002：收银台页面；10009：激励广告
    private fun handleAdAction(adComponent: AuthRespData.AdComponent, authRespData: AuthRespData) {
        // Tags outside the three handled values match no branch, and the tap does nothing further.
        val tag = adComponent.action!!.tag!!
        val url: String
        when (tag) {
            10001 -> {
                url = if (!TextUtils.isEmpty(adComponent.action?.url)) {
                    adComponent.action?.url!!
                } else {
                    PAY_URL + "&vid=$videoId&clipid=" + authRespData.getClipId()
                }
                // tag_ext is appended as extra query text, with '&' if the URL already has a '?'
                // and '?' otherwise; e.g. "p/index.html" with "a=1" becomes "p/index.html?a=1".
                val finalUrl = if (!TextUtils.isEmpty(adComponent.action?.tag_ext)) {
                    if (url.contains("?")) {
                        "$url&${adComponent.action?.tag_ext}"
                    } else {
                        "$url?${adComponent.action?.tag_ext}"
                    }
                } else url
                if (onShowPayWebViewAction != null) {
                    onShowPayWebViewAction!!.invoke(false, videoId, finalUrl) {
                        onUnlockPageClosed?.invoke()
                    }
                }
            }
            10002 -> {
                // A non-empty action URL is used as given, with tag_ext appended after '&'; only
                // when the URL is empty does buildPayUrl build one.
                url = if (!TextUtils.isEmpty(adComponent.action?.url)) {
                    if (!TextUtils.isEmpty(adComponent.action?.tag_ext)) {
                        "${adComponent.action?.url!!}&${adComponent.action?.tag_ext}"
                    } else adComponent.action?.url!!
                } else {
                    buildPayUrl(authRespData.getVideoId(), adComponent, authRespData)
                }
                if (onShowPayWebViewAction != null) {
                    onShowPayWebViewAction!!.invoke(true, videoId, url) {
                        onUnlockPageClosed?.invoke()
                    }
                }
            }
            10009 -> {
                // On completion the overlay only hides itself and calls onUnlocked; an incomplete
                // ad leaves the overlay as it is.
                AdsActivity.start(context, authRespData.adParams, authRespData.getVideoId(), authRespData.getClipId()) { isComplete ->
                    Log.e("devlog__", "激励广告播放回掉 isComplete : $isComplete")
                    if (isComplete) {
                        visibility = GONE
                        onUnlocked?.invoke()
                    }
                }
            }
        }
    }

    /**
     * Builds the cashier URL in stages: common request params plus the player-source fields first,
     * then the play details that VipPlayReporter adds. After that, tag_ext, vloc, a fresh random
     * vipdc and isHideNavBar are appended in that order, so each call gives a different vipdc.
     */
    private fun buildPayUrl(videoId: String?, adComponent: AuthRespData.AdComponent, authRespData: AuthRespData): String {
        val cashierParams = RequestParamsBuilder()
        // An empty id or "0" leaves videoId out of the params.
        if (!TextUtils.isEmpty(videoId) && "0" != videoId) {
            cashierParams.putString("videoId", videoId)
        }
        cashierParams.putString("iapType", "SingleFirst")
        cashierParams.putString("sourceFrom", "player")
        cashierParams.putString("sourceType", "VOD")
        val cashierUrl = "https://club.example/intelvideo/pay/index.html"
        val curUrl = UrlUtils.setParams(cashierUrl, cashierParams.buildCommonParams().paramsMap)
        val vipCashierBuilder2 = VipPlayReporter.create(AppContext.getContext())
        vipCashierBuilder2.setPlayType("0")
        val vipBuildUrl2 = vipCashierBuilder2.buildPlayUrlFull(
            curUrl,
            AppConstants.isFlagH,
            DeviceInfo.getDeviceId(),
            DeviceInfo.getAppVersion(),
            "I",
            authRespData.getVideoId(),
            "",
            authRespData.getClipId(),
            authRespData.getPlId(),
            "",
            authRespData.getFstlvlId(),
            "",
            "buy",
            "0",
            "" + authRespData.getDefinition(),
            "",
            ""
        )
        var finalUrl = vipBuildUrl2
        if (!TextUtils.isEmpty(adComponent.action?.tag_ext)) {
            finalUrl = "$vipBuildUrl2&${adComponent.action?.tag_ext}"
        }
        val vipdc = UUID.randomUUID().toString()
        finalUrl = "$finalUrl&vloc=vod_2"
        finalUrl = "$finalUrl&vipdc=$vipdc"
        finalUrl = "$finalUrl&isHideNavBar=1"
        return finalUrl
    }

    /**
     * Shown when no stage yields a button: the cover without buttons, reported with an empty
     * paytype.
     */
    private fun showFallbackPanel(displayId: String?, clipId: String?) {
        binding.tvVideoUnlockMode1.visibility = GONE
        binding.tvVideoUnlockMode2.visibility = GONE
        binding.tvVideoUnlockMode3.visibility = GONE
        visibility = VISIBLE
        updateCoverImage()
        reportShortPayCV(displayId, clipId, "")
    }

    /**
     * Unregisters the pending action, so a login after the view leaves the window cannot trigger
     * it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (userInfoListener != null) {
            SessionManager.getInstance().removeListener(userInfoListener!!)
            userInfoListener = null
        }
    }

    /**
     * Exposure report; the clip id goes under the plid key, and paytype is either the comma list
     * from showUnlockComponents or empty.
     */
    private fun reportShortPayCV(vid: String?, cid: String?, paytype: String?) {
        val lob = object : BaseCvLob() {
            @WithTryCatchRuntime
            override fun appendLobParams(map: MutableMap<String, String?>) {
                map["vid"] = vid
                map["plid"] = cid
                map["paytype"] = paytype
            }
        }
        ReportManager.getInstance().reportCv("c_shortpaypop", "ch_shortPlay", lob)
    }

    /**
     * One-shot listener that carries the last tapped component across a login prompt.
     */
    private inner class PendingAdAction(
        var adComponent: AuthRespData.AdComponent,
        var authRespData: AuthRespData
    ) : OnSessionChangedListener {

        fun updatePendingAd(adComponent: AuthRespData.AdComponent, authRespData: AuthRespData) {
            this.adComponent = adComponent
            this.authRespData = authRespData
        }

        /**
         * Fires on the first user info change, whatever its value. It unregisters itself and
         * clears the shared field first so it cannot run twice, then posts to the main thread and
         * acts only if the view is still attached.
         */
        override fun onUserInfoChanged(userInfo: UserInfo?) {
            SessionManager.getInstance().removeListener(this)
            userInfoListener = null
            this@SdUnlockOverlayView.runOnMainThread {
                if (isAttachedToWindow) {
                    handleAdAction(adComponent, authRespData)
                }
            }
        }
    }

    /**
     * 根据面板高度上移锁图标。
     */
    fun setPanelHeight(height: Int) {
        // E.g. a height of 200 lifts the lock by 40 (200 × 0.2); zero or a negative height resets
        // it.
        binding.ivUnlockLock.translationY =
            if (height > 0) -height * PANEL_SHIFT_RATIO else 0f
    }

    /**
     * Null values are removed before the cast, so the map passed on holds only non-null strings;
     * payType here is a single tag, unlike the exposure report's list.
     */
    private fun reportUnlockClick(videoId: String?, clipId: String?, payType: String?) {
        val extParams = mapOf(
            "vid" to videoId,
            "plid" to clipId,
            "paytype" to payType
        )
        @Suppress("UNCHECKED_CAST")
        ClickReport.reportClick("ch_shortPlay", videoId, "c_shortpaypop", 1, extParams.filterValues { it != null } as Map<String, String>)
    }

}
