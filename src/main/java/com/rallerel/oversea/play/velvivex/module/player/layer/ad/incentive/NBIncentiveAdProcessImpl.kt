/*
 * Connects an ad SDK's listener callbacks for an incentive ad to an IncentiveAdCallback and to the
 * player. Ad events arrive through onAdListener and notifyAdComplete, which set the callback's
 * loaded, entrance, enabled and complete state. A successful request also posts a refresh message
 * through the beacon sender. The SDK reads the content position from the view model's tick signal.
 * The host assigns player, incentiveAd and the container, and the forwarding calls do nothing
 * while their target is null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad.incentive

import adplayer.Player
import android.content.Context
import android.widget.FrameLayout
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.player.viewmodel.NBPlayerFragmentViewModel
import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.AdsListener.AdsEventType
import com.teltenix.ads.api.AdsListener.MiniProgramType
import com.teltenix.ads.api.AwayAppType
import com.teltenix.ads.api.render.AdWidgetInfo
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import util.AppLog
import playdata.PlayProgress
import playdata.VideoUrlData
import tick.TickData

class NBIncentiveAdProcessImpl(
    var context: Context,
    var viewModel: NBPlayerFragmentViewModel?,
    var messenger: BeaconSender<PlayMessage?>?

) : AdsListener() {

    /**
     * Target of the attach, finish, pause and resume calls below; while it is null those calls
     * have no effect.
     */
    var player: Player? = null

    var adContainer: FrameLayout? = null
    /**
     * Receives every state change this listener derives from ad events; while it is null those
     * updates are dropped, but the refresh beacon is still sent.
     */
    var incentiveAd: IncentiveAdCallback? = null

    override fun onAdListener(type: AdsEventType?, imp: AdWidgetInfoImp?) {

        // The null-imp defaults on this line and the next only feed the log line; the dispatch
        // below does not use them.
        val widgetType = imp?.getWidgetType() ?: ""
        val awayAppType = imp?.getAwayAppType() ?: AwayAppType.AWAY_APP_TYPE_YES
        AppLog.i(
            "00",
            "\u6fc0\u52b1\u5e7f\u544a",
            "onAdListener type=" + type + "   WidgetType:" + widgetType + "  awayAppType:" + awayAppType
        )

        when (type) {
            // A successful request marks the ad as loaded before anything else, so the callback
            // knows an ad exists even when no entrance can be read.
            AdsEventType.AD_REQUEST_SUCCESS -> {
                incentiveAd?.setAdLoaded(true)
                // The entrance is only available on the AdWidgetInfo subtype, so other
                // implementations leave the entrance unchanged.
                if (imp is AdWidgetInfo) {
                    incentiveAd?.setIncentiveEntrance(imp.getIncentEntryce())
                }
                // Sent even when incentiveAd is null, so the VIP view is asked to refresh on every
                // successful request.
                messenger?.send(
                    BeaconMessage.obtain(
                        PlayMessage::class.java,
                        "MSG_REFRESH_VIP_VIEW"
                    ).apply { setType("type_layer_remind") }
                        .build()
                )
            }
            // Rendering success and closing form a pair: render turns the incentive on and close
            // turns it off again.
            AdsEventType.AD_RENDER_SUCCESS -> {
                enableIncentive()
            }
            AdsEventType.CLOSE_AD -> {
                disableIncentive()
            }
            AdsEventType.JUMP_SCHEMA -> { }
            AdsEventType.JUMP_HARFSCREEN_SCHEMA -> {
                imp?.getClickUrl()
            }
            // The events listed here, a null type, and any type not listed all fall through to no
            // action.
            AdsEventType.START_POSITIVE_REQUESTED,
            AdsEventType.ON_CLICK_AUTOPLAYERVIEW,
            AdsEventType.VIP_START_POSITIVE_REQUESTED,
            AdsEventType.PAUSE_POSITIVE_REQUESTED,
            AdsEventType.START_PLAY_AD,
            AdsEventType.RESUME_POSITIVE_REQUESTED,
            AdsEventType.ON_FOCUSHEAD_COMPLETE,
            AdsEventType.FULLSCREEN_REQUESTED,
            AdsEventType.USER_CLICK_FREEICON_REQUESTED,
            AdsEventType.BACK_BUTTON_REQUEST,
            AdsEventType.PLAYER_PROGRESS_UPDATE,
            AdsEventType.ON_RESUME_BYUSER,
            AdsEventType.ON_PAUSE_BYUSER,
            AdsEventType.AD_PLAYER_FREE_NOTICE,
            AdsEventType.AD_REQUEST_FAIL,
            AdsEventType.AD_PRE_REQUEST_REACTDATA_SUCCESS,
            AdsEventType.AD_PLAYER_ON_FIRST_FRAME,
            AdsEventType.AD_BACK_PICTURE_IS_SHOW,
            AdsEventType.AD_REQUEST_NET_CALLBACK,
            AdsEventType.AD_FINISH,
            AdsEventType.PRE_AD_PLAYER_ERROR,
            AdsEventType.PRE_AD_PLAY_COMPLETE,
            AdsEventType.NO_PRE_AD,
            AdsEventType.JUMP_VIP,
            AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA,
            AdsEventType.LOAD_HARFSCREEN_SCHEMA,
            AdsEventType.AD_COUNTDOWN_NOTIFY,
            AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY,
            AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY,
            AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY,
            AdsEventType.DESPEAR_FLOAT_NOTIFY,
            AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY,
            AdsEventType.APPEAR_FLOAT_NOTIFY,
            AdsEventType.AD_RENDER_FAIL,
            AdsEventType.AD_PAUSED_SUCCESS,
            AdsEventType.AD_HAS_AIAD,
            AdsEventType.AD_NO_AIAD,
            AdsEventType.AD_REQUEST_START_SHOWTIME,
            AdsEventType.AD_REQUEST_FINISH_SHOWTIME,
            AdsEventType.AD_REQUEST_CLOSE_CLICKURL,
            AdsEventType.AD_HAS_FOCUS,
            AdsEventType.START_PLAY_SLIDE_AD,
            AdsEventType.SLIDE_AD_FINISH,
            AdsEventType.SLIDE_AD_PLAY_ERROR,
            AdsEventType.CLOSE_PAUSE_AD,
            AdsEventType.AD_REQUEST_HALF_COVER,
            AdsEventType.AD_REQUEST_FULL_COVER,
            AdsEventType.AD_COVER_FINISH,
            AdsEventType.SHOW_MANGO_WIKI_SCHEME_NOTIFY,
            AdsEventType.DISPEAR_MANGO_WIKI_SCHEME_NOTIFY,
            AdsEventType.AD_REQUEST_SHRINK_SIZE,
            AdsEventType.AD_REQUEST_RESUME_SIZE,
            AdsEventType.AD_REQUEST_TOUCH_EVENT,
            AdsEventType.AD_RELEASE_TOUCH_EVENT,
            null -> Unit

            else -> Unit
        }
    }

    override fun notifyAdComplete(isAdComplete: Boolean) {
        AppLog.i(
            "00",
            "\u6fc0\u52b1\u5e7f\u544a",
            "isAdComplete:" + isAdComplete
        )

       // Passes the SDK's completion flag through unchanged, so a false value can reset an earlier
       // true.
       incentiveAd?.let { ad ->
           ad.setAdComplete(isAdComplete)
       }
    }

    /**
     * Every mini-program type evaluates to Unit, so no navigation is started from this listener.
     */
    override fun gotoMiniProgram(
        type: MiniProgramType?,
        appId: String?,
        linkUrl: String?,
        awayAppType: AwayAppType?
    ) = when (type) {
        MiniProgramType.TYPE_MINIPROGRAM -> Unit
        else -> Unit
    }

    /**
     * Falls back to 0 when the view model or its tick signal is absent.
     */
    override fun getContentCurrentPosition(): Int =
        (viewModel?.getSignal("PLAYER_TICK") as TickData?)?.currentPosition() ?: 0


    /**
     * The container is stored even without a player, but attaching happens only if a player is
     * already set; a player assigned later is not attached here.
     */
    fun attachContainer(container: FrameLayout) {
        adContainer = container
        player?.attach(container)
    }

    fun enableIncentive() {
        incentiveAd?.let { ad ->
            ad.setIncentiveEnabled(true)
        }
    }

    fun disableIncentive() {
       incentiveAd?.let { ad ->
           ad.setIncentiveEnabled(false)
       }
    }

    /**
     * Delegates the refresh to the callback; nothing happens when no callback is set.
     */
    fun refreshIncentive() {
        incentiveAd?.refresh()
    }

    // Total minus current while current lies in [0, total); otherwise null.
    fun computeRemaining(progress: PlayProgress?): Int? =
        if (progress == null || progress.current() == null || (progress.current() ?: 0) < 0 || (progress.current() ?: 0) >= (progress.total() ?: 0)) null
        else progress.total()!! - progress.current()!!

    fun onPlayerEvent(event: VideoUrlData?) {
    }

    fun logTryWatchCompletion() {
        AppLog.i("00", "\u6fc0\u52b1\u5e7f\u544a", "notifyTryWatchCompletion")
    }

    /**
     * Finish, pause and resume are forwarded straight to the player with no state tracked here, so
     * the caller controls their order.
     */
    fun finishPlayer() {
        player?.finish()
    }

    fun onRelease() {
    }

    fun pausePlayer() {
        player?.pause()
    }

    fun resumePlayer() {
        player?.resume()
    }
}
