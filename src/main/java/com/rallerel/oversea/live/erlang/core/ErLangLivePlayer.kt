/*
 * Hosts one live-stream video view inside a skinnable frame layout and answers PlayerInfo queries
 * from that view and its inner listener. Construction builds the view with a render type from
 * config and registers a one-shot layout check that may rebuild it with render type 0 when the
 * window lacks hardware acceleration. Every playback callback goes to a single
 * LivePlayerInnerListener, which also holds the per-play state (first-frame wait, buffering, start
 * time) that startPlayer resets. Commands are forwarded to the current videoView through null-safe
 * calls, so they do nothing while no view exists. cleanUp resets and saves the break point before
 * releasing the view and clearing listeners.
 */
package com.rallerel.oversea.live.erlang.core

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.FrameLayout
import app.core.AppContext
import app.log4.LogController
import app.util7.Logger2
import app.util7.PrefsKeys
import app.util7.StringUtils2
import app.view2.ViewUtils2
import listener.LivePlayerListener
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.media.config.NetPlayConfigV3
import com.rallerel.media.player.MgtvMediaPlayer
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.player.statistic.FlowDataStatistic
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity
import com.rallerel.media.player.widget.entity.VodPlayDataEntity
import com.rallerel.media.report.ReportParams
import com.rallerel.media.widget.IVideoView
import com.rallerel.media.widget.MgtvSuperVideoView
import com.rallerel.oversea.live.erlang.core.listener.LivePlayerInnerListener
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching
import player3.PlayerInfo
import unnamed.HardwareRenderConfig
import unnamed.PlayerBufferView2

/**
 * Many PlayerInfo getters below return fixed values (null, 0, -1, "", false), and the rest read
 * the current videoView or innerListener.
 */
class ErLangLivePlayer constructor(val mContext: Context) : SkinnableFrameLayout(mContext), PlayerInfo {

    /**
     * Used alone as the log tag until a view exists, and as the fallback key in getLogTagKey.
     */
    private val logPrefix = "[ErLangLivePlayer]"

    /**
     * Created on first access, which happens inside attachVideoView during init when the listeners
     * are registered.
     */
    private val innerListener: LivePlayerInnerListener by lazy {
        LivePlayerInnerListener(this@ErLangLivePlayer)
    }
    /**
     * Built lazily the first time saveBreakPoint or cleanUp touches it; cleanUp's reset(true)
     * creates it, if needed, just before closing it.
     */
    private val breakPointDao by lazy { PlayerUtil.createBreakPointDao() }

    /**
     * Bound to whichever videoView is current when the buffer view is first used.
     */
    private val bufferView: PlayerBufferView2 by lazy {
        PlayerBufferView2(context, videoView)
    }

    /**
     * For example, a logTagKey of "abc" gives "[abc][ErLangLivePlayer]".
     */
    private val logTag: String
        get() = if (videoView == null) {
            logPrefix
        } else {
            "[" + videoView!!.logTagKey + "]" + logPrefix
        }

    /**
     * Set only by startPlayer and read by showIdIfNotBlank and saveBreakPoint.
     */
    private var contentId: String? = null
    private var contentPath: String? = null

    private var videoView: IVideoView? = null
    /**
     * The effective render type: it stays 0 whenever HardwareRenderConfig disables hardware
     * rendering, whatever type was requested.
     */
    private var renderType: Int = 0

    init {
        //创建播放器
        attachVideoView(NetPlayConfigV3.getLiveRender_type())
        // Runs after attachVideoView so that the layout check sees a renderType and a view to
        // stop.
        initGlobalLayoutListener()
    }


    @RunCatching
    private fun attachVideoView(statisticRenderType: Int){
        // The old view is removed from the layout and released before the replacement is created,
        // so only one view is ever attached.
        if (this.videoView != null) {
            ViewUtils.removeViewIfPresent(this, this.videoView as View)
            this.videoView?.release()
        }
        // For example, a configured type 1 with hardware rendering disabled yields 0.
        this.renderType = if(!HardwareRenderConfig.INSTANCE.isHardwareRenderEnabled()) {
            0
        } else {
            statisticRenderType
        }
        LogController.logDebug("10", logTag, "attachVideoView , renderType :${this@ErLangLivePlayer.renderType}")
        val videoView = MgtvSuperVideoView(AppContext.getContext(), this.renderType)
        // All ten callbacks go to the same innerListener, so a rebuilt view keeps reporting to the
        // same listener state.
        with(videoView) {
            setOnCompletionListener(innerListener)
            setOnPreparedListener(innerListener)
            setOnStartListener(innerListener)
            setOnInfoListener(innerListener)
            setOnPauseListener(innerListener)
            setSurfaceHolderListener(innerListener)
            setOnErrorListener(innerListener)
            setOnWarningListener(innerListener)
            setOnUpdateStatusListener(innerListener)
            setOnVideoSizeChangedListener(innerListener)
        }
        this.videoView = videoView
        val videoLp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        // The view fills the container and is centered.
        ViewUtils2.addViewSafely(this, this.videoView as View, videoLp)
    }

    @RunCatching
    private fun initGlobalLayoutListener() {
        // Removes itself at the end of its first run, so these checks run once per player
        // instance.
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            @RunCatching
            override fun onGlobalLayout() {
                // The stored flag defaults to true and holds the acceleration state recorded by an
                // earlier layout; code 80000003 is raised when it was false and the window is now
                // accelerated.
                val pre =
                    PrefsKeys.getBoolean("pref_player_hardware_render_open", true)
                if (!pre && isHardwareAccelerated) {
                    innerListener.onWarning(80000003,
                        "0", "", null)
                }
                // without hardware acceleration, fall back from render type 1 to render type 0
                if (!isHardwareAccelerated
                    && renderType == 1
                    && HardwareRenderConfig.INSTANCE.isHardwareRenderEnabled()) {
                    // The current view is stopped before attachVideoView releases it and builds a
                    // render type 0 view.
                    videoView?.stop()
                    attachVideoView(0)
                }
                // Saves the current acceleration state for the next instance's comparison.
                PrefsKeys.putBoolean(
                    "pref_player_hardware_render_open",
                    isHardwareAccelerated
                )
                // Code 80000002 is raised at most once, because the reported flag stays true in
                // prefs after the first report.
                if (!isHardwareAccelerated) {
                    val hasReport = PrefsKeys.getBoolean("pref_player_hardware_render_unsupport_reported", false)
                    if (!hasReport) {
                        innerListener.onWarning(
                            80000002, "0", "", null
                        )
                        PrefsKeys.putBoolean(
                            "pref_player_hardware_render_unsupport_reported", true
                        )
                    }
                }
                LogController.logInfo("10", logTag,
                    "onGlobalLayout " + PrefsKeys.getBoolean(
                        "pref_player_hardware_render_open", true))
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Called by startPlayer before the path is set, so the first-frame wait and startTimeMs (read
     * by getTimeCostInfo and startPlayTime) cover only the new play.
     */
    @RunCatching
    private fun resetDataBeforePlay(params: ReportParams) {
        videoView?.reportParams = params
        innerListener.waitingFirstFrame = true
        innerListener.isBuffering = false
        innerListener.isFirstPlay = true
        innerListener.startTimeMs = System.currentTimeMillis()
        LogController.logDebug("10", logTag, "resetDataBeforePlay params=$params")
    }

    @RunCatching
    fun addPlayerListener(playerOuterListener: LivePlayerListener, isOnce: Boolean = true, what: Int = 1000) {
        innerListener.addPlayerListener(playerOuterListener, isOnce, what)
    }

    /**
     * The trim predicate strips spaces and control characters, so an id made only of whitespace is
     * not shown.
     */
    fun showIdIfNotBlank() {
        if (contentId != null) {
            if ("" != contentId!!.trim { it <= ' ' }) {
                PlayerUtil.showId(context, contentId)
            }
        }
    }

    /**
     * reset(true) saves the break point while the view still reports position and duration; the
     * view is released only afterwards, then the dao is closed and the listeners are cleared last.
     */
    @RunCatching
    fun cleanUp() {
        reset(true)
        videoView?.release()
        breakPointDao?.close()

        innerListener.clearListener()
        LogController.logDebug("10", logTag, StringUtils2.format("player cleanUp"))
    }

    val isSmoothSwitchOpen: Boolean
        get() {
            return videoView?.isSmoothSwitchOpen ?: false
        }


    /**
     * Only delegates to super; detaching does not release the player, so cleanUp must be called
     * explicitly.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    val renderView: View?
        get() {
            return videoView?.renderView
        }

    fun pause() {
        LogController.logDebug("10", logTag, StringUtils2.format("player pause"))
        videoView?.pause()
    }

    /**
     * Does nothing until the view is prepared; resuming calls setLiveReopen before start.
     */
    @RunCatching
    fun playOrPause() {
        if (isPrepared) {
            if (isPlaying) {
                videoView?.pause()
            } else {
                videoView?.setLiveReopen()
                videoView?.start()
            }
        }
    }

    /**
     * The break point is saved before cleanUri and reset, so it still sees the current stream's
     * position and duration.
     */
    @RunCatching
    fun reset(saveBreakPoint: Boolean) {
        LogController.logDebug("10", logTag, StringUtils2.format("player reset"))
        innerListener.resetData()
        if (saveBreakPoint) {
            saveBreakPoint()
        }
        videoView?.cleanUri()
        videoView?.reset()
        hideBufferView()
    }

    @RunCatching
    fun saveBreakPoint() {
        // Position and duration come from the getters below, both 0 when no view exists.
        PlayerUtil.saveBreakPoint(breakPointDao, contentId, contentPath, getCurrentPosition(), getDuration())
    }

    @RunCatching
    fun setAudioEffectConfig(bytes: ByteArray?) {
        // Null config is ignored, and only MgtvSuperVideoView accepts audio effect settings; other
        // view types skip the call.
        if (bytes == null) {
            return
        }
        val video = videoView
        (if (video is MgtvSuperVideoView) {
            video
        } else {
            null
        })?.setMgtvAudioEffectConfig(bytes)
    }

    /**
     * 设置播放器是否在后台
     * @param flag
     */
    fun setBackground(flag: Boolean) {
        videoView?.setBackground(flag)
        LogController.logDebug("10", logTag, "setBackground：flag:$flag")
    }

    @RunCatching
    fun setBufferToP2P() {
        // Logs with logPrefix rather than logTag; the call reaches only MgtvSuperVideoView
        // instances.
        Log.d(logPrefix, "setBufferToP2P")
        (videoView as? MgtvSuperVideoView)?.setBufferToP2p()
    }

    /*******************************播放源相关  */
    fun setDataSourceInfo(info: MgtvMediaPlayer.DataSourceInfo?) {
        videoView?.setDataSourceInfo(info)
        LogController.logDebug("10", logTag, StringUtils2.format("player setDataSourceInfo"))
    }

    fun setDisplayType(isShort: Boolean) {
        // For example, isShort = true sets aspect ratio 1, and false sets 0.
        if (isShort) {
            videoView?.setAspectRatio(1)
        } else {
            videoView?.setAspectRatio(0)
        }
    }

    @RunCatching
    fun setFileStartTime(time: Float?) {
        // Converts seconds to milliseconds and truncates: 2.5 becomes 2500, 1.2345 becomes 1234,
        // and null becomes 0.
        videoView?.setStartPosMs(((time ?: 0f) * 1000).toInt())
    }

    /**
     * 设置强制解码模式
     * @param mode
     */
    fun setForceDecodeMode(mode: Boolean) {
        videoView?.setForceDecodeMode(mode)
    }

    fun setLiveReopen() {
        LogController.logDebug("10", logTag, StringUtils2.format("player setLiveReopen"))
        videoView?.setLiveReopen()
    }

    fun setLiveStartIndex(index: Int) {
        videoView?.setLiveStartIndex(index)
    }

    open fun setNetIsBroken(isBroken: Boolean) {
        videoView?.setNETIsBroken(isBroken)
        LogController.logDebug("10", logTag, "setNetIsBroken：isBroken:$isBroken")
    }

    @RunCatching
    fun setNetStatusNotPause() {
        innerListener.setNetStatusNotPause()
    }

    @RunCatching
    fun setP2PData(playDataEntity: VodPlayDataEntity, capabilityEntity: MgPlayerCapabilityEntity) {
        val video = videoView
        (if (video is MgtvSuperVideoView) {
            video
        } else {
            null
        })?.setVideoPath(capabilityEntity, playDataEntity)
    }

    fun setPlayBackSpeed(speed: Float) {
        videoView?.setPlaybackSpeed(speed)
    }

    fun setPlayerHardwareMode(mode: Boolean) {
        videoView?.setPlayerHardwareMode(mode)
    }

    @RunCatching
    fun setPlayerViewLifeState(isShown: Boolean) {
        val player = videoView
        player?.setPlayerViewLifeCycleStatus(isShown)
    }

    fun setReportParams(params: ReportParams?) {
        videoView?.reportParams = params
    }

    fun setSecure(isSecure: Boolean) {
        videoView?.setSecure(isSecure)
    }

    @RunCatching
    fun setStartPosMs(msec: Int) {
        videoView?.setStartPosMs(msec)
    }

    fun setVolume(volume: Float) {
        LogController.logDebug("10", logTag, StringUtils2.format("player setVolume"))
        // Applies the same volume to both channels.
        videoView?.setVolume(volume, volume)
    }

    @RunCatching
    fun showBufferView() {
        // The buffer view is added only when it has no parent, so repeated calls never attach it
        // twice; hideBufferView detaches it again.
        if (bufferView.parent == null) {
            ViewUtils2.addViewSafely(this, bufferView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            )
        }
        bufferView.show()
        LogController.logDebug("10", logTag, "showBufferView")
    }

    fun start() {
        LogController.logDebug("10", logTag, StringUtils2.format("player start"))
        videoView?.start()
    }

    @RunCatching
    fun startAnim(animation: Animation, setLayout: Boolean) {
        // Animates the whole container, so the video and buffer views move together.
        startAnimation(animation)
    }

    @RunCatching
    fun startPlayAfterPrepare() {
        LogController.logDebug("10", logTag, "startPlayAfterPrepare")
        videoView?.start()
    }

    /**
     * Steps run in this order: apply optional P2P data, hide the buffer view, record the id, reset
     * per-play state, set the path, then start network monitoring. Only proxypath reaches the
     * view; path appears only in logs. The first play uses setVideoPath and later plays use
     * resetVideoPath, as decided by innerListener.hasPrepared.
     */
    @RunCatching
    fun startPlayer(
        name: String, reportParams: ReportParams, path: String,
        proxypath: String, id: String, callBack: (() -> Pair<VodPlayDataEntity, MgPlayerCapabilityEntity>?)? = null) {
        LogController.logDebug("10", logTag,
            " startPlayer before:" + System.currentTimeMillis())
        val p2pData = callBack?.invoke()
        if (p2pData != null) {
            setP2PData(p2pData.first, p2pData.second)
        }

        hideBufferView()
        this.contentId = id
        resetDataBeforePlay(reportParams)
        // Measures only the time spent handing the path to the view.
        val startTime = System.currentTimeMillis()
        if (innerListener.hasPrepared) {
            LogController.logDebug("10", logTag,
                StringUtils2.format("resetVideoPath path:" + path + ",proxypath:" + proxypath))
            Logger2.info(logTag, "resetVideoPath:$proxypath")
            videoView?.resetVideoPath(proxypath)
        } else {
            LogController.logDebug("10", logTag,
                StringUtils2.format("setVideoPath path:" + path + ",proxypath:" + proxypath))
            Logger2.info(logTag, "setVideoPath:$proxypath")
            videoView?.setVideoPath(proxypath)
        }
        LogController.logDebug("10", logTag,
            " startPlayer costTime:" + (System.currentTimeMillis() - startTime) +
                    ",currentTime:" + System.currentTimeMillis())
        innerListener.netMonitorStart()
    }

    fun stop() {
        LogController.logDebug("10", logTag, StringUtils2.format("player stop"))
        videoView?.stop()
    }

    /**********************其他  */
    fun switchSmoothSource(source: SmoothMediaSource) {
        videoView?.switchSmoothSource(source)
        LogController.logDebug("10", logTag, StringUtils2.format("player switchSmoothSource"))
    }

    @RunCatching
    fun hideBufferView() {
        // Hides the view first, then detaches it, so showBufferView can add it again later.
        bufferView.hide()
        ViewUtils2.removeViewSafely(this, bufferView)
        LogController.logDebug("10", logTag, "hideBufferView")
    }

    @RunCatching
    override fun getCurrentPosition(): Int {
        return videoView?.currentPosition ?: 0
    }

    @get:RunCatching
    val isPlaying: Boolean
        get() {
            return videoView?.isPlaying ?: false
        }

    @get:RunCatching
    val isPrepared: Boolean
        get() {
            return videoView?.isPrepared ?: false
        }

    @RunCatching
    override fun isBeforeFirstFrame(): Boolean {
        return innerListener.waitingFirstFrame
    }

    @RunCatching
    internal fun isDataLoaderPaused(): Boolean {
        return videoView?.isDataLoadPaused ?: false
    }

    @RunCatching
    override fun getDuration(): Int {
        return videoView?.duration ?: 0
    }

    @RunCatching
    fun getTotalBuffering(): Int {
        return videoView?.totalBuffering ?: 0
    }

    /**
     * Fixed at false for this player.
     */
    override fun isImgoSourceModuleOpen(): Boolean {
        return false
    }

    override fun isHardware(): Boolean {
        return videoView?.isHardware ?: false
    }

    /**
     * Empty string when no view exists; errorUrl returns the same value.
     */
    val videoPath: String
        get() {
            return videoView?.videoPath ?: ""
        }

    @RunCatching
    override fun getCdnLastIP(): String? {
        return videoView?.lastIP
    }

    @RunCatching
    override fun getLastBufferTime(): PlayerInfo.LastBufferTimeInfo {
        return innerListener.lastBufferTimeInfo
    }

    @RunCatching
    override fun getDataSourceType(): Int {
        // Fixed at -1; this player reports no data source type.
        return -1
    }

    override fun isCompletion(): Boolean {
        return videoView?.isCompletion ?: false
    }

    @RunCatching
    override fun getPlayerVersion(): String {
        return videoView?.playerVersion ?: "default"
    }

    @RunCatching
    override fun getVideoView(): IVideoView? {
        // Always null. The live view is an IVideoView, exposed through playerVideoView.
        return null
    }

    override fun getBufferingInfo(): PlayerInfo.BufferingInfo? {
        return null
    }

    override fun getPerformanceInfo(): PlayerInfo.PerformanceInfo? {
        return null
    }

    @RunCatching
    override fun getStreamInfo(): PlayerInfo.StreamInfo {
        // A new StreamInfo is returned on each call; fields keep their defaults when no view
        // exists, and fps is 0 unless the view is a MgtvSuperVideoView.
        val streamInfo = PlayerInfo.StreamInfo()
        val video = videoView
        if (video != null) {
            streamInfo.videoWidth = video.videoWidth
            streamInfo.videoHeight = video.videoHeight
            streamInfo.bitrate = video.bitRate
            streamInfo.fps = (video as? MgtvSuperVideoView)?.fps ?: 0
        }
        return streamInfo
    }

    @RunCatching
    override fun getFlowDataStatistic(): FlowDataStatistic? {
        return null
    }

    @RunCatching
    override fun getStartPosMs(): Int {
        return 0
    }

    @RunCatching
    override fun getTryWatchStartTime(): Int {
        return 0
    }

    @RunCatching
    override fun getErrorMsg(): String {
        return ""
    }

    @RunCatching
    override fun getTimeCostInfo(): PlayerInfo.TimeCostInfo? {
        val costInfo = PlayerInfo.TimeCostInfo()
        // startMs is the time stamped by resetDataBeforePlay; costMs is the first-frame value kept
        // by the listener.
        costInfo.startMs = innerListener.startTimeMs
        costInfo.costMs = innerListener.firstFrameMs
        return costInfo
    }

    override fun getSeekingInfo(): PlayerInfo.SeekingInfo? {
        return null
    }

    @RunCatching
    override fun getPlayerExtraInfo(): MgtvMediaPlayer.PlayerExtraInfo? {
        return null
    }

    @RunCatching
    override fun getRenderType(): Int {
        return renderType
    }

    @get:RunCatching
    val startPlayTime: Long
        get() {
            return innerListener.startTimeMs
        }
    override fun getReportParams(): ReportParams? {
        return videoView?.reportParams
    }

    override fun isAccurateSeekEnable(): Boolean {
        return false
    }

    val errorUrl: String
        get() {
            return videoView?.videoPath
                ?: ""
        }

    val playerVideoView: IVideoView?
        get() {
            return videoView
        }

    val playerRenderView: View?
        get() {
            return videoView?.renderView
        }

    /**
     * Unlike logTag, returns the bare key without the prefix, or the prefix alone when no view
     * exists.
     */
    fun getLogTagKey(): String {
        return videoView?.logTagKey
            ?: logPrefix
    }
}
