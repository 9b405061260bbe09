/*
 * Keeps a video player container's size and page orientation in step with a ScreenState. Device
 * changes (onDeviceStateChanged), user toggles (changeScreenState, reverseScreenState), the
 * portrait-video mode and the MAGIC_CUBE modes each pick a new state. The pick goes through one of
 * the apply*Layout methods, which resize the view and return the state. Each path then passes
 * through notifyStateChanged, which informs the listener and updates the companion's static flags.
 * The state ordering comes from ScreenState's declaration order, which the range checks and
 * isLandscape rely on.
 */
package com.rallerel.oversea.play.velvivex.module.widget.orientation

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowMetricsCalculator
import app.extensions.runSafely
import app.log4.LogController
import app.model2.CubeResource
import app.preview.PlayerViewModel
import app.responsive.DeviceState
import app.util7.Logger2
import app.util7.ScreenUtil
import com.rallerel.oversea.architecture.ability.ScreenStatusDetector
import com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer
import device.DeviceUtils
import play.screen.ScreenStateListener

/**
 * @des 播放器方向管理类，管理播放容器的屏幕状态与对应布局
 */
class VideoOrientationContainer(
    context: Context,
    isPortrait: Boolean, isLocked: Boolean, sPortraitVideoFlag: Boolean, private val videoView: PlayerViewModel?
) : ScreenOrientationContainer(context) {

    companion object {

        const val TAG = "VideoOrientationContainer"
        /**
         * Caps the 16:9 half-state height at half the screen height in applyHalfScreenLayout.
         */
        const val HALF_RATIO = 0.5f
        var sPortraitVideoFlag = false

        /**
         * Written only by applyHalfScreenLayout, with the capped 16:9 height even when a portrait
         * video actually uses portraitHeight; shared by every instance.
         */
        var halfStateHeight: Int = 0

        /**
         * Screen height or content width, whichever is larger, times 6/10; for example max(2400,
         * 1080) * 6 / 10 = 1440.
         */
        var portraitHeight = 0

        /** Whether the last state a container notified counts as landscape. */
        private var landscapeStatus = false

        @JvmStatic
        fun isLandscapeStatus(): Boolean = landscapeStatus

        @JvmStatic
        fun isPortraitVideoFlag(): Boolean = sPortraitVideoFlag

        /** Whether the last state a container notified is the small (picture-in-picture) window. */
        private var smallWindowStatus = false

        @JvmStatic
        fun isSmallWindow(): Boolean = smallWindowStatus

        /** Whether the page shows in portrait: the last state a container notified is not landscape. */
        @JvmStatic
        fun isPortrait(): Boolean = !landscapeStatus
    }


    /**
     * Stays null until onDeviceStateChanged or changeScreenState fills it. Most checks use "==
     * true" or "!= true", so null acts as not large, but enterFullScreen tests "== false", so null
     * skips setLandScape there.
     */
    private var isLargeScreen: Boolean? = null

    var foldingFeature: FoldingFeature? = null

    var stateChangeListener: ScreenStateListener? = null

    /**
     * Holds the last positive root width seen, so a later half layout on a large screen can reuse
     * it when the root's width is missing or not positive.
     */
    var largeScreenContentWidth: Int = -1

    private var currentState: ScreenState = ScreenState.HALF_STATE

    /**
     * Updated only inside notifyStateChanged, so updateSplitOrFullState, which calls the listener
     * directly, leaves it and the static flags unchanged.
     */
    private var lastState: ScreenState = ScreenState.HALF_STATE

    private fun logState(str: String) {
        LogController.logInfo("00", TAG, str)
    }



    /**
     * Order matters: the listener and func run before lastState, landscapeStatus and
     * smallWindowStatus are refreshed. Code called from those callbacks that queries
     * isLandscapeStatus() or isSmallWindow() therefore still sees the previous state.
     */
    private fun notifyStateChanged(func: (state: ScreenState) -> Unit) {
        runSafely {
            logState("VideoOrientationContainer notifyCurrentState:${currentState}")
            onStateNotify()
            stateChangeListener?.onStateChange(currentState)
            func(currentState)
            lastState = currentState
            landscapeStatus = isLandscape()
            smallWindowStatus = currentState == ScreenState.PIP_STATE
        }
    }




    /**
     * 状态通知前的回调，当前为空实现
     */
    fun onStateNotify() {}

    /**
     * 窗口最短边不小于600dp时视为平板尺寸
     */
    private fun isTabletSized(context: Context): Boolean {
        var isTablet = false
        runSafely {
            if (context is Activity) {
                val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
                // Converts the shorter window side from pixels to dp; for example a 1200x1920
                // window at density 2.0 gives 600dp, which counts as tablet. A context that is not
                // an Activity always yields false.
                isTablet = metrics.bounds.width().coerceAtMost(metrics.bounds.height()) /
                        resources.displayMetrics.density >= 600f
            }
        }
        return isTablet
    }


    private fun setHalfScreenHeight(foldingFeature: FoldingFeature?) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // A horizontal fold makes the container end at the fold's bottom edge, for example height
        // 1100 if bounds.bottom is 1100. Otherwise, or when the bottom is not positive, it takes
        // half the screen height.
        if(null != foldingFeature
            && foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL
            && foldingFeature.bounds.bottom > 0){
            layoutParams.height = foldingFeature.bounds.bottom
        }else{
            layoutParams.height = ScreenUtil.getScreenHeight(context) / 2
        }

        setLayoutParams(layoutParams)
        if (context is Activity) {
            ScreenUtil.setFullScreen(context as Activity, true)
        }
    }

    /**
     * 切换到魔方状态：大屏按魔方资源的播放类型区分竖向或折叠，否则为横屏魔方
     */
    fun switchToMagicCubeState(cubeResource: CubeResource): ScreenState? {
        // Only an explicit true counts as large; null or false gives MAGIC_CUBE_STATE_LAND.
        currentState = if (isLargeScreen == true) {
            if (cubeResource.playType == 1) ScreenState.MAGIC_CUBE_STATE_FOLD_VERTICAL
            else ScreenState.MAGIC_CUBE_STATE_FOLD
        } else {
            ScreenState.MAGIC_CUBE_STATE_LAND
        }
        notifyStateChanged { }
        return currentState
    }

    /**
     * 锁定或解锁屏幕方向
     * @param portrait 锁定时是否固定为竖屏
     */
    fun updateScreenLock(lock: Boolean, portrait: Boolean = isPortraitVideo()) {
        // Locking happens only once per inTransition cycle, and on large screens it sets the flag
        // without requesting any orientation. Passing lock=false with portrait=true does nothing,
        // so unlockScreen runs only for non-portrait unlocks.
        if (lock) {
            if (!inTransition) {
                inTransition = true
                if (isLargeScreen != true) {
                    if (portrait) {
                        setOrientation(context, 1)
                        orientationListener?.disable()
                    } else {
                        // A landscape video that is already FULL_STATE locks with a different
                        // setOrientation value than one in any other state.
                        if (currentState == ScreenState.FULL_STATE) {
                            setOrientation(context, 6)
                        } else {
                            setOrientation(context, 1)
                        }
                        if (autoRotateActive) {
                            orientationListener?.disable()
                        }
                    }
                }
            }
        } else if (!portrait) {
            unlockScreen()
        }
    }

    fun lockScreenForCube() {
        logState("lockScreenForCube notifyCurrentState:$currentState")
        // Unlike updateScreenLock, this skips the large-screen check and always requests
        // orientation 6 when not in transition.
        if (!inTransition) {
            logState("lockScreenForCube realLock:$currentState")
            inTransition = true
            setOrientation(context, 6)
            if (autoRotateActive) {
                orientationListener?.disable()
            }
        }
    }

    /**
     * 刷新状态：是否大屏，是否横竖屏，
     */
    fun onDeviceStateChanged(deviceState: DeviceState): ScreenState {
        foldingFeature = deviceState.getFoldingFeature()
        val config = deviceState.getConfiguration()
        val rotation = getDisplayRotation()
        isLargeScreen = deviceState.isLargeScreen()
        Logger2.debug(TAG, "foldFeature:$foldingFeature,config:$config,rotation:$rotation,isLarge:$isLargeScreen")
        // Picture-in-picture is entered only once; repeated PiP device states keep PIP_STATE
        // without re-applying the layout.
        if(deviceState.isPipMode()){
            if(currentState != ScreenState.PIP_STATE){
                currentState = applyPipLayout()
            }
        }else if (currentState == ScreenState.SPLIT_STATE) {
            // A split stays split while a fold feature exists or the activity is in split screen;
            // otherwise a normal state is recomputed from the configuration.
            if(foldingFeature != null || DeviceUtils.isInSplitScreen(context)){
                updateSplitOrFullState(true)
            }else{
                currentState = computeScreenState(config,rotation,isLargeScreen)
            }
        } else {
            if (isLargeScreen == true) {//此为处理大魔方状态下设备的适配
                // The range check covers MAGIC_CUBE_STATE_FOLD through MAGIC_CUBE_STATE_LAND
                // inclusive, by declaration order. A null cube, or any playType other than 1, maps
                // to MAGIC_CUBE_STATE_FOLD.
                if(currentState >= ScreenState.MAGIC_CUBE_STATE_FOLD
                    && currentState <= ScreenState.MAGIC_CUBE_STATE_LAND){
                    // 说明在大屏大魔方状态下，竖向还是折叠由魔方资源的播放类型决定
                    val cube = videoView?.getFloatDeliverySelect()
                    currentState = if(cube?.playType == 1){ ScreenState.MAGIC_CUBE_STATE_FOLD_VERTICAL }else{ ScreenState.MAGIC_CUBE_STATE_FOLD }
                }else{
                    // 有折叠要素时只按要素刷新布局，currentState 保持不变
                    val feature = foldingFeature
                    if (feature == null) {
                        currentState = computeScreenState(config,rotation,isLargeScreen)
                    } else if (currentState == ScreenState.FOLD_STATE
                        && ((feature.orientation == FoldingFeature.Orientation.HORIZONTAL
                        && feature.state == FoldingFeature.State.FLAT)
                        || feature.orientation == FoldingFeature.Orientation.VERTICAL)) {
                        // Applies the full-size layout but does not assign currentState, so the
                        // notify below still reports FOLD_STATE.
                        applyFullScreenLayout()
                    } else if (feature.state == FoldingFeature.State.HALF_OPENED) {
                        computeScreenState(config,rotation,isLargeScreen)
                    } else {
                        computeScreenState(config,rotation,isLargeScreen)
                    }
                }
            } else if(currentState >= ScreenState.MAGIC_CUBE_STATE_FOLD
                && currentState <= ScreenState.MAGIC_CUBE_STATE_LAND){
                //说明处理小屏-大魔方适配（横竖屏）
                val cube = videoView?.getFloatDeliverySelect()
                // When there is no selected cube, the cube has a null playType, or there is no
                // configuration, the MAGIC_CUBE state is kept unchanged.
                if(cube?.playType != null && config != null) {
                    currentState =
                        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) ScreenState.MAGIC_CUBE_STATE_LAND else ScreenState.MAGIC_CUBE_STATE_PORT
                }
            } else {
                currentState = computeScreenState(config, rotation, isLargeScreen)
            }
        }
        notifyStateChanged { }
        return currentState
    }

    /**
     * 在全屏与半屏之间切换状态
     */
    fun reverseScreenState(func: (state: ScreenState) -> Unit) {
        runSafely {
            logState("reversalState changeScreenState currentState.state:${currentState.state}")
            // Decided by the numeric state field: values up to SPLIT_STATE's go to the full
            // layout, and larger ones go back to half.
            if (currentState.state <= ScreenState.SPLIT_STATE.state) {
                currentState = applyFullScreenLayout()
                notifyStateChanged(func)
            } else {
                currentState = applyHalfScreenLayout()
                notifyStateChanged(func)
            }
        }
    }

    /**
     * 根据配置计算屏幕状态并加载对应布局
     */
    fun computeScreenState(config: Configuration?, rotation: Int, isLarge: Boolean?): ScreenState {
        // Applies a layout as a side effect and returns the matching state, but never assigns
        // currentState; callers decide whether to store it.
        Logger2.debug("testdev", "config:${config?.orientation},largeScreen:${isLarge}")
        val isLargeScreen1 = isLarge == true
        // Large screens, tablet-sized multi-window windows and portrait videos all keep their
        // current full/half choice. Only a landscape video on a small screen follows the
        // configuration's orientation.
        return if(isLargeScreen1 || (DeviceUtils.isMultiWindow() && isTabletSized(context))) {
            if(currentState == ScreenState.FULL_STATE) applyFullScreenLayout() else applyHalfScreenLayout()
        }else if(!isPortraitVideo()) {
            if(config != null){
                if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) applyFullScreenLayout()
                else applyHalfScreenLayout()
            }else ScreenState.HALF_STATE
        }else{
            if(currentState == ScreenState.FULL_STATE) applyFullScreenLayout() else applyHalfScreenLayout()
        }
    }

    fun applyFoldState(foldingFeature: FoldingFeature?): ScreenState {
        setHalfScreenHeight(foldingFeature)
        return ScreenState.FOLD_STATE
    }

    fun enterFullScreen(): ScreenState? {
        // Only a screen already known not to be large asks for landscape; large screens just
        // stretch.
        if (isLargeScreen == false) {
            setLandScape()
        }
        currentState = applyFullScreenLayout()
        notifyStateChanged { }
        return currentState
    }

    /**
     * 管理全屏与半屏/横竖屏的切换
     */
    fun changeScreenState(operation: (state: ScreenState) -> Unit = {}) {
        logState("changeScreenState isPortraitVideo:${isPortraitVideo()},isAppLocked:${inTransition}")
        if (isPortraitVideo()) {
            //竖屏视频：按钮切换全屏与半屏状态
            reverseScreenState(operation)
        }else{//正常横屏视频
            // A pending orientation transition blocks the toggle for landscape videos, while
            // portrait videos toggle regardless.
            if (inTransition) return
            if (isLargeScreen == null) {
                isLargeScreen = ScreenStatusDetector.largeScreen
            }
            if(isLargeScreen == true || (DeviceUtils.isMultiWindow() && isTabletSized(context)))
                reverseScreenState(operation)
            else if(currentState.state <= ScreenState.SPLIT_STATE.state) setLandScape()
            else setPortrait()
        }
    }

    fun applyFullScreenLayout(): ScreenState {
        // Writes the state into nothing; callers assign the returned FULL_STATE to currentState
        // themselves.
        val layoutParams = layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        //拉伸至全屏
        setLayoutParams(layoutParams)
        if (context is Activity) {
            ScreenUtil.setFullScreen(context as Activity, true)
        }
        return ScreenState.FULL_STATE
    }

    /**
     * 加载半屏布局：高度按宽度16:9计算且不超过屏幕高度一半，竖屏视频取60%高度
     */
    fun applyHalfScreenLayout(): ScreenState {
        runSafely {
            // Records the root width whenever it is positive, even on small screens, so the
            // large-screen fallback stays current.
            videoView?.getRootLayoutParams()?.width?.takeIf { it > 0 }?.let {
                largeScreenContentWidth = it
            }
            var contentWidth: Int? = if (largeScreenContentWidth > 0 && isLargeScreen == true) {
                largeScreenContentWidth
            } else {
                videoView?.getRootLayoutParams()?.width
            }
            if (contentWidth == null || contentWidth <= 0) {
                contentWidth = ScreenUtil.getScreenWidth(context)
            }
            val screenHeight = ScreenUtil.getScreenHeight(context)
            // Integer math, for example: width 1080 on a 2400-high screen gives 1080*9/16 = 607,
            // under the 1200 cap. Width 2000 on a 1600-high screen gives 1125, which is capped to
            // 800.
            var normalHeight = contentWidth * 9 / 16
            Logger2.debug("testdev", "setHalfStateLayout normalHeight:$normalHeight")
            val maxHeight = screenHeight * HALF_RATIO
            if (normalHeight > maxHeight) {
                normalHeight = maxHeight.toInt()
            }
            halfStateHeight = normalHeight
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (isPortraitVideo()) {
                portraitHeight = ScreenUtil.getScreenHeight(context).coerceAtLeast(contentWidth) * 6 / 10
                layoutParams.height = portraitHeight
                Logger2.debug("testdev", "setHalfStateLayout portraitHeight:${layoutParams.height}")
            } else {
                layoutParams.height = normalHeight
            }
            setLayoutParams(layoutParams)
            if (context is Activity) {
                ScreenUtil.setFullScreen(context as Activity, false)
                NBDualScreenMagicCubeHelper.setBarBlack(context as Activity)
            }
        }
        // HALF_STATE is returned even when the block above is cut short, so the layout may not
        // match the returned state.
        return ScreenState.HALF_STATE
    }

    fun applyPipLayout(): ScreenState {
        val layoutParams = layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        setLayoutParams(layoutParams)
        if (context is Activity) {
            ScreenUtil.setFullScreen(context as Activity, true)
        }
        return ScreenState.PIP_STATE
    }

    /**
     * 进入全屏并请求横屏方向
     */
    fun enterLandscapeFullscreen(): ScreenState {
        runSafely {
            currentState = applyFullScreenLayout()
            // Listeners see FULL_STATE before the orientation request below is made.
            notifyStateChanged { }
            if (context is Activity) {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        return currentState
    }

    /**
     * True for FULL_STATE and every constant declared after it in ScreenState.
     */
    override fun isLandscape(): Boolean = currentState >= ScreenState.FULL_STATE

    /**
     * 切换竖屏视频模式
     * @param changeOrientation 是否同时修改页面方向
     */
    fun switchPortraitVideo(portrait: Boolean, changeOrientation: Boolean) {
        runSafely {
            if (portrait) {
                // The lock passes portrait=true explicitly because setPortraitVideo has not run
                // yet, so the default isPortraitVideo() would still report the old mode.
                setPortrait()
                updateScreenLock(true, true)
            } else {
                unlockScreen()
            }
            setPortraitVideo(portrait)
            // The half layout is re-run after setPortraitVideo so its height switches between the
            // 60% portrait size and the 16:9 size.
            if (currentState == ScreenState.HALF_STATE) {
                applyHalfScreenLayout()
            }
            if (changeOrientation && context is Activity) {
                if (portrait) {
                    setOrientation(context, 1)
                } else {
                    setOrientation(context, 0)
                }
            }
            notifyStateChanged { }
        }
    }

    /**
     * 分割时按折叠要素设置半屏高度；否则大屏下恢复全屏
     */
    fun updateSplitOrFullState(split: Boolean): ScreenState? {
        if (split) {
            setHalfScreenHeight(foldingFeature)
            currentState = ScreenState.SPLIT_STATE
            // The listener is called directly instead of through notifyStateChanged, so
            // onStateNotify, lastState and the static flags are not updated.
            stateChangeListener?.onStateChange(currentState)
        } else if (isLargeScreen == true) {
            currentState = applyFullScreenLayout()
            stateChangeListener?.onStateChange(currentState)
        }
        // If split is false on a screen not known to be large, nothing changes and the current
        // state is returned.
        return currentState
    }

    /**
     * Left empty, so this container's layout changes only through explicit calls such as
     * onDeviceStateChanged.
     */
    public override fun onConfigurationChanged(configuration: Configuration?) {}

}
