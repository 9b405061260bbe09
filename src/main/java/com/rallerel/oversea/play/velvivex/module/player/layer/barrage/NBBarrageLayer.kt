package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.barrage2.DanmakuType
import app.http.trace.HttpClient
import app.log.DanmakuLog
import app.device.ToastUtil
import app.misc.EventClickStats
import app.model2.VideoAuthRespData
import app.thread.MainThreadRunner
import app.util7.PrefsKeys
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.task.http.HttpParams
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import com.rallerel.imgo.base.RootActivity
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.oversea.lansaza.barrage.TextColor
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager
import com.rallerel.oversea.lansaza.barrage.manager.PosManager
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity
import com.rallerel.oversea.lansaza.net.ApiUrls
import com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog
import com.rallerel.oversea.play.databinding.LayerBarrageBinding
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.NBBaseBindingLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal.NormalBarrageStyle
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal.NormalDrawItemFactory
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.medal.MedalDrawItemFactory
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.role.RoleDrawItemFactory
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.ad.AdDrawItemFactory
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import video.model.VideoInfoData
import danmaku.DanmakuItem
import androidx.fragment.app.DialogFragment
import app.bridge.LoginFacade
import app.common.ReportBuilder
import app.common.VideoModes
import res.R
import app.xweb2.XWebNavigator
import com.cyvenor.danmaku.render.engine.control.ControlEvent
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog
import com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog
import master.flame.danmaku.danmaku.model.AlphaValue

/**
 * The barrage layer of the VOD page: the comments of the playing video over the player, on the
 * page's comment view ([com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.NBMaskDanmakuView],
 * the danmaku engine's view). Once the video's auth answer arrives it asks the barrage server for
 * the comments of the play position (the loader, [MgtvDanmakuLoader]), reads again each
 * [lineInterval] seconds of play, and hands the comments due to the engine's controller, which it
 * starts, pauses and seeks with the player. The page's barrage messages (show, hide, pause, alpha,
 * lines, speed) are handled by [OnChangedHandler].
 */
class NBBarrageLayer : NBBaseBindingLayer<LayerBarrageBinding>() {

    @JvmField
    var handler: BarrageHandler? = null
    var danmakuLoader: MgtvDanmakuLoader? = null
    val danmakuController: DanmakuController?
        get() = if (binding.isInitialized()) binding2.danmakuView.controller else null
    val dataBinding: LayerBarrageBinding
        get() = binding2

    /** The play position, in milliseconds, of the last tick. */
    var videoPosition = 0
    var videoSpeed = 1f
        set(value) {
            if (value > 0f) field = value
        }
    /** Seconds of play between two reads of the barrage server. */
    var lineInterval = 60
    var maxLines = 0f
    var displayLines = 1
    var controlShowing = false
    var sourceReady = false
    var isReadEnabled = false
    var lastActivityTime = System.currentTimeMillis()
    private var danmakuReady = false
    private var danmakuHidden = false
    private var danmakuAlpha = 1f
    private var fromFloatWindow = false
    private var scrollSpeedFactor = 1f
    private var filterTop = false
    private var filterBottom = false
    private var filterColorful = false
    private var videoId: String? = null
    private var plId: String? = null
    private var clipId: String? = null
    private val barrageStats = EventClickStats()
    private var pausedForInput = false

    companion object {
        /** The barrage server's config of a video (vid, pid, cid), as the page's barrage view model asks it. */
        const val CONFIG_URL = "https://barrage.example/getctlbarrage"

        /** The tag of the older feedback dialog, as the older VOD page shows it. */
        const val OLD_FEEDBACK_TAG = "com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog"
    }
    private var apiClient: HttpClient? = null

    override fun observerType() = TYPE_LAYER_BARRAGE

    override fun initData() {
        handler = BarrageHandler(this)
        apiClient = HttpClient(activity)
        danmakuLoader = MgtvDanmakuLoader.getInstance() as MgtvDanmakuLoader
        binding2.danmakuView.alpha = danmakuAlpha
        // The items that draw the comments of each style (normal, medal, role, ad).
        binding2.danmakuView.controller.run {
            registerDrawItemFactory(NormalDrawItemFactory())
            registerDrawItemFactory(MedalDrawItemFactory())
            registerDrawItemFactory(RoleDrawItemFactory())
            registerDrawItemFactory(AdDrawItemFactory())
            // A tap on a shown comment opens its feedback dialog.
            addControlListener { event ->
                if (event.type == ControlEvent.ITEM_CLICK) (event.param as? DanmakuItem)?.let { onDanmakuClick(it) }
            }
        }
        // The lines the comments may take follow the view's height.
        binding2.danmakuView.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (bottom - top != oldBottom - oldTop) CalculateMaxLinesAction(this, true).invoke()
        }
    }

    override fun initObservers() {
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_STATE", true, PlayerStatusHandler(this))
        playerFragmentVM.observeData(lifecycleOwner, "AUTH_RESP_DATA", true, VideoAuthHandler(this))
        playerFragmentVM.observeData(lifecycleOwner, "CONTROL_SHOW", true, ControlShowingHandler(this))
        playerFragmentVM.observeData<Int>(lifecycleOwner, "PLAYER_POSITION", false) { onTick(it) }
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_SPEED", true, SetScrollSpeedFactor(this))
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_VIEW_IS_SCALING", false, ScaleStatusObserver(this))
    }

    override fun onChanged(message: PlayerMessageKeys?) {
        OnChangedHandler(message, this).invoke()
    }

    override fun onStateChange(targetState: ScreenState) {
        updatePipVisibility(targetState)
        binding2.danmakuView.setCurrentState(targetState)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (playerFragmentVM.isPlayerStateRunning()) resumeDanmakuOf()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pauseDanmakuOf()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        apiClient?.cancel(null)
        danmakuLoader?.release()
        super.onDestroy()
    }


    // ---- the comments of the video

    /** A new video: its comments are read from its start position on. */
    fun onGetSourceFinishOf(data: VideoAuthRespData) {
        val info = playerFragmentVM.getValue2<VideoInfoData>("VIDEO_INFO_DATA")
        val vid = info?.videoId ?: data.info?.videoValue?.videoIdValue
        DanmakuLog.log("NBBarrageLayer.onGetSourceFinish: vid=$vid")
        videoId = vid
        plId = info?.plId
        clipId = info?.clipId
        danmakuLoader?.init(apiClient, vid, info?.plId, info?.clipId)
        danmakuLoader?.setPosition(videoPosition)
        isReadEnabled = false
        // 青少年模式下不读弹幕
        if (AgeDataModel.getInstance().isTeenMode()) {
            ConfigManager.getInstance().applyConfig(null)
            return
        }
        val params = ImgoHttpParams()
        params.put("vid", vid)
        info?.plId?.let { params.put("pid", it) }
        info?.clipId?.let { params.put("cid", it) }
        apiClient?.setHttpWholeResponse(false)?.get(CONFIG_URL, params, BarrageConfigCallback(this))
    }

    fun activityOf(): RootActivity = activity

    /**
     * The barrage server's config of the video: with the barrage switched on, the comments are read
     * from the play position on, again each interval it gives.
     */
    fun applyBarrageConfig(entity: BarrageApiConfigEntity?, fromFloatWindow: Boolean) {
        ConfigManager.getInstance().applyConfig(entity)
        setFromFloatWindow(fromFloatWindow)
        lineInterval = ConfigManager.getInstance().interval
        if (ConfigManager.getInstance().isBarrageRenderingOn()) {
            onSwitchOpenOf(this)
            isReadEnabled = true
            readBarrageOf()
        }
    }

    /** Asks the barrage server for the comments around the play position. */
    fun readBarrageOf() {
        lastActivityTime = System.currentTimeMillis()
        danmakuLoader?.requestBarrage(videoPosition.toLong(), object : ImgoHttpCallBack<MgtvDanmakusEntity>() {
            override fun success(entity: MgtvDanmakusEntity) {
                sourceReady = true
                loadDanmakusOf()
            }

            override fun previewCache(entity: MgtvDanmakusEntity?) {
            }
        })
    }

    fun readBarrage() {
        readBarrageOf()
    }

    /** Hands the comments the loader holds for the play position to the engine. */
    fun loadDanmakusOf() {
        val list = danmakuLoader?.getBufferList(videoPosition.toLong())
        if (!list.isNullOrEmpty()) {
            AddDanmakuList(list, this, videoPosition.toLong()).invoke()
            danmakuReady = true
        }
    }

    private fun onTick(position: Int) {
        videoPosition = position
        if (!isReadEnabled) return
        if (lineInterval <= 0) lineInterval = 60
        val delta = (System.currentTimeMillis() - lastActivityTime) / 1000
        if (delta >= lineInterval / videoSpeed) readBarrageOf()
    }

    /**
     * A comment left out: blocked by the server's rules, or one the user's shield hides (the
     * comments fixed at the top or bottom, which hover at positions 0-1 and 2-3, and the colourful
     * ones).
     */
    fun isFiltered(info: MgtvDanmakusEntity.ItemInfo): Boolean {
        val blocked = if (SettingsManager.getInstance().isStrictFilterEnabled) DanmakuType.isBlockedStrict(info) else DanmakuType.isBlocked(info)
        val fixed = info.v2_hovering == 1
        return blocked || (filterTop && fixed && info.v2_position in 0..1) ||
            (filterBottom && fixed && info.v2_position in 2..3) || (filterColorful && info.v2_color != null)
    }

    fun setFilters(top: Boolean?, bottom: Boolean?, colorful: Boolean?) {
        top?.let { filterTop = it }
        bottom?.let { filterBottom = it }
        colorful?.let { filterColorful = it }
    }

    /**
     * The player's speed: the comments' clock runs at it (the engine's playback speed, in percent),
     * and the reads of the server come as much sooner.
     */
    fun setScrollSpeedFactorByVideoOf(speed: Float) {
        videoSpeed = speed
        danmakuController?.config?.playback?.speed = (100 * videoSpeed).toInt()
    }

    fun scrollSpeedFactor(): Float = scrollSpeedFactor

    fun setScrollSpeedFactor(factor: Float) {
        if (factor > 0f) scrollSpeedFactor = factor
    }

    /** The engine's comment for [info], due at its time. */
    fun getDanmuDataOf(info: MgtvDanmakusEntity.ItemInfo, videoCurrentPos: Long): DanmakuItem? {
        val item = NormalBarrageStyle()
        item.itemInfo = info
        item.showAtTime = info.time.toLong()
        return item
    }

    fun setDanmakuReady(ready: Boolean) {
        danmakuReady = ready
    }

    fun startBarrage() {
        if (danmakuHidden) return
        danmakuController?.seekTo(videoPosition.toLong())
        danmakuController?.start()
    }

    fun resumeDanmakuOf() {
        if (danmakuReady && !danmakuHidden) danmakuController?.start()
    }

    fun resumeDanmaku() {
        resumeDanmakuOf()
    }

    fun pauseDanmakuOf() {
        danmakuController?.pause()
    }

    fun seekDanmakuOf(): Boolean {
        danmakuController?.seekTo(videoPosition.toLong())
        return !sourceReady
    }

    /** Leaves the comments of the video that played: its loader position starts anew. */
    fun resetDanmakuOf(isResetAll: Boolean) {
        handler?.removeCallbacksAndMessages(null)
        sourceReady = false
        danmakuReady = false
        danmakuLoader?.setPosition(-1)
        if (isResetAll) removeAllDanmakusOf()
        danmakuController?.pause()
    }

    fun removeAllDanmakusOf() {
        danmakuController?.clear()
    }

    fun showDanmakuOf() {
        danmakuHidden = false
        binding2.danmakuView.visibility = View.VISIBLE
        resumeDanmakuOf()
    }

    fun hideDanmakuOf() {
        danmakuHidden = true
        binding2.danmakuView.visibility = View.GONE
        pauseDanmakuOf()
    }

    fun canShow(): Boolean = SettingsManager.getInstance().isBarrageEnabled && !danmakuHidden

    fun danmakuAlpha(): Float = danmakuAlpha

    fun setDanmakuAlpha(alpha: Float) {
        danmakuAlpha = alpha
        SetDanmakuViewAlphaAction(controlShowing, this).invoke()
    }

    fun setDanmakuViewAlphaWhenShowControlOf(show: Boolean) {
        controlShowing = show
        SetDanmakuViewAlphaAction(show, this).invoke()
    }

    fun computeLines(percent: Int) {
        ComputeLinesAction(fromFloatWindow, this, percent).invoke()
    }

    fun setFromFloatWindow(fromFloat: Boolean) {
        fromFloatWindow = fromFloat
    }

    /** The lines of the user's height setting (percent of the view, 40 unless set). */
    fun setDanmakuLinesAutoOf() {
        val height = PrefsKeys.getInt("pref_barrage_view_height", 40)
        setDanmakuLinesOf(this, if (height > 0) height else 40)
    }

    // ---- the input dialog and the comment it sends

    /** Opens the input dialog over the page; the video and the comments pause while it shows. */
    fun showInputDialog() {
        val manager = activity.supportFragmentManager
        if (activity.isFinishing || manager.isStateSaved) return
        notifyPauseVideo()
        pauseDanmakuOf()
        if (manager.findFragmentByTag(NBBarrageInputDialog.LEGACY_CLASS_NAME) != null) return
        val dialog = NBBarrageInputDialog()
        dialog.attachToLayer(barrageStats)
        dialog.setInputListener(BarrageInputListener(dialog, this))
        dialog.show(manager, NBBarrageInputDialog.LEGACY_CLASS_NAME)
    }

    private fun notifyPauseVideo() {
        pausedForInput = playerFragmentVM.isPlayerStateRunning()
        if (pausedForInput) postPausePlay()
    }

    /** Plays the video again if the input dialog paused it. */
    fun notifyPlayVideo() {
        if (pausedForInput) postPausePlay()
        pausedForInput = false
    }

    private fun postPausePlay() {
        pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys::class.java, "CHANGE_PAUSE_PLAY").setTarget(TYPE_LAYER_PLAYER).build())
    }

    /**
     * Sends the typed comment (the settings manager's content) to the barrage server at the play
     * position, with the chosen colour, role and position; the server's answer is shown at once.
     */
    fun finishSend(isAddSameBarrage: Boolean, isNeedSynMeet: Boolean) {
        val params = ImgoHttpParams()
        RenderManager.getInstance().putCommonParams(params, HttpParams.Type.BODY)
        params.put("vid", videoId, HttpParams.Type.BODY)
        params.put("pid", plId, HttpParams.Type.BODY)
        params.put("cid", clipId, HttpParams.Type.BODY)
        params.put("content", SettingsManager.getInstance().content, HttpParams.Type.BODY)
        params.put("time", videoPosition, HttpParams.Type.BODY)
        // Type 0 when no role is chosen (state -1), else 3.
        params.put("type", if (RoleManager.getInstance().clickedRoleState == -1) 0 else 3, HttpParams.Type.BODY)
        params.put("color_id", ColorManager.getInstance().selectedId, HttpParams.Type.BODY)
        params.put("role_id", RoleManager.getInstance().clickedRoleId, HttpParams.Type.BODY)
        params.put("position", PosManager.getInstance().currentPos, HttpParams.Type.BODY)
        apiClient?.setFlag(true)?.post(ApiUrls.WR_BARRAGE_URL, params, object : ImgoHttpCallBack<PostBarrageEntity>() {
            override fun success(entity: PostBarrageEntity) {
                MainThreadRunner.run(WriteSuccessAction(this@NBBarrageLayer, entity, isAddSameBarrage, isNeedSynMeet))
            }

            override fun previewCache(entity: PostBarrageEntity?) {
            }
        })
    }

    fun writeBarrageSuccess(resultData: PostBarrageEntity, isAddSameBarrage: Boolean, isNeedSyn: Boolean) {
        StuffBarrageAction(resultData, this, isAddSameBarrage, isNeedSyn, false).invoke()
    }

    fun createLocalDanmakuInfo(style: PostBarrageEntity.Data.Style, info: MgtvDanmakusEntity.ItemInfo) {
        CreateLocalDanmakuInfoAction(style, info).invoke()
    }

    fun onMessageDisplayed(message: String, isPrp: Boolean) {
        ToastUtil.show(message)
    }

    // ---- a tapped comment's feedback dialog

    /** The comment last tapped, whose feedback dialog shows. */
    private var clickedDanmaku: DanmakuItem? = null

    private fun onDanmakuClick(item: DanmakuItem) {
        val info = item.itemInfo ?: return
        clickedDanmaku = item
        showFeedbackDialog(info)
    }

    /**
     * Opens the feedback dialog of a tapped comment (praise, follow, report), or its older form in
     * the old feedback mode, as the older VOD page's barrage layer does. A plain comment is hidden
     * while its copy flies to the dialog and shows again when the dialog closes.
     */
    fun showFeedbackDialog(info: MgtvDanmakusEntity.ItemInfo) {
        val manager = activity.supportFragmentManager
        if (activity.isFinishing || manager.isStateSaved) return
        if (VideoModes.isOldFeedbackMode()) {
            if (manager.findFragmentByTag(OLD_FEEDBACK_TAG) != null) return
            val dialog = BarrageOldFeedbackDialog()
            dialog.setData(info.uuid, info.content, info.v2_up_count, apiClient)
            dialog.show(manager, OLD_FEEDBACK_TAG)
            dialog.setFeedbackListener(BarrageOldFeedbackListener(info, dialog, this, activity))
            return
        }
        if (manager.findFragmentByTag(BarrageFeedbackDialog.TAG) != null) return
        if (info.type == 0 && !DanmakuType.isStarOrFlagged(info)) {
            info.alpha = AlphaValue.TRANSPARENT
            binding2.danmakuView.invalidate()
        }
        val dialog = BarrageFeedbackDialog()
        dialog.bindData(info, apiClient!!, false)
        dialog.show(manager, BarrageFeedbackDialog.TAG)
        dialog.setDialogListener(BarrageFeedbackListener(info, dialog, this, activity))
    }

    fun cleanupFeedback() = dismissDialog(BarrageFeedbackDialog.TAG)

    fun cleanupOldFeedback() = dismissDialog(OLD_FEEDBACK_TAG)

    private fun dismissDialog(tag: String) {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) return
        (manager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /** The tapped comment shows again once its dialog has closed. */
    fun onFeedbackDismissed(info: MgtvDanmakusEntity.ItemInfo) {
        info.alpha = AlphaValue.MAX
        binding2.danmakuView.invalidate()
    }

    fun eventStatsOf(): EventClickStats = barrageStats

    fun handlerOf(): BarrageHandler? = handler

    /** A praise is kept in the praise records (the older page's praise request has no body). */
    fun updatePraise(id: Long, time: Long, info: MgtvDanmakusEntity.ItemInfo, praised: Boolean) {
        AddPraiseDataToDb(info).invoke()
    }

    /** The tapped comment is drawn again, with the background of a praised comment. */
    fun refreshItem(info: MgtvDanmakusEntity.ItemInfo) {
        clickedDanmaku?.takeIf { it.itemInfo === info }?.isLoaded = true
        binding2.danmakuView.invalidate()
    }

    /** As the older VOD page's layer: its follow request has no body there either. */
    fun requestFollow(info: MgtvDanmakusEntity.ItemInfo, userInfo: UserInfo, followed: Boolean) {
    }

    fun reportBarrage(info: MgtvDanmakusEntity.ItemInfo) = ReportBarrageAction(info, this).invoke()

    fun startTranslateAnim(info: MgtvDanmakusEntity.ItemInfo, dialog: BarrageFeedbackDialog) =
        TransAnimAction(info, dialog, this).invoke()

    /** A comment's text in its two-colour gradient. */
    fun setTextViewStyles(view: TextView, textColor: TextColor, content: String) {
        SetTextViewStylesAction(view, content, textColor).invoke()
    }

}

// ---- the page messages' handling (OnChangedHandler)

internal fun getDanmakuController(layer: NBBarrageLayer): DanmakuController? = layer.danmakuController

/**
 * Opens the report page of a comment; a user not logged in is asked to log in first (a login
 * provider that cannot be had leaves the check to the page).
 */
internal fun reportBarrageOf(layer: NBBarrageLayer, id: String, content: String?) {
    val login = LoginFacade.getService()
    if (login != null && !login.isLogin) {
        login.login(layer.activity, 40)
        return
    }
    val url = ReportBuilder().setService(2).setId(id)
        .setTitle(layer.activity.getString(R.string.barrage_report_title)).setText(content).build()
    XWebNavigator.openWebUrl(layer.activity, url)
}

internal fun setSourceReady(layer: NBBarrageLayer, ready: Boolean) {
    layer.sourceReady = ready
}

/**
 * The comments scale with the player's picture, as the older VOD page's layer scales them: a
 * scale-in keeps its end frame, a scale-up goes back when it ends.
 */
internal fun scaleDanmuViewOf(layer: NBBarrageLayer, scaleIn: Boolean) {
    val animation = AnimationUtils.loadAnimation(layer.activity, if (scaleIn) R.anim.anim_player_scale_in else R.anim.anim_player_scale_up)
    if (scaleIn) {
        animation.isFillEnabled = true
        animation.fillBefore = false
        animation.fillAfter = true
    }
    layer.dataBinding.root.startAnimation(animation)
}

internal fun canShowBarrage(layer: NBBarrageLayer): Boolean = layer.canShow()

internal fun showDanmakuOf(layer: NBBarrageLayer) = layer.showDanmakuOf()

internal fun setDanmakuHidden(layer: NBBarrageLayer, hidden: Boolean) {
    if (hidden) layer.hideDanmakuOf() else layer.showDanmakuOf()
}

internal fun clearBarrageState(layer: NBBarrageLayer) {
    layer.setDanmakuReady(false)
}

internal fun removeAllDanmakusOf(layer: NBBarrageLayer) = layer.removeAllDanmakusOf()

/** Alpha in percent, as the settings panel sends it. */
internal fun setDanmakuViewAlphaOf(layer: NBBarrageLayer, percent: Int) {
    layer.setDanmakuAlpha(percent.coerceIn(0, 100) / 100f)
}

internal fun setDanmakuLinesOf(layer: NBBarrageLayer, percent: Int) {
    layer.computeLines(percent)
    layer.danmakuController?.config?.layout?.lines = layer.displayLines
}

/** Speed in percent of the normal speed. */
internal fun setScrollSpeedFactorByUserOf(layer: NBBarrageLayer, percent: Int) {
    layer.setScrollSpeedFactor(percent / 100f)
}

internal fun textSizeChangeOf(layer: NBBarrageLayer) {
    layer.danmakuController?.refresh()
}

internal fun filterFixTopDanmakuOf(layer: NBBarrageLayer, filter: Boolean) = layer.setFilters(filter, null, null)

internal fun filterFixBottomDanmakuOf(layer: NBBarrageLayer, filter: Boolean) = layer.setFilters(null, filter, null)

internal fun setFilterColorfulOf(layer: NBBarrageLayer, filter: Boolean) = layer.setFilters(null, null, filter)

internal fun onSwitchOpenOf(layer: NBBarrageLayer) {
    SettingsManager.getInstance().setSuperSwitch(true)
    layer.showDanmakuOf()
}

internal fun onSwitchCloseOf(layer: NBBarrageLayer) {
    SettingsManager.getInstance().setSuperSwitch(false)
    layer.hideDanmakuOf()
}

internal fun onPostBarrageOf(layer: NBBarrageLayer, fromFull: Boolean) {
    layer.showInputDialog()
}
