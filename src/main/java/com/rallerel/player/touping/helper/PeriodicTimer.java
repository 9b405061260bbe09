/*
 * Repeats a listener callback at a fixed interval by re-posting one delayed message after each
 * tick. startWithInterval sets the interval and the running flag and posts the first tick. stop
 * clears the flag and removes queued messages, and any message posted afterward is dropped by the
 * running check.
 */
package com.rallerel.player.touping.helper;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.WeakHandler;

public class PeriodicTimer {

    private static final int MSG_TICK = 1;

    private long intervalMs;
    private Handler handler;
    private boolean running = false;
    private TickListener listener;

    public PeriodicTimer() {
        // Default interval that schedule uses until startWithInterval sets another.
        intervalMs = 1000L;
        handler = new TimerHandler(this);
    }

    /**
     * Posts one tick without setting running; before startWithInterval that tick is dropped by
     * handleTick's running check.
     */
    public void schedule() {
        handler.sendEmptyMessageDelayed(MSG_TICK, intervalMs);
    }

    /**
     * Calling again without stop adds a second chain of ticks, since pending messages are not
     * removed first.
     */
    public void startWithInterval(long intervalMs) {
        this.intervalMs = intervalMs;
        this.running = true;
        schedule();
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    public interface TickListener {
        void onTick();
    }

    private static final class TimerHandler extends WeakHandler {

        @Override
        protected void handleMessageSticky(@NonNull Object owner, @NonNull Message msg) {
            handleTick((PeriodicTimer) owner, msg);
        }

        public TimerHandler(PeriodicTimer owner) {
            super(owner);
        }

        /**
         * The next tick is posted after onTick returns, so spacing is the interval plus callback
         * time: 1000 ms with a 200 ms callback gives ticks about 1200 ms apart. Messages other
         * than MSG_TICK are ignored.
         */
        protected void handleTick(@NonNull PeriodicTimer owner, @NonNull Message msg) {
            if (msg.what != MSG_TICK) return;
            if (!owner.running) return;
            if (TimeUtil.isNotNull(owner.listener)) {
                owner.listener.onTick();
            }
            sendEmptyMessageDelayed(MSG_TICK, owner.intervalMs);
        }
    }
}
