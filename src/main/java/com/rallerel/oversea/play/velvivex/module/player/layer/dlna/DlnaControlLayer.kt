/*
 * Bridges the video player page and remote casting. Player messages arriving in onChanged become
 * calls on a lazily built NBCastManager. The CastView callbacks it reports back through
 * castListener become page messages and view-model intents. Playback control messages reach the
 * cast manager only while a DLNA session runs or the Google Cast manager is connected. The first
 * rendered frame hands the current video to whichever of the two is active. The cast container is
 * inflated on the first panel callback and reused afterwards, and a ticker is resumed or paused
 * from remote state codes and stopped on completion or destroy.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.dlna

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.core.AppContext
import backpress.BackPressedHost
import cast.CastView
import app.player.state.DlnaInputData
import app.cast.live.CastManager2
import com.rallerel.imgo.base.RootFragment
import com.rallerel.mpdt.data.EventClickData
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2
import com.rallerel.oversea.play.databinding.LayerDlnaControlBinding
import com.rallerel.oversea.play.velvivex.module.player.layer.NBBaseBindingLayer
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.play.report.cv.PtLob
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel
import com.rallerel.oversea.lansaza.helper.ExTicker
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.report.ReportManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.http.trace.HttpClient
import app.dlna.log.DlnaLogger
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.VideoAuthRespData
import video.model.VideoPlayFinalData
import res.R
import app.kv.KeyValueEntry
import extensions.setVisible

/**
 * 职责：
 * 1. 监听播放/DLNA 状态与消息，并驱动投屏动作；
 * 2. 维护投屏 UI 容器与回调桥接；
 * 3. 管理周期 Ticker 与屏幕旋转时的行为。
 */
class DlnaControlLayer : NBBaseBindingLayer<LayerDlnaControlBinding>() {

    /**
     * Built on the first read of castManager. Every later read returns the same instance, so the
     * listener and task starter set in ensureInitCastManager stay attached to it.
     */
    private val castManagerLazy = lazy { createCastManager() }

    val castManager: NBCastManager
        get() = castManagerLazy.value

    /**
     * Created in initData. Because it is nullable, onDestroy, updateTick and the completion
     * callbacks do nothing to it when initData has not run.
     */
    private var ticker: ExTicker? = null
    private var castManagerReady: Boolean = false
    /**
     * Cached cast container. init inflates the stub only while this is null, so later panel
     * callbacks reuse the same view.
     */
    private var castContainer: ViewGroup? = null

    @RunCatching
    override fun initData() {
        // Each tick is forwarded to onTick.
        ticker = ExTicker(1000).apply { setOnTickListener { t -> onTick(t) } }
    }

    @RunCatching
    override fun initObservers() {
        // When the activity is no BackPressedHost, back presses are not hooked at all.
        activity.let { act ->
            if (act is BackPressedHost) {
                act.registerBackPressedConsumer {
                    handleBackPressed()
                }
            }
        }

        // Screen state changes posted under this key set the cast panel orientation through
        // onScreenStateChanged.
        activityVM.observeData(lifecycleOwner, "DEVICE_STATE_CHANGE") { state1: ScreenState ->
            onScreenStateChanged(state1)
        }
    }

    private fun handleBackPressed(): Boolean {
        // The back press is claimed only when the manager reports casting and a DLNA session or
        // Google Cast connection also exists. Returning false leaves the press to other consumers.
        return if (castManager.isCasting() && (DLNAManager.getInstance().isDLNAing() || CastManager2.getInstance(activity).isConnected)) {
            castManager.exit()
            true
        } else false
    }

    private fun onScreenStateChanged(state: ScreenState) {
        // True only for FULL_STATE outside the magic-cube state; every other screen state passes
        // false.
        val shouldVertical = state == ScreenState.FULL_STATE && !state.isMagicCubeState()
        castManager.onOrientationChange(shouldVertical)
    }

    @RunCatching
    override fun observerType(): String = "type_dlna"

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        // The ticker is stopped before the cast manager is destroyed.
        ticker?.stop()
        castManager.destroy()
    }

    private fun onTick(tick: Int) {
    }

    @RunCatching
    override fun onChanged(message: PlayerMessages?) {
        // A null message is ignored.
        val msg = message ?: return
        when (msg.action) {
            "MSG_PLAYER_RENDER_FIRST_FRAME" -> {
                // While casting, a local source stops the cast and returns early, so no remote
                // hand-over happens for this frame.
                if (castManager.isCasting() && playerFragmentVM.getVideoPlayData()?.hasLocalSource == true) {
                    castManager.stopDLNA(false, false)
                    return
                }
                val q = playerFragmentVM.getVideoPlayData()
                val manager = DLNAManager.getInstance()
                val lastName = manager.getVideoName()
                val currentName = q?.videoAuthRespData?.info?.clipInfo?.clipName
                    ?: q?.videoAuthRespData?.info?.videoValue?.partNameValue
                // The remote start position resets to 1 only when a saved name exists and differs.
                // For example, saved 'A' and new 'B' gives 1, saved 'A' and new 'A' keeps the
                // stored position, and a null or empty saved name keeps it too.
                if (!lastName.isNullOrEmpty() && lastName != currentName) {
                    manager.setPlayerPosition(1)
                }
                // The name is saved after the comparison, so the next first frame compares against
                // this video.
                manager.setVideoName(
                    q?.videoAuthRespData?.info?.clipInfo?.clipName
                        ?: q?.videoAuthRespData?.info?.videoValue?.partNameValue
                )
                // DLNA wins when both are possible; Google Cast is tried only when no DLNA session
                // runs.
                if (manager.isDLNAing()) {
                    runDlnaAction { executeDlnaPlay(q) }
                } else {
                    if (CastManager2.getInstance(activity).isConnected) {
                        runDlnaAction { executeGcPlay(q) }
                    }
                }
            }

            "MSG_SHOW_DLNA_CONTROL" -> {
                ensureInitCastManager()
                // The horizontal panel appears only in full screen with no portrait-video flag;
                // every other case gets the vertical panel.
                val fullscreenHorizontal = activityVM.getScreenState() == ScreenState.FULL_STATE && !VideoOrientationContainer.isPortraitVideoFlag()
                if (fullscreenHorizontal) {
                    castManager.showHorizontalPanel(true)
                } else {
                    castManager.showVerticalPanel()
                }
            }

            "CHANGE_PAUSE_PLAY" -> runIfDlnaActive {
                togglePlayPause(msg)
            }

            "MSG_SEEK_TO" -> runIfDlnaActive {
                seekFromMessage(msg)
            }

            "MSG_UPDATE_VOLUME_FOR_DLNA" -> runIfDlnaActive {
                updateVolume(msg)
            }

            "MSG_DOUBLE_SEEK" -> runIfDlnaActive {
                doubleSeek(msg)
            }
        }
    }

    @RunCatching
    override fun onStateChange(currentState: ScreenState) {
    }

    @RunCatching
    private fun ensureInitCastManager() {
        // Registers castListener and the HTTP task starter on the manager, so panel and playback
        // callbacks reach this layer.
        if (!castManagerReady) {
            castManager.setListener(castListener)
            castManager.setTaskStarter(HttpClient(activity))
        }
    }

    private fun runDlnaAction(action: () -> Unit) {
        // Does nothing until the manager is initialized and casting. The message from
        // sendPauseMsg(true) goes out first, then the remote play is scheduled, then the control
        // start message is sent.
        if (castManager.isInitialized()) {
            if (!castManager.isCasting()) return
            sendPauseMsg(true)
            action()
            pageMessenger.send(BeaconBuilder.create(PlayerMessages::class.java, "VOD_START_DLNA_FOR_CTL").build())
        }
    }

    private fun executeGcPlay(q: VideoPlayFinalData?) {
        DlnaLogger.logDlna("executePlay for GC")
        // Unlike executeDlnaPlay, this data carries the local player's current position and
        // duration and no definition.
        castManager.scheduleGcPlay(buildDlnaData(null, q?.videoAuthRespData).fillPositionAndDuration())
    }

    private fun seekFromMessage(message: PlayerMessages) {
        castManager.seek(message.intValue)
    }

    private fun doubleSeek(message: PlayerMessages) {
        // 每一档跳转 10 秒，超出总时长视为播放完成
        val ms = message.intValue * 10 * 1000
        if (ms == 0) return
        val target = castManager.getPosition() + ms
        if (target > castManager.getDuration()) {
            castListener.onRemoteComplete()
            return
        }
        val finalTarget = if (target < 0) 0 else target
        castManager.seek(finalTarget)
    }

    private fun togglePlayPause(message: PlayerMessages) {
        // 1 pauses and 2 resumes; any other value toggles.
        when (message.intValue) {
            1 -> castManager.castPause()
            2 -> castManager.castResume()
            else -> castManager.playOrPause()
        }
    }

    private fun updateVolume(message: PlayerMessages) {
        castManager.setVolume(message.intValue)
    }

    private fun executeDlnaPlay(q: VideoPlayFinalData?) {
        DlnaLogger.logDlna("executePlay for DLNA")
        castManager.schedulePlay(
            buildDlnaData(
                q?.sourceItem?.definitionValue,
                q?.videoAuthRespData
            )
        )
    }

    /**
     * Mutates and returns the same object, so it can be chained right after buildDlnaData.
     */
    fun DlnaInputData.fillPositionAndDuration(): DlnaInputData {
        position = playerFragmentVM.getPlayerPosition()
        duration = playerFragmentVM.getPlayerDuration()
        return this
    }

    /**
     * The cast data of the auth answer: the clip (or part) name, the video and clip ids, the
     * definition, the cast sources and the definitions the answer offers.
     */
    @RunCatching
    private fun buildDlnaData(definition: Int?, data: VideoAuthRespData?): DlnaInputData {
        val videoName = data?.info?.clipInfo?.clipName ?: data?.info?.videoValue?.partNameValue
        // Definitions that are no number are skipped. With no auth answer the list is empty.
        val definitions = ArrayList<Int>()
        data?.videoSources?.forEach { item ->
            item.definition?.toIntOrNull()?.let { value -> definitions.add(value) }
        }
        return DlnaInputData(
            videoName,
            data?.info?.videoValue?.videoIdValue,
            data?.info?.clipInfo?.clipIdValue,
            definition,
            data?.shadowSources,
            data?.shadow,
            definitions
        )
    }

    private fun seekToForCast(shouldSeek: Boolean, msgbuilder: BeaconMessage.Builder<*>) {
        // The cast manager's current position becomes the message argument.
        val pos = castManager.getPosition()
        msgbuilder.setArg(pos)
    }

    @RunCatching
    private fun onCastPlaying() {
        // Announces casting to the page and sets DLNA_PLAYING to true. startPlayAfterExitCast sets
        // it back to false.
        pageMessenger.send(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_DLNA_PLAYING").build())
        playerFragmentVM.sendIntent(KeyValueEntry("DLNA_PLAYING", true))
    }

    @RunCatching
    private fun reportDlnaWithValue(ivt: String, pos: String) {
        val data = EventClickData("air", ivt, pos)
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data)
    }

    @RunCatching
    private fun sendPauseMsg(shouldPlay: Boolean) {
        // true sends MSG_CHANGE_PLAY_PAUSE_FROM_DLNA and false sends CHANGE_PAUSE_PLAY; both carry
        // arg 1 and the sentinel.
        pageMessenger.send(
            BeaconBuilder.builder(
                PlayerMessages::class.java,
                if (shouldPlay) "MSG_CHANGE_PLAY_PAUSE_FROM_DLNA" else "CHANGE_PAUSE_PLAY"
            )
                .setArg(1)
                .setObject(sentinel)
                .build()
        )
    }

    @RunCatching
    private fun startPlayAfterExitCast(sendTrue: Boolean) {
        // sendTrue adds the play request before the exit message. The exit message and
        // DLNA_PLAYING false are sent either way.
        if (sendTrue) {
            pageMessenger.send(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_VIDEO_PLAY_FROM_CAST").build())
        }
        pageMessenger.send(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_DLNA_EXIT").build())
        playerFragmentVM.sendIntent(KeyValueEntry("DLNA_PLAYING", false))
    }

    @RunCatching
    private fun stopDlna(dataRequest: Boolean = false, requestPlay: Boolean = true) {
        // With requestPlay false, nothing is sent at all.
        if (requestPlay) {
            val builder = BeaconBuilder.builder(PlayerMessages::class.java, "MSG_SEEK_TO_4_CAST")
            seekToForCast(dataRequest, builder)
            pageMessenger.send(builder.build())
        }
    }

    @RunCatching
    private fun init() {
        // The stub is inflated only on the first call; later calls reuse the cached container and
        // just make it visible again.
        castContainer = castContainer
            ?: binding2.castControl.inflate()?.findViewById(R.id.cl_container)
        val safeCastContainer = castContainer
        safeCastContainer?.let {
            it.setVisible(true)
        }
    }

    @RunCatching
    private fun updateTick(remoteState: Int) {
        // Codes other than 200 and 201 leave the ticker as it is.
        when (remoteState) {
            200 -> ticker?.resume()
            201 -> ticker?.pause()
        }
    }

    @RunCatching
    private fun updateVideoPosition(pos: Int, duration: Int) {
        playerFragmentVM.sendIntent(KeyValueEntry("CAST_POSITION", pos))
        playerFragmentVM.sendIntent(KeyValueEntry("CAST_DURATION", duration))
    }

    private fun createCastManager(): NBCastManager {
        return NBCastManager(
            activity,
            1,
            DlnaPanel.DefaultDlnaPanelFactory()
        )
    }

    fun runIfDlnaActive(action: () -> Unit) {
        // Unlike handleBackPressed, castManager.isCasting() is not checked here.
        if (DLNAManager.getInstance().isDLNAing() || CastManager2.getInstance(activity).isConnected) {
            action()
        }
    }

    private val castListener: CastView = object : CastView {
        override fun showDeviceList() {
            // Pushes the current cast position and duration to the view model whenever the device
            // list opens.
            updateVideoPosition(castManager.getPosition(), castManager.getDuration())
        }

        override fun hideDeviceList() {
        }

        override fun refreshDevices() {
        }

        @RunCatching
        override fun onDLNAViewCreated(view: DlnaPanel) {
            // init runs first, so castContainer is set before the panel is added to it.
            init()
            view.getViewRef().isClickable = true
            // Touches on the panel go to the player's touch listener. Without one, returning false
            // leaves the event unconsumed.
            view.getViewRef().setOnTouchListener { v, event ->
                playerFragmentVM.getTouchListener()?.onTouch(v, event) ?: false
            }
            ViewUtils.addFullView(castContainer, view.getViewRef())
        }

        @RunCatching
        override fun onGCViewCreated(view: GoogleCastPanel) {
            init()
            view.setClickable(true)
            view.setOnTouchListener { v, event ->
                playerFragmentVM.getTouchListener()?.onTouch(v, event) ?: false
            }
            ViewUtils.addFullView(castContainer, view)
        }

        @RunCatching
        override fun onGCStatueUpdate(playing: Boolean) {
            // Playing posts CAST_STATE 200 with the resume message; otherwise it posts 201 with
            // the pause message. The ticker is not touched here.
            if (playing) {
                playerFragmentVM.sendIntent(KeyValueEntry("CAST_STATE", 200))
                pageMessenger.send(BeaconBuilder.create(PlayerMessages::class.java, "VOD_RESUME_DLNA_FOR_CTL").build())
            } else {
                playerFragmentVM.sendIntent(KeyValueEntry("CAST_STATE", 201))
                pageMessenger.send(BeaconBuilder.create(PlayerMessages::class.java, "VOD_PAUSE_DLNA_FOR_CTL").build())
            }
        }

        @RunCatching
        override fun onExitCast(dlna: Boolean, exitGC: Boolean, playGC: Boolean, exit: Boolean) {
            // The seek-position message is sent whenever exit is true, before the other flags are
            // checked. exitGC ends here with MSG_TO_BACK and skips the play request even if playGC
            // is set.
            stopDlna(true, exit)
            if (exitGC) {
                pageMessenger.send(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_TO_BACK").build())
                return
            }
            if (playGC) {
                startPlayAfterExitCast(true)
            }
        }

        @RunCatching
        override fun onGCProgressUpdate() {
            updateVideoPosition(castManager.getPosition(), castManager.getDuration())
            // Every Google Cast progress update also re-sends the message from sendPauseMsg(true).
            sendPauseMsg(true)
        }

        @RunCatching
        override fun onGCConnecting() {
            // CAST_STATE is 100 while connecting, and onGCConnected then moves it to 200.
            playerFragmentVM.sendIntent(KeyValueEntry("CAST_STATE", 100))
            sendPauseMsg(true)
        }

        @RunCatching
        override fun onGCConnected() {
            playerFragmentVM.sendIntent(KeyValueEntry("CAST_STATE", 200))
            val q = playerFragmentVM.getVideoPlayData()
            // On connect, the current video is cast at once with the local position and duration,
            // the same data executeGcPlay builds.
            castManager.scheduleGcPlay(buildDlnaData(null, q?.videoAuthRespData).fillPositionAndDuration())
            sendPauseMsg(true)
            onCastPlaying()
        }

        @RunCatching
        override fun onGCStop() {
            // Resets CAST_STATE to 0. stopDlna's default requestPlay of true sends the seek
            // position, and then the local player is asked to play and DLNA is marked as exited.
            playerFragmentVM.sendIntent(KeyValueEntry("CAST_STATE", 0))
            stopDlna()
            startPlayAfterExitCast(true)
        }

        @RunCatching
        override fun onRemoteStateChanged(state: Int) {
            // Every state code is forwarded. Only 200 and 201 also drive the ticker and, during a
            // DLNA session, the resume or pause control messages.
            playerFragmentVM.sendIntent(KeyValueEntry("CAST_STATE", state))
            updateTick(state)
            when (state) {
                200 -> {
                    if (DLNAManager.getInstance().isDLNAing()) {
                        pageMessenger.send(BeaconBuilder.create(PlayerMessages::class.java, "VOD_RESUME_DLNA_FOR_CTL").build())
                    }
                }
                201 -> {
                    if (DLNAManager.getInstance().isDLNAing()) {
                        pageMessenger.send(BeaconBuilder.create(PlayerMessages::class.java, "VOD_PAUSE_DLNA_FOR_CTL").build())
                    }
                }
            }
        }

        @RunCatching
        override fun onRemoteComplete() {
            // doubleSeek also lands here when a seek passes the duration.
            DLNAManager.getInstance().setCurrentDLANState(100)
            ticker?.stop()
            pageMessenger?.send(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_PLAY_COMPLETION").build())
        }

        @RunCatching
        override fun onGCComplete() {
            ticker?.stop()
            pageMessenger?.send(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_PLAY_COMPLETION").build())
        }

        @RunCatching
        override fun onClickDevice() {
            // Position and duration are stored before the auth check, so they stay set even when
            // missing auth data skips the rest.
            DLNAManager.getInstance().setPlayerPosition(playerFragmentVM.getPlayerPosition())
            DLNAManager.getInstance().setDLNADuration(playerFragmentVM.getPlayerDuration())
            val q = playerFragmentVM.getAuthRespData() ?: return
            DLNAManager.getInstance().setVideoName(q.info?.clipInfo?.clipName ?: q.info?.videoValue?.partNameValue)
            DlnaLogger.logDlna("onClickDevice")
            pageMessenger.send(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_VIDEO_PLAY").build())
            onCastPlaying()
            reportDlnaWithValue("112", "pt=0")
        }

        @RunCatching
        override fun onHideDevicePanel(panel: RootFragment) {
            // Any other panel type sends and reports nothing.
            if (panel is DeviceListVerticalPanel) {
                val b = BeaconBuilder.builder(PlayerMessages::class.java, "VOD_HIDE_VERTICAL_DEVICE_PANEL").setObject(panel).build()
                pageMessenger.send(b)
                reportDlnaWithValue("142", "pt=0")
            } else if (panel is DeviceListHorizontalPanel) {
                val b = BeaconBuilder.builder(PlayerMessages::class.java, "VOD_HIDE_FULLSCREEN_DEVICE_PANEL").setObject(panel).build()
                pageMessenger.send(b)
                reportDlnaWithValue("142", "pt=0")
            }
        }

        @RunCatching
        override fun onShowDLNAVerticalPanel(panel: AbsDLNAPanel) {
            val b = BeaconBuilder.builder(PlayerMessages::class.java, "VOD_SHOW_VERTICAL_DEVICE_PANEL").setObject(panel).build()
            pageMessenger.send(b)
            // The same conversion and click reports are sent for the horizontal panel.
            ReportManager.getInstance().reportCv("c_quanpingtouping", "v_play", PtLob("0"))
            reportDlnaWithValue("132", "pt=0")
        }

        @RunCatching
        override fun onShowDLNAHorizontalPanel(panel: AbsDLNAPanel) {
            val b = BeaconBuilder.builder(PlayerMessages::class.java, "VOD_SHOW_FULLSCREEN_DEVICE_PANEL").setObject(panel).build()
            pageMessenger.send(b)
            ReportManager.getInstance().reportCv("c_quanpingtouping", "v_play", PtLob("0"))
            reportDlnaWithValue("132", "pt=0")
        }

        @RunCatching
        override fun onResult(msg: String) {
            reportDlnaWithValue("122", "pt=0")
        }
    }

    companion object {
        const val TAG = "DlnaControlLayer"

        // 随本层发出的暂停消息一同携带的标记对象
        val sentinel: Any = Any()
    }
}
