/*
 * Tracks which ScreenState a player container is in and switches it between half and full layouts.
 * refreshLayout takes a DeviceState, stores its large-screen flag, derives a new state through
 * resolveState and then runs notifyStateChange, which tells stateChangeListener before the
 * caller's callback. On large screens the user toggle flips between the two fold states. On other
 * devices it asks the parent to rotate to landscape or portrait instead. Both paths share the
 * largeScreen flag, which is filled from ErlangScreenStatusDetector if no refresh has set it yet.
 */
package com.rallerel.oversea.live.erlang.widget.orientation

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowMetricsCalculator
import com.rallerel.oversea.architecture.ability.ErlangScreenStatusDetector
import com.rallerel.oversea.live.erlang.constants.LiveMode
import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import device.DeviceUtils
import app.extensions.runSafely
import app.log4.LogController
import app.responsive.DeviceState

class ErlangOrientationContainer : NewOrientationContainer {
    private var largeScreen: Boolean? = null
    private var foldingFeature: FoldingFeature? = null
    /**
     * Until refreshLayout runs, the starting state follows the detector's large-screen flag at
     * construction time.
     */
    var currentState: ScreenState = if (ErlangScreenStatusDetector.isLargeScreen) {
        ScreenState.HALF_STATE_FOLD
    } else {
        ScreenState.HALF_STATE
    }
        private set
    private var lastState: ScreenState = ScreenState.HALF_STATE
    var stateChangeListener: ScreenStateListener? = null

    init {
        currentState = if (ErlangScreenStatusDetector.isLargeScreen) {
            ScreenState.HALF_STATE_FOLD
        } else {
            ScreenState.HALF_STATE
        }
        lastState = ScreenState.HALF_STATE
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        private const val TAG2 = "ErlangOrientationContainer"
    }

    private fun logDebug(message: String) {
        LogController.logInfo("170", TAG2, message)
    }

    /**
     * Returns true only for an Activity context whose current window has a smallest side of at
     * least 600 dp; pixel bounds are divided by the display density, so 1200x2000 px at density
     * 2.0 gives 600x1000 dp and a result of true. Any other context gives false.
     */
    fun isLargeScreen(context: Context): Boolean {
        logDebug("checkIsLargeScreen")
        return run {
            var isLargeScreen = false

            runSafely {
                if (context is Activity) {
                    WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context).run {
                        val windowDpWidth = bounds.width() / resources.displayMetrics.density
                        val windowDpHeight = bounds.height() / resources.displayMetrics.density
                        val smallestWidth = minOf(windowDpWidth, windowDpHeight)
                        isLargeScreen = smallestWidth >= 600
                    }
                }
            }
            isLargeScreen
        }
    }

    private fun resolveState(currentConf: Configuration?,largeScreen: Boolean?): ScreenState {
        val default = if (largeScreen == true) {
            ScreenState.HALF_STATE_FOLD
        } else {
            ScreenState.HALF_STATE
        }
        // Starts at the default so that it is returned as-is if the block below does not assign a
        // new value.
        var state: ScreenState = default
        val isLandscape = currentConf != null && Configuration.ORIENTATION_LANDSCAPE == currentConf.orientation
        runSafely {
            logDebug("orientation:${currentConf?.orientation},largeScreen:$largeScreen ; isLandscape : $isLandscape")
            // Large screens keep their current half or full choice and only move it into the fold
            // variant, ignoring orientation: FULL_STATE becomes FULL_STATE_FOLD and HALF_STATE
            // becomes HALF_STATE_FOLD. Other devices follow orientation, with landscape giving
            // FULL_STATE and anything else HALF_STATE.
            state = if (largeScreen == true || (DeviceUtils.isTablet(context) && isLargeScreen(context))) {
                when(currentState) {
                    ScreenState.FULL_STATE,
                    ScreenState.FULL_STATE_FOLD -> ScreenState.FULL_STATE_FOLD
                    else -> ScreenState.HALF_STATE_FOLD
                }
            } else if (isLandscape) {
                ScreenState.FULL_STATE
            } else {
                ScreenState.HALF_STATE
            }
        }
        return state
    }

    /**
     * The listener hears the state before body runs, and both receive the same currentState value.
     */
    fun notifyStateChange(body: (ScreenState) -> Unit) {
        runSafely {
            logDebug(" notifyCurrentState:$currentState")
            // 状态变化，通知回调
            stateChangeListener?.onStateChange(currentState)
            // 状态变化，调用外部方面
            body.invoke(currentState)
            // 记录上次状态
            lastState = currentState
        }
    }

    /**
     * largeScreen is stored before resolveState, so later changeScreenState calls use the
     * refreshed flag instead of the detector. Returns the state that was just notified.
     */
    fun refreshLayout(deviceState: DeviceState): ScreenState {
        logDebug(
            "refreshLayout : orientation : ${deviceState.configuration?.orientation} ; $currentState ; isLargeWidthScreen : ${deviceState.isLargeWidthScreen}",
        )
        runSafely {
            // 更新折叠状态
            foldingFeature = deviceState.foldingFeature
            // 更新配置状态
            val configuration = deviceState.configuration
            // 是否大屏
            largeScreen = deviceState.isLargeWidthScreen
            // 状态刷新
            currentState = resolveState(configuration,largeScreen)
            // 刷新容器回调
            notifyStateChange {}
        }
        return currentState
    }

    /**
     * 反转状态
     */
    fun changeStateAndNotify(body: (ScreenState) -> Unit) {
        runSafely {
            logDebug("reversalState changeScreenState currentState :$currentState")
            // 取反
            currentState = if (currentState == ScreenState.FULL_STATE_FOLD) {
                ScreenState.HALF_STATE_FOLD
            } else {
                ScreenState.FULL_STATE_FOLD
            }
            notifyStateChange(body)
        }
    }

    @RunCatching
    fun changeScreenState(operation: (ScreenState) -> Unit = { state -> }) {
        // Does nothing once the container is destroyed.
        if (destroyed) return
        // Falls back to the detector only when refreshLayout has not set the flag yet; the value
        // is then kept for later calls.
        if (largeScreen == null) {
            largeScreen = ErlangScreenStatusDetector.isLargeScreen
        }

        if (largeScreen == true) {
            // 大屏手机或平板是大屏，切换
            changeStateAndNotify(operation)
        } else if (DeviceUtils.isTablet(context) && isLargeScreen(context)) {
            changeStateAndNotify(operation)
        } else {
            // 竖屏时切换到横屏；反之切换到竖屏
            if (currentState.value < ScreenState.FULL_STATE.value) {
                // 横屏
                setLandScape()
            } else {
                // 竖屏
                setPortrait()
            }
        }
    }

    /**
     * Sets the state without notifying the listener or recording lastState.
     */
    fun setScreenState(screenState: ScreenState) {
        currentState = screenState
    }

    /**
     * True for FULL_STATE and any state that compares at or above it.
     */
    override fun isLandscape() = currentState >= ScreenState.FULL_STATE

    @RunCatching
    fun onConfigLiveMode(style: LiveMode) {
        when (style) {
            LiveMode.VERTICAL -> {
                // 先修改orientation，再disable sensor
                setOrientation(context, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                orientationListener?.disable()
            }
            LiveMode.NORMAL -> {
                // Re-enables the orientation listener that the VERTICAL branch disables.
                orientationListener?.enable()
            }
        }
    }

    /**
     * Does not call super, so the parent's handling does not run here; state changes come in
     * through refreshLayout instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
    }


}
