/*
 * Receives one ErLangLivePlayer's video-view callbacks, updates the shared playback state
 * (buffering, rendered, prepared and timing fields) and forwards the events to a single
 * replaceable outer LivePlayerListener. addPlayerListener wires the outer listener, the network
 * monitor callback and an optional ExTicker that reports position and total buffering. The ticker
 * starts on the first rendering-start info, pauses on buffering or pause, resumes on start or
 * buffer end, and stops on completion, error, reset or clear. isFirstPlay and waitingFirstFrame
 * decide which prepared, rendering-start and TS-skip events reach the outer listener, and
 * resetData rearms only waitingFirstFrame.
 */
package com.rallerel.oversea.live.erlang.core.listener

import android.content.Context
import com.rallerel.media.player.MgtvPlayerListener
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.player.utils.ExTicker
import com.rallerel.media.widget.IVideoView
import com.rallerel.oversea.live.erlang.core.ErLangLivePlayer
import com.rallerel.oversea.lansaza.net.NetChangeListener
import com.rallerel.oversea.lansaza.net.NetStatusMonitor
import com.cyvenor.aop.RunCatching
import listener.LivePlayerListener
import app.log4.LogController
import player3.PlayerInfo
import app.util7.StringUtils2

/**
 * 汇总播放器的各类回调, 并转发给外部监听
 */
class LivePlayerInnerListener(private val livePlayer: ErLangLivePlayer) : IVideoView.OnCompletionListener, IVideoView.OnPreparedListener,
    IVideoView.OnInfoListener, IVideoView.OnStartListener, IVideoView.OnPauseListener, IVideoView.SurfaceHolderListener, IVideoView.OnErrorListener,
    MgtvPlayerListener.OnWarningListener, IVideoView.OnUpdateStatusListener, IVideoView.OnSwitchSmoothSourceListener, IVideoView.OnVideoSizeChangedListener {

    companion object {
        const val CALLBACK_TAG = "ErLangLivePlayerCallBack"
        const val LOG_TAG = "[LivePlayerInnerListener]"
    }

    /**
     * Null until addPlayerListener. Every forward uses a safe call, so events that arrive after
     * clearListener are dropped.
     */
    private var outerListener: LivePlayerListener? = null
    /**
     * Replaced on each addPlayerListener call with netTicker true. With netTicker false, an
     * earlier ticker is kept as it is.
     */
    private var ticker: ExTicker? = null
    var isBuffering = false
    var rendered = false
    var hasPrepared = false
    /**
     * Updated when buffering ends (702) after a 701 was seen, holding that span's duration in
     * milliseconds.
     */
    val lastBufferTimeInfo = PlayerInfo.LastBufferTimeInfo()
    /**
     * Wall-clock time of the last 701. Zero means no start time was taken, and the 702 branch then
     * records a duration of 0.
     */
    private var bufferStartMs = 0L
    /**
     * startTimeMs is not set in this class. firstFrameMs and errorCostMs are measured from it: a
     * start at 10,000 and a first frame at 10,850 give 850.
     */
    var firstFrameMs = 0L
    var errorCostMs = 0L
    var startTimeMs = 0L
    val netMonitor: NetStatusMonitor by lazy { NetStatusMonitor() }
    /**
     * Lazy, so the player's context is first read when the network monitor starts or stops, not
     * during construction.
     */
    val context: Context by lazy { livePlayer.getContext() }
    /**
     * Cleared on the first rendering start. Nothing here sets it back to true, so a later prepared
     * or rendering-start call is not forwarded unless outside code resets it.
     */
    var isFirstPlay = true
    var waitingFirstFrame = true

    private val logTag: String
        /**
         * Recomputed on every read, so the tag follows the player's current key.
         */
        @RunCatching get() = "[${livePlayer.getLogTagKey()}]$LOG_TAG"

    @RunCatching
    fun addPlayerListener(playerOuterListener: LivePlayerListener, netTicker: Boolean = true, tickTime: Int = 1000) {
        outerListener = playerOuterListener
        // The lambda reads outerListener when each event fires, so after clearListener network
        // changes are dropped.
        netMonitor.listener = NetChangeListener { outerListener?.onNetStatusChanged(it) }
        if (netTicker) {
            // The old ticker is stopped before it is replaced, so two tickers never both call
            // onTick. The new ticker is not started here; the first rendering-start info starts
            // it.
            ticker?.stop()
            ticker = null
            ticker = ExTicker(tickTime).apply {
                setCallback { outerListener?.onTick(livePlayer.getCurrentPosition(), it, livePlayer.getTotalBuffering()) }
            }
        }
    }

    @RunCatching
    fun clearListener() {
        outerListener = null
        ticker?.stop()
        ticker = null

    }

    /**
     * 开始网络监听的入口
     */
    @RunCatching
    fun netMonitorStart() {
        netMonitor.start(context)
    }


    @RunCatching
    override fun onCompletion(playReason: Int, breakAdStatus: Int) {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onInnerCompletion", "IN"))
        // Only reason 0 calls showIdIfNotBlank. The ticker and network monitor stop for every
        // reason.
        playReason.also {
            if (it == 0) {
                livePlayer.showIdIfNotBlank()
            }
        }
        ticker?.stop()
        outerListener?.onCompletion(playReason, breakAdStatus)
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onInnerCompletion", "OUT"))
        netMonitor.stop(context)


    }

    @RunCatching
    override fun onError(what: Int, extra: Int): Boolean {
        var errorMsg = ""
        errorMsg += "_ErrorUrl_" + livePlayer.errorUrl + "/n"
        LogController.logDebug("10", logTag, StringUtils2.concat("[播放失败]ErLangLivePlayerCallBack", "onError",
            "IN.what:$what", ",extra:$extra", ",coretype:mgtv", ",errorMsg:$errorMsg"))
        ticker?.stop()
        netMonitor.stop(context)
        // A breakpoint is saved only after a frame has rendered. An exception from saving is
        // printed, and the error is still forwarded.
        if (rendered) {
            try {
                livePlayer.saveBreakPoint()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // For example, a start at 3,000 and an error at 4,200 give errorCostMs 1200.
        errorCostMs = System.currentTimeMillis() - startTimeMs
        outerListener?.onError(what, extra)
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onError", "OUT, saveBreakPoint"))
        // Returning true reports the error to the video view as handled.
        return true
    }

    @RunCatching
    override fun onInfo(iType: Int, iFirstVArg: Int): Boolean {
        when (iType) {
            // 开始缓冲
            701 -> {
                LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onStartBuffer", "IN"))
                // Set before startBuffering, so an onStart during buffering does not resume the
                // ticker.
                isBuffering = true
                bufferStartMs = System.currentTimeMillis()
                ticker?.pause()
                startBuffering(iFirstVArg)
                LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onStartBuffer", "OUT"))
            }
            // 缓冲结束
            702 -> {
                LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onEndBuffer", "IN"))
                // A duration is stored only after a matching 701. For example, a start at 5,000
                // and an end at 5,400 store 400. A 702 with no 701 before it leaves
                // lastBufferTimeInfo unchanged.
                if (isBuffering) {
                    if (bufferStartMs > 0) {
                        lastBufferTimeInfo.lastTimeMs = System.currentTimeMillis() - bufferStartMs
                    } else {
                        lastBufferTimeInfo.lastTimeMs = 0
                    }
                    lastBufferTimeInfo.bufferCount = 0
                    isBuffering = false
                }
                isBuffering = false
                // If the player is not playing, the ticker stays paused until onStart resumes it.
                if (livePlayer.isPlaying) {
                    ticker?.resume()
                }
                endBuffering(iFirstVArg)
                LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onEndBuffer", "OUT"))
            }
            // 开始渲染
            900 -> {
                // The first-frame time is measured once per resetData.
                if (waitingFirstFrame) {
                    firstFrameMs = System.currentTimeMillis() - startTimeMs
                    waitingFirstFrame = false
                }
                LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onRenderingStart", "IN"))
                rendered = true
                // Only the first rendering start starts the ticker and reaches the outer listener.
                // The early return keeps later 900 events from being forwarded below.
                if (isFirstPlay) {
                    ticker?.start()
                    outerListener?.onInfo(iType, iFirstVArg)
                    isFirstPlay = false
                }
                LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onRenderingStart", "OUT"))
                return true
            }
        }
        // 701, 702 and every other info type except 900 are forwarded unchanged after the branch
        // above.
        outerListener?.onInfo(iType, iFirstVArg)
        return true
    }

    @RunCatching
    override fun onPause() {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onPause", "IN"))
        // Paired with flushPendingChange in onStart and clearPendingChange in
        // setNetStatusNotPause.
        netMonitor.markPendingChange()
        ticker?.pause()
        outerListener?.onPlayPause()
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onPause", "OUT"))
    }

    @RunCatching
    override fun onPrepared() {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onPrepared", "IN hasPrepared:$hasPrepared,isFirstPlay$isFirstPlay"))
        // hasPrepared is set on any prepared call, but the outer listener is told only during the
        // first play.
        if (!hasPrepared) {
            hasPrepared = true
        }
        if (!isFirstPlay) {
            return
        }
        outerListener?.onPrepared()
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onPrepared", "OUT"))

    }

    @RunCatching
    override fun onStart() {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onStart", "IN"))
        netMonitor.flushPendingChange()
        // The ticker resumes on start only when no buffering is in progress. Otherwise the 702
        // branch resumes it.
        if (!isBuffering) {
            ticker?.resume()
        }
        outerListener?.onPlayStart()
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onStart", "OUT"))

    }

    @RunCatching
    override fun onSwitchSmoothSourceError(source: SmoothMediaSource?, what: Int, extra: Int) {
        outerListener?.onSwitchSmoothSourceError(source, what, extra)
    }

    @RunCatching
    override fun onSwitchSmoothSourceFail(source: SmoothMediaSource?, what: Int, extra: Int) {
        outerListener?.onSwitchSmoothSourceFail(source, what, extra)
    }

    @RunCatching
    override fun onSwitchSmoothSourceInfo(source: SmoothMediaSource?, what: Int) {
        outerListener?.onSwitchSmoothSourceInfo(source, what)
    }

    @RunCatching
    override fun onSwitchSmoothSourceSuccess(source: SmoothMediaSource?) {
        outerListener?.onSwitchSmoothSourceSuccess(source)
    }

    @RunCatching
    override fun onSwitchSmoothSourceWillUpdate(source: SmoothMediaSource?): Boolean {
        // The outer listener's answer is ignored, and false is returned.
        outerListener?.onSwitchSmoothSourceWillUpdate(source)
        return false
    }

    @RunCatching
    override fun onTsSkip(type: String?, arg1: Int, arg2: Int) {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onTsSkip", "IN"))
        // TS skips before the first frame are dropped. They resume after the 900 branch or lose
        // gating after resetData's rearm.
        if (waitingFirstFrame) {
            return
        }
        outerListener?.onTsSkip(type, arg1, arg2)
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onTsSkip", "OUT"))
    }

    @RunCatching
    override fun onUpdateStatus() {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onUpdateStatus",
            "IN isPlaying:${livePlayer.isPlaying},isPrepared:${livePlayer.isPrepared},completion:${livePlayer.isCompletion()}"))
        outerListener?.onUpdateStatus(livePlayer.isPlaying, livePlayer.isPrepared, livePlayer.isCompletion())
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        outerListener?.onVideoSizeChanged(width, height)
    }

    @RunCatching
    override fun onWarning(what: Int, message: String?, extra: String?, param: Any?) {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onWarning", "IN"))
        outerListener?.onWarning(what, message, extra, param)
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onWarning", "OUT"))
    }


    /**
     * Argument 8 returns before both the outer notification and the buffer view, although onInfo
     * has already set isBuffering and paused the ticker. The buffer view is shown only when the
     * player's data loader is not paused.
     */
    @RunCatching
    private fun startBuffering(what: Int) {
        // 8 表示无需缓冲
        if (what == 8) {
            LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "onStartBuffer", "NO_BUFFER"))
            return
        }
        outerListener?.onStartBuffer(what)
        if (!livePlayer.isDataLoaderPaused()) {
            livePlayer.showBufferView()
        }

    }

    @RunCatching
    private fun endBuffering(what: Int) {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "endBuffering", "endBuffering"))
        // The buffer view is hidden without checking whether it was shown, including after a start
        // skipped for argument 8.
        outerListener?.onEndBuffer(what)
        livePlayer.hideBufferView()
    }


    /**
     * 重置状态数据
     */
    @RunCatching
    fun resetData() {
        // hasPrepared, isFirstPlay and outerListener are left as they are. The ticker is stopped
        // but kept, so the object is reused on a later start.
        isBuffering = false
        rendered = false
        waitingFirstFrame = true
        ticker?.stop()
        netMonitor.stop(context)
    }

    /**
     * 表明当前网络事件没有影响播放过
     */
    @RunCatching
    fun setNetStatusNotPause() {
        netMonitor.clearPendingChange()
    }

    @RunCatching
    override fun surfaceChanged() {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "surfaceChanged"))
        LogController.logInfo("0", LOG_TAG, "surfaceChanged run")
    }

    @RunCatching
    override fun surfaceCreated() {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "surfaceCreated"))
    }

    @RunCatching
    override fun surfaceDestroyed() {
        LogController.logDebug("10", logTag, StringUtils2.concat(CALLBACK_TAG, "surfaceDestroyed ",
            " saveBreakPoint:" + (rendered && !livePlayer.isCompletion())))
        // Same rule as in onError: the breakpoint is saved only when a frame rendered and playback
        // has not completed. Unlike onError, an exception from saving is not caught here.
        if (rendered && !livePlayer.isCompletion()) {
            livePlayer.saveBreakPoint()
        }
    }
}
