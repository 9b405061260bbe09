/*
 * Counts down to a fixed end time on the main thread, calling onTick about once per interval and
 * onFinish when time runs out. start sets the end time and posts the first MSG, and the Handler
 * then reschedules itself after each pass. Each tick stores lastTickTime and nextTickDelay, so
 * that resume can halt ticking and pause can later push the end time back and schedule the rest of
 * the interrupted interval.
 */
package app.report6;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    public static final int MSG = 1;
    public static final int MSG_PAUSE = 2;
    public Handler mHandler;
    public final long mCountdownInterval;
    public long pauseTime;
    public long lastTickTime;
    public long nextTickDelay;
    public long mStopTimeInFuture;
    public long mMillisInFuture;

    public CountdownTimer(long millis, long countDownInterval) {
        // The Handler is bound to the main looper, so onTick and onFinish run on the main thread,
        // under the same lock that start takes.
        this.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                synchronized(CountdownTimer.this) {
                    if (msg.what == MSG) {
                        long millisLeft = CountdownTimer.this.mStopTimeInFuture - SystemClock.elapsedRealtime();
                        if (millisLeft <= 0L) {
                            CountdownTimer.this.onFinish();
                        } else if (millisLeft < CountdownTimer.this.mCountdownInterval) {
                            // With less than one interval left, no tick is reported; one message
                            // is scheduled for exactly the remainder, so the next pass reaches
                            // onFinish.
                            this.sendMessageDelayed(this.obtainMessage(MSG), millisLeft);
                        } else {
                            long lastTickStart = SystemClock.elapsedRealtime();
                            CountdownTimer.this.onTick(millisLeft);
                            // Takes off the time spent in onTick. Example: a 1000 ms interval with
                            // an onTick taking 2300 ms gives -1300; the loop adds 1000 twice and
                            // reaches 700, so missed ticks are skipped rather than fired back to
                            // back.
                            long delay = lastTickStart + CountdownTimer.this.mCountdownInterval - SystemClock.elapsedRealtime();

                            while(delay < 0L) {
                                delay += CountdownTimer.this.mCountdownInterval;
                            }

                            CountdownTimer.this.nextTickDelay = delay;
                            CountdownTimer.this.lastTickTime = System.currentTimeMillis();
                            this.sendMessageDelayed(this.obtainMessage(MSG), delay);
                        }
                    }
                }
            }
        };
        this.mMillisInFuture = millis;
        this.mCountdownInterval = countDownInterval;
    }

    public final void cancel() {
        mHandler.removeMessages(MSG);
        mHandler.removeMessages(MSG_PAUSE);
    }

    // Stops pending ticks and records the moment ticking was halted.
    public final void resume() {
        mHandler.removeMessages(MSG);
        pauseTime = System.currentTimeMillis();
        mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(MSG_PAUSE));
    }

    // Schedules the next tick for what was left of the interrupted interval.
    public final void pause() {
        mHandler.removeMessages(MSG_PAUSE);
        mStopTimeInFuture += System.currentTimeMillis() - pauseTime;
        // Time of the next tick that had already passed when ticking was halted. Example:
        // nextTickDelay 1000 ms, halted 400 ms after the last tick, so the next message comes in
        // 600 ms.
        long useTime = pauseTime - lastTickTime;
        long nextTime = nextTickDelay - useTime;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), nextTime);
    }
    public synchronized final CountdownTimer start() {
        // A zero or negative duration finishes at once and posts nothing.
        if (this.mMillisInFuture <= 0L) {
            this.onFinish();
            return this;
        } else {
            this.mStopTimeInFuture = SystemClock.elapsedRealtime() + this.mMillisInFuture;
            // Drops any pending tick, so that calling start again restarts from the new end time
            // instead of running two chains.
            mHandler.removeMessages(MSG);
            mHandler.sendMessage(this.mHandler.obtainMessage(MSG));
            return this;
        }
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

}
