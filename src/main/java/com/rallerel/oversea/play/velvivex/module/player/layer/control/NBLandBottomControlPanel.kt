/*
 * Builds the bottom control bar of the video player and turns every tap and every barrage-settings
 * callback into a BeaconMessage sent through pageMessenger, which the rest of the player handles.
 * Visibility of the bar's parts is worked out from the attached view models, from the landscape
 * check on VideoOrientationContainer and from the casting flag. refreshVisible is the main entry
 * that combines these per show or hide. The fields mDLNAPlaying, mDefinitionLayout and
 * mPlaySpeedVisibility are shared across methods and change what later calls do. pageMessenger and
 * the view models must be assigned before createCubeLogic, and createCubeLogic must run before
 * setReleaseManager, because each step reads what the previous one set.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout
import com.rallerel.oversea.play.databinding.LayerControlLandBottomBinding
import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageKeywordsDialog
import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageSettingsDialog
import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageShieldType
import com.rallerel.oversea.play.velvivex.module.danmu.BarrageSettingsListener
import com.rallerel.oversea.play.velvivex.module.danmu.BarrageViewCallback
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.control.cube.NBCubeControlLogic
import app.preview.PreviewThumbnailViewModel
import app.preview.PlayerViewModel
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import app.player.viewmodel.PlayerViewModel as PlayerActivityViewModel
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import res.R
import app.thread.MainThreadRunner
import app.extensions.ViewClickUtils
import app.model2.CommonResource
import app.model2.ExpandResource
import app.model2.VideoSourcesItem
import app.util7.PrefsKeys
import app.device.ScreenUtils
import app.device.ToastUtil
import barrage.BarrageSettingData

/**
 * Acts as the BarrageSettingsListener for the barrage settings dialog, because
 * showBarrageSettingsDialog passes this as the listener; each callback becomes a message rather
 * than changing the barrage directly.
 */
class NBLandBottomControlPanel : SkinnableRelativeLayout, BarrageSettingsListener {
    /**
     * Assigned in every constructor from the layout inflated into this view, so it is never read
     * before it is set.
     */
    var binding: LayerControlLandBottomBinding

    /**
     * Stays null until the host assigns it; every send uses a safe call, so taps made before then
     * send nothing and give no error.
     */
    var pageMessenger: BeaconSender<PlayerMessageKeys>? = null
    /**
     * A null view model makes its lookups fall back to defaults: false for multi-view and casting,
     * and the default label for speed.
     */
    var mPlayerFragmentVM: PlayerViewModel? = null
    var mInfoShareVM: NBInfoShareViewModel? = null
    var mActivityVM: PlayerActivityViewModel? = null
    var mControlVM: PreviewThumbnailViewModel? = null
    /**
     * Null until createCubeLogic runs; every use is a safe call, so cube behaviour is skipped
     * until then.
     */
    internal var cubeLogic: NBCubeControlLogic? = null
    /**
     * Holds the last inset given to applySafeRange.
     */
    private var safeRange = 0
    private var entryTipView: View? = null
    /**
     * Written only by updateElementsByCast; changeDefinition and updateReleaseVisibility read it
     * to keep the definition control hidden while casting.
     */
    internal var mDLNAPlaying = false
    /**
     * Points at whichever of the two definition views matches the current ABR state;
     * setDefinitionVisible and updateElementsByCast rewrite it each time they run.
     */
    private var mDefinitionLayout: View? = null
    /**
     * Captured once, on the first updateElementsByCast call; after that, casting toggles the speed
     * button only if it was VISIBLE at that first capture.
     */
    private var mPlaySpeedVisibility: Int? = null
    private var mCurSkipState: NBControlStatus.SkipState = NBControlStatus.SkipState.NONE
    var slideInAnimation: Animation? = null
    var slideOutAnimation: Animation? = null

    constructor(context: Context) : super(context) {
        binding = LayerControlLandBottomBinding.bind(
            inflate(
                context,
                R.layout.layer_control_land_bottom,
                this
            )
        )
        // Both animations are only loaded here and kept in public fields; this class does not
        // start them.
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.nb_slide_in_bottom)
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.nb_slide_out_bottom)
        // Throttle of 0L on the next button; an offline "next" is tried first, and
        // MSG_PLAY_NEXT_VIDEO is sent only when playNextOfflineVideo returns false.
        ViewClickUtils.setOnThrottledClick(binding.ivPlayNext, 0L) {
            if (playNextOfflineVideo()) {
                return@setOnThrottledClick
            }
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_NEXT_VIDEO").build())
        }

        ViewClickUtils.setOnThrottledClick(binding.ivPlayPause) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_PAUSE_PLAYER").build())
        }
        ViewClickUtils.setOnThrottledClick(binding.ivPlayPausePortrait) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_PAUSE_PLAYER").build())
        }
        ViewClickUtils.setOnThrottledClick(binding.speed) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RATE").build())
        }

        // The plain definition label and the ABR definition layout open the same resolution
        // container; setDefinitionVisible shows only one of them at a time.
        ViewClickUtils.setOnThrottledClick(binding.definition) {
            pageMessenger?.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RESOLUTION_CONTAINER").build()
            )
        }
        ViewClickUtils.setOnThrottledClick(binding.layoutAbrDefinition) {
            pageMessenger?.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RESOLUTION_CONTAINER").build()
            )
        }

        ViewClickUtils.setOnThrottledClick(binding.changeSelection) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CLICK_MULTI_VIEW").build())
        }

        // The barrage switch and the input hint are children of danmuSwitch, found by id; if
        // either id is missing, that listener is simply not set. Both use a 500 ms throttle.
        binding.danmuSwitch.findViewById<View>(R.id.barrage_switch)?.let { barrageSwitch ->
            ViewClickUtils.setOnThrottledClick(barrageSwitch, 500L) {
                pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_SWITCH").build())
            }
        }

        binding.danmuSwitch.findViewById<View>(R.id.input_hint)?.let { inputHint ->
            ViewClickUtils.setOnThrottledClick(inputHint, 500L) {
                pageMessenger?.send(
                    BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_SEND_SHOW").build()
                )
            }
        }

        updateStarPoint()
    }

    /**
     * Performs the same inflation, animation loading and click wiring as the single-argument
     * constructor, for inflation from XML attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = LayerControlLandBottomBinding.bind(
            inflate(
                context,
                R.layout.layer_control_land_bottom,
                this
            )
        )
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.nb_slide_in_bottom)
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.nb_slide_out_bottom)
        ViewClickUtils.setOnThrottledClick(binding.ivPlayNext, 0L) {
            if (playNextOfflineVideo()) {
                return@setOnThrottledClick
            }
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_NEXT_VIDEO").build())
        }

        ViewClickUtils.setOnThrottledClick(binding.ivPlayPause) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_PAUSE_PLAYER").build())
        }
        ViewClickUtils.setOnThrottledClick(binding.ivPlayPausePortrait) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_PAUSE_PLAYER").build())
        }
        ViewClickUtils.setOnThrottledClick(binding.speed) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RATE").build())
        }
        ViewClickUtils.setOnThrottledClick(binding.definition) {
            pageMessenger?.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RESOLUTION_CONTAINER").build()
            )
        }
        ViewClickUtils.setOnThrottledClick(binding.layoutAbrDefinition) {
            pageMessenger?.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RESOLUTION_CONTAINER").build()
            )
        }

        ViewClickUtils.setOnThrottledClick(binding.changeSelection) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CLICK_MULTI_VIEW").build())
        }

        binding.danmuSwitch.findViewById<View>(R.id.barrage_switch)?.let { barrageSwitch ->
            ViewClickUtils.setOnThrottledClick(barrageSwitch, 500L) {
                pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_SWITCH").build())
            }
        }

        binding.danmuSwitch.findViewById<View>(R.id.input_hint)?.let { inputHint ->
            ViewClickUtils.setOnThrottledClick(inputHint, 500L) {
                pageMessenger?.send(
                    BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_SEND_SHOW").build()
                )
            }
        }

        updateStarPoint()
    }

    /**
     * Same setup again, for inflation with a default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        binding = LayerControlLandBottomBinding.bind(
            inflate(
                context,
                R.layout.layer_control_land_bottom,
                this
            )
        )
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.nb_slide_in_bottom)
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.nb_slide_out_bottom)
        ViewClickUtils.setOnThrottledClick(binding.ivPlayNext, 0L) {
            if (playNextOfflineVideo()) {
                return@setOnThrottledClick
            }
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_NEXT_VIDEO").build())
        }

        ViewClickUtils.setOnThrottledClick(binding.ivPlayPause) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_PAUSE_PLAYER").build())
        }
        ViewClickUtils.setOnThrottledClick(binding.ivPlayPausePortrait) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_PLAY_PAUSE_PLAYER").build())
        }
        ViewClickUtils.setOnThrottledClick(binding.speed) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RATE").build())
        }
        ViewClickUtils.setOnThrottledClick(binding.definition) {
            pageMessenger?.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RESOLUTION_CONTAINER").build()
            )
        }
        ViewClickUtils.setOnThrottledClick(binding.layoutAbrDefinition) {
            pageMessenger?.send(
                BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_RESOLUTION_CONTAINER").build()
            )
        }

        ViewClickUtils.setOnThrottledClick(binding.changeSelection) {
            pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CLICK_MULTI_VIEW").build())
        }

        binding.danmuSwitch.findViewById<View>(R.id.barrage_switch)?.let { barrageSwitch ->
            ViewClickUtils.setOnThrottledClick(barrageSwitch, 500L) {
                pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_SWITCH").build())
            }
        }

        binding.danmuSwitch.findViewById<View>(R.id.input_hint)?.let { inputHint ->
            ViewClickUtils.setOnThrottledClick(inputHint, 500L) {
                pageMessenger?.send(
                    BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_SEND_SHOW").build()
                )
            }
        }

        updateStarPoint()
    }


    /**
     * 弹幕设置进度条停止拖动时，按进度条分发对应的设置
     *
     * @param progress
     */
    override fun setProgress(progressBar: ProgressBar?, progress: Int) {
        // A null progressBar gives a null id, which matches no branch, so nothing is sent.
        val id = progressBar?.id
        if (id == R.id.barrage_settings_psb_alpha) {
            // The raw progress value is passed on unchanged; each branch sends exactly one message
            // for its own bar.
            MainThreadRunner.run { changeBarrageAlpha(progress) }
        } else if (id == R.id.barrage_settings_psb_speed) {
            MainThreadRunner.run { changeBarrageSpeed(progress) }
        } else if (id == R.id.barrage_settings_psb_height) {
            MainThreadRunner.run { changeBarrageHeight(progress) }
        } else if (id == R.id.barrage_settings_tsb_font) {
            MainThreadRunner.run { changeBarrageFont(progress) }
        }
    }

    /**
     * 透明度改变
     *
     * @param alpha progress
     */
    private fun changeBarrageAlpha(alpha: Int) {
        // The progress value rides as the message's int payload; no scaling or range check happens
        // here.
        pageMessenger?.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_ALPHA").setInt(alpha).build()
        )
    }

    /**
     * 弹幕字体大小改变
     *
     * @param font
     */
    private fun changeBarrageFont(font: Int) {
        pageMessenger?.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_FONT").setInt(font).build()
        )
    }

    /**
     * 弹幕高度改变
     *
     * @param height
     */
    private fun changeBarrageHeight(height: Int) {
        pageMessenger?.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_HEIGHT").setInt(height).build()
        )
    }

    /**
     * 弹幕速度改变
     *
     * @param speed
     */
    private fun changeBarrageSpeed(speed: Int) {
        pageMessenger?.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_SPEED").setInt(speed).build()
        )
    }


    /**
     * 弹幕设置弹框显示
     */
    override fun dismiss() {
        // Only in landscape are the player rescaled and the cover shown, in that order; in
        // portrait both messages are skipped.
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            //竖屏时不处理
            return
        }

        pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "SCALE_PLAYER_BY_OUTSIDE").build())
        pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_COVER_VIEW").build())
    }

    /**
     * 屏蔽关键词弹框显示
     */
    fun onBarrageKeywordDialogShow() {
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            //竖屏时不处理
            return
        }
        // Unlike dismiss and refresh, showing the keyword dialog only rescales the player and does
        // not send MSG_SHOW_COVER_VIEW.
        pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "SCALE_PLAYER_BY_OUTSIDE").build())
    }

    /**
     * 弹幕设置弹框关闭
     */
    override fun refresh() {
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            //竖屏时不处理
            return
        }
        pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "SCALE_PLAYER_BY_OUTSIDE").build())
        pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_COVER_VIEW").build())
    }

    /**
     * 设置按钮状态回调
     *
     * @param type
     * @param shield
     */
    override fun setShieldEnabled(type: NBBarrageShieldType, shield: Boolean) {
        // The shield type and its new on/off flag go as two positional args, in that order.
        pageMessenger?.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_SETTING_ITEM")
                .setArgs(type, shield).build()
        )
    }

    /**
     * 点击【恢复】时触发，分发弹幕默认透明度、速度、字号、高度
     *
     * @param defaultBarrageAlpha    默认透明度
     * @param defaultBarrageSpeed    默认速度
     * @param defaultBarrageFontSize 默认字号
     * @param defaultBarrageHeight   默认显示位置
     * @param barrageShield          默认显示/隐藏
     */
    override fun updateLayout(
        defaultBarrageAlpha: Int, defaultBarrageSpeed: Int, defaultBarrageFontSize: Int,
        defaultBarrageHeight: Int, barrageShield: Boolean
    ) {
        // The five defaults are bundled into one BarrageSettingData so that a single
        // MSG_BARRAGE_RESTORE carries the whole reset.
        val barrageSettingData = BarrageSettingData(
            defaultBarrageAlpha, defaultBarrageSpeed, defaultBarrageFontSize,
            defaultBarrageHeight, barrageShield
        )
        pageMessenger?.send(
            BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_BARRAGE_RESTORE")
                .objectValue(barrageSettingData).build()
        )
    }

    /**
     * 屏蔽关键词弹框关闭
     */
    fun onBarrageKeywordDialogDismiss() {
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            //竖屏时不处理
            return
        }
        pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "SCALE_PLAYER_BY_OUTSIDE").build())
        pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_SHOW_COVER_VIEW").build())
    }

    /**
     * Passes this as the listener, so the dialog's slider and shield callbacks come back to
     * setProgress, setShieldEnabled and updateLayout; the play info is null when mInfoShareVM is
     * unset. The control layer is hidden after the dialog is opened.
     */
    fun showBarrageSettingsDialog(context: Context) {
        //显示弹幕设置弹框
        NBBarrageSettingsDialog.showBarrageSettingsDialog(
            context, mInfoShareVM?.getPlayInfoData(), this
        )
        //隐藏控制层
        pageMessenger?.send(BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_HIDE_CONTROL").build())
    }


    /**
     * 显示弹幕屏蔽关键词弹框
     */
    override fun showTip(view: View?, videoId: String?) {
        // The callback links the keyword dialog to this panel: attachContext reopens the settings
        // dialog, reset runs the "shown" handler and release runs the "dismissed" handler, each of
        // which checks for landscape itself.
        NBBarrageKeywordsDialog.showBarrageKeywordsDialog(context, videoId, object : BarrageViewCallback {
            // The keywords dialog's back icon hands its context to reopen the settings.
            override fun attachContext(context: Context) = showBarrageSettingsDialog(context)
            override fun reset() = onBarrageKeywordDialogShow()
            override fun release() = onBarrageKeywordDialogDismiss()
        })
    }

    fun updateStarPoint() {
        MainThreadRunner.run { }
    }

    /**
     * 更新弹幕按钮显示
     * 1.弹幕开关
     * 2.投屏
     * 3.多视图
     * 4.未满18岁
     */
    fun updateBarrageView() {
        // The switch is shown only when all five checks pass: the switcher is on, the user is not
        // age limited, the screen is not in multi-view, the screen is landscape and nothing is
        // casting. For example, landscape with casting on hides it.
        MainThreadRunner.run {
            val isMoreView = mActivityVM?.isMultiView() ?: false
            val isOpenBarrage = ConfigManager.getInstance().isSwitcherOn() //弹幕开关
            val isCasting = mPlayerFragmentVM?.isDlnaPlaying() ?: false
            if (isOpenBarrage && !AgeDataModel.getInstance()
                    .isAgeLimited() && !isMoreView && VideoOrientationContainer.isLandscapeStatus() && !isCasting
            ) {
                binding.danmuSwitch.visibility = VISIBLE
                //弹幕显示，根据设置刷新弹幕按钮状态
                val isBarrageShow = ConfigManager.getInstance().isBarrageRenderingOn()
                // The glee entry icon is refreshed before the switch state, so both reflect the
                // same data each time the switch is shown.
                updateGleeEntry()
                binding.danmuSwitch.setSwitchOn(isBarrageShow)
            } else {
                //隐藏弹幕按钮
                binding.danmuSwitch.setVisibility(GONE)
            }
        }
    }


    //=================================================== public方法 ===========================================================
    /**
     * 更新清晰度
     *
     * @param entity
     */
    fun changeDefinition(entity: VideoSourcesItem?) {
        // Can only show the definition control, never hide it; a null entity or an active cast
        // leaves the current visibility as it is.
        MainThreadRunner.run {
            if (entity != null && !mDLNAPlaying) {
                setDefinitionVisible(VISIBLE)
            }
        }
    }

    /**
     * 更新倍速
     */
    fun changePlaySpeed() {
        MainThreadRunner.run {
            var speed = mPlayerFragmentVM?.getPlayerSpeed()
            // A null or 1f speed shows the default label; any other value shows Float.toString
            // plus "X", so 1.5f gives "1.5X" and 2f gives "2.0X".
            var displayTxt = if (speed == null || speed == 1f) {
                context.getString(R.string.player_speed_play)
            } else {
                "${speed.toString()}X"
            }
            binding.speed.text = displayTxt
        }
    }

    /**
     * 更新清晰度与 releaseContainer 的显示
     */
    fun updateReleaseVisibility() {
        // In multi-view, both the definition control and the release container get GONE.
        var visibility =
            if (mActivityVM?.isMultiView() == true) GONE else VISIBLE //多视图模式隐藏清晰度
        if (!mDLNAPlaying) {
            //只有非投屏状态才显示清晰度
            setDefinitionVisible(visibility)
        }
        // False when there is no view model or no release manager, in which case the landscape
        // branch below does not touch releaseContainer.
        var hasReleaseTest = mPlayerFragmentVM?.getBusinessReleaseManager()?.hasRelease() ?: false
        //竖屏隐藏 releaseContainer
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            // In portrait the release container is always hidden; in landscape it changes only
            // when a release exists, and otherwise keeps its previous visibility.
            binding.releaseContainer?.visibility =
                GONE
        } else if (hasReleaseTest) {
            binding.releaseContainer.visibility = visibility
        }
    }

    /**
     * 沉浸模式边距
     */

    fun applySafeRange(safeRange: Int) {
        // In landscape both containers get safeRange on each side. In portrait container1 gets 0
        // and container2 gets 0 on the left and 15dp on the right; for example, safeRange 80 gives
        // 80/80 in landscape and 0/15dp in portrait. Layout params are changed in place.
        this.safeRange = safeRange
        val sideRange: Int = if (!VideoOrientationContainer.isLandscapeStatus()) 0 else safeRange
        if (binding.container1.layoutParams is MarginLayoutParams) {
            (binding.container1.layoutParams as MarginLayoutParams).leftMargin =
                sideRange
            (binding.container1.layoutParams as MarginLayoutParams).rightMargin =
                sideRange
        }
        if (binding.container2.layoutParams is MarginLayoutParams) {
            val p = binding.container2.layoutParams as MarginLayoutParams
            p.leftMargin = sideRange
            p.rightMargin =
                if (!VideoOrientationContainer.isLandscapeStatus()) ScreenUtils.dp2px(
                    context,
                    15f
                ) else safeRange
        }
    }

    /**
     * 根据显示、锁屏、全屏状态刷新底部控制栏
     */
    fun refreshVisible(
        isShow: Boolean,
        isAppLocked: Boolean,
        isFullscreen: Boolean,
        state: NBControlStatus.SkipState
    ) {
        // Hiding a bar that is already GONE is a no-op, so repeated hide calls skip cube teardown
        // and the cast update.
        if (!isShow && visibility == GONE) {
            return
        }
        // Outside fullscreen, or while the app is locked, the bar is forced GONE whatever isShow
        // says, and the cube animator is released first.
        if (!isFullscreen || isAppLocked) {
            stopCubeControl()
            visibility = GONE
            return
        }
        // The skip state, release visibility and barrage switch are refreshed before the bar
        // becomes visible, so it does not appear with stale children.
        if (isShow) { //显示
            onSkipStateChanged(state) //更新view
            updateReleaseVisibility()
            updateBarrageView()
            // The cube guide is scheduled only when no skip state is active.
            if (state == NBControlStatus.SkipState.NONE) {
                cubeLogic?.scheduleGuideUpdate()
            }

            visibility = VISIBLE
            cubeLogic?.checkCubeShow()

            // container2 is kept transparent until a posted runnable repeats checkCubeShow; only
            // then is it made opaque, so its content is first seen after that second check.
            binding.container2.alpha = 0f
            binding.container2.post {
                MainThreadRunner.run { cubeLogic?.checkCubeShow() }
                binding.container2.alpha = 1f
            }
        } else { //隐藏
            // On hide, the entry tip, cube animator and barrage switch are all hidden together
            // with the bar.
            entryTipView?.visibility = GONE
            resetTransientState()
            stopCubeControl()
            visibility = GONE
            binding.danmuSwitch.hide()
        }
        // Casting-dependent elements are updated on both the show and hide paths, but not after
        // either early return above.
        mPlayerFragmentVM?.let {
            updateElementsByCast(it.isDlnaPlaying())
        }
    }

    fun resetTransientState() {
    }


    @RunCatching
    fun resetPriority() {
        // Resets container2 through its own reset method; this panel keeps no state for it.
        binding.container2.reset()
    }

    fun createCubeLogic() {
        // Passes the current messenger and view models to the cube logic, so they must be set
        // first; assigning these fields later does not change the references handed over here.
        cubeLogic = NBCubeControlLogic(
            binding, pageMessenger, mActivityVM, mPlayerFragmentVM
        )
    }

    fun setExpandResource(expandResource: ExpandResource?) {
        cubeLogic?.setExpandResource(expandResource)
    }

    /**
     * When a cube entrance exists, the release container is not bound to the manager; with no cube
     * logic yet it is always bound, so createCubeLogic must be called before this.
     */
    fun setReleaseManager(manager: NBBusinessReleaseManager) {
        // 如果开启了 宫格，那 releaseContainer 不做释放测试
        if (cubeLogic == null || !cubeLogic!!.isCubeEntrance()) {
            manager.onBound(binding.releaseContainer)
        }
    }

    fun stopCubeControl() {
        cubeLogic?.releaseAnimator()
    }

    fun setChangeSelectionVisible(isShow: Boolean) {
        binding.changeSelection.visibility = if (isShow) VISIBLE else GONE
    }


    /**
     * 更新播放/暂停按钮状态
     */

    fun setPlayingState(isPlaying: Boolean) {
        // Both the landscape and portrait buttons are updated, so the state stays right after an
        // orientation switch.
        binding.ivPlayPause.setPlaying(isPlaying)
        binding.ivPlayPausePortrait.setPlaying(isPlaying)
    }

    /**
     * 隐藏竖屏的播放按钮与进度时间
     */
    fun hidePortraitControls() {
        binding.ivPlayPausePortrait.visibility = GONE
        binding.curPosPortrait.visibility = GONE
        binding.posPortraitSeparator.visibility = GONE
    }

    /**
     * 根据 hidden 显示/隐藏 view
     */


    fun setViewHidden(view: View, hidden: Boolean) {
        val visibility = if (hidden) GONE else VISIBLE
        view.visibility = visibility
    }

    /**
     * 横屏/竖屏切换
     */
    fun applyOrientationLayout() {
        // Portrait shows the portrait play button and time views and hides next and the release
        // container. The landscape branch does not restore releaseContainer;
        // updateReleaseVisibility decides that.
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            binding.ivPlayPausePortrait.visibility = VISIBLE
            binding.ivPlayPause.visibility = GONE
            //更新时间
            binding.curPosPortrait.visibility = VISIBLE
            binding.posPortraitSeparator.visibility = VISIBLE
            binding.curPos.visibility = GONE
            binding.tvDuration.visibility = GONE
            binding.tvDurationPortrait.visibility = VISIBLE

            binding.ivPlayNext.visibility = GONE
            binding.releaseContainer.visibility = GONE
        } else {
            binding.ivPlayPausePortrait.visibility = GONE
            binding.ivPlayPause.visibility = VISIBLE
            binding.posPortraitSeparator.visibility = GONE
            //更新时间
            binding.curPos.visibility = VISIBLE
            binding.tvDuration.visibility = VISIBLE
            binding.tvDurationPortrait.visibility = GONE
            binding.curPosPortrait.visibility = GONE

            binding.ivPlayNext.visibility = VISIBLE
        }
    }

    fun onStateChange(currentState: ScreenState) {
        MainThreadRunner.run {
            // Multi-view hides the whole root in the landscape cube state, while full state always
            // shows it and stretches the panel to the parent width; any other state changes
            // nothing.
            when (currentState) {
                ScreenState.MAGIC_CUBE_STATE_LAND -> {
                    val isMoreView = mActivityVM?.isMultiView() ?: false
                    binding.rootContainer.visibility = if (isMoreView) GONE else VISIBLE
                }
                ScreenState.FULL_STATE -> {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.rootContainer.visibility = VISIBLE
                }
                else -> {}
            }
        }
    }

    //======================================== private方法 ===========================================
    internal fun setDefinitionVisible(visible: Int) {
        MainThreadRunner.run {
            // Reads isAbrEnabled once per run. For example, support true and selected false picks
            // the plain definition label and hides the ABR layout, and only the chosen view
            // receives the given visibility.
            var isABR = isAbrEnabled
            if (isABR) {
                mDefinitionLayout = binding.layoutAbrDefinition
                binding.definition.visibility = GONE
            } else {
                mDefinitionLayout = binding.definition
                binding.layoutAbrDefinition.visibility = GONE
            }
            mDefinitionLayout?.visibility = visible
        }
    }

    @RunCatching
    private fun updateGleeEntry() {
        // Every control release with businessId 116 updates both the tip and the icon, so when
        // several match, the last one's icon remains. With no match, or no data, the icon is reset
        // with null.
        var suc = false
        val data = mPlayerFragmentVM?.getFloatDeliveryData()
        if (data != null) {
            val list = data.controlReleases
            if (!list.isNullOrEmpty()) {
                for (d in list) {
                    val resourceType = d.businessId
                    if (resourceType != null && resourceType == 116) {
                        updateEntryTip(d)
                        updateEntryIcon(d)
                        suc = true
                    }
                }
                if (suc) {
                    return
                }
            }
        }
        updateEntryIcon(null)
    }

    @RunCatching
    private fun updateEntryTip(d: CommonResource) {
        val content = d.resourceTips
        val icon = d.resourceUrl
        // An empty tip text shows nothing and does not set the "shown" flag, so a later entry with
        // text can still show the tip.
        if (TextUtils.isEmpty(content)) {
            return
        }
        // The preference flag is written before the tip is shown, so the tip appears at most once
        // for the stored preferences, even if showing it fails afterwards.
        if (PrefsKeys.getBoolean(KEY_GLEE_DANMU_GUIDE, false)) {
            // 显示过了
            return
        }
        // 存储状态
        PrefsKeys.putBoolean(
            KEY_GLEE_DANMU_GUIDE, true
        )
        entryTipView?.apply {
            visibility = VISIBLE
            alpha = 0f
            setOnClickListener {
                MainThreadRunner.run { }
            }
            // The tip fades in over 600 ms, and a fade-out is posted 5000 ms later, but only while
            // the panel is attached to a ViewGroup parent.
            animate().alpha(1f).setDuration(600).start()
            if (this@NBLandBottomControlPanel.parent is ViewGroup) {
                this@NBLandBottomControlPanel.postDelayed({ fadeOutEntryTip(this) }, 5000)
            }
        }

    }


    private fun fadeOutEntryTip(view: View) {
        view.animate().alpha(0f).setDuration(600).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The view is set GONE only if alpha actually reached 0, so if a newer animation
                // raised alpha before the end callback, the tip stays visible.
                if (view.alpha == 0f) {
                    view.visibility = GONE
                }
            }
        }).start()
    }


    @RunCatching
    private fun updateEntryIcon(d: CommonResource?) {
        // Passing null clears the entry on danmuSwitch; updateGleeEntry relies on this when
        // nothing matches.
        binding.danmuSwitch.updateGleeEntryState(d)
    }

    @RunCatching

    fun updateElementsByCast(isDLNAPlaying: Boolean) {
        // Both dividers are hidden while casting and shown otherwise.
        if (isDLNAPlaying) {
            ViewClickUtils.setVisible(binding.vDivider1, false)
            ViewClickUtils.setVisible(binding.vDivider2, false)
        } else {
            ViewClickUtils.setVisible(binding.vDivider1, true)
            ViewClickUtils.setVisible(binding.vDivider2, true)
        }
        if (mPlaySpeedVisibility == null) {
            mPlaySpeedVisibility = binding.speed.visibility
        }
        // The speed button is toggled only if it was visible at the first capture, so a speed
        // button that started hidden stays hidden after casting ends.
        if (mPlaySpeedVisibility != null && mPlaySpeedVisibility == VISIBLE) {
            setViewHidden(binding.speed, isDLNAPlaying)
        }
        mDLNAPlaying = isDLNAPlaying
        // The definition view is chosen again from the ABR state before it is hidden or shown, so
        // a change of ABR selection since the last call is taken into account.
        mDefinitionLayout = if (isAbrEnabled) {
            binding.layoutAbrDefinition
        } else {
            binding.definition
        }
        // set definition layout
        mDefinitionLayout?.let { setViewHidden(it, isDLNAPlaying) }
    }

    internal val isAbrEnabled: Boolean
        get() {
            // Both flags must be exactly true; a missing view model or a missing value counts as
            // false, which selects the plain definition view.
            val support = mPlayerFragmentVM?.getValue2<Boolean>(PlayerViewModel.PlayerKeys.currentSourceSupportAbr)
            val selected = mPlayerFragmentVM?.getValue2<Boolean>(PlayerViewModel.PlayerKeys.currentSourceIsSelectAbr)
            return support == true && selected == true
        }

    /**
     * 播放下一个离线视频
     *
     * @return true 处理播放下一个视频，false 没有处理
     */

    fun playNextOfflineVideo(): Boolean {
        // Returns true whenever the current offline video is found in the list, even when it is
        // last. For example, in a list of 3, index 0 sends item 1 together with the whole play
        // info, while index 2 shows a toast; both results stop the online "next" message.
        val onePieceVideo = mPlayerFragmentVM?.getVideoPlayData()
        // Only playback marked as offline with no network is handled here; anything else falls
        // through to false.
        if (onePieceVideo != null && onePieceVideo.playOfflineNoNet) {
            val currentVideo = onePieceVideo.downloadInfo
            if (currentVideo != null) {
                val playInfo = mPlayerFragmentVM?.getOfflineVideoList()
                if (playInfo != null) {
                    val moduleList = playInfo.media?.list
                    if (moduleList != null) {
                        var index = -1
                        for (i in moduleList.indices) {
                            // IDs are compared as strings: currentVideo.videoId is converted with
                            // toString() before it is matched against the item's videoId.
                            if (currentVideo.videoId.toString() == moduleList[i].videoId) {
                                index = i
                                break
                            }
                        }
                        // A current video that is not in the list returns false, so the caller
                        // sends the normal MSG_PLAY_NEXT_VIDEO.
                        if (index != -1) { //当前视频所在列表位置
                            //播放下一个视频
                            if (index + 1 < moduleList.size) { //顺序播放下一个离线视频
                                val nextModule = moduleList[index + 1]
                                pageMessenger?.send(
                                    BeaconMessage.obtain(PlayerMessageKeys::class.java, "MSG_CLICK_OFFLINE_VIDEO")
                                        .setArgs(nextModule, playInfo).build()
                                )
                            } else {
                                ToastUtil.show(
                                    R.string.offline_last_one
                                )
                            }
                            return true //有拦截
                        }
                        return false
                    }
                }
            }
        }
        return false // 无拦截
    }

    fun onSkipStateChanged(state: NBControlStatus.SkipState) {
    }

    companion object {
        /**
         * Preference key that records the one-time glee barrage entry tip as shown.
         */
        const val KEY_GLEE_DANMU_GUIDE = "key_glee_danmu_guide"
    }
}
