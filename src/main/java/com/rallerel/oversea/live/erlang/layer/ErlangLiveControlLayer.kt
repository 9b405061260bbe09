/*
 * Drives the on-screen controls of a live room player. Observers on the activity, play and mission
 * view models store incoming live info, config, source, play status, camera stand and online count
 * in fields. show() and changeMargin() re-derive every control's visibility, margins and text size
 * from those fields. Every show or hide request goes through InnerHandler on the main looper: a
 * show renders the controls and arms a hide DELAY_MS later, and a hide cancels that timer. Lock
 * state is saved to the play view model and posted to the activity, and text is passed between the
 * inline barrage input and its landscape dialog through callbacks.
 */
package com.rallerel.oversea.live.erlang.layer

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.rallerel.oversea.architecture.extensions.postMessage
import com.rallerel.oversea.live.R
import com.rallerel.oversea.live.databinding.LayerErlLiveControlBinding
import com.rallerel.oversea.live.erlang.barrage.BarrageInputView
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputDialog
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.constants.LiveMode
import com.rallerel.oversea.live.erlang.detail.ErlangEntryVisibility
import com.rallerel.oversea.live.erlang.detail.ErlangFragmentFloatHelper
import com.rallerel.oversea.live.erlang.layer.player.ErlangPlayerStatus
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent
import com.rallerel.oversea.live.erlang.mission.bean.ErlangMissionEntity
import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission
import com.rallerel.oversea.live.erlang.remind.widget.ErlangLiveDropToast
import com.rallerel.oversea.live.erlang.view.ErlangLiveSlideToggleView
import com.rallerel.oversea.live.erlang.vote.ErlangVoteJumpInfo
import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity
import com.rallerel.oversea.live.erlang.widget.ErlangLiveVoteView
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import com.rallerel.oversea.report.ReportManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.imagelib.ImageLoader
import app.util4.ThreadUtils
import extensions.throttledClick
import dlna.DlnaSupport
import app.beacon.SharedMessage as ActivityMessage
import app.beacon.LayersMessage as LayerMessage
import chat.data.RoomData
import scheme.dispatch.SchemeOpener
import notch.NotchHelper.NotchInfo
import app.util7.PrefsKeys
import app.device.ScreenUtils.dpToPx
import app.util7.VibratorUtils.vibrate
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * 直播控制层，全屏操作区域页面
 */
class ErlangLiveControlLayer(key: String) : ErlangBaseBindingLayer<LayerErlLiveControlBinding>(key),
    ErlangLiveBarrageInputLayout.SoftInputListener, ErlangLiveBarrageInputLayout.BarrageCallback {

    /**
     * Preference keys marking the TP and CM guides as already shown. Once a key is stored true,
     * handleTpGuide and handleCmGuide skip that guide from then on.
     */
    companion object {
        const val TP_GUIDE_KEY = "key_el_tp_guide"
        const val CM_GUIDE_KEY = "key_el_cm_guide"
    }

    /**
     * All show and hide requests are queued here rather than applied directly, so a hide can
     * cancel the pending auto-hide and a show can re-arm it. cleanView drops whatever is still
     * queued.
     */
    private val handler = InnerHandler(this)
    /**
     * Built on first need by initBarrageInputDialog and reused after that, so its text and TB
     * state survive between openings.
     */
    private var barrageDialog: ErlangLiveBarrageInputDialog? = null
    /**
     * The inline input inside the control layout, taken from the binding in initInputLayout. It
     * stays null until initData has run, so every use goes through a safe call.
     */
    private var barrageInput: BarrageInputView? = null
    /**
     * Source of the hidden-icon flags and the tab list, and it is passed to the input dialog and
     * the inline input when they render.
     */
    private var liveConfig: LiveConfigEntity? = null
    private var liveInfo: ErlangLiveInfoEntity? = null
    private var liveSource: ErlangLiveSourceEntity? = null
    private var itemSource: ErlangLiveItemSourceEntity? = null
    /**
     * Last value given to controlShow. The guides, the mission entrance and the vote component
     * read it to decide whether they may appear.
     */
    private var controlShown = false
    /**
     * Chooses the play or pause icon. The play click reports it before the toggle message is
     * handled, so it holds the state the user tapped from.
     */
    private var playing = false             // 是否正在播放
    private var fullScreen = false          // 是否全屏
    /**
     * While true, show() hides almost every control and reveals viewSlideUnlock instead; only
     * putAppLockedState changes it.
     */
    private var appLocked = false           // 是否锁定界面
    /**
     * This flag and the next three are set to true by checkHiddenIcon when the config lists
     * "online", "share", "gift" or "like".
     */
    private var onlineHidden = false        // 是否隐藏在线人数
    private var shareHidden = false         // 是否隐藏分享
    private var giftHidden = false          // 是否隐藏礼物
    private var likeHidden = false          // 是否隐藏点赞
    /**
     * Set by checkHiddenIcon when the config has a "hotchat" tab. It gates the barrage switch, the
     * inline input and the TP guide.
     */
    private var hotchatEnabled = false      // 是否启用热聊
    /**
     * Updated from ERLANG_SPECIAL_CAMERA_STAND_CHANGE. While true, share, DLNA, lock, camera and
     * definition are hidden, margins use the compact 10dp layout and drop toasts are refused.
     */
    private var specialCameraStand = false  // 是否处于特殊机位
    /**
     * Set in initClickListener to the negation of the stored MSG_SHUT_DANMU value, and the toggle
     * writes !shutDanmu back, so the field and the stored value stay opposite.
     */
    private var shutDanmu = false           // 是否关闭弹幕
    private var shutGift = false            // 是否关闭礼物
    /**
     * Mirrors ivLiveCamera's visibility as set by ErlangFragmentFloatHelper. show() reads this
     * copy because show() itself overwrites the view's visibility.
     */
    private var cameraEntryVisible = false  // 镜头入口是否可见
    /**
     * Pixel inset added to the outermost controls in full screen. initSafeRange sets it once to at
     * least 35dp.
     */
    private var safeMargin = 0              // 安全区域偏移量
    /**
     * A value of zero or less hides both the count text and the dot next to the camera name in
     * show().
     */
    private var onlineNum: Long = 0         // 在线人数

    /**
     * The inline input is put in full-screen mode and made non-editable, and this layer becomes
     * its callback. Tapping its edit field opens the landscape dialog instead (see
     * initClickListener).
     */
    @RunCatching
    private fun initInputLayout() {
        barrageInput = binding.layoutHotchatInputview.rlInput
        if (barrageInput != null) {
            barrageInput?.setFullScreen(true)
        }
        barrageInput?.disableInput()
        barrageInput?.setCallbackListener(this)
    }

    /**
     * initSafeRange runs first so safeMargin is known before any later changeMargin call adds it.
     * Listeners and the input view are wired after that.
     */
    @RunCatching
    override fun initData() {
        super.initData()
        initSafeRange()
        initClickListener()
        initInputLayout()
    }

    /**
     * Each observer copies its value into a field or passes it to the method that renders it.
     * Several of them also show, hide or unlock the controls.
     */
    @RunCatching
    override fun initObservers() {
        // A null info entity is ignored, so the last non-null one stays in liveInfo.
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_LIVE_INFO", true) { entity: ErlangLiveInfoEntity? ->
            if (entity != null) {
                setLiveInfo(entity)
            }
        }
        // The config is stored and the hidden-icon flags are recomputed before renderLike draws
        // the like button from the same entity.
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_LIVE_CONFIG", true) { entity: LiveConfigEntity? ->
            if (entity != null) {
                setLiveConfig(entity)
                renderLike(entity)
            }
        }
        livePlayViewModel.observeData(lifeCycleOwner, "SOURCE_DATA", true) { entity: ErlangLiveSourceEntity? ->
            if (entity != null) {
                callbackLiveSource(entity)
            }
        }
        // The current stream item drives the definition label through setDefinition.
        livePlayViewModel.observeData(lifeCycleOwner, "SOURCE_PLAY_DATA", true) { entity: ErlangLiveItemSourceEntity ->
            setDefinition(entity)
        }
        // While the player is playing, the button shows the pause icon, and otherwise the play
        // icon.
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_PLAY_STATUS", true) { status: ErlangPlayerStatus ->
            playing = status.isPlaying
            binding.ivLivePlay.setImageResource(if (playing) R.drawable.icon_erl_live_pause else R.drawable.icon_erl_live_play)
        }
        // A camera stand switch re-lays the controls out hidden (changeState), releases any lock,
        // shows the controls again when returning to a normal stand, and removes a drop toast when
        // entering a special stand.
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_SPECIAL_CAMERA_STAND_CHANGE", true) { special: Boolean ->
            specialCameraStand = special
            changeState()
            if (appLocked) {
                putAppLockedState(false)
            }
            if (!special) {
                showOperationImmediately(true)
            }
            if (specialCameraStand) {
                removeDropToast()
            }
        }
        // Each new count re-renders the online label in the two formats handled by setOnLineNum.
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_ONLINE_NUM") { num: Long ->
            setOnLineNum(num)
        }
        // The free, VIP and error overlays below each release an active lock when they appear; a
        // false value leaves the lock as it is.
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_SHOW_FREE", true) { shown: Boolean ->
            if (shown && appLocked) {
                putAppLockedState(false)
            }
        }
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_SHOW_VIP", true) { shown: Boolean ->
            if (shown && appLocked) {
                putAppLockedState(false)
            }
        }
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_SHOW_ERROR", true) { shown: Boolean ->
            if (shown && appLocked) {
                putAppLockedState(false)
            }
        }
        // Only the ROOM_END state is acted on, and only by releasing a lock.
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_ROOM_STATE") { state: LiveRoomState ->
            if (state === LiveRoomState.ROOM_END) {
                if (appLocked) {
                    putAppLockedState(false)
                }
            }
        }
        // Vote updates decide whether the portrait vote component is visible and may force the
        // controls open (see handleVoteData).
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_VOTE_DATA_CHANGE") { vote: LiveVoteEntity ->
            handleVoteData(vote)
        }
        // External requests to show or hide the controls go through the same handler path as taps.
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_AUTO_SHOW_CONTROL", true) { show: Boolean ->
            showOperationImmediately(show)
        }
        // 任务数据变化在此不做处理
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_MISSION_DATA_CHANGE") { _: ErlangPushMission? -> }
        // Joining a mission refreshes the mission entrance; the Boolean value is not used.
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_MISSION_JOIN") { _: Boolean ->
            updateJoinMission()
        }
        // A mission can swap the like icon and animation for its own (see updateLikeIcon).
        missionViewModel.observeData(lifeCycleOwner, "ERLANG_MISSION_CHANGE_LIKE_ICON") { taskId: String ->
            updateLikeIcon(taskId)
        }
        // Each camera state change rebinds the camera entry. The callback and the line after the
        // bind copy the resulting visibility into cameraEntryVisible, so show() and handleCmGuide
        // see the helper's decision.
        ErlangFragmentFloatHelper.observeCameraState(lifeCycleOwner, {
            ErlangFragmentFloatHelper.bindCameraEntry(
                ErlangEntryVisibility(binding.ivLiveCamera),
                activityViewModel,
                activityMessenger,
                { cameraEntryVisible = binding.ivLiveCamera.visibility == View.VISIBLE }
            )
            cameraEntryVisible = binding.ivLiveCamera.visibility == View.VISIBLE
        }, activityViewModel)
    }

    /**
     * Runs only while the config shows the like button, and stops if no mission list is stored.
     * The icon and the animation frames are each replaced only when the task supplies a non-empty
     * value, so otherwise the config's like assets stay.
     */
    @RunCatching
    private fun updateLikeIcon(taskId: String) {
        liveConfig?.takeIf { it._showLike }?.let { _ ->
            val missionEntity =
                missionViewModel.getValue2<ErlangMissionEntity>("ERLANG_MISSION_LIST") ?: return
            val iconMain = missionEntity.getLikeIconByTaskId(taskId)
            val iconAnim = missionEntity.getLikeAnimListByTaskId(taskId)
            if (!TextUtils.isEmpty(iconMain)) {
                ImageLoader.load(
                    binding.imgLike,
                    iconMain,
                    R.drawable.icon_erlang_detail_like
                )
            }
            if (!iconAnim.isNullOrEmpty()) {
                binding.likeAnimView.bindImgList(iconAnim, false)
            }
        }
    }

    /**
     * Does nothing for a pre-live room. After updating the entrance data, the entrance is visible
     * only in full screen with the controls shown and unlocked.
     */
    @RunCatching
    private fun handleMissionData(it: ErlangPushMission) {
        if (activityViewModel.getValue2<Boolean>("ERLANG_IS_PRE_LIVE") == true) {
            return
        }
        binding.missionEntrance.updateData(it, missionViewModel.hadJoinMission(it.missionId))
        if (fullScreen && controlShown && !appLocked) {
            binding.missionEntrance.visibility = View.VISIBLE
        } else {
            binding.missionEntrance.visibility = View.GONE
        }
    }

    /**
     * FULL_STATE and FULL_STATE_FOLD both count as full screen. The barrage input switches to
     * landscape before it gets the new state, then changeState hides the controls and resizes the
     * name text for the new mode.
     */
    @RunCatching
    override fun onStateChange(mainCameraStand: Boolean, screenState: ScreenState) {
        fullScreen = screenState === ScreenState.FULL_STATE || screenState === ScreenState.FULL_STATE_FOLD
        binding.portraitComponent.fullScreen = fullScreen
        if (fullScreen) {
            barrageInput?.onLandScape()
        }
        barrageInput?.changeScreenState(fullScreen)
        changeState()
    }

    /**
     * ERLANG_SHOW_CONTROL_MAIN is saved only for the main camera and only when the shown state
     * actually flips, while ERLANG_CONTROL_SHOW is saved on every call. The portrait component is
     * told the controls are shown only when they are not locked.
     */
    @RunCatching
    private fun controlShow(show: Boolean, main: Boolean) {
        if (main && controlShown != show) {
            activityViewModel.saveValue("ERLANG_SHOW_CONTROL_MAIN", show)
        }
        controlShown = show
        binding.rootControl.visibility = if (controlShown) View.VISIBLE else View.GONE
        binding.portraitComponent.setControlShow(controlShown && !appLocked)
        livePlayViewModel.saveValue("ERLANG_CONTROL_SHOW", controlShown)
        if (controlShown && !appLocked && binding.portraitComponent.visibility == View.VISIBLE) {
            reportVoteCv()
        }
    }

    // 投票曝光暂不上报
    @RunCatching
    private fun reportVoteCv() {
    }

    /**
     * With _showLike the like view is shown with the config image (falling back to the default
     * icon) and its animation frames; otherwise it is hidden. A null config changes nothing.
     */
    @RunCatching
    private fun renderLike(configEntity: LiveConfigEntity?) {
        configEntity?.let {
            if (it._showLike) {
                binding.likeAnimView.visibility = VISIBLE
                ImageLoader.load(
                    binding.imgLike,
                    it._likeImg,
                    R.drawable.icon_erlang_detail_like
                )
                binding.likeAnimView.bindImgList(it._likeList, false)
            } else {
                binding.likeAnimView.visibility = GONE
            }
        }
    }

    /**
     * Always hides the controls first, so any change of screen state or camera stand lands on a
     * freshly hidden layout. It then resizes the name text and closes the drop toast and the input
     * dialog.
     */
    @RunCatching
    private fun changeState() {
        show(false)
        changeNameSize()
        handleDialog()
    }

    /**
     * Shows the TP guide at most once: the preference is written before the animation starts, and
     * every condition must hold (hotchat on, controls shown, guide not yet seen, unlocked, normal
     * stand, DLNA supported). In any other case the animation is cleared and the guide hidden.
     */
    @RunCatching
    private fun handleTpGuide() {
        if (hotchatEnabled && controlShown && !PrefsKeys.getBoolean(TP_GUIDE_KEY, false)
            && !appLocked && !specialCameraStand && DlnaSupport.getInstance().isSupported
        ) {
            PrefsKeys.putBoolean(TP_GUIDE_KEY, true)
            startTpGuideAnim()
        } else {
            binding.ivTpGuide.clearAnimation()
            binding.ivTpGuide.visibility = View.GONE
        }
    }

    /**
     * The CM guide needs a visible camera entry, shown and unlocked controls, a normal stand, full
     * screen and an unseen preference, and the preference is set as it appears. Its right margin
     * clears the like button when that button is shown: with a dpToPx(65f) of 195 and a safeMargin
     * of 105 it is 300, and with the like button hidden it is dpToPx(10f) plus 105.
     */
    @RunCatching
    private fun handleCmGuide() {
        if (cameraEntryVisible && controlShown && !appLocked && !specialCameraStand && fullScreen
            && !PrefsKeys.getBoolean(CM_GUIDE_KEY, false)
        ) {
            PrefsKeys.putBoolean(CM_GUIDE_KEY, true)
            binding.llCmGuide.visibility = View.VISIBLE
            if (binding.llCmGuide.layoutParams is MarginLayoutParams) {
                val layoutParams = binding.llCmGuide.layoutParams as MarginLayoutParams
                if (!likeHidden) {
                    layoutParams.rightMargin = dpToPx(activity, 65f) + safeMargin
                } else {
                    layoutParams.rightMargin = dpToPx(activity, 10f) + safeMargin
                }
            }
        } else {
            binding.llCmGuide.visibility = View.GONE
        }
    }

    /**
     * Status 2 hides the drop toast. The input dialog is also closed so it does not stay over a
     * layout that just changed.
     */
    @RunCatching
    private fun handleDialog() {
        handleDropToast(2)
        hideInputDialog()
    }

    /**
     * Each matching string sets its flag to true; entries that match nothing are ignored, and a
     * null or empty list leaves the flags as they were.
     */
    @RunCatching
    private fun checkHiddenIcon() {
        liveConfig?.let {
            it.hiddenIcons?.let { iconList ->
                if (iconList.isNotEmpty()) {
                    for (icon in iconList) {
                        if (TextUtils.equals(icon, "share")) {
                            shareHidden = true
                        }
                        if (TextUtils.equals(icon, "gift")) {
                            giftHidden = true
                        }
                        if (TextUtils.equals(icon, "like")) {
                            likeHidden = true
                        }
                        if (TextUtils.equals(icon, "online")) {
                            onlineHidden = true
                        }
                    }
                }
            }
            // A tab keyed "hotchat" turns on hotchatEnabled.
            it.tabs?.let {
                if (it.isNotEmpty()) {
                    for (tabBean in it) {
                        if (TextUtils.equals(tabBean.key, "hotchat")) {
                            hotchatEnabled = true
                        }
                        if (TextUtils.equals(tabBean.key, "host")) {
                        }
                    }
                }
            }
        }
    }

    @RunCatching
    private fun reportLikeClick() {
        activityViewModel.reportClick("like_icon", null, true)
    }

    /**
     * Creates a new toast from the current source's auth_info each time. When it appears, the
     * controls are hidden.
     */
    @RunCatching
    private fun showDropToast(scene: Int, userDef: ErlangLiveDropToast.UserDef?) {
        ErlangLiveDropToast(activity).show(liveSource?.auth_info, scene, userDef, object : ErlangLiveDropToast.ICallback {

            override fun onHide() {}

            override fun onShow() {
                showOperationImmediately(false)
            }
        })
    }

    /**
     * Returns the toast already attached to the activity, or null when none exists.
     */
    @RunCatching
    private fun getDropToast(): ErlangLiveDropToast? {
        return ErlangLiveDropToast.findToast(activity)
    }

    @RunCatching
    private fun removeDropToast() {
        getDropToast()?.postHideNow()
    }

    /**
     * Status codes: 1 makes the toast visible, 2 hides it, 3 re-lays it out, and any other value
     * does nothing. Nothing happens without an existing toast, and visibility is written only when
     * it differs.
     */
    @RunCatching
    private fun handleDropToast(status: Int) {
        if (getDropToast() == null) {
            return
        }
        when (status) {
            1 -> {      // 显示toast
                getDropToast()?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            }

            2 -> {      // 隐藏toast
                getDropToast()?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            }
            3 -> {      // 重新布局
                getDropToast()?.postRelayout()
            }
        }
    }

    /**
     * Most buttons post a message to the layer or activity messenger, hide or refresh the
     * controls, and report the click.
     */
    @RunCatching
    private fun initClickListener() {
        // The share sheet is requested through the layer messenger, and the controls hide.
        binding.share.throttledClick {
            layerMessenger.postMessage<LayerMessage>("MSG_SHOW_SHARE") { }
            showOperationImmediately(false)
            ErlangLiveClickEvent.reportShare(getCameraId(), getActivityId())
            activityViewModel.reportClick("share_icon", null, true)
        }
        // Requests the opposite of the current fullScreen. The field itself changes only when the
        // new state arrives in onStateChange.
        binding.fullScreen.throttledClick {
            activityMessenger.postMessage<ActivityMessage>("MSG_CHANGE_SCREEN_STATE") {
                setBoolean(!this@ErlangLiveControlLayer.fullScreen)
            }
            ErlangLiveClickEvent.reportFullScreen(getCameraId(), getActivityId())
            activityViewModel.reportClick("switch_hor", null, false)
        }
        binding.tvDefinition.throttledClick {
            layerMessenger.postMessage<LayerMessage>("MSG_SHOW_DEFINITION") { }
            showOperationImmediately(false)
        }
        // Tapping lock sets the lock and then shows the controls. In the locked state, show()
        // reveals only the slide-to-unlock view, and the auto-hide still applies.
        binding.ivLiveLock.throttledClick {
            if (!appLocked) {
                putAppLockedState(true)
            }
            showOperationImmediately(true)
            ErlangLiveClickEvent.reportLockBtn(getCameraId(), getActivityId(), if (!appLocked) 1 else 0)
        }
        // The toggle itself is done by the layer that handles MSG_PLAY_OR_PAUSE. The playing icon
        // changes only when ERLANG_PLAY_STATUS reports back.
        binding.ivLivePlay.throttledClick {
            layerMessenger.postMessage<LayerMessage>("MSG_PLAY_OR_PAUSE") { }
            ErlangLiveClickEvent.reportPlayOrPause(getCameraId(), getActivityId(), playing)
        }
        // Uses a plain setOnClickListener rather than throttledClick, so every tap runs the like
        // animation and a report. The delayed mission report needs room data and is skipped
        // without it.
        binding.imgLike.setOnClickListener {
            binding.likeAnimView.onLikeClick()
            showOperationImmediately(true)
            reportLikeClick()
            (activityViewModel.getValue2<RoomData>("ERLANG_ROOM_DATA"))?.let {
                missionViewModel.reportLikeDelay(it.activityIdAlias, it.cameraIdAlias)
            }
        }
        // Toggles the gift barrage filter. The "open" icon is shown while gifts are shut, and the
        // new value is saved under MSG_SHUT_GIFT.
        binding.ivLiveTxSwitch.throttledClick {
            this.shutGift = !this.shutGift
            binding.ivLiveTxSwitch.setImageResource(if (shutGift) R.drawable.icon_erl_live_tx_open else R.drawable.icon_erl_live_tx_close)
            // 发送礼物弹幕屏蔽广播
            activityViewModel.saveValue("MSG_SHUT_GIFT", shutGift)
        }
        binding.ivLiveDlna.throttledClick {
            layerMessenger.postMessage<LayerMessage>("MSG_CLICK_DLNA") { }
            showOperationImmediately(false)
            activityViewModel.reportClick("live_screen_icon", null, true)
        }
        // If nothing is stored, the default false makes shutDanmu true, and the first toggle then
        // makes it false and stores true.
        this.shutDanmu = activityViewModel.getValueOrDefault("MSG_SHUT_DANMU", false) == false
        binding.ivLiveBarrageSwitch.throttledClick {
            shutDanmu = !shutDanmu
            binding.ivLiveBarrageSwitch.setImageResource(if (shutDanmu) R.drawable.icon_erl_live_barrage_open else R.drawable.icon_erl_live_barrage_close)
            // 发送弹幕显示隐藏广播
            activityViewModel.saveValue("MSG_SHUT_DANMU", !shutDanmu)
        }
        // The camera entry click is forwarded to the activity, and the controls hide.
        binding.ivLiveCamera.throttledClick {
            activityMessenger.postMessage<ActivityMessage>("camera_entry_click") { }
            showOperationImmediately(false)
        }
        // Tapping the inline edit field opens the landscape dialog with the inline text.
        // showInputDialog refuses outside full screen.
        binding.layoutHotchatInputview.root.findViewById<View>(R.id.edit_liveroom_input_hotchat).throttledClick {
            this.barrageInput?.inputText?.let { text -> showInputDialog(text) }
            activityViewModel.reportClick("chat_input_box", null, true)
        }
        // A mission tap publishes that mission for a full web view.
        binding.missionEntrance.setListener { onMissionPushed(it) }
        // Only a completed slide unlocks: the controls are re-shown and the device vibrates for 50
        // ms. Cancelling or partly dragging does nothing.
        binding.viewSlideUnlock.setSlideToggleListener(object : ErlangLiveSlideToggleView.SlideToggleListener {

            override fun onSlideCancel() {}

            override fun onSlideChanged(view: ErlangLiveSlideToggleView, all: Int, max: Int, offset: Int) {}

            override fun onSlideFinish(view: ErlangLiveSlideToggleView) {
                putAppLockedState(false)
                showOperationImmediately(true)
                vibrate(activity, 50L)
                ErlangLiveClickEvent.reportLockBtn(getCameraId(), getActivityId(), if (!appLocked) 1 else 0)
            }
        })
    }

    /**
     * Saves the mission under ERLANG_MISSION_SHOW_WEB_VIEW_FULL.
     */
    private fun onMissionPushed(mission: ErlangPushMission) {
        activityViewModel.saveValue("ERLANG_MISSION_SHOW_WEB_VIEW_FULL", mission)
    }

    /**
     * Returns an empty string when no camera id is stored, so the click reports always get a
     * non-null value.
     */
    @RunCatching
    private fun getCameraId(): String {
        return (livePlayViewModel.getValue2<String>("ERLANG_PLAY_CAMERAID")).orEmpty()
    }

    @RunCatching
    private fun getActivityId(): String {
        return (livePlayViewModel.getValue2<String>("ERLANG_PLAY_ACTIVITYID")).orEmpty()
    }

    /**
     * Only stores the entity; nothing is redrawn.
     */
    fun setLiveInfo(liveConfigEntity: ErlangLiveInfoEntity?) {
        liveInfo = liveConfigEntity
    }

    /**
     * Setting the config always re-runs checkHiddenIcon, so the flags reflect it before the next
     * show().
     */
    @RunCatching
    private fun setLiveConfig(liveConfigEntity: LiveConfigEntity?) {
        liveConfig = liveConfigEntity
        checkHiddenIcon()
    }

    /**
     * Passes the source to the inline input and shows its camera name; a null source clears the
     * name text.
     */
    @RunCatching
    fun callbackLiveSource(liveSource: ErlangLiveSourceEntity?) {
        this.liveSource = liveSource
        barrageInput?.callbackLiveSource(liveSource)
        binding.cameraName.text = liveSource?.cameraName
    }

    @RunCatching
    fun cleanView() {
        barrageInput?.resetInputState()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A null entity keeps the previous itemSource and label.
     */
    @RunCatching
    private fun setDefinition(entity: ErlangLiveItemSourceEntity?) {
        entity?.let {
            itemSource = it
            binding.tvDefinition.text = it.name
        }
    }

    /**
     * The count is divided by 10000 and rounded half-up to two decimals. 8500 gives 0.85, below 1,
     * so the raw "8500" is shown. 123456 gives 12.3456, rounded to 12.35 and shown with the float
     * string. 9999 rounds up to 1.00 and so uses the float string "1.0".
     */
    @RunCatching
    private fun setOnLineNum(onlineNum: Long) {
        this.onlineNum = onlineNum
        val onlineNumFloat = onlineNum * 1.0f / 10000
        val onlineNumBigDecimal = BigDecimal.valueOf(onlineNumFloat.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
        val result = onlineNumBigDecimal.toFloat()

        if (result < 1) {
            binding.tvLiveOnlinenum.text = activity.resources.getString(R.string.erl_live_online_user, onlineNum.toString())
        } else {
            binding.tvLiveOnlinenum.text = activity.resources.getString(R.string.erl_live_online_user_float, result.toString())
        }
    }

    /**
     * Unlocking pushes the slide block back to its edge so the next lock starts from rest. The
     * state is saved to ERLANG_STATE_IS_LOCK and posted to the activity for the "fragment" target.
     * Callers must re-run show() themselves to redraw.
     */
    @RunCatching
    private fun putAppLockedState(isAppLocked: Boolean) {
        this.appLocked = isAppLocked
        if (!isAppLocked) {
            binding.viewSlideUnlock.slideBlockToEdge()
        }
        livePlayViewModel.saveValue("ERLANG_STATE_IS_LOCK", appLocked)
        activityMessenger.postMessage<ActivityMessage>("MSG_LOCK_OR_UNLOCK") {
            setBoolean(
                appLocked
            )
            setTarget("fragment")
        }
    }

    /**
     * Only full screen on a normal stand gets the larger 15dp text; every other case uses 12dp.
     */
    @RunCatching
    private fun changeNameSize() {
        if (fullScreen && !specialCameraStand) {
            binding.cameraName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
            binding.tvLiveOnlinenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        } else {
            binding.cameraName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            binding.tvLiveOnlinenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        }
    }

    /**
     * The inline input is 175dp wide with a 10dp margin. It widens to 200dp with 20dp only in
     * FULL_STATE (not FULL_STATE_FOLD) on a normal stand with SDK 23 or newer.
     */
    @RunCatching
    private fun changeInputWidth() {
        val currentScreenState = (activityViewModel.getScreenState())
        var dp175 = dpToPx(activity, 175f)
        var dev = dpToPx(activity, 10f)
        if (ScreenState.FULL_STATE == currentScreenState && !specialCameraStand && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dp175 = dpToPx(activity, 200f)
            dev = dpToPx(activity, 20f)
        }
        val root = binding.layoutHotchatInputview.rlInput
        if (root.layoutParams != null) {
            root.layoutParams.width = dp175
        }
        root.changeMargin(dev)
    }

    /**
     * Layouts apply only to the main camera: full screen on a normal stand uses 20dp with
     * safeMargin added on the outer edges, while a special stand and non-full screen use 10dp
     * without it. The full-screen branch reads the visibilities that show() has just set, so it
     * must run after them.
     */
    @RunCatching
    private fun changeMargin() {
        if (livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true) {
            if (fullScreen) {
                if (!specialCameraStand) {
                    if (binding.llCameraInfo.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.llCameraInfo.layoutParams as MarginLayoutParams

                        val margin = safeMargin
                        layoutParams.leftMargin = dpToPx(activity, 20f) + margin
                        layoutParams.topMargin = dpToPx(activity, 20f)
                    }
                    if (binding.ivLiveDlna.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLiveDlna.layoutParams as MarginLayoutParams
                        layoutParams.topMargin = dpToPx(activity, 20f)
                        layoutParams.leftMargin = dpToPx(activity, 15f)
                        layoutParams.rightMargin = dpToPx(activity, 20f) + safeMargin
                    }
                    if (binding.ivTpGuide.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivTpGuide.layoutParams as MarginLayoutParams
                        layoutParams.topMargin = dpToPx(activity, 20f)
                        layoutParams.leftMargin = dpToPx(activity, 15f)
                        val margin = dpToPx(activity, 20f) + safeMargin
                        layoutParams.rightMargin = margin
                    }
                    if (binding.share.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.share.layoutParams as MarginLayoutParams
                        layoutParams.topMargin = dpToPx(activity, 20f)
                        // Share gets safeMargin only when DLNA is hidden, because a visible DLNA
                        // icon already carries the inset on that edge.
                        layoutParams.rightMargin = dpToPx(activity, 20f) + if (binding.ivLiveDlna.visibility == VISIBLE) 0 else safeMargin
                    }
                    if (binding.ivLivePlay.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLivePlay.layoutParams as MarginLayoutParams
                        layoutParams.leftMargin = dpToPx(activity, 20f) + safeMargin
                        layoutParams.bottomMargin = dpToPx(activity, 23f)
                    }
                    if (binding.rlLiveBottomContainer.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.rlLiveBottomContainer.layoutParams as MarginLayoutParams
                        layoutParams.bottomMargin = dpToPx(activity, 20f)
                    }
                    if (binding.ivLiveLock.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLiveLock.layoutParams as MarginLayoutParams
                        layoutParams.leftMargin = dpToPx(activity, 20f)
                    }
                    if (binding.ivLiveBarrageSwitch.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLiveBarrageSwitch.layoutParams as MarginLayoutParams
                        val margin = dpToPx(activity, 20f)
                        layoutParams.leftMargin = margin
                    }
                    if (binding.ivLiveTxSwitch.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLiveTxSwitch.layoutParams as MarginLayoutParams
                        val margin = dpToPx(activity, 20f)
                        layoutParams.leftMargin = margin
                    }
                    if (binding.imgLike.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.imgLike.layoutParams as MarginLayoutParams
                        val margin = dpToPx(activity, 20f) + safeMargin
                        layoutParams.rightMargin = margin
                        layoutParams.bottomMargin = dpToPx(activity, 20f)
                    }
                    if (binding.ivLiveCamera.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLiveCamera.layoutParams as MarginLayoutParams
                        // The camera entry takes the inset only when the like button is hidden,
                        // since the like button otherwise holds the outer position.
                        layoutParams.rightMargin = dpToPx(activity, 20f) + (if (binding.imgLike.visibility == VISIBLE) 0 else safeMargin)
                    }
                    if (binding.tvDefinition.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.tvDefinition.layoutParams as MarginLayoutParams
                        val margin = dpToPx(activity, 20f)
                        // The definition label takes the inset only when both the like button and
                        // the camera entry are hidden. For example, if only the camera entry is
                        // visible, its right margin is just dpToPx(20f).
                        layoutParams.rightMargin = margin + if (binding.imgLike.visibility == VISIBLE || binding.ivLiveCamera.visibility == VISIBLE) 0 else safeMargin
                    }
                } else {
                    if (binding.llCameraInfo.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.llCameraInfo.layoutParams as MarginLayoutParams
                        layoutParams.leftMargin = dpToPx(activity, 10f)
                        layoutParams.topMargin = dpToPx(activity, 10f)
                    }
                    if (binding.ivLivePlay.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLivePlay.layoutParams as MarginLayoutParams
                        layoutParams.leftMargin = dpToPx(activity, 10f)
                        layoutParams.bottomMargin = dpToPx(activity, 13f)
                    }
                    if (binding.rlLiveBottomContainer.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.rlLiveBottomContainer.layoutParams as MarginLayoutParams
                        layoutParams.bottomMargin = dpToPx(activity, 10f)
                    }
                    if (binding.ivLiveBarrageSwitch.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLiveBarrageSwitch.layoutParams as MarginLayoutParams
                        layoutParams.leftMargin = dpToPx(activity, 10f)
                    }
                    if (binding.ivLiveTxSwitch.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.ivLiveTxSwitch.layoutParams as MarginLayoutParams
                        layoutParams.leftMargin = dpToPx(activity, 10f)
                    }
                    if (binding.imgLike.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.imgLike.layoutParams as MarginLayoutParams
                        layoutParams.rightMargin = dpToPx(activity, 16f)
                        layoutParams.bottomMargin = dpToPx(activity, 10f)
                    }
                    if (binding.tvDefinition.layoutParams is MarginLayoutParams) {
                        val layoutParams = binding.tvDefinition.layoutParams as MarginLayoutParams
                        layoutParams.rightMargin = dpToPx(activity, 10f)
                    }
                }
            } else {
                if (binding.llCameraInfo.layoutParams is MarginLayoutParams) {
                    val layoutParams = binding.llCameraInfo.layoutParams as MarginLayoutParams
                    layoutParams.leftMargin = dpToPx(activity, 10f)
                    layoutParams.topMargin = dpToPx(activity, 10f)
                }
                if (binding.ivLiveDlna.layoutParams is MarginLayoutParams) {
                    val layoutParams = binding.ivLiveDlna.layoutParams as MarginLayoutParams
                    layoutParams.topMargin = dpToPx(activity, 10f)
                    layoutParams.rightMargin = dpToPx(activity, 10f)
                }
                if (binding.ivTpGuide.layoutParams is MarginLayoutParams) {
                    val layoutParams = binding.ivTpGuide.layoutParams as MarginLayoutParams
                    layoutParams.topMargin = dpToPx(activity, 10f)
                    layoutParams.rightMargin = dpToPx(activity, 10f)
                }
                if (binding.ivLivePlay.layoutParams is MarginLayoutParams) {
                    val layoutParams = binding.ivLivePlay.layoutParams as MarginLayoutParams
                    layoutParams.leftMargin = dpToPx(activity, 10f)
                    layoutParams.bottomMargin = dpToPx(activity, 10f)
                }
            }
        }
        // The input width is recalculated on every call, including for non-main cameras.
        changeInputWidth()
    }

    /**
     * Controls are drawn only for the main camera in NORMAL room mode; any other combination hides
     * them and the drop toast. The handler calls this with true on MSG_SHOW and with false on
     * MSG_HIDE.
     */
    @RunCatching
    private fun show(show: Boolean) {
        val specMode =
            activityViewModel.getValueOrDefault("ERLANG_LIVE_ROOM_MODE", LiveMode.NORMAL)
        val isMainCamera = livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true
        if (isMainCamera && (specMode === LiveMode.NORMAL)) {
            controlShow(show, isMainCamera)
            // In the locked state, every branch below hides its control except viewSlideUnlock,
            // which appears in full screen on a normal stand.
            if (controlShown) {
                binding.llCameraInfo.visibility = if (appLocked) GONE else VISIBLE
                binding.tvLiveOnlinenum.visibility = if (onlineHidden || onlineNum <= 0) GONE else VISIBLE
                binding.nameDot.visibility = if (onlineHidden || onlineNum <= 0) GONE else VISIBLE
                binding.share.visibility = if ((appLocked || specialCameraStand || shareHidden) || !fullScreen) GONE else VISIBLE
                binding.ivLiveDlna.visibility = if (appLocked || specialCameraStand || !DlnaSupport.getInstance().isSupported) GONE else VISIBLE
                binding.ivLivePlay.visibility = if (appLocked) GONE else VISIBLE
                binding.fullScreen.visibility = if (fullScreen) GONE else VISIBLE
                binding.ivLiveBarrageSwitch.visibility = if (appLocked || !hotchatEnabled || !fullScreen) GONE else VISIBLE
                // The gift switch is hidden on every pass through here.
                binding.ivLiveTxSwitch.visibility = View.GONE
                binding.ivLiveCamera.visibility = if (!cameraEntryVisible || appLocked || specialCameraStand || !fullScreen) GONE else VISIBLE
                binding.layoutHotchatInputview.rlInput.visibility = if (appLocked || !fullScreen || !hotchatEnabled) GONE else VISIBLE
                barrageInput?.checkHiddenIcon(liveConfig)
                binding.tvDefinition.visibility = if (appLocked || specialCameraStand || !fullScreen) GONE else VISIBLE
                binding.imgLike.visibility = if (appLocked || likeHidden || !fullScreen) GONE else VISIBLE
                binding.portraitComponent.visibility = if (appLocked || !fullScreen) GONE else VISIBLE
                binding.missionEntrance.visibility =
                    if (appLocked || !fullScreen || binding.missionEntrance.isForceHidden) GONE else VISIBLE
                binding.ivLiveLock.visibility = if (appLocked || specialCameraStand || !fullScreen) GONE else VISIBLE
                binding.viewSlideUnlock.visibility = if (!appLocked || specialCameraStand || !fullScreen) GONE else VISIBLE
                // The drop toast is hidden while the controls are up and made visible again when
                // they hide.
                handleDropToast(2)
            } else {
                handleDropToast(1)
            }
            // Margins are computed after the visibilities above because several of them depend on
            // which neighbour is visible.
            changeMargin()
            // The DLNA exposure is reported on every show in which its icon is visible.
            if (controlShown && binding.ivLiveDlna.visibility == VISIBLE) {
                ReportManager.getInstance().reportCv(
                    "c_livevertscrprojectionpop", "live_multiScreenList",
                    activityViewModel.getBaseCvLob()
                )
            }
        } else {
            controlShow(false, isMainCamera)
            handleDropToast(2)
        }
        // Runs after the controls are drawn, so the CM guide sees the current controlShown, lock
        // and fullScreen values.
        handleCmGuide()
    }

    /**
     * Scales the guide from 0 to 1 over 300 ms around an x pivot of dpToPx(174f) at the top edge.
     * fillAfter keeps it at full size, and the view becomes visible only when the animation
     * starts.
     */
    @RunCatching
    fun startTpGuideAnim() {
        val scaleAnim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.ABSOLUTE,
                dpToPx(activity, 174f).toFloat(), Animation.RELATIVE_TO_SELF, 0f)
        scaleAnim.duration = 300
        scaleAnim.fillAfter = true
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.ivTpGuide.visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animation?) {
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        binding.ivTpGuide.startAnimation(scaleAnim)
    }

    /**
     * Delegates to the handler so this request and the auto-hide timer stay in one queue.
     */
    @RunCatching
    fun showOperationImmediately(show: Boolean) {
        handler.showOperationImmediately(show)
    }

    /**
     * Messages without a key are dropped. The screen-state change is handled on the main thread,
     * where changeState hides the controls for the new layout.
     */
    override fun onChangedForActivity(msg: ActivityMessage?) {
        if (msg?.key == null) {
            return
        }
        ThreadUtils.postToMainThread {
            if (TextUtils.equals(msg.key, "MSG_CHANGE_SCREEN_STATE")) {
                changeState()
            }
        }
    }

    /**
     * Pre-live rooms get no mission entrance. Otherwise it is refreshed and shown only in full
     * screen with the controls shown and unlocked.
     */
    @RunCatching
    private fun updateJoinMission() {
        if (activityViewModel.getValue2<Boolean>("ERLANG_IS_PRE_LIVE") == true) {
            return // 预约直播不显示
        }
        binding.missionEntrance.updateCurrent(true)
        if (fullScreen && controlShown && !appLocked) {
            binding.missionEntrance.visibility = View.VISIBLE
        } else {
            binding.missionEntrance.visibility = View.GONE
        }
    }

    /**
     * Inverts the current controlShown, so a tap shows hidden controls and hides shown ones.
     */
    @RunCatching
    private fun toggleControlVisible() {
        showOperationImmediately(!controlShown)
    }

    /**
     * The TP guide animation is cleared on the main thread after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ThreadUtils.postToMainThread { binding.ivTpGuide.clearAnimation() }
    }

    /**
     * In full screen, a countdown vote releases the lock, shows the controls and forces the vote
     * component visible. Other votes follow the controls, and outside full screen the component
     * stays hidden. Pre-live rooms ignore votes.
     */
    @RunCatching
    private fun handleVoteData(it: LiveVoteEntity?) {
        // The lambda runs only for a null vote and returns from handleVoteData, so a null is
        // ignored without throwing.
        requireNotNull(it) { return }
        if (activityViewModel.getValue2<Boolean>("ERLANG_IS_PRE_LIVE") == true) {
            return
        }
        if (fullScreen) {
            if (it.isCountDown) {
                if (appLocked) {
                    putAppLockedState(false)
                }
                showOperationImmediately(true)
                binding.portraitComponent.visibility = View.VISIBLE
            } else {
                if (controlShown && !appLocked) {
                    binding.portraitComponent.visibility = View.VISIBLE
                } else {
                    binding.portraitComponent.visibility = View.GONE
                }
            }
        } else {
            binding.portraitComponent.visibility = GONE
        }
        binding.portraitComponent.setPlayArea(true)
        if (controlShown && !appLocked
            && binding.portraitComponent.visibility != View.VISIBLE && (it.isPermanent || it.isCountDown)
        ) {
            reportVoteCv()
        }
        // The vote view's callbacks open links or ask for the half web view through saved
        // view-model values.
        binding.portraitComponent.refreshComponent(it, object : ErlangLiveVoteView.PortComponentCallback {
            // Links open only while the activity reports a full-screen state; a null url is
            // ignored.
            override fun openUrl(url: String?) {
                val state = activityViewModel.getScreenState()
                if (state != ScreenState.FULL_STATE && state != ScreenState.FULL_STATE_FOLD) {
                    return
                }
                if (url != null) {
                    SchemeOpener.openUrl(activity, url)
                }
            }
            @RunCatching
            override fun showPortHalfWebView(url: String?, id: String?, autoOpen: Boolean) {
                activityViewModel.saveValue("ERLANG_VOTE_SHOW_WEB_VIEW", ErlangVoteJumpInfo(url, autoOpen))
            }

            @RunCatching
            override fun hidePortHalfWebView(id: String?) {
                activityViewModel.saveValue("ERLANG_VOTE_HIDE_WEB_VIEW", true)
            }
        })
    }

    /**
     * MSG_CONTROL_SHOW shows or hides according to its flag, and MSG_CONTROL_SHOW_BY_CLICK toggles
     * the controls. A drop toast request returns early on a special stand and needs
     * ErlangLiveItemSourceEntity data.
     */
    @RunCatching
    override fun onChanged(message: LayerMessage?) {
        if (message == null) {
            return
        }
        when (message.key) {
            "MSG_CONTROL_SHOW" -> {
                showOperationImmediately(message.flag)
            }
            "MSG_CONTROL_SHOW_BY_CLICK" -> {
                toggleControlVisible()
            }
            "ERLANG_TP_GUIDE_HANDLE" -> {}
            "MSG_SHOW_DROP_TOAST" -> {
                if (specialCameraStand) {
                    return
                }
                val entity = message.data
                if (entity is ErlangLiveItemSourceEntity) {
                    // With the flag set, code 2 builds a definition-change toast from the item's
                    // definition and name, marking it as before the change when mStringValue is
                    // "CHANGE_DEF_BEFORE". Code 1 shows the plain toast. A cleared flag removes
                    // any toast.
                    if (message.flag) {
                        when (message.code) {
                            2 -> {
                                showDropToast(2, userDef = ErlangLiveDropToast.UserDef(
                                        entity.definition.toInt(),
                                        entity.name, TextUtils.equals("CHANGE_DEF_BEFORE", message.mStringValue), true)
                                )
                            }
                            1 -> showDropToast(1, null)
                        }
                    } else {
                        removeDropToast()
                    }
                }
            }
        }
    }

    /**
     * Returns false outside full screen or while the dialog is already showing. On dismiss, the
     * dialog's text is copied back to the inline input, so the draft carries over. Opening it
     * hides the controls.
     */
    @RunCatching
    private fun showInputDialog(chatStr: String): Boolean {
        if (!fullScreen) {
            return false
        }
        initBarrageInputDialog()
        if (barrageDialog?.dialog?.isShowing == true) {
            return false
        }
        barrageDialog?.let { inputDialog ->
            inputDialog.dialog.setOnDismissListener {
                barrageDialog?.inputView?.inputText?.let { text -> barrageInput?.setInputText(text) }
            }
            inputDialog.show(liveConfig, liveSource, chatStr, null, barrageInput?.isChecked() ?: false)
        }
        showOperationImmediately(false)
        return true
    }

    /**
     * Closes the dialog only when it exists and is showing, so repeated calls are harmless.
     */
    @RunCatching
    private fun hideInputDialog() {
        if (barrageDialog != null && barrageDialog!!.dialog?.isShowing == true) {
            barrageDialog?.onDismiss()
        }
    }

    /**
     * Only String text is copied to the inline input; other CharSequence types are ignored.
     */
    @RunCatching
    override fun setInputText(text: CharSequence?) {
        if (text is String) {
            barrageInput?.setInputText(text)
        }
    }

    @RunCatching
    override fun onGiftClick() {
        activityViewModel.reportClick("gift_props", null, true)
    }

    override fun onYellingSwitch(check: Boolean) {}

    /**
     * Both camera stand callbacks re-run changeState, so the controls are re-laid out hidden for
     * the new stand.
     */
    override fun onSetAssistantCameraStand() {
        changeState()
    }

    @RunCatching
    override fun onSetMainCameraStand() {
        changeState()
    }

    /**
     * Builds the dialog once in "style_land" and registers this layer for soft-input changes and
     * input callbacks; later calls return at once.
     */
    @RunCatching
    private fun initBarrageInputDialog() {
        if (barrageDialog == null) {
            barrageDialog = ErlangLiveBarrageInputDialog(activity, "style_land")
            if (barrageDialog!!.inputView != null) {
                barrageDialog!!.inputView!!.setSoftInputVisibilityChangedListener(this)
            }
            barrageDialog?.inputView?.setCallbackListener(this)
        }
    }

    /**
     * 绘制/更新TB UI
     */
    @RunCatching
    fun updateTBState(isOpen: Boolean, direction: Int, tbData: ErlangCyveRaConfigBean.DataBean.ListImage?) {
        // The inline input is updated first. The dialog is created if needed so it already holds
        // the TB state when opened later, and opening TB also shows the controls.
        barrageInput?.updateTBState(isOpen, direction, tbData)
        initBarrageInputDialog()
        barrageDialog?.update(isOpen, direction, tbData)

        if (isOpen) {
            showOperationImmediately(true)
        }
    }

    /**
     * When the keyboard goes away, the landscape input dialog closes with it.
     */
    override fun onSoftInputGone() {
        hideInputDialog()
    }

    /**
     * In full screen, the dialog's input bar is set to a bottom margin of 0 when the keyboard
     * appears.
     */
    @RunCatching
    override fun onSoftInputVisible() {
        if (fullScreen) {
            if (barrageDialog != null && barrageDialog!!.inputView != null) {
                barrageDialog!!.inputView!!.setBottomMargin(0)
            }
        }
    }

    /**
     * Computed only while safeMargin is 0. With a notch it takes the larger side inset, otherwise
     * 35dp, and it is never below 35dp: insets of 80 and 0 against a dpToPx(35f) of 105 give 105.
     */
    @RunCatching
    private fun initSafeRange() {
        if (safeMargin == 0) {
            safeMargin = if (NotchInfo.hasNotch) {
                maxOf(NotchInfo.safeLeft, NotchInfo.safeRight)
            } else {
                dpToPx(activity, 35f)
            }
            if (safeMargin < dpToPx(activity, 35f)) {
                safeMargin = dpToPx(activity, 35f)
            }
        }
    }

    /**
     * Type string under which this layer registers for messages.
     */
    override fun observerType(): String {
        return "type_erl_live_layer_control"
    }

    /**
     * Runs on the main looper and holds the layer through a WeakReference, so queued messages do
     * not keep it reachable; messages arriving after it is collected are dropped.
     */
    class InnerHandler(ref: ErlangLiveControlLayer?) : Handler(Looper.getMainLooper()) {

        private val layerRef: WeakReference<ErlangLiveControlLayer> = WeakReference(ref)

        /**
         * 自动隐藏（若5秒内无操作，则隐藏控制区域）
         */
        fun scheduleAutoHide() {
            // Any pending hide is cancelled before a new one is posted DELAY_MS (5000 ms) later,
            // so each show restarts the full countdown.
            removeMessages(MSG_HIDE)
            sendMessageDelayed(Message.obtain(this, MSG_HIDE), DELAY_MS.toLong())
        }

        /**
         * MSG_SHOW draws the controls and arms the auto-hide, MSG_HIDE hides them, and
         * MSG_TP_GUIDE starts the guide animation.
         */
        @RunCatching
        override fun handleMessage(msg: Message) {
            if (layerRef.get() == null) {
                return
            }
            layerRef.get()?.let {
                when (msg.what) {
                    MSG_SHOW -> {
                        it.show(true)
                        scheduleAutoHide()
                    }

                    MSG_HIDE -> {
                        it.show(false)
                    }
                    MSG_TP_GUIDE -> {
                        it.startTpGuideAnim()
                    }
                }
            }
        }

        @RunCatching
        fun showOperationImmediately(show: Boolean) {
            // Only queued messages of the same kind are removed. A hide also cancels the scheduled
            // auto-hide, because that is a queued MSG_HIDE, while a show clears it later through
            // scheduleAutoHide.
            val what = if (show) MSG_SHOW else MSG_HIDE
            removeMessages(what)
            sendMessage(Message.obtain(this, what))
        }

        @RunCatching
        fun showTpGuide() {
            // Replaces any queued guide request so at most one animation start is pending.
            removeMessages(MSG_TP_GUIDE)
            sendEmptyMessage(MSG_TP_GUIDE)
        }

        /**
         * Message codes for the handler, and the auto-hide delay in milliseconds.
         */
        companion object {
            const val MSG_SHOW = 2
            const val MSG_TP_GUIDE = 3
            const val MSG_HIDE = 1
            const val DELAY_MS = 5000
        }
    }
}
