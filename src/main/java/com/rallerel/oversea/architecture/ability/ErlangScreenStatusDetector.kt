/*
 * Tracks whether the current activity counts as a large foldable screen and passes fold-state and
 * configuration changes to registered listeners. addListener holds the activity, observes its
 * lifecycle and calls the new listener at once with the current state. On ON_START the
 * window-layout callback is registered, and each WindowLayoutInfo reaching accept updates
 * foldingFeature, notifying listeners when a fold appears, changes state or disappears. Before
 * every notification the large-screen flag is recomputed from the held activity. removeListener
 * unregisters the callback, clears the fold state and releases the activity if it is the held one.
 */
package com.rallerel.oversea.architecture.ability

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import app.core.AppContext
import app.extensions.runSafely
import app.util7.CollectionUtils
import app.util2.DeviceHelper
import util.Logger
import app.util7.ScreenUtil
import com.rallerel.imgo.global.AgeDataModel

object ErlangScreenStatusDetector : Consumer<WindowLayoutInfo>, LifecycleObserver {
    const val LARGE_SCREEN_SCALE = 0.4f
    private const val TAG = "ErlangScreenStatusDetector"
    /**
     * Written only by checkIsLargeScreenFoldDevice; forced to false in age mode.
     */
    var isLargeScreen = false
    /**
     * Last fold seen; null when no feature is reported or after detachListener.
     */
    var foldingFeature: FoldingFeature? = null
    private var contextRef: ComponentActivity? = null
    /**
     * Built from the application context on first use, which is the first ON_START or ON_STOP
     * handled.
     */
    private val windowInfoTrackerAdapter by lazy {
        createWindowInfoTracker()
    }
    private val listeners = ArrayList<ScreenStateListener>()
    /**
     * 屏幕状态改变监听
     */
    fun interface ScreenStateListener {
        /**
         * config 横竖屏数据。
         * foldingFeature 窗口折叠信息。
         * isLargeScreen 是否是大屏设备。
         */
        fun onScreenStateChanged(
            config: Configuration,
            foldingFeature: FoldingFeature?,
            isLargeScreen: Boolean
        )
    }

    /**
     * The adapter's executor is runDirectly, so this runs on whatever thread the tracker delivers
     * on.
     */
    override fun accept(windowLayoutInfo: WindowLayoutInfo) {
        Logger.debug(TAG, "accept windowLayoutInfo:$windowLayoutInfo")
        runSafely {
            handleWindowLayoutInfo(windowLayoutInfo)
        }
    }

    fun checkScreenSize(activityVal: Activity?) {
        runSafely {
            checkIsLargeScreenFoldDevice(activityVal)
        }
    }

    /**
     * Only the first display feature is inspected. A fold whose state matches the stored one
     * replaces foldingFeature without notifying, so changes in bounds or orientation alone reach
     * no listener. A null info clears the fold silently.
     */
    private fun handleWindowLayoutInfo(windowLayoutInfoVal: WindowLayoutInfo?) {
        val windowLayoutInfo = windowLayoutInfoVal ?: run {
            foldingFeature = null
            return
        }
        if (!CollectionUtils.isEmpty(windowLayoutInfo.displayFeatures)) {
            val displayFeature = windowLayoutInfo.displayFeatures[0]
            if (displayFeature is FoldingFeature) {
                var isStateChanged = false
                if (foldingFeature != null) {
                    if (displayFeature.state != foldingFeature?.state) {
                        isStateChanged = true
                    }
                } else {
                    isStateChanged = true
                }
                foldingFeature = displayFeature
                if (isStateChanged) {
                    notifyListenersAsync(foldingFeature)
                }
            }
        } else {
            if (foldingFeature != null) {
                foldingFeature = null
                notifyListenersAsync(null)
            }
        }
    }

    /**
     * Example: 1800x2000 px at density 2.5 gives a 720 dp short side, and 2000 ≤ 2250, so it is a
     * candidate that still needs a fold. 1080x2400 px at density 2.625 gives about 411 dp, so it
     * is never large.
     */
    private fun checkIsLargeScreenFoldDevice(curActivityVal: Activity?) {
        val age = AgeDataModel.getInstance().isAgeMode()
        if (age) {
            isLargeScreen = false
            return
        }
        // Throws on a null activity, but only outside age mode, because the age check returns
        // first.
        checkNotNull(curActivityVal)
        val currentWindowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(curActivityVal)
        val width = currentWindowMetrics.bounds.width()
        val height = currentWindowMetrics.bounds.height()
        val widthDp = minOf(width, height) / curActivityVal.resources.displayMetrics.density
        // 高度不超过宽度的 1.25 倍
        val h_ratio = height <= 1.25f * width
        // The dp width uses the shorter side, but the ratio uses raw height, so a landscape window
        // always passes the ratio test.
        val isLargeScreenDevice = if (widthDp < 600) false else h_ratio
        isLargeScreen = isLargeScreenDevice && (foldingFeature != null || DeviceHelper.isFoldDevice(curActivityVal))
        Logger.debug(TAG, "checkIsLargeScreenFoldDevice:$isLargeScreen")
    }

    /**
     * The flag is refreshed first so listeners receive the current isLargeScreen; with no held
     * activity the old value is sent.
     */
    private fun notifyListeners(
        config: Configuration,
        foldingFeature: FoldingFeature?
    ) {
        contextRef?.let {
            checkScreenSize(it)
        }
        Logger.debug(TAG, "mListeners size:${listeners.size}")
        listeners.forEach {
            it.onScreenStateChanged(config, foldingFeature, isLargeScreen)
        }
    }

    /**
     * Runs synchronously on the caller's thread. The default configuration is read from the
     * application context at call time.
     */
    fun notifyListenersAsync(
        foldingFeatureVal: FoldingFeature?,
        configVal: Configuration = getConfiguration()
    ) {
        runSafely {
            notifyListeners(configVal, foldingFeatureVal)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifeCycleStart() {
        Logger.debug(TAG, "onLifeCycleStart mContextRef:$contextRef")
        contextRef?.let {
            // The method reference used as executor runs callbacks inline, with no thread hop.
            windowInfoTrackerAdapter.addWindowLayoutInfoListener(it, ::runDirectly, this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifeCycleStop() {
        Logger.debug(TAG, "onLifeCycleStop mContextRef:$contextRef")
        if (contextRef != null) {
            windowInfoTrackerAdapter.removeWindowLayoutInfoListener(this)
        }
    }

    private fun runDirectly(runnable: Runnable) {
        runnable.run()
    }

    fun getConfiguration(): Configuration {
        return AppContext.getContext().resources.configuration
    }

    /**
     * 屏幕[configuration]配置发生改变。
     */
    fun onConfigurationChanged(configuration: Configuration) {
        notifyListenersAsync(foldingFeature, configuration)
    }

    /**
     * If the lifecycle is already started, addObserver replays ON_START, so the layout callback
     * may register here. The size check runs before the immediate callback so the listener sees a
     * fresh flag. The listener is appended afterwards, so it is not called twice; the same
     * listener added twice is stored twice.
     */
    fun addListener(activity: ComponentActivity, listener: ScreenStateListener) {
        // Only the most recent activity is held. removeListener clears it for that activity.
        contextRef = activity
        activity.lifecycle.addObserver(this)
        checkScreenSize(activity)
        listener.onScreenStateChanged(getConfiguration(), foldingFeature, isLargeScreen)
        listeners.add(listener)
    }

    fun removeListener(activity: ComponentActivity, listener: ScreenStateListener) {
        runSafely {
            detachListener(activity, listener)
        }
    }

    /**
     * onLifeCycleStop must run while contextRef is still set, or its null guard would skip
     * unregistering. Clearing foldingFeature makes the next fold report count as a change.
     */
    private fun detachListener(activity: ComponentActivity, listener: ScreenStateListener) {
        onLifeCycleStop()
        foldingFeature = null
        activity.lifecycle.removeObserver(this)
        if (contextRef === activity) contextRef = null
        if (!CollectionUtils.isEmpty(listeners)) listeners.remove(listener)
    }

    private fun createWindowInfoTracker(): WindowInfoTrackerCallbackAdapter {
        val windowInfoTracker: WindowInfoTracker = WindowInfoTracker.getOrCreate(AppContext.getContext())
        return WindowInfoTrackerCallbackAdapter(windowInfoTracker)
    }

    /**
     * Example: a 2000 px wide screen returns 1200 when large and 2000 otherwise.
     */
    fun getAdjustedScreenSize(context: Context): Int {
        return if (isLargeScreen) {
            ScreenUtil.getScreenWidth(context) * 0.6f
        } else {
            ScreenUtil.getScreenWidth(context).toFloat()
        }.toInt()
    }

}
