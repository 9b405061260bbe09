/*
 * Connects ad SDK callbacks and a windmill ad manager to the player screen. Once `bindWindmill`
 * stores the manager, view attach and detach, width, scale, pause, resume and reset calls are
 * forwarded to it through null-safe calls that do nothing while it is unset. `adsListener` turns
 * SDK events into windmill list updates or beacon messages posted through `messenger`. That
 * messenger is obtained lazily in `requestAd`, and only when the context is a `FragmentActivity`.
 * Until then, events still update windmill state but no message is posted. `release` drops the
 * context, listener and callbacks but leaves `messenger` and `windmill` in place.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.AwayAppType

import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconDispatcher
import com.cyvenor.mgfp.beacon.BeaconSender

import ads.loader.AdPlayerController
import ads.loader.AdsRequest2

import app.extensions.runSafely
import app.nbplayer.AdWidgetData
import app.nbplayer.PlayerViewState
import app.util7.DeviceInfo
import app.util7.Logger2
import app.util7.StringUtils2

import windmill.WindmillAdCallback
import windmill.WindmillManager

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * Holds per-screen ad state; the visibility flags below are only ever set to false in this class,
 * by `resetState`.
 */
internal class VelviVexInfoAdHelper(context: Context) {
    private val logTag = "VelviVexInfoAdHelper"

    var context: Context? = context
    /**
     * Nullable flag that `requestAd` resets to false; nothing in this class sets it to true.
     */
    var requesting: Boolean? = false
    var tag: String? = null
    private var bannerVisible = false
    private var windmillVisible = false
    private var iconVisible = false
    /**
     * Null until `requestAd` resolves it, so every post made before that is silently dropped by
     * the safe calls.
     */
    var messenger: BeaconSender<PlayerMessages>? = null

    private var windmill: WindmillManager? = null

    var adActivity: AdPlayerController? = null

    private var videoId: String? = null
    private var contentId: String? = null
    var widthCallback: AdsRequest2? = null
    /**
     * Defaults to a no-op so `notifyInfoAdType` can call it without a null check. `bindWindmill`
     * copies the current reference into the manager, so replacing this later does not reach an
     * already bound windmill.
     */
    var infoAdListener: WindmillAdCallback = NoOpInfoAdListener()

    /**
     * Nullable so `release` can drop it; events run inside `runSafely`.
     */
    var adsListener: AdsListener? = object : AdsListener() {

        override fun gotoMiniProgram(type: MiniProgramType?, ctn: String?, url: String?, isOpen: AwayAppType?) {
            super.gotoMiniProgram(type, ctn, url, isOpen)
            runSafely {
                if (isActivityFinished)
                    return@runSafely
            }
        }

        // Logs every event, applies type-specific handling, then normally ends by posting a shake
        // notification.
        override fun onAdListener(type: AdsEventType?, widget: AdWidgetInfoImp?) {
            super.onAdListener(type, widget)
            runSafely {
                Logger2.error(logTag, "Listener event : $type type : ${widget?.widgetType}")
                // Events whose widget type is not handled return early and skip the shake notification.
                when (type) {
                    AdsEventType.CLOSE_AD -> {
                        widget?.apply {
                            when (widgetType) {
                                "ADS_BANNER" -> {
                                    Logger2.error(logTag, "event : CLOSE_AD type : ADS_TYPE_BANNER")
                                    windmill?.list?.updateInfoAd(InfoAdType.TYPE_BANNER, false, false, false)
                                }
                                "ADS_FLOAT" -> {
                                    Logger2.error(logTag, "event : CLOSE_AD type : ADS_TYPE_FLOAT")
                                    // A float close only updates the list when a float view
                                    // actually exists.
                                    if (windmill?.windmillView?.floatView != null) {
                                        windmill?.list?.updateInfoAd(InfoAdType.TYPE_WINDMILL, false, false, false)
                                    }
                                }
                                "ADS_FLOAT_ICON" -> {
                                    if (windmill?.container != null) {
                                        Logger2.error(logTag, "event : CLOSE_AD type : ADS_FLOAT_ICON")
                                        // Empties the container given earlier to
                                        // `setWindmillContainer`; with no container nothing is
                                        // logged or removed.
                                        windmill?.container?.removeAllViews()
                                    }
                                }
                                else -> return@runSafely
                            }
                        }
                    }
                    AdsEventType.JUMP_SCHEMA -> {
                        if (widget != null) {
                            messenger?.post(BeaconBuilder.create(PlayerMessages::class.java, "msg_ad_click")
                                    .put(widget.run {
                                        AdWidgetData(
                                                clickUrl.orEmpty(),
                                                uuid.orEmpty(),
                                                awayAppType?.ordinal ?: AwayAppType.AWAY_APP_TYPE_YES.ordinal,
                                                widget
                                        )
                                    })
                                    .build())
                        }
                    }
                    AdsEventType.JUMP_HARFSCREEN_SCHEMA -> {
                        if (widget != null) {
                            // Web URLs open a half-screen page carrying the widget and its URL,
                            // while app-scheme URLs are posted as a normal click with away-app
                            // type 0.
                            if (StringUtils2.isAppScheme(widget.clickUrl).not()) {
                                sendShowHalfWeb(PlayerViewState().apply {
                                    scaled = false
                                    adWidgetInfo = widget
                                    sourceId = widget.clickUrl
                                })
                            } else {
                                messenger?.post(BeaconBuilder.create(PlayerMessages::class.java, "msg_ad_click")
                                        .put(widget.run {
                                            AdWidgetData(
                                                    clickUrl.orEmpty(),
                                                    uuid.orEmpty(),
                                                    0,
                                                    widget
                                            )
                                        })
                                        .build())
                            }
                        }
                    }
                    AdsEventType.AD_REQUEST_SUCCESS -> {
                        if (widget != null) {
                            // A successful request with a widget returns before the shake
                            // notification; with a null widget it falls through and a shake is
                            // sent.
                            widget.widgetType
                            return@runSafely
                        }
                    }
                    AdsEventType.AD_RENDER_SUCCESS -> {
                        widget?.apply {
                            // Only banner renders are recorded and followed by a shake; other
                            // widget types return early.
                            if (widgetType != "ADS_BANNER") {
                                return@runSafely
                            }
                            Logger2.error(logTag, "event : AD_RENDER_SUCCESS type : ADS_TYPE_BANNER")
                            recordPlayAd("play_ad_1")
                        }
                    }
                }
                // Also reached by CLOSE_AD with a null widget, because `apply` is skipped and no
                // early return happens.
                sendAdNotifyShake(type)
            }
        }
    }

    fun setIds(vid: String?, cid: String?) {
        this.videoId = vid
        this.contentId = cid
    }

    /**
     * The ids are only logged here and are not stored; `setIds` is the method that keeps them. The
     * messenger is resolved at most once.
     */
    fun requestAd(vid: String?, cid: String?, from: Boolean) {
        requesting = false
        if (messenger == null && context is FragmentActivity) {
            messenger = BeaconDispatcher.get(context as FragmentActivity, PlayerMessages::class.java)
        }
        Logger2.debug(logTag, "requestAd vid :$vid , cid :$cid")
    }

    fun bindWindmill(windmill: WindmillManager) {
        this.windmill = windmill
        windmill.listener = infoAdListener
    }

    fun attachWindmillView(container: ViewGroup) {
        windmill?.attachView(container)
        (windmill?.windmillView?.bannerView as? ViewGroup)?.let {
            attachBanner(windmill?.windmillView?.bannerView as ViewGroup)
        }
    }

    fun detachWindmillView(container: ViewGroup) {
        windmill?.detachView(container)
    }

    fun setWindmillContainer(container: ViewGroup) {
        windmill?.container = container
    }

    fun getWindmillWidth(): Int {
        // Returns 0 when no windmill is bound, which is also the value `notifyWidthChanged` then
        // pushes.
        return windmill?.widthPx ?: 0
    }

    fun updateWindmillWidth(px: Int) {
        // Compares against `width`, but `notifyWidthChanged` reports `widthPx`. With no windmill
        // bound, null != px is true, so the log and notify run while the assignment does nothing.
        // For example, px = 300 then reports 0.
        if (windmill?.width != px) {
            Logger2.error(logTag, "oldW: ${windmill?.width} , newWid: ${px}")
            windmill?.width = px
            notifyWidthChanged()
        }
    }

    fun resetState() {
        // Finishes the ad controller but keeps the reference, unlike `release`, which also nulls
        // it.
        adActivity?.let {
            it.finish()
        }
        windmillVisible = false
        bannerVisible = false
        iconVisible = false
        // Clears the banner and windmill list entries before the manager's own reset.
        windmill?.list?.updateInfoAd(InfoAdType.TYPE_BANNER, false, true, false)
        windmill?.list?.updateInfoAd(InfoAdType.TYPE_WINDMILL, false, true, false)
        windmill?.reset()
    }

    fun startScaleAnimation() {
        windmill?.startScale()
    }

    fun setScaleDelay(delay: Int?) {
        // Converts seconds to milliseconds, for example 3 to 3000; a null delay leaves the current
        // setting unchanged.
        delay?.let { windmill?.setScaleDelay(it * 1000) }
    }

    fun pauseWindmill() {
        windmill?.pause()
    }

    fun resumeWindmill() {
        windmill?.resume()
    }

    fun stopWindmill() {
        windmill?.stop()
    }

    fun moveWindmill(offsetX: Float, offsetY: Float) {
        windmill?.move(offsetX, offsetY)
    }

    fun showWindmillCover() {
        windmill?.animView?.isVisible = true
    }

    fun notifyInfoAdType(type: InfoAdType, visible: Boolean) {
        // Calls the listener directly, without going through the windmill manager.
        infoAdListener.onInfoAdType(type, visible)
    }

    fun notifyWidthChanged() {
        widthCallback?.let {
            Logger2.error(logTag, "changeWidth: ${getWindmillWidth()}")
            // Skipped entirely when no width callback has been set.
            it.adWidth = getWindmillWidth()
        }
    }

    fun attachBanner(viewGroup: ViewGroup) {}

    fun attachIconContainer(container: ViewGroup) {

    }

    fun attachFloatContainer(floatContainer: ViewGroup) {

    }

    private fun recordPlayAd(type: String) {

    }

    private val isActivityFinished: Boolean
        get() {
            // Treats an unresolvable activity the same as a finishing one.
            val activity: Activity? = DeviceInfo.getActivity(context)
            return activity == null || activity.isFinishing
        }

    /**
     * Each constant carries the string value passed in its constructor.
     */
    internal enum class InfoAdType(var `value`: String) {
        TYPE_BANNER("ADS_BANNER"), TYPE_WINDMILL("FLOAT"), TYPE_WINDMILL_ICON("FLOAT_ICON")
    }

    private fun sendAdNotifyShake(type: AdsListener.AdsEventType?) {
        messenger?.run {
            post(BeaconBuilder.create(PlayerMessages::class.java, "msg_ad_notify_shake").apply {
                putAdEventType(type)
            }.build())
        }
    }

    private fun BeaconMessage.Builder<*>.putAdEventType(type: AdsListener.AdsEventType?) {
        // Adds the event type as payload and addresses the message to the target
        // "type_main_activity".
        put(type).target("type_main_activity")
    }

    private fun sendShowHalfWeb(data: PlayerViewState) {
        messenger?.run {
            post(BeaconBuilder.create(PlayerMessages::class.java, "show_ad_half_web").put(data).build())
        }
    }

    /**
     * Calls `onAdBuffer` before finishing the controller. `messenger` and `windmill` stay set, so
     * forwarding methods and posts keep working after this.
     */
    fun release() {
        adActivity?.let {
            it.onAdBuffer()
            it.finish()
            adActivity = null
        }
        widthCallback = null
        context = null
        adsListener = null
        tag = null
    }

    /**
     * Default callback that ignores both the type updates and the resets.
     */
    internal class NoOpInfoAdListener : WindmillAdCallback {
        override fun onInfoAdType(type: InfoAdType, visible: Boolean) {}
        override fun onReset() {}
    }
}
