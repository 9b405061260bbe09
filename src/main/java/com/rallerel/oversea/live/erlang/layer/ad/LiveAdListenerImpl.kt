/*
 * Receives the ad SDK's events and queries and turns them into calls on the AdPlayerCallback that
 * ErlangLiveAdLayer sets before each request. Size, pause and full-screen queries are answered by
 * that callback, with 0 or false when none is set, while content duration and position are always
 * 0 for live play. onAdListener maps each event type to callback calls such as showing controls,
 * muting or changing screens. It also uses the stored request time to report how long the request
 * took.
 */
package com.rallerel.oversea.live.erlang.layer.ad

import app.ads3.AdPlayerCallback
import android.view.ViewGroup
import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.AwayAppType
import com.cyvenor.aop.RunCatching
import app.log4.LogController

class LiveAdListenerImpl : AdsListener() {

    // A live stream has no duration.
    override fun getContentDuration(): Int {
        return 0
    }

    private val tag = "ErlangLiveAdLayer"

    /**
     * Set by ErlangLiveAdLayer.requestAd; until then every forwarded call is skipped and queries
     * fall back to their defaults.
     */
    var layerCallback : AdPlayerCallback? = null

    // 预标识是否出现过
    private var noPreAd: Boolean? = false

    // 进入广告开始请求的时间
    var requestStartTime = 0L

    // 记录开始播放的时间
    private var playStartTime = 0L

    override fun isUserPaused(): Boolean {
        // Compares with true so a missing callback counts as not paused.
        return layerCallback?.isPaused() == true
    }

    override fun isFullScreen(): Boolean {
        return layerCallback?.isFullScreen() == true
    }

    @RunCatching
    override fun getVideoWidth(): Int {
        // Width is read through the layer's getDuration, which returns the stored render width
        // rather than a time.
        return layerCallback?.getDuration() ?: 0
    }

    @RunCatching
    override fun getVideoHeight(): Int {
        // Height likewise comes from getCurrentPosition, which returns the stored render height.
        return layerCallback?.getCurrentPosition() ?: 0
    }

    override fun getContentCurrentPosition(): Int {
        return 0
    }

    @RunCatching
    override fun getAdViewParentCover(eventType: AdsEventType?): ViewGroup? {
        // Prefers the layer's full-screen ad container and falls back to the base class choice
        // when there is no callback or it gives no container.
        layerCallback?.getAdContainer()?.let {
            return it
        }
        return super.getAdViewParentCover(eventType)
    }

    @RunCatching
    override fun onAdListener(eventType: AdsEventType?, widgetInfo: AdWidgetInfoImp?) {
        // Base handling runs first; a missing widget gives an empty widget type, and the away-app
        // default serves only the log line.
        super.onAdListener(eventType, widgetInfo)
        val widgetType = widgetInfo?.widgetType ?: ""
        val awayAppType = widgetInfo?.awayAppType ?: AwayAppType.AWAY_APP_TYPE_YES
        LogController.logInfo("00",tag, "onAdListener type=$eventType   WidgetType:${widgetType}  awayAppType:$awayAppType")
        when (eventType) {
            AdsEventType.START_POSITIVE_REQUESTED -> {
                if (noPreAd == true) {
                    val currentTimeMillis = System.currentTimeMillis()
                    //TODO report
                }
                // Controls are hidden only after a pre-roll video ends, but the layer is always
                // told with request type 1, while the VIP path below uses 2.
                if (widgetInfo != null && (widgetType == "PRE_VIDEO_END")) {
                    layerCallback?.setControlsVisible(false)
                }
                layerCallback?.onAdCompleteToVideoPlay(1)
            }
            AdsEventType.VIP_START_POSITIVE_REQUESTED -> {
                if (requestStartTime > 0) {
                    val currentTimeMillis = System.currentTimeMillis()
                    //TODO report
                }
                layerCallback?.onAdCompleteToVideoPlay(2)
            }

            AdsEventType.NO_PRE_AD -> {
                // noPreAd is never reset in this class, so it stays true for later requests that
                // reuse this listener.
                noPreAd = true
                layerCallback?.setControlsVisible(false)
            }
            AdsEventType.FULLSCREEN_REQUESTED -> {
                layerCallback?.changeFullScreen()
            }
            AdsEventType.JUMP_VIP -> {
                layerCallback?.onAdClickVip()
            }
            AdsEventType.JUMP_SCHEMA -> {
                layerCallback?.onMelraFenSchema(widgetInfo)
            }
            AdsEventType.JUMP_HARFSCREEN_SCHEMA -> {
                layerCallback?.onAdShowWeb(widgetInfo)
            }
            AdsEventType.LOAD_HARFSCREEN_SCHEMA -> {
                layerCallback?.onAdShowWeb(widgetInfo)
            }
            AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY -> {
                layerCallback?.setMuted(true)
            }
            AdsEventType.START_PLAY_AD -> {
                //记录广告开始播放的时候记录开始播放的时间
                playStartTime = System.currentTimeMillis()
                layerCallback?.onAdEvent(eventType, widgetType)
                if (widgetType == "PRE_VIDEO_START") {
                    layerCallback?.setControlsVisible(true)
                }
                // Every ad start unmutes, and only a pre-roll start shows controls;
                // RENDER_FLOAT_WEBVIEW_NOTIFY above mutes again.
                layerCallback?.setMuted(false)
            }
            AdsEventType.BACK_BUTTON_REQUEST -> {
                layerCallback?.onAdFinished()
            }
            AdsEventType.USER_CLICK_FREEICON_REQUESTED -> {
            }
            AdsEventType.AD_REQUEST_NET_CALLBACK -> {
                // Only the request tagged ADS_ONLINE_VIDEO, the tag requestAd sets, is timed.
                if ("ADS_ONLINE_VIDEO" == widgetType) {
                    //TODO report
                    reportRequestProcessTime()
                }
            }
            AdsEventType.PRE_AD_PLAY_COMPLETE -> {
                layerCallback?.setControlsVisible(false)
            }
            else -> {
            }

        }
    }

    @RunCatching
    fun reportRequestProcessTime() {
        val currentTimeMillis = System.currentTimeMillis()
        // Elapsed milliseconds since requestAd stamped the listener: a stamp of 1000 and a current
        // time of 1350 give 350, reported as type 3 with record type "0". With no stamp, the value
        // is the whole current time.
        val time = currentTimeMillis - requestStartTime
        layerCallback?.reportProgress(time, 3,"0")
    }

}
