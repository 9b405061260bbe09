package com.mirevio.tellato.player.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tellato.player.DefinitionSwitchConfig
import app.tellato.player.PlayData
import app.tellato.player.PlayPositionStore
import app.tellato.player.ProgressTracker
import app.tellato.player.SubtitleController
import app.tellato.player.TickTimer
import app.util7.Logger2
import com.rallerel.media.player.IMgtvRenderView
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.widget.IVideoView
import subtitle.DrmHelper2

/**
 * 短剧信息流播放器视图的基类：持有内核视图 [mVideoView]，把内核回调转成 [PlayerEvents] 的监听，
 * 并维护设源、首帧、错误、暂停原因等会话状态。子类负责创建内核视图（[setPlayerCallback]）和设源
 * （[setDataSourceInfo]）。
 *
 * The feed calls several [VideoPlayer] members by names that differ from what they do here:
 * [setSubtitleTrack] pauses with a reason (1 = the user, which latches [isIdle] until [prepare] or
 * [start]), [prepare] resumes after a user pause, [flushBuffer] drops the subtitles, [isReady]
 * reports buffering, [isReleased] reports the off-screen flag (or a released view) and
 * [setDataSourcePath] loads the current address again after an error, taking the reason as its
 * argument.
 */
abstract class BasePlayerView<V : IVideoView>(context: Context) : FrameLayout(context), VideoPlayer {

    /** 内核视图；[setPlayerCallback] 之前为 null。 */
    @JvmField
    var mVideoView: V? = null

    /** 挂到内核视图上的回调，统一转发给 [listeners]。 */
    @JvmField
    val mVideoViewListener = VideoViewListener()

    /** 首帧（info 900）出现前为 true；[reset] 时恢复。 */
    @JvmField
    var mBeforeFirstFrame = true

    /** 当前会话的视频 id，由子类设源时写入。 */
    @JvmField
    var mVideoId: String? = null

    /** 设源接口是否已调用（会话已建）。 */
    @JvmField
    var hadSetPath = false

    /** The video's width and height taken from the source info, used before the core knows them. */
    open val fallbackSize: Pair<Int, Int>
        get() = 0 to 0

    val listeners = PlayerListeners()
    val subtitleController = SubtitleController(this)

    private val playState = MutableLiveData<PlayState>()
    private var videoLayoutParams: LayoutParams? = null
    private var startAllowedChecker: (() -> Boolean?)? = null
    private var tickTimer: TickTimer? = null
    private var progressTracker: ProgressTracker? = null

    private var indexKey = -1
    private var speed = 1f
    private var muted = false
    private var looping = false
    private var completed = false
    private var buffering = false
    private var surfacePrepared = false
    private var userPaused = false
    private var pauseReason = 0
    private var offScreen = false
    private var released = false
    private var previewSession = false
    private var startPosMs = 0
    private var errorWhat: Int? = null
    private var errorExtra: Int? = null

    // ---------------------------------------------------------------- 内核回调

    /** 内核视图的各类回调，转发到 [listeners] 并维护会话状态。 */
    inner class VideoViewListener : IVideoView.OnCompletionListener, IVideoView.OnPreparedListener,
        IVideoView.OnSuperPreparedListener, IVideoView.OnStartListener, IVideoView.OnPauseListener,
        IVideoView.OnSeekCompleteListener, IVideoView.SurfaceHolderListener, IVideoView.OnInfoListener,
        IVideoView.OnErrorListener, IVideoView.OnSwitchSmoothSourceListener {

        override fun onPrepared() {
            subtitleController.attachLayer()
            listeners.preparedListener?.onPrepared()
        }

        override fun onAVPrepared() {
            listeners.superPreparedListener?.onAVPrepared()
        }

        override fun onSurfacePrepared(renderViewType: Int) {
            surfacePrepared = true
            listeners.superPreparedListener?.onSurfacePrepared()
        }

        override fun onFramePrepared(position: Int) {
            listeners.superPreparedListener?.onFramePrepared(position)
        }

        override fun onStart() {
            completed = false
            tickTimer?.let { if (it.isIdle()) it.start() else it.resume() }
            listeners.startListener?.onStart()
        }

        override fun onPause() {
            tickTimer?.pause()
            if (!previewSession) progressTracker?.saveFinalProgress(currentPosition)
            listeners.pauseListener?.onPause(pauseReason)
        }

        override fun onCompletion(what: Int, extra: Int) {
            // A completion with a non-zero what is the core ending on an error.
            if (what != 0) {
                notifyError(what, extra)
                return
            }
            completed = true
            tickTimer?.stop()
            progressTracker?.markEnded()
            listeners.completionListener?.onCompletion(what, extra)
        }

        override fun onSeekComplete() {
            listeners.seekCompleteListener?.onSeekComplete()
        }

        override fun surfaceCreated() {}

        override fun surfaceChanged() {}

        override fun surfaceDestroyed() {
            surfacePrepared = false
        }

        override fun onInfo(what: Int, extra: Int): Boolean = this@BasePlayerView.onInfo(what, extra)

        override fun onError(what: Int, extra: Int): Boolean {
            notifyError(what, extra)
            return true
        }

        override fun onSwitchSmoothSourceError(source: SmoothMediaSource, what: Int, extra: Int) {
            listeners.smoothSourceSwitchListener?.onSwitchSmoothSourceError(source, what, extra)
        }

        override fun onSwitchSmoothSourceFail(source: SmoothMediaSource, what: Int, extra: Int) {
            listeners.smoothSourceSwitchListener?.onSwitchSmoothSourceFail(source, what, extra)
        }

        override fun onSwitchSmoothSourceInfo(source: SmoothMediaSource, what: Int) {}

        override fun onSwitchSmoothSourceSuccess(source: SmoothMediaSource) {
            listeners.smoothSourceSwitchListener?.onSwitchSmoothSourceSuccess(source)
        }

        /** The source is switched to as given, never to an updated URL. */
        override fun onSwitchSmoothSourceWillUpdate(source: SmoothMediaSource): Boolean = false
    }

    /**
     * 内核 info：701/702 为缓冲开始/结束，900 为首帧。其余原样转给 info 监听。
     */
    open fun onInfo(what: Int, extra: Int): Boolean {
        when (what) {
            PlayerEvents.CODE_DECODE_START -> setBuffering(true, extra)
            PlayerEvents.CODE_DECODE_END -> setBuffering(false, extra)
            PlayerEvents.CODE_BUFFER_LIMIT -> mBeforeFirstFrame = false
        }
        return listeners.infoListener?.onInfo(what, extra) ?: true
    }

    private fun setBuffering(start: Boolean, level: Int) {
        if (buffering == start) return
        buffering = start
        if (start) {
            tickTimer?.pause()
            listeners.bufferListener?.onStartBuffer(level)
        } else {
            if (isPlaying()) tickTimer?.resume()
            listeners.bufferListener?.onEndBuffer(level)
        }
        listeners.bufferLoadingListener?.onBufferLoadingStatus(start)
    }

    /** 记录错误并通知错误监听；进度心跳随之停止。 */
    fun notifyError(what: Int, extra: Int) {
        Logger2.debug(TAG, "播放错误 player=${hashCode()} index=$indexKey videoId=$mVideoId what=$what extra=$extra")
        errorWhat = what
        errorExtra = extra
        tickTimer?.stop()
        progressTracker?.saveFinalProgress(currentPosition)
        listeners.errorListener?.onError(what, extra)
    }

    /** 清除上一次的错误，重新设源前调用。 */
    fun clearErrorState() {
        errorWhat = null
        errorExtra = null
    }

    /**
     * 按视频 id 续播：从 [PlayPositionStore] 取上次位置作为起播点，并为本会话建进度落盘器。
     */
    fun setResumeVideoId(videoId: String?) {
        if (videoId.isNullOrEmpty()) return
        val position = PlayPositionStore.loadPosition(videoId)
        progressTracker = ProgressTracker(videoId, position)
        if (position > 0) setStartPosMs(position)
        // Seconds watched in this session; a new session counts from zero.
        tickTimer?.stop()
        tickTimer = TickTimer(TICK_INTERVAL_MS).apply { setCallback { seconds -> onTick(seconds) } }
    }

    private fun onTick(seconds: Int) {
        val position = currentPosition
        // A preview plays muted and hidden, so it does not move the saved resume position.
        if (!previewSession) progressTracker?.saveProgressThrottled(position)
        listeners.tickListener?.onTick(position, seconds, TICK_INTERVAL_MS)
    }

    /** 把 [setVideoViewLayoutParams] 给的布局参数（默认铺满）用到内核视图上。 */
    fun applyLayoutParams() {
        val view = mVideoView as? View ?: return
        view.layoutParams = videoLayoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    // ---------------------------------------------------------------- VideoPlayer

    override fun setIndexKey(indexKey: Int) {
        this.indexKey = indexKey
    }

    override fun setAspectRatio(aspectRatio: Int, cropVideo: Boolean) {
        mVideoView?.setAspectRatio(if (cropVideo) IMgtvRenderView.AR_ASPECT_FILL_PARENT else aspectRatio)
    }

    override fun getView(): View = this

    override fun setVideoViewLayoutParams(frameLayoutParams: LayoutParams?) {
        videoLayoutParams = frameLayoutParams
        applyLayoutParams()
    }

    /** Loads the current address again after an error; [path] names why, for the log. */
    override fun setDataSourcePath(path: String?) {
        val v = mVideoView ?: return
        val url = v.videoPath
        if (url.isNullOrEmpty()) return
        Logger2.debug(TAG, "重新设源 player=${hashCode()} videoId=$mVideoId 原因=$path")
        clearErrorState()
        completed = false
        v.resetVideoPath(url)
    }

    /** 按鉴权结果设源；由子类按内核实现。 */
    abstract override fun setDataSourceInfo(info: PlayData)

    override fun switchSmoothSource(smoothMediaSource: SmoothMediaSource) {
        mVideoView?.switchSmoothSource(smoothMediaSource)
    }

    override fun isPrepared(): Boolean = mVideoView?.isPrepared == true

    override fun isBeforeFirstFrame(): Boolean = mBeforeFirstFrame

    override fun setOnPreparedListener(preparedListener: PlayerEvents.PreparedListener?) {
        listeners.preparedListener = preparedListener
    }

    override fun setOnSuperPreparedListener(onSuperPreparedListener: PlayerEvents.SuperPreparedListener?) {
        listeners.superPreparedListener = onSuperPreparedListener
    }

    override fun isSurfacePrepared(): Boolean = surfacePrepared

    override fun setOnCompletionListener(completionListener: PlayerEvents.CompletionListener?) {
        listeners.completionListener = completionListener
    }

    override fun setOnInfoListener(infoListener: PlayerEvents.InfoListener?) {
        listeners.infoListener = infoListener
    }

    override fun setOnBufferListener(bufferListener: PlayerEvents.BufferListener?) {
        listeners.bufferListener = bufferListener
    }

    override fun setOnTickListener(tickListener: PlayerEvents.TickListener?) {
        listeners.tickListener = tickListener
    }

    override fun setOnSeekCompleteListener(seekCompleteListener: PlayerEvents.SeekCompleteListener?) {
        listeners.seekCompleteListener = seekCompleteListener
    }

    override fun setOnErrorListener(errorListener: PlayerEvents.ErrorListener?) {
        listeners.errorListener = errorListener
    }

    override fun setBufferLoadingListener(bufferLoadingListener: PlayerEvents.BufferLoadingListener?) {
        listeners.bufferLoadingListener = bufferLoadingListener
    }

    override fun setOnSwitchSmoothSourceListener(listener: PlayerEvents.SmoothSourceSwitchListener?) {
        listeners.smoothSourceSwitchListener = listener
    }

    override fun setOnPauseListener(pauseListener: PlayerEvents.PauseListener?) {
        listeners.pauseListener = pauseListener
    }

    override fun setOnStartListener(startListener: PlayerEvents.StartListener?) {
        listeners.startListener = startListener
    }

    override fun setStartPosMs(startPosMs: Int) {
        this.startPosMs = startPosMs
        mVideoView?.setStartPosMs(startPosMs)
    }

    override fun setLooping(isLooping: Boolean) {
        looping = isLooping
    }

    override fun isLooping(): Boolean = looping

    override fun seekTo(msec: Int) {
        if (msec < 0) return
        mVideoView?.seekTo(msec)
    }

    override fun setMute(mute: Boolean) {
        muted = mute
        val volume = if (mute) 0f else 1f
        mVideoView?.setVolume(volume, volume)
    }

    override fun setSpeed(speed: Float) {
        if (speed <= 0f) return
        this.speed = speed
        mVideoView?.setPlaybackSpeed(speed)
    }

    override fun getSpeed(): Float = speed

    /** [VideoPlayer.DISPLAY_FIT] 等比完整显示，FILL 等比铺满（裁边），CROP 拉伸铺满。 */
    override fun setDisplayType(type: Int, needAjustVideoSize: Boolean) {
        val ratio = when (type) {
            VideoPlayer.DISPLAY_FILL -> IMgtvRenderView.AR_ASPECT_FILL_PARENT
            VideoPlayer.DISPLAY_CROP -> IMgtvRenderView.AR_MATCH_PARENT
            else -> IMgtvRenderView.AR_ASPECT_FIT_PARENT
        }
        mVideoView?.setAspectRatio(ratio)
        if (needAjustVideoSize) applyLayoutParams()
    }

    /** A speed that is not positive falls back to [defaultSpeed]; [step] is the panel's index and does not change the speed. */
    override fun applyPlaybackSpeed(speed: Float, step: Int, defaultSpeed: Int) {
        setSpeed(if (speed > 0f) speed else defaultSpeed.toFloat())
    }

    /** 回到未设源状态，供播放器池复用。 */
    override fun reset() {
        if (!previewSession) progressTracker?.saveFinalProgress(currentPosition)
        progressTracker = null
        tickTimer?.stop()
        tickTimer = null
        resetVideoView()
        subtitleController.discardSubtitle()
        hadSetPath = false
        mBeforeFirstFrame = true
        mVideoId = null
        completed = false
        buffering = false
        surfacePrepared = false
        userPaused = false
        pauseReason = 0
        offScreen = false
        previewSession = false
        startPosMs = 0
        startAllowedChecker = null
        clearErrorState()
        playState.value = null
    }

    /** 停止内核并清掉其地址与渲染；子类按内核实现。 */
    open fun resetVideoView() {
        mVideoView?.let {
            it.stop()
            it.cleanUri()
        }
    }

    /** A user resume: lifts the pause latch and starts. */
    override fun prepare() {
        userPaused = false
        start()
    }

    /** 起播；未设源、离屏或起播检查不通过时不动作。 */
    override fun start() {
        val v = mVideoView ?: return
        if (!hadSetPath || offScreen || userPaused) return
        if (startAllowedChecker?.invoke() == false) return
        v.start()
    }

    override fun setStartAllowedChecker(checker: (() -> Boolean?)?) {
        startAllowedChecker = checker
    }

    override fun pause() {
        setSubtitleTrack(PAUSE_REASON_SYSTEM)
    }

    /** A completed video starts over; otherwise playback goes on from where it was. */
    override fun resume() {
        if (completed) {
            completed = false
            seekTo(0)
        }
        start()
    }

    override fun release() {
        if (!previewSession) progressTracker?.saveFinalProgress(currentPosition)
        tickTimer?.stop()
        subtitleController.release()
        mVideoView?.release()
        (mVideoView as? View)?.let { removeView(it) }
        mVideoView = null
        released = true
        listeners.clearAll()
        playState.value = PlayState.of(PlayState.STATE_RELEASED)
    }

    override fun stop() {
        mVideoView?.stop()
        tickTimer?.stop()
    }

    /** True while the page is off screen, or once the view is released. */
    override fun isReleased(): Boolean = offScreen || released

    override fun setPlayState(playState: PlayState?) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.playState.value = playState
        else this.playState.postValue(playState)
    }

    override fun getPlayState(): PlayState? = playState.value

    override fun getPlayStateLiveData(): LiveData<PlayState> = playState

    override fun isPlaying(): Boolean = mVideoView?.isPlaying == true

    override fun isMute(): Boolean = muted

    /** The user's pause latch: set by a pause with reason 1, cleared by [prepare]. */
    override fun isIdle(): Boolean = userPaused

    /** True while the core is buffering. */
    override fun isReady(): Boolean = buffering

    override fun isError(): Boolean = errorWhat != null

    override fun isCompleted(): Boolean = completed

    override fun isPaused(): Boolean = mVideoView?.currentStatus == IVideoView.STATE_PAUSED

    override fun hasSession(): Boolean = hadSetPath

    override fun getDuration(): Int = mVideoView?.duration ?: 0

    override fun getCurrentPosition(): Int = mVideoView?.currentPosition ?: 0

    abstract override fun attachRenderView()

    abstract override fun detachRenderView()

    override fun clearSurface() {
        mVideoView?.mediaPlayer?.setSurface(null)
    }

    /** Drops the loaded subtitles and any queued subtitle data. */
    override fun flushBuffer() {
        subtitleController.discardSubtitle()
    }

    override fun captureThumbnail(preferWidth: Int, preferHeight: Int): Bitmap? {
        val v = mVideoView ?: return null
        return if (v.isSupportedSnapshot) v.getSnapshot(preferWidth, preferHeight) else null
    }

    override fun captureFrame(preferWidth: Int, preferHeight: Int): Bitmap? {
        val render = mVideoView?.renderView as? TextureView ?: return null
        if (!render.isAvailable) return null
        return render.getBitmap(preferWidth, preferHeight)
    }

    /** 子类按清晰度配置新建内核视图；旧视图在此先释放。 */
    override fun setPlayerCallback(mCallback: DefinitionSwitchConfig?) {
        mVideoView?.let {
            it.release()
            (it as? View)?.let { view -> removeView(view) }
        }
        mVideoView = null
    }

    /** 加载字幕数据；[isAuthCheck] 为是否显示字幕。 */
    override fun setDrmKeyData(data: ByteArray?, isAuthCheck: Boolean, mDrmCallback: DrmHelper2.DrmCallback?) {
        subtitleController.loadSubtitle(data, isAuthCheck, mDrmCallback)
    }

    override fun getBufferedPercentage(): Int = mVideoView?.bufferingPercentage ?: 0

    /** 渲染视图在屏幕上的可见区域。 */
    override fun checkVisibleRect(visibleRect: Rect): Boolean {
        val render = mVideoView?.renderView ?: return false
        return render.getGlobalVisibleRect(visibleRect)
    }

    /** 播放器视图自身（被父布局裁剪后）的可见区域，本地坐标。 */
    override fun checkClipRect(rect: Rect): Boolean = getLocalVisibleRect(rect)

    /** 渲染视图在播放器视图内的位置。 */
    override fun checkRenderRect(rect2: Rect): Boolean {
        val render = mVideoView?.renderView ?: return false
        rect2.set(render.left, render.top, render.right, render.bottom)
        return true
    }

    override fun setPlayerViewLifeCycleStatus(isOnViewPager: Boolean) {
        mVideoView?.setPlayerViewLifeCycleStatus(isOnViewPager)
    }

    /** 离屏标记：离屏时 [start] 不起播。 */
    override fun setOffScreenStatus(needStop: Boolean) {
        offScreen = needStop
    }

    /** 预热时隐藏画面，只出声（或静音）解码到首帧。 */
    override fun setPreviewHidden(isHidden: Boolean) {
        mVideoView?.setRenderViewVisible(if (isHidden) View.INVISIBLE else View.VISIBLE)
    }

    override fun setPreviewSession(isPreview: Boolean) {
        previewSession = isPreview
    }

    /** [foreground] false 时内核按后台运行。 */
    override fun setBackgroundStatus(foreground: Boolean) {
        mVideoView?.setBackground(!foreground)
    }

    /**
     * Pauses with a reason, which the pause listener receives: 1 is the user (latches [isIdle]),
     * 2 the page or host, 3 the end of a preview.
     */
    override fun setSubtitleTrack(trackIndex: Int) {
        if (trackIndex == PAUSE_REASON_USER) userPaused = true
        val v = mVideoView ?: return
        pauseReason = trackIndex
        if (v.isPlaying) v.pause()
    }

    override fun setSubtitleSizeFix(fix: Int) {
        subtitleController.setSubtitleSize(fix)
    }

    override fun setSubtitleOutlineWidth(width: Int) {
        subtitleController.applyOutlineWidth(width)
    }

    override fun setSubtitleBackground(backgroundColor: Int) {
        subtitleController.setSubtitleBackground(backgroundColor)
    }

    override fun setSubtitleFontScale(fontScale: Int, enabled: Boolean) {
        subtitleController.applyTrackIndex(fontScale, enabled)
    }

    override fun isSmoothSwitchOpen(): Boolean = mVideoView?.isSmoothSwitchOpen == true

    /**
     * 小窗：把播放器按 [scale] 缩小，水平居中，竖直放在安全区顶部 [safeTopPx] 与面板顶部
     * [panelTopPx] 之间的正中。
     */
    override fun setMiniWindowBox(scale: Float, panelTopPx: Int, safeTopPx: Int) {
        pivotX = width / 2f
        pivotY = 0f
        scaleX = scale
        scaleY = scale
        val scaledHeight = height * scale
        translationY = safeTopPx + ((panelTopPx - safeTopPx) - scaledHeight) / 2f
    }

    override fun resetMiniWindowBox() {
        scaleX = 1f
        scaleY = 1f
        translationY = 0f
    }

    companion object {
        const val TAG = "TellaToPlayer"
        const val PAUSE_REASON_USER = 1
        const val PAUSE_REASON_SYSTEM = 2
        private const val TICK_INTERVAL_MS = 1000L
    }
}
