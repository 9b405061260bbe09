package com.cyvenor.downloader.statistics.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 可暂停回调定时器
 */
public abstract class CountDownTimer2 {

    private static final int MSG_TICK = 1;
    private static final int MSG_PAUSE = 2;

    private long millisInFuture;
    private final long countDownInterval;

    /**
     * Wall-clock time (System.currentTimeMillis) of the last scheduled tick. resume() compares it
     * with pausedAt, which uses the same clock, not with elapsedRealtime.
     */
    private long lastTickWallTime;    // 上一次 tick 时刻
    /**
     * The delay chosen after the last tick, i.e. how long the next MSG_TICK was meant to wait.
     */
    private long pauseRemaining;    // 距下一次 tick 的延迟
    private long stopTimeInFuture;
    private long pausedAt;

    /**
     * @param millisInFuture    总时间
     * @param countDownInterval 回调间隔
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        handler.removeMessages(MSG_TICK);
        handler.removeMessages(MSG_PAUSE);
    }

    /**
     * Resume the countdown.
     */
    public final void resume() {
        handler.removeMessages(MSG_PAUSE);
        // Example: a tick at wall time 1000 scheduled the next one 800 ms later, and pause came at
        // 1300. Spent is 300, so the resumed tick fires after 500 ms.
        long spentTime = pausedAt - lastTickWallTime;
        // stopTimeInFuture is not moved here, so time spent paused still counts against the total.
        long remaining = pauseRemaining - spentTime;
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TICK), remaining);
    }

    /**
     * Pause the countdown.
     */
    public final void pause() {
        handler.removeMessages(MSG_TICK);
        pausedAt = System.currentTimeMillis();
        // MSG_PAUSE is handled as a no-op. It sits in the queue until resume() or cancel() removes
        // it.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_PAUSE));
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer2 start() {
        // A zero or negative total calls onFinish() right away on the caller's thread, with no
        // tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeMessages(MSG_TICK);
        // The first tick is posted with no delay, so onTick runs as soon as the main looper
        // reaches it.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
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


    /**
     * Bound to the main looper, so onTick and onFinish always run on the main thread, whatever
     * thread called start().
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            // Holds the same lock as start(), so a restart cannot interleave with tick handling.
            synchronized (CountDownTimer2.this) {
                if (msg.what == MSG_TICK) {

                    final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        onFinish();
                    } else if (millisLeft < countDownInterval) {
                        // no tick, just delay until done
                        sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);

                        // take into account user's onTick taking time to execute
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) {
                            // Example: with an interval of 1000, an onTick taking 2300 gives
                            // -1300, then -300, then 700. countDownInterval must be positive, or
                            // this loop never ends once delay is negative.
                            delay += countDownInterval;
                        }

                        pauseRemaining = delay;
                        lastTickWallTime = System.currentTimeMillis();

                        sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                    }
                } else if (msg.what == MSG_PAUSE) {
                    // block
                }
            }
        }
    };

}
