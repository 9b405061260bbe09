/*
 * Tracks the player's ad state in an AdLayerState and broadcasts changes to the shared player view
 * model as KeyValueEntry intents whose keys come from AdKeys. Most setters follow one pattern:
 * they write the matching AdLayerState flag first and then send an intent with the same value, so
 * local state is already updated when observers hear of it. A few methods only send an intent
 * (off-pre, process, barrage), and markAdShown only writes locally. resetAdState returns the flags
 * it manages to false and drops the cover bitmap. It leaves the view, position and enable fields
 * as they are.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import android.graphics.Bitmap
import android.widget.FrameLayout
import com.rallerel.media.widget.IVideoView
import app.player.viewmodel.PlayerViewModel as NBActivitySharedViewModel
import app.kv.KeyValueEntry

/**
 * Keeps local ad flags and mirrors most changes to the shared view model as key-value intents keyed
 * by AdKeys.
 */
class AdStatusHolder(sharedViewModel: NBActivitySharedViewModel) {

    // 视频渲染视图
    var videoView: IVideoView? = null
    var adContainer: FrameLayout? = null


    /**
     * Every send reads this property at call time, so assigning a new view model sends all later
     * intents to it, while earlier intents stay with the old one.
     */
    var sharedViewModel: NBActivitySharedViewModel = sharedViewModel

    var adEnabled: Boolean = false

    var adStarted: Boolean = false

    // 广告标志状态集合
    val adFlags = AdLayerState()

    var startPosition: Long = 0

    var currentPosition: Long = 0

    var playerPosition = -1

    var playerDuration = -1

    var adPaused: Boolean = false

    var coverBitmap: Bitmap? = null

    ///////////////////////////////////////////////////////////////////////////
    // 各类广告key
    ///////////////////////////////////////////////////////////////////////////
    object AdKeys{
        /**
         * These strings are the only link to observers, so a receiver must match on exactly the
         * same key. The const keys are fixed at compile time, while the var keys below can be
         * reassigned, and each setter reads the current value when it sends.
         */
        const val adProcessKey = "AD_PROCESS"
        const val adOffPreKey = "AD_OFF_PRE"
        const val pauseResumeKey = "AD_PAUSE_RESUME_FROM_USER"
        const val adPlayingKey = "AD_IS_PLAYING"
        const val adStatusKey = "AD_STATUS"
        const val adRunningKey = "IS_AD_RUNNING"
        const val adCornerKey = "IS_AD_CORNER"
        const val preAdRunningKey = "IS_PRE_AD_RUNNING"
        const val atmosphereBarrageKey = "AD_ATMOSPHERE_STICKER_BARRAGE"
        // 片头广告
        var preHeaderAdRunningKey: String = "IS_PRE_HEADER_AD_RUNNING"
        // 中插广告
        var midAdRunningKey: String = "IS_MID_AD_RUNNING"
        // 暂停广告
        var pauseAdRunningKey: String = "IS_PAUSE_AD_RUNNING"
        // 暂停全屏广告
        var pauseFullscreenAdKey:String = "IS_PAUSE_FULLSCREEN_AD"
        // 片尾预告广告
        var endTrailAdRunningKey:String = "IS_END_TRAIL_AD_RUNNING"
        // 片尾广告
        var endAdRunningKey: String = "IS_END_AD_RUNNING"
    }

    /**
     * Returns the ended flag, which markAdShown sets to true and resetAdState clears, not the flag
     * that updatePauseResume writes through setAdReady.
     */
    fun isAdReady(): Boolean = adFlags.isAdEnded()

    fun updatePauseResume(pauseResume: Boolean) {
        // The local ready flag and the pause-resume intent always carry the same value, and the
        // local write happens first.
        adFlags.setAdReady(pauseResume)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.pauseResumeKey, pauseResume))
    }

    /**
     * Only the local ended flag changes and no intent is sent, so observers of the shared view
     * model are not told about it.
     */
    fun markAdShown() {
        // 标记广告已播
        adFlags.setAdEnded(true)
    }

    fun notifyAdPlaying(result: Boolean) {
        // The value is stored as the fullscreen flag and published under the pause-fullscreen key;
        // resetAdState does not clear it.
        adFlags.setAdFullscreen(result)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.pauseFullscreenAdKey, result))
    }

    fun notifyAdOffPre(adPreOff: Boolean) {
        // Intent only: no AdLayerState flag records this value.
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.adOffPreKey, adPreOff))
    }

    fun reportAd() {
        val nbReportBuilder = sharedViewModel.reportProxy
        // If reportProxy is null, the safe call skips setAd and nothing is marked.
        nbReportBuilder?.setAd(true)
    }

    fun resetAdState() {
        // Each of these eight setters clears a local flag and sends a false intent, and
        // updatePauseResume adds a ninth, so observers get nine separate false updates in this
        // order. The loaded and ended flags after them are cleared locally only, with no intents.
        setAdRunning(false)
        setAdCorner(false)
        setPreAdRunning(false)
        setAdStatus(false)
        setMidAdRunning(false)
        setPauseAdRunning(false)
        setEndAdRunning(false)
        setEndTrailAdRunning(false)
        updatePauseResume(false)
        adFlags.setAdLoaded(false)
        adFlags.setAdEnded(false)
        coverBitmap = null
    }

    fun setAtmosphereBarrage(showBarrage: Boolean) {
        // Intent only, with no local flag, like setAdProcess below.
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.atmosphereBarrageKey, showBarrage))
    }

    fun setAdCorner(adsCorner: Boolean) {
        adFlags.setAdCorner(adsCorner)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.adCornerKey, adsCorner))
    }

    fun setAdProcess(adsProcess: Boolean) {
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.adProcessKey, adsProcess))
    }

    fun setAdRunning(adRunning: Boolean) {
        adFlags.setAdRunning(adRunning)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.adRunningKey, adRunning))
    }

    fun setEndAdRunning(endAdRunning: Boolean) {
        // The end-ad value is stored through setAdMuted, so that AdLayerState flag follows the
        // end-ad key's value.
        adFlags.setAdMuted(endAdRunning)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.endAdRunningKey, endAdRunning))
    }

    fun setEndTrailAdRunning(endTrailAdRunning: Boolean) {
        // The end-trail value is stored through setAdSkippable while the intent uses the end-trail
        // key.
        adFlags.setAdSkippable(endTrailAdRunning)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.endTrailAdRunningKey, endTrailAdRunning))
    }

    fun setMidAdRunning(midAdRunning: Boolean) {
        adFlags.setMidAdRunning(midAdRunning)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.midAdRunningKey, midAdRunning))
    }

    fun setPauseAdRunning(pauseAdRunning: Boolean) {
        adFlags.setPauseAdRunning(pauseAdRunning)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.pauseAdRunningKey, pauseAdRunning))
    }

    fun setAdPlaying(adPlaying: Int) {
        // Unlike the other setters this one carries an Int, which goes both into the ad mode and,
        // unchanged, into the intent under the playing key.
        adFlags.setAdMode(adPlaying)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.adPlayingKey, adPlaying))
    }

    fun setPreAdRunning(preAdRunning: Boolean) {
        adFlags.setPreAdRunning(preAdRunning)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.preAdRunningKey, preAdRunning))
    }

    fun setAdStatus(adStatus: Boolean) {
        // The value is stored as the pending mid-ad flag but published under the pre-header key,
        // so observers of that key receive it, not observers of the mid-ad key.
        adFlags.setMidAdPending(adStatus)
        sharedViewModel.sendIntent(KeyValueEntry(AdKeys.preHeaderAdRunningKey, adStatus))
    }
}
