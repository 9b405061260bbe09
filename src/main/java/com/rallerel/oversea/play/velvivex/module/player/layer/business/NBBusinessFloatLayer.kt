/*
 * Runs the business float layer of the video player. It watches keys on the shared view models and
 * page messages, and turns them into floating panels, notify banners, pay dialogs and the preview
 * "just look" purchase bar. Panels open and close through NBFloatWidgetManager, which has this
 * layer set as its callback; the overridden host methods (clicks, closes, cover changes,
 * load-more) answer by sending BeaconMessages on pageMessenger, often aimed at the player or
 * control layer. State such as the render-started flag, the current notify view, the tap count and
 * the drop toast is cleared or reset by MSG_RESET_DATA. Timed hides go through a main-looper
 * handler that holds the layer only weakly.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.AppContext
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.global.GlobalConfig
import com.rallerel.imgo.widget.CustomSlideSwitch
import com.rallerel.oversea.offline.downloader.DownloaderManager
import com.rallerel.oversea.play.R
import com.rallerel.oversea.play.databinding.LayerBussinessFloatBinding
import com.rallerel.oversea.play.velvivex.module.danmu.DanmuConfig
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.NBBaseBindingLayer
import ad3.AdPlaybackState.AdKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.HDRIntroduceInfo
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDRIntroduceViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBAccelerateSpeedViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBCastNoWifiTipImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBCastNoWifiTipPortImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBCubeListViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDoubleTapSeekViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDownloadFragmentImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NbRecommendWidget
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBSettingsPanelViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBWebViewFragmentImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBDefinitionViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPortraitSelectionPanel
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBSelectionViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBSpeedItemViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.SelectionHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.control.autoclose.NBAutoCloseManager
import com.rallerel.oversea.play.velvivex.module.player.layer.control.cube.postCubeMessages
import com.rallerel.oversea.play.velvivex.module.player.layer.control.listener.ControlStateChecker
import com.rallerel.oversea.play.velvivex.module.player.layer.control.view.AutoStopTipsView
import app.nbplayer.DoubleTapSeekData
import com.rallerel.oversea.play.velvivex.module.player.layer.entity.NBFloatAction
import app.nbplayer.PlayerViewState
import app.nbplayer.CastPanelHolder
import app.nbplayer.PlayerTick
import app.nbplayer.PlayerScaleStatus
import app.nbplayer.AccelerateSpeedData
import app.tornedex.PlayInfo
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBDropToast
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBExecuteNotifyView
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBSkipAdNotifyView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.subtitle.NBSubtitlePlugin
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.play.vod.entity.HdrEntity
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel
import video.model.VideoPlayFinalData
import app.model2.CommonResource
import app.model2.CubeResource
import app.model2.FloatResource
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem
import app.model2.VideoAuthRespData
import app.model2.VideoFloatDeliveryResp
import app.model2.VideoSourcesItem
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import app.download2.DownloadInfo2
import app.ads.PlayInfoCallbacks
import app.ads.PlayerControlHost
import app.player.control.ReadyCheck
import barrage.NBDefinitionPlayData
import barrage.NBRecommendViewData
import barrage.NBSelectionPlayData
import barrage.NBSettingPanelData
import barrage.SpeedPlayData
import com.rallerel.oversea.play.report.umengToBigData.UmengToBigDataDispatcher
import route.Router
import app.kv.KeyValueEntry
import app.thread.MainThreadRunner
import com.rallerel.imgo.util.AnimationUtils2
import app.util7.CollectionUtils
import app.device.DeviceInfo
import app.device.NetworkUtil
import app.device.ScreenUtils
import app.device.ToastUtil
import java.lang.ref.WeakReference

/**
 * Acts as PlayerControlHost, ReadyCheck and ControlStateChecker for the float widgets and the
 * business release manager. initData must run before any observer or message reaches the lateinit
 * fields, or Kotlin throws on first access.
 */
@Suppress("TooManyFunctions")
open class NBBusinessFloatLayer :
    NBBaseBindingLayer<LayerBussinessFloatBinding>(),
    PlayerControlHost,
    ReadyCheck,
    ControlStateChecker {

    /**
     * The MSG_* values are the `what` codes InnerHandler dispatches on. The *_TIME values are
     * delays in milliseconds passed to sendEmptyMessageDelayed.
     */
    companion object {
        const val MSG_HIDE_NOTIFY_VIEW = 100
        const val MSG_HIDE_SKIP_AD_VIEW = 101
        const val MSG_REFRESH_JUST_LOOK = 8
        const val MSG_RESERVED_FIRST = 102
        const val MSG_RESERVED_SECOND = 103
        /**
         * NOTIFY_AUTO_HIDE_TIME is showNotifyView's default hide delay. LONG_AUTO_HIDE_TIME is
         * used for lag and frame-rate tips, the skip-ad tip and the delayed just-look text
         * refresh.
         */
        const val NOTIFY_AUTO_HIDE_TIME = 3000L
        const val LONG_AUTO_HIDE_TIME = 5000L
        const val SHORT_AUTO_HIDE_TIME = 2000L
    }

    /**
     * Owns every floating panel of this layer. open, close and reset all go through it, and
     * currentView is read to route page results and HDR updates to the panel that is showing.
     */
    private lateinit var mFloatWidgetManager: NBFloatWidgetManager

    /**
     * Receives playback position ticks and the current video id, and fires the report and click
     * URLs of the just-look bar.
     */
    private lateinit var mFloatResourceViewModel: NBFloatResourceViewModel

    /**
     * Keeps the Lazy object itself so isFloatAdShowing can test isInitialized() without creating
     * the helper just to answer the question.
     */
    private val mNbPlayerFloatAdapterLazy = lazy { NbPlayerFloatAdHelper() }
    private val mNbPlayerFloatAdapter: NbPlayerFloatAdHelper by mNbPlayerFloatAdapterLazy

    /**
     * Base address of the in-app feedback page; settingPanelJump2WebFeedback appends the src and
     * abroad query parameters to it.
     */
    private val feedbackUrl = "https://feedback.example/apph5/feedback"
    /**
     * Set to true once the first frame has rendered and reset by MSG_RESET_DATA. Until it is set,
     * refreshJustLookVisibility does nothing, so the preview bar never appears before video is on
     * screen.
     */
    private var videoRenderStarted: Boolean = false
    /**
     * Last banner added by showNotifyView. hideNotifyView detaches it but keeps the reference, so
     * showLagNotify also checks containsView before treating a banner as visible.
     */
    private var notifyView: NBExecuteNotifyView? = null
    private var autoStopTipsView: AutoStopTipsView? = null
    private var skipAdNotifyView: NBSkipAdNotifyView? = null
    private var dropToast: NBDropToast? = null
    /**
     * Created on first use. Its timed messages (notify hide, skip-ad hide, just-look refresh) are
     * cancelled with removeMessages before being posted again, so only the latest timer is
     * pending.
     */
    private val mInnerHandlerLazy = lazy { InnerHandler(WeakReference(this)) }
    private val mInnerHandler: InnerHandler by mInnerHandlerLazy

    // 设置面板中展示的投放资源
    private var dataList: List<CommonResource>? = null

    //连续双击快进的点击计数
    private var tapCount: Int = 0

    /**
     * Set by showPaySpeedDialog. onStateChange dismisses it whenever the screen leaves full state.
     */
    var payAlertDialog: NBCommonAlertDialog? = null

    //维护一个卡顿文案逻辑类
    private var blockTipsHelper: NBBlockTipsHelper? = null

    /**
     * Kept so the VIP_HDR_SOURCE observer can push new entity data into the order dialog while it
     * is showing.
     */
    private var hdrOrderDialog: NBHDROrderDialog? = null

    /**
     * Selection module built from downloaded entries by handleOfflineSelectionData.
     * showSelectionView uses it as the only module during offline playback, and it stays null
     * until offline data has been built.
     */
    private var offlineModule: PlayInfoData.Template.Module? = null

    override fun observerType(): String = "type_layer_float_business"

    /**
     * Sends CHANGE_PAUSE_PLAY with value 1 (the same value notifyVideo uses for pause) and drops
     * the keep-screen-on flag, so the device may sleep once the auto-close timer has paused
     * playback.
     */
    fun autoClosePausePlay() {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "CHANGE_PAUSE_PLAY").intValue(1).build()
        )
        ScreenUtils.clearKeepScreenOn(activity)
    }

    /**
     * The widget manager is created first because the view model and the tips helper may lead to
     * panel operations. The tips helper is bound to the root view, the messenger and the player
     * view model so it can build lag and speed banners.
     */
    override fun initData() {
        mFloatWidgetManager = NBFloatWidgetManager(activity, binding2.container).apply {
            callback = this@NBBusinessFloatLayer
        }
        mFloatResourceViewModel = NBFloatResourceViewModel(this)

        val tipsHelper = NBBlockTipsHelper()
        tipsHelper.bind(binding2.root, pageMessenger, playerFragmentVM)
        blockTipsHelper = tipsHelper

        // Computes panelHeight, which updateJustLookLocation uses as the vertical margin in
        // landscape full screen.
        initPanelHeight()
    }

    /**
     * Registers every view-model observer and the just-look click handler. Most branches end in a
     * release-manager refresh or a just-look visibility recompute, because both depend on ad,
     * lock, control and VIP state.
     */
    override fun initObservers() {
        // Under both ad-off keys the cube list float is closed when ads are turned off. Only the
        // AdKeys variant also disables the release manager and recomputes just-look.
        activityVM.observeData(lifecycleOwner, "AD_OFF_PRE") { isOff: Boolean ->
            if (isOff) {
                closeByName(NBCubeListViewImpl.name())
            }
        }
        activityVM.observeData(lifecycleOwner, AdKeys.adOffPreKey) { isOff: Boolean ->
            playerFragmentVM.getBusinessReleaseManager()?.setEnable(!isOff)
            refreshJustLookVisibility()
            if (isOff) {
                closeByName(NBCubeListViewImpl.name())
            }
        }
        // Any change to ad running recomputes just-look, since the bar is hidden while an ad
        // plays. The cube list is closed only when an ad starts.
        activityVM.observeData(lifecycleOwner, AdKeys.adRunningKey) { isRunning: Boolean ->
            refreshJustLookVisibility()
            if (isRunning) {
                closeByName(NBCubeListViewImpl.name())
            }
        }

        // Reacts only to true. The false transition is picked up elsewhere, for example by the
        // ad_resume_video message.
        activityVM.observeData(lifecycleOwner, "IS_PRE_AD_RUNNING") { isRunning: Boolean ->
            if (isRunning) {
                refreshJustLookVisibility()
                closeByName(NBCubeListViewImpl.name())
            }
        }

        playerFragmentVM.observeData(lifecycleOwner, "AUTH_RESP_DATA") { data: VideoAuthRespData ->
            onVideoResourceChange(data)
        }

        // Ticks are ignored in portrait or while the screen is locked, so release scheduling and
        // float resources only advance in unlocked landscape.
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_TICK") { tick: PlayerTick ->
            if (isPortraitOrLocked()) {
                return@observeData
            }
            // The same tick value goes to the manager twice, once as a Long for timing and once as
            // a Float for progress. For example, tick 42 becomes 42L and 42.0f.
            playerFragmentVM.getBusinessReleaseManager()?.onTick(tick.tick.toLong())
            playerFragmentVM.getBusinessReleaseManager()?.onProgress(tick.tick.toFloat())
            mFloatResourceViewModel.onPositionChanged(tick.tick)
        }

        // When controls appear, the release manager is told its content is not visible, but only
        // if the screen is unlocked, and the just-look bar is hidden at once. When controls hide,
        // just-look is recomputed.
        playerFragmentVM.observeData(lifecycleOwner, "CONTROL_SHOW") { isShow: Boolean ->
            if (isShow) {
                if (playerFragmentVM.getValueOrDefault("SCREEN_LOCK", false) == false) {
                    playerFragmentVM.getBusinessReleaseManager()?.onVisibilityChanged(false)
                }
                binding2.justLookView.visibility = View.GONE
            } else {
                refreshJustLookVisibility()
            }
            // Refreshes in both branches so the manager re-evaluates after the visibility change.
            playerFragmentVM.getBusinessReleaseManager()?.refresh()
        }
        // Lock changes, player scaling, audio mode, VIP view and ad state carry no payload used
        // here; each one only asks the release manager to re-evaluate.
        playerFragmentVM.observeData(lifecycleOwner, "SCREEN_LOCK") { _: Boolean ->
            playerFragmentVM.getBusinessReleaseManager()?.refresh()
        }
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_VIEW_IS_SCALING") { _: PlayerScaleStatus ->
            playerFragmentVM.getBusinessReleaseManager()?.refresh()
        }
        // The delivery response feeds three consumers: the reporter module name, the release
        // manager (pure-play and expanded releases), and dataList for the settings panel.
        playerFragmentVM.observeData(lifecycleOwner, "FLOAT_DELIVERY_DATA") { data: VideoFloatDeliveryResp ->
            NBCommonReporter.module = data.mod
            bindReleaseData(data.purePlayReleases, data.moreReleases)
            dataList = data.pageReleases
            // Takes the video id from the auth data present when delivery arrives; it stays null
            // if no auth response has been received.
            mFloatResourceViewModel.videoId = playerFragmentVM.getAuthRespData()?.vid
        }
        activityVM.observeData(lifecycleOwner, "AUDIO_MODE") { _: Boolean ->
            playerFragmentVM.getBusinessReleaseManager()?.refresh()
        }
        playerFragmentVM.observeData(lifecycleOwner, "VIP_VIEW_SHOW") { _: Boolean ->
            playerFragmentVM.getBusinessReleaseManager()?.refresh()
        }
        activityVM.observeData(lifecycleOwner, "IS_AD_RUNNING") { _: Boolean ->
            playerFragmentVM.getBusinessReleaseManager()?.refresh()
        }
        // New HDR source data goes to the HDR introduce panel if it is the current float.
        // Otherwise it goes to the order dialog, but only while that dialog is showing; if neither
        // is visible the update is dropped.
        playerFragmentVM.observeData(lifecycleOwner, "VIP_HDR_SOURCE") { entity: HdrEntity ->
            if (mFloatWidgetManager.currentView is NBHDRIntroduceViewImpl) {
                val introduceView = (mFloatWidgetManager.currentView as NBHDRIntroduceViewImpl).introduceView
                introduceView?.updateSource(entity.data)
            } else {
                val dialog = hdrOrderDialog
                if (dialog != null && dialog.isShowing) {
                    hdrOrderDialog?.setEntity(entity.data, entity.source)
                }
            }
        }

        // Only a true value acts, closing all floats so they do not overlap the in-page reminder.
        playerFragmentVM.observeData(lifecycleOwner, "REMIND_VIEW_SHOW") { isShow: Boolean ->
            if (isShow) {
                mFloatWidgetManager.reset() // 页内的提示消息显示了，关闭所有的弹出层
            }
        }
        // A fullscreen recommendation page result is passed on to updateRecommendView, which
        // decides whether the open recommend widget takes it.
        infoShareVM.observeData(
            lifecycleOwner,
            "MSG_RECOMMEND_FULLSCREEN_PAGE_RESULT", false
        ) { pageData: NBPageDataResult? ->
            updateRecommendView(pageData)
        }

        // Clicking the just-look bar asks for the VIP pay flow with the current vid and clip id,
        // labelled with the clicked item's code. The vid and clip id stay unset when there is no
        // auth response.
        binding2.justLookView.setClick { _, item ->
            val entity = PlayInfo()
            playerFragmentVM.getAuthRespData()?.let {
                entity.vid = it.vid
                entity.cid = it.info?.clipInfo?.clipIdValue
            }
            entity.label = item.codeValue
            pageMessenger.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "msg_go_vip_pay").objectValue(entity).build()
            )
            // Each non-empty click URL of the item is requested separately through the resource
            // view model.
            item.clickValue?.forEach {
                if (!it.isNullOrEmpty()) {
                    mFloatResourceViewModel.requestUrl(it)
                }
            }
        }
    }

    /**
     * Builds the selection list for offline playback from the downloader's records, so the
     * selection panel works without the online play-info data. It runs after the first frame is
     * rendered.
     */
    @RunCatching
    private fun handleOfflineSelectionData() {
        val vfp = playerFragmentVM.getVideoPlayData()
        val userVideoSource = vfp?.downloadInfo
        //先判断当前视频是本地下载的
        if (userVideoSource?.videoId == null || userVideoSource.videoId == 0 || userVideoSource.localPath == null) return
        if (vfp == null || !vfp.playOffline) return
        // 离线的选集数据
        // 判断有无视频
        val userPlayIdResult = if (!TextUtils.isEmpty(userVideoSource.plId) && userVideoSource.plId != "0") {
            DownloaderManager.getInstance().getListByPlId(userVideoSource.plId)
        } else if (!TextUtils.isEmpty(userVideoSource.clipId) && userVideoSource.clipId != "0") {
            DownloaderManager.getInstance().getListByClipId(userVideoSource.clipId)
        } else {
            null
        }
        // With no matching downloads it returns before offlineModule is assigned, so a module from
        // an earlier video is left as it was.
        if (CollectionUtils.isEmpty(userPlayIdResult)) return
        //赋值 offlineModule
        val module = PlayInfoData.Template.Module()
        offlineModule = module
        // A missing dataType on the downloaded source becomes 0.
        module.dataType = userVideoSource.dataType ?: 0
        offlineModule?.media = PlayInfoData.Template.Module.Medias()
        offlineModule?.media?.list = java.util.ArrayList()
        // Each download record becomes one media item. The record whose numeric videoId equals the
        // playing one is marked selected, so the panel can highlight it.
        userPlayIdResult?.forEach {
            val recommendItem: PlayInfoData.Template.Module.Medias.MediaItem =
                PlayInfoData.Template.Module.Medias.MediaItem()
            // 通过当前离线状态下视频返回的数据匹配选集数据
            recommendItem.videoId = if (it.videoId != null) it.videoId.toString() else null
            recommendItem.clipId = if (it.clipId != null) it.clipId else null
            recommendItem.plId = if (it.plId != null) it.plId else null
            recommendItem.title = if (it.name != null) it.name else null
            if (it.videoId == userVideoSource.videoId) {
                recommendItem.selected = true
            }
            offlineModule?.media?.list?.add(recommendItem)
        }
        // Publishes the built module under OFFLINE_VIDEO_LIST for other consumers.
        playerFragmentVM.sendIntent(KeyValueEntry("OFFLINE_VIDEO_LIST", offlineModule))
    }

    /**
     * Hides the current drop toast immediately and forgets it; with no toast it does nothing.
     */
    @RunCatching
    private fun hideDropToast() {
        dropToast?.let {
            it.postHideNow()
            dropToast = null
        }
    }

    /**
     * Rebinds the just-look remind and buy texts whenever new auth data carries authInfo; without
     * authInfo the bar keeps its old text.
     */
    @RunCatching
    private fun onVideoResourceChange(data: VideoAuthRespData) {
        data.authInfo?.run {
            binding2.justLookView.bindRemindAndBuyText(this)
        }
    }

    /**
     * Only buffer types 1 and 3 trigger the lag banner; every other type is ignored.
     */
    @RunCatching
    private fun onVideoStartBuffer(type: Int) {
        if (type != 1 && type != 3) {
            return
        }
        showLagNotify()
    }

    /**
     * Runs on each first-frame render, but the just-look intro plays only on the first render of a
     * preview video after a reset.
     */
    @RunCatching
    private fun onVideoRenderStart() {
        if (isPreview() && !videoRenderStarted) {
            // INVISIBLE keeps the bar laid out but unseen until the posted block runs, which then
            // applies the real visibility rules and slides it in.
            setJustLookVisibility(View.INVISIBLE)
            binding2.justLookView.post {
                refreshJustLookVisibility()
                binding2.justLookView.slideIn()
                binding2.justLookView.resetButtonStyle()
                // After LONG_AUTO_HIDE_TIME (5000 ms) InnerHandler rebinds the bar's buy text from
                // the latest authInfo. MSG_RESET_DATA cancels this message.
                mInnerHandler.sendEmptyMessageDelayed(MSG_REFRESH_JUST_LOOK, LONG_AUTO_HIDE_TIME)
                reportJustLookPv()
            }
        }
        // Set after the check above so that later renders of the same video (for example after a
        // definition switch) skip the intro.
        videoRenderStarted = true
    }

    /**
     * Requests every non-empty show URL of the just-look bar once the bar has been slid in.
     */
    @RunCatching
    private fun reportJustLookPv() {
        binding2.justLookView.getReportShowUrls()?.forEach { url ->
            if (!TextUtils.isEmpty(url)) {
                mFloatResourceViewModel.requestUrl(url)
            }
        }
    }

    /**
     * Opens the settings panel with audio, cast and picture switches, an optional speed section
     * and the delivery resources. Controls are hidden afterwards so the panel is not covered.
     */
    @RunCatching
    private fun showSettingView() {
        val isPortrait = VideoOrientationContainer.isPortrait()
        // The second argument and the no-scale cover are both tied to landscape, so in portrait
        // both are false.
        val action = NBFloatAction<Any>(NBSettingsPanelViewImpl.widgetName(), !isPortrait)
        action.isShowCoverWithNoScale = !isPortrait
        val moduleList = infoShareVM.operationData
        var toolInfo: PlayInfoData.Template.Module.ToolInfo.Tab? = null
        val toolInfoList = moduleList?.toolInfo?.tabs
        // forEach keeps overwriting, so the last tab of type "3" wins, and toolInfo stays null
        // when there is none.
        toolInfoList?.forEach {
            if (it.type == "3") {
                toolInfo = it
            }
        }

        val vfp = playerFragmentVM.getAuthRespData()
        var speedData: SpeedPlayData? = null
        // Speed data is built only in portrait; in landscape the panel gets null here.
        if (isPortrait) {
            // CURRENT_MAX_SPEED defaults to 2.0 and is read as any Number, then converted to
            // Float.
            val maxSpeed: Float = (playerFragmentVM.getValueOrDefault("CURRENT_MAX_SPEED", 2.0f) as Number).toFloat()
            val speedCur: Float = playerFragmentVM.getPlayerSpeed()
            speedData = SpeedPlayData(getSpeedItems(), maxSpeed, speedCur, vfp?.vid)
        }
        // Audio mode is offered for a video with audio sources, outside audio mode and preview;
        // the cast and picture items are always offered.
        val definitionPlayData = NBSettingPanelData(
            vfp?.hasAudioSources() == true && !activityVM.isAudioMode() && !isPreview(),
            activityVM.isAudioMode(),
            true,
            true,
            vfp?.vid, toolInfo, speedData, null, dataList
        )
        action.data = definitionPlayData
        mFloatWidgetManager.open(action)
        hideControl()
    }

    /**
     * Adds more recommendation items to the recommend widget, but only when that widget is the
     * current float and the page result carries media.
     */
    @RunCatching
    private fun updateRecommendView(pageData: NBPageDataResult?) {
        // 更新推荐界面
        if (pageData != null && pageData.module.media != null) {
            val view = mFloatWidgetManager.currentView
            if (view is NbRecommendWidget) {
                val curr = view.getModuleId()
                val moduleId = pageData.module.moduleId ?: ""
                // A result with no module id is accepted by any open recommend widget; otherwise
                // the ids must match. For example, id "" or an equal id is applied, and a
                // different id is ignored.
                if (TextUtils.isEmpty(moduleId) || TextUtils.equals(moduleId, curr)) {
                    view.updateMoreItems(pageData.isNext, pageData.module.media!!.list)
                }
            }
        }
    }

    /**
     * Opens the recommendation float. It returns silently when there is no module, no media, an
     * empty list, or a dataType other than 801.
     */
    @RunCatching
    private fun showRecommendView(isAutoShow: Boolean) {
        val playInfoData = infoShareVM.getPlayInfoData()
        val clipId = playInfoData?.info?.video?.videoIdText
        val module = infoShareVM.getRecommendFullscreenModule() ?: return
        val mediaInfo = module.media ?: return
        val recommendItems: List<PlayInfoData.Template.Module.Medias.MediaItem>? = mediaInfo.list

        if (recommendItems == null || CollectionUtils.isEmpty(recommendItems) || module.dataType != 801) {
            return
        }

        val currClipId = playerFragmentVM.getAuthRespData()?.info?.clipInfo?.clipIdValue
        val currPlId = playerFragmentVM.getAuthRespData()?.info?.playlistValue?.playlistIdAlias
        // clipId comes from the play-info video, while currClipId and currPlId come from the auth
        // response, so the widget gets both sources of identity.
        val recommendViewData = NBRecommendViewData(clipId, currClipId, currPlId, isAutoShow, module)
        val action = NBFloatAction<Any>(NbRecommendWidget.getKey(), true)
        action.data = recommendViewData
        mFloatWidgetManager.open(action)
        hideControl()
    }

    // 显示或隐藏加速效果的view
    @RunCatching
    private fun showOrHideAccelerateSpeedView(isShow: Boolean, maxSpeed: Float) {
        // Showing hides controls and opens the accelerate view with the full-screen flag and the
        // maximum speed; hiding just closes the view by name.
        if (isShow) {
            hideControl()
            val action = NBFloatAction<Any>(NBAccelerateSpeedViewImpl.NAME, false)
            action.data = AccelerateSpeedData(isFullScreen(), maxSpeed)
            mFloatWidgetManager.open(action)
        } else {
            closeByName(NBAccelerateSpeedViewImpl.NAME)
        }
    }

    /**
     * 双击 ==> 快进逻辑
     */
    @RunCatching
    private fun showDoubleTapSeekView(x: Float, y: Float) {
        // Each double tap hides the controls and reopens the seek view with the tap point and the
        // running tap count. The count is reset only by the tapCount callback.
        hideControl()
        // Three quick taps give the view counts 1, 2 and 3, until tapCount(count) sends the seek
        // and sets the field back to 0.
        tapCount += 1
        var needHundredDanmu = false
        // The flag is set only in landscape full state.
        if (!VideoOrientationContainer.isPortrait() && screenState == ScreenState.FULL_STATE) {
            needHundredDanmu = true
        }
        val doubleTapSeekData = DoubleTapSeekData(x, y, needHundredDanmu, tapCount)
        val action = NBFloatAction<Any>(NBDoubleTapSeekViewImpl.name(), false)
        action.data = doubleTapSeekData
        mFloatWidgetManager.open(action)
    }

    @RunCatching
    private fun getCurrentSourceItem(): VideoSourcesItem? {
        return playerFragmentVM.getCurrentSourceData()
    }

    /**
     * An unknown speed list becomes an empty list, so panel data never holds null items.
     */
    private fun getSpeedItems(): List<SpeedItem> {
        return playerFragmentVM.getSpeedItems() ?: emptyList()
    }

    fun getSelectionModules(): List<ModuleItem> {
        return infoShareVM.getTemplateInfo() ?: emptyList()
    }

    /**
     * True only when the auth response exists and its preview flag is true.
     */
    private fun isPreview(): Boolean = playerFragmentVM.getAuthRespData()?.isPreviewEnabled == true

    /**
     * Shared gate for ticks, lag tips, the frame-rate warning and isBlockBusinessView: portrait or
     * screen lock.
     */
    private fun isPortraitOrLocked(): Boolean = VideoOrientationContainer.isPortrait() || isLocked()

    override fun isLocked(): Boolean = playerFragmentVM.isScreenLock()

    /**
     * Reads the raw AUTH_RESP_DATA value and casts it; null when no auth response has been stored.
     */
    fun getAuthSources(): List<VideoSourcesItem>? {
        val authData = playerFragmentVM.getValue2<Any?>("AUTH_RESP_DATA") as VideoAuthRespData?
        return authData?.videoSources
    }

    /**
     * Landscape cast tip with a no-scale cover, opened when cast is tapped off Wi-Fi.
     * onStateChange closes both cast tips on any screen state change.
     */
    @RunCatching
    private fun showCastNoWifiTipsView() {
        val action = NBFloatAction<Any>(NBCastNoWifiTipImpl.widgetName(), false)
        action.isShowCoverWithNoScale = true
        mFloatWidgetManager.open(action)
    }

    /**
     * Portrait cast tip; afterClose resumes playback when this tip is closed.
     */
    @RunCatching
    private fun showCastNoWifiTipsPortView() {
        val action: NBFloatAction<Any> = NBFloatAction<Any>(NBCastNoWifiTipPortImpl.widgetName(), false)
        action.isShowCoverWithNoScale = true
        mFloatWidgetManager.open(action)
    }

    /**
     * Opens the cube list with the resource array as its data and hides the controls.
     */
    @RunCatching
    private fun showCubeListFloat(expandArray: Array<CubeResource>, safeRange: Int) {
        val action = NBFloatAction<Any>(NBCubeListViewImpl.name(), false)
        action.data = expandArray
        mFloatWidgetManager.open(action)
        hideControl()
    }

    // 1 暂停，2 恢复播放
    @RunCatching
    private fun notifyVideo(state: Int) {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "CHANGE_PAUSE_PLAY").intValue(state).build()
        )
    }

    /**
     * Opens the HDR introduce panel with the current source, ids and stored HDR entity. Playback
     * is paused only when the player state was running, and the panel receives that same flag.
     */
    @RunCatching
    private fun showHDRView(videoSources: VideoSourcesItem) {
        val authData = playerFragmentVM.getAuthRespData()
        val currClipId = authData?.info?.clipInfo?.clipIdValue
        val currPlId = authData?.info?.playlistValue?.playlistIdAlias
        val currSeriesId = authData?.info?.seriesValue?.seriesIdValue
        val action = NBFloatAction<Any>(NBHDRIntroduceViewImpl.getViewName(), true)
        val hdrEntity = playerFragmentVM.getValue2<Any?>("video_hdr_show") as HdrEntity?
        val isPayAlertShow = playerFragmentVM.isPlayerStateRunning()
        val hdrIntroduceData = HDRIntroduceInfo(videoSources, "video_hdr_show", authData?.vid, currClipId, currPlId, hdrEntity, isPayAlertShow)
        action.data = hdrIntroduceData
        // Republishes the stored video_hdr_show entity as an intent before the panel opens.
        playerFragmentVM.sendIntent(KeyValueEntry("video_hdr_show", hdrEntity))
        mFloatWidgetManager.open(action)
        if (isPayAlertShow) {
            notifyVideo(1)
        }
    }

    /**
     * 追剧 ==> 选集
     */
    @RunCatching
    private fun showSelectionView() {
        // Builds selection data and opens the portrait or landscape selection panel. Nothing opens
        // when SelectionHelper finds no selectable items.
        val vfp: VideoPlayFinalData? = playerFragmentVM.getVideoPlayData()
        var clipId = infoShareVM.getPlayInfoData()?.info?.video?.videoIdText
        // In offline playback the clip id is replaced by the downloaded videoId as text, for
        // example 42 becomes "42". A missing download info or videoId gives "".
        if (vfp != null && vfp.playOffline) {
            val downInfo = vfp.downloadInfo
            if (downInfo != null) {
                clipId = if (downInfo.videoId != null) downInfo.videoId.toString() else ""
            } else {
                clipId = ""
            }
        }

        val currClipId = playerFragmentVM.getAuthRespData()?.info?.clipInfo?.clipIdValue
        val currPlId = playerFragmentVM.getAuthRespData()?.info?.playlistValue?.playlistIdAlias
        // Offline playback offers only offlineModule, an empty list if it was never built. Online
        // playback uses the template modules from infoShareVM.
        val modules = if (vfp != null && vfp.playOffline) {
            ArrayList<ModuleItem>().apply {
                offlineModule?.let {
                    add(it)
                }
            }
        } else {
            getSelectionModules()
        }
        val recommendViewData = NBSelectionPlayData(clipId, currClipId, currPlId, modules)
        if (SelectionHelper.hasSelectableItems(recommendViewData)) {
            val action = if (VideoOrientationContainer.isPortrait()) { // 是否跳到竖屏去展示选集
                NBFloatAction<Any>(NBPortraitSelectionPanel.viewName, false)
            } else {
                NBFloatAction<Any>(NBSelectionViewImpl.viewName(), true)
            }
            action.data = recommendViewData
            mFloatWidgetManager.open(action)
            hideControl()
        }
    }

    /**
     * Places the just-look bar: in landscape full state it gets 15 dp and panelHeight; otherwise
     * 12 dp and 10 dp converted to pixels.
     */
    @RunCatching
    private fun updateJustLookLocation(screenState: ScreenState) {
        val offset15 = ScreenUtils.dp2px(activity, 15.0f)
        if (screenState.state == ScreenState.FULL_STATE.state && !VideoOrientationContainer.isPortrait()) {
            binding2.justLookView.setMargins(offset15, panelHeight)
            return
        }
        binding2.justLookView.setMargins(ScreenUtils.dp2px(activity, 12.0f), ScreenUtils.dp2px(activity, 10.0f))
    }

    /**
     * Opens the definition list with ABR support and selection flags, the auth source list and the
     * current source.
     */
    @RunCatching
    private fun showDefinitionView() {
        // Without a network it shows a toast and opens nothing.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(activity.getString(R.string.vod_player_no_network))
            return
        }
        val closeWhenLocked = !VideoOrientationContainer.isPortrait()
        val action = NBFloatAction<Any>(NBDefinitionViewImpl.viewName(), closeWhenLocked)
        // Both ABR flags default to false when the keys are absent or hold null.
        val isSupportABR: Boolean =
            (playerFragmentVM.getValue2<Any?>("CURRENT_SOURCE_SUPPORT_ABR")) as Boolean? ?: false
        val isCurrSelectedABR: Boolean =
            (playerFragmentVM.getValue2<Any?>("CURRENT_SOURCE_IS_SELECT_ABR")) as Boolean? ?: false
        val list: List<VideoSourcesItem>? = getAuthSources()
        val currentSourceItem: VideoSourcesItem? = getCurrentSourceItem()

        val currVid = playerFragmentVM.getAuthRespData()?.vid
        val currClipId = playerFragmentVM.getAuthRespData()?.info?.clipInfo?.clipIdValue
        // show清晰度列表
        val definitionPlayData = NBDefinitionPlayData(
            isSupportABR,
            isCurrSelectedABR,
            currentSourceItem,
            list?.toMutableList(),
            currVid,
            currClipId
        )
        action.data = definitionPlayData
        mFloatWidgetManager.open(action)
        hideControl()
    }

    /**
     * Shows the tip while a definition switch is in progress. For ABR it passes isAbrDefinition
     * (true) as isAutoHide, so the ABR tip hides after 3000 ms.
     */
    @RunCatching
    private fun showDefinitionClickTips(entity: VideoSourcesItem?) {
        if (entity == null) {
            return
        }
        // ABR uses its own label as the highlighted text, without clearing existing banners or
        // toasts first.
        if (entity.isAbrDefinition) {
            val abrName = activity.getString(R.string.vod_async_abr_def_name)
            val tip = activity.getString(R.string.vod_async_abr_definition_changing, abrName)
            showNotifyView(createNotifyView(tip, abrName), entity.isAbrDefinition)
        } else {
            hideDropToast()
            hideNotifyView()
            val authType = entity.needPay
            // A source is free unless needPay is exactly 1. A free switch gets a banner with
            // auto-hide off (isAbrDefinition is false here), so it stays until
            // onDefinitionChangeSuccess replaces it. needPay 1 shows the drop toast with
            // before=true.
            if (authType == null || authType != 1) {
                val defName = entity.name
                val tip = activity.getString(R.string.vod_async_definition_changing, defName)
                showNotifyView(createNotifyView(tip, defName.toString()), entity.isAbrDefinition)
            } else {
                showDropToast(playerFragmentVM.getAuthRespData()?.authInfo, entity, true, true)
            }
        }
    }

    /**
     * Responds to the settings download item using the tips of the last tool tab of type "3". A
     * tab without tips, or no such tab, falls back to the default "cannot download" toast.
     */
    @RunCatching
    private fun showDownloadFragment() {
        val defaultText = activity.getString(R.string.nb_video_can_not_download)
        val singleTab = infoShareVM.operationData
        var found = false
        var creatorTabItem: PlayInfoData.Template.Module.ToolInfo.Tab? = null
        singleTab?.toolInfo?.tabs?.forEach {
            if (it.type == "3") {
                creatorTabItem = it
            }
        }
        // tips.type 1001 sends MSG_DOWNLOAD_CLICK with the tip font text (or the default text);
        // 9000 opens the download panel; any other type shows a toast with that text.
        creatorTabItem?.let { tabItem ->
            tabItem.tips?.let { action ->
                when (action.type) {
                    1001 -> pageMessenger.send(
                        BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_DOWNLOAD_CLICK").stringValue(
                            if (TextUtils.isEmpty(
                                    action.font
                                )
                            ) defaultText else action.font
                        ).booleanValue(true).build()
                    )

                    // Fills DownloadInfo2 from the current module and play info, then hands it the
                    // fragment manager so the panel can host fragments.
                    9000 -> {
                        val downloadInfo: DownloadInfo2 = DownloadInfo2()
                        val videoData = infoShareVM.currentModule
                        videoData?.let {
                            downloadInfo.dataType = it.dataType
                            // Only dataType 201 keeps the module's displayType; every other
                            // dataType is forced to 2.
                            downloadInfo.displayType = if (it.dataType == 201) it.displayType else 2
                        }
                        val playInfo = infoShareVM.getPlayInfoData()
                        playInfo?.info?.let { base ->
                            downloadInfo.playPriority = if (TextUtils.isEmpty(base.playPriority)) "" else playPriority2ptOrCpn(base.playPriority!!)
                            base.video?.let { videoInfo -> downloadInfo.videoId = videoInfo.videoIdText }
                            base.playlist?.let { playlistInfo -> downloadInfo.plId = playlistInfo.plId }
                        }

                        downloadInfo.fragmentMgr = playerFragmentVM.getFragmentManager()
                        val floatAction = NBFloatAction<Any>(NBDownloadFragmentImpl.name(), false)
                        floatAction.data = downloadInfo
                        floatAction.isShowCoverWithNoScale = !VideoOrientationContainer.isPortrait()

                        mFloatWidgetManager.open(floatAction)
                    }

                    else -> ToastUtil.show(
                        if (TextUtils.isEmpty(
                                action.font
                            )
                        ) defaultText else action.font
                    )
                }
                // Marks that some action ran, which suppresses the fallback toast below.
                found = true
            }
        }
        if (!found) {
            ToastUtil.show(defaultText)
        }
    }

    /**
     * Shows a definition drop toast. It does nothing without authInfo, and keeps the toast in
     * dropToast so hideDropToast can remove it later.
     */
    @RunCatching
    private fun showDropToast(authInfo: app.model2.AuthInfo2?, sourcesItem: VideoSourcesItem, before: Boolean, paid: Boolean) {
        if (authInfo == null) {
            return
        }
        val toast = NBDropToast(activity)
        dropToast = toast
        val definitionCode = sourcesItem.definition
        // Without a definition code no DefinitionInfo is passed. The name falls back from
        // standardName to name to "".
        val tip = if (definitionCode != null) {
            NBDropToast.DefinitionInfo(
                sourcesItem.definitionValue,
                sourcesItem.standardName ?: sourcesItem.name ?: "",
                before,
                paid
            )
        } else {
            null
        }
        toast.applyDefinition(authInfo, 2, tip)
    }

    /**
     * After a speed change above 1.0x in landscape it may offer a lower speed the device can
     * render. At 1.0 or below, in portrait or while locked it does nothing.
     */
    @RunCatching
    private fun showSpeedRenderWarning() {
        val currSpeed = playerFragmentVM.getPlayerSpeed()
        if (currSpeed <= 1.0) return
        if (isPortraitOrLocked()) {
            return
        }
        val supportRenderFrameRate: Float = blockTipsHelper?.findHigherSpeed(getSpeedItems(), currSpeed) ?: 0f
        // findHigherSpeed returning 0, or a missing helper, means there is no speed to suggest, so
        // no banner is shown.
        if (supportRenderFrameRate == 0f) return
        val timeStr = PlayerTipTexts.formatVideoDelay(activity, supportRenderFrameRate)
        val changeStr: String = activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change)
        val notifyView = blockTipsHelper?.showTip(timeStr, changeStr, true, supportRenderFrameRate, null, { speed: Float ->
            pageMessenger.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CHANGE_PLAY_SPEED")
                    .floatValue(speed)
                    .target("type_layer_player")
                    .build()
            )
        }, { tip: String, colorTip: String ->
            showNotifyView(createNotifyView(tip, colorTip), true)
        }) {
            hideNotifyView()
        }

        // The banner from the helper stays for LONG_AUTO_HIDE_TIME (5000 ms). Its action switches
        // speed through MSG_CHANGE_PLAY_SPEED to the player layer.
        notifyView?.let {
            showNotifyView(it, true, LONG_AUTO_HIDE_TIME)
        }
    }

    /**
     * Maps a play priority name to a code string: "playlist" gives "2", "single" "10", "sequence"
     * "12", "videohall" "15", and "video" or any unknown value "1".
     */
    @RunCatching
    private fun playPriority2ptOrCpn(playPriority: String): String {
        return if ("playlist" == playPriority) {
            "2"
        } else if ("video" == playPriority) {
            "1"
        } else if ("single" == playPriority) {
            "10"
        } else if ("sequence" == playPriority) {
            "12"
        } else if ("videohall" == playPriority) {
            "15"
        } else {
            "1"
        }
    }

    /**
     * Shows the dimmed cover above the player and fades it in from alpha 0 to 1.
     */
    @RunCatching
    private fun showFloatCoverView() {
        binding2.floatCoverContainer.visibility = View.VISIBLE
        binding2.floatCoverContainer.startAnimation(AnimationUtils2.alpha(0f, 1f, null))
    }

    /**
     * Fades out only when the cover is visible; the view becomes GONE when the animation ends, so
     * a hidden cover is not animated again.
     */
    @RunCatching
    private fun hideFloatCoverView() {
        binding2.floatCoverContainer.run {
            if (visibility == View.VISIBLE) {
                startAnimation(
                    AnimationUtils2.alpha(1f, 0f) {
                        visibility = View.GONE
                    }
                )
            }
        }
    }

    /**
     * Records float visibility in the player view model first, then switches the cover. Just-look
     * and the release manager re-evaluate because both depend on whether a float is up.
     */
    @RunCatching
    override fun showOrHideCover(isShow: Boolean) {
        playerFragmentVM.setFloatWidgetShow(isShow)
        if (isShow) {
            showFloatCoverView()
        } else {
            hideFloatCoverView()
        }
        refreshJustLookVisibility()
        playerFragmentVM.getBusinessReleaseManager()?.refresh()
    }

    /**
     * Hides the navigation bar only when SDK_INT is above Q; Q itself is excluded.
     */
    @RunCatching
    private fun hideNavigationBarAndroidQ() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ScreenUtils.hideNavigationBar(binding2.root, AppContext.get())
        }
    }

    @RunCatching
    private fun hideSelectionPlayView() {
        mFloatWidgetManager.close(NBSelectionViewImpl.viewName())
    }

    /**
     * Dispatches page messages by action string to the panel and banner methods; unknown actions
     * are ignored.
     */
    @RunCatching
    override fun onChanged(message: PlayerMessageKeys?) {
        // A null message or a null action ends handling at once.
        val msgType = (message?.mAction) ?: return
        when (msgType) {
            "MSG_VIDEO_START_BUFFER" -> {
                onVideoStartBuffer(message.mIntValue)
            }
            "VOD_SHOW_LAND_SUBTITLE_PANEL" -> {
                showSubtitlePanel()
                hideControl()
            }
            "MSG_SHOW_PAY_DEFINITION_DIALOG" -> {
                val source = message.mObjectValue
                if (source is VideoSourcesItem) {
                    showPayDefinitionDialog(source)
                }
            }
            "MSG_PLAYER_RENDER_FIRST_FRAME" -> {
                // On the first frame, a true boolean means a definition switch finished, so the
                // success tip is shown before the just-look and offline selection work runs.
                if (message.mBooleanValue) {
                    onDefinitionChangeSuccess()
                }
                onVideoRenderStart()
                handleOfflineSelectionData()
            }
            "msg_landscape_hide_web" -> {
                closeByName(NBWebViewFragmentImpl.viewName)
            }
            "MSG_SMOOTH_CHANGING_TIP" -> { //切换清晰度中
                val vipTip = message.mObjectValue
                if (vipTip is VideoSourcesItem) {
                    showDefinitionClickTips(vipTip)
                }
            }
            "VOD_HIDE_FULLSCREEN_DEVICE_PANEL" -> { //隐藏DLNA面板
                closeByName("NBDlnaViewImpl")
            }
            "MSG_SHOW_FULLSCREEN_CUBE_LIST" -> {
                // The cube list opens only when the object array really holds CubeResource
                // elements, which makes the cast safe.
                val resources = message.mObjectValues
                if (resources != null && resources.isArrayOf<CubeResource>()) {
                    showCubeListFloat(resources as Array<CubeResource>, message.mIntValue)
                }
            }
            "MSG_DOUBLE_SEEK_VIEW" -> {
                // Exactly two floats, read as x then y, are needed; any other size is ignored.
                val position = message.mFloatValues
                if (position != null && position.size == 2) {
                    showDoubleTapSeekView(position[0], position[1])
                }
            }
            "MSG_SHOW_HDR_ORDER_DIALOG" -> {
                val vipTip = message.mObjectValue
                showHdrOrderDialog(vipTip)
            }
            "SHOW_SELECTION_VIEW" -> { // 选择选集
                showSelectionView()
            }
            "MSG_HIDE_NEXT_NOTIFY_VIEW" -> {
                hideNotifyView()
            }
            "MSG_SHOW_OR_HIDE_FULLSCREEN_FLOAT" -> if (message.mBooleanValue) hideControl()

            "MSG_SMOOTH_SWITCH_TIP" -> { //流畅超清切换提示
                message.mBooleanValues?.let { onSmoothSwitchTip(it) }
            }
            "MSG_SHOW_HDR_INTRODUCE_VIEW" -> { // 显示 HDR 介绍页面
                val videoSource = message.mObjectValue
                if (videoSource is VideoSourcesItem) {
                    showHDRView(videoSource)
                }
            }
            "MSG_SPEED_RENDER_WARNING" -> { //展示 帧率警告
                showSpeedRenderWarning()
            }
            "SHOW_DEFINITION_VIEW" -> { // 选择清晰度
                showDefinitionView()
            }
            "msg_landscape_show_web" -> {
                // Forces the web view into full state, supplies the player's fragment manager if
                // none was set, and opens it locked. The second flag is false only when extras ask
                // for a transparent webview.
                val openWebInfo = message.mObjectValue
                if (openWebInfo is PlayerViewState) {
                    openWebInfo.screenState = ScreenState.FULL_STATE.state
                    if (openWebInfo.fragmentManager == null) {
                        openWebInfo.fragmentManager = playerFragmentVM.getFragmentManager()
                    }
                    val action = NBFloatAction<Any>(NBWebViewFragmentImpl.viewName, openWebInfo.extras?.getBoolean("webview_transparent") != true)
                    action.data = openWebInfo
                    action.isNeedLock = true
                    showFloatAction(action)
                }
            }
            "MSG_SHOW_SPEED_PAY_TIP" -> {
                showPaySpeedDialog(message.mStringValue)
            }
            "MSG_SHOW_SETTING__VIEW" -> { // 设置
                showSettingView()
            }
            "MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT" -> {
                // Page results are only used while a landscape or portrait selection panel is the
                // current float; otherwise the message is dropped.
                val view = mFloatWidgetManager.currentView
                val isLandSelection = view is NBSelectionViewImpl
                if (!isLandSelection && view !is NBPortraitSelectionPanel) {
                    return
                }
                val moduleId = if (isLandSelection) {
                    (view as NBSelectionViewImpl).module?.moduleId
                } else if (view is NBPortraitSelectionPanel) {
                    view.moduleId
                } else {
                    null
                }
                val pageData = message.mObjectValue as NBPageDataResult
                var list: List<PlayInfoData.Template.Module.Medias.MediaItem>? = null
                // The result must belong to the module shown in the panel. Inside it, the tab
                // whose current equals 1 is preferred, and the media list is the fallback.
                if (TextUtils.equals(pageData.module.moduleId, moduleId)) {
                    // 优先取选中 tab 的数据
                    val selectedTab = pageData.module.media?.tabs?.firstOrNull { it.current == 1 }
                    if (selectedTab != null) {
                        list = selectedTab.listTab
                    } else {
                        val media = pageData.module.media
                        if (media != null) {
                            list = media.list
                        }
                    }
                }
                // The portrait panel appends with updateMoreItems and returns; the landscape panel
                // loads more through its selectionView.
                if (list != null) {
                    if (view is NBPortraitSelectionPanel) {
                        view.updateMoreItems(pageData.isNext, list)
                        return
                    }
                    if (isLandSelection) {
                        (view as NBSelectionViewImpl).selectionView?.loadMore(pageData.isNext, list)
                    }
                }
            }
            "MSG_SHOW_NEXT_NOTIFY_VIEW" -> { //显示下一话的提示
                val planToPlayStr = activity.getResources().getString(R.string.vod_player_plan_to_play)
                val nextTitle = message.mStringValue
                // The "plan to play next" banner is shown only for a non-empty title. It is passed
                // isAutoHide false, so it stays until closed, acted on or hidden by
                // MSG_HIDE_NEXT_NOTIFY_VIEW.
                if (!TextUtils.isEmpty(nextTitle)) {
                    showNotifyView(createNextNotifyView(planToPlayStr, nextTitle.orEmpty()), false)
                }
            }
            "MSG_SHOW_COVER_VIEW" -> { //显示 / 隐藏 播放器上层的遮罩
                showOrHideCover(message.mBooleanValue)
            }
            "ad_resume_video" -> {
                refreshJustLookVisibility()
            }
            "MSG_CLOSE_CURRENT_SHOW_VIEW" -> {
                mFloatWidgetManager.reset()
            }
            "MSG_SHOW_MAX_SPEED_TIP" -> {
                showMaxSpeedToast(message.mFloatValue)
            }
            "MSG_OFFICIAL_BARRAGE_HALF_WEB" -> { //H5官方弹幕的半屏打开逻辑
                val openWebInfo = message.mObjectValue
                if (openWebInfo is PlayerViewState) {
                    openUrl(openWebInfo)
                }
            }
            "VOD_SHOW_FULLSCREEN_DEVICE_PANEL" -> { //显示DLNA面板
                val dlnaPlayerData = CastPanelHolder()
                dlnaPlayerData.setFragmentManager(activity.supportFragmentManager)
                val dlnaPanel: DeviceListHorizontalPanel = message.mObjectValue as DeviceListHorizontalPanel
                dlnaPlayerData.setPanel(dlnaPanel)
                val mAction = NBFloatAction<Any>("NBDlnaViewImpl", true)
                mAction.data = dlnaPlayerData
                mFloatWidgetManager.open(mAction)
                hideControl()
            }
            "MSG_CHANGE_PLAY_SPEED" -> {
                // Only positive speeds reach the release manager.
                if (message.mFloatValue > 0) {
                    playerFragmentVM.getBusinessReleaseManager()?.onSpeedChanged(message.mFloatValue)
                }
            }
            "ACCELERATE_SPEED_VIEW" -> {
                showOrHideAccelerateSpeedView(message.mBooleanValue, message.mFloatValue)
            }
            "MSG_RESET_DATA" -> { //重置各种层、UI 的状态
                // Returns the layer to its pre-video state: render flag, reporter module, banner,
                // pending just-look refresh, just-look style and visibility, all floats, and
                // settings resources.
                videoRenderStarted = false
                NBCommonReporter.module = ""
                hideNotifyView()
                mInnerHandler.removeMessages(MSG_REFRESH_JUST_LOOK)
                binding2.justLookView.resetButtonStyle()
                setJustLookVisibility(View.GONE)
                mFloatWidgetManager.reset()
                dataList = null
            }
            "SHOW_SPEED_VIEW" -> { //选择倍速
                showSpeedPanel(message.mFloatValue)
            }
            "MSG_CAST_WIFI_PORT_TIP_VIEW" -> {
                showCastNoWifiTipsPortView()
            }
            "MSG_AD_PRE_SHOW_LANDING_PAGE" -> { //预展示广告落地页
                val openWebInfo = message.mObjectValue
                // The landing page is pre-shown only in full screen; otherwise the message is
                // dropped.
                if (openWebInfo is PlayerViewState && isFullScreen()) {
                    showLandPage(openWebInfo)
                }
            }
            "MSG_PLAY_SPEED_IS_MAX" -> {
                val maxSpeed = message.mFloatValue
                val timeStr = PlayerTipTexts.formatMaxSpeed(activity, maxSpeed)
                showNotifyView(createNotifyView(timeStr, maxSpeed.toString()))
            }
            "msg_show_skip_ad_tips" -> { //展示跳过广告tips
                showSkipAdNotifyView()
            }
            else -> {}
        }
    }

    /**
     * Shows the just-look bar only after the first render, for a preview video, while controls,
     * the error view, ads and the VIP view are all absent and ads are not turned off. Any other
     * case gives GONE.
     */
    fun refreshJustLookVisibility() {
        if (!videoRenderStarted) {
            return
        }
        if (isPreview() && !isControlShow() && !playerFragmentVM.getValueOrDefault("ERROR_VIEW_SHOW", false) &&
            !activityVM.getValueOrDefault(AdKeys.adRunningKey, false) && !activityVM.getValueOrDefault(AdKeys.adOffPreKey, false) && !playerFragmentVM.isVipViewShow()
        ) {
            setJustLookVisibility(View.VISIBLE)
        } else {
            setJustLookVisibility(View.GONE)
        }
    }

    /**
     * Passes float resource data to the widget manager together with the current full-screen
     * state.
     */
    @RunCatching
    override fun onResponseFloatData(data: FloatResource?) {
        mFloatWidgetManager.onStateChanged(data, isFullScreen())
    }

    fun setJustLookVisibility(visibility: Int) {
        if (!isControlShow() && visibility == View.VISIBLE) {
            binding2.justLookView.visibility
        }
        binding2.justLookView.visibility = visibility
    }

    /**
     * Every screen state change updates the stored state and the release manager. Leaving full
     * state closes all floats and the speed pay dialog. Cast tips and the pre-show page are closed
     * in every state, and the just-look bar is moved.
     */
    @RunCatching
    override fun onStateChange(currentState: ScreenState) {
        updateScreenState(currentState)
        playerFragmentVM.getBusinessReleaseManager()?.refresh()
        if (ScreenState.FULL_STATE != currentState) {
            mFloatWidgetManager.reset() //竖屏和半屏不允许有弹层和遮罩
            dismissPayAlertDialog()
        }
        updateJustLookLocation(currentState)
        closeByName(NBCastNoWifiTipImpl.widgetName())
        closeByName(NBCastNoWifiTipPortImpl.widgetName())
        closeByName("PreShow")
    }

    /**
     * 显示跳过广告的提示view
     */
    @RunCatching
    private fun showSkipAdNotifyView() {
        // Replaces any earlier skip-ad tip with a new one, then schedules its hide after 5000 ms,
        // cancelling an older pending hide first.
        skipAdNotifyView?.let { view ->
            ViewUtils.removeViewIfPresent(binding2.root, view)
        }
        skipAdNotifyView = NBSkipAdNotifyView(activity)
        ViewUtils.addFullView(binding2.root, skipAdNotifyView)
        skipAdNotifyView?.setClick { _ ->
            hideSkipAdNotifyView()
            mInnerHandler.removeMessages(MSG_HIDE_SKIP_AD_VIEW)
        }
        skipAdNotifyView?.showViewAnimation()
        // Removing before posting keeps a single timer; otherwise an earlier timer could hide the
        // new tip too soon.
        mInnerHandler.removeMessages(MSG_HIDE_SKIP_AD_VIEW)
        mInnerHandler.sendEmptyMessageDelayed(MSG_HIDE_SKIP_AD_VIEW, LONG_AUTO_HIDE_TIME)
    }

    /**
     * 隐藏跳过广告的提示view
     */
    @RunCatching
    private fun hideSkipAdNotifyView() {
        // Detaches the tip if it is still in the root and clears the field; with no tip it does
        // nothing.
        skipAdNotifyView?.let { view ->
            if (ViewUtils.containsView(binding2.root, view)) {
                ViewUtils.removeViewIfPresent(binding2.root, view)
            }
            skipAdNotifyView = null
        }
    }

    /**
     * Closes the speed panel before showing the max-speed banner so the two are not on screen
     * together.
     */
    @RunCatching
    override fun showMaxSpeedToast(maxSpeed: Float) {
        hideSpeedPanel()
        val speedName = PlayerTipTexts.formatMaxSpeed(activity, maxSpeed)
        showNotifyView(createNotifyView(speedName, maxSpeed.toString()))
    }

    /**
     * Opens the speed panel with the speed items, the stored maximum speed (default 2.0) and the
     * given current speed. The second flag is true only in landscape.
     */
    fun showSpeedPanel(currSpeed: Float) {
        val action = NBFloatAction<Any>(NBSpeedItemViewImpl.viewName(), !VideoOrientationContainer.isPortrait())
        val maxSpeed = (playerFragmentVM.getValueOrDefault("CURRENT_MAX_SPEED", 2.0f) as Number).toFloat()
        val speedPlayData = SpeedPlayData(getSpeedItems(), maxSpeed, currSpeed, playerFragmentVM.getAuthRespData()?.vid)
        action.data = speedPlayData
        mFloatWidgetManager.open(action)
        hideControl()
    }

    fun hideSpeedPanel() {
        mFloatWidgetManager.close(NBSpeedItemViewImpl.viewName())
    }

    /**
     * Asks the control layer to hide its controls with no delay.
     */
    fun hideControl() {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_HIDE_CONTROL")
                .target("type_layer_control")
                .delay(0L)
                .build()
        )
    }

    /**
     * 跳转H5落地页
     */
    @RunCatching
    private fun showLandPage(webViewInfo: PlayerViewState) {
        // Opens the pre-show landing page float with the player's fragment manager. If opening
        // fails, MSG_PRE_SHOW_LAND_OPEN_FAIL is sent so others can react.
        val action = NBFloatAction<Any>("PreShow", true)
        action.data = webViewInfo
        action.fragmentMgr = playerFragmentVM.getFragmentManager()
        mFloatWidgetManager.open(action) { isFail: Boolean ->
            if (isFail) {
                pageMessenger.send(
                    BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PRE_SHOW_LAND_OPEN_FAIL").build()
                )
            }
        }
        hideControl()
    }

    /**
     * A null entity does nothing. A free entity is sent to the player layer as
     * MSG_CHANGE_DEFINITION. Paid entities are not switched here, but the panel is closed in both
     * cases.
     */
    @RunCatching
    override fun clickDefinitionItemView(entity: VideoSourcesItem?, isPortrait: Boolean, isHideHDR: Boolean) {
        if (entity == null) {
            return
        }
        if (!entity.isNeedPay) {
            //正常的切换逻辑
            pageMessenger.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CHANGE_DEFINITION")
                    .objectValue(entity)
                    .target("type_layer_player")
                    .build()
            )
        }
        hideDefinitionPanel()
    }

    @RunCatching
    override fun hideDefinitionView(entity: VideoSourcesItem?, isPortrait: Boolean, isHideHDR: Boolean) {
        hideDefinitionPanel()
    }

    fun hideDefinitionPanel() {
        mFloatWidgetManager.close(NBDefinitionViewImpl.viewName())
    }

    /**
     * Delegates to the dialog helper; a dialog that was never created is passed as null.
     */
    fun dismissPayAlertDialog() {
        NBCommonAlertDialog.dismissDialog(payAlertDialog)
    }

    /**
     * The position argument is not used; only the speed goes to the player layer.
     */
    override fun checkSpeed(speed: Float, position: Int) {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CHANGE_PLAY_SPEED")
                .floatValue(speed)
                .target("type_layer_player")
                .build()
        )
    }

    override fun updateSpeedUI(speed: Float, position: Int) {
    }

    override fun clickSpeedItemView(speed: Float, name: String) {
        hideSpeedPanel()
        showSpeedClickTips(speed)
    }

    /**
     * The banner names the speed: exactly 1.0 uses the "normal" label, any other speed shows as
     * e.g. "1.5x", and that label is highlighted.
     */
    @RunCatching
    private fun showSpeedClickTips(speed: Float) {
        val speedName = if (speed == 1.0f) {
            activity.getString(R.string.vod_speed_normal_name)
        } else {
            "${speed}x"
        }
        val timeStr = activity.getString(R.string.vod_speed_click_tips, speedName)
        showNotifyView(createNotifyView(timeStr, speedName))
    }

    override fun hideSpeedPlayView() {
        closeByName(NBSpeedItemViewImpl.viewName())
    }

    /**
     * Shows the HDR purchase dialog and republishes video_hdr_buy. The new dialog is kept in
     * hdrOrderDialog so later HDR source updates reach it.
     */
    private fun showHdrOrderDialog(vipTip: Any?) {
        val isPayAlertShow = playerFragmentVM.isPlayerStateRunning()
        val hdrEntity = playerFragmentVM.getValue2<Any?>("video_hdr_show") as HdrEntity?
        playerFragmentVM.sendIntent(KeyValueEntry("video_hdr_buy", playerFragmentVM.getValue2<Any?>("video_hdr_buy")))
        // A new dialog instance is made for every call, replacing the reference to any earlier
        // one.
        hdrOrderDialog = NBHDROrderDialog(activity)
        NBHDROrderDialog.showHdrOrderDialog(activity, hdrEntity, hdrOrderDialog, object : NBHDROrderDialog.HDROrderDialogCallBack {
            override fun onPayVipClick() {
                sendMessageVipPay(vipTip)
            }

            @RunCatching
            override fun onDialogDismiss() {
                if (isFullScreen()) {
                    hideNavigationBarAndroidQ()
                }
                if (isPayAlertShow) {
                    notifyVideo(2)
                }
            }

            @RunCatching
            override fun onDialogShow() {
                if (isFullScreen()) {
                    hideNavigationBarAndroidQ()
                }
                // Showing always pauses. Dismissing resumes (state 2) only if the player state was
                // running when the dialog was requested.
                notifyVideo(1)
                hideControl()
            }
        })
    }

    /**
     * 倍速开通会员弹窗
     */
    @RunCatching
    override fun showPaySpeedDialog(tips: String?) {
        // Speed VIP dialog: it pauses on show and resumes on dismiss only if the player was
        // running when requested. Pay goes through sendMessageVipPay with the current source.
        payAlertDialog = NBCommonAlertDialog(activity)
        val isPayAlertShow = playerFragmentVM.isPlayerStateRunning()
        NBCommonAlertDialog.showPaySpeedDialog(payAlertDialog, activity, tips, object : NBCommonAlertDialog.OnPayDefinitionDialogCallback {
            override fun onPayVipClick() {
                // Click callbacks are run through MainThreadRunner before touching messages or
                // views.
                MainThreadRunner.run {
                    sendMessageVipPay(getCurrentSourceItem())
                }
            }

            override fun onPayVipCancelClick() {
                MainThreadRunner.run {
                    hideNotifyView()
                }
            }

            override fun onDialogDismiss() {
                if (isFullScreen()) {
                    hideNavigationBarAndroidQ()
                }
                if (isPayAlertShow) {
                    notifyVideo(2)
                }
            }

            override fun onDialogShow() {
                if (isFullScreen()) {
                    hideNavigationBarAndroidQ()
                }
                if (isPayAlertShow) {
                    notifyVideo(1)
                }
            }
        })
    }

    /**
     * 开通VIP,支付弹窗
     */
    private fun showPayDefinitionDialog(source: VideoSourcesItem) {
        // Definition pay dialog. Showing always pauses and hides the navigation bar in full
        // screen. Only cancel resumes (when the player was running), and dismiss does not resume.
        val vp = infoShareVM.getPlayInfoData()
        //上报弹窗展示埋点
        UmengToBigDataDispatcher.onEvent("1080", null)
        val isPayAlertShow = playerFragmentVM.isPlayerStateRunning()
        // The clip id argument is passed twice, in the third and fifth position, with the playlist
        // id text between.
        NBCommonAlertDialog.showPayDefinitionDialog(activity, source, vp?.info?.video?.clipId, vp?.info?.video?.plIdText, vp?.info?.video?.clipId, object : NBCommonAlertDialog.OnPayDefinitionDialogCallback {
            @RunCatching
            override fun onPayVipClick() {
                // 支付VIP点击后，需要上报点击事件
                UmengToBigDataDispatcher.onEvent("21082", null)
                sendMessageVipPay(source)
            }

            @RunCatching
            override fun onPayVipCancelClick() {
                // 取消按钮，继续播放视频
                if (isPayAlertShow) {
                    notifyVideo(2)
                }
            }

            @RunCatching
            override fun onDialogDismiss() {
                if (isFullScreen()) {
                    hideNavigationBarAndroidQ()
                }
            }

            @RunCatching
            override fun onDialogShow() {
                notifyVideo(1)
                if (isFullScreen()) {
                    hideNavigationBarAndroidQ()
                }
            }
        })
    }

    /**
     * 跳转支付
     */
    fun sendMessageVipPay(any: Any?) {
        // Anything other than a VideoSourcesItem is ignored. Without auth data the pay message
        // still goes out, with a PlayInfo whose vid, cid and definition are unset.
        if (any !is VideoSourcesItem) {
            return
        }
        val finalData = PlayInfo()
        val vfp = playerFragmentVM.getAuthRespData()
        if (vfp != null) {
            finalData.vid = vfp.vid
            finalData.cid = vfp.info?.clipInfo?.clipIdValue
            finalData.definition = any.definition
        }
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "msg_go_vip_pay").objectValue(finalData).build()
        )
    }

    /**
     * In full screen, when the state allows it, the page opens as an in-player web float and
     * nothing else happens. Otherwise a half-screen state opens the half-screen web.
     */
    @RunCatching
    override fun openUrl(openWebInfo: PlayerViewState) {
        // 全屏时打开全屏的webView
        if (isFullScreen() && openWebInfo.fullscreen) {
            openWebInfo.fragmentManager = playerFragmentVM.getFragmentManager()
            val action = NBFloatAction<Any>(NBWebViewFragmentImpl.viewName, openWebInfo.extras?.getBoolean("webview_transparent") != true)
            action.data = openWebInfo
            action.isNeedLock = true
            showFloatAction(action)
            return
        }
        // Outside the full-screen case, only half-state requests are forwarded as
        // show_ad_half_web; everything else opens nothing.
        if (openWebInfo.isHalfState) {
            pageMessenger.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "show_ad_half_web")
                    .objectValue(openWebInfo)
                    .build()
            )
        }
    }

    /**
     * Generic open path used by the web float branches: open the action, then hide the controls.
     */
    fun showFloatAction(action: NBFloatAction<*>) {
        mFloatWidgetManager.open(action)
        hideControl()
    }

    fun showSubtitlePanel() {
        val action = NBFloatAction<Any>(NBSubtitlePlugin.TAG, true)
        mFloatWidgetManager.open(action)
    }

    /**
     * Replaces any drop toast or banner with the result for the current source. A free source gets
     * a success banner, needPay 1 gets a drop toast with before=false, and with no current source
     * nothing happens.
     */
    fun onDefinitionChangeSuccess() {
        val sourceItem = playerFragmentVM.getCurrentSourceData() ?: return
        hideDropToast()
        hideNotifyView()
        val authType = sourceItem.needPay
        if (authType == null || authType != 1) {
            val defName = sourceItem.name
            val tip = activity.getString(R.string.vod_async_definition_change_success, defName)
            showNotifyView(createNotifyView(tip, defName.toString()))
        } else {
            showDropToast(playerFragmentVM.getAuthRespData()?.authInfo, sourceItem, false, true)
        }
    }

    // booleanArray[1] 表示是否需要提示，booleanArray[0] 表示切换是否成功
    fun onSmoothSwitchTip(booleanArray: BooleanArray) {
        // The array must have exactly two entries and index 1 must be true. For example [true,
        // true] shows success, [false, true] shows the failure tip, and [x, false] shows nothing.
        if (booleanArray.size == 2 && booleanArray[1]) {
            if (booleanArray[0]) {
                onDefinitionChangeSuccess()
            } else {
                val tip = activity.getString(R.string.vod_async_definition_change_failed)
                showNotifyView(createNotifyView(tip, ""))
            }
        }
    }

    fun bindReleaseData(pureArray: List<CommonResource>?, expandArray: List<CommonResource>?) {
        // Release data is bound only outside child mode and in landscape. In that case the manager
        // is created, filled, attached to this layer and MSG_BUSINESS_RELEASE_DATA is sent;
        // otherwise an existing manager is only refreshed.
        if (!AgeDataModel.getInstance().isChildMode() && !VideoOrientationContainer.isPortrait()) {
            playerFragmentVM.initBusinessReleaseManager(pageMessenger, lifecycleOwner)
            playerFragmentVM.getBusinessReleaseManager()?.let { manager ->
                val authData = playerFragmentVM.getValue2<Any?>("AUTH_RESP_DATA") as VideoAuthRespData?
                val clipId = authData?.info?.clipInfo?.clipIdValue ?: ""
                val plId = authData?.info?.playlistValue?.playlistIdAlias ?: ""
                val isPreview = isPreview()
                // Missing clip or playlist ids are passed as empty strings, and releases are drawn
                // into vipContainer.
                manager.setData(pureArray, expandArray, binding2.vipContainer, clipId, plId, isPreview)
                manager.attachCallback(this)
            }
            pageMessenger.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BUSINESS_RELEASE_DATA").build()
            )
            return
        }
        playerFragmentVM.getBusinessReleaseManager()?.refresh()
    }

    override fun onAutoCloseSelected(checkedId: Int, newType: NBAutoCloseManager.AutoType) {
    }

    fun showAutoCloseNotifyView() {
        // 添加定时关闭的提示
        autoStopTipsView?.let { view ->
            ViewUtils.removeViewIfPresent(binding2.root, view)
        }
        // Any earlier auto-close tip is removed first. The close action cancels the auto-close
        // task and removes the tip.
        autoStopTipsView = AutoStopTipsView(activity, isFullScreen()) {
            NBAutoCloseManager.closeAutoTask()
            hideAutoCloseNotifyView()
        }.also {
            ViewUtils.addFullView(binding2.root, it)
        }
    }

    /**
     * Detaching and then nulling lets showAutoCloseNotifyView and updateAutoCloseRemainTime treat
     * the tip as gone.
     */
    fun hideAutoCloseNotifyView() {
        autoStopTipsView?.let { view ->
            ViewUtils.removeViewIfPresent(binding2.root, view)
        }
        autoStopTipsView = null
    }

    /**
     * Updates the remaining time only while a tip exists; otherwise it does nothing.
     */
    fun updateAutoCloseRemainTime(time: Long) {
        autoStopTipsView?.setTipsRemainTime(time)
    }

    @RunCatching
    override fun msgSelectionLoadMore(
        tab: PlayInfoData.Template.Module.Medias.Tab?,
        module: PlayInfoData.Template.Module?,
        dataType: Int,
        isNext: Boolean,
        newType: Int
    ) {
        // 通知加载下一页或上一页的选集数据
        val beaconInfo = PlayerMessageKeys().apply {
            // Direction picks the next- or previous-page action. The payload is [module] when no
            // tab is given and [module, tab] otherwise, and the receiver must read it in that
            // order.
            mAction = if (isNext) "MSG_PLAY_INFO_NEXT_PAGE_4_FLOAT" else "MSG_PLAY_INFO_LAST_PAGE_4_FLOAT"
            this.mObjectValues = if (tab == null) arrayOf<Any?>(module) else arrayOf<Any?>(
                module, tab
            )
        }
        (pageMessenger as BeaconSender).send(beaconInfo)
    }

    @RunCatching
    override fun onSettingPanelCheckedChanged(buttonView: CustomSlideSwitch, isChecked: Boolean) {
    }

    @RunCatching
    override fun onSettingPanelItemClick(v: View, type: Int, itemInfo: DanmuConfig?) {
        // The settings panel is closed first for every item type, including unknown ones. Types 1
        // to 3 are noted inline, 4 toggles the audio layer, and 5 hands the item's listener to the
        // release manager.
        closeByName(NBSettingsPanelViewImpl.widgetName())
        when (type) {
            1 -> { //下载按钮点击
                showDownloadFragment()
            }
            // Off Wi-Fi only the cast tip is shown. On Wi-Fi the player is sent to half state, and
            // MSG_SHOW_DLNA_CONTROL follows 500 ms later through the root view's queue.
            2 -> { //投屏按钮点击
                if (!NetworkUtil.isWifi()) {
                    showCastNoWifiTipsView()
                    return
                }
                pageMessenger.send(
                    BeaconMessage.obtain(
                        PlayerMessageKeys::class.java,
                        "CHANGE_SCREEN_ORIENTATION"
                    ).intValue(ScreenState.HALF_STATE.state)
                        .target("type_play_fragment")
                        .build()
                )

                binding2.getRoot().postDelayed({
                    pageMessenger.send(
                        BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_DLNA_CONTROL").build()
                    )
                }, 500L)
            }
            3 -> { //画质
                pageMessenger.send(
                    BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PANEL_PICTURE").build()
                )
            }
            // Sends hide when audio mode is on and show when it is off, so one item acts as a
            // toggle.
            4 -> {
                if (activityVM.isAudioMode()) {
                    pageMessenger.send(
                        BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_HIDE_AUDIO_LAYER").build()
                    )
                } else {
                    pageMessenger.send(
                        BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_AUDIO_LAYER").build()
                    )
                }
            }
            5 -> {
                itemInfo?.listener?.let {
                    playerFragmentVM.getBusinessReleaseManager()?.handleSettingClick(it)
                }
            }
        }
    }

    @RunCatching
    override fun onClickSelectionItem(
        data: PlayInfoData.Template.Module.Medias.MediaItem?,
        module: PlayInfoData.Template.Module?
    ) {
        // Runs the shared default selection handling, closes the selection panel, then sends the
        // clicked item and module as MSG_CLICK_OFFLINE_VIDEO for offline playback or
        // MSG_LAND_CLICK_VIDEO otherwise.
        PlayInfoCallbacks.onClickSelectionItemDefault(this, data, module)
        onMsgSelectionClosed()
        val args = arrayOf<Any?>(data, module)
        if (playerFragmentVM.getVideoPlayData()?.playOffline == true) {
            pageMessenger.send(
                BeaconMessage.obtain(
                    PlayerMessageKeys::class.java,
                    "MSG_CLICK_OFFLINE_VIDEO"
                ).objectValues(args).build()
            )
        } else {
            pageMessenger.send(
                BeaconMessage.obtain(
                    PlayerMessageKeys::class.java,
                    "MSG_LAND_CLICK_VIDEO"
                ).objectValues(args).build()
            )
        }
    }

    override fun onMsgSelectionClosed() {
        hideSelectionPlayView()
    }

    @RunCatching
    override fun settingPanelJump2WebFeedback() {
        // Without a network it shows a toast and does not navigate.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(AppContext.get().getString(R.string.vod_player_no_network))
            return
        }
        // The app source and abroad flag are appended as src and abroad query parameters, and the
        // page opens in the web activity route.
        val url = feedbackUrl + "?src=" + DeviceInfo.getAppSource() + "&abroad=" + GlobalConfig.getAbroad()
        Router.RouterBuilder()
            .withPath("/xweb/XWebActivity")
            .withString("url", url)
            .build()
            .navigateFrom(activity)
    }

    @RunCatching
    private fun showLagNotify() {
        // Shows the lag speed tip in unlocked landscape, unless a banner is still attached to the
        // root, so a running tip is not replaced.
        if (isPortraitOrLocked()) {
            return
        }
        val currentNotifyView = notifyView
        if (currentNotifyView != null && ViewUtils.containsView(binding2.root, currentNotifyView)) {
            return
        }
        // The helper builds the tip. Its action switches speed on the player layer, its callback
        // can show a follow-up banner, and its close hides the banner. A helper that returns null
        // shows nothing.
        val notifyView = blockTipsHelper?.showSpeedTip(
            { speed: Float ->
                pageMessenger.send(
                    BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CHANGE_PLAY_SPEED")
                        .floatValue(speed)
                        .target("type_layer_player")
                        .build()
                )
            }, { tip: String, colorTip: String ->
                showNotifyView(createNotifyView(tip, colorTip), true)
            }) {
            hideNotifyView()
        }
        notifyView?.let {
            showNotifyView(it, true, LONG_AUTO_HIDE_TIME)
        }
    }

    /**
     * Only one banner exists at a time: the pending hide is cancelled, the old view detached, and
     * the new one added and animated. With auto-hide a new timer is posted; for example, a banner
     * at 0 ms is replaced at 2000 ms, and the new one hides at 5000 ms.
     */
    fun showNotifyView(notifyView: NBExecuteNotifyView, isAutoHide: Boolean = true, autoHideTime: Long = NOTIFY_AUTO_HIDE_TIME) {
        mInnerHandler.removeMessages(MSG_HIDE_NOTIFY_VIEW)
        this.notifyView?.let { view ->
            ViewUtils.removeViewIfPresent(binding2.root, view)
        }
        ViewUtils.addFullView(binding2.root, notifyView)
        notifyView.showViewAnimation()
        this.notifyView = notifyView
        if (isAutoHide) {
            mInnerHandler.sendEmptyMessageDelayed(MSG_HIDE_NOTIFY_VIEW, autoHideTime)
        }
    }

    /**
     * Cancels the pending auto-hide and detaches the view. The field is not cleared, so callers
     * that must know whether a banner shows check containsView.
     */
    fun hideNotifyView() {
        mInnerHandler.removeMessages(MSG_HIDE_NOTIFY_VIEW)
        notifyView?.let { view ->
            ViewUtils.removeViewIfPresent(binding2.root, view)
        }
    }

    /**
     * The "next" banner's action hides itself and sends MSG_PLAY_COMPLETION. Close only hides it.
     */
    fun createNextNotifyView(tip: String, actionTip: String): NBExecuteNotifyView {
        return NBExecuteNotifyView.NotifyBuilder(activity)
            .setContent(tip)
            .setActionText(actionTip)
            .setCallback(object : NBExecuteNotifyView.NotifyActionListener {
                override fun onClose() {
                    hideNotifyView()
                }

                override fun onAction() {
                    hideNotifyView()
                    pageMessenger.send(
                        BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_COMPLETION").build()
                    )
                }
            })
            .build()
    }

    /**
     * Plain banner: the tip text with colorTip highlighted and no action button.
     */
    fun createNotifyView(tip: String, colorTip: String): NBExecuteNotifyView {
        return NBExecuteNotifyView.NotifyBuilder(activity).setContent(tip).setHighlight(colorTip).build()
    }

    override fun msgChangeToHDR() {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CHANGE_TO_HDR")
                .target("type_layer_player")
                .build()
        )
    }

    override fun onVipExit(isOpen: Boolean) {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_MODIFY_AIQE_SWITCH")
                .booleanValue(isOpen)
                .build()
        )
    }

    override fun autoChangeSpeed(speed: Float) {
    }

    override fun onFloatAdData(data: CubeResource) {
        postCubeMessages(data, pageMessenger)
    }

    /**
     * Reads the AdKeys ad-off flag, false when unset.
     */
    fun isAdOff(): Boolean {
        return activityVM.getValueOrDefault(AdKeys.adOffPreKey, false)
    }

    override fun isFullScreen3(): Boolean {
        return isFullScreen()
    }

    fun isVipViewShowing(): Boolean {
        return playerFragmentVM.isVipViewShow()
    }

    override fun onSettingPanelDismissed() {
        closeByName(NBSettingsPanelViewImpl.widgetName())
    }

    // 返回 true 表示当前不展示业务浮层
    // The release manager may close its delivery while business floats are not shown.
    override fun isReady(): Boolean = isBlockBusinessView()

    /**
     * False while the ad helper has never been created, so asking does not create it.
     */
    override fun isFloatAdShowing(): Boolean = mNbPlayerFloatAdapterLazy.isInitialized() && mNbPlayerFloatAdapter.adView != null

    override fun onSettingPanelShown() {
    }

    override fun onSettingPanelHidden() {
    }

    override fun onDelayChanged(seconds: Long) {
    }

    override fun onSettingPanelRefresh() {
    }

    /**
     * Returns true when business floats must stay hidden: portrait, locked, full screen missing,
     * controls or the replay, preview, ad, audio, VIP or lock state active. Only unlocked,
     * control-free landscape full screen with none of these gives false.
     */
    fun isBlockBusinessView(): Boolean {
        if (VideoOrientationContainer.isPortrait()) {
            return true
        }
        if (isPortraitOrLocked()) {
            return true
        }
        if (!TextUtils.equals("1", "1")) {
            return true
        }
        val isCompleted = playerFragmentVM.isReplayViewShow()
        val isPreview = isPreview()
        val isAdRunning = activityVM.getValueOrDefault("IS_AD_RUNNING", false)
        val isAudioMode = activityVM.isAudioMode()
        val isVipViewShowing = playerFragmentVM.isVipViewShow()
        val isScreenLock = playerFragmentVM.getValueOrDefault("SCREEN_LOCK", false)
        return !(isFullScreen() && !isControlShow() && !isCompleted && !isPreview && !isAdRunning &&
                !isAudioMode && !isVipViewShowing && !isScreenLock)
    }

    @RunCatching
    override fun afterClose(viewName: String) {
        // When the portrait cast tip closes, playback is resumed with CHANGE_PAUSE_PLAY value 2.
        // Closing any other float causes no message here.
        if (viewName == NBCastNoWifiTipPortImpl.widgetName()) {
            pageMessenger.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "CHANGE_PAUSE_PLAY").intValue(2).build()
            )
        }
    }

    /**
     * Closes the named float.
     */
    @RunCatching
    override fun closeByName(viewName: String) {
        mFloatWidgetManager.close(viewName)
    }

    @RunCatching
    override fun finishFloatAdLoader() {
        mNbPlayerFloatAdapter.finishAdLoader()
    }

    @RunCatching
    override fun getFloatDeliveryData(): VideoFloatDeliveryResp? {
        return playerFragmentVM.getFloatDeliveryData()
    }

    @RunCatching
    override fun hideHdrIntroduceView() {
        // If the introduce panel is current and its data flag is true, playback is resumed before
        // the panel closes. The close is requested whether or not it was current.
        if (mFloatWidgetManager.currentView is NBHDRIntroduceViewImpl) {
            val introduceView = mFloatWidgetManager.currentView as NBHDRIntroduceViewImpl
            if (introduceView.getDataFlag() == true) {
                notifyVideo(2)
            }
        }
        closeByName(NBHDRIntroduceViewImpl.getViewName())
    }

    @RunCatching
    override fun isSupportQEClick(entity: VideoSourcesItem): Boolean {
        val currentSourceItem = getCurrentSourceItem()
        // True only when there is a current source with the same definition as the entity and no
        // smooth definition switch is in progress.
        return currentSourceItem != null && entity.definition == currentSourceItem.definition &&
                !playerFragmentVM.isPlayerSmoothChangingDefinition()
    }

    @RunCatching
    override fun lockOrNot(isLock: Boolean) {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_LOCK_OR_NOT").booleanValue(isLock).build()
        )
    }

    @RunCatching
    override fun onPreShowTouch(webViewInfo: PlayerViewState?) {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PRE_SHOW_SCREEN_CHANGE_HALF")
                .objectValue(webViewInfo)
                .build()
        )
    }

    /**
     * Gives the ad helper the current auth data and activity before requesting the float ad into
     * the given container; this first use creates the lazy helper.
     */
    @RunCatching
    override fun requestFloatViewAd(aid: Long, adContainer: ViewGroup) {
        val authData = playerFragmentVM.getValue2<Any?>("AUTH_RESP_DATA") as VideoAuthRespData?
        mNbPlayerFloatAdapter.attachAdConfig(authData, activity)
        mNbPlayerFloatAdapter.requestFloatAd(aid, adContainer)
    }

    @RunCatching
    override fun scalePlayer(isScale: Boolean) {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "SCALE_PLAYER_BY_OUTSIDE")
                .booleanValue(isScale)
                .build()
        )
    }

    @RunCatching
    override fun showHdrIntroduceView(entity: VideoSourcesItem?) {
        if (entity != null) {
            showHDRView(entity)
        }
        hideDefinitionPanel()
    }

    @RunCatching
    override fun tapCount(count: Int) {
        // Ends a double-tap burst: closes the seek view, sends the final count to the player as
        // MSG_DOUBLE_SEEK, and resets the counter for the next burst.
        closeByName(NBDoubleTapSeekViewImpl.name())
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_DOUBLE_SEEK").intValue(count).build()
        )
        this.tapCount = 0
    }

    /**
     * Runs on the main looper and keeps the layer only through a WeakReference, so delayed hide
     * messages do not keep a released layer reachable.
     */
    class InnerHandler(val ref: WeakReference<NBBusinessFloatLayer>) : Handler(Looper.getMainLooper()) {

        @RunCatching
        override fun handleMessage(msg: Message) {
            // If the layer has been collected, the message is dropped.
            val layer = ref.get() ?: return
            when (msg.what) {
                // Rebinds the just-look buy text from the latest authInfo; the other two codes
                // hide the notify banner or the skip-ad tip.
                MSG_REFRESH_JUST_LOOK -> {
                    val justLookView = layer.binding2.justLookView
                    justLookView.bindBuyText(layer.playerFragmentVM.getAuthRespData()?.authInfo)
                }
                MSG_HIDE_NOTIFY_VIEW -> layer.hideNotifyView()
                MSG_HIDE_SKIP_AD_VIEW -> layer.hideSkipAdNotifyView()
            }
        }
    }
}
