/*
 * Forwards player engine events to a PlayerControl and tracks four flags: render started,
 * prepared, completion with a nonzero position, and smooth switch failed. Most callbacks map
 * directly to one PlayerControl call. onInfo dispatches by info code, and the render-start path
 * runs a fixed sequence of control calls. The flags can be read through getters and overwritten by
 * setters, and reset clears all of them together. Each callback that returns a Boolean returns
 * false.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.mpdt.util.UeecReporterUtil
import com.cyvenor.aop.RunCatching
import app.player.control2.PlayerControl
import app.player.listener.PlayerEventListener
import app.log4.LogController

class PlayerOuterListenerImpl(private val playerLayer: PlayerControl) : PlayerEventListener {

    companion object {
        const val TAG = "[PlayerOuterListenerImpl]"
    }

    /**
     * Set on the first render-start code and read there to tell a first render from a later one.
     */
    private var renderStarted:Boolean= false
    private var prepared:Boolean= false
    private var completedWithError:Boolean= false
    /**
     * Latches to true after the first smooth switch failure, so later failures report true to
     * onNetworkChanged.
     */
    private var smoothSwitchFailed:Boolean= false

    @RunCatching
    private fun onVideoRenderStart() {
        LogController.logError("00", TAG, "onVideoRenderStart")
        // True only for the first render-start since the flag was last cleared, because it is
        // captured before renderStarted is set below.
        val fromNetworkChanging = !renderStarted
        playerLayer.onVideoRenderStart()
        renderStarted = true
        playerLayer.stopPlayback()
        // Passes the render view's current width and height as a two-element array; this is
        // skipped when there is no render view.
        playerLayer.getRenderView()?.let {
            playerLayer.setBufferedRanges(intArrayOf(it.width, it.height))
        }
        // Passes the first-render value, so the first render calls setMuted(true) and each later
        // one calls setMuted(false).
        playerLayer.setMuted(fromNetworkChanging)
        playerLayer.reset2()
    }

    override fun onLoadingStatusChanged(enabled: Boolean) {
        playerLayer.setEnabled(enabled)
    }

    override fun onSwitchSmoothSourceSuccess(p0: SmoothMediaSource?) {
        LogController.logDebug(
            "00",
            TAG,
            "[SmoothSwitch]onSwitchSmoothSourceSuccess:, source=$p0"
        )
        playerLayer.onStart3Reset()
        playerLayer.reset2()
    }

    override fun onSwitchSmoothSourceInfo(p0: SmoothMediaSource?, p1: Int) {
        // A switchMod of 1 ends handling here; a null source gives false and carries on.
        val isOnlyMp3Forbidden = p0?.switchMod == 1
        LogController.logDebug(
            "00",
            TAG,
            "[SmoothSwitch]onSwitchSmoothSourceInfo: 音频? $isOnlyMp3Forbidden, source=$p0"
        )
        if (isOnlyMp3Forbidden) {
            return
        }
        // Only info value 3 calls toggleFullscreen; other values do nothing.
        if (p1 == 3) {
            playerLayer.toggleFullscreen()
        }
    }

    override fun onSwitchSmoothSourceWillUpdate(p0: SmoothMediaSource?): Boolean {
        LogController.logDebug(
            "00",
            TAG,
            "[SmoothSwitch]onSwitchSmoothSourceWillUpdate: source=$p0"
        )
        // Always returns false; the source is only logged.
        return false
    }

    override fun onSwitchSmoothSourceFail(p0: SmoothMediaSource?, p1: Int, p2: Int) {
        LogController.logError(
            "00",
            TAG,
            "[SmoothSwitch]onSwitchSmoothSourceFail:, source=$p0"
        )
        // The flag is passed before it is set, so the first failure reports false, and each later
        // one reports true until reset or setSmoothSwitchFailed clears it.
        playerLayer.onNetworkChanged(smoothSwitchFailed, p1, p2)
        if (!smoothSwitchFailed) {
            smoothSwitchFailed = true
        }
    }

    override fun onSwitchSmoothSourceError(p0: SmoothMediaSource?, p1: Int, p2: Int) {
        LogController.logError(
            "00",
            TAG,
            "[SmoothSwitch]onSwitchSmoothSourceError: target def=${p0?.def}"
        )
    }

    override fun onUpdateStatus(p0: Boolean, p1: Boolean, mIsComplete: Boolean) {
        // Auto play is turned on only when p1 is true and playback is not complete; p0 is ignored.
        if (p1 && !mIsComplete) {
            playerLayer.setAutoPlay(true)
        } else {
            playerLayer.setAutoPlay(false)
        }
    }

    @RunCatching
    override fun onVideoSizeChanged(p0: Int, p1: Int) {
        LogController.logDebug("00", TAG, "onVideoSizeChanged $p0 ; $p1")
        // Uses the render view's size, not the reported p0 and p1, which are only logged.
        playerLayer.getRenderView()?.let {
            playerLayer.setBufferedRanges(intArrayOf(it.width, it.height))
        }
    }

    override fun surfaceCreated() {

    }

    override fun surfaceChanged() {

    }

    override fun surfaceDestroyed() {

    }

    fun getPlayerLayer(): PlayerControl = playerLayer

    fun isRenderStarted(): Boolean = renderStarted

    fun isPrepared(): Boolean = prepared

    fun isCompletedWithError(): Boolean = completedWithError

    fun isSmoothSwitchFailed(): Boolean = smoothSwitchFailed

    fun logInfo(msg: String?) {
        LogController.logInfo("00", TAG, msg)
    }

    /**
     * Clears all four flags, so the next render-start counts as first and smooth switch failures
     * start reporting false again.
     */
    fun reset() {
        renderStarted = false
        prepared = false
        completedWithError = false
        smoothSwitchFailed = false
    }

    override fun onCompletion(curPlayPos: Int, totalTime: Int) {
        // A position of 0 counts as a clean completion and calls onStart3. Any other position is
        // passed to updateProgress and sets completedWithError, e.g. 5000 of 60000.
        if (curPlayPos == 0) {
            playerLayer.onStart3()
            completedWithError = false
        } else {
            playerLayer.updateProgress(curPlayPos, totalTime)
            completedWithError = true
        }
    }

    fun setCompletedWithError(d: Boolean) {
        completedWithError = d
    }

    fun setPrepared(c: Boolean) {
        prepared = c
    }

    fun setSmoothSwitchFailed(e: Boolean) {
        smoothSwitchFailed = e
    }

    fun setRenderStarted(b: Boolean) {
        renderStarted = b
    }

    override fun onError(extra: Int, error: Int): Boolean {
        // Forwards extra and error as the two updateProgress arguments.
        playerLayer.updateProgress(extra, error)
        return false
    }

    override fun onEndBuffer(index: Int) {
        playerLayer.setCurrentIndex(index)
    }

    override fun onInfo(extra: Int, error: Int): Boolean {
        // Info codes not listed here fall through and do nothing.
        when (extra) {
            2893 -> playerLayer.onBuffering()
            // 视频开始渲染
            900 -> onVideoRenderStart()
            10011 -> playerLayer.onStopPlay()
        }
        return false
    }

    override fun onTick(curPlayPos: Int, totalTime: Int, percent: Int) {
        playerLayer.onPlayTick(curPlayPos, totalTime, percent)
    }

    override fun onTsSkip(a: String?, b: Int, c: Int) {
        playerLayer.getReportProxy()?.onVideoTsSkip(a, b, c)
    }

    override fun onWarning(
        index: Int,
        warnMsg: String?,
        firstTsid: String?,
        warnObj: Any?
    ) {
    }

    override fun onStart() {
        playerLayer.onVideoStart()
    }

    override fun onPause() {
        playerLayer.onVideoPause()
    }

    override fun onPrepared() {
        prepared = true
        playerLayer.onPrepared()
    }

    override fun onStartBuffer(type: Int) {
        playerLayer.onVideoStartBuffer(type)
        // Every buffer start is also reported, with the buffer type in both the message and the
        // lob.
        UeecReporterUtil.reportErrorWithLob(
            0,
            "点播播放卡顿buffer type:$type",
            "310201",
            UeecReporterUtil.vodLobWithBlockType(null, type.toString())
        )

    }

    override fun onSeekComplete() {
        playerLayer.onCompletion()
    }
}
