/*
 * Holds one player's ad flags and mirrors them outward: every update and set method sends its
 * value to the player view model as a KeyValueEntry keyed by an AdKeys string, and most first copy
 * it into the local AdStatus so it can be queried there. Plain fields beside them keep the ad
 * view, container, indices, timing and a snapshot bitmap. Completion lives only in AdStatus:
 * markAdComplete ends it, isAdActive reads it and reset starts it over.
 */
package ad3

import android.graphics.Bitmap
import android.widget.FrameLayout
import app.kv.KeyValueEntry
import app.player.viewmodel.PlayerViewModel
import com.rallerel.media.widget.IVideoView

/**
 * viewModel is a var, so replacing it sends all later intents, including those from reset, to the
 * new instance.
 */
class AdPlaybackState(var viewModel: PlayerViewModel) {

    /**
     * Keys name each value on the view model; the var ones are read on every call, so reassigning
     * one changes the key used by later intents.
     */
    object AdKeys {
        const val adPlayingKey = "AD_IS_PLAYING"
        const val adCornerKey = "IS_AD_CORNER"
        const val preAdRunningKey = "IS_PRE_AD_RUNNING"
        const val adRunningKey = "IS_AD_RUNNING"
        const val adStatusKey = "AD_STATUS"
        const val adProcessKey = "AD_PROCESS"
        var preHeaderAdRunning = "IS_PRE_HEADER_AD_RUNNING"
        var midAdRunning = "IS_MID_AD_RUNNING"
        var pauseAdRunning = "IS_PAUSE_AD_RUNNING"
        var endTrailAdRunning = "IS_END_TRAIL_AD_RUNNING"
        var endAdRunning = "IS_END_AD_RUNNING"
        var pauseFullscreenAd = "IS_PAUSE_FULLSCREEN_AD"
        const val adOffPreKey = "AD_OFF_PRE"
        const val pauseResumeKey = "AD_PAUSE_RESUME_FROM_USER"
        const val atmosphereBarrageKey = "AD_ATMOSPHERE_STICKER_BARRAGE"

    }

    fun updateAdOffPre(offPre: Boolean){
        viewModel.sendIntent(KeyValueEntry(AdKeys.adOffPreKey,offPre))
    }

    fun updatePauseResumeFromUser(pauseResume: Boolean){
        adStatus.setAdPaused(pauseResume)
        viewModel.sendIntent(KeyValueEntry(AdKeys.pauseResumeKey,pauseResume))
    }

    fun updatePauseFullscreenAd(pauseFullscreenAd: Boolean){
        adStatus.setAdLoading(pauseFullscreenAd)
        viewModel.sendIntent(KeyValueEntry(AdKeys.pauseFullscreenAd,pauseFullscreenAd))
    }

    fun updateAtmosphereBarrage(atmosphereBarrage: Boolean){
        viewModel.sendIntent(KeyValueEntry(AdKeys.atmosphereBarrageKey,atmosphereBarrage))
    }

    /**
     * 角部广告
     */
    fun setAdCorner(isAdCorner: Boolean){
        adStatus.setAdCorner(isAdCorner)
        viewModel.sendIntent(KeyValueEntry(AdKeys.adCornerKey,isAdCorner))
    }

    fun updateAdProcess(isProcess: Boolean) {
        viewModel.sendIntent(KeyValueEntry(AdKeys.adProcessKey, isProcess))
    }

    fun updateAdRunning(isAdRunning: Boolean) {
        adStatus.setAdRunning(isAdRunning)
        viewModel.sendIntent(KeyValueEntry(AdKeys.adRunningKey, isAdRunning))
    }

    fun updateEndAdRunning(isAdRunning: Boolean) {
        adStatus.setAdClicked(isAdRunning)
        viewModel.sendIntent(KeyValueEntry(AdKeys.endAdRunning, isAdRunning))
    }

    fun updateEndTrailAdRunning(isAdRunning: Boolean) {
        adStatus.setAdFinished(isAdRunning)
        viewModel.sendIntent(KeyValueEntry(AdKeys.endTrailAdRunning, isAdRunning))
    }

    fun updateMidAdRunning(isAdRunning: Boolean) {
        adStatus.setMidAdRunning(isAdRunning)
        viewModel.sendIntent(KeyValueEntry(AdKeys.midAdRunning, isAdRunning))
    }

    fun updatePauseAdRunning(isAdRunning: Boolean) {
        adStatus.setPauseAdRunning(isAdRunning)
        viewModel.sendIntent(KeyValueEntry(AdKeys.pauseAdRunning, isAdRunning))
    }

    /**
     * Takes an Int rather than a Boolean; the same number goes to AdStatus and to the view model
     * unchanged.
     */
    fun setAdIsPlaying(isPlaying: Int){
        adStatus.setAdState(isPlaying)
        viewModel.sendIntent(KeyValueEntry(AdKeys.adPlayingKey,isPlaying))
    }

    fun updateAdPlaying(isAdRunning: Boolean) {
        adStatus.setPreAdRunning(isAdRunning)
        viewModel.sendIntent(KeyValueEntry(AdKeys.preAdRunningKey, isAdRunning))
    }

    fun updatePreHeaderAdRunning(preAdRunning: Boolean){
        adStatus.setPreAdFinished(preAdRunning)
        viewModel.sendIntent(KeyValueEntry(AdKeys.preHeaderAdRunning, preAdRunning))
    }

    var videoView: IVideoView? = null
    var adContainer : FrameLayout? = null
    val adStatus = AdStatus()
    /**
     * Both indices start at -1, and reset leaves them, the timing fields and the Boolean fields
     * below untouched.
     */
    var adIndex = -1
    var nextAdIndex = -1
    var startTime = 0L
    var endTime = 0L
    var adStarted = false
    var adFullscreen = false
    var adPaused = false
    var snapshot: Bitmap? = null

    /**
     * After reset this is true again, since reset clears the completed flag.
     */
    fun isAdActive(): Boolean{
        return !adStatus.isAdCompleted()
    }

    fun markAdComplete(){
        adStatus.setAdCompleted(true)
    }

    fun markReportAd() {
        // Does nothing when reportProxy is null.
        viewModel.reportProxy?.setAd(true)
    }

    /**
     * Each call sends false to both AdStatus and the view model. The off-pre, pause-fullscreen,
     * barrage, process and playing keys are not sent and keep their last values, and the enabled
     * and completed flags are cleared only locally.
     */
    fun reset() {
        updateAdRunning(false)
        setAdCorner(false)
        updateAdPlaying(false)
        updatePreHeaderAdRunning(false)
        updateMidAdRunning(false)
        updatePauseAdRunning(false)
        updateEndAdRunning(false)
        updateEndTrailAdRunning(false)
        updatePauseResumeFromUser(false)
        adStatus.setAdEnabled(false)
        adStatus.setAdCompleted(false)
        snapshot = null
    }



}
