/*
 * Runs one live room screen and keeps its parts in step with the room's state. At startup it
 * creates three activity-scoped view models, seeds the main one with the room ids from the intent,
 * creates the player and detail fragments, and then subscribes to keyed values in that view model
 * and to shared beacon messages. Handlers mostly read and write view-model values by string key,
 * so the view model is the shared state that drives barrages, vote and mission H5 panels, web
 * views, gift panels and the MQTT chat connection. The chat connects on resume and disconnects on
 * pause. Per-room state is rebuilt when a new intent names a different room. Teardown goes through
 * one release routine, which runs once per lifecycle.
 */
package com.rallerel.oversea.live.erlang

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.imgo.base.RootFragment
import com.rallerel.imgo.global.AppConstants
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.architecture.ability.ErlangScreenStatusDetector
import com.rallerel.oversea.architecture.extensions.postMessage
import com.rallerel.oversea.architecture.session.LifecycleBoundsSessionChangeListener
import com.rallerel.oversea.architecture.ui.responsive.ResponsiveActivity
import com.rallerel.oversea.live.R
import com.rallerel.oversea.live.databinding.ActivityMgErlangLiveBinding
import com.rallerel.oversea.live.erlang.barrage.ErlangBarrageDisableKey
import com.rallerel.oversea.live.erlang.barrage.danmaku.vertical.view.VerticalBarrageLayer
import com.rallerel.oversea.live.erlang.barrage.theme.ErlangLiveThemeBarrageController
import com.rallerel.oversea.live.erlang.barrage.theme.ErlangThemeConfigData
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.constants.LiveMode
import com.rallerel.oversea.live.erlang.detail.ErlangFragmentFloatHelper
import com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment
import com.rallerel.oversea.live.erlang.dlna.VerticalDlnaContainer
import com.rallerel.oversea.live.erlang.dynamic.ErlangLiveBigGiftManager
import com.rallerel.oversea.live.erlang.gift.ErlangGiftLauncher
import com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager
import com.rallerel.oversea.live.erlang.fragment.ErlangLiveFragment
import com.rallerel.oversea.live.erlang.layer.getOrPut
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean
import com.rallerel.oversea.live.erlang.mission.ErlangMissionLandH5Fragment
import com.rallerel.oversea.live.erlang.mission.ErlangMissionPortH5Fragment
import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission
import com.rallerel.oversea.live.erlang.mission.viewmodel.ErlangMissionViewModel
import com.rallerel.oversea.live.erlang.mqtt.ErlangLiveMqttProtocolController
import com.rallerel.oversea.live.erlang.mqtt.ErlangMqttChatHelper
import com.rallerel.oversea.live.erlang.mqtt.ErlangPushStateHolder
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import com.rallerel.oversea.live.erlang.viewmodel.ErlangCommentViewModel
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.live.erlang.vote.ErlangLandVoteFragment
import com.rallerel.oversea.live.erlang.vote.ErlangPortVoteFragment
import com.rallerel.oversea.live.erlang.vote.ErlangVoteJumpInfo
import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity
import com.rallerel.oversea.live.erlang.widget.ErlangLiveVoteView
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import login.LoginProvider
import com.rallerel.oversea.login_api.entity.UserInfo
import starter.StarterService
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel
import com.rallerel.oversea.session.global.SessionManager
import com.rallerel.oversea.xweb.XWebViewFragment
import com.teltenix.ads.api.AdWidgetInfoImp
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.ErlangCameraSwitchTipDialog
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.mgfp.beacon.BeaconListener2 as BeaconObserver
import backpress.BackPressedConsumer
import app.live.intent.BarrageLayer
import app.live.intent.LayerProvider
import com.rallerel.imgo.util.Logger
import app.util7.ParseUtils
import app.util7.ScreenUtil
import app.responsive.DeviceState
import fragments.FragmentRemover
import app.style.DialogStyler
import permissionfactory.PermissionManagerFactory
import app.log4.LogController
import app.beacon.ActionMessage
import app.beacon.SharedMessage
import app.network.NetworkListener
import app.network.NetworkMonitor
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import chat.data.ChatRoomData
import chat.data.RoomData
import app.extensions.runSafely
import scheme.dispatch.SchemeOpener
import com.rallerel.oversea.live.erlang.utils.ActivityFinishBroadcast
import com.rallerel.oversea.live.erlang.inter.ErlangCyveRaDraw
import tracker.ForegroundTracker
import app.common.NetworkSpeed
import ui.host.FragmentHost
import ui.postImageLoad
import app.vote.AutoOpenH5Prefs
import app.util7.PrefsKeys

/**
 * Registered under this router path so other modules can open the room by path. It also observes
 * shared beacon messages through onChanged, collects back-press consumers, and takes chat messages
 * from the MQTT protocol controller.
 */
@Route(path = "/live/ErlangLiveActivity")
class ErlangLiveActivity : ResponsiveActivity(), BeaconObserver<SharedMessage>, BackConsumerRegistry,
    ErlangLiveMqttProtocolController.MessageListener {

    /**
     * Assigned in createContentView; any access to it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityMgErlangLiveBinding

    /**
     * The two tags name the web-view fragment transactions in showFullWebView and
     * showDetailAreaWebView. FLAG_ONE is the Message.what value that onUserInfoChanged posts and
     * onHandleMessage turns into doVipProcess.
     */
    companion object {
        const val FULL_WEB_VIEW_TAG = "live_full_web_view"
        const val DETAIL_WEB_VIEW_TAG = "live_detail_web_view"
        const val FLAG_ONE = 1
    }

    /**
     * Resolved through the router on first use and kept; the cast fails if the path yields
     * something else.
     */
    val starterProvider: StarterService by lazy {
        ARouter.getInstance().build("/starter/provider").navigation() as StarterService
    }
    /**
     * lazy stores whatever createDlnaContainer returns, including null. If the first access comes
     * before initViewModel, the null is kept for the activity's life.
     */
    internal val dlnaContainer: VerticalDlnaContainer? by lazy { createDlnaContainer() }

    /**
     * Set by onConfigLiveMode. onScreenChange skips barrage and background updates only when this
     * is VERTICAL.
     */
    private var liveMode: LiveMode? = null
    /**
     * Created on the first call to getNetworkHelper and then shared by the view models, the chat
     * helper and balance requests.
     */
    private var networkHelper: HttpClient? = null

    private var viewModel: ErlangLiveViewModel? = null
    private var messenger: BeaconSender<SharedMessage>? = null
    // fragment相关
    private var liveFragment: ErlangLiveFragment? = null
    private var roomConfig: LiveConfigEntity? = null
    private var fullWebView: XWebViewFragment? = null
    private var detailWebView: XWebViewFragment? = null
    private var sceneDetailFragment: ErlangSceneLiveDetailFragment? = null
    /**
     * Public barrage layer. It is also registered as a theme draw, as a view-pager listener of the
     * detail fragment, and as the target of forwarded action messages.
     */
    val barrageController: BarrageLayer by lazy { VerticalBarrageLayer() }
    /**
     * Collects ErlangCyveRaDraw targets and feeds them the theme config that onThemeConfigChanged
     * passes in. It is released on camera changes and destroyed on release.
     */
    private val themeBarrageController: ErlangLiveThemeBarrageController by lazy { ErlangLiveThemeBarrageController() }
    private var portVoteFragment: ErlangPortVoteFragment? = null
    private var landVoteFragment: ErlangLandVoteFragment? = null
    private var portMissionFragment: ErlangMissionPortH5Fragment? = null
    private var landMissionFragment: ErlangMissionLandH5Fragment? = null
    private var interactViewModel: ErlangCommentViewModel? = null
    private var missionViewModel: ErlangMissionViewModel? = null

    /**
     * Guards realReleaseAllRes. Both finish and onDestroy call it, and only the first call does
     * the work. onCreate, onRestoreInstanceState and onNewIntent set it back to false.
     */
    private var released = false
    private var mqttChatHelper: ErlangMqttChatHelper? = null
    /**
     * Last chat connection data from the view model. Connecting and loading history both need its
     * chatFlag and chatKey to be non-null. changeRoom clears it so the old room is not
     * reconnected.
     */
    private var chatConnectInfo: ChatRoomData? = null

    /**
     * Kept in registration order. handleBackPressed asks each consumer in turn and stops at the
     * first one that reports it handled the press.
     */
    private val backConsumers = mutableListOf<BackPressedConsumer>()

    /**
     * Built in initEvent only when both the view model and the messenger exist; otherwise every
     * floatHelper call is a no-op.
     */
    private var floatHelper: ErlangFragmentFloatHelper? = null

    /**
     * Current gift source ids, replaced by the ERLANG_ROOM_DATA and ERLANG_LIVE_SOURCE observers.
     * The balance request, the gift list request and the gift package panel read it.
     */
    private var giftInfo: SimpleLiveSourceEntity? = null
    private var giftLauncher: ErlangGiftLauncher? = null

    private var networkListener: NetworkListener? = null
    /**
     * voteShowing records that a vote panel is meant to be open, so a rotation can rebuild it in
     * the other orientation. autoOpenVote remembers the last autoOpen flag so the rebuilt panel
     * gets the same value.
     */
    private var voteShowing = false
    private var autoOpenVote = false
    private var missionShowing = false

    /**
     * inBackground is true between onStop and the next onResume. While it is set, doVipProcess
     * only raises pendingVipProcess, and onResume runs the deferred work.
     */
    private var inBackground = false
    private var pendingVipProcess = false

    /**
     * Inflates the view binding and gives its root to the base class as content. Everything that
     * touches mBinding depends on this running first.
     */
    override fun createContentView(): View {
        mBinding = ActivityMgErlangLiveBinding.inflate(LayoutInflater.from(this))
        return mBinding.root
    }

    /**
     * Before super.onCreate, asks the starter provider to finish activities of this class and
     * sends the finish broadcast. It then refreshes the foreground tracker and clears the released
     * flag for this new lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        runSafely {
            starterProvider.finishActivity(ErlangLiveActivity::class.java)
            ActivityFinishBroadcast.sendFinishBroadcast(this)
            super.onCreate(savedInstanceState)
            ForegroundTracker.refresh()
            released = false
            mStatusBarSupport?.setLightStatusBar(this, true)
        }
    }

    /**
     * super runs first, then the one-time release. The released flag makes this a no-op if finish
     * already released.
     */
    @RunCatching
    override fun onDestroy() {
        super.onDestroy()
        realReleaseAllRes()
    }

    /**
     * finish releases right away, before onDestroy arrives, so listeners and chat stop as soon as
     * the user leaves.
     */
    @RunCatching
    override fun finish() {
        super.finish()
        realReleaseAllRes()
    }

    override fun observerType(): String {
        return "activity"
    }

    /**
     * Null until initViewModel runs; callers use safe calls, so they do nothing before that.
     */
    private fun peekViewModel() = viewModel

    fun getSceneType() = AppConstants.SCENE_ERLANG_LIVE

    private fun peekBinding() = mBinding

    private fun dlnaContainer() = dlnaContainer

    @RunCatching
    private fun pauseMusicPlay() {
    }

    /**
     * Opens the floating camera panel automatically, at most once per activity id, and reports an
     * all_camera click with isauto=1.
     */
    @RunCatching
    private fun autoPullCameraFloat() {
        runSafely pull@{
            val viewModel = peekViewModel() ?: return@pull

            // A missing or null ERLANG_LIVE_INFO value ends the attempt, because the cast is to a
            // nullable type.
            val liveInfo = viewModel.getValue2<Any>("ERLANG_LIVE_INFO") as ErlangLiveInfoEntity? ?: return@pull

            val activityId = liveInfo.activityId ?: return@pull

            if (TextUtils.isEmpty(activityId)) {
                return@pull
            }

            // Example: for activity id A1, the first run stores TAG+A1 as true and shows the
            // panel. Any later trigger for A1 returns here, even after a restart, because the flag
            // is persisted.
            if (PrefsKeys.getBoolean(TAG + activityId, false)) {
                // 避免多次触发
                return@pull
            }

            // The flag is written before the panel is shown. If floatHelper is null, the attempt
            // still counts as used.
            PrefsKeys.putBoolean(TAG + activityId, true)
            floatHelper?.showFloatCamera()

            val extMap = HashMap<String, String>()
            extMap["isauto"] = "1"
            peekViewModel()?.reportClick(
                "all_camera",
                extMap,
                false
            )
        }
    }

    @RunCatching
    private fun attachDetailContainer() {
        runSafely(::attachDetailFragmentInternal)
    }

    /**
     * Needs both the current room data and a detail fragment from initFragment; without either it
     * returns silently. The alias ids go into the fragment's arguments before the transaction.
     */
    private fun attachDetailFragmentInternal() {
        val roomData = peekViewModel()?.getValue2<Any>("ERLANG_ROOM_DATA") as RoomData? ?: return
        val detailFragment = sceneDetailFragment ?: return

        detailFragment.arguments = Bundle().apply {
            putString("bundle_activity_id", roomData.activityIdAlias)
            putString("bundle_camera_id", roomData.cameraIdAlias)
        }

        // commitAllowingStateLoss lets this run after state is saved (for example during a room
        // change) without throwing. The transaction may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.flDetailContainer.id, detailFragment, detailFragment.javaClass.simpleName)
            .commitAllowingStateLoss()

        // The callback keeps a strong reference to this activity. Hot-chat draws created by the
        // detail fragment are added to the theme barrage controller.
        detailFragment.setHotChatCallback(LiveDrawCallback(this@ErlangLiveActivity))
    }

    /**
     * Nested rather than inner, so the activity is passed in explicitly. It only needs private
     * access to themeBarrageController, which Kotlin allows from a nested class.
     */
    class LiveDrawCallback(private val activity: ErlangLiveActivity) :
        ErlangSceneLiveDetailFragment.HotChatCallback {
        override fun onDelayedMessage() {
        }

        /**
         * A null draw is ignored, so only real draw targets are registered.
         */
        override fun onHotChatCreated(tBDraw: ErlangCyveRaDraw?) {
            if (tBDraw != null) {
                activity.themeBarrageController.addICyveRaDraw(tBDraw)
            }
        }

        override fun onVipAction(sceneIndex: Int) {
        }
    }

    /**
     * 切换摄像头提示消失的回调
     */
    class CameraSwitchTipListener(
        private val cameraId: String,
    ) : ErlangCameraSwitchTipDialog.DismissCallback {
        /**
         * showCameraClickGuide builds this listener with the activity id and checks the same
         * tag+id key. Once the tip is dismissed, the guide is not shown again for that id.
         */
        override fun dismiss() {
            PrefsKeys.putBoolean(ErlangCameraSwitchTipDialog.tag + cameraId, true)
        }
    }

    @RunCatching
    private fun attachPlayContainer() {
        runSafely {
            attachPlayFragmentInternal()
        }
    }

    /**
     * If liveFragment is null, the transaction is begun but never committed, and nothing is
     * attached. The yelling barrage container's views are set up on every call, that is at start
     * and after each room change.
     */
    private fun attachPlayFragmentInternal() {
        supportFragmentManager.beginTransaction().apply {
            liveFragment?.let { fragment ->
                replace(
                    mBinding.flPlayContainer.id,
                    fragment,
                    ErlangLiveFragment::class.java.simpleName
                ).commitAllowingStateLoss()
            }
        }

        mBinding.yellingBarrageContainer.initViews()
    }

    /**
     * The order matters: view models come first because nearly every later step reaches them
     * through peekViewModel. Room data is set before initEvent requests room info. The messenger
     * exists before the theme barrage, the observers and the float helper use it.
     */
    @RunCatching
    override fun onViewInitialized(savedInstanceState: Bundle?) {
        super.onViewInitialized(savedInstanceState)

        // On restore, fragments that the system recreated are removed, so only the fresh instances
        // from initFragment get attached. initFragment is told this was a restore.
        savedInstanceState?.let {
            removeAllFragments()
        }

        initViewModel()
        initRoomData()
        initView()
        initFragment(savedInstanceState != null)
        initMessenger()
        initThemeBarrageController()
        initObserves()
        initEvent()
        onInitFinished()
        // The chat helper is created last. Connect calls made before this find no helper and do
        // nothing; onResume connects again from the stored chatConnectInfo.
        initMqttHelper()
    }

    @RunCatching
    private fun initView() {

    }

    /**
     * Shares the activity's single HttpClient and registers this activity as the protocol message
     * listener.
     */
    fun initMqttHelper() {
        mqttChatHelper = ErlangMqttChatHelper(getNetworkHelper(), this@ErlangLiveActivity)
    }

    /**
     * 移除fragment
     */
    @RunCatching
    private fun removeAllFragments() {
        FragmentRemover.removeAll(this, null)
    }

    /**
     * Detaches every global registration this activity made: screen listener, network listener,
     * messenger observer, skin, big-gift state. It also tears down MQTT and the barrage layers.
     */
    @RunCatching
    private fun realReleaseAllRes() {
        // Repeated calls return here until something sets released back to false.
        if (released) {
            return
        }
        backConsumers.clear()
        ErlangLiveBigGiftManager.getInstance().reset()
        ErlangScreenStatusDetector.removeListener(this, this)
        ErlangLiveSkinController.getInstance().disableSkin()
        networkListener?.apply {
            NetworkMonitor.getInstance().removeListener(this)
            networkListener = null
        }
        releaseMqttChatRoom()
        messenger?.removeObserver(this)
        mBinding.yellingBarrageContainer.release()
        themeBarrageController.destroy()
        barrageController.reset(true)
        // Set last, after all release steps have run.
        released = true
    }

    /**
     * The instance keeps living after a restore, so release must be allowed again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        released = false
    }

    override fun onResume() {
        super.onResume()
        runSafely(::onResumeInternal)
    }

    /**
     * Clears inBackground before checking pendingVipProcess, so the deferred vip work runs now and
     * is not deferred again.
     */
    private fun onResumeInternal() {
        (ARouter.getInstance().build("/login/provider").navigation() as LoginProvider).refresh()

        inBackground = false
        if (pendingVipProcess) {
            LogController.logInfo("170", TAG, "onResume doVipProcess")
            doVipProcess()
        }
        pauseMusicPlay()

        ScreenUtil.onActivityResume(this@ErlangLiveActivity)
        NetworkSpeed.init()

        // The PV flag was reset in onPause, so every return to the foreground reports a new page
        // view.
        trySendPV()
        // The viewer's coins, which the gift panel shows and checks before a send.
        ErlangLiveBalanceManager.getInstance().requestBalance(getNetworkHelper(), giftInfo?.activityId, null)
        connectChatRoomAsync()
    }

    /**
     * Marks the page as not visible, so doVipProcess defers its broadcast until the next onResume.
     */
    override fun onStop() {
        super.onStop()
        inBackground = true
    }

    override fun onPause() {
        super.onPause()
        runSafely(::onPauseInternal)
    }

    /**
     * Undoes onResume: resets PV reporting, pauses screen handling, drops the chat connection and
     * saves the network speed state.
     */
    private fun onPauseInternal() {
        peekViewModel()?.resetPvReported()
        ScreenUtil.onActivityPause(this@ErlangLiveActivity)
        disconnectChatRoom()
        NetworkSpeed.save()
    }

    @RunCatching
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Forwards the new configuration to the detail fragment only when the screen state is known.
     */
    @RunCatching
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val screenState = peekViewModel()?.getScreenState()
        if (screenState != null) {
            sceneDetailFragment?.changeScreenConfig(newConfig, screenState)
        }
    }

    /**
     * Reopening the activity with an intent switches rooms only when ACTIVITY_ID is non-empty and
     * differs from the current room's activity alias. A changed CAMERA_ID alone is ignored.
     */
    @RunCatching
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        ForegroundTracker.refresh()
        released = false
        if (intent != null) {
            // Example: the current room is A1. An intent with A1/C2 does nothing; an intent with
            // A2/C1 broadcasts MSG_CHANGE_ROOM_ACTION and then calls changeRoom(A2, C1).
            val activityId = intent.getStringExtra("ACTIVITY_ID")
            val cameraId = intent.getStringExtra("CAMERA_ID")
            val room = peekViewModel()?.getValue2<Any>("ERLANG_ROOM_DATA") as RoomData?
            if (!TextUtils.isEmpty(activityId) && room?.activityIdAlias != activityId) {
                // The change-room broadcast goes out before changeRoom clears state, so listeners
                // react while the old room's data is still present.
                messenger?.send(
                    BeaconMessage.builder(SharedMessage::class.java, "MSG_CHANGE_ROOM_ACTION")
                        .setStringValue("fragment").build()
                )
                changeRoom(activityId, cameraId)
            }
        }
    }

    /**
     * Tears down everything tied to the old room: back consumers, floating panels, gift panels,
     * vote and mission panels, barrages and chat info. Then it reseeds the view model and runs the
     * same fragment, observer and event setup as startup.
     */
    @RunCatching
    private fun changeRoom(activityId: String?, cameraId: String?) {
        backConsumers.clear()
        floatHelper?.dismissFloatFragment()
        giftLauncher?.dismissGifts()
        voteShowing = false
        hideSupportFragment(portVoteFragment)
        hideSupportFragment(landVoteFragment)
        missionShowing = false
        hideSupportFragment(portMissionFragment)
        hideSupportFragment(landMissionFragment)
        barrageController.reset(true)
        chatConnectInfo = null
        // The screen state is read before clearData and written back after it, so the room switch
        // keeps the current orientation and fold state.
        val screenState = peekViewModel()?.getScreenState()
        peekViewModel()?.clearData()
        peekViewModel()?.setValue2("ERLANG_LIVE_SCREEN_STATE", screenState)
        peekViewModel()?.setValue2("ERLANG_ROOM_DATA", RoomData(activityId, cameraId))
        // New fragment instances are created; initEvent then replaces the old ones in their
        // containers.
        initFragment()
        initObserves()
        initEvent()
    }

    /**
     * Returns true as soon as one consumer handles the press; later consumers are not asked.
     */
    @RunCatching
    fun handleBackPressed() = backConsumers.any { it.handleBackPressed() }

    @RunCatching
    override fun onBackPressed() {
        if (handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    @RunCatching
    override fun registerBackPressedConsumer(consumer: BackPressedConsumer?) {
        consumer ?: return
        // Null and duplicate consumers are ignored, so a consumer registered twice still gets one
        // call per press.
        if (!backConsumers.contains(consumer)) {
            backConsumers.add(consumer)
        }
    }

    @RunCatching
    override fun removeBackConsumer(consumer: BackPressedConsumer?) {
        backConsumers.remove(consumer)
    }

    /**
     * Must run before initThemeBarrageController, initObserves and initEvent, which all use
     * messenger.
     */
    @RunCatching
    private fun initMessenger() {
        messenger = beaconSender(SharedMessage::class.java)
    }

    /**
     * Runs at startup and again after every room change. The networkListener null check keeps a
     * single network listener across those runs.
     */
    @RunCatching
    private fun initObserves() {
        // 全局消息监听
        messenger?.observe(this, this)
        // 监听直播信息
        peekViewModel()?.observeData(this, "ERLANG_LIVE_INFO", true) { it: ErlangLiveInfoEntity? ->
            onLiveInfoChanged(it)
        }
        // 监听房间配置信息
        peekViewModel()?.observeData(this, "ERLANG_LIVE_CONFIG", true) { it: LiveConfigEntity? ->
            onLiveConfigChanged(it)
        }
        // 监听屏幕旋转状态
        peekViewModel()?.observeData(this, "ERLANG_LIVE_SCREEN_STATE", true) { it: ScreenState ->
            onScreenStateChanged(it)
        }
        // 房间信息
        peekViewModel()?.observeData(this, "ERLANG_ROOM_DATA") { (activityId, cameraId): RoomData ->
            peekViewModel()?.resetPvReported()
            // Only room data with both ids non-null updates giftInfo; otherwise the previous gift
            // source stays.
            if (activityId != null && cameraId != null) {
                updateGift(activityId, cameraId)
            }
        }
        // 主机位切换中
        peekViewModel()?.observeData(this, "ERLANG_SPECIAL_CAMERA_STAND_CHANGE_BEFOR") { activityId: String ->
            onSpecialCameraChanging(activityId)
        }
        // 主机位切换
        peekViewModel()?.observeData(this, "ERLANG_MAIN_CAMERA_STAND_CHANGE") { cameraId: String ->
            onMainCameraChanged(cameraId)
        }

        // The listener is tied to this lifecycle. A user change only posts FLAG_ONE, and the work
        // runs later in onHandleMessage.
        SessionManager.getInstance().addListener(LifecycleBoundsSessionChangeListener(this) { onUserInfoChanged(it) })
        // 监听礼物标签
        peekViewModel()?.observeData(this, "ERLANG_LIVE_SOURCE") { it: ErlangLiveSourceEntity? ->
            onLiveSourceChanged(it)
        }
        // 禁言状态变化
        peekViewModel()?.observeData(this, "ERLANG_SHUT_SHOUT") { it: Boolean ->
            onShutShoutChanged(it)
        }
        // 主题配置信息
        peekViewModel()?.observeData(this, "ERLANG_THEME_DATA") { it: ErlangCyveRaConfigBean? ->
            onThemeConfigChanged(it)
        }
        // 动作消息
        peekViewModel()?.observeData(this, "ACTION_MESSAGE") { it: ActionMessage? ->
            handleActionMessage(it)
        }

        // 聊天室连接信息
        peekViewModel()?.observeData(this, "ERLANG_CHAT_CONNECT_DATA") { it: ChatRoomData ->
            onChatConnected(it)
        }

        // 网络状态改变监听
        if (networkListener == null) {
            // Network type changes are written into NET_WORK_TYPE, which the observer registered
            // below handles in onNetworkRetry.
            networkListener = NetworkListener { networkType -> onNetworkTypeChanged(networkType) }
            NetworkMonitor.getInstance().addListener(networkListener)
        }

        peekViewModel()?.observeData(this, "ERLANG_SHOW_REMIND_MAIN") { it: Boolean ->
            onRemindMainChanged(it)
        }

        peekViewModel()?.observeData(this, "ERLANG_VOTE_SHOW_WEB_VIEW") { it: ErlangVoteJumpInfo ->
            onVoteShowWebView(it)
        }

        peekViewModel()?.observeData(this, "ERLANG_VOTE_HIDE_WEB_VIEW") { it: Boolean ->
            onVoteHideWebView(it)
        }

        peekViewModel()?.observeData(this, "ERLANG_ROOM_STATE") { it: LiveRoomState ->
            onRoomStateChanged(it)
        }

        peekViewModel()?.observeData(this, "NET_WORK_TYPE") { it: Int ->
            onNetworkRetry(it)
        }

        peekViewModel()?.observeData(this, "ERLANG_MISSION_SHOW_WEB_VIEW") { it: ErlangPushMission ->
            onPortMissionPush(it)
        }
        //横屏
        peekViewModel()?.observeData(this, "ERLANG_MISSION_SHOW_WEB_VIEW_FULL") { it: ErlangPushMission ->
            onLandMissionPush(it)
        }
    }

    /**
     * Either extra may be absent, in which case RoomData holds null ids and initEvent requests
     * room info with those nulls.
     */
    @RunCatching
    private fun initRoomData() {
        val activityId = intent.getStringExtra("ACTIVITY_ID")
        val cameraId = intent.getStringExtra("CAMERA_ID")
        peekViewModel()?.setValue2("ERLANG_ROOM_DATA", RoomData(activityId, cameraId))

    }

    /**
     * Attaches the fragments created by initFragment, gives the shared HttpClient to the view
     * models, and requests room info for the current room. It then builds the float helper and
     * gift launcher and requests the gift list.
     */
    @RunCatching
    private fun initEvent() {
        attachPlayContainer()
        attachDetailContainer()


        peekViewModel()?.setStarter(getNetworkHelper())

        interactViewModel?.setStarter(getNetworkHelper())


        (peekViewModel()?.getValue2<Any>("ERLANG_ROOM_DATA") as RoomData?)?.let {
            // No request is made when room data is missing.
            peekViewModel()?.requestInfo(it.activityIdAlias, it.cameraIdAlias)
        }

        // Both are checked because the helper takes them as non-null.
        if (peekViewModel() != null && messenger != null) {
            floatHelper = ErlangFragmentFloatHelper(this@ErlangLiveActivity, peekViewModel()!!, messenger!!)
        }
        // The gift panels go into the send container.
        giftLauncher = ErlangGiftLauncher(object : FragmentHost {
            override fun getActivity(): Activity = this@ErlangLiveActivity
            override fun getFragmentManager() = supportFragmentManager
            override fun getRootView(): View = mBinding.flSendContainer
            override fun getLayoutResId() = mBinding.flSendContainer.id
            override fun getHostId() = mBinding.flSendContainer.id
        })

        // Uses whatever giftInfo holds at this point; if no room data has set it yet, both ids are
        // null.
        peekViewModel()?.requestGiftList(giftInfo?.cameraId, giftInfo?.activityId)
    }

    /**
     * ErlangLiveBigGiftManager is reset so big-gift state from a previous room does not carry
     * over. Each call makes new fragments, and the restore flag tells the live fragment whether it
     * was recreated by the system.
     */
    @RunCatching
    private fun initFragment(restore: Boolean = false) {
        ErlangLiveBigGiftManager.getInstance().reset()
        val bundle = Bundle()
        bundle.putBoolean("activity_is_restore", restore)
        liveFragment = ErlangLiveFragment().also {
            it.arguments = bundle
        }
        // The barrage layer listens to the detail fragment's view pager, so it learns about page
        // changes.
        sceneDetailFragment = ErlangSceneLiveDetailFragment().apply {
            addViewPagerListener(barrageController)
        }
    }

    /**
     * Connects the barrage layer to this screen's containers and state, and registers two theme
     * draw targets: the layer itself and a forwarder to the messenger and view model.
     */
    @RunCatching
    private fun initThemeBarrageController() {

        // Every getter reads the view model at call time, so the layer always sees the current
        // screen state, room state and remind flag.
        val delegate = object : LayerProvider {
            override fun getContainer(): ViewGroup {
                return mBinding.flPlayContainer
            }

            override fun getScreenState() = peekViewModel()?.getScreenState()

            override fun getConstraintRoot(): ConstraintLayout = mBinding.root

            override fun getAnchor(): ViewGroup = mBinding.flTopContainer

            // getOrPut creates the disable-key set on first use and stores it in the view model,
            // so every caller shares one set of disabled barrage types.
            override fun getDisableKey() = peekViewModel()?.let {
                it.getOrPut("ERLANG_DANMAKU_DISABLE_KEY", ErlangBarrageDisableKey())
            }

            override fun getRoomState() = peekViewModel()?.getValue2<Any>("ERLANG_ROOM_STATE") as LiveRoomState?

            override fun isVisible(): Boolean =
                peekViewModel()?.getValue2<Any>("ERLANG_SHOW_REMIND_MAIN") as Boolean? ?: false

        }

        // The layer runs in the activity's lifecycleScope, so its coroutines stop with the
        // activity.
        barrageController.attach(lifecycleScope, delegate)
        // Theme updates go out twice: as MSG_UPDATE_THEME_STATE with the string value layers, and
        // as ERLANG_TB_DATA in the view model for observers there.
        val themeDraw = object : ErlangCyveRaDraw {
            override fun update(draw: Boolean, height: Int, listImage: ErlangCyveRaConfigBean.DataBean.ListImage?) {
                messenger?.postMessage<SharedMessage>("MSG_UPDATE_THEME_STATE") {
                    booleanValue(draw)
                    setIntValue(height)
                    objectValue(listImage)
                    setStringValue("layers")
                }
                peekViewModel()?.setValue2("ERLANG_TB_DATA", ErlangThemeConfigData(draw, height, listImage))
            }

            override fun onStateChanged(draw: Boolean, height: Int) {}
        }
        themeBarrageController.addICyveRaDraw(themeDraw)
        themeBarrageController.addICyveRaDraw(barrageController)
    }

    /**
     * All three are activity-scoped, so fragments that ask for the same classes get the same
     * instances.
     */
    @RunCatching
    private fun initViewModel() {
        viewModel = activityViewModel(ErlangLiveViewModel::class.java)
        interactViewModel = activityViewModel(ErlangCommentViewModel::class.java)
        missionViewModel = activityViewModel(ErlangMissionViewModel::class.java)
    }

    /**
     * Unknown screen state counts as not full.
     */
    @RunCatching
    private fun isFullScreen() = peekViewModel()?.getScreenState()?.isFull() == true

    //--------------------------------------------------------------------------------------------
    private fun onLiveInfoChanged(data: ErlangLiveInfoEntity?) {
        data ?: return
        onConfigLiveMode(data)
    }

    /**
     * Any non-null live info sets NORMAL, both in the view model and in liveMode, which
     * onScreenChange checks.
     */
    @RunCatching
    private fun onConfigLiveMode(data: ErlangLiveInfoEntity?) {
        if (data == null) return
        val mode = LiveMode.NORMAL
        peekViewModel()?.setValue2("ERLANG_LIVE_ROOM_MODE", mode)
        liveMode = mode
    }

    // 房间配置信息
    private fun onLiveConfigChanged(data: LiveConfigEntity?) {
        if (data == null) return

        setRoomConfig(data)

        mqttChatHelper?.refreshConfig()

        // Hidden chat also hides the yelling barrage and sends a chat message with a null value to
        // the barrage layer.
        if (data.hiddenIcons.contains("chat")) {
            mBinding.yellingBarrageContainer.setHideChat(true)
            mBinding.yellingBarrageContainer.setBarrageVisible(false)
            barrageController.onMessage("chat", null)
        }
    }

    // 屏幕旋转状态发生变化
    private fun onScreenStateChanged(state: ScreenState) {
        floatHelper?.dismissFloatFragment()

        onScreenChange(state)
    }

    /**
     * Every action message goes to the barrage layer.
     */
    private fun handleActionMessage(it: ActionMessage?) {
        it ?: return
        // Only a MSG_CAMERA_CLICK_DATA whose value is the Int 0 releases the theme barrage first.
        if (it.action == "MSG_CAMERA_CLICK_DATA" && it.value is Int && it.value == 0) {
            themeBarrageController.release()
        }
        barrageController.onMessage(it.action, it.value)
    }

    /**
     * New connection data replaces the old. The existing connection is dropped before
     * reconnecting, and history is then requested for the new chat.
     */
    private fun onChatConnected(data: ChatRoomData) {
        chatConnectInfo = data

        disconnectChatRoom()

        connectChatRoomAsync()

        requestChatHistoryAsync()
    }

    private fun onNetworkTypeChanged(it: Int) {
        peekViewModel()?.setValue2("NET_WORK_TYPE", it)
    }

    /**
     * The barrage is shown only when the remind-main flag is false.
     */
    private fun onRemindMainChanged(it: Boolean) {
        barrageController.refreshSwitch()
        mBinding.yellingBarrageContainer.setBarrageVisible(!it)
    }

    private fun onVoteShowWebView(it: ErlangVoteJumpInfo) {
        Logger.log("vote_task", "横屏--收到打开任务H5回调，开始展示")
        showLandVoteFragment(it.url, it.autoOpen)
    }

    private fun onVoteHideWebView(it: Boolean) {
        voteShowing = false
        hideSupportFragment(portVoteFragment)
        hideSupportFragment(landVoteFragment)
    }

    /**
     * In ROOM_ORDER the yelling container is marked as in room order and its barrage is hidden;
     * any other state shows it.
     */
    private fun onRoomStateChanged(it: LiveRoomState) {
        barrageController.refreshSwitch()
        mBinding.yellingBarrageContainer.apply {
            setInRoomOrder(it == LiveRoomState.ROOM_ORDER)
            setBarrageVisible(it != LiveRoomState.ROOM_ORDER)
        }
    }

    /**
     * For network type values 0 or 1, retries the room request only if live info has not arrived
     * yet. Other values change nothing.
     */
    private fun onNetworkRetry(it: Int) {
        if (it == 0 || it == 1) {
            if (peekViewModel()?.getValue2<Any>("ERLANG_LIVE_INFO") as ErlangLiveInfoEntity? == null) {
                peekViewModel()?.retryRequestRoom()
            }
            return
        }
    }

    private fun onPortMissionPush(it: ErlangPushMission) {
        showPortMissionFragment(it)
    }

    private fun onLandMissionPush(it: ErlangPushMission) {
        showLandMissionFragment(it)
    }

    /**
     * The camera id is not used; the clearing is the same for any camera.
     */
    private fun onSpecialCameraChanging(activityId: String) {
        themeBarrageController.release()
        // Existing barrage is cleared while the special camera switch is in progress. The false
        // argument keeps the layer's listeners (reset without a full clear).
        barrageController.reset(false)
    }

    /**
     * The new main camera keeps the current activity alias in room data. Big-gift state is
     * cleaned, and the vote and mission panels are closed, because their content belonged to the
     * previous camera.
     */
    private fun onMainCameraChanged(it: String) {
        val data = peekViewModel()?.getValue2<Any>("ERLANG_ROOM_DATA") as RoomData?
        if (data != null) {
            // Skipped when there is no room data; the camera switch below still runs.
            peekViewModel()?.updateRoomData(data.activityIdAlias, it)
        }
        peekViewModel()?.changeMainCamera(it)
        ErlangLiveBigGiftManager.getInstance().clean()
        closeVote()
        closeMission(ErlangPushMission.FORCE_CLOSE_MISSION)
    }

    /**
     * Closing goes through the view model's mission channel with a close entity, so observers of
     * ERLANG_MISSION_DATA_CHANGE handle it like any other mission update.
     */
    @RunCatching
    private fun closeMission(type: String?) {
        peekViewModel()?.setValue2("ERLANG_MISSION_DATA_CHANGE", ErlangPushMission.createCloseMission(type))
    }

    /**
     * The close entity goes both to the view model and directly to the detail fragment's portrait
     * vote view, with no callback.
     */
    @RunCatching
    private fun closeVote() {
        val entity = LiveVoteEntity.getCloseEntity()
        peekViewModel()?.setValue2("ERLANG_VOTE_DATA_CHANGE", entity)
        sceneDetailFragment?.refreshPortraitView(entity, null)
    }

    // 监听用户登录状态
    private fun onUserInfoChanged(it: UserInfo?) {
        // Posts FLAG_ONE instead of calling doVipProcess directly, so the work runs from
        // onHandleMessage on the activity's handler.
        LogController.logError("170", "LifecycleBoundsSessionChangeListener2", "onUserInfoChanged2")
        sendMessage(
            FLAG_ONE
        )
    }

    /**
     * Only FLAG_ONE is acted on; null messages and other what values are ignored.
     */
    @RunCatching
    override fun onHandleMessage(msg: Message?) {
        super.onHandleMessage(msg)
        if (msg == null) {
            return
        }
        when (msg.what) {
            FLAG_ONE -> {
                doVipProcess()
            }
            else -> {
            }
        }
    }

    /**
     * Example: the user logs in while the activity is stopped. pendingVipProcess is set and
     * nothing is sent. On the next onResume the flag triggers this again, which now broadcasts
     * MSG_USER_INFO_CHANGE_MSG and clears the flag.
     */
    @RunCatching
    private fun doVipProcess() {
        if (inBackground) {
            pendingVipProcess = true
            return
        }
        LogController.logInfo("170", "SceneLiveFragment", "doVipProcess refreshLiveSource")
        pendingVipProcess = false
        messenger?.send(BeaconMessage.builder(SharedMessage::class.java, "MSG_USER_INFO_CHANGE_MSG").build())
    }

    // 监听礼物标签变化
    private fun onLiveSourceChanged(it: ErlangLiveSourceEntity?) {
        // A null entity or null ids become empty strings, so giftInfo is still replaced.
        val activityId = it?.activityId ?: ""
        val cameraId = it?.cameraId ?: ""
        updateGift(activityId, cameraId)
    }

    /**
     * Stores a new id pair each time; equal ids still create a new object.
     */
    @RunCatching
    private fun updateGift(activityId: String, cameraId: String) {
        giftInfo = SimpleLiveSourceEntity(activityId, cameraId)
    }

    /**
     * While shouting is shut, the yelling barrage is hidden, and it shows again when shouting is
     * allowed.
     */
    private fun onShutShoutChanged(it: Boolean) {
        mBinding.yellingBarrageContainer.apply {
            setShutShout(it)
            setBarrageVisible(!it)
        }
    }

    /**
     * Null configs are ignored, so the theme barrage keeps its last config.
     */
    private fun onThemeConfigChanged(it: ErlangCyveRaConfigBean?) {
        if (it != null) {
            themeBarrageController.updateCyveRaConfig(it)
        }
    }

    /**
     * Shows the camera-switch tip at most once per activity id, using the key that
     * CameraSwitchTipListener writes on dismiss. Nothing happens while giftInfo is unset.
     */
    @RunCatching
    private fun showCameraClickGuide() {
        runSafely guide@{
            val activityId = giftInfo?.activityId ?: return@guide
            if (PrefsKeys.getBoolean(ErlangCameraSwitchTipDialog.tag + activityId, false)) {
                return@guide
            }
            // Reuses a tip dialog already in the fragment manager under the tag, so repeated
            // messages do not stack dialogs.
            val dialog = supportFragmentManager.findFragmentByTag(ErlangCameraSwitchTipDialog.tag)
                as? ErlangCameraSwitchTipDialog
                ?: ErlangCameraSwitchTipDialog(CameraSwitchTipListener(activityId))
            // A dialog already added is left as is.
            if (!dialog.isAdded) {
                dialog.show(supportFragmentManager, ErlangCameraSwitchTipDialog.tag)
            }
        }
    }

    /**
     * Regaining focus can drop fullscreen, so it is applied again whenever focus returns in a full
     * screen state.
     */
    @RunCatching
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && this.isFullScreen()) {
            val screenManager: DialogStyler =
                PermissionManagerFactory.create(this, 3) as DialogStyler
            screenManager.setFullscreen(this, true)
        }
    }

    //--------------------------------------------------------------------------------------------

    fun trySendPV() {
        // Reporting runs through runSafely like the other entry points; the view model gets one
        // call per onResume.
        runSafely {
            peekViewModel()?.reportPv()
        }
    }

    private fun sceneDetailFragment() = sceneDetailFragment

    private fun peekFullWebView() = mBinding.fullWebView

    private fun peekDetailWebView() = mBinding.detailWebView

    /**
     * Connects only when chatConnectInfo and both of its chatFlag and chatKey are present, and
     * only if the chat helper exists.
     */
    fun connectChatRoomAsync() {
        runSafely(::connectChatRoomInternal)
    }

    private fun connectChatRoomInternal() {
        chatConnectInfo ?: return

        val activityId = chatConnectInfo?.chatFlag ?: return

        val cameraId = chatConnectInfo?.chatKey ?: return

        mqttChatHelper?.connectChatRoom(activityId, cameraId)
    }

    /**
     * Has the same preconditions as connecting. It runs after each new connection and on
     * MSG_REFRESH_DETAIL.
     */
    fun requestChatHistoryAsync() {
        runSafely(::requestChatHistory)
    }

    private fun requestChatHistory() {
        chatConnectInfo?.apply {
            val activityId = chatFlag ?: return
            val cameraId = chatKey ?: return

            mqttChatHelper?.requestHistoryChat(activityId, cameraId)
        }
    }

    /**
     * Called on pause and before each reconnect; it keeps the helper, so a later connect can reuse
     * it.
     */
    fun disconnectChatRoom() {
        mqttChatHelper?.disConnectChatRoom()
    }

    /**
     * The helper is dropped, so every later connect, disconnect or history call is a no-op.
     */
    fun releaseMqttChatRoom() {
        mqttChatHelper?.releaseMqttChatRoom()
        mqttChatHelper = null
    }

    //--------------------------------------------------------------------------------------------
    @RunCatching
    override fun onChanged(m: SharedMessage?) {
        // Null messages and messages with an empty action are ignored; any other action not listed
        // below is ignored as well.
        m ?: return
        if (TextUtils.isEmpty(m.mAction)) return
        when (m.mAction) {
            "MSG_FINISH_ACTIVITY" -> {
                finish()
            }

            "MSG_DLNA_STOP" -> {
                mBinding.yellingBarrageContainer.setBarrageVisible(true)
            }

            "MSG_DLNA_START" -> {
                mBinding.yellingBarrageContainer.setBarrageVisible(false)
            }

            "hide_halfscreen_device_panel" -> {
                // A RootFragment in the object value is handed to the container to hide; anything
                // else hides with null.
                val container = dlnaContainer()
                if (m.mObjectValue is RootFragment) {
                    container?.hide(m.mObjectValue as RootFragment?)
                } else {
                    container?.hide(null)
                }
            }

            "show_halfscreen_device_panel" -> {
                // Shown only when the object value is a DeviceListVerticalPanel.
                if (m.mObjectValue is DeviceListVerticalPanel) {
                    dlnaContainer()?.show(m.mObjectValue as DeviceListVerticalPanel)
                }
            }

            "MSG_SHOW_GIFT_FRAGMENT" -> {
                giftLauncher?.openGiftPanel()
            }

            "MSG_SHOW_GIFT_PACKAGE" -> {
                // The cast checks only that the value is a List, not its element type. A non-list
                // value becomes an empty list.
                @Suppress("UNCHECKED_CAST")
                val stars = m.mObjectValue as? List<ErlangMgNightLiveGiftEntity.UserListBean> ?: emptyList()
                giftLauncher?.showGiftPackage(stars, giftInfo?.activityId, giftInfo?.cameraId)
            }

            "MSG_SHOW_CAMERA_FLOAT" -> {
                floatHelper()?.showFloatCamera()
            }

            "MSG_BACK" -> {
                onBackPressed()
            }

            "MSG_SHOW_CAMERA_TIP_FLOAT" -> {
                floatHelper?.showTipFragment()
            }

            "MSG_AUTO_PULL_CAMERA_FLOAT" -> {
                autoPullCameraFloat()
            }

            "MSG_SHOW_CLICK_CAMERA_GUIDE" -> {
                showCameraClickGuide()
            }

            "MSG_SEND_SELF_CHAT" -> {
                val data = m.mObjectValue
                if (data is ErlangLiveChatDataEntity) {
                    // Chat entries of type 4 go to onYelling; all other types go to wordNews as
                    // ordinary barrage.
                    if (data.type == 4) {
                        onYelling(data)
                    } else {
                        wordNews(data)
                    }
                }
            }

            "MSG_SHOW_HALF_WEB_VIEW" -> {
                // Needs a known screen state and a non-empty URL in the string value; otherwise
                // nothing opens.
                val viewModel = this.peekViewModel()
                val screenState = viewModel?.getScreenState() ?: return
                val adWidgetInfo = m.mObjectValue
                val isAd = m.mBooleanValue
                if (!TextUtils.isEmpty(m.mStringValue)) {
                    // Full states open the full-area web view with screen type 2; half and other
                    // states open the detail-area web view with type 1. The object value must be
                    // an AdWidgetInfoImp or null, or the cast throws.
                    if (screenState == ScreenState.FULL_STATE || screenState == ScreenState.FULL_STATE_FOLD) {
                        showFullWebView(
                            m.mStringValue!!,
                            2,
                            false,
                            null,
                            isAd,
                            adWidgetInfo as AdWidgetInfoImp?
                        )
                    } else {
                        showDetailAreaWebView(
                            m.mStringValue!!,
                            1,
                            false,
                            null,
                            isAd,
                            adWidgetInfo as AdWidgetInfoImp?
                        )
                    }
                }
            }

            "MSG_REFRESH_DATA" -> {
                // A config already loaded means the room data is present, so the retry is skipped.
                val liveConfigEntity =
                    this.peekViewModel()?.getValue2<Any>(
                        "ERLANG_LIVE_CONFIG"
                    ) as LiveConfigEntity?
                if (liveConfigEntity != null) {
                    return
                }
                this.peekViewModel()?.retryRequestRoom()
            }

            "msg_refresh_camera_view" -> {
                // The camera view is hidden in both fold states, shown in any other known state,
                // and left alone when the state is unknown.
                when (peekViewModel()?.getScreenState()) {
                    ScreenState.HALF_STATE_FOLD -> sceneDetailFragment?.hideCameraView()
                    ScreenState.FULL_STATE_FOLD -> sceneDetailFragment?.hideCameraView()
                    null -> {
                    }
                    else -> {
                        sceneDetailFragment?.showCameraView()
                    }
                }
            }

            "MSG_REFRESH_DETAIL" -> {
                // The live info's servertime is replaced with its begin timestamp and written
                // back, then the config is written back unchanged, and chat history is requested
                // again.
                val liveInfo = viewModel?.getValue2<Any>("ERLANG_LIVE_INFO") as ErlangLiveInfoEntity?
                if (liveInfo != null) {
                    // Example: beginTimeStamp 12345 gives servertime 12345. A null timestamp gives
                    // 0, and an unparsable one gives the 0L passed as default.
                    liveInfo.servertime = (liveInfo.beginTimeStamp?.let { ParseUtils.parseLongOrDefault(it, 0L) }
                        ?: 0L).toString()
                    viewModel?.setValue2("ERLANG_LIVE_INFO", liveInfo)
                }
                val config = viewModel?.getValue2<Any>("ERLANG_LIVE_CONFIG") as LiveConfigEntity?
                if (config != null) {
                    viewModel?.setValue2("ERLANG_LIVE_CONFIG", config)
                }
                requestChatHistoryAsync()
            }
        }
    }

    private fun floatHelper() = floatHelper

    @RunCatching
    override fun addTheme(data: ErlangLiveChatDataEntity?) {
        sceneDetailFragment()?.addTheme(data)
    }

    /**
     * Every chat message is recorded and added to the barrage. It also goes to the hot-chat list
     * only if the detail fragment has one and either the theme barrage is off or the message comes
     * from history.
     */
    @RunCatching
    override fun wordNews(data: ErlangLiveChatDataEntity) {
        peekViewModel()?.getChatRecordHolder()?.add(data)
        barrageController.addBarrage(data)
        // With the theme barrage on, live messages reach the hot-chat list only through the theme
        // draw path.
        if (sceneDetailFragment()?.hasHotChatFragment() == true &&
            (!themeBarrageController.isEnabled() || data.historyMsg)) {
            sceneDetailFragment()?.addNewWord(data)
        }
    }

    @RunCatching
    override fun refreshStatusBar() {
        mStatusBarSupport?.setStatusBarColor2(this, Color.BLACK)

    }

    fun onInitFinished() {
    }

    // The room lays itself out for folded screens through its screen states (deviceStateChange).
    override fun setLayoutEnabled(enabled: Boolean?) {
    }

    /**
     * Fold and unfold changes are stored under ERLANG_DEVICE_STATE_CHANGE for observers in the
     * view model.
     */
    @RunCatching
    override fun deviceStateChange(state: DeviceState?) {
        peekViewModel()?.setValue2("ERLANG_DEVICE_STATE_CHANGE", state)
    }

    //----------------------------------------------------------------------
    // 直播相关
    //----------------------------------------------------------------------
    override fun onLiveStop() {

    }

    override fun onRoomClose() {

    }

    override fun onRoomStart() {

    }

    override fun onRoomOpen() {

    }

    fun onRoomReset() {

    }

    //--------------------------------------------------------------------------------------------
    fun getNetworkHelper(): HttpClient {
        // Lazily built once and reused. Requests run on the shared network executor.
        return networkHelper
            ?: HttpClient(
                this,
                CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false),
                null
            ).also {
                networkHelper = it
            }
    }

    /**
     * Returns null when the view model does not exist yet; the lazy dlnaContainer property then
     * keeps that null.
     */
    private fun createDlnaContainer(): VerticalDlnaContainer? {
        val viewModel = peekViewModel() ?: return null
        return VerticalDlnaContainer(
            { this@ErlangLiveActivity },
            viewModel, mBinding.dlnaContainer.root
        )
    }

    //--------------------------------------------------------------------------------------------
    @RunCatching
    private fun onScreenChange(state: ScreenState) {
        // The state change is logged first, before any branch below.
        LogController.logDebug("170", TAG, "onScreenChange $state")

        // The barrage layer and the fold-dependent background follow the screen state unless the
        // live mode is VERTICAL.
        if (liveMode != LiveMode.VERTICAL) {
            barrageController.onScreenStateChanged(state)
            setBackgroundWithFoldState()
        }

        // FULL_STATE and FULL_STATE_FOLD both count as full for the detail fragment and the
        // yelling barrage margin; every other state counts as not full.
        sceneDetailFragment?.onStateChange(state == ScreenState.FULL_STATE || state == ScreenState.FULL_STATE_FOLD)

        mBinding.yellingBarrageContainer.modifyTopMargin(
            state == ScreenState.FULL_STATE || state == ScreenState.FULL_STATE_FOLD
        )
        handleVoteScreenChange(state)
        handleMissionScreenChange(state)
    }

    /**
     * Moves an open mission panel to the layout of the new orientation. Nothing happens while no
     * mission is showing.
     */
    @RunCatching
    private fun handleMissionScreenChange(state: ScreenState) {
        if (!missionShowing) {
            return
        }

        // Full states drop the portrait panel and, 200 ms later, show the landscape one for the
        // stored current mission. missionShowing stays true across the swap.
        if (state == ScreenState.FULL_STATE || state == ScreenState.FULL_STATE_FOLD) {
            hideSupportFragment(portMissionFragment)

            val mission = ErlangPushStateHolder.getCurrentMission()

            // A mission without a jump URL is not shown again.
            if (mission?.jumpUrl != null) {
                mBinding.flMissionContainer.postDelayed({ showLandMissionDelayed(mission) }, 200)
            }
        } else if (state == ScreenState.HALF_STATE || state == ScreenState.HALF_STATE_FOLD) {
            hideSupportFragment(landMissionFragment)

            val mission = ErlangPushStateHolder.getCurrentMission()

            if (mission?.jumpUrl != null) {
                mBinding.flMissionContainer.postDelayed(
                    { showPortMissionDelayed(mission) },
                    200
                )
            }
        }
    }

    /**
     * Each orientation change removes the panel of the other orientation. The panel is rebuilt
     * only if a vote was showing and the stored vote has a URL, with the remembered autoOpenVote.
     */
    @RunCatching
    private fun handleVoteScreenChange(state: ScreenState) {
        if (state == ScreenState.FULL_STATE || state == ScreenState.FULL_STATE_FOLD) {
            hideSupportFragment(portVoteFragment)

            val vote = ErlangPushStateHolder.getCurrentVote()
            if (voteShowing && vote != null && vote.url != null) {
                mBinding.flVoteContainer.postDelayed({ showLandVoteDelayed(vote) }, 200)
            }
        } else if (state == ScreenState.HALF_STATE || state == ScreenState.HALF_STATE_FOLD) {
            hideSupportFragment(landVoteFragment)

            val vote = ErlangPushStateHolder.getCurrentVote()
            if (voteShowing && vote != null && vote.url != null) {
                mBinding.flVoteContainer.postDelayed({ showPortVoteDelayed(vote) }, 200)
            }
        }
    }

    private fun showLandMissionDelayed(mission: ErlangPushMission) {
        showLandMissionFragment(mission)
    }

    private fun showPortMissionDelayed(mission: ErlangPushMission) {
        showPortMissionFragment(mission)
    }

    private fun showLandVoteDelayed(vote: LiveVoteEntity) {
        showLandVoteFragment(vote.url, autoOpenVote)
    }

    private fun showPortVoteDelayed(vote: LiveVoteEntity) {
        showPortVoteFragment(vote.url, autoOpenVote)
    }

    /**
     * Removes a fragment only if it exists, is not destroyed, is visible, and the activity is not
     * finishing. A fragment that fails any of these checks is left in place.
     */
    @RunCatching
    private fun hideSupportFragment(fragment: RootFragment?) {
        fragment ?: return

        if (fragment.isDestroyed()) {
            return
        }

        if (!fragment.isVisible()) {
            return
        }

        if (isFinishing()) {
            return
        }

        // commitAllowingStateLoss allows removal after state is saved without throwing.
        runSafely { removeFragment(fragment) }
    }

    private fun removeFragment(fragment: RootFragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /**
     * Opens the landscape mission panel, or reloads it if it is already visible. Portrait and
     * landscape panels share flMissionContainer, and replace swaps one for the other.
     */
    @RunCatching
    private fun showLandMissionFragment(mission: ErlangPushMission) {
        val screenState = peekViewModel()?.getScreenState()
        // Works only in FULL_STATE or FULL_STATE_FOLD; an unknown state also returns here.
        if (screenState != ScreenState.FULL_STATE && screenState != ScreenState.FULL_STATE_FOLD) {
            return
        }

        // Stored before any UI work, so handleMissionScreenChange can rebuild the panel after
        // rotation.
        ErlangPushStateHolder.setCurrentMission(mission)

        // A visible panel keeps its instance and only loads the new URL.
        if (landMissionFragment?.isVisible == true) {
            landMissionFragment!!.reLoadUrl(mission.jumpUrl)
            return
        }

        landMissionFragment = ErlangMissionLandH5Fragment().also {
            it.arguments = Bundle().apply {
                putString("open_mission_url", mission.jumpUrl)
            }
        }

        landMissionFragment?.setCloseListener { onLandMissionClosed() }

        landMissionFragment?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fragment_slide_out_up)
                .replace(R.id.flMissionContainer, it)
                .commitAllowingStateLoss()
        }

        // Set even when there was no panel to reuse; the close listener sets it back to false.
        missionShowing = true
    }

    private fun onLandMissionClosed() {
        missionShowing = false
        hideSupportFragment(landMissionFragment)
    }

    /**
     * Opens the portrait mission panel, or reloads it if it is already visible, in the same way as
     * the landscape version.
     */
    @RunCatching
    private fun showPortMissionFragment(mission: ErlangPushMission) {
        val screenState = peekViewModel()?.getScreenState()
        // Unlike the landscape version, an unknown screen state is allowed; only known non-half
        // states return.
        if (screenState != null && screenState != ScreenState.HALF_STATE &&
            screenState != ScreenState.HALF_STATE_FOLD) {
            return
        }

        ErlangPushStateHolder.setCurrentMission(mission)

        if (portMissionFragment?.isVisible == true) {
            portMissionFragment!!.reLoadUrl(mission.jumpUrl)
            return
        }

        portMissionFragment = ErlangMissionPortH5Fragment().also {
            it.arguments = Bundle().apply {
                putString("open_mission_url", mission.jumpUrl)
            }
        }

        portMissionFragment?.setCloseListener { onPortMissionClosed() }

        portMissionFragment?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fragment_slide_out_up)
                .replace(R.id.flMissionContainer, it)
                .commitAllowingStateLoss()
        }

        missionShowing = true
    }

    private fun onPortMissionClosed() {
        missionShowing = false
        hideSupportFragment(portMissionFragment)
    }

    /**
     * Empty URLs are ignored. The panel opens only in full states, reuses a visible instance by
     * reloading it, and otherwise replaces whatever is in flVoteContainer.
     */
    @RunCatching
    private fun showLandVoteFragment(url: String?, autoOpen: Boolean) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        if (peekViewModel()?.getScreenState() != ScreenState.FULL_STATE &&
            peekViewModel()?.getScreenState() != ScreenState.FULL_STATE_FOLD) {
            return
        }

        if (landVoteFragment?.isVisible == true) {
            landVoteFragment!!.reLoadUrl(url)
            return
        }

        landVoteFragment = ErlangLandVoteFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("auto_open_vote", autoOpen)
                putString("open_vote_url", url)
            }
        }

        landVoteFragment?.setVoteListener { onLandVoteClosed(this) }

        landVoteFragment?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fragment_slide_out_up)
                .replace(R.id.flVoteContainer, it)
                .commitAllowingStateLoss()
        }

        // The autoOpen flag is kept, so handleVoteScreenChange can rebuild the panel with the same
        // value after rotation.
        voteShowing = true
        autoOpenVote = autoOpen
    }

    private fun onLandVoteClosed(activity: ErlangLiveActivity) {
        activity.voteShowing = false
        activity.hideSupportFragment(activity.landVoteFragment)
    }

    private fun onPortVoteClosed(activity: ErlangLiveActivity) {
        activity.voteShowing = false
        activity.hideSupportFragment(activity.portVoteFragment)
    }

    /**
     * The portrait version opens in half states or when the screen state is unknown, and otherwise
     * matches showLandVoteFragment.
     */
    @RunCatching
    private fun showPortVoteFragment(url: String?, autoOpen: Boolean) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        val screenState = peekViewModel()?.getScreenState()
        if (screenState != null && screenState != ScreenState.HALF_STATE &&
            screenState != ScreenState.HALF_STATE_FOLD) {
            return
        }

        if (portVoteFragment?.isVisible == true) {
            portVoteFragment!!.reLoadUrl(url)
            return
        }

        portVoteFragment = ErlangPortVoteFragment().also { fragment ->
            fragment.arguments = Bundle().apply {
                putBoolean("auto_open_vote", autoOpen)
                putString("open_vote_url", url)
            }
        }

        portVoteFragment?.setVoteListener { onPortVoteClosed(this) }

        portVoteFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fragment_slide_out_up)
                .replace(R.id.flVoteContainer, fragment)
                .commitAllowingStateLoss()
        }

        voteShowing = true
        autoOpenVote = autoOpen
    }

    /**
     * Each call creates a new XWebViewFragment and replaces whatever is in fullWebView under
     * FULL_WEB_VIEW_TAG. The container is made visible first if it was GONE.
     */
    @RunCatching
    fun showFullWebView(url: String,
                        screenType: Int,
                        transparent: Boolean,
                        componentId: String?,
                        isad: Boolean,
                        adwidgetInfo: AdWidgetInfoImp?) {
        if (peekFullWebView().visibility == View.GONE) {
            peekFullWebView().visibility = View.VISIBLE
        }

        val bundle = Bundle()
        bundle.putBoolean("webview_send_pv", false)
        bundle.putString("url", url)
        bundle.putInt("webview_screen_type", screenType)
        bundle.putBoolean("port_land_auto_resize", true)
        bundle.putBoolean("webview_transparent", transparent)
        bundle.putString("live_component_id", componentId)
        bundle.putBoolean("isad", isad)
        // The arguments are set on the new instance before the transaction, so the fragment reads
        // them when it is created.
        fullWebView = XWebViewFragment()
        fullWebView!!.arguments = bundle
        if (fullWebView != null) {
            this.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fullWebView,
                    fullWebView!!,
                    FULL_WEB_VIEW_TAG
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * Same steps as showFullWebView, but in the detail web view container under
     * DETAIL_WEB_VIEW_TAG.
     */
    @RunCatching
    fun showDetailAreaWebView(url: String, screenType: Int, transparent: Boolean, componentId: String?, isad: Boolean, adwidgetInfo: AdWidgetInfoImp?) {
        if (peekDetailWebView().visibility == View.GONE) {
            peekDetailWebView().visibility = View.VISIBLE
        }

        val bundle = Bundle()
        bundle.putBoolean("webview_send_pv", false)
        bundle.putString("url", url)
        bundle.putInt("webview_screen_type", screenType)
        bundle.putBoolean("port_land_auto_resize", true)
        bundle.putBoolean("webview_transparent", transparent)
        bundle.putString("live_component_id", componentId)
        bundle.putBoolean("isad", isad)
        detailWebView = XWebViewFragment()
        detailWebView!!.arguments = bundle
        if (detailWebView != null) {
            this.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.detailWebView,
                    detailWebView!!,
                    DETAIL_WEB_VIEW_TAG
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * Reloads the background image only when the fold flag or the skin image URL changes. The last
     * combination is stored in the view model.
     */
    @RunCatching
    private fun setBackgroundWithFoldState() {
        val viewModel = peekViewModel() ?: return

        val currentState = viewModel.getScreenState() ?: return

        // Example: not folded with skin URL u gives false#erlangflag#u. Folding gives
        // true#erlangflag#u, which differs, so the image loads again. A missing skin gives
        // false#erlangflag#null.
        val background =
            "${currentState.isFold()}#erlangflag#${(peekViewModel()?.getValue2<Any>("ERLANG_LIVE_CONFIG") as LiveConfigEntity?)?.roomSkin?.tabAllBkg}"
        val holdBackground = peekViewModel()?.getValue2<Any>("ERLANG_SCREEN_BACKGROUND_FLAG") as String?

        if (holdBackground == background) {
            return
        }

        // The key is stored before the load starts, so a repeat call with the same state returns
        // early even while loading.
        peekViewModel()?.setValue2("ERLANG_SCREEN_BACKGROUND_FLAG", background)

        // The erlang_inter_live_bg drawable is passed as the fallback image.
        postImageLoad(
            (peekViewModel()?.getValue2<Any>("ERLANG_LIVE_CONFIG") as LiveConfigEntity?)?.roomSkin?.tabAllBkg,
            R.drawable.erlang_inter_live_bg,
            this@ErlangLiveActivity.peekBinding().ivInfo,
            currentState.isFold()
        )
    }

    /**
     * Runs on every config update; the background is refreshed first, then big-gift animations
     * come from the config's animation field.
     */
    @RunCatching
    private fun setRoomConfig(data: LiveConfigEntity) {
        setBackgroundWithFoldState()
        val bigGiftConfig = data.animation
        ErlangLiveBigGiftManager.getInstance().setAnimations(bigGiftConfig)
    }

    fun onSystemNotification(systemNotifyMsg: ErlangLiveChatDataEntity) {

    }

    fun onGift(gift: ErlangLiveChatDataEntity) {

    }

    @RunCatching
    override fun addGift(entity: ErlangLiveChatDataEntity?) {

    }

    fun onRoomMessage(entity: ErlangLiveChatDataEntity?) {

    }

    /**
     * Only the online count is stored; observers of ERLANG_ONLINE_NUM update the UI.
     */
    fun onOnlineUser(onlineUserMsg: ErlangLiveChatDataEntity) {
        peekViewModel()?.setValue2("ERLANG_ONLINE_NUM", onlineUserMsg.onLine)
    }

    fun onYellingPermission(yellingPermission: Boolean?) {

    }

    fun onAnchorExit(anchorExitMsg: ErlangLiveChatDataEntity) {

    }

    fun onCustomMessage(entity: ErlangLiveChatDataEntity?) {

    }

    fun onSystemBroadcast(systemNotifyMsg: ErlangLiveChatDataEntity) {

    }

    fun onSystemTip(systemNotifyMsg: ErlangLiveChatDataEntity) {

    }

    fun onExtraMessage(entity: ErlangLiveChatDataEntity?) {

    }

    fun onGiftEffect(gift: ErlangLiveChatDataEntity) {

    }

    fun onFocusMessage(focusMsg: ErlangLiveChatDataEntity) {

    }

    fun onSystemMessage(systemNotifyMsg: ErlangLiveChatDataEntity) {

    }

    fun onSystemAlert(systemNotifyMsg: ErlangLiveChatDataEntity) {

    }

    fun onProductMessage(message: String?) {

    }

    fun onWelcomeMessage(message: String?) {

    }

    fun onNoticeMessage(entity: ErlangLiveChatDataEntity?) {

    }

    /**
     * Builds a vote entity from the chat message through createBy10011 and goes through the same
     * checks in showVote.
     */
    @RunCatching
    override fun handleVote(entity: ErlangLiveChatDataEntity?) {
        showVote(LiveVoteEntity.createBy10011(entity))
    }

    fun onLiveMessage(entity: ErlangLiveChatDataEntity?) {

    }

    fun onSendResult(success: Boolean, type: Int, url: String?) {

    }

    fun onEventMessage(entity: ErlangLiveChatDataEntity?) {

    }

    fun onPopularity(popularityMsg: ErlangLiveChatDataEntity) {

    }

    override fun onSystemNotice(systemNotifyMsg: ErlangLiveChatDataEntity) {

    }

    fun onEnterLiveRoom(enterLiveRoom: ErlangLiveChatDataEntity) {

    }

    fun onYelling(yellingMsg: ErlangLiveChatDataEntity) {

    }

    // The protocol controller's other messages: this page shows none of them.
    override fun onNewGift(entity: ErlangLiveChatDataEntity?) {}
    override fun onSeatUpdate(entity: ErlangLiveChatDataEntity) {}
    override fun onRedPacket(entity: ErlangLiveChatDataEntity) {}
    override fun onAward(entity: ErlangLiveChatDataEntity?) {}
    override fun onEnterRoom(entity: ErlangLiveChatDataEntity) {}
    override fun onNotice(entity: ErlangLiveChatDataEntity) {}
    override fun onGuide(entity: ErlangLiveChatDataEntity) {}
    override fun onLotteryResult(entity: ErlangLiveChatDataEntity) {}
    override fun onNoticeBoard(entity: ErlangLiveChatDataEntity) {}
    override fun onPraise(entity: ErlangLiveChatDataEntity) {}
    override fun onDanmu(entity: ErlangLiveChatDataEntity) {}
    override fun onSubscribe(entity: ErlangLiveChatDataEntity) {}
    override fun onScrollBarrage(entity: ErlangLiveChatDataEntity) {}
    override fun onFollow(entity: ErlangLiveChatDataEntity) {}
    override fun onLikeStatus(open: Boolean, direction: Int, askId: String?) {}
    override fun onProduct(entity: ErlangLiveChatDataEntity) {}
    override fun onCloseQuestion(entity: ErlangLiveChatDataEntity?) {}
    override fun onCountdown(entity: ErlangLiveChatDataEntity?) {}
    override fun onBanner(entity: ErlangLiveChatDataEntity?) {}
    override fun onReload() {}
    override fun onRankChange(entity: ErlangLiveChatDataEntity?) {}

    /**
     * Builds a vote entity from the message through createBy10001. When one is built, its id
     * becomes the key suffix of the auto-open preference before the vote is shown.
     */
    @RunCatching
    override fun jumpH5(systemNotifyMsg: ErlangLiveChatDataEntity?) {
        Logger.log("vote_task", "mqtt - 收到常驻消息")

        val entity = LiveVoteEntity.createBy10001(systemNotifyMsg).also {
            if (it != null) {
                AutoOpenH5Prefs.keySuffix = it.id
            }
        }
        showVote(entity)
    }

    /**
     * Stops when the room config hides the zujian icon; otherwise publishes the entity, null
     * included, to ERLANG_VOTE_DATA_CHANGE.
     */
    @RunCatching
    private fun showVote(entity: LiveVoteEntity?) {

        val config = viewModel?.getValue2<Any>("ERLANG_LIVE_CONFIG") as LiveConfigEntity?

        if (config?.hiddenIcons?.contains("zujian") == true) {
            return
        }

        viewModel?.setValue2("ERLANG_VOTE_DATA_CHANGE", entity)

        // The portrait vote view is refreshed only when allowShowVer is true. Its callback opens
        // links, opens or closes the portrait half web view, and clears both vote panels on hide.
        if (entity?.allowShowVer == true) {
            sceneDetailFragment?.refreshPortraitView(entity, object : ErlangLiveVoteView.PortComponentCallback {
                override fun openUrl(jumpUrl: String?) {
                    // Links open only in half states or when the state is unknown, and only for a
                    // non-null URL.
                    val screenState = peekViewModel()?.getScreenState()
                    if (screenState != null && screenState != ScreenState.HALF_STATE &&
                        screenState != ScreenState.HALF_STATE_FOLD) {
                        return
                    }
                    if (jumpUrl != null) {
                        SchemeOpener.openUrl(this@ErlangLiveActivity, jumpUrl)
                    }
                }

                override fun showPortHalfWebView(url: String, componentType: String?, autoOpen: Boolean) {
                    Logger.log("vote_task", "竖屏--收到打开任务H5回调")
                    showPortVoteFragment(url, autoOpen)
                }

                override fun hidePortHalfWebView(componentType: String?) {
                    voteShowing = false
                    hideSupportFragment(portVoteFragment)
                    hideSupportFragment(landVoteFragment)
                }
            })
        }


    }

}
