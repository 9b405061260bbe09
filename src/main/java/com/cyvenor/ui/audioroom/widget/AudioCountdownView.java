/*
 * Shows a countdown of whole seconds as two-digit days, hours, minutes and seconds, and hides
 * itself when the count is not positive. Each call to setData stores the count, redraws the four
 * fields and queues a tick one second later on TickHandler. Each tick subtracts one and calls
 * setData again, so the display advances once per second. When a tick lands exactly on zero,
 * reload posts a finish event once. stopCountDown drops the pending tick.
 */
package com.cyvenor.ui.audioroom.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;

import java.lang.ref.WeakReference;

public class AudioCountdownView extends LinearLayout {
    private static final String TAG = "AudioCountdownView";
    /**
     * When false, reaching zero hides the view but posts no finish event.
     */
    public boolean finishNotifyEnabled = true;

    /**
     * The no-argument Handler constructor binds ticks to the looper of the thread that constructs
     * this view, and the handler keeps only a weak reference back to it.
     */
    private final TickHandler tickHandler = new TickHandler(this);
    private TextView daysView;
    private TextView hoursView;
    private TextView minutesView;
    private TextView secondView;
    /**
     * Seconds left. A value of -1 means no countdown is running, or that the finish event has
     * already been posted.
     */
    private long remainingTime = -1;

    /**
     * 倒计时算法
     *
     * @param intervalTime 时间间隔
     */
    @WithTryCatchRuntime
    public void setData(long intervalTime) {
        this.remainingTime = intervalTime;
        // A count of zero or less hides the view and returns before scheduling, which is what
        // stops the tick chain.
        if (intervalTime <= 0) {
            DialogUtils.setViewVisibility(this, GONE);
            return;
        } else {
            DialogUtils.setViewVisibility(this, VISIBLE);
        }
        // Example: 90061 seconds gives 25 hours, minutes 1501 % 60 = 1, seconds 1, then 1 day and
        // 25 % 24 = 1 hour, shown as 01 01 01 01.
        int hours = (int) (intervalTime / 3600);
        int minutes = (int) (intervalTime / 60 % 60);
        int second = (int) (intervalTime % 60);
        int days = hours / 24;
        hours = hours % 24;
        // Values of 9 or less get a leading zero. A day count of 100 or more still prints every
        // digit.
        String strHour = hours > 9 ? String.valueOf(hours) : "0" + hours;
        String strDay = days > 9 ? String.valueOf(days) : "0" + days;
        String strSecond = second > 9 ? String.valueOf(second) : "0" + second;
        String strMinute = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;

        if (daysView != null) {
            daysView.setText(strDay);
        }
        if (hoursView != null) {
            hoursView.setText(strHour);
        }
        if (minutesView != null) {
            minutesView.setText(strMinute);
        }
        if (secondView != null) {
            secondView.setText(strSecond);
        }

        tickHandler.scheduleTick();
    }

    @WithTryCatchRuntime
    public void stopCountDown() {
        tickHandler.cancelTick();
    }

    @WithTryCatchRuntime
    public void reload() {
        // Only TickHandler calls this when a tick reaches zero, so a direct setData(0) hides the
        // view without posting. Resetting to -1 stops a repeated call from posting again.
        if (remainingTime == 0 && finishNotifyEnabled) {
            AudioRoomEvent event = new AudioRoomEvent(19);
            event.data = "";
            EventBus.post(event);
            remainingTime = -1;
        }
    }

    public AudioCountdownView(Context context) {
        super(context);
    }

    public AudioCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AudioCountdownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        daysView = findViewById(R.id.days);
        hoursView = findViewById(R.id.hours);
        minutesView = findViewById(R.id.minutes);
        secondView = findViewById(com.cyvenor.live.R.id.second);
    }

    /**
     * 每秒触发一次倒计时刷新的Handler
     */
    private static class TickHandler extends Handler {
        private static final int MSG_TICK = 1;

        final WeakReference<AudioCountdownView> viewRef;

        TickHandler(AudioCountdownView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioCountdownView view = viewRef.get();
            if (view == null) {
                // 视图已被回收，不再刷新
                return;
            }
            // Works from the stored count, so a setData call between ticks restarts the countdown
            // from the new value.
            long localTime = view.remainingTime - 1;
            view.setData(localTime);
            if (localTime == 0) {
                view.reload();
            }
        }

        private void scheduleTick() {
            // Clearing first leaves at most one pending tick, so repeated setData calls cannot
            // stack up faster updates.
            removeMessages(MSG_TICK);
            sendEmptyMessageDelayed(MSG_TICK, 1000);
        }

        private void cancelTick() {
            removeMessages(MSG_TICK);
        }
    }
}
