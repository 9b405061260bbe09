package com.rallerel.oversea.play.velvivex.module.player.layer.player

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import android.media.MediaFormat
import app.kv.KeyValueEntry
import app.log4.LogController
import app.model2.VideoSourcesItem
import app.nbplayer.PlayerStatus
import app.nbplayer.PlayerTick
import app.player.control2.PlayerControl
import app.video.VideoPlayerFactory
import app.vip.NBErrorViewParams
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.player.widget.entity.VodPlayDataEntity
import com.rallerel.media.report.ReportParams
import com.rallerel.oversea.play.databinding.LayerPlayerBinding
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.NBBaseBindingLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView
import com.rallerel.oversea.play.velvivex.module.player.layer.player.definition.DefinitionManager
import com.rallerel.oversea.play.velvivex.module.report.NBPlayerReportProxy
import com.rallerel.oversea.play.velvivex.module.subtitle.NBSubtitleFetcher
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import java.util.UUID
import subtitle.DrmHelper2
import subtitle.SubtitleSource
import video.model.VideoPlayFinalData

/**
 * The player layer of the VOD page: it holds the page's player view (made by
 * [VideoPlayerFactory]) and plays what the player view model's URL request answers
 * (`VIDEO_PLAY_DATA`). The player's events come back through [PlayerOuterListenerImpl] and go out
 * to the other layers as page messages (first frame, completion) and as the player state in the
 * view model; the control and remind layers' messages (play/pause, seek, replay, retry) are heard
 * here.
 */
class NBPlayerLayer : NBBaseBindingLayer<LayerPlayerBinding>(), PlayerControl {

    var player: VideoPlayerView? = null
        private set
    private val outerListener = PlayerOuterListenerImpl(this)
    private var reportParams = ReportParams()
    private var currentSource: VideoSourcesItem? = null
    private var playData: VideoPlayFinalData? = null
    private var autoPlay = true
    private var buffering = false
    private var muted = false
    private var looping = false
    private var position = 0
    private var duration = 0
    private var bufferPercent = 0
    private var currentIndex = 0
    private var videoTitle: String? = null
    private var skipState: NBControlStatus.SkipState? = null
    private val definitionManager = DefinitionManager(this)

    /**
     * Asks the subtitles of the playing video: their list goes to the page's view model (the
     * subtitle panel reads it), and the file of the chosen one is put on the picture.
     */
    private val subtitleFetcher by lazy {
        NBSubtitleFetcher(pageMessenger, object : NBSubtitleFetcher.SubtitleListener {
            override fun onFindSubtitle(current: PlayerSubtitleEntity.TitleBean?) {
                requestSubtitleFile(current)
            }

            override fun onSubtitleSource(source: ByteArray?) {
                source ?: return
                player?.enableSubtitle(true)
                player?.setSubtitleSource(true, SubtitleSource(source, MediaFormat.createSubtitleFormat("application/x-subrip", "")),
                    object : DrmHelper2.DrmCallback {
                        override fun onSuccess(subtitleSource: SubtitleSource) {
                            post("VOD_SET_SUBTITLE_SUCCESS")
                        }

                        override fun onFailure(subtitleSource: SubtitleSource) {
                            log("subtitle failed to load")
                        }
                    })
            }

            override fun onRemoveSubtitle() {
                player?.removeSubtitleSource()
            }
        }, activityVM, playerFragmentVM)
    }

    override fun observerType() = TYPE_LAYER_PLAYER

    override fun initData() {
        val view = VideoPlayerFactory.createVideoPlayerView(activity)
        binding2.flRootPlayerLayer.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        view.attachOuterListener(outerListener)
        player = view
        playerFragmentVM.setVideoPlayer(view)
    }

    override fun initObservers() {
        playerFragmentVM.observeData<VideoPlayFinalData>(lifecycleOwner, "VIDEO_PLAY_DATA", true) { play(it) }
    }

    /** Plays the URL of the play data: the page's current source at that definition. */
    fun play(data: VideoPlayFinalData) {
        val url = data.videoUrl
        if (url.isNullOrEmpty()) {
            log("play: no url")
            return
        }
        playData = data
        val source = data.sourceItem
        currentSource = source
        val entity = VodPlayDataEntity()
        entity.videoId = data.videoAuthRespData?.info?.videoValue?.videoIdValue ?: ""
        entity.definition = source?.definition?.toIntOrNull() ?: 0
        entity.videoUrl = url
        entity.hash = data.getPlayableUrl()
        entity.suuid = UUID.randomUUID().toString()
        outerListener.reset()
        playerFragmentVM.sendIntent(KeyValueEntry("PLAYER_STATE", PlayerStatus(isLoading = true)))
        player?.startPlayer(entity, url, reportParams)
    }

    /** The chosen subtitle's file is asked; the "none" entry (no URL) takes the subtitle off. */
    private fun requestSubtitleFile(bean: PlayerSubtitleEntity.TitleBean?) {
        val videoId = playData?.videoAuthRespData?.vid ?: return
        subtitleFetcher.requestRealUrl(videoId, bean, false)
    }

    override fun onChanged(message: PlayerMessageKeys?) {
        message ?: return
        when (message.name) {
            "CHANGE_PAUSE_PLAY", "MSG_PLAY_PAUSE_PLAYER" -> if (isPlaying2()) pause2() else onStart3()
            "MSG_SEEK_TO" -> seekTo(message.arg)
            "MSG_VIDEO_PLAY" -> playData?.let { play(it) }
            "MSG_CHANGE_PLAY_SPEED" -> setPlaySpeed(message.floatValue)
            "VOD_FETCH_REAL_SUBTITLE_SOURCE" -> requestSubtitleFile(message.obj as? PlayerSubtitleEntity.TitleBean)
            "MSG_CHANGE_DEFINITION" -> (message.obj as? VideoSourcesItem)?.let {
                if (definitionManager.checkDefinitionValid(it)) definitionManager.saveLocalDefinition(it.definitionValue)
            }
        }
    }

    override fun onStateChange(targetState: ScreenState) {
        setFullscreen(targetState == ScreenState.FULL_STATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (isPlaying2()) pause2()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (autoPlay && playData != null && !isPlaying2()) player?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        player?.setBackground(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        player?.setBackground(true)
    }

    override fun onDestroy() {
        onPlayerRelease()
        super.onDestroy()
    }

    fun log(msg: String) {
        LogController.logInfo("00", "[NBPlayerLayer]", msg)
    }

    private fun post(name: String) {
        pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys::class.java, name).build())
    }

    private fun postState(status: PlayerStatus) {
        playerFragmentVM.sendIntent(KeyValueEntry("PLAYER_STATE", status))
    }

    // ---- the player's events (PlayerOuterListenerImpl)

    /**
     * Prepared: the video starts unless the page turned auto play off, and its subtitles are asked
     * for the layer over the picture that follows the player's clock.
     */
    override fun onPrepared() {
        duration = player?.duration ?: 0
        playerFragmentVM.setPlayerDuration(duration)
        if (autoPlay) player?.startPlayAfterPrepare()
        player?.initUIExpandLayer()
        subtitleFetcher.requestSubtitle(null, null)
    }

    override fun onVideoRenderStart() {
        post("MSG_PLAYER_RENDER_FIRST_FRAME")
    }

    override fun onVideoStart() {
        postState(PlayerStatus(isPlaying = true))
    }

    override fun onVideoPause() {
        postState(PlayerStatus(isPlaying = false))
    }

    override fun onVideoStartBuffer(bufferType: Int) {
        buffering = true
    }

    override fun onBuffering() {
        buffering = true
    }

    override fun setEnabled(showLoading: Boolean) {
        buffering = showLoading
    }

    /** The play position goes to the view model: the layers that follow the video read it there. */
    override fun onPlayTick(position: Int, duration: Int, percent: Int) {
        this.position = position
        this.duration = duration
        bufferPercent = percent
        buffering = false
        playerFragmentVM.sendIntent(KeyValueEntry("PLAYER_POSITION", position))
        playerFragmentVM.sendIntent(KeyValueEntry("PLAYER_TICK", PlayerTick(position)))
    }

    override fun onStopPlay() {
        postState(PlayerStatus(isPlaying = false))
    }

    override fun onStart3Reset() {
        buffering = false
    }

    override fun onCompletion() {
        post("MSG_PLAY_COMPLETION")
    }

    override fun onPlayError() {
        postState(PlayerStatus(isError = true))
    }

    override fun updateProgress(i: Int, i2: Int) {
        position = i
        duration = i2
    }

    override fun setCurrentIndex(i: Int) {
        currentIndex = i
    }

    // ---- control

    override fun getReportProxy(): NBPlayerReportProxy? = playerFragmentVM.getReportProxy()
    override fun getReportParams(): ReportParams = reportParams
    override fun setReportParams(reportParams: ReportParams) {
        this.reportParams = reportParams
        player?.setReportParams(reportParams)
    }

    override fun setDataSource(videoSourcesItem: VideoSourcesItem) {
        currentSource = videoSourcesItem
    }

    override fun setVideoInfo(videoSourcesItem: VideoSourcesItem?) {
        currentSource = videoSourcesItem
    }

    override fun setDrmInfo(b: ByteArray?, s: String?, s1: String?, b2: Boolean) {
        player?.setKeyInfo(b, s, s1, b2)
    }

    override fun setSmoothSource(source: SmoothMediaSource, videoSourcesItem: VideoSourcesItem?) {
        currentSource = videoSourcesItem ?: currentSource
        player?.switchSmoothSource(source)
    }

    /** Asks the page's view model for the URL of [videoSourcesItem]; its answer plays here. */
    override fun openVideo(videoSourcesItem: VideoSourcesItem, flag: Boolean, secondFlag: Boolean) {
        currentSource = videoSourcesItem
        pageMessenger.post(
            BeaconBuilder.create(PlayerMessageKeys::class.java, "MSG_START_URL_REQUEST")
                .setFlag(flag).setObj(videoSourcesItem).setTarget(TYPE_PLAY_FRAGMENT).build()
        )
    }

    override fun retry() {
        pageMessenger.post(
            BeaconBuilder.create(PlayerMessageKeys::class.java, "MSG_RETRY_VIDEO_URL")
                .setTarget(TYPE_PLAY_FRAGMENT).build()
        )
    }

    /** Shows a play error in the remind layer. */
    override fun setControlListener(controlListener: NBErrorViewParams) {
        pageMessenger.post(
            BeaconBuilder.create(PlayerMessageKeys::class.java, "MSG_SHOW_ERROR_VIEW")
                .setData(controlListener).setTarget(TYPE_LAYER_REMIND).build()
        )
    }

    override fun onStart3() {
        player?.start()
    }

    override fun onPause3() {
        player?.pause()
    }

    override fun onStop2() {
        player?.pause()
    }

    override fun reset2() {
        buffering = false
    }

    override fun stopPlayback() {
        buffering = false
    }

    override fun onPlayerRelease() {
        player?.cleanUp()
    }

    override fun onVideoSizeChanged(width: Int, height: Int, sarNum: Int) {
        post("MSG_PLAYER_RENDER_VIEW_SIZE")
    }

    override fun onNetworkChanged(isWifiConnected: Boolean, activeNetworkType: Int, netWorkType: Int) {
        player?.setNetIsBroken(activeNetworkType < 0)
    }

    override fun onSkipStateChanged(skipState: NBControlStatus.SkipState) {
        this.skipState = skipState
    }

    override fun pause2() {
        player?.pause()
    }

    override fun isMuted(): Boolean = muted
    override fun setMuted(b: Boolean) {
        muted = b
    }

    override fun setLooping(b: Boolean) {
        looping = b
    }

    override fun isPlaying2(): Boolean = player?.isPlaying == true
    override fun isBuffering(): Boolean = buffering
    override fun setAutoPlay(b: Boolean) {
        autoPlay = b
    }

    override fun getBitrate(): Int = currentSource?.definition?.toIntOrNull() ?: 0
    override fun getCurrentQuality(): Int = currentSource?.definition?.toIntOrNull() ?: 0
    override fun getBufferPercent(): Int = bufferPercent
    override fun getDuration(): Int = player?.duration ?: duration
    override fun getPosition(): Int = player?.currentPosition ?: position
    override fun getRenderView(): View? = player

    override fun toggleFullscreen() {
        post("CHANGE_SCREEN_ORIENTATION")
    }

    override fun setScale(f: Float) {
        player?.scaleX = f
        player?.scaleY = f
    }

    override fun setCurrentVideo(videoSourcesItem: VideoSourcesItem?) {
        currentSource = videoSourcesItem
    }

    override fun setFullscreen(b: Boolean) {
        player?.setDisplayType(b)
    }

    /** The speed goes to the view model too: the comments follow it. */
    override fun setPlaySpeed(f: Float) {
        if (f > 0f) {
            player?.setPlayBackSpeed(f)
            playerFragmentVM.sendIntent(KeyValueEntry("PLAYER_SPEED", f))
        }
    }

    override fun setVideoTitle(title: String?) {
        videoTitle = title
    }

    override fun setBufferedRanges(iArr: IntArray) {
    }

    override fun setPlaybackRate(speed: Float, p2: Boolean) {
        setPlaySpeed(speed)
    }

    override fun setSubtitle(item: VideoSourcesItem?) {
    }

    override fun isBeforeFirstFrame(): Boolean = player?.isBeforeFirstFrame() ?: true

    override fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    override fun support3X(): Boolean = player?.support3X() == true
}
