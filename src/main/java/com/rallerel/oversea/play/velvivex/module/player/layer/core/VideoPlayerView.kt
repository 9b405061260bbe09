/*
 * Wraps one video surface in a frame layout and exposes it through the player control, player info
 * and logo overlay interfaces. The constructor builds the video view at once and wires its
 * callbacks to one shared inner listener. It also registers a one-shot layout check that can
 * rebuild the view with render type 0 when the window is not hardware accelerated. Playback starts
 * through startPlayer or startAudioPlayer, which hide the buffer view, store the video id and
 * reset the inner listener's per-play state before the path reaches the video view. Subtitles and
 * logos go through an optional expand layer made by initUIExpandLayer, while reset and cleanUp
 * save the position to the break point store.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.FrameLayout
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.media.config.NetPlayConfigV3
import com.rallerel.media.drm.IDrmSession
import com.rallerel.media.player.MgtvMediaPlayer
import com.rallerel.media.player.MgtvPlayerListener
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.player.statistic.FlowDataStatistic
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity
import com.rallerel.media.player.widget.entity.VodPlayDataEntity
import com.rallerel.media.report.ReportParams
import com.rallerel.media.widget.IVideoView
import com.rallerel.media.widget.MgtvVodVideoView
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.starter.ImgoApplication
import com.rallerel.playeruiex.UIExpandLayer
import com.rallerel.playeruiex.oversea.OverseaLogoEntity
import com.cyvenor.aop.RunCatching
import player2.PlayerControl
import app.core.AppContext
import app.player.config2.DebugSettings
import player3.PlayerInfo
import app.player.listener.PlayerEventListener
import app.player.listener.PlayerInnerListener
import app.log4.LogController
import logooverlay.LogoOverlay
import player4.PlaybackState
import report.PlayerTimeReport
import subtitle.DrmHelper2
import subtitle.SubtitleSource
import unnamed.HardwareRenderConfig
import app.util7.ParseUtils
import app.util7.PrefsKeys
import app.util7.StringUtils2
import app.view2.ViewUtils2

/**
 * mContext is checked as an Activity to hand its display to the video view, and debugEnabled
 * selects the video view constructor that shows the debug panel.
 */
class VideoPlayerView(val mContext: Context, private val debugEnabled: Boolean) :
    SkinnableFrameLayout(mContext), PlayerControl, PlayerInfo, LogoOverlay {
    /**
     * Render type actually used by the current video view; it is forced to 0 whenever
     * HardwareRenderConfig reports hardware rendering disabled, whatever value was requested.
     */
    private var renderType = 0
    private val logTag: String = "[VideoPlayerView]"
    /**
     * Set by startPlayer or startAudioPlayer and used as the key when saving the break point and
     * by copyVideoId; applyBreakPoint uses its own parameter instead.
     */
    private var videoId: String? = null
    /**
     * Passed along with videoId to PlayerUtil.saveBreakPoint.
     */
    private var sourceId: String? = null
    /**
     * Created by initUIExpandLayer and cleared by cleanUp; every subtitle and logo method goes
     * through it and does nothing while it is null.
     */
    private var expandLayer: UIExpandLayer? = null
    /**
     * MgtvPlayerListener 代理
     */
    private val playerInnerListener: PlayerInnerListener by lazy { PlayerInnerListener(this) }
    /**
     * Created on first use, which can be applyBreakPoint, saveBreakPoint or cleanUp; cleanUp
     * closes it.
     */
    private val breakPointDao by lazy { PlayerUtil.createBreakPointDao() }
    /**
     * Built on first access with whatever video view exists at that moment; hideBufferView runs at
     * the start of every play, which usually triggers that first access.
     */
    private val playerBufferView: PlayerBufferView by lazy { PlayerBufferView(context, videoView) }

    /**
     * Replaced only by attachVideoView; most methods check it for null and fall back to 0, false,
     * null, an empty string or a fixed default.
     */
    private var videoView: IVideoView? = null

    override fun getRenderType(): Int = renderType

    override fun getVideoView(): IVideoView? = videoView


    /**
     * The video view has to exist before the layout listener fires, because that listener may stop
     * and replace it.
     */
    init {
        attachVideoView(NetPlayConfigV3.getRender_type())
        initGlobalLayoutListener()
    }

    /**
     * Removes and releases any current video view, builds a new one with the effective render
     * type, registers the shared inner listener for its callbacks and adds it full size. Called
     * from init with the configured type and from the layout check with type 0.
     */
    private fun attachVideoView(renderType: Int) {
        videoView?.let { ViewUtils.removeViewIfPresent(this, it as View); it.release() }
        // Example: a requested type 1 with hardware rendering disabled gives renderType 0; the
        // field, not the parameter, is what reaches the constructor.
        this.renderType = if (HardwareRenderConfig.INSTANCE.isHardwareRenderEnabled()) renderType else 0
        // The debug constructor takes two extra true flags, and the debug panel is shown according
        // to DebugSettings.p2pReportEnabled.
        if (debugEnabled) {
            videoView = MgtvVodVideoView(AppContext.getContext(), this.renderType, true, true).apply {
                showDebugPanel(DebugSettings.p2pReportEnabled)
            }
        } else {
            videoView = MgtvVodVideoView(AppContext.getContext(), this.renderType)
        }
        videoView?.apply {
            setOnCompletionListener(playerInnerListener)
            setOnPreparedListener(playerInnerListener)
            setOnStartListener(playerInnerListener)
            setOnInfoListener(playerInnerListener)
            setOnPauseListener(playerInnerListener)
            setOnSeekCompleteListener(playerInnerListener)
            setSurfaceHolderListener(playerInnerListener)
            setOnErrorListener(playerInnerListener)
            setOnWarningListener(playerInnerListener)
            setOnUpdateStatusListener(playerInnerListener)
            setOnSpatializerInfoListener(playerInnerListener)
            setOnVideoSizeChangedListener(playerInnerListener)
            (videoView as? MgtvVodVideoView)?.setOnV8SmoothSourceListener(playerInnerListener)
            // Smooth switch mode 1 is set only when NetPlayConfigV3 enables it; otherwise the view
            // keeps its own mode.
            if (NetPlayConfigV3.isSmoothSwitchEnable()) {
                LogController.logDebug("00", logTag, "[SmoothSwitch]isSmoothSwitchEnable=true")
                setSmoothSwitchMode(1)
            }
            // The display is passed only when the constructing context is an Activity with a
            // window manager; any other context skips this step.
            val activity = mContext as? Activity
            if (activity != null && activity.windowManager != null) setActivityDisplay(activity.windowManager.defaultDisplay)
            enableTsSkipError(true)
        }
        // The video fills the frame, centered.
        ViewUtils2.addViewSafely(this, videoView as View?, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    /**
     * Prefixes the view's logTagKey in brackets, so a key K gives "[K][VideoPlayerView]"; without
     * a view the plain tag is returned.
     */
    private fun getLogTag(): String {
        return if (videoView != null) "[" + videoView!!.logTagKey + "]" + logTag else logTag
    }

    /**
     * The check runs on the first global layout, when the view is attached to a window and
     * isHardwareAccelerated reflects that window, and the listener then removes itself.
     */
    private fun initGlobalLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //进行硬件加速状态校验
                if (!PrefsKeys.getBoolean("pref_player_hardware_render_open", true)
                    && isHardwareAccelerated
                ) {
                    // Sent when the value saved on an earlier layout is false and the window is
                    // now accelerated; the default of true keeps a first run from sending it.
                    playerInnerListener?.onWarning(80000003, "0", "", null)
                }
                // A view built with render type 1 while hardware rendering is enabled is stopped
                // and rebuilt with type 0 when the window turns out not to be accelerated;
                // attachVideoView releases the stopped view.
                if (!isHardwareAccelerated
                    && renderType == 1
                    && HardwareRenderConfig.INSTANCE.isHardwareRenderEnabled()
                ) {
                    if (videoView != null) {
                        videoView!!.stop()
                    }
                    attachVideoView(0)
                }
                // Saved so the first check of a later instance compares against this window's
                // state.
                PrefsKeys.putBoolean("pref_player_hardware_render_open", isHardwareAccelerated)
                // This warning goes out at most once while the reported flag stays stored, because
                // the flag is set right after sending it.
                if (!isHardwareAccelerated
                    && !PrefsKeys.getBoolean("pref_player_hardware_render_unsupport_reported", false)
                ) {
                    playerInnerListener?.onWarning(80000002, "0", "", null)
                    PrefsKeys.putBoolean("pref_player_hardware_render_unsupport_reported", true)
                }
                LogController.logInfo("10", getLogTag(), "onGlobalLayout " + PrefsKeys.getBoolean("pref_player_hardware_render_open", true))
                // Removing the listener here means later layout passes never repeat the check for
                // this instance.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * 添加外部的回调监听
     *
     * @param enableCallbackCatching 是否启用基础回调的异常捕获和保护特性
     */
    open fun attachOuterListener(playerOuterListener: PlayerEventListener, enableCallbackCatching: Boolean = true, callbackTimeLimited: Int = 1000) {
        // Forwards the outer listener, the catching flag and the time limit, 1000 by default, to
        // the shared inner listener; the video view itself is not touched.
        playerInnerListener!!.attach(playerOuterListener, enableCallbackCatching, callbackTimeLimited)
    }

    /**
     * 播放历史播放进度[断点信息]
     *
     * @param videoId
     */
    open fun applyBreakPoint(videoId: String?): Boolean {
        LogController.logDebug("10", logTag, StringUtils2.joinWithArrow(logTag, "applyBreakPoint", "videoId=$videoId"))
        // Returns false and leaves the start position alone when no record exists or the saved
        // position is 0; otherwise the saved position is handed to the video view as its start
        // position.
        val breaks = PlayerUtil.findBreakPoint(breakPointDao, videoId)
        if (breaks == null || breaks.position == 0) {
            return false
        }
        var recordPos = breaks.position
        LogController.logDebug("10", getLogTag(), "applyBreakPoint setStartPosMs recordPos=$recordPos")
        setStartPosMs(recordPos)
        return true
    }

    @RunCatching
    override fun addLogo(icon: Bitmap, entity: OverseaLogoEntity) {
        // Dropped when initUIExpandLayer has not created a layer.
        expandLayer?.addLogo(icon, entity)
    }

    /**
     * Always pauses, and only when the view reports it is prepared does it also pause data
     * loading, which isDataLoadPaused then reports.
     */
    fun exPause() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player exPause"))
        if (videoView != null) {
            videoView!!.pause()
        }
        if (videoView != null && videoView!!.isPrepared) {
            if (videoView != null) {
                //暂停加载数据
                videoView!!.pauseLoadData()
            }
        }
    }

    /**
     * Order matters: reset(true) saves the break point while the view still reports position and
     * duration and the store is still open; only after that are the view released, the store
     * closed, the outer listener detached and the expand layer dropped.
     */
    fun cleanUp() {
        reset(true)
        if (videoView != null) {
            //1.播放视图释放
            videoView!!.release()
        }
        if (breakPointDao != null) {
            //2.断点库关闭
            breakPointDao!!.close()
        }
        playerInnerListener!!.detach()
        expandLayer = null
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player cleanUp"))
    }

    fun supportsImgoAIQE(imgoAIQE: MgtvMediaPlayer.ImgoAIQE): Boolean {
        return if (videoView != null) videoView!!.supportImgoAIQE(imgoAIQE) else false
    }

    fun isDataLoadPaused(): Boolean {
        return if (videoView != null) videoView!!.isDataLoadPaused else false
    }

    fun enableImgoAIQE(enable: Boolean) {
        if (videoView != null) videoView!!.enableImgoAIQE(enable)
    }

    /**
     * 开启空间音频
     *
     * @param enable 是否开启
     */
    fun enableSpatializer(enable: Boolean) {
        if (videoView != null) videoView!!.enableSpatializer(enable)
    }

    @RunCatching
    override fun enableSubtitle(enable: Boolean) {
        if (expandLayer != null) expandLayer!!.enableSubtitle(enable)
    }

    open fun getSnapshot(width: Int, height: Int): Bitmap? {
        return if (videoView != null) videoView!!.getSnapshot(width, height) else null
    }

    fun getSnapshotAsync(width: Int, height: Int, listener: MgtvPlayerListener.OnSnapshotListener) {
        if (videoView != null) {
            videoView!!.getSnapshotAsync(width, height, listener)
        }
    }

    open val isSnapshotSupportAsync: Boolean
        get() = if (videoView != null) videoView!!.isSnapshotSupportAsync else false
    val isSnapshotSupportAsyncCheck: Boolean
        get() = if (videoView != null) videoView!!.isSnapshotSupportAsync else false
    /**
     * Buffering, performance and seeking info are not provided here and return null.
     */
    override fun getBufferingInfo(): PlayerInfo.BufferingInfo? = null
    override fun getCdnLastIP(): String? = if (videoView != null) videoView!!.lastIP else null
    override fun getCurrentPosition(): Int = if (videoView != null) videoView!!.currentPosition else 0
    /**
     * Reports the ordinal of the view's data source type, or -1 when there is no view or no type.
     */
    override fun getDataSourceType(): Int = if (videoView != null && videoView!!.dataSourceType != null) videoView!!.dataSourceType.ordinal else -1
    override fun getDuration(): Int = if (videoView != null) videoView!!.duration else 0
    override fun getErrorMsg(): String = if (videoView != null && videoView!!.errorMsg != null) videoView!!.errorMsg else ""
    val errorUrl: String
        get() = if (videoView != null && videoView!!.errorUrl != null) videoView!!.errorUrl else ""
    override fun getFlowDataStatistic(): FlowDataStatistic? = if (videoView != null) videoView!!.flowDataStatistic else null
    /**
     * Comes from the inner listener rather than the video view, so it does not depend on a view
     * being present.
     */
    override fun getLastBufferTime(): PlayerInfo.LastBufferTimeInfo = playerInnerListener!!.bufferStats
    open val logTagKey: String
        get() = if (videoView != null && videoView!!.logTagKey != null) videoView!!.logTagKey else logTag
    override fun getPerformanceInfo(): PlayerInfo.PerformanceInfo? = null
    override fun getPlayerExtraInfo(): MgtvMediaPlayer.PlayerExtraInfo? = if (videoView != null) videoView!!.playerExtraInfo else null
    open val playerRenderView: View?
        get() = if (videoView != null) videoView!!.renderView else null
    /**
     * Falls back to the literal "default" when there is no view or no version.
     */
    override fun getPlayerVersion(): String = if (videoView != null && videoView!!.playerVersion != null) videoView!!.playerVersion else "default"
    val playerVideoView: IVideoView?
        get() = videoView
    override fun getReportParams(): ReportParams? = if (videoView != null) videoView!!.reportParams else null
    override fun getSeekingInfo(): PlayerInfo.SeekingInfo? = null

    open val startPlayTime: Long
        get() = playerInnerListener!!.startTime
    /**
     * Returns a new object on each call; without a view its fields keep the StreamInfo defaults.
     */
    override fun getStreamInfo(): PlayerInfo.StreamInfo {
            val info = PlayerInfo.StreamInfo()
            if (videoView != null) {
                info.videoWidth = videoView!!.videoWidth
                info.videoHeight = videoView!!.videoHeight
                info.bitrate = videoView!!.bitRate
                info.fps = videoView!!.fps
            }
            return info
        }

    @RunCatching
    override fun getSubtitleSource(): SubtitleSource? {
        return expandLayer?.subtitleSource
    }

    /**
     * startMs is the inner listener's first render cost and costMs its error elapsed time, copied
     * into a new object on each call.
     */
    override fun getTimeCostInfo(): PlayerInfo.TimeCostInfo? {
            val info = PlayerInfo.TimeCostInfo()
            info.startMs = playerInnerListener!!.firstRenderCost
            info.costMs = playerInnerListener!!.errorElapsedTime
            return info
        }
    open val totalBuffering: Int
        get() = if (videoView != null) videoView!!.totalBuffering else 0

    /**
     * Hides and detaches the buffer view; it runs before each play, on reset and on detach from
     * the window, and showBufferView adds it back only when it has no parent.
     */
    open fun hideBufferView() {
        playerBufferView!!.hide()
        ViewUtils2.removeViewSafely(this, playerBufferView)
    }

    /**
     * Replaces any existing layer. The Activity comes from this view's context or else from the
     * application's resumed activity, and with neither the method returns before creating a new
     * layer.
     */
    @RunCatching
    override fun initUIExpandLayer() {
        if (expandLayer != null) ViewUtils2.removeViewSafely(this, expandLayer as View?)
        var contextActivity: Activity? = if (context != null && context is Activity) {
            context as Activity
        } else {
            ImgoApplication.getApplication().resumeActivity
        }
        if (contextActivity == null) {
            return
        }
        expandLayer = UIExpandLayer(contextActivity)
        // The layer takes the video view's layout params so it covers the same area, and being
        // added after the video view it draws above it.
        ViewUtils2.addViewSafely(this, expandLayer as View?, if (videoView != null) (videoView as View).layoutParams else null)
        expandLayer!!.attachToVideoView(this, videoView)
        // Attaches the layer to this control and the current video view, then asks the render view
        // to lay out again.
        videoView!!.renderView.requestLayout()
    }

    /**
     * Set true by resetDataBeforePlay at the start of each play.
     */
    override fun isBeforeFirstFrame(): Boolean = playerInnerListener!!.pendingFirstRender
    override fun isCompletion(): Boolean = if (videoView != null) videoView!!.isCompletion else false
    override fun isHardware(): Boolean = if (videoView != null) videoView!!.isHardware else false
    override fun isImgoSourceModuleOpen(): Boolean = if (videoView != null) videoView!!.isImgoSourceModuleOpen else false
    override fun isPlaying(): Boolean = if (videoView != null) videoView!!.isPlaying else false
    val isPrepared: Boolean
        get() = if (videoView != null) videoView!!.isPrepared else false
    val isSupportedSnapshot: Boolean
        get() = isSnapshotSupportAsync || isSnapshotSupportAsyncCheck

    /**
     * Does nothing for a null, empty or whitespace-only id; the trim treats every character up to
     * and including a space as blank.
     */
    fun copyVideoId() {
        if (videoId == null || "" == videoId!!.trim { it <= ' ' }) {
            return
        }
        PlayerUtil.copyToClipboard(context, videoId)
    }

    /**
     * 设置key帧信息
     *
     * @param bytes
     * @param assetId
     * @param keyId
     * @param useSmoothLib true useSmoothLib=true 使用SmoothPlayer播放器
     */
    fun setKeyInfo(bytes: ByteArray?, assetId: String?, keyId: String?, useSmoothLib: Boolean) {
        // With the smooth library the ids are passed as strings, otherwise they are first
        // converted with ParseUtils.parseInt; a missing view skips the call but the log line still
        // runs.
        if (useSmoothLib) {
            if (videoView != null) {
                videoView!!.setSmoothKeyFrameInfo(bytes, assetId, keyId)
            }
        } else {
            if (videoView != null) {
                videoView!!.setKeyInfoData(bytes, ParseUtils.parseInt(assetId), ParseUtils.parseInt(keyId))
            }
        }
        LogController.logDebug("10", getLogTag(), "setKeyInfoData：vid:$assetId,smooth:$useSmoothLib")
    }

    /**
     * @param videoPlayDataEntity 视频播放信息实体
     * @param path                视频地址
     * @param reportParams        视频报告参的数
     * @param hash                string
     * @param drmSession          IDrmSession
     * @param isEnableP2P         boolean
     * @param useFreeFlow         true:使用免流地址
     */
    fun startPlayer(
        videoPlayDataEntity: VodPlayDataEntity,
        path: String,
        reportParams: ReportParams,
        hash: String? = "",
        drmSession: IDrmSession? = null,
        isEnableP2P: Boolean = true,
        useFreeFlow: Boolean = false
    ) {
        // Logs the time since PlayerTimeReport.playStartTime; a start mark set 120 ms earlier logs
        // beforeStartCost:120.
        LogController.logDebug(
            "10", getLogTag(), " startPlayer " + "before:" + System.currentTimeMillis()
                    + ",beforeStartCost:" + (System.currentTimeMillis() - PlayerTimeReport.playStartTime)
        )
        hideBufferView()
        videoId = videoPlayDataEntity.getVideoId()
        // DRM session and ABR hash are bound before the path is set, and a null session also turns
        // the capability's DRM flag off.
        videoView?.bindDrmSession(drmSession)
        videoView?.bindAbrTaskHash(hash)
        val entity = MgPlayerCapabilityEntity()
        // Per-play listener state is reset before the path is handed over, so callbacks from the
        // new play see fresh flags and start time.
        resetDataBeforePlay(reportParams)
        entity.setEnableP2p(isEnableP2P)
        entity.setEnableDrm(drmSession != null)
        entity.setEnableFreeFlow(useFreeFlow)
        var currentTime = System.currentTimeMillis()
        // Only MgtvVodVideoView receives the play entity and path; while the inner listener's
        // hasPrepared is false the path is set, and once it is true the path is reset instead.
        if (videoView is MgtvVodVideoView) {
            (videoView as MgtvVodVideoView?)!!.setVodPlayEntity(videoPlayDataEntity)
            if (playerInnerListener!!.hasPrepared) {
                (videoView as MgtvVodVideoView).resetVideoPath(path, entity)
            } else {
                (videoView as MgtvVodVideoView).setVideoPath(path, entity)
            }
        }
        LogController.logDebug(
            "10", getLogTag(), " startPlayer " + "costTime:"
                    + (System.currentTimeMillis() - currentTime) + ",currentTime:" + System.currentTimeMillis()
        )
        // The network monitor starts only after the path has been passed on.
        playerInnerListener!!.startNetMonitor()
    }

    /**
     * startAudioPlayer
     *
     * @param path         data path
     * @param reportParams report params
     * @param videoId      video id
     */
    fun startAudioPlayer(path: String, reportParams: ReportParams, videoId: String?) {
        // Follows startPlayer for audio: same buffer hide and state reset, but it stores the given
        // id, binds no DRM, hash or capability, and uses setAudioPath on any IVideoView.
        hideBufferView()
        this.videoId = videoId
        resetDataBeforePlay(reportParams)
        if (videoView != null) {
            videoView!!.setAudioPath(path)
        }
        playerInnerListener!!.startNetMonitor()
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player startPlayerForAudio"))
    }

    /**
     * 【字幕】字号
     *
     * @param level   字号级别
     */
    open fun setSubtitleSizeOption(level: Int, vipFlag: Boolean) {
        if (expandLayer != null) expandLayer!!.setSubtitleSizeLevel(level, vipFlag)
    }

    open val isSmoothSwitchOpen: Boolean
        get() = if (videoView != null) videoView!!.isSmoothSwitchOpen else false

    /**
     * Detaching the view also removes the buffer view so it is not left showing.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideBufferView()
    }

    fun pause() {
        if (videoView != null) {
            videoView!!.pause()
        }
    }

    /**
     * Does nothing before the view is prepared; after that it toggles between pause and start.
     */
    override fun playOrPause() {
        LogController.logDebug("10", getLogTag(), "playOrPause --> isPrepared " + isPrepared + " ; isPlaying : " + isPlaying)
        if (isPrepared) {
            if (isPlaying) {
                pause()
            } else {
                start()
            }
        }
    }

    @RunCatching
    override fun refreshSubtitleViewPos(state: PlaybackState?) {
        expandLayer?.refreshSubtitleViewPos(state)
    }

    @RunCatching
    override fun removeSubtitleSource() {
        expandLayer?.removeSubtitleSource()
    }

    /**
     * Clears the inner listener first; when releaseInner is true the break point is saved before
     * cleanUri and reset, while position and duration still describe the current play.
     */
    open fun reset(releaseInner: Boolean) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player reset"))
        playerInnerListener!!.reset()
        if (releaseInner) {
            saveBreakPoint()
        }
        if (videoView != null) {
            videoView!!.cleanUri()
        }
        if (videoView != null) {
            videoView!!.reset()
        }
        hideBufferView()
    }

    /**
     * Marks the next play as first, waiting for its first render, with no break point to save yet,
     * and stamps startTime, which startPlayTime exposes.
     */
    fun resetDataBeforePlay(reportParams: ReportParams) {
        if (videoView != null) {
            videoView!!.reportParams = reportParams
        }
        playerInnerListener!!.isFirstPlay = true
        playerInnerListener!!.needSaveBreakPoint = false
        playerInnerListener!!.pendingFirstRender = true
        playerInnerListener!!.startTime = System.currentTimeMillis()
        LogController.logDebug("10", getLogTag(), "resetDataBeforePlay params=$reportParams")
    }

    fun saveBreakPoint() {
        // Uses the stored ids with the view's current position and duration, which are both 0 when
        // there is no view.
        PlayerUtil.saveBreakPoint(breakPointDao, videoId, sourceId, currentPosition, duration)
    }

    override fun seekTo(timestamp: Int) {
        if (videoView != null) {
            videoView!!.seekTo(timestamp)
        }
    }

    fun setAudioEffectConfig(bytes: ByteArray?) {
        // A null byte array is ignored and the view keeps its current effect config.
        bytes?.let { videoView?.setMgtvAudioEffectConfig(it) }
    }

    /**
     * 设置响应型播放器接口 [后台播放功能]
     *
     * @param background true 允许后台播放； false 停止后台播放
     */
    fun setBackground(background: Boolean) {
        if (videoView != null) {
            videoView!!.setBackground(background)
        }
        LogController.logDebug("10", getLogTag(), "setBackground：flag:$background")
    }

    fun setBufferToP2p() {
        // Only MgtvVodVideoView supports this call, but the log line is written either way.
        if (videoView is MgtvVodVideoView) {
            (videoView as MgtvVodVideoView?)!!.setBufferToP2p()
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player setBufferToP2p"))
    }

    open fun setDataSourceInfo(dataSourceInfo: MgtvMediaPlayer.DataSourceInfo?) {
        if (videoView != null) {
            videoView!!.setDataSourceInfo(dataSourceInfo)
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player setDataSourceInfo"))
    }

    /**
     * 显示比例
     */
    fun setDisplayType(isFullPage: Boolean) {
        if (isFullPage) {
            if (videoView != null) {
                videoView!!.setAspectRatio(1)
            }
        } else {
            if (videoView != null) {
                videoView!!.setAspectRatio(0)
            }
        }
    }

    open fun setFileStartTime(startTimeInSecond: Float?) {
        if (videoView != null) {
            // A null start time is sent as 0.0 seconds.
            videoView!!.setFileStartTimeFloatS(startTimeInSecond ?: 0.0f)
        }
    }

    open fun setForceDecodeMode(forceDecodeMode: Boolean) {
        if (videoView != null) {
            videoView!!.setForceDecodeMode(forceDecodeMode)
        }
    }

    open fun setNetIsBroken(netIsBroken: Boolean) {
        if (videoView != null) {
            videoView!!.setNETIsBroken(netIsBroken)
        }
        LogController.logDebug("10", getLogTag(), "setNetIsBroken：isBroken:$netIsBroken")
    }

    fun setNetStatusNotPause() {
        // Only the inner listener's release is called; the video view is not touched.
        playerInnerListener!!.release()
    }

    /**
     * 设置字幕黑边规定宽度
     *
     * @param outlineWidth 字幕黑边规定宽度
     */
    fun setOutlineWidth(outlineWidth: Int) {
        if (expandLayer != null) expandLayer!!.setOutlineWidth(outlineWidth)
    }

    /**
     * @param pipStatus is window pip status
     */
    open fun setPipStatus(pipStatus: Boolean) {
        if (videoView != null) {
            videoView!!.setIsPipStatus(pipStatus)
        }
    }

    open fun setPlayBackSpeed(speed: Float) {
        if (videoView != null) {
            videoView!!.setPlaybackSpeed(speed)
        }
    }

    open fun setPlayerHardwareMode(isHardware: Boolean) {
        if (videoView != null) {
            videoView!!.setPlayerHardwareMode(isHardware)
        }
    }

    fun setPlayerViewLifeCycleStatus(isDestroy: Boolean) {
        if (videoView is MgtvVodVideoView) {
            (videoView as MgtvVodVideoView?)!!.setPlayerViewLifeCycleStatus(isDestroy)
        }
    }

    open fun setReportParams(reportParams: ReportParams?) {
        if (videoView != null) {
            videoView!!.reportParams = reportParams
        }
    }

    open fun setSecure(secureEnable: Boolean) {
        if (videoView != null) {
            videoView!!.setSecure(secureEnable)
        }
    }

    open fun setStartPosMs(startPosMs: Int) {
        if (videoView != null) {
            videoView!!.setStartPosMs(startPosMs)
        }
    }

    /**
     * 设置字幕背景
     */
    fun setSubtitleBg(bg: Int) {
        if (expandLayer != null) expandLayer!!.setSubtitleBg(bg)
    }

    /**
     * 设置当前字幕规定大小
     *
     * @param sizeFix 字幕字体大小
     */
    fun setSubtitleSizeFix(sizeFix: Int) {
        if (expandLayer != null) expandLayer!!.setSubtitleSizeFix(sizeFix)
    }

    @RunCatching
    override fun setSubtitleSource(subtitleSource: SubtitleSource?, callback: DrmHelper2.DrmCallback?) {
        expandLayer?.setSubtitleSource(subtitleSource, callback)
    }

    fun setTsFlowTag(flowTag: String?) {
        if (videoView != null) {
            videoView!!.setTsFlowTag(flowTag)
        }
    }

    open fun setVideoIntroduction(introduction: String?) {
        if (videoView != null) {
            videoView!!.setVideoIntroduction(introduction)
        }
    }

    /**
     * 音量控制
     *
     * @param volume 音量 [0-1]
     */
    @RunCatching
    open fun setVolume(volume: Float) {
        if (videoView != null) {
            // The same value goes to both channels.
            videoView!!.setVolume(volume, volume)
        }
    }

    open fun showBufferView() {
        // Adding only when it has no parent keeps repeated calls from adding the buffer view
        // twice.
        if (playerBufferView!!.parent == null) {
            ViewUtils2.addViewSafely(this, playerBufferView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        }
        playerBufferView!!.show()
    }

    open fun start() {
        if (videoView != null) {
            videoView!!.start()
        }
    }

    /**
     * The animation runs on this whole layout, and only MgtvVodVideoView is told whether it is
     * inside a scale animation.
     */
    open fun startAnim(animation: Animation, inScaleAnim: Boolean) {
        startAnimation(animation)
        if (videoView is MgtvVodVideoView) {
            (videoView as MgtvVodVideoView?)!!.setIsInScaleAnim(inScaleAnim)
        }
    }

    /**
     * Same as start with an extra log entry.
     */
    fun startPlayAfterPrepare() {
        start()
        LogController.logDebug("10", getLogTag(), "startPlayAfterPrepare")
    }

    open fun support3X(): Boolean {
        return if (videoView != null) videoView!!.support3X() else false
    }

    open fun supportMaxSpeed(): Float {
        // Falls back to 2.0 when there is no view.
        return if (videoView != null) videoView!!.supportMaxSpeed() else 2.0f
    }

    fun switchSmoothSource(smoothMediaSource: SmoothMediaSource) {
        if (videoView != null) videoView!!.switchSmoothSource(smoothMediaSource)
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player switchSmoothSource"))
    }

    /**
     * 11.设置字幕
     *
     * @param subtitleSource 字幕地址
     * @param callback       字幕回调
     */
    @RunCatching
    fun setSubtitleSource(isDefault: Boolean, subtitleSource: SubtitleSource?, callback: DrmHelper2.DrmCallback?) {
        // Wraps the caller's callback: on success it applies the saved size level, default 3 with
        // isDefault passed as the VIP flag, and the saved background, default 4, then passes the
        // result on; failure is forwarded unchanged. Without an expand layer neither callback
        // runs.
        expandLayer?.setSubtitleSource(subtitleSource, object : DrmHelper2.DrmCallback {
            override fun onSuccess(subtitleSource: SubtitleSource) {
                PlaybackState().state = 1
                val subtitleSizeLevel = PrefsKeys.getInt("subtitle_size", 3)
                setSubtitleSizeOption(subtitleSizeLevel, isDefault)
                val subtitleBg = PrefsKeys.getInt("subtitle_bg", 4)
                setSubtitleBg(subtitleBg)
                callback?.onSuccess(subtitleSource)
            }

            override fun onFailure(subtitleSource: SubtitleSource) {
                callback?.onFailure(subtitleSource)
            }
        })
    }

    /**
     * Start position, trial start time and accurate seek are reported as fixed values here, not
     * read from the video view.
     */
    override fun getStartPosMs(): Int = 0

    override fun getTryWatchStartTime(): Int = 0

    override fun isAccurateSeekEnable(): Boolean = false
}
