/*
 * Connects an ad SDK's listener to the player UI. Ad events arrive in onAdListener and become
 * calls on the PlayerStateHolder callback, such as visibility, title, lock, expanded state and
 * reset. Show, hide, finish, resume and container attachment go to the AdPlayerController. The
 * callback, container and adPlayer fields are assigned from outside after construction, and each
 * use goes through a safe call, so these forwards do nothing until the fields are set. The SDK
 * reads content position from the view model's PLAYER_TICK state, and a request success also posts
 * a beacon through the messenger.
 */
package app.player.state2

import android.content.Context
import android.widget.FrameLayout

import app.log4.LogController
import app.model2.PreviewRange
import app.model2.VideoAuthRespData
import playback.PlayerTick
import app.preview.PlayerViewModel

import ads.loader.AdPlayerController

import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.AdsListener.AdsEventType
import com.teltenix.ads.api.AdsListener.AdsEventType.*
import com.teltenix.ads.api.AdsListener.MiniProgramType
import com.teltenix.ads.api.AwayAppType
import com.teltenix.ads.api.render.AdWidgetInfo
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * Both playerBridge and messenger may be null. Without a bridge, the reported content position is
 * 0, and without a messenger, no beacon is sent on request success.
 */
class IncentiveAdProcessImpl(var context: Context,
                             var playerBridge: PlayerViewModel?,
                             var messenger: BeaconSender<PlayerMessages>?
) : AdsListener() {

    /**
     * Receives the UI effects of ad events. It is locked when an ad renders, unlocked on close,
     * and reset by dismissAd.
     */
    var callback: PlayerStateHolder? = null
    var container: FrameLayout? = null
    /**
     * Assign this before calling attachContainer, or the container is only stored and never handed
     * to the player.
     */
    var adPlayer: AdPlayerController? = null
    fun onPlayerEvent(respData: VideoAuthRespData?) {
    }

    fun onReset() {
    }

    /**
     * Returns total minus count only when 0 <= count < total, with a null count or total treated
     * as 0. For example, count 2 and total 5 give 3. Count 5 and total 5 give null. A null total
     * becomes 0, so any count gives null.
     */
    fun computeRemainingCount(range: PreviewRange?): Int? {
        if(range == null) return null
        return if ((range.count?:0) >= 0 && (range.count?:0) < (range.total ?:0)) {
            (range.total ?: 0) - (range.count ?: 0)
        } else {
            null
        }
    }

    fun notifyTryWatchCompleted() {
        LogController.logInfo("00", "激励广告", "notifyTryWatchCompletion")
    }

    fun finishAdView() {
        adPlayer?.finish()
    }

    fun hideAdView() {
        adPlayer?.hide()
    }

    fun resumeAdView() {
        adPlayer?.resume()
    }


    /**
     * Releases the lock taken by showAd. It runs on the CLOSE_AD event.
     */
    fun hideAd() {
        callback?.setLocked(false)
    }

    /**
     * Takes the lock once the ad has rendered, via AD_RENDER_SUCCESS.
     */
    fun showAd() {
        callback?.setLocked(true)
    }

    /**
     * Reports 0 when there is no bridge or no tick state, so the SDK always gets a number.
     */
    override fun getContentCurrentPosition(): Int =
        (playerBridge?.getState("PLAYER_TICK") as PlayerTick?)?.currentPosition() ?: 0

    override fun gotoMiniProgram(miniProgramType: MiniProgramType?, programId: String?, programPath: String?, appType: AwayAppType?) {
        when(miniProgramType) {
            MiniProgramType.TYPE_MINIPROGRAM->{

            }
            else -> {
            }
        }
    }

    override fun onAdListener(type: AdsEventType?, imp: AdWidgetInfoImp?) {
        // These fallbacks only feed the log line below. They do not affect which branch runs.
        val widgetType = imp?.widgetType?:""
        val awayAppType = imp?.awayAppType?: AwayAppType.AWAY_APP_TYPE_YES

        LogController.logInfo("00", "激励广告", "onAdListener type=$type   WidgetType:$widgetType  awayAppType:$awayAppType")
        when(type) {
            // A null event type is ignored. Without this branch, the when would reach none of the
            // handlers.
            null -> Unit
            AD_REQUEST_SUCCESS->{
                callback?.setVisible(true)
                // The title is set only when the impression is an AdWidgetInfo. Visibility is set
                // above for any impression, including null.
                if(imp is AdWidgetInfo) {
                callback?.setTitle(imp.incentEntryce)
                }
                // The builder result is forced non-null, so a null from BeaconBuilder.of throws
                // here. The type is set through the private extension before build, and the
                // message is then posted.
                messenger?.let {
                    BeaconBuilder.of(PlayerMessages::class.java,"MSG_REFRESH_VIP_VIEW")!!
                        .apply { sendLayerRemindMessage() }
                        .build()
                        .let(it::post)
                }

            }
            // Locks only after rendering succeeds, not on request success, so a fetched ad that
            // fails to render leaves the player unlocked.
            AD_RENDER_SUCCESS->{
                showAd()
            }
            CLOSE_AD->{
                hideAd()
            }
            JUMP_SCHEMA->{
            }
            JUMP_HARFSCREEN_SCHEMA->{
                // The click URL is read only when present. Its block takes no action.
                imp?.clickUrl?.let {
                }
            }
            START_POSITIVE_REQUESTED->{
                TODO()
            }
            ON_CLICK_AUTOPLAYERVIEW->{
                TODO()
            }
            VIP_START_POSITIVE_REQUESTED->{
                TODO()
            }
            PAUSE_POSITIVE_REQUESTED->{
                TODO()
            }
            RESUME_POSITIVE_REQUESTED->{
                TODO()
            }
            ON_FOCUSHEAD_COMPLETE->{
                TODO()
            }
            FULLSCREEN_REQUESTED -> {
                TODO()
            }

            USER_CLICK_FREEICON_REQUESTED -> {
                TODO()
            }
            BACK_BUTTON_REQUEST -> {
                TODO()
            }
            PLAYER_PROGRESS_UPDATE -> {
                TODO()
            }
            ON_RESUME_BYUSER, START_PLAY_AD->{
                TODO()
            }
            ON_PAUSE_BYUSER->{
                TODO()
            }
            AdsEventType.AD_PLAYER_FREE_NOTICE->{
                TODO()
            }

            AdsEventType.AD_REQUEST_FAIL->{
                TODO()
            }
            AdsEventType.AD_PRE_REQUEST_REACTDATA_SUCCESS->{
                TODO()
            }
            AdsEventType.AD_PLAYER_ON_FIRST_FRAME->{
                TODO()
            }
            AdsEventType.AD_BACK_PICTURE_IS_SHOW->{
                TODO()
            }
            AdsEventType.AD_REQUEST_NET_CALLBACK->{
                TODO()
            }

            AdsEventType.AD_FINISH->{
                TODO()
            }
            AdsEventType.PRE_AD_PLAYER_ERROR->{
                TODO()
            }
            AdsEventType.PRE_AD_PLAY_COMPLETE->{
                TODO()
            }
            AdsEventType.NO_PRE_AD->{
                TODO()
            }
            AdsEventType.JUMP_VIP->{
                TODO()
            }
            AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA->{
                TODO()
            }
            AdsEventType.LOAD_HARFSCREEN_SCHEMA->{
                TODO()
            }
            AdsEventType.AD_COUNTDOWN_NOTIFY->{
                TODO()
            }
            AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY->{
                TODO()
            }
            AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY->{
                TODO()
            }
            AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY->{
                TODO()
            }
            AdsEventType.DESPEAR_FLOAT_NOTIFY->{
                TODO()
            }
            AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY->{
                TODO()
            }
            AdsEventType.APPEAR_FLOAT_NOTIFY->{
                TODO()
            }
            AdsEventType.AD_RENDER_FAIL->{
                TODO()
            }
            AdsEventType.AD_PAUSED_SUCCESS->{
                TODO()
            }

            AdsEventType.AD_HAS_AIAD->{
                TODO()
            }
            AdsEventType.AD_NO_AIAD->{
                TODO()
            }
            AdsEventType.AD_REQUEST_START_SHOWTIME->{
                TODO()
            }

            AdsEventType.AD_REQUEST_FINISH_SHOWTIME->{
                TODO()
            }
            AdsEventType.AD_REQUEST_CLOSE_CLICKURL->{
                TODO()
            }
            AdsEventType.AD_HAS_FOCUS->{
                TODO()
            }
            START_PLAY_SLIDE_AD->{
                TODO()
            }
            SLIDE_AD_FINISH->{
                TODO()
            }
            SLIDE_AD_PLAY_ERROR->{
                TODO()
            }
            CLOSE_PAUSE_AD->{
                TODO()
            }
            AD_REQUEST_HALF_COVER->{
                TODO()
            }
            AD_REQUEST_FULL_COVER->{
                TODO()
            }
            AD_COVER_FINISH->{
                TODO()
            }
            SHOW_MANGO_WIKI_SCHEME_NOTIFY->{
                TODO()
            }
            DISPEAR_MANGO_WIKI_SCHEME_NOTIFY->{
                TODO()
            }
            AD_REQUEST_SHRINK_SIZE->{
                TODO()
            }
            AD_REQUEST_RESUME_SIZE->{
                TODO()
            }
            AD_REQUEST_TOUCH_EVENT->{
                TODO()
            }
            AD_RELEASE_TOUCH_EVENT->{
                TODO()
            }
        }
    }

    /**
     * Passes the completion flag straight through as the holder's expanded state, so false
     * collapses it.
     */
    override fun onAdComplete(isComplete: Boolean) {
        LogController.logInfo("00", "激励广告", "isAdComplete:$isComplete")
        callback?.setExpanded(isComplete)
    }
    companion object{
        /**
         * Visible only inside this class. It tags the refresh message with its layer-remind type
         * before the message is built.
         */
        private fun BeaconMessage.Builder<*>.sendLayerRemindMessage() {
            setType("type_layer_remind")
        }
    }

    /**
     * Clears holder state through reset. Unlike hideAd, it does not set the lock directly.
     */
    fun dismissAd() {
        callback?.reset()
    }

    /**
     * The container is stored first, so it is kept even when adPlayer is still null. It is passed
     * to the player only if one is present now.
     */
    fun attachContainer(container: FrameLayout) {
        this.container = container
        adPlayer?.let {
            it.attachContainer(container)
        }
    }

}
