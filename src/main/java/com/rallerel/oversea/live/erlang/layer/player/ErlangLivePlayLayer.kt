/*
 * Drives one live-stream player view: it embeds the player in this layer, reacts to values
 * published on the two view models and to layer and activity messages, and turns player callbacks
 * into view-model state, layer messages and reports. Data flows from requestSource, whose callback
 * stores the room state and, on success, SOURCE_PLAY_DATA. The observer on that key calls
 * startPlay. The player's prepare, info, error and completion callbacks then decide between
 * playing, showing an error, retrying as H264 or ending the room. MSG_REFRESH_SOURCE is the common
 * route for re-fetching: it records the reason for reporting, clears the source, resets the player
 * and requests again. Lifecycle callbacks toggle the shared paused flag, which checkAndPlay reads
 * before starting a prepared player, and a main-looper handler runs a single network check five
 * seconds after each network-type change.
 */
package com.rallerel.oversea.live.erlang.layer.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.rallerel.imgo.global.RedDotListener
import com.rallerel.media.player.MgtvMediaPlayer
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.report.ReportParams
import com.rallerel.oversea.live.databinding.LayerErlLivePlayBinding
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.constants.LiveMode
import com.rallerel.oversea.live.erlang.core.ErLangLivePlayer
import com.rallerel.oversea.live.erlang.core.ErlangLiveProtectTask
import com.rallerel.oversea.live.erlang.layer.ErlangBaseBindingLayer
import com.rallerel.oversea.live.erlang.layer.player.report.ErlangLiveVideoReportHelper
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.remind.widget.ErlangLiveDropToast
import com.rallerel.oversea.live.erlang.report.ErlangUMPlayReporter
import com.rallerel.oversea.live.erlang.request.LiveRequestMarker
import com.rallerel.oversea.live.erlang.request.data.LiveRequestData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceEndData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceErrorData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceOrderData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceResultData
import com.rallerel.oversea.live.erlang.request.data.business.LiveSourceVipErrData
import com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper
import com.rallerel.oversea.live.erlang.utils.ErlangLivePlayerTouchHandler
import ui.ResizeVerifyAction
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import com.rallerel.oversea.live.scene.utils.ViewUtils
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager
import com.teltenix.ads.api.NoticeControlEvent
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconMessage

import config.PlayerConfig

import app.util7.NetworkUtils
import app.webconfig.PlaySettings

import listener.LivePlayerListener

import logging.Logger

import app.beacon.SharedMessage as ActivityMessage
import app.beacon.LayersMessage as LayerMessage

import app.network.NetworkMonitor

import com.rallerel.mpdt.util.UeecReporterUtil

import starter.StarterService

import app.util4.ThreadUtils

import app.image3.ImageFormatUtil
import app.device.NetworkUtil
import app.util7.ParseUtils

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Desc: 播放的核心layer
 */
class ErlangLivePlayLayer(key: String) :
    ErlangBaseBindingLayer<LayerErlLivePlayBinding>(key), LivePlayerListener, ResizeVerifyAction {
    companion object {
        const val logTag = "[ErlangLivePlayLayer]"
    }

    /**
     * Background image whose visibility handleVerticalPlayBg sets in vertical mode; while it is
     * null those calls do nothing.
     */
    private var bgImageView: ImageView? = null
    /**
     * Created in initData with the activity and the player; the SOURCE_DATA observer calls it
     * through ?., so a value arriving before initData skips the call.
     */
    private var protectTask: ErlangLiveProtectTask? = null
    /**
     * Set to true by onStop, onPause and onDestroy and to false by onStart and onResume;
     * checkAndPlay will not start a prepared player while it is true.
     */
    private var paused = false
    /**
     * Latest SOURCE_DATA value; onResume checks its endTime before testing whether the stream URL
     * has expired.
     */
    private var sourceEntity: ErlangLiveSourceEntity? = null
    private var itemSourceEntity: ErlangLiveItemSourceEntity? = null
    override fun observerType(): String {
        return "type_erl_live_layer_play"
    }

    /**
     * 播放器初始化
     */
    private val player by lazy { ErLangLivePlayer(activity) }

    /**
     * 触摸事件的handler
     */
    val touchHandler by lazy {
        // Bound to the player container; updateTouchListener installs it only for the main camera
        // in NORMAL mode, and onStateChange ends any touch in progress through it.
        ErlangLivePlayerTouchHandler(
            this, binding.flRootPlayerLayer
        )
    }

    /**
     * 播放核心handler
     */
    class PlayLayerHandler(playLayer: ErlangLivePlayLayer, mainLooper: Looper) :
        Handler(mainLooper) {
        /**
         * 标记handler所处的layer
         */
        var layerRef: WeakReference<ErlangLivePlayLayer>? = null

        /**
         * The layer is held weakly, so a check still queued on the main looper does not keep it
         * reachable; once it has been collected the message finds an empty reference and does
         * nothing.
         */
        init {
            layerRef = WeakReference(playLayer)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            //检查网路状态，5s check一次
            if (msg.what == NO_NETWORK_CHECK_WHAT) {
                // The check runs once per message; handleNoNetwork does not queue another, so a
                // check repeats only when scheduleTick is called again.
                layerRef?.get()?.handleNoNetwork()
            }
        }

        fun scheduleTick() {
            // Clearing first keeps at most one check queued: changes at 0 s and 3 s give a single
            // check at 8 s, not two.
            removeMessages(NO_NETWORK_CHECK_WHAT) //首先尝试清除前面的一个5s的消息，
            sendEmptyMessageDelayed(NO_NETWORK_CHECK_WHAT, 5 * 1000L)
        }

        companion object {
            /**
             * 检查网络的handler
             */
            const val NO_NETWORK_CHECK_WHAT = 1
        }
    }

    /**
     * 播放中handler
     */
    private val playHandler: PlayLayerHandler by lazy {
        // Bound to the main looper, so handleNoNetwork, which stops the player and sends a layer
        // message, runs on the main thread.
        PlayLayerHandler(
            this,
            Looper.getMainLooper()
        )
    }

    /**
     * 播放驱动统计类
     */
    private val videoReportHelper: ErlangLiveVideoReportHelper by lazy {
        // Reporting helper bound to the same player; it receives the tick, buffer, start, prepare,
        // pause, error, switch, resume and destroy events from this layer.
        ErlangLiveVideoReportHelper(
            player
        )
    }

    /**
     * UMeng的统计
     */
    private val umengReporter by lazy { ErlangUMPlayReporter() }

    /**
     * 播放标记
     */
    private var liveMode: LiveMode = LiveMode.NORMAL

    /**
     * Together with volumeOn this decides muting in handleVolume; with starting values true and
     * false the player stays muted until MSG_TURN_ON_VOLUME delivers true.
     */
    private var specialCameraStand: Boolean? = true
    private var volumeOn: Boolean? = false

    /**
     * 上报给后端的标准参数，多个地方设置
     */
    private val reportParams by lazy { ReportParams() }

    /**
     * Prepares the player once: starts the UMeng timer, attaches the player view, passes -3 to
     * setLiveStartIndex, picks hardware decoding unless the configured decode mode is SOFTWARE,
     * registers this layer for player callbacks and creates the protect task that the SOURCE_DATA
     * observer later calls.
     */
    @RunCatching
    override fun initData() {
        super.initData()
        umengReporter.startTiming()
        bindPlayParent()
        player.setLiveStartIndex(-3)
        if (PlayerConfig.decodeMode == PlayerConfig.DecodeMode.SOFTWARE) {
            player.setPlayerHardwareMode(false)
        } else {
            player.setPlayerHardwareMode(true)
        }
        player.addPlayerListener(this)
        protectTask = ErlangLiveProtectTask(activity, player)
    }

    /**
     * 绑定player的parent，目前只处理普通模式
     */
    @RunCatching
    private fun bindPlayParent() {
        // Only NORMAL mode re-parents the player; in any other mode the player view stays in
        // whatever parent it already had.
        when (liveMode) {
            LiveMode.NORMAL -> {
                val oldParent = player.parent
                // An Android view may have only one parent, and addView throws for a child that
                // still has one, so the player is detached from its old container first; this also
                // lets mode changes call this again.
                if (oldParent != null && oldParent is ViewGroup) {
                    ViewUtils.removeView(oldParent, player)
                }
                val params =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The player fills the root player container in both directions.
                binding.flRootPlayerLayer.addView(player, params)
            }
            else -> {}
        }
    }

    /**
     * Wires view-model keys to this layer. Most callbacks hop to the main thread before touching
     * views or the player; the loading, error, VIP and free-flow observers call
     * handleVerticalPlayBg directly.
     */
    @RunCatching
    override fun initObservers() {
        super.initObservers()

        //服务端api发生变化
        livePlayViewModel.observeData(lifeCycleOwner, "SOURCE_DATA") { entity: ErlangLiveSourceEntity? ->
            sourceEntity = entity
            // Media protection is on only for a non-null entity whose hdcp equals 1; a null entity
            // turns it off.
            protectTask?.protectMedia(entity != null && entity.hdcp == 1)
            if (entity != null) {
                entity.auth_info?.let {
                    ErlangLiveDropToast.loadAvatars(it)
                }
            }
        }

        //数据源发生变化
        livePlayViewModel.observeData(lifeCycleOwner, "SOURCE_PLAY_DATA") { entity: ErlangLiveItemSourceEntity? ->
            ThreadUtils.runOnMainThread {
                // The value is only a trigger: startPlay reads SOURCE_PLAY_DATA again from the
                // view model instead of using this entity, and a null value leaves current
                // playback alone.
                if (entity != null) {
                    startPlay()
                }
            }
        }

        //特殊机位发生变化，需要重新处理声音
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_SPECIAL_CAMERA_STAND_CHANGE", false) { isOpen: Boolean? ->
            ThreadUtils.runOnMainThread {
                // A null value counts as off in handleVolume, so the player is muted.
                specialCameraStand = isOpen
                handleVolume()
            }
        }

        //房间状态发生变化
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_ROOM_STATE") { state: LiveRoomState? ->
            ThreadUtils.runOnMainThread {
                // roomState is written only here and read by handleVerticalPlayBg to decide
                // whether the background follows the overlay flags.
                roomState = state
            }
        }

        //监听是否是主摄像头
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_PLAY_IS_MAIN") { isMain: Boolean? ->
            ThreadUtils.runOnMainThread {
                // A null value is treated as not main, which removes the touch handler.
                updateTouchListener(isMain == true)
            }
        }

        //监听网络状态发生变化
        activityViewModel.observeData(lifeCycleOwner, "NET_WORK_TYPE", false) { type: Int ->
            ThreadUtils.runOnMainThread {
                // The type value is not read; each change just restarts the five-second no-network
                // check.
                playHandler.scheduleTick()//开启checktask来监听
            }
        }

        //监听直播模式，是普通还是竖屏了
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_LIVE_ROOM_MODE") { mode: LiveMode ->
            ThreadUtils.runOnMainThread {
                // The mode is stored before bindPlayParent and handleVerticalPlayBg read it.
                // Passing false hides the vertical background while the room is running and shows
                // it in any other room state.
                liveMode = mode
                bindPlayParent()
                handleVerticalPlayBg(false)
            }
        }

        //监听音量开启，那么需要判断是否需要播放声音的问题
        activityViewModel.observeData(lifeCycleOwner, "MSG_TURN_ON_VOLUME") { isOpen: Boolean ->
            ThreadUtils.runOnMainThread {
                // handleVolume needs both flags, so this alone unmutes only when the special
                // camera stand flag is also true.
                volumeOn = isOpen
                handleVolume()
            }
        }

        //以下状态发生变化时，竖屏播放需要处理bg的显示

        //loading状态发生变化
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_SHOW_LOADING") { show: Boolean ->
            handleVerticalPlayBg(show)
        }
        //error状态发生变化
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_SHOW_ERROR") { show: Boolean ->
            handleVerticalPlayBg(show)
        }
        //对于vip状态发生变化
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_SHOW_VIP") { show: Boolean ->
            handleVerticalPlayBg(show)
        }
        //对于免流状态发生变化
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_SHOW_FREE") { show: Boolean ->
            handleVerticalPlayBg(show)
        }
    }

    /**
     * 处理竖屏播放的bg显示问题
     * @param needShowBg true代表要显示bg，否则反之
     */
    @RunCatching
    private fun handleVerticalPlayBg(needShowBg: Boolean) {
        // Outside VERTICAL mode the background is never touched. In VERTICAL mode with the room
        // running it follows the flag, for example shown while loading and hidden when loading
        // ends; in any other room state, including a null one, it stays visible.
        if (liveMode == LiveMode.VERTICAL) {
            if (roomState == LiveRoomState.ROOM_RUNNING) {
                bgImageView?.visibility = if (needShowBg) View.VISIBLE else View.GONE
            } else {
                bgImageView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 房间状态
     */
    private var roomState: LiveRoomState? = null

    /**
     * Marks the room ended in the activity view model and tells the ad module the content has
     * ended. It does not stop the player; onPrepared, onCompletion and onResume do that alongside
     * it.
     */
    @RunCatching
    private fun handleLiveEnd() {
        activityViewModel.putRoomState(LiveRoomState.ROOM_END)
        noticeAd(NoticeControlEvent.CONTENT_ONEND)
    }

    fun onLongPress() {}

    /**
     * 无网络时停止播放并展示错误界面
     */
    fun handleNoNetwork() {
        // Runs from the delayed handler check. While the network is available nothing happens;
        // otherwise a prepared player is stopped and the error view is requested.
        if (!NetworkUtil.isNetworkAvailable()) {
            stopPlay()
            layerMessenger.send(BeaconMessage.builder(LayerMessage::class.java, "MSG_SHOW_ERROR")
                    .setBoolean(true).build())
            Logger.d("170", logTag, " handleNoNetwork : no network ")
        }
    }

    /**
     * 网络状态发生变化，更新播放器的断网标记
     */
    override fun onNetStatusChanged(forceWhenPaused: Boolean) {
        // Posted to the main thread; the player is marked broken only when the current network
        // type is 2, and any other type clears the mark.
        ThreadUtils.runOnMainThread {
            val currentNetworkType = NetworkMonitor.getCurrentNetworkType()
            player.setNetIsBroken(currentNetworkType == 2)
        }
    }

    /**
     * 重设video设置
     */
    @RunCatching
    private fun resetVideo() {
        // Stop, then reset(false); startPlay, the refresh path and the preview-end path call this
        // so the old stream is stopped before anything new is loaded.
        player.stop()
        player.reset(false)
    }

    /**
     * 处理是否需要显示声音的问题
     * 只有特殊机位和音量开启同时满足时才有声音，其他情况一律静音
     */
    @RunCatching
    private fun handleVolume() {
        // Sound needs both flags to be exactly true: volumeOn true with specialCameraStand null or
        // false still gives volume 0.
        if (volumeOn == true && specialCameraStand == true) {
            player.setVolume(1f)
        } else {
            player.setVolume(0f)
        }
    }

    /**
     * An unset room mode counts as NORMAL. The touch handler is attached only for the main view in
     * NORMAL mode; every other case clears the listener, so assistant cameras and vertical mode
     * get no gestures.
     */
    fun updateTouchListener(isMainPlay: Boolean) {
        if (activityViewModel.getValueOrDefault(
                        "ERLANG_LIVE_ROOM_MODE",
                        LiveMode.NORMAL) == LiveMode.NORMAL && isMainPlay) {
            binding.flRootPlayerLayer.setOnTouchListener(touchHandler)
        } else {
            binding.flRootPlayerLayer.setOnTouchListener(null)
        }
    }

    /**
     * When this player becomes the main camera, its SOURCE_DATA is copied to the activity-wide
     * ERLANG_LIVE_SOURCE, skipped when absent, and touch is enabled.
     */
    override fun onSetMainCameraStand() {
        livePlayViewModel.getValue2<ErlangLiveSourceEntity>("SOURCE_DATA")?.let {
            activityViewModel.saveValue("ERLANG_LIVE_SOURCE", it)
        }
        updateTouchListener(true)
    }

    override fun onSetAssistantCameraStand() {
        updateTouchListener(false)
    }

    /**
     * In NORMAL mode a touch in progress is ended through simulateActionUp before the size is
     * re-sent, so a gesture begun before a screen or camera change does not carry over.
     */
    override fun onStateChange(mainCameraStand: Boolean, screenState: ScreenState) {
        if (activityViewModel.getValueOrDefault(
                        "ERLANG_LIVE_ROOM_MODE",
                        LiveMode.NORMAL) == LiveMode.NORMAL) {
            touchHandler.simulateActionUp()
        }
        updateSize()
    }

    override fun onVideoSizeChanged(w: Int, h: Int) {
        Logger.d("170", logTag, "onVideoSizeChanged width: $w ; $h")
        updateSize()
    }

    /**
     * 将渲染view的尺寸通知出去
     */
    @RunCatching
    private fun updateSize() {
        // Nothing is sent until the player has a render view.
        val renderView = player.renderView
        if (renderView != null) {
            // The message carries a two-element array, width first, then height; the
            // ERLANG_PLAY_RENDER_VIEW_SIZE branch of onChanged answers requests with the same
            // layout.
            val widthHeight = intArrayOf(renderView.width, renderView.height)
            Logger.d("170", logTag, " play :updateSize   width :" + widthHeight[0] + " , height: " + widthHeight[1])
            val builder = BeaconMessage.builder(LayerMessage::class.java, "ERLANG_PLAY_RENDER_VIEW_SIZE")
            builder.setObject(widthHeight)
            layerMessenger.send(builder.build())
        }
    }

    /**
     * Starts the stream held in SOURCE_PLAY_DATA; with no source it does nothing. The player is
     * reset first, then decode mode is forced for H265 (case-insensitive, so h265 also matches)
     * and cleared for any other or null format, the report params are filled and the player is
     * started.
     */
    @RunCatching
    private fun startPlay() {
        Logger.d("170", logTag, " startPlay : enter")
        val playSource = livePlayViewModel.getValue2<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
        if (playSource != null) {
            resetVideo()
            itemSourceEntity = playSource
            // A null URL becomes an empty string, which is then used for both URL arguments and
            // for the CDN host lookup.
            val url = playSource.url ?: ""
            if ("H265".equals(playSource.videoFormat, ignoreCase = true)) {
                player.setForceDecodeMode(true)
            } else {
                player.setForceDecodeMode(false)
            }
            player.setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo().setVideoFormat(playSource.videoFormat))
            mapPlayReportParams(url)
            umengReporter.onStartPlay()
            // The same URL is passed twice, along with the source name and sid.
            player.startPlayer(playSource.name, reportParams, url, url, playSource.sid)
            Logger.d("170", logTag, " startPlay : isNormalPlay, url = $url")
        }
    }

    /**
     * 移动网络下播放，需要时先展示免流提示
     */
    fun startMobilePlay(item: ErlangLiveItemSourceEntity) {
        // Shows the free-flow tip instead of playing when the user has not already chosen to
        // continue, mobile data is available and the non-Wi-Fi warning setting is on; if any of
        // the three fails it plays straight away.
        val url = item.url ?: ""
        if (!activityViewModel.getValueOrDefault("ERLANG_FREE_CONTINUE", false) && NetworkUtils.isMobileAvailable() && PlaySettings.isPlayWarnNonWifi()) {
            umengReporter.onFreeTipShow()
            layerMessenger.send(BeaconMessage.builder(LayerMessage::class.java, "MSG_SHOW_FREE_VIEW")
                    .setBoolean(true).build())
            Logger.d("170", logTag, " startPlay : showFreeTip")
        } else {
            mapPlayReportParams(url)
            umengReporter.onStartPlay()
            player.startPlayer(item.name, reportParams, url, url, item.sid)
            Logger.d("170", logTag, " startPlay : isMobilePlay, not Free url = $url")
        }
    }

    /**
     * 上报播放
     */
    @RunCatching
    private fun mapPlayReportParams(url: String) {
        // 上报给后端的标准参数，多个地方设置
        reportParams.run {
            // reportParams is one shared instance reused across plays, so a field not set here
            // keeps its value from the previous play.
            setVideoSession(videoReportHelper.getSessionId())
            // The CDN IP field gets the host part of the play URL.
            setCdnip(ImageFormatUtil.getHost(url))
            setVideoType(ReportParams.VideoType.LIVE)
            val source = livePlayViewModel.getValue2<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
            // Definition and video id fall back to empty strings when the play source or the
            // camera id is missing.
            setDef(source?.definition ?: "")
            setVid(livePlayViewModel.getValue2<String>("ERLANG_PLAY_CAMERAID") ?: "")
            // The sub video type is set only when a live config exists: multi-window for director
            // mode, single-window otherwise; without a config the previous value stays.
            activityViewModel.getValue2<LiveConfigEntity>("ERLANG_LIVE_CONFIG")?.let {
                setSvtp(if (it.isDirectorMode) {
                    ReportParams.SubVideoType.LIVE_MULTI_WINDOW
                } else {
                    ReportParams.SubVideoType.LIVE_SINGLE_WINDOW
                })
            }
        }
    }

    /**
     * 通知广告模块播放事件
     */
    @RunCatching
    private fun noticeAd(event: NoticeControlEvent, tip: String? = null) {
        // The event rides as the object and the optional tip as the string of an MSG_AD_NOTICE
        // layer message.
        layerMessenger.send(BeaconMessage.builder(LayerMessage::class.java, "MSG_AD_NOTICE")
                .setObject(event).setString(tip).build())
    }

    /**
     * 上报埋点
     * @param subcode 错误码
     */
    @RunCatching
    private fun reportUeecLivePlayErr(subcode: String) {
        // An empty subcode is not reported. Subcodes are built as a prefix plus a code: 3. for
        // player errors and 1. for request errors, so what = 12 reports 3.12.
        if (TextUtils.isEmpty(subcode)) {
            return
        }
        val params = hashMapOf("subcode" to subcode)
        UeecReporterUtil.reportLiveFailed(
                0, null, params)
    }

    /**
     * Requested with true when a source request starts and with false when info code 900 arrives.
     */
    private fun showLoading(isLoading: Boolean) {
        layerMessenger.send(BeaconMessage.builder(LayerMessage::class.java, "MSG_SHOW_LOADING").setBoolean(isLoading)
                .build())
    }

    /**
     * Forwards position and tick count to the report helper; total buffering is not passed on.
     */
    @RunCatching
    override fun onTick(position: Int, tickCount: Int, totalBuffering: Int) {
        videoReportHelper.onPlayTick(position, tickCount)
    }

    /**
     * Only info code 900 is handled, and the callback always returns false. On that code it hides
     * loading, reports the start and first frame, pauses again while casting, re-sends the render
     * size and notifies the ad module.
     */
    @RunCatching
    override fun onInfo(what: Int, extra: Int): Boolean {
        when (what) {
            900 -> {
                showLoading(false)
                videoReportHelper.onPlayStart()
                umengReporter.onFirstFrame()
                //投屏中则暂停播放，并通知layer
                if (DLNAManager.getInstance().isDLNAing) {
                    // While casting is active the local player is paused right after rendering and
                    // other layers get MSG_RENDER_FRAME.
                    player.pause()
                    layerMessenger.send(
                        BeaconMessage.create(
                            LayerMessage::class.java,
                            "MSG_RENDER_FRAME"
                        ).build()
                    )
                }
                updateSize()
                noticeAd(NoticeControlEvent.CONTENT_FIRST_FRAME)

                //付费资源需要展示提示
                val playSource =
                    livePlayViewModel.getValue2<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
                // The drop toast is sent only when the play source exists, the toast helper's
                // definitionChanged flag is set and needPay is exactly the string 1.
                if (playSource != null && ErlangLiveDropToast.definitionChanged && TextUtils.equals(
                        "1",
                        playSource.needPay
                    )
                ) {
                    val builder = BeaconMessage.builder(
                        LayerMessage::class.java,
                        "MSG_SHOW_DROP_TOAST"
                    )
                    builder.setObject(playSource)
                    layerMessenger.send(builder.build())
                }
            }
        }
        return false
    }

    /**
     * Marks the play status as an error, shows the error view, reports subcode 3.<what>, and
     * passes what and extra to both the report helper and the store's start report, with the
     * current definition or an empty string.
     */
    @RunCatching
    override fun onError(what: Int, extra: Int): Boolean {
        livePlayViewModel.saveValue("ERLANG_PLAY_STATUS", ErlangPlayerStatus(isError = true))
        Logger.d("170", logTag, " play :onError  play  url fail   what $what << extra $extra")
        layerMessenger.send(BeaconMessage.builder(LayerMessage::class.java, "MSG_SHOW_ERROR")
                .setBoolean(true).build())
        reportUeecLivePlayErr("3.$what")
        videoReportHelper.onPlayError(what, extra, "")
        val playSource = livePlayViewModel.getValue2<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
        livePlayViewModel.getStore().reportStart(playSource?.definition ?: "", false, what, extra, player.videoPath, player)
        return false
    }

    override fun isPrepared(): Boolean {
        return player.isPrepared
    }

    /**
     * Reads the lock flag, defaulting to unlocked; onDoubleClick ignores taps while it is true.
     */
    override fun isLocked(): Boolean {
        return livePlayViewModel.getValueOrDefault(
                "ERLANG_STATE_IS_LOCK",
                false
        )
    }

    /**
     * Both the normal and the folded full-screen states count; hasTopArea relies on this.
     */
    fun isFullScreen(): Boolean {
        val state = activityViewModel.getScreenState()
        return state == ScreenState.FULL_STATE || state == ScreenState.FULL_STATE_FOLD
    }

    /**
     * Only sends MSG_CONTROL_SHOW_BY_CLICK; the mask itself is handled by whichever layer receives
     * that message.
     */
    override fun toggleMaskVisible() {
        layerMessenger.send(
                BeaconMessage.builder(LayerMessage::class.java, "MSG_CONTROL_SHOW_BY_CLICK")
                        .build()
        )
    }

    fun getContainerId(): Int = 0

    override fun onDoubleClick() {
        if (isLocked()) {
            return
        }
        clickPlayOrPause()
    }

    /**
     * Does nothing before the player is prepared. A playing player is paused; a stopped or paused
     * one is marked with setLiveReopen and restarted. Reached by double tap and by
     * MSG_PLAY_OR_PAUSE.
     */
    @RunCatching
    private fun clickPlayOrPause() {
        Logger.d("170", logTag, " clickPlayOrPause : enter")
        if (player.isPrepared) {
            Logger.d("170", logTag, " clickPlayOrPause : enter prepare")
            if (player.isPlaying) {
                player.pause()
                Logger.d("170", logTag, " clickPlayOrPause : enter play pause")
                return
            }
            player.setLiveReopen()
            player.start()
            Logger.d("170", logTag, " clickPlayOrPause : enter start play")
        }
    }

    /**
     * Cast volume lives in the activity view model and reads 0 when nothing has been stored.
     */
    override fun getPlayerVolume(): Int {
        return activityViewModel.getValueOrDefault("ERLANG_TOUPING_VOLUME", 0)
    }

    /**
     * Stores the new cast volume and broadcasts it as MSG_TOUPING_VOLUME_MSG; usesPlayerVolume
     * returns true only while ERLANG_IS_DLNAING is set.
     */
    override fun setPlayerVolume(volume: Int) {
        activityViewModel.saveValue("ERLANG_TOUPING_VOLUME", volume)
        val builder = BeaconMessage.builder(LayerMessage::class.java, "MSG_TOUPING_VOLUME_MSG")
        builder.setObject(volume)
        layerMessenger.send(builder.build())
    }

    override fun usesPlayerVolume(): Boolean {
        return activityViewModel.getValueOrDefault("ERLANG_IS_DLNAING", false)
    }

    // Gestures leave the player alone while an ad plays.
    override fun isGestureBlocked(): Boolean {
        // The flag is cleared by MSG_AD_END; an unset flag counts as not in an ad.
        return livePlayViewModel.getValueOrDefault("ERLANG_PLAY_IS_IN_AD", false)
    }

    // Only the full screen keeps a top area apart from the brightness and volume gestures.
    override fun hasTopArea(): Boolean = isFullScreen()

    // A cast device's volume runs from 0 to 100.
    override fun getPlayerMaxVolume(): Int = 100

    fun isCompletion(): Boolean {
        return player.isCompletion
    }

    /**
     * 播放器已准备好且允许播放时开始播放
     */
    @RunCatching
    private fun checkAndPlay() {
        // Starts a prepared player only when the layer is not paused, the player is not already
        // playing and RedDotListener.isHotShow is false. An unprepared player is left alone;
        // onPrepared calls this again once preparation finishes.
        if (player.isPrepared) {
            if (paused || player.isPlaying || RedDotListener.isHotShow) {
                Logger.d(
                    "170",
                    logTag,
                    " play :checkAndPlay  player not play ,isplaying :" + player.isPlaying + " ,isHotShow :" + RedDotListener.isHotShow
                )
            } else {
                Logger.d("170", logTag, " play :checkAndPlay  play return ")
                player.startPlayAfterPrepare()
                return
            }
        }
        Logger.d("170", logTag, " play :checkAndPlay  player end ")
    }

    override fun onStartBuffer(type: Int) {
        videoReportHelper.onPlayStartBuffer(type)
    }

    override fun onEndBuffer(type: Int) {
        videoReportHelper.onPlayEndBuffer(type)
    }

    /**
     * True only when a definition change is in progress and no ad is playing; the change flag is
     * written by the MSG_REFRESH_SOURCE branch.
     */
    @RunCatching
    fun isChangeDefAndNotAdPlay(): Boolean {
        return livePlayViewModel.getValueOrDefault(
                "ERLANG_PLAY_IS_CHANGE_DEF", false
        ) && !livePlayViewModel.getValueOrDefault("ERLANG_PLAY_IS_IN_AD", false)
    }

    /**
     * Publishes the playing status, asks for the preview UI when ERLANG_IS_PREVIEW is set, which
     * the try-look VIP path in requestSource does, and reports the start.
     */
    override fun onPlayStart() {
        livePlayViewModel.saveValue("ERLANG_PLAY_STATUS", ErlangPlayerStatus(isPlaying = true))
        if (livePlayViewModel.getValueOrDefault("ERLANG_IS_PREVIEW", false)) {
            layerMessenger.send(
                    BeaconMessage.builder(LayerMessage::class.java, "MSG_INIT_PREVIEW").build()
            )
        }
        videoReportHelper.onPlayStart()
    }

    /**
     * If the live has already ended, the prepared player is stopped and the room ended instead of
     * playing; otherwise checkAndPlay decides. The prepare reports run in both cases.
     */
    override fun onPrepared() {
        if (livePlayViewModel.isLiveEnd()) {
            player.stop()
            handleLiveEnd()
        } else {
            checkAndPlay()
        }
        videoReportHelper.onPlayPrepared()
        umengReporter.onPlayPrepare()
        val playSource = livePlayViewModel.getValue2<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
        livePlayViewModel.getStore().reportPlayback(playSource?.definition ?: "", false, player.videoPath, player)
    }

    /**
     * Completion serves both format fallback and ending. Codes 30011, 30030, 30031 and 30032 on an
     * H265 source request a new source with video format h264 and stop there. Any other
     * completion, or those codes on a non-H265 source, shows the error view while the live is
     * still on, or ends the room once the live has ended.
     */
    override fun onCompletion(what: Int, extra: Int) {
        if (what == 30011 || what == 30030 || what == 30031 || what == 30032) {
            Logger.d(
                "170",
                logTag,
                " play :onCompletion  change videoFormat to H264 what $what << extra $extra"
            )
            val playSource =
                livePlayViewModel.getValue2<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
            if (playSource != null && "H265".equals(playSource.videoFormat, ignoreCase = true)) {
                // The format is lowercased with the default locale, giving h264; the definition
                // argument stays null.
                requestSource(videoFormat = "H264".lowercase(
                        Locale.getDefault()
                ))
                return
            }
        }

        //直播结束状态
        if (!livePlayViewModel.isLiveEnd()) {
            Logger.d(
                "170",
                logTag,
                " play :onCompletion  play  url fail   what $what << extra $extra"
            )
            layerMessenger.send(BeaconMessage.builder(LayerMessage::class.java, "MSG_SHOW_ERROR")
                    .setBoolean(true).build())
            // For example, what = 30030 on an H264 source reaches here and reports subcode
            // 3.30030.
            reportUeecLivePlayErr("3.$what")
        } else {
            videoReportHelper.onPlayCompletion()
            handleLiveEnd()
            player.stop()
        }
    }

    /**
     * Handles two activity messages; a null message or any other action is ignored.
     */
    override fun onChangedForActivity(msg: ActivityMessage?) {
        if (msg == null) return
        when (msg.action) {
            "MSG_USER_CLICK_CONTINUE" -> {
                // Continuing from the activity matters only while the free-flow view is showing:
                // the view is hidden and play starts.
                if (livePlayViewModel.getValueOrDefault("ERLANG_SHOW_FREE", false)) {
                    layerMessenger.send(BeaconMessage.builder(LayerMessage::class.java, "MSG_SHOW_FREE_VIEW")
                            .setBoolean(false).build())
                    startPlay()
                }
            }

            "MSG_USER_INFO_CHANGE_MSG" -> {
                Logger.d(
                    "170",
                    logTag,
                    " requestSource : MSG_REFRESH_SOURCE cause MSG_USER_INFO_CHANGE_MSG"
                )
                // A user change refreshes the source unless the room has ended, tagged
                // BUSINESS_USER_INFO_CHANGE so the refresh branch reports it as a switch.
                if (activityViewModel.getValue2<LiveRoomState>("ERLANG_ROOM_STATE") != LiveRoomState.ROOM_END) {
                    //直播结束不需要刷新数据源了
                    val builder = BeaconMessage.builder(LayerMessage::class.java, "MSG_REFRESH_SOURCE")
                    builder.setObject(BusinessSource.BUSINESS_USER_INFO_CHANGE)
                    layerMessenger.send(builder.build())
                }
            }

            else -> {}
        }
    }

    /**
     * Only isPlaying is passed into the published status; the prepared and completed flags are not
     * stored.
     */
    @RunCatching
    override fun onUpdateStatus(isPlaying: Boolean, isPrepared: Boolean, isCompleted: Boolean) {
        //回传更新状态
        livePlayViewModel.saveValue("ERLANG_PLAY_STATUS", ErlangPlayerStatus(isPlaying = isPlaying))
    }

    override fun onWarning(what: Int, message: String?, detail: String?, data: Any?) {
    }

    override fun onSwitchSmoothSourceError(smoothMediaSource: SmoothMediaSource?, what: Int, extra: Int) {
    }

    override fun onSwitchSmoothSourceFail(smoothMediaSource: SmoothMediaSource?, what: Int, extra: Int) {
    }

    override fun onSwitchSmoothSourceInfo(smoothMediaSource: SmoothMediaSource?, info: Int) {
    }

    override fun onSwitchSmoothSourceSuccess(smoothMediaSource: SmoothMediaSource?) {
    }

    override fun onSwitchSmoothSourceWillUpdate(smoothMediaSource: SmoothMediaSource?): Boolean {
        return false
    }

    @RunCatching
    override fun onTsSkip(source: String?, what: Int, extra: Int) {
        videoReportHelper.onVideoTsSkip(source, what, extra)
    }

    /**
     * 请求直播间数据源
     */
    @RunCatching
    private fun requestSource(definition: String? = null, videoFormat: String? = null) {
        // Shows loading and asks the view model for a live source for the stored activity and
        // camera ids. Each of the five known result types stores its source entity, copies it to
        // the activity when this is the main view and sets the room state. Only the plain result
        // and the try-look VIP case publish SOURCE_PLAY_DATA, and that value starts playback
        // through the observer; unknown results do nothing.
        showLoading(true)
        val viewModel = livePlayViewModel
        viewModel.requestLive(
            LiveRequestData(
                getActivityId(),
                getCameraId(),
                videoFormat,
                definition
            )
        ) { it: LiveRequestMarker ->
            when (it) {
                is LiveSourceErrorData -> {
                    viewModel.applySourceEntity(it.liveSource)
                    saveLiveSource(it.liveSource)
                    // An error still puts the room in the running state so the player screen
                    // shows, with the server message, or an empty one, on the error view.
                    activityViewModel.putRoomState(LiveRoomState.ROOM_RUNNING)
                    layerMessenger.send(
                        BeaconMessage.builder(
                            LayerMessage::class.java, "MSG_SHOW_ERROR"
                        )
                            .setBoolean(true).setString(it.error?.msg ?: "").build()
                    )
                    // The code's integer form follows the 1. prefix; with no error or no code
                    // nothing is reported.
                    it.error?.code?.let { code ->
                        reportUeecLivePlayErr("1." + code.toInt())
                    }
                    Logger.d(
                        "170",
                        logTag,
                        " play :requestSource is Error, msg = " + it.error?.msg
                    )
                }
                is LiveSourceOrderData -> { //要预约
                    viewModel.applySourceEntity(it.liveSource)
                    saveLiveSource(it.liveSource)
                    activityViewModel.putRoomState(LiveRoomState.ROOM_ORDER) //预约界面
                }
                is LiveSourceEndData -> { //直播结束
                    viewModel.applySourceEntity(it.liveSource)
                    saveLiveSource(it.liveSource)
                    handleLiveEnd()
                }
                is LiveSourceVipErrData -> { //vip的时候
                    viewModel.applySourceEntity(it.liveSource)
                    saveLiveSource(it.liveSource)
                    activityViewModel.putRoomState(LiveRoomState.ROOM_RUNNING) //player界面
                    // The try-look case plays a preview: the preview flag is saved before
                    // SOURCE_PLAY_DATA, so onPlayStart already sees it. Other VIP errors only show
                    // the VIP view and publish no play source.
                    if (it.type === LiveSourceVipErrData.VipTip.VIP_TRYLOOK) {
                        livePlayViewModel.saveValue("ERLANG_IS_PREVIEW", true)
                        livePlayViewModel.saveValue("SOURCE_PLAY_DATA", it.playSource)
                    } else {
                        layerMessenger.send(BeaconMessage.builder(LayerMessage::class.java, "MSG_SHOW_VIP")
                                .setBoolean(true).build())
                    }
                }
                is LiveSourceResultData -> {
                    viewModel.applySourceEntity(it.result)
                    saveLiveSource(it.result)
                    activityViewModel.putRoomState(LiveRoomState.ROOM_RUNNING)
                    // Publishing the play source triggers the SOURCE_PLAY_DATA observer, which
                    // calls startPlay.
                    livePlayViewModel.saveValue("SOURCE_PLAY_DATA", it.playSource)
                }
                else -> {

                }
            }
        }
    }

    /**
     * 主画面时保存当前的数据源
     * @param liveSource 当前的数据
     */
    private fun saveLiveSource(liveSource: ErlangLiveSourceEntity?) {
        // Equivalent to isMain == true: a null or false main flag skips the save, so only the main
        // view writes ERLANG_LIVE_SOURCE; a null liveSource is passed through unchanged.
        val isMain = livePlayViewModel.getValue2<Boolean?>("ERLANG_PLAY_IS_MAIN")
        if (!(isMain == null || !isMain)) {
            activityViewModel.saveValue("ERLANG_LIVE_SOURCE", liveSource)
        }
    }

    @RunCatching
    fun stopPlay() {
        // Stop is skipped when the player is not prepared.
        if (player.isPrepared) {
            player.stop()
        }
    }

    /**
     * Sets paused and tells the player its view is no longer live; onStart reverses both.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @RunCatching
    fun onStop() {
        paused = true
        Logger.d("170", logTag, "lifeCallback :  onStop ")
        player.setPlayerViewLifeState(false)
    }

    /**
     * Clears paused and, unless casting has started, restores playback. A prepared player whose
     * live has ended is stopped and the room ended. If the source has no end time and the URL has
     * outlived urlExpireDuration, a refresh tagged BUSINESS_TIME_OUT is sent instead of resuming.
     * Otherwise setLiveReopen and checkAndPlay run. The two early returns skip the resume report.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        paused = false
        Logger.d("170", logTag, "lifeCallback :  onResume ")
        //投屏状态下，无需做过多的操作
        if (livePlayViewModel.getValue2<Boolean?>("ERLANG_DLNA_START") != true) {
            if (player.isPrepared) {
                if (livePlayViewModel.isLiveEnd()) {
                    player.stop()
                    handleLiveEnd()
                    return
                }
                if (sourceEntity != null && TextUtils.isEmpty(sourceEntity!!.endTime)) {
                    //判定直播源过期问题
                    val playSource = livePlayViewModel.getValue2<ErlangLiveItemSourceEntity?>(
                            "SOURCE_PLAY_DATA"
                    )
                    if (playSource != null) {
                        // A missing or unparsable duration becomes 0 before isStreamOutTime checks
                        // it.
                        val urlExpireDuration = ParseUtils.parseLongOrDefault(playSource.urlExpireDuration, 0L)
                        if (livePlayViewModel.isStreamOutTime(urlExpireDuration)) {
                            Logger.d(
                                "170",
                                logTag,
                                " requestSource : MSG_REFRESH_SOURCE cause urlExpireDuration"
                            )
                            val builder = BeaconMessage.builder(LayerMessage::class.java, "MSG_REFRESH_SOURCE")
                            // BUSINESS_TIME_OUT matches none of the reporting branches in the
                            // refresh handler, so only the reset and the new request happen.
                            builder.setObject(BusinessSource.BUSINESS_TIME_OUT)
                            layerMessenger.send(builder.build())
                            return
                        }
                    }
                }
            }
            // Also reached when the player is not prepared; checkAndPlay then does not start it.
            player.setLiveReopen()
            checkAndPlay()
        }
        videoReportHelper.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @RunCatching
    fun onStart() {
        paused = false
        Logger.d("170", logTag, "lifeCallback :  onStart ")
        player.setPlayerViewLifeState(true)
    }

    /**
     * Sets paused before pausing, so a prepare that finishes afterwards does not restart playback
     * through checkAndPlay; the pause report is sent only for a prepared player.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true
        Logger.d("170", logTag, "lifeCallback :  onPause ")
        if (player.isPlaying) {
            player.pause()
        }
        if (player.isPrepared) {
            videoReportHelper.onPause(false)
        }
    }

    /**
     * Marks paused, lets the base layer tear down, then ends reporting before cleaning up the
     * player.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @RunCatching
    override fun onDestroy() {
        paused = true
        Logger.d("170", logTag, "lifeCallback :  onDestroy ")
        super.onDestroy()
        videoReportHelper.onDestroy()
        player.cleanUp()
    }

    /**
     * Dispatches layer messages by action; a null message or an unknown action is ignored.
     */
    @RunCatching
    override fun onChanged(message: LayerMessage?) {
        message ?: return
        when (message.action) {
            "MSG_FREE_CONTINUE_PLAY" -> {
                // Tells the activity the user chose to continue on mobile data, then plays.
                activityMessenger.send(BeaconMessage.builder(ActivityMessage::class.java, "MSG_USER_CLICK_CONTINUE").build())
                startPlay()
            }
            "MSG_REFRESH_SOURCE" -> {
                // The string value carries a chosen definition; without one the current definition
                // is kept, as getRequestDefinition works out.
                var finalDef = message.stringValue
                if (finalDef == null) {
                    finalDef = getRequestDefinition()
                }
                // The object value is the refresh reason. Error, camera-switch and user-info
                // refreshes report a switch if the player was playing; a definition refresh
                // reports a definition click; all four set the store's report type to stream; any
                // other reason, such as BUSINESS_TIME_OUT, reports nothing.
                val businessSource = message.objectValue

                //处理过程中的相关上报
                if (businessSource == BusinessSource.BUSINESS_ERROR) {
                    Logger.d(
                        "170",
                        logTag,
                        " requestSource : MSG_REFRESH_SOURCE cause BUSINESS_ERROR"
                    )
                    if (player.isPrepared && player.isPlaying) {
                        videoReportHelper.onSwitchCamera()
                    }
                    livePlayViewModel.getStore().setReportTypeStream()
                } else if (businessSource === BusinessSource.BUSINESS_SWITCH_CAMERA) {//切换相机站位
                    if (player.isPrepared && player.isPlaying) {
                        videoReportHelper.onSwitchCamera()
                    }
                    livePlayViewModel.getStore().setReportTypeStream()
                } else if (businessSource === BusinessSource.BUSINESS_USER_INFO_CHANGE) {// 用户信息变更
                    if (player.isPrepared && player.isPlaying) {
                        videoReportHelper.onSwitchCamera()
                    }
                    livePlayViewModel.getStore().setReportTypeStream()
                } else if (businessSource == BusinessSource.BUSINESS_CHANGE_DEFINITION) {
                    if (player.isPrepared && player.isPlaying) {
                        videoReportHelper.changeDefinitionClick()
                    }
                    livePlayViewModel.getStore().setReportTypeStream()
                }
                // The flag is true only for a definition refresh and is rewritten on every
                // refresh, so isChangeDefAndNotAdPlay reads false after any other reason.
                livePlayViewModel.saveValue(
                    "ERLANG_PLAY_IS_CHANGE_DEF",
                    businessSource === BusinessSource.BUSINESS_CHANGE_DEFINITION
                )
                // The old source is cleared and the player reset only after the checks above,
                // which read isPlaying before resetVideo stops it; requestSource then fetches with
                // the chosen definition and no format.
                livePlayViewModel.clearSourceData()
                resetVideo()
                requestSource(finalDef)
            }
            "ERLANG_PLAY_RENDER_VIEW_SIZE" -> {
                // Answers a size request through the message callback with the same
                // width-then-height array that updateSize sends; without a render view no answer
                // is given.
                val renderView = player.renderView
                if (renderView != null) {
                    message.callback?.onResult(intArrayOf(renderView.width, renderView.height))
                    Logger.d(
                        "170",
                        logTag,
                        " play :ERLANG_PLAY_RENDER_VIEW_SIZE   width :" + renderView.width + " , height: " + renderView.height
                                + " , viewW: " + player.width + " , viewH :" + player.height
                    )
                }
            }
            "MSG_PLAY_OR_PAUSE" -> clickPlayOrPause()
            "MSG_CHANGE_DEFINITION" -> {
                val item = message.objectValue
                if (item is ErlangLiveItemSourceEntity) {
                    // The user's choice is stored as an integer before the refresh, then a refresh
                    // message is built with the definition string as its string value and
                    // BUSINESS_CHANGE_DEFINITION as its object, the fields the MSG_REFRESH_SOURCE
                    // branch reads.
                    ErlangLiveDefinitionHelper.setUserLiveDefinition(ParseUtils.parseInt(item.definition))
                    Logger.d(
                        "170",
                        logTag,
                        " requestSource : MSG_REFRESH_SOURCE cause MSG_CHANGE_DEFINITION"
                    )
                    val builder = BeaconMessage.builder(LayerMessage::class.java, "MSG_REFRESH_SOURCE")
                    builder.setString(item.definition)
                    builder.setObject(BusinessSource.BUSINESS_CHANGE_DEFINITION)
                    layerMessenger.send(builder.build())
                }
            }
            "MSG_AD_END" -> {
                // Clearing the ad flag re-enables gestures through isGestureBlocked before play
                // starts.
                umengReporter.onAdEnd()
                livePlayViewModel.saveValue("ERLANG_PLAY_IS_IN_AD", false)
                startPlay()
            }
            "MSG_PREVIEW_END" -> {
                // Whether the player was playing is read before resetVideo, since that value
                // decides the switch report afterwards.
                val needSwitch = player.isPrepared && player.isPlaying
                resetVideo()
                if (needSwitch) {
                    videoReportHelper.onSwitchCamera()
                }
            }
            else -> {
            }
        }
    }

    /**
     * 获取当前请求的清晰度
     */
    @RunCatching
    private fun getRequestDefinition(): String {
        // Keeps the current play source's definition; with none, a non-main view asks for 2 and a
        // main or unknown one passes an empty string. For example, a null source with isMain false
        // returns 2, while a null source with isMain null returns an empty string.
        val currentSource =  livePlayViewModel.getValue2<ErlangLiveItemSourceEntity?>(
            "SOURCE_PLAY_DATA"
        )
        val isMain = livePlayViewModel.getValue2<Boolean?>("ERLANG_PLAY_IS_MAIN")
        return currentSource?.definition
            ?: if (isMain == false) "2" else ""
    }

    /**
     * Camera and activity ids default to empty strings when not yet stored, and requestSource
     * sends them as they are.
     */
    private fun getCameraId(): String {
        return livePlayViewModel.getValueOrDefault("ERLANG_PLAY_CAMERAID", "")
    }

    private fun getActivityId(): String {
        return livePlayViewModel.getValueOrDefault("ERLANG_PLAY_ACTIVITYID", "")
    }

    private val startProvider: StarterService by lazy(StarterProviderFactory)

}
