/*
 * Decides whether the player shows a business delivery entry and what a tap on it does. setData
 * loads the main and secondary CommonResource lists and ids, attachCallback keeps a ReadyCheck
 * only for a switched-on watch-with-play first delivery, and canClose reads that check.
 * bindDeliveryEntry shows the first secondary item in a container and records the outcome in
 * shown. Taps go through handleDelivery or handleSettingClick, which post player messages through
 * pageMessenger by jump type and report exposure and clicks to NBCommonReporter.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import viewutil.setDebouncedClickListener
import extensions.loadImageUrlWithDefaults
import app.model2.CommonResource
import app.nbplayer.PlayerViewState
import app.player.control.ReadyCheck
import app.res.ResourceIds
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.widget.MgFrescoImageView
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.external.constants.VodConstants
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import json.JsonUtils
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/** 播放器投放位管理 */
class NBBusinessReleaseManager(
    var pageMessenger: BeaconSender<PlayerMessages>, var lifecycleOwner: LifecycleOwner
) {

    private var enabled: Boolean? = null
    private var deliveryList: List<CommonResource>? = null
    private var secondaryList: List<CommonResource>? = null// 次投放位

    private var frameContainer: FrameLayout? = null
    private var videoId: String? = null
    private var contentId: String? = null
    private var callback: ReadyCheck? = null
    /**
     * Recomputed on every attachCallback call and decides whether the passed callback is kept.
     */
    private var pendingShow = false
    /**
     * True only after bindDeliveryEntry has made the entry visible; every hiding branch and
     * resetShown set it back to false.
     */
    private var shown = false

    fun onBound(container: ViewGroup?) {
        refresh()
    }

    fun release() {}

    fun refresh() {
    }

    fun onTimeout(timeout: Long) {}

    fun onTick(progress: Long) {
        canClose()
    }

    fun onProgress(progress: Float) {}

    fun onSpeedChanged(speed: Float) {}

    fun setEnable(enable: Boolean) {
        enabled = enable
    }

    fun onVisibilityChanged(visible: Boolean) {}

    fun onStop() {}

    fun canClose(): Boolean {
        // With no callback attached, closing is allowed.
        return callback?.isReady ?: true
    }

    fun getShown() = shown

    /** Whether the video has a delivery to place (its main delivery list is not empty). */
    fun hasRelease() = !deliveryList.isNullOrEmpty()

    fun resetShown() {
        this.shown = false
    }

    fun setData(
        deliveryList: List<CommonResource>?, secondaryList: List<CommonResource>?,
        v: FrameLayout, vid: String, cid: String, enabled: Boolean
    ) {
        this.deliveryList = deliveryList
        this.secondaryList = secondaryList
        this.frameContainer = v
        this.videoId = vid
        this.contentId = cid
        this.enabled = enabled
    }

    fun attachCallback(callback: ReadyCheck) {
        // 仅当首个投放位为 VIP_WATCH_WITH_PLAY 且开关为 1 时才挂载回调
        pendingShow = false
        // Example: a first item with businessId VIP_WATCH_WITH_PLAY and onoff 1 keeps the
        // callback; onoff 0 or null, another type, or an empty list leaves pendingShow false and
        // any earlier callback in place.
        deliveryList?.takeIf { it.isNotEmpty() }?.firstOrNull()?.let { firstCommon ->
            if (firstCommon.businessId == VodConstants.DeliveryType.VIP_WATCH_WITH_PLAY.state) {
                firstCommon.onoff?.takeIf { it == 1 }?.let {
                    pendingShow = true
                }
            }
        }
        if (pendingShow) {
            this@NBBusinessReleaseManager.callback = callback
            refresh()
        }
    }

    fun handleDelivery(data: CommonResource) {
        // jumpType 1 opens jumpUrl in a transparent half-height web layer through
        // msg_landscape_show_web; the bundle flags hide the title bar and mark it as not an ad.
        if (data.jumpType?.toInt() == 1) {
            val state = PlayerViewState()
            state.sourceId = data.jumpUrl
            state.gestureEnabled = true
            val bundle = Bundle()
            bundle.putString("url", data.jumpUrl)
            bundle.putBoolean("half_webfragment", true)
            bundle.putBoolean("isad", false)
            bundle.putBoolean("force_hide_titlebar", true)
            bundle.putBoolean("webview_transparent", true)
            state.extras = bundle

            pageMessenger.post(
                BeaconBuilder.of(PlayerMessages::class.java, "msg_landscape_show_web")
                    .objectValue(state).type("type_layer_float_business").build()
            )
        } else if (data.jumpType == 2) {
            pageMessenger.post(
                BeaconBuilder.of(PlayerMessages::class.java, "MSG_BUSINESS_RELEASE_SCHEMA")
                    .stringValue(data.jumpUrl).build()
            )
        }
        // Exposure and click are reported for every jump type, including those that posted no
        // message.
        reportExposure()
        NBCommonReporter.reportDeliveryClick(
            "${data.businessId}", data.lob
        )
    }

    @RunCatching
    fun handleSettingClick(resource: CommonResource) {
        // A null or 0 containerSize means a plain delivery, handled by its jump type alone.
        if (resource.containerSize == null || resource.containerSize == 0) {
            handleDelivery(resource)
            return
        }
        // A non-zero containerSize outside the supported set does nothing, not even a report.
        if (isSupportedDelivery(resource)) {
            // Of the supported types only XIAO_MANG is not VIP and goes to handleDelivery; VIP
            // types are reported, with containerSize copied into businessId in the JSON put into
            // the bundle.
            if (isVipDelivery(resource.containerSize)) {
                val bundle = Bundle()
                bundle.putString(
                    "data",
                    JsonUtils.toJson(resource.copy(businessId = resource.containerSize))
                )
                reportExposure()
                NBCommonReporter.reportDeliveryClick(
                    "${resource.businessId}", resource.lob
                )
            } else {
                handleDelivery(resource)
            }
        }
    }

    /**
     * 初步快速筛选是否包含支持的投放位。
     */
    fun isSupportedDelivery(data: CommonResource): Boolean {
        return when (data.containerSize) {
            VodConstants.DeliveryType.VIP_ZANZAN.state, VodConstants.DeliveryType.VIP_METRONOME.state,
            VodConstants.DeliveryType.XIAO_MANG.state, VodConstants.DeliveryType.VIP_WATCH_HANGING_UP.state -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 判定是否为vip投放位。
     */
    fun isVipDelivery(it: Int?): Boolean {
        // The same set as isSupportedDelivery minus XIAO_MANG; a null argument returns false.
        return it == VodConstants.DeliveryType.VIP_ZANZAN.state || it == VodConstants.DeliveryType.VIP_METRONOME.state|| it == VodConstants.DeliveryType.VIP_WATCH_HANGING_UP.state
    }

    /**
     * 上报投放位曝光。
     */
    fun reportExposure() {
        NBCommonReporter.reportEvent357()
    }

    fun reportFirstExposure() {
        // Only the first main delivery's lob is reported; a null or empty list reports nothing.
        deliveryList?.firstOrNull()?.let {
            NBCommonReporter.reportDeliveryExposure(it.lob)
        }
    }

    fun bindTitle(item: ViewGroup?, data: CommonResource?) {
        var text: TextView? = item?.findViewById(ResourceIds.ViewIds.tvName)
        var icon: MgFrescoImageView? = item?.findViewById(ResourceIds.ViewIds.ivIcon)
        data?.let {
            // An image URL takes priority over the name; when both are empty, neither view's
            // visibility is changed.
            if (data.resourceUrl.isNullOrEmpty()) {
                if (!data.businessName.isNullOrEmpty()) {
                    text?.visibility = View.VISIBLE
                    icon?.visibility = View.GONE

                    text?.text = data.businessName
                }
            } else {
                icon?.visibility = View.VISIBLE
                text?.visibility = View.GONE

                icon?.loadImageUrlWithDefaults(data.resourceUrl)
            }
        }
    }

    /**
     * 将次投放位绑定到入口容器，无可展示数据时隐藏入口。
     *
     * @param entryContainer 次投放位入口
     */
    fun bindDeliveryEntry(entryContainer: ViewGroup?) {
        // The entry is hidden while the account is age limited or the player is in landscape.
        if (!AgeDataModel.getInstance().isAgeLimited()&& !VideoOrientationContainer.isLandscapeStatus()) {
            val list = secondaryList
            if (list != null) {
                if (list.isNotEmpty()) {
                    // Only the first secondary item is used, and it is shown only if it has an
                    // image URL or a name.
                    val rightBottomData = list[0]

                    if (!rightBottomData.resourceUrl.isNullOrEmpty() || !rightBottomData.businessName.isNullOrEmpty()) {
                        entryContainer?.visibility = View.VISIBLE
                        shown = true
                        bindTitle(entryContainer, rightBottomData)
                        // Here VIP is judged by businessId, while handleSettingClick uses
                        // containerSize; a VIP click only reports, and onBound triggers refresh.
                        if (isVipDelivery(rightBottomData.businessId)) {
                            entryContainer?.setDebouncedClickListener {
                                val bundle = Bundle()
                                bundle.putString("data", JsonUtils.toJson(rightBottomData))
                                reportExposure()
                                NBCommonReporter.reportDeliveryClick(
                                    "${rightBottomData.businessId}",
                                    rightBottomData.lob
                                )
                            }
                            onBound(entryContainer)
                        } else {
                            // Non-VIP items route the click through handleDelivery by jump type.
                            entryContainer?.setDebouncedClickListener {
                                handleDelivery(rightBottomData)
                            }
                        }
                    } else {
                        entryContainer?.visibility = View.GONE
                        shown = false
                    }
                } else {
                    entryContainer?.visibility = View.GONE
                    shown = false
                }
            } else {
                entryContainer?.visibility = View.GONE
                shown = false
            }
        } else {
            entryContainer?.visibility = View.GONE
            shown = false
        }
    }
}
