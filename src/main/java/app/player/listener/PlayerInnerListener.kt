/*
 * Adapts the callbacks of one VideoPlayerView into calls on a PlayerEventListener, and adds its
 * own play state on the way: buffering timing, first-render cost, a tick heartbeat and break point
 * saving. The flow is: attach sets the outer listener and builds a ticker; startNetMonitor starts
 * network watching; the first render (info 900) starts the ticker; pause and buffering pause it;
 * completion and error stop it. Flags such as pendingFirstRender and needSaveBreakPoint decide
 * which events are forwarded or acted on. Call reset between plays, detach to drop the outer
 * listener, and release to clear pending network changes.
 */
package app.player.listener

import android.content.Context
import app.log4.LogController
import app.util7.StringUtils2
import com.rallerel.media.player.MgtvPlayerListener
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.widget.IVideoView
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView
import com.rallerel.oversea.lansaza.helper.ExTicker
import com.rallerel.oversea.lansaza.net.NetStatusMonitor
import player3.PlayerInfo

/**
 * 播放器内部监听
 * 播放器事件回调聚合处理类，
 * 内部监听层类，对播放器的回调事件进行统一分发处理，并按需回调给外部监听器 [PlayerEventListener]
 */
class PlayerInnerListener(private val playerView: VideoPlayerView) :
    IVideoView.OnCompletionListener,
    IVideoView.OnPreparedListener,
    IVideoView.OnInfoListener,
    IVideoView.OnStartListener,
    IVideoView.OnPauseListener,
    IVideoView.OnSeekCompleteListener,
    IVideoView.SurfaceHolderListener,
    IVideoView.OnErrorListener,
    MgtvPlayerListener.OnWarningListener,
    IVideoView.OnUpdateStatusListener,
    IVideoView.OnSwitchSmoothSourceListener,
    IVideoView.OnSpatializerInfoListener,
    IVideoView.OnVideoSizeChangedListener {

    companion object {
        const val LOG_PREFIX = "[PlayerInnerListener]"
        const val CALLBACK_TAG = "PlayerCallBack"
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2
    }

    private val context: Context by lazy { playerView.context }
    /**
     * There is one monitor per listener. attach sets its callback, startNetMonitor starts it, and
     * reset, onCompletion and onError stop it.
     */
    private val netStatusMonitor: NetStatusMonitor by lazy { NetStatusMonitor() }

    private var outerListener: PlayerEventListener? = null
    private var ticker: ExTicker? = null
    /**
     * This is true between a 701 and the next 702. onStart reads it so that the ticker is not
     * resumed while the player is still buffering.
     */
    private var buffering = false
    /**
     * Set on the first-render info (900) and cleared by reset. It gates the break point save in
     * onError and surfaceDestroyed, so nothing is saved before a frame has been shown.
     */
    var needSaveBreakPoint = false
    /**
     * While true, onPrepared is forwarded, and the first 900 starts the ticker and forwards
     * onInfo. Nothing in this class sets it back to true, and reset leaves it unchanged.
     */
    var isFirstPlay = true
    var hasPrepared = false
    /**
     * True until the first 900 after construction or reset. While true, onTsSkip events are
     * dropped and firstRenderCost is still waiting to be measured.
     */
    var pendingFirstRender = true
    private var bufferStartTime = 0L
    var errorElapsedTime = 0L
    /**
     * Not assigned in this class. It is the base for firstRenderCost and errorElapsedTime, so
     * callers must set it when playback begins. Example: startTime 1000 and a first render at 1450
     * give a cost of 450 ms.
     */
    var startTime = 0L

    /**
     * Filled on each 702 that follows a 701 with the last buffer duration and a 0 or 1 count.
     */
    val bufferStats = PlayerInfo.LastBufferTimeInfo()
    var firstRenderCost: Long  = 0L

    /**
     * 绑定外部监听器，并启动心跳汇报
     * @param playerOuterListener 业务层监听器
     * @param isTick 是否启动定时心跳（默认true，启动进度上报）
     * @param period 汇报周期（默认1000）
     */
    fun attach(
        playerOuterListener: PlayerEventListener,
        isTick: Boolean = true,
        period: Int = 1000,
    ) {
        outerListener = playerOuterListener
        netStatusMonitor.setListener {
            onNetworkStatusChanged(it)
        }
        // With isTick false, any existing ticker is left as it is. With isTick true, the old
        // ticker is stopped before it is replaced, so two tickers never both drive onTickCallback.
        if (isTick) {
            ticker?.stop()
            ticker = null
            // The new ticker is built but not started. It starts only on the first-render info
            // while isFirstPlay is true.
            ticker = ExTicker(period).apply {
                setTickListener { onTickCallback(it) }
            }
        }
    }

    /**
     * 移除外部监听
     */
    fun detach() {
        // The ticker is stopped and discarded, but the network monitor keeps running and its
        // callback still calls onNetworkStatusChanged, which then finds no listener.
        this.outerListener = null
        ticker?.stop()
        ticker = null
    }

    val logTag: String
        get() = "[${playerView.logTagKey}]${LOG_PREFIX}"

    /**
     * 清除网络状态监控的待处理变化
     */
    fun release() {
        // Pairs with markPendingChange in onPause and flushPendingChange in onStart.
        netStatusMonitor.clearPendingChange()
    }

    /**
     * 启动网络状态监控
     */
    fun startNetMonitor() {
        netStatusMonitor.start(context)
    }

    /**
     * 重置内部监听器状态
     */
    fun reset() {
        // The ticker is stopped but kept. isFirstPlay, hasPrepared and bufferStats keep their
        // values across a reset.
        buffering = false
        needSaveBreakPoint = false
        pendingFirstRender = true
        ticker?.stop()
        netStatusMonitor.stop(context)
    }

    /**
     * 播放结束回调
     * @param what 结束类型
     * @param extra 扩展参数
     */
    override fun onCompletion(what: Int, extra: Int) {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow("PlayerCallBack", "onInnerCompletion", "IN")
        )

        // Only completion type 0 calls copyVideoId. Every type still stops the ticker and is
        // forwarded.
        if (what == 0) {
            playerView.copyVideoId()
        }
        ticker?.stop()
        // 分发外部监听
        outerListener?.onCompletion(what, extra)

        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow("PlayerCallBack", "onInnerCompletion", "OUT")
        )
        netStatusMonitor.stop(context)
    }

    /**
     * 播放错误回调
     * @param what 主错误码
     * @param extra 子错误码
     * @return 是否已处理错误
     */
    override fun onError(what: Int, extra: Int): Boolean {
        val errorMsg = "_ErrorUrl_${playerView.errorUrl}/n";
        val coreTypeStr = "mgtv";

        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow("[播放失败]PlayerCallBack", "onError", "IN.what:$what",",extra:$extra",",coretype:$coreTypeStr",",errorMsg:$errorMsg")
        );
        ticker?.stop();
        // 停止网络监控
        netStatusMonitor.stop(context)

        // The save runs only after a frame has rendered. Any exception is printed and swallowed,
        // so the error is still forwarded to the outer listener.
        if (needSaveBreakPoint) {
            try {
                playerView.saveBreakPoint();
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This measures from startTime to the moment of the error. Example: startTime 2000 and an
        // error at 2600 give 600 ms.
        errorElapsedTime = System.currentTimeMillis() - startTime;
        // 分发外部监听
        outerListener?.onError(what, extra,)

        LogController.logDebug("10", logTag, StringUtils2.joinWithArrow("PlayerCallBack", "onError", "OUT, saveBreakPoint"))
        // Always reports the error as handled, whatever the outer listener does.
        return true
    }

    /**
     * 播放器信息回调（缓冲、渲染等）
     * @param what 信息类型
     * @param extra 扩展参数
     * @return 是否已处理信息
     */
    override fun onInfo(what: Int, extra: Int): Boolean {
        // 701 and 702 fall through to the generic forward below. 900 returns early, so it is
        // forwarded only on first play.
        when (what) {
            // 开始缓冲
            701 -> {
                LogController.logDebug(
                    "10", logTag,
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "IN")
                )

                buffering = true
                // The ticker is paused while buffering. handleBufferStart may skip the outer
                // callback, but this flag and the timestamp are set for every extra value.
                bufferStartTime = System.currentTimeMillis();
                ticker?.pause();
                handleBufferStart(extra);
                LogController.logDebug(
                    "10", logTag,
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "OUT")
                )
            }

            // 结束缓冲
            702 -> {
                LogController.logDebug(
                    "10", logTag,
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "IN")
                )
                // Stats change only if a 701 came first, so a second 702 leaves them as they are.
                // Example: start at 5000 and end at 5300 give lastTimeMs 300; bufferCount is 1
                // only when extra is 2, otherwise 0.
                if (buffering) {
                    if (bufferStartTime > 0) {
                        bufferStats.lastTimeMs = System.currentTimeMillis() - bufferStartTime;
                    } else {
                        bufferStats.lastTimeMs = 0L;
                    }
                    bufferStats.bufferCount = 0;
                    if (extra == 2) {
                        bufferStats.bufferCount = 1;
                    }
                    buffering = false;
                }
                buffering = false;
                // The ticker resumes only if the view is playing, so ending a buffer while paused
                // does not restart ticks.
                if (playerView.isPlaying) ticker?.resume()

                handleBufferEnd(extra);
                LogController.logDebug(
                    "10", logTag,
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "OUT")
                )
            }
            // 首帧渲染
            900 -> {
                // Measured once per reset, on the first 900 only.
                if (pendingFirstRender) {
                    firstRenderCost = System.currentTimeMillis() - startTime
                    pendingFirstRender = false
                }
                LogController.logDebug("10", logTag, StringUtils2.joinWithArrow(CALLBACK_TAG, "onRenderingStart", "IN"))
                needSaveBreakPoint = true
                if (isFirstPlay) {
                    // 首次播放
                    ticker?.start()
                    outerListener?.onInfo(what, extra)
                    isFirstPlay = false
                }
                LogController.logDebug("10", logTag, StringUtils2.joinWithArrow(CALLBACK_TAG, "onRenderingStart", "OUT"))
                return true
            }
        }
        // 分发外部监听
        outerListener?.onInfo(what, extra)
        return true
    }

    /**
     * 播放暂停回调
     */
    override fun onPause() {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause", "IN")
        )

        // A network change seen while paused is held back and delivered by flushPendingChange in
        // onStart.
        netStatusMonitor.markPendingChange()
        // 暂停心跳
        ticker?.pause()

        // 分发外部监听
        outerListener?.onPause()
        // Saved on every pause, after the outer listener has run, and not gated by
        // needSaveBreakPoint.
        playerView.saveBreakPoint()

        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause", "OUT")
        )
    }

    /**
     * 播放器准备完成回调
     */
    override fun onPrepared() {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(
                CALLBACK_TAG,
                "onPrepared",
                "IN " +
                        "hasPrepared:$hasPrepared" +
                        ",isFirstPlay$isFirstPlay"
            )
        )

        // 标记播放器已准备
        if (!hasPrepared) {
            hasPrepared = true
        }
        // hasPrepared is set on every prepare, but the outer onPrepared is only called while
        // isFirstPlay is true, so later prepares stay internal.
        if (!isFirstPlay) return // 非首次播放不回调

        // 分发外部监听
        outerListener?.onPrepared()

        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onPrepared", "OUT")
        )
    }

    /**
     * 定位完成回调
     */
    override fun onSeekComplete() {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(
                CALLBACK_TAG,
                "onSeekComplete",
                "IN" + ".Position:" + playerView.currentPosition
            )
        )
        // 分发外部监听
        outerListener?.onSeekComplete()
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onSeekComplete", "OUT")
        )
    }

    /**
     * 空间音状态变化回调
     * @param enabled 空间音是否启用
     */
    override fun onSpatializerStateChanged(enabled: Boolean) {
    }

    /**
     * 播放开始回调
     */
    override fun onStart() {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart", "IN")
        )

        netStatusMonitor.flushPendingChange()
        // If the player is still buffering, the 702 handler resumes the ticker instead of this
        // method.
        if (!buffering) ticker?.resume()

        // 分发外部监听
        outerListener?.onStart()

        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart", "OUT")
        )
    }

    /**
     * 切换码流源错误回调
     */
    override fun onSwitchSmoothSourceError(
        source: SmoothMediaSource?,
        what: Int,
        extra: Int
    ) {
        outerListener?.onSwitchSmoothSourceError(source, what, extra)
    }

    /**
     * 切换码流源失败回调
     */
    override fun onSwitchSmoothSourceFail(
        source: SmoothMediaSource?,
        what: Int,
        extra: Int
    ) {
        outerListener?.onSwitchSmoothSourceFail(source, what, extra)
    }

    /**
     * 切换码流源信息回调
     */
    override fun onSwitchSmoothSourceInfo(
        source: SmoothMediaSource?,
        what: Int
    ) {
        outerListener?.onSwitchSmoothSourceInfo(source, what)
    }

    /**
     * 切换码流源成功回调
     */
    override fun onSwitchSmoothSourceSuccess(smoothMediaSource: SmoothMediaSource?) {
        outerListener?.onSwitchSmoothSourceSuccess(smoothMediaSource)
    }

    /**
     * 切换码流源开始回调
     */
    override fun onSwitchSmoothSourceWillUpdate(source: SmoothMediaSource?): Boolean {
        outerListener?.onSwitchSmoothSourceWillUpdate(source)
        // Always returns false; the outer listener's result is ignored.
        return false
    }

    /**
     * TS 分片跳过回调，首帧渲染前不分发
     */
    override fun onTsSkip(url: String?, what: Int, extra: Int) {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onTsSkip", "IN")
        )
        // While dropping, only the IN log line is written.
        if (pendingFirstRender) return

        outerListener?.onTsSkip(url, what, extra)

        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onTsSkip", "OUT")
        )
    }

    /**
     * 播放器状态更新回调
     */
    override fun onUpdateStatus() {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onUpdateStatus", "IN isPlaying:${playerView.isPlaying},isPrepared:${playerView.isPrepared},completion:${playerView.isCompletion}")
        )
        // 分发外部监听
        outerListener?.onUpdateStatus(playerView.isPlaying, playerView.isPrepared, playerView.isCompletion)
    }

    /**
     * 视频分辨率变化回调
     * @param width 视频宽度
     * @param height 视频高度
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        outerListener?.onVideoSizeChanged(width, height)
    }

    /**
     * 警告信息回调
     */
    override fun onWarning(code: Int, message: String?, detail: String?, extra: Any?) {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onWarning", "IN")
        )
        // 分发外部监听
        outerListener?.onWarning(code, message, detail, extra)
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "onWarning", "OUT")
        )
    }

    /**
     * 网络状态变化回调
     * @param isNetworkConnected 网络状态
     */
    private fun onNetworkStatusChanged(isNetworkConnected: Boolean) {
        outerListener?.onLoadingStatusChanged(isNetworkConnected)
    }

    /**
     * 定时回调（用于上报播放进度、缓冲进度等）
     * @param currentTick 心跳回调的计数
     */
    private fun onTickCallback(currentTick: Int) {
        // Runs on every tick before the current position and total buffering are read and
        // forwarded with the tick count.
        playerView.setBufferToP2p()
        // 分发外部监听
        outerListener?.onTick(
            playerView.currentPosition,
            currentTick,
            playerView.totalBuffering,
        )
    }

    /**
     * 缓冲开始处理
     */
    fun handleBufferStart(
        extra: Int,
    ) {
        // 8 表示无需缓冲
        if (extra == 8) {
            LogController.logDebug(
                "10", logTag,
                StringUtils2.joinWithArrow(
                    CALLBACK_TAG,
                    "onStartBuffer",
                    "NO_BUFFER"
                )
            )
            return
        }
        // Extra 8 skips only this outer callback and the buffer view. The buffering flag, the
        // ticker pause and the later 702 stats still apply.
        outerListener?.onStartBuffer(extra);

        // While data loading is paused, the outer listener is told that buffering started, but no
        // buffer view is shown.
        if (playerView.isDataLoadPaused()) return
        playerView.showBufferView();
    }

    /**
     * 缓冲结束处理
     */
    fun handleBufferEnd(
        extra: Int,
    ) {
        outerListener?.onEndBuffer(extra)
        // Hidden on every buffer end, including ones whose start (extra 8) never showed it.
        playerView.hideBufferView()
    }

    /**
     * surface改变
     */
    override fun surfaceChanged() {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "surfaceChanged")
        )
    }

    /**
     * surface创建
     */
    override fun surfaceCreated() {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(CALLBACK_TAG, "surfaceCreated")
        )
    }

    /**
     * surface销毁
     */
    override fun surfaceDestroyed() {
        LogController.logDebug(
            "10", logTag,
            StringUtils2.joinWithArrow(
                CALLBACK_TAG,
                "surfaceDestroyed ",
                " saveBreakPoint:${needSaveBreakPoint && !playerView.isCompletion}"
            )
        )
        // Saves only after a first render and only when playback has not completed, so a finished
        // video keeps no mid-play break point.
        if (needSaveBreakPoint && (!playerView.isCompletion)) {
            playerView.saveBreakPoint()
        }
    }
}
