/*
 * Runs the casting layer of the live room. It keeps DLNA casting and the CastManager2 connection
 * in step with the live source, shows and hides the inflated cast container, and answers back
 * presses and layer messages. Source data enters through the SOURCE_DATA observer, which feeds
 * handleSourceUpdate; that method configures DlnaSourceManager, then either stops casting or
 * resumes it through resumeLivePlayback. Panel and device events come back from castManager
 * through LayerCallback, which forwards them to eventPublisher or the activity view model.
 * ERLANG_IS_DLNAING in the activity view model records whether casting is on: onClickDevice and a
 * resumed source set it, and updateCastState clears it.
 */
package com.rallerel.oversea.live.erlang.layer

import androidx.constraintlayout.widget.ConstraintLayout
import backpress.BackPressedHost
import backpress.BackPressedConsumer
import app.beacon.LayersMessage
import app.beacon.SharedMessage
import app.cast.live.CastManager2
import com.rallerel.imgo.base.RootFragment
import com.rallerel.imgo.widget.ExceptionDialog
import com.rallerel.oversea.live.databinding.LayerErlLiveDlnaBinding
import com.rallerel.oversea.live.erlang.dlna.ErlangDLNAEventPublisher
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.play.report.cv.PtLob
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import dlna.DlnaHost
import app.dlna.DlnaPanelListener
import app.dlna2.DlnaSourceManager
import app.extensions.runSafely
import extensions.setVisible
import app.live.report.LiveCvReporter
import com.rallerel.mpdt.data.EventClickData
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2
import res.AppResources
import app.util7.ParseUtils

class ErlangLiveDlnaLayer(key: String) : ErlangBaseBindingLayer<LayerErlLiveDlnaBinding>(key) {
    /**
     * Null until init() inflates the cast control. The DlnaHost reads it through a lambda, so the
     * host still gets the container even though the host is built before inflation.
     */
    private var castContainer: ConstraintLayout? = null
    private val callback by lazy {
        LayerCallback()
    }

    /**
     * Built on first use with the DlnaHost as listener, so its panel and device events reach
     * LayerCallback.
     */
    private val castManager by lazy {
        CastManager(
            context,
            2,
            DlnaPanel.DefaultDlnaPanelFactory()
        ).apply {
            setListener(createDlnaHost())
        }
    }

    private val eventPublisher by lazy {
        ErlangDLNAEventPublisher(activityMessenger, layerMessenger, livePlayViewModel)
    }

    /**
     * Kept in a field so the same consumer object is the one registered with the BackPressedHost
     * in initObservers.
     */
    private var backPressedConsumer: BackPressedConsumer? = null
    init {
        // A clickable root takes the touches that land on it instead of letting them fall through
        // to views beneath.
        rootContainer?.setClickable(true)
    }


    @RunCatching
    private fun initViews() {
    }

    /**
     * Receives castManager's panel and device events and turns them into reports, eventPublisher
     * calls, container visibility changes and playback.
     */
    inner class LayerCallback : DlnaPanelListener {
        override fun onPanelOpened() {
            activityViewModel.reportEvent(clickEvent = "close_screen")
        }

        override fun onPanelClosed() {
            activityViewModel.reportEvent(clickEvent = "switch_device")
        }

        /**
         * Every visibility change goes through updateCastState(visible), which always hides the
         * container and clears the casting flag; visible only decides whether onDLNAStop is
         * published.
         */
        override fun onPanelVisibilityChanged(visible: Boolean) {
            updateCastState(visible)
        }

        override fun onDeviceListChanged() {
            eventPublisher.togglePlayPauseIfPlaying()
        }

        override fun onFragmentAttached(panel: RootFragment) {
            eventPublisher.hideDevicePanel(true, panel)
        }

        override fun onFragmentDetached(panel: RootFragment) {
            eventPublisher.hideDevicePanel(false, panel)
        }

        override fun onPanelAttached(panel: AbsDLNAPanel) {
            eventPublisher.showDevicePanel(false, panel)
        }

        override fun onPanelRefresh() {
            // A refresh re-runs init(), which inflates the container if needed and shows it.
            init()
        }

        override fun onPanelDetached(panel: AbsDLNAPanel) {
            eventPublisher.showDevicePanel(true, panel)
        }


        override fun onClickDevice() {
            // The flag is set before resuming, so a later SOURCE_DATA update treats this session
            // as an active cast.
            activityViewModel.saveValue("ERLANG_IS_DLNAING", true)
            resumeLivePlayback()
            castContainer?.setVisible(true)
            ClickEventReporter2.getInstance(context).sendClick(EventClickData("air", "112", "pt=1"))
        }

        override fun onGCConnected() {
            eventPublisher.onDLNAStart()
            playGcLive()
        }

    }

    fun createDlnaHost(): DlnaHost {
        return DlnaHost(
            { castContainer },
            callback,
        )
    }


    /**
     * Copies flag and tips into a new PlayAuthEntity.Shadow and tells DlnaSourceManager to use the
     * shadow only when flag is 1. A null entity or shadow returns null and turns shadow use off.
     * Example: flag 0 gives a Shadow and setUseShadow(false).
     */
    fun buildShadow(entity: ErlangLiveSourceEntity?): PlayAuthEntity.Shadow? {
        return entity?.shadow?.let { Shadow ->
            PlayAuthEntity.Shadow().apply {
                flag = entity.shadow.flag
                tips = entity.shadow.tips
                DlnaSourceManager.getInstance().setUseShadow(flag == 1)
            }
        }.also {
            if (it == null) {
                DlnaSourceManager.getInstance().setUseShadow(false)
            }
        }
    }

    @RunCatching
    private fun initDLNAConfig(entity: ErlangLiveSourceEntity) {
        DlnaSourceManager.getInstance().setSourceEntities(entity.shadowSources)
        // Runs after setSourceEntities, so the source list and the shadow switch both come from
        // the same entity.
        DlnaSourceManager.getInstance().setShadow(buildShadow(entity))
    }

    @RunCatching
    private fun getLiveDefinition(): Int {
        // The definition comes from the per-item SOURCE_PLAY_DATA, not SOURCE_DATA, and feeds both
        // the DLNA and GC play calls.
        val sourceEntity: ErlangLiveItemSourceEntity? =
            livePlayViewModel.getValue2("SOURCE_PLAY_DATA")
        return ParseUtils.parseInt(sourceEntity?.definition)
    }

    @RunCatching
    fun getLiveCameraName(): String {
        val liveSourceEntity: ErlangLiveSourceEntity? =
            livePlayViewModel.getValue2("SOURCE_DATA")
        return liveSourceEntity?.cameraName ?: ""
    }


    @RunCatching
    private fun init() {
        // Inflates only once; later calls reuse the stored container and just make it visible.
        if (castContainer == null) {
            castContainer =
                binding.castControl.inflate()?.findViewById(AppResources.ViewIds.cl_container)
        }
        castContainer?.setVisible(true)
    }

    fun startDlnaPlayback() {
        // An empty camera name leaves the video name already held by DLNAManager unchanged.
        if (getLiveCameraName().isNotEmpty()) {
            DLNAManager.getInstance().setVideoName(getLiveCameraName())
        }
        // Playback is sent only while DLNA is active; otherwise the call does no more than set the
        // name.
        if (DLNAManager.getInstance().isDLNAing()) {
            castManager.playDLNALive(getLiveDefinition(), "https://lp.glb.example")
        }
    }

    fun resumeLivePlayback() {
        // DLNA takes precedence: the CastManager2 path runs only when DLNA is not active. Each
        // path announces the start through eventPublisher before it plays.
        if (DLNAManager.getInstance().isDLNAing()) {
            eventPublisher.onDLNAStart()
            startDlnaPlayback()
        } else if (CastManager2.getInstance(context).isConnected()) {
            eventPublisher.onDLNAStart()
            playGcLive()
        }
    }

    fun playGcLive() {
        if (CastManager2.getInstance(context).isConnected()) {
            castManager.playGCLive(getLiveDefinition(), "https://lp.glb.example")
        }
    }

    override fun observerType() = "type_erl_live_layer_dlna"

    override fun onChangedForActivity(msg: SharedMessage?) {

    }

    @RunCatching
    override fun initObservers() {
        // Every source update is passed to handleSourceUpdate inside runSafely.
        livePlayViewModel.observeData(lifeCycleOwner, "SOURCE_DATA") { entity: ErlangLiveSourceEntity ->
            runSafely {
                handleSourceUpdate(entity)
            }

        }
        // Screen-state changes are forwarded so castManager can match its panel to full screen or
        // not.
        activityViewModel.observeData(
            lifeCycleOwner,
            key = "ERLANG_LIVE_SCREEN_STATE"
        ) { state: ScreenState ->
            castManager.onOrientationChange(state.isFull)
        }
        backPressedConsumer = BackPressedConsumer { backPressed() }
        // Back presses reach this layer only when the hosting context is a BackPressedHost.
        if (context is BackPressedHost) {
            (context as? BackPressedHost)?.registerBackPressedConsumer(backPressedConsumer)
        }
    }

    override fun onStateChange(isFull: Boolean, screenState: ScreenState) {
    }

    override fun onSetMainCameraStand() {
    }

    override fun onSetAssistantCameraStand() {
    }


    fun showCastPanel() {
        // Full screen gets the horizontal panel and other states get the vertical one; both report
        // the same CV event.
        if (activityViewModel.getScreenState().isFull) {
            castManager.showHorizontalPanel(true)
        } else {
            castManager.showVerticalPanel()
        }
        LiveCvReporter.reportCvLob("c_quanpingtouping", "live_newLive", PtLob("1"))
    }

    fun postEmpty() {
        runSafely { }
    }

    @RunCatching
    fun backPressed(): Boolean {
        // An open device list is closed first, and that consumes the press.
        if (castManager.hideListPanel()) {
            return true
        }
        // In full screen this returns false so other consumers handle the press. Otherwise an
        // active cast asks for confirmation and consumes the press. Example: not full screen with
        // CastManager2 connected shows the dialog and returns true.
        return if (activityViewModel.getScreenState().isFull) {
            false
        } else if (CastManager2.getInstance(context).isConnected()
            || DLNAManager.getInstance().isDLNAConnected()
        ) {
            onDLNABackPressed(false)
            return true
        } else {
            false
        }
    }


    @RunCatching
    override fun onChanged(msg: LayersMessage?) {
        msg ?: return

        when (msg.action) {
            "MSG_CLICK_DLNA" -> showCastPanel()
            "MSG_TOUPING_VOLUME_MSG" -> castManager.setVolume(msg.mObjectValue as? Int ?: 0)
        }

    }

    @RunCatching
    fun onDLNABackPressed(isFinishActivity: Boolean) {
        val dlg = ExceptionDialog(context)
        dlg.setTitle(context.resources.getString(AppResources.StringRes2.exit_tip))
        dlg.setRightText(context.resources.getString(AppResources.StringRes2.exit_ok))
        dlg.setLeftText(context.resources.getString(AppResources.StringRes2.cancel_str))
        dlg.setCanceledOnTouchOutside(true)
        dlg.showSafely()
        // Cancel only dismisses the dialog; casting goes on.
        dlg.leftButton.setOnClickListener {
            dlg.dismiss()
        }
        dlg.rightButton.setOnClickListener {
            if (dlg.isShowing) {
                dlg.dismiss()
            }

            // Stops whichever cast is active, DLNA first. It then hides the container, publishes
            // the stop and clears the casting flag.
            if (DLNAManager.getInstance().isDLNAing()) {
                DLNAManager.getInstance().stopDLNA()
            } else if (CastManager2.getInstance(context).isConnected()) {
                castManager.stopGC()
            }

            updateCastState(true)
        }
        dlg.show()

    }


    fun handleSourceUpdate(entity: ErlangLiveSourceEntity) {
        // casting has to stop when the source is refused or has no shadow stream
        val isHappenRule =
            entity.type == "refuse" || entity.shadow.flag == 0

        // The layer's own casting flag must be true, as well as a live connection, before anything
        // is stopped or resumed.
        val isDLNAing = activityViewModel.getValueOrDefault("ERLANG_IS_DLNAING", false)
        // Source configuration runs before the stop-or-resume choice, so DlnaSourceManager holds
        // the new sources in either branch.
        initDLNAConfig(entity)
        // Example: type refuse while DLNA is casting and the flag is true stops DLNA, hides the
        // container and clears the flag. Passing false to updateCastState means onDLNAStop is not
        // published.
        if (DLNAManager.getInstance().isDLNAing() && isHappenRule && isDLNAing) {
            if (DLNAManager.getInstance().isDLNAing()) {
                DLNAManager.getInstance().stopDLNA()
            } else if (CastManager2.getInstance(context).isConnected()) {
                castManager.stopGC()
            }
            updateCastState(false)
        } else {
            // Either cast route counts here. With DLNA off but CastManager2 connected,
            // resumeLivePlayback takes the GC path.
            val startPlayback = DLNAManager.getInstance()
                .isDLNAing() || CastManager2.getInstance(context).isConnected()
            if (startPlayback && isDLNAing) {
                resumeLivePlayback()
                activityViewModel.saveValue("ERLANG_IS_DLNAING", true)
                // init() makes sure the container exists and is visible for the resumed cast.
                init()
            }


        }
    }

    /**
     * Shared end-of-cast path: it hides the container, optionally publishes onDLNAStop and clears
     * ERLANG_IS_DLNAING. It does not stop the cast itself; callers do that first.
     */
    fun updateCastState(
        notifyUpdate: Boolean = true
    ) {
        runSafely {
            castContainer?.setVisible(false)
            if (notifyUpdate) {
                eventPublisher.onDLNAStop()
            }
            activityViewModel.saveValue("ERLANG_IS_DLNAING", false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        castManager.destroy()
    }
}
