/*
 * Keeps the large-screen and fold state per instance: each object holds its own host activity,
 * fold, flag and listener list. addListener sets the host, observes its lifecycle and reports the
 * current values immediately, and ON_START subscribes to window layout updates. Updates passed to
 * accept only record the latest fold. Listeners are notified through onConfigurationChanged, which
 * recomputes largeScreen first, and removeListener stops tracking only once the list is empty.
 */
package com.rallerel.oversea.architecture.ability.support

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
import com.rallerel.imgo.global.AgeDataModel
import app.core.AppContext
import app.device.DeviceUtils
import app.extensions.runSafely
import app.util7.CollectionUtils
import app.util7.Logger2
import app.util7.ScreenUtil

class SupportScreenStatusDetector : Consumer<WindowLayoutInfo>, LifecycleObserver {
    val tag = "SupportScreenStatusDetector"
    /**
     * Created on first access from the application context, then reused by the start and stop
     * handlers.
     */
    private val trackerAdapterLazy: Lazy<WindowInfoTrackerCallbackAdapter> = lazy { this.createTrackerAdapter() }
    /**
     * Set by the latest addListener call; removeListener does not reset it, so later lifecycle
     * callbacks and notifications still use it.
     */
    private var hostActivity: ComponentActivity? = null
    var largeScreen: Boolean = false
    /**
     * Latest fold recorded by handleLayoutInfo, or null; a non-null value counts toward
     * largeScreen.
     */
    var foldingFeature: FoldingFeature? = null
    // 大屏时高度缩减的比例
    val reduceRatio = 0.4f
    private val listeners = ArrayList<LayoutListener>()

    /**
     * The listener is removed first so that the emptiness check sees the list after removal;
     * removing a listener that is not present leaves tracking running while others remain.
     */
    private fun removeListenerTask(activity: ComponentActivity, listener: LayoutListener) {
        // Stops layout tracking and clears the fold once the last listener of this instance is gone.
        if (!CollectionUtils.isEmpty(listeners)) {
            listeners.remove(listener)
        }
        if (CollectionUtils.isEmpty(listeners)) {
            this.onLifeCycleStop()
            foldingFeature = null
            activity.getLifecycle().removeObserver(this)
        }
    }

    private fun createTrackerAdapter(): WindowInfoTrackerCallbackAdapter {
        val context = AppContext.getContext()
        return WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(context))
    }

    /**
     * Stores state without notifying anyone. A first feature that is a FoldingFeature replaces the
     * stored value whatever its state, an empty list clears it, and any other first feature keeps
     * the old value.
     */
    private fun handleLayoutInfo(windowLayoutInfo: WindowLayoutInfo?) {
        if (windowLayoutInfo != null) {
            // 只取第一个 DisplayFeature
            if (!CollectionUtils.isEmpty(windowLayoutInfo.displayFeatures)) {
                    val displayFeature = windowLayoutInfo.displayFeatures.first()
                    if (displayFeature is FoldingFeature) {
                        this.foldingFeature = displayFeature;
                    }
            } else {
                if (foldingFeature != null) {
                    foldingFeature = null;
                }
            }
        } else {
            foldingFeature = null;
        }
    }

    private fun checkLargeScreen(activity: Activity) {
        runSafely {
            computeLargeScreen(activity)
        }
    }

    /**
     * Child mode forces false. Otherwise, 1080 x 2400 px at density 2.75 gives a shorter side of
     * about 393 dp, under 600, and 2400 exceeds 1080 * 1.25 = 1350, so the result is false whether
     * or not a fold is present.
     */
    private fun computeLargeScreen(activity: Activity) {
        val childModePresent = AgeDataModel.getInstance().isChildMode()
        if (childModePresent) {
            largeScreen = false
            return
        }
        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)

        val dpWidth: Float = windowMetrics.bounds.width().coerceAtMost(windowMetrics.bounds.height()) / activity.resources.displayMetrics.density
        val verticalLarge = windowMetrics.bounds.height() <= windowMetrics.bounds.width() * (5/4.0f)
        // 判断大屏：最短边不小于600dp，且需要折叠展开或者是平板设备
        largeScreen = (dpWidth >= 600 && verticalLarge) && (foldingFeature != null|| DeviceUtils.isTablet(activity))
        Logger2.debug(tag, "checkIsLargeScreenFoldDevice:$largeScreen")
    }

    private fun getCurrentConfiguration(): Configuration {
        return AppContext.getContext().resources.configuration
    }

    private val trackerAdapter: WindowInfoTrackerCallbackAdapter
        private get() {
            return trackerAdapterLazy.value
        }

    /**
     * The passed fold only reaches listeners; the largeScreen check reads the field.
     */
    private fun postUpdate(foldingFeature: FoldingFeature?, configuration: Configuration = getCurrentConfiguration()) {
        runSafely {
            notifyListeners(configuration, foldingFeature)
        }
    }

    /**
     * Recomputing first means each listener in one pass receives the same fresh flag.
     */
    private fun notifyListeners(configuration: Configuration, foldingFeature: FoldingFeature?) {
        if (hostActivity != null) {
            checkLargeScreen(hostActivity!!)
        }
        Logger2.debug(tag, "mListeners size:" + listeners.size)

        for (listener in listeners) {
            listener.onLayoutChanged(configuration, foldingFeature, largeScreen)
        }
    }

    /**
     * Runs layout callbacks inline on whichever thread delivers them.
     */
    private fun runDirectly(obj: Runnable) {
        obj.run()
    }

    override fun accept(windowLayoutInfo: WindowLayoutInfo) {
        Logger2.debug(tag, "accept windowLayoutInfo:" + windowLayoutInfo)
        runSafely {
            this.handleLayoutInfo(windowLayoutInfo);
        }
    }

    /**
     * A large screen yields about 60% of the screen width (1 - reduceRatio), truncated by toInt;
     * otherwise the full width.
     */
    fun getAdjustedHeight(context: Context): Int {
        val adjustedHeight: Int
        // 大屏时按比例缩减高度，否则使用屏幕宽度
        if (largeScreen) {
            adjustedHeight = (ScreenUtil.getScreenWidth(context) * (1.0f - reduceRatio)).toInt()
        } else {
            adjustedHeight = ScreenUtil.getScreenWidth(context)
        }
        return adjustedHeight
    }

    /**
     * Fires on the host reaching STARTED, and also during addListener if the host is already
     * started.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onLifeCycleStart() {
        Logger2.debug(tag, "onLifeCycleStart mContextRef:" + hostActivity)
        if (hostActivity != null) {
            trackerAdapter.addWindowLayoutInfoListener(hostActivity!!, { runnable -> runDirectly(runnable) }, this)
        }
    }

    /**
     * Also invoked from removeListenerTask once the list empties.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onLifeCycleStop() {
        Logger2.debug(tag, "onLifeCycleStop mContextRef:" + hostActivity)
        if (hostActivity != null) {
            trackerAdapter.removeWindowLayoutInfoListener(this)
        }
    }

    /**
     * 配置变化时通知所有监听器
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        // This is how listeners learn of a fold recorded by accept, which sends them this fold
        // together with the new configuration.
        this.postUpdate(foldingFeature, newConfig);
    }

    /**
     * Replaces any earlier host, then delivers the initial callback before storing the listener,
     * so that first call is not repeated in the loop.
     */
    fun addListener(activity: ComponentActivity, listener: LayoutListener) {
        hostActivity = activity
        hostActivity!!.getLifecycle().addObserver(this)
        this.checkLargeScreen(activity)
        listener.onLayoutChanged(getCurrentConfiguration(), foldingFeature, largeScreen)
        listeners.add(listener)
    }

    fun removeListener(activity: ComponentActivity, listener: LayoutListener) {
        runSafely {
           this.removeListenerTask(activity,listener)
        }
    }

    /**
     * Called on registration and on every configuration change, with the fold or null.
     */
    fun interface LayoutListener {
        fun onLayoutChanged(newConfig: Configuration, foldingFeature: FoldingFeature?, largeScreen: Boolean)
    }
}
