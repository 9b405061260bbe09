package com.rallerel.player.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 * <p>
 * Example:
 * <p>
 * <pre class="prettyprint">
 * new CountDownTimer2(30000, 1000) {
 *
 *     public void onTick(long millisUntilFinished) {
 *         mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 *     }
 *
 *     public void onFinish() {
 *         mTextField.setText("done!");
 *     }
 *  }.start();
 * </pre>
 * <p>
 * The calls to {@link #onTick(long)} are synchronized on this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */
public abstract class CountDownTimer2 {

    private static final int MSG_TICK = 1;

    /**
     * Holds the timer only weakly, so queued tick messages do not keep it reachable.
     */
    private static class CountDownHandler extends Handler {
        private WeakReference<CountDownTimer2> ownerRef;

        CountDownHandler(CountDownTimer2 owner) {

            ownerRef = new WeakReference(owner);
        }

        @Override
        public void handleMessage(Message msg) {

            CountDownTimer2 owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            // Locks the instance, as start and cancel do, so they exclude this block.
            synchronized (owner) {
                if (owner.cancelled) {
                    return;
                }

                // Remaining time is recomputed from elapsedRealtime on every message, so late
                // messages do not add drift.
                owner.millisLeft = owner.stopTimeMs - SystemClock.elapsedRealtime();

                if (owner.millisLeft <= 0) {

                    owner.finished =true;

                    owner.onFinish();

                } else if (owner.millisLeft < owner.countDownInterval) {

                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), owner.millisLeft);

                } else {

                    // For example, with an interval of 1000 and an onTick that took 2300, delay is
                    // -1300. The loop adds 1000 twice, giving 700, the distance to the next
                    // interval boundary.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    long delay;

                    owner.onTick(owner.millisLeft);

                    // take into account user's onTick taking time to execute
                    delay = lastTickStart + owner.countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        delay += owner.countDownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    }


    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;
    private Handler handler;
    /**
     * The amount of time until finished.
     */
    private long millisLeft;
    /**
     * elapsed realtime in millis when the timer counts down to zero.
     */
    private long stopTimeMs;
    /**
     * boolean representing if the timer was cancelled
     */
    private volatile boolean cancelled;

    private final long millisInFuture;
    private volatile boolean finished;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.handler = new CountDownHandler(this);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        // finished starts true, so pause and resume do nothing before the first start.
        this.finished = true;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     */
    public final synchronized CountDownTimer2 start() {
        // A duration of zero or less calls onFinish at once on the caller's thread, and no message
        // is posted.
        if (millisInFuture <= 0) {
            finished = true;
            onFinish();
            return this;
        }
        // Clears any tick left from an earlier run before the new stop time is set. cancelled is
        // cleared again below.
        cancel();
        stopTimeMs = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick is handled as soon as the handler runs, so onTick first receives about
        // the full duration.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        finished = false;
        cancelled = false;
        return this;
    }

    /**
     * Removes queued ticks. millisLeft is measured at the pause.
     */
    public synchronized void pause() {
        if (finished || cancelled)
            return;
        if (handler.hasMessages(MSG_TICK)) millisLeft = stopTimeMs - SystemClock.elapsedRealtime();
        handler.removeMessages(MSG_TICK);
    }

    public synchronized void resume() {
        if (finished || cancelled || handler.hasMessages(MSG_TICK)) {
            return;
        }
        // Restarts from millisLeft as measured at the pause. For example, with 4200 left the new
        // stop time is now plus 4200.
        stopTimeMs = SystemClock.elapsedRealtime() + millisLeft;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

}
