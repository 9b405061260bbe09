/*
 * Counts down a fixed duration on a Handler, calling onTick at roughly fixed intervals and
 * onFinish once the deadline passes. start sets a deadline and posts an immediate tick message.
 * TimerHandler then recomputes the remaining time from the elapsed-realtime clock on each message
 * and schedules the next one, so lateness does not add up. cancel, pause and resume add or remove
 * pending messages. They change state while holding the timer's lock, which the handler also
 * takes.
 */
package com.renvivel.viewgroup.interactview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class InteractCountDownTimer {

    private final static int MSG_TICK = 1;
    private final long totalDuration;
    private final long tickInterval;
    /**
     * Volatile because cancel and pause may run on threads other than the handler's. finished
     * starts true, so pause and resume do nothing before start.
     */
    private volatile boolean finished;
    private volatile boolean stopped;
    private boolean paused;

    private long deadline, remaining;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the timer, and every tick callback runs there.
     */
    private Handler handler = new TimerHandler(this);

    public abstract void onTick(long remainingTime);

    public abstract void onFinish();

    /**
     * @param totalDuration 定时器执行的总的时长，如果小于等于0，则认为是已经执行完毕，直接执行宿主的Finish方法
     * @param tickInterval  定时器每次执行的间隔，不能是负数
     */
    public InteractCountDownTimer(long totalDuration, long tickInterval) {
        this.totalDuration = totalDuration; // 记录定时器执行的总时长
        this.tickInterval = tickInterval; // 记录定时器每次回调的间隔时间
        this.finished = true;
    }

    public final synchronized void cancel() {
        this.stopped = true;
        handler.removeMessages(MSG_TICK);
    }

    public final synchronized InteractCountDownTimer start() {
        // A duration of zero or less calls onFinish at once on the caller's thread, with no onTick
        // and no message.
        if (totalDuration <= 0) {
            finished = true;
            onFinish();
            return this;
        }
        // Clears any pending tick, so a restart does not leave two chains of messages running.
        cancel();
        deadline = SystemClock.elapsedRealtime() + totalDuration;
        // The handler also locks the timer, so this message is handled only after start returns,
        // and the flags reset below still come first.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        finished = false;
        stopped = false;
        paused = false;
        return this;
    }

    public synchronized void pause() {
        if (finished || stopped) {
            return;
        }
        // The pending message is dropped and the paused state is kept. remaining keeps its value
        // from the last handled tick, and resume uses that value.
        handler.removeMessages(MSG_TICK);
        paused = true;
    }

    /**
     * Does nothing unless pause ran since the last start and no cancel or finish followed.
     */
    public synchronized void resume() {
        if (finished || stopped || !paused) {
            return;
        }
        paused = false;
        // For example, 3000 ms left at the last tick gives a deadline 3000 ms from now, and the
        // immediate tick calls onTick with about 3000 again.
        deadline = SystemClock.elapsedRealtime() + remaining;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
    }


    private static class TimerHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the timer alive; once it is collected,
         * messages are dropped.
         */
        private WeakReference<InteractCountDownTimer> ref;

        TimerHandler(InteractCountDownTimer timer) {
            ref = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            final InteractCountDownTimer timer = ref.get();
            if (timer == null) {
                return;
            }
            synchronized (timer) {
                // Catches a message that was already being dispatched when cancel ran.
                if (timer.stopped) {
                    return;
                }
                timer.remaining = timer.deadline - SystemClock.elapsedRealtime(); // 计算剩余的时间
                if (timer.remaining <= 0) { // 如果剩余时间小于等于0，则宿主执行Finish方法，定时器被取消 
                    timer.finished = true;
                    // No further message is sent, so the chain ends here.
                    timer.onFinish();
                } else if (timer.remaining < timer.tickInterval) { // 如果剩余时间小于预设的间隔时间则不会执行onTick方法 ，只会按照剩余时间延时执行一次onFinish方法      
                    // For example, 400 ms left with a 1000 ms interval sends one message 400 ms
                    // later, which finds nothing left and finishes.
                    sendMessageDelayed(obtainMessage(MSG_TICK), timer.remaining);
                } else {
                    long time = SystemClock.elapsedRealtime(); // onTick方法的操作可能是耗时的，所以用当前的时间记录下，然后从最终的延时时间减去该耗时作为下次延迟的时间
                    timer.onTick(timer.remaining); // 回调onTick
                    // Subtracts the time onTick took: with a 1000 ms interval and a 300 ms onTick,
                    // the next tick comes after 700 ms.
                    long delay = time + timer.tickInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += timer.tickInterval; // 如果在该循环中出现了很多次超时的情况，可能会在这里出现delay为负数的
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    }
}
