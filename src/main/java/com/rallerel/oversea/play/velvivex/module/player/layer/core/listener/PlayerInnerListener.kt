/*
 * Receives every playback callback from the video view, logs entry and exit, keeps playback
 * bookkeeping, and forwards events to one PlayerOuterListener set by attachListener. The
 * bookkeeping covers the first-render delay, buffer statistics, error delay and the rendered and
 * prepared flags. An ExTicker built in attachListener reports position on each tick; it starts on
 * the first render, pauses on buffering and pause, resumes on start or buffer end, and stops on
 * completion, error, reset and detach. A lazily created NetStatusMonitor is paused and resumed
 * with playback and stopped on completion, error and reset. The breakpoint is saved on pause, on
 * error after rendering, and when the surface is destroyed mid-play.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.core.listener

import android.content.Context
import com.rallerel.media.player.MgtvPlayerListener
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.widget.IVideoView
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView
import com.rallerel.oversea.lansaza.helper.ExTicker
import com.rallerel.oversea.lansaza.net.NetStatusMonitor
import logging.Logger
import format.Params
import stats.PlaybackStats

class PlayerInnerListener(private val playerView: VideoPlayerView) :
    IVideoView.OnCompletionListener, IVideoView.OnPreparedListener,
    IVideoView.OnInfoListener, IVideoView.OnStartListener,
    IVideoView.OnPauseListener, IVideoView.OnSeekCompleteListener,
    IVideoView.SurfaceHolderListener,
    IVideoView.OnErrorListener, MgtvPlayerListener.OnWarningListener,
    IVideoView.OnUpdateStatusListener, IVideoView.OnSwitchSmoothSourceListener,
    IVideoView.OnSpatializerInfoListener, IVideoView.OnVideoSizeChangedListener {

    /**
     * Set on rendering start (what 900) and cleared by reset; it gates breakpoint saving in
     * onError and surfaceDestroyed.
     */
    var hasRendered: Boolean = false

    /**
     * 首次渲染延迟
     */
    var firstRenderDelay: Long = 0
    /**
     * Created on first access, which attachListener triggers when it registers the net-change
     * callback.
     */
    private val netStatusMonitor by lazy { NetStatusMonitor() }

    /**缓冲标识
     */
    private var buffering = false

    /**
     * 开始播放的时间戳
     */
    var startTime: Long = 0
    /**
     * Null until attachListener runs with needTick true; every use is null-safe, so without a
     * ticker no onTick is sent.
     */
    private var ticker: ExTicker? = null
    private var outerListener: PlayerOuterListener? = null

    /**
     * Written only when a buffering end follows a buffering start: duration in milliseconds, and
     * type 1 when the end extra is 2, otherwise 0.
     */
    val bufferStats = PlaybackStats.BufferStats()
    private var bufferStartTime: Long = 0

    /**
     * 是否是第一次播放
     */
    var firstPlay: Boolean = true
    /**
     * Milliseconds from startTime to onError; startTime is not set in this class, so it stays at
     * whatever callers last assigned.
     */
    var errorDelay: Long = 0
    /**
     * Set once by the first onPrepared; nothing here clears it, not even reset.
     */
    var hasPrepared = false
    override fun onSpatializerStateChanged(enabled: Boolean) {
    }

    override fun onWarning(what: Int, lastSegmentUrl: String?, opReason: String?, extra: Any?) {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onWarning", "IN")
        )
        outerListener?.onWarning(what, lastSegmentUrl, opReason, extra)
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onWarning", "OUT")
        )
    }

    /**
     * Always reports false, whatever the outer listener does with the source.
     */
    override fun onSwitchSmoothSourceWillUpdate(mediaSource: SmoothMediaSource?): Boolean {
        outerListener?.onSwitchSmoothSourceWillUpdate(mediaSource)
        return false
    }

    override fun onSwitchSmoothSourceError(
        mediaSource: SmoothMediaSource?,
        errorMode: Int,
        errorCode: Int
    ) {
        outerListener?.onSwitchSmoothSourceError(mediaSource, errorMode, errorCode)

    }

    override fun onSwitchSmoothSourceFail(
        mediaSource: SmoothMediaSource?,
        errorMode: Int,
        errorCode: Int
    ) {
        outerListener?.onSwitchSmoothSourceFail(mediaSource, errorMode, errorCode)

    }


    override fun onSwitchSmoothSourceInfo(mediaSource: SmoothMediaSource?, errorMode: Int) {
        outerListener?.onSwitchSmoothSourceInfo(mediaSource, errorMode)
    }


    override fun onSwitchSmoothSourceSuccess(mediaSource: SmoothMediaSource?) {
        outerListener?.onSwitchSmoothSourceSuccess(mediaSource)
    }


    override fun onVideoSizeChanged(width: Int, height: Int) {
        outerListener?.onVideoSizeChanged(width, height)
    }

    /**
     * A status code of 0 resets the player before the outer listener hears of completion; the net
     * monitor is stopped last.
     */
    override fun onCompletion(statusCode: Int, what: Int) {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onInnerCompletion", "IN")
        )
        if (statusCode == 0) {
            playerView.resetPlayer()
        }
        ticker?.stop()
        outerListener?.onCompletion(statusCode, what)
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onInnerCompletion", "OUT")
        )
        netStatusMonitor.stop(context)
    }

    /**
     * True until the first render after construction or reset; while true, onTsSkip events are
     * dropped.
     */
    var firstRenderPending = true
    /**
     * The ticker and net monitor stop first so no tick follows the error; a failing breakpoint
     * save is caught so the outer listener still gets onError, and true marks the error handled.
     */
    override fun onError(what: Int, extra: Int): Boolean {
        val errorMsg = "_ErrorUrl_" + playerView.errorUrl + "/n"
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(
                "[播放失败]$CALLBACK_TAG",
                "onError",
                "IN.what:" + what,
                ",extra:" + extra,
                ",coretype:" + "mgtv",
                ",errorMsg:" + errorMsg
            )
        )
        //杀掉计时器
        ticker?.stop()
        netStatusMonitor.stop(context)
        if (hasRendered) {
            try {
                playerView.saveBreakPoint()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Example: startTime 1000 and an error at 4500 give an errorDelay of 3500.
        errorDelay = System.currentTimeMillis() - startTime

        outerListener?.onError(what, extra)

        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onError", "OUT" + ", saveBreakPoint")
        )
        return true
    }

    override fun onInfo(what: Int, extra: Int): Boolean {
        when (what) {
            // Buffering start: the time is recorded and ticks pause, so position reports stop
            // while stalled.
            701 -> {
                //缓冲开始
                Logger.d(
                    "10",
                    getLogPrefix(),
                    Params.join(CALLBACK_TAG, "onStartBuffer", "IN")
                )
                buffering = true
                bufferStartTime = System.currentTimeMillis()
                ticker?.pause()
                //缓冲开始
                handleBufferStart(extra)
                Logger.d(
                    "10",
                    getLogPrefix(),
                    Params.join(CALLBACK_TAG, "onStartBuffer", "OUT")
                )
            }
            702 -> {
                //缓冲结束
                Logger.d(
                    "10",
                    getLogPrefix(),
                    Params.join(CALLBACK_TAG, "onEndBuffer", "IN")
                )
                // Statistics are taken only when a start was seen; a start at 10000 and an end at
                // 10750 give a duration of 750.
                if (buffering) {
                    if (bufferStartTime > 0) {
                        bufferStats.duration = System.currentTimeMillis() - bufferStartTime
                    } else {
                        bufferStats.duration = 0
                    }
                    bufferStats.type = 0
                    if (extra == 2) {
                        bufferStats.type = 1
                    }
                    buffering = false
                }
                buffering = false
                // A paused player keeps its ticker paused; onStart resumes it later.
                if (playerView.isPlaying()) {
                    ticker?.resume()
                }
                handleBufferEnd(extra)
                Logger.d(
                    "10",
                    getLogPrefix(),
                    Params.join(CALLBACK_TAG, "onEndBuffer", "OUT")
                )
            }
            // Rendering start: the delay is measured once per reset cycle. The ticker start and
            // the outer onInfo happen only while firstPlay is true, which reset does not restore.
            900 -> {
                //开始渲染
                if (firstRenderPending) {
                    firstRenderDelay = System.currentTimeMillis() - startTime
                    firstRenderPending = false
                }
                Logger.d(
                    "10",
                    getLogPrefix(),
                    Params.join(CALLBACK_TAG, "onRenderingStart", "IN")
                )
                hasRendered = true
                if (firstPlay){
                    ticker?.start()
                    outerListener?.onInfo(what, extra)
                    firstPlay = false
                }
                Logger.d(
                    "10",
                    getLogPrefix(),
                    Params.join(CALLBACK_TAG, "onRenderingStart", "OUT")
                )
                // Returning here keeps later render events from reaching the outer listener
                // through the shared forward below.
                return true
            }
            else -> {
            }
        }
        // Every code except 900 ends here, so buffering codes reach the outer listener both
        // through handleBufferStart or handleBufferEnd and through onInfo.
        outerListener?.onInfo(what, extra)
        return true
    }

    /**
     * The breakpoint is saved on every pause, whether or not anything has rendered yet.
     */
    override fun onPause() {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onPause", "IN")
        )
        netStatusMonitor.pause()
        ticker?.pause()
        outerListener?.onPause()
        //保存断点
        playerView.saveBreakPoint()
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onPause", "OUT")
        )
    }

    /**
     * Only the first play forwards onPrepared; later prepares return early and skip the exit log.
     */
    override fun onPrepared() {

        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onPrepared", "IN hasPrepared:$hasPrepared,isFirstPlay$firstPlay")
        )
        if (!hasPrepared) hasPrepared = true
        if (firstPlay)outerListener?.onPrepared() else return
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onPrepared", "OUT")
        )
    }

    override fun onSeekComplete() {
        val position = playerView.currentPosition
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onSeekComplete", "IN" + ".Position:" + position)
        )
        outerListener?.onSeekComplete()
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onSeekComplete", "OUT")
        )
    }

    /**
     * The ticker is not resumed while buffering, so ticks wait for the buffering-end event.
     */
    override fun onStart() {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onStart", "IN")
        )
        netStatusMonitor.resume()
        if (!buffering) ticker?.resume()
        outerListener?.onStart()
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onStart", "OUT")
        )
    }

    /**
     * Replaces any earlier outer listener. With needTick true, an old ticker is stopped and
     * swapped for a new one with the given period; with false, an existing ticker is kept. The net
     * callback reads outerListener when it fires, so it follows later attach or detach calls.
     */
    fun attachListener(listener: PlayerOuterListener, needTick: Boolean = true, tickPeriod: Int = 1000) {
        outerListener = listener
        netStatusMonitor.setOnNetChangedListener {
            outerListener?.onNetChanged(it)
        }

        if (needTick) {
            ticker?.stop()
            ticker = null
            ticker = ExTicker(tickPeriod)
            ticker?.setOnTickListener {
                // Each tick first calls setBufferToP2p, then reports the current position, the
                // tick value and the total buffering.
                playerView.setBufferToP2p()
                outerListener?.onTick(playerView.currentPosition, it, playerView.totalBuffering)
            }
        }
    }


    /**
     * Leaves the net monitor running; stopNetMonitor or reset must stop it.
     */
    fun detachListener() {
        outerListener = null
        ticker?.stop()
        ticker = null
    }

    /**
     * Extra 8 suppresses both the outer callback and the buffer view; in sniffer state the outer
     * listener is told but no buffer view is shown.
     */
    fun handleBufferStart(extra: Int) {
        if (extra == 8) {
            Logger.d(
                "10",
                getLogPrefix(),
                Params.join(CALLBACK_TAG, "onStartBuffer", "NO_BUFFER")
            )
            return
        }
        outerListener?.onStartBuffer(extra)
        if (!playerView.isSnifferState) playerView.showBufferView()
    }

    /**
     * Unlike the start path, every extra value is forwarded and the buffer view is always hidden.
     */
    fun handleBufferEnd(extra: Int) {
        outerListener?.onEndBuffer(extra)
        playerView.hideBufferView()
    }


    /**
     * Builds the prefix shared by all log lines, so logs from several players can be told apart by
     * logTagKey.
     */
    fun getLogPrefix() = "[${playerView.logTagKey}][$LOG_TAG]"


    /**
     * Events that arrive before the first render are logged on entry but never forwarded.
     */
    override fun onTsSkip(list: String?, what: Int, extra: Int) {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onTsSkip", "IN")
        )
        if (firstRenderPending) return
        outerListener?.onTsSkip(list, what, extra)
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "onTsSkip", "OUT")
        )
    }

    /**
     * Releases the monitor, whereas completion, error and reset only call stop on it.
     */
    fun stopNetMonitor() {
        netStatusMonitor.release()
    }

    fun startNetMonitor() {
        netStatusMonitor.start(context)
    }

    /**
     * Sends the player's current playing, prepared and completed flags, read when the event
     * arrives.
     */
    override fun onUpdateStatus() {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(
                CALLBACK_TAG,
                "onUpdateStatus",
                "IN isPlaying:${playerView.isPlaying()},isPrepared:${playerView.isPrepared()},completion:${playerView.isCompletion()}"
            )
        )
        outerListener?.onUpdateStatus(
            playerView.isPlaying(),
            playerView.isPrepared(),
            playerView.isCompletion()
        )
    }

    override fun surfaceCreated() {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "surfaceCreated")
        )
    }

    /**
     * Saves the breakpoint only if something has rendered and playback has not completed, so a
     * finished video keeps no resume point.
     */
    override fun surfaceDestroyed() {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "surfaceDestroyed ", " saveBreakPoint:" + (hasRendered && !playerView.isCompletion()))
        )
        if (hasRendered && !playerView.isCompletion()) {
            playerView.saveBreakPoint()
        }
    }

    override fun surfaceChanged() {
        Logger.d(
            "10",
            getLogPrefix(),
            Params.join(CALLBACK_TAG, "surfaceChanged")
        )
    }

    /**
     * Prepares for a new playback: rendering is pending again so the next render start measures a
     * new delay; firstPlay, hasPrepared and the outer listener are kept.
     */
    fun reset() {
        buffering = false
        hasRendered = false
        firstRenderPending = true
        ticker?.stop()
        netStatusMonitor.stop(context)
    }


    companion object {

        const val LOG_TAG = "[PlayerInnerListener]"
        const val CALLBACK_TAG = "PlayerCallBack"
        const val WARNING_MODE_ONE = 1
        const val WARNING_MODE_TWO = 2
    }

    /**
     * Taken from the player view on first use by the net monitor calls.
     */
    private val context: Context by lazy {
        playerView.context
    }


}
