/*
 * A countdown badge, hidden until started, that shows remaining seconds and tells a TimerCallback
 * when time runs out. start creates and starts a new CountDownTimer2 with a 1000 ms tick interval;
 * each tick formats the seconds into the timer string, and finishing hides the view and fires
 * onTimeout. stop latches the component off for good, while cancelTimer only halts the current
 * countdown.
 */
package com.rallerel.oversea.play.velvivex.module.preshow

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.cyvenor.aop.RunCatching
import app.common.CountDownTimer2
import extensions.inflateLayout
import extensions.setVisible
import java.util.concurrent.TimeUnit
import res.R

class NBPreShowTimerComponent : SkinnableFrameLayout {

    private var callback: TimerCallback? = null

    private var countDownTimer: CountDownTimer2? = null

    /**
     * Once stop sets this it is never cleared, so later start calls do nothing.
     */
    private var stopped = false

    private val timeText: TextView? by lazy {
        findViewById(R.id.tv_time)
    }

    interface TimerCallback {
        fun onTimeout()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflateLayout(R.layout.nb_pre_show_timer_layout, true)
        setVisible(false)
    }

    @RunCatching
    private fun onTimer() {
        callback?.onTimeout()
    }

    @RunCatching
    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    fun setCallback(c: TimerCallback) {
        this.callback = c
    }

    @RunCatching
    fun start(timeMillis: Long) {
        if (stopped)
            return
        this.setVisible(true)
        // The previous timer reference is overwritten here, so only the newest timer is reachable
        // by cancelTimer and stop.
        countDownTimer = object : CountDownTimer2(timeMillis, 1000) {
            @RunCatching
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds, truncated down; e.g. 4999 ms shows as 4.
                val secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                refreshViews(secondsRemaining.toString())
            }

            @RunCatching
            override fun onFinish() {
                // Hides before notifying, so the callback sees the badge already gone.
                setVisible(false)
                onTimer()
            }
        }
        countDownTimer?.start()
    }

    @RunCatching
    fun stop() {
        stopped = true
        countDownTimer?.cancel()
        this.setVisible(false)
    }

    @RunCatching
    private fun refreshViews(time: String) {
        timeText?.let {
            val timeFormat = context.getString(R.string.nb_preshow_timer_text)
            val text = String.format(timeFormat, time)
            it.text = text
        }
    }
}
