/*
 * Runs one app-wide countdown on the main thread. Setting autoType to a timed entry loads the
 * remaining seconds and starts one-second ticks, which the main-looper Handler delivers to
 * handleMessage. Each tick lowers the count, reports it to onNodeListener and schedules the next,
 * until the count reaches zero. CURRENT is stored with no countdown, and NONE clears the time and
 * any pending tick. onStop and onResume pause and restart the ticks without changing the remaining
 * seconds.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.autoclose

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util7.Logger2

object NBAutoCloseManager : Handler.Callback {

    private const val MSG_CLOSE_TIMER = 1
    private val tickIntervalS = 1L
    var onNodeListener: OnNodeListener? = null
    var autoType = AutoType.NONE
        set(value) {
            field = value
            if (autoType == AutoType.NONE) {
                autoCloseTimeS = 0
                handler.removeMessages(MSG_CLOSE_TIMER)
                closeAutoTask()
            }
            if (autoType > AutoType.CURRENT) {
                autoCloseTimeS = autoType.timeMin * 60L
                handler.removeMessages(MSG_CLOSE_TIMER)
                handler.sendEmptyMessageDelayed(MSG_CLOSE_TIMER, tickIntervalS * 1000)
            }
        }
    var autoCloseTimeS = 0L
        private set
    private val handler by lazy {
        Handler(Looper.getMainLooper(), this)
    }

    fun isCurrentType() = autoType == AutoType.CURRENT

    /**
     * Pads minutes and seconds to two digits and never carries minutes into hours: 65 gives
     * "01:05" and 3600 gives "60:00".
     */
    fun formatTime(seconds: Long): String {
        val minute = seconds / 60
        val second = seconds % 60
        val minStr = if (minute < 10) {
            "0$minute"
        } else {
            "$minute"
        }
        val secondStr = if (second < 10) {
            "0$second"
        } else {
            "$second"
        }
        return "$minStr:$secondStr"
    }


    /**
     * 关闭自动任务
     */
    fun closeAutoTask() {
        Logger2.debug("homg", "NBAutoCloseManager closeAutoTask")
        if (autoType == AutoType.NONE) {
            return
        }
        autoCloseTimeS = 0
        handler.removeMessages(MSG_CLOSE_TIMER)
        autoType = AutoType.NONE
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_CLOSE_TIMER) {
            // For HALFHOUR the listener sees 1799, 1798 … down to 0. At 0 no further tick is
            // posted, but autoType keeps its timed value.
            autoCloseTimeS -= tickIntervalS
            onNodeListener?.onTick(autoCloseTimeS, autoType)
            if (autoCloseTimeS > 0) {
                handler.sendEmptyMessageDelayed(MSG_CLOSE_TIMER, tickIntervalS * 1000)
            }
            Logger2.debug("homg", "NBAutoCloseManager mAutoCloseTimeS:$autoCloseTimeS" + ",mOnNodeListener" + onNodeListener)
        }
        return true
    }

    /**
     * 页面销毁时
     */
    fun onDestroy() {
        Logger2.debug("homg", "NBAutoCloseManager onDestroy")
        if (onNodeListener != null) {
            onNodeListener = null
        }
        if (autoType == AutoType.NONE) {
            return
        }
        autoCloseTimeS = 0
        handler.removeMessages(MSG_CLOSE_TIMER)
        autoType = AutoType.NONE
    }

    /**
     * 页面进入后台时
     */
    fun onStop() {
        Logger2.debug("homg", "NBAutoCloseManager onStop")
        if (autoType == AutoType.NONE) {
            return
        }
        // Only the pending tick is removed; autoCloseTimeS is kept so onResume continues from the
        // same value.
        if (autoType > AutoType.CURRENT && autoCloseTimeS > 0) {
            handler.removeMessages(MSG_CLOSE_TIMER)
        }
    }


    /**
     * 页面回到前台
     */
    fun onResume() {
        Logger2.debug("homg", "NBAutoCloseManager onResume")
        if (autoType == AutoType.NONE) {
            return
        }
        if (autoType > AutoType.CURRENT && autoCloseTimeS > 0) {
            // Removing first keeps a single tick chain even when onResume runs without a prior
            // onStop.
            handler.removeMessages(MSG_CLOSE_TIMER)
            handler.sendEmptyMessageDelayed(MSG_CLOSE_TIMER, tickIntervalS * 1000)
        }
    }

    /**
     * 自动关闭的节点
     */
    enum class AutoType(val timeMin: Int) {
        NONE(-10),
        CURRENT(0),
        FIFTEEN_MINUTES(15),
        HALFHOUR(30),
        HOUR(60)
    }

    interface OnNodeListener {
        fun onTick(timeS: Long, nodeName: AutoType)
    }
}
