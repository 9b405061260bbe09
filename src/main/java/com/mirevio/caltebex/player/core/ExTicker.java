/*
 * Repeats a tick on an Android Handler. Each message calls the interval listener, adds the
 * interval to an elapsed counter, and fires the second listener with a running count once about a
 * second has built up. It then posts the next message. Messages are ignored unless the status is
 * STATE_START. The shortest interval comes from a CPU benchmark run when the class loads.
 */
package com.mirevio.caltebex.player.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import app.player2.PlayerLogger;

public class ExTicker {

    public static final String TAG = "ExTicker";

    public static final int MSG_TICK = 0x10001;

    public static final int MIN_INTERVAL = 33;   // ~30fps
    public static final int MAX_INTERVAL = 100;  // ~10fps

    /**
     * Clamped to 33..100 ms; if the benchmark throws, it returns 200, which clamps to 100.
     */
    public static final int DEFAULT_INTERVAL = Math.max(MIN_INTERVAL, Math.min(MAX_INTERVAL, measureInterval()));

    public enum Status {
        STATE_START,
        STATE_PAUSE,
        STATE_STOP
    }

    public static class TickHandler extends Handler {
        /**
         * A weak reference keeps pending messages from holding the ticker reachable; once the
         * ticker is collected, ticks stop.
         */
        public final WeakReference<ExTicker> tickerRef;

        public TickHandler(ExTicker ticker) {
            // The no-argument Handler binds to the constructing thread's Looper, so an ExTicker
            // must be created on a thread that has one, and its ticks run there.
            super();
            tickerRef = new WeakReference<>(ticker);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ExTicker ticker = tickerRef.get();
            if (ticker == null || ticker.status != Status.STATE_START) return;

            if (msg.what != MSG_TICK) return;

            if (ticker.tickListener != null) ticker.tickListener.onInterval();

            ticker.elapsedMs += ticker.interval;
            // Overshoot is dropped: at 33 ms the sum reaches 990, then 1023 on the 31st tick, and
            // resets to 0, so a counted second lasts about 1.02 s.
            if (ticker.elapsedMs >= ticker.secondMillis) {
                ticker.elapsedMs = 0;
                ticker.tickCount++;
                if (ticker.secondListener != null) ticker.secondListener.onTick(ticker.tickCount);
            }

            sendEmptyMessageDelayed(MSG_TICK, ticker.interval);
        }
    }

    public interface TickListener {
        /**
         * 定时回调
         */
        void onInterval();
    }

    public interface SecondListener {
        /**
         * 计数回调
         */
        void onTick(int tickCount);
    }

    public final int secondMillis = 1000;

    public final int interval;
    public final TickHandler handler = new TickHandler(this);

    public int elapsedMs = 0;
    public int tickCount = 0;
    public Status status = Status.STATE_STOP;

    public TickListener tickListener;
    public SecondListener secondListener;

    public ExTicker(int requestedInterval) {
        super();
        // With a default of 50, ExTicker(20) ticks every 50 ms and ExTicker(80) every 80 ms.
        interval = Math.max(requestedInterval, DEFAULT_INTERVAL);
    }

    public static int measureInterval() {
        int result = 200;
        try {
            long start = System.nanoTime();
            for (int i = 1; i <= 500_000; i++) {
                Math.sqrt(i);
            }
            long totalMs = (System.nanoTime() - start) / 1_000_000L;

            // A loop of up to 20 ms gives 33, up to 40 ms gives 50, and anything slower gives 100.
            result = totalMs <= 20 ? 33 : (totalMs <= 40 ? 50 : 100);
            PlayerLogger.logDebug(TAG, "Benchmark耗时: " + totalMs + "ms, 返回间隔: " + result);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    public int getTickCount() {
        return tickCount;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isStopped() {
        return status == Status.STATE_STOP;
    }

    public void pause() {
        // elapsedMs and tickCount are kept, so resume continues the current second instead of
        // starting a new one.
        if (status == Status.STATE_START) {
            status = Status.STATE_PAUSE;
            handler.removeMessages(MSG_TICK);
        }
    }

    public void resume() {
        if (status == Status.STATE_PAUSE) {
            status = Status.STATE_START;
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    public void setTickListener(TickListener listener) {
        this.tickListener = listener;
    }

    public void setSecondListener(SecondListener listener) {
        this.secondListener = listener;
    }

    public void start() {
        // Calling stop first resets the counters and removes any queued tick, so calling start
        // twice never leaves two message chains running.
        stop();
        status = Status.STATE_START;
        handler.sendEmptyMessage(MSG_TICK);
    }

    public void stop() {
        status = Status.STATE_STOP;
        tickCount = 0;
        elapsedMs = 0;
        handler.removeMessages(MSG_TICK);
    }
}
