package com.rallerel.media.player.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The playback ticker: calls its listener every interval on the main thread while started. The
 * tick count goes on across pause and resume, and starts from zero again on start and stop.
 */
public class ExTicker {

    private static final int MSG_TICK = 1;

    /**
     * Called on each tick with the number of ticks so far.
     */
    public interface OnTickListener {
        void onTick(int tickCount);
    }

    /**
     * The listener under the name some callers use.
     */
    public interface onTickListener extends OnTickListener {
    }

    private enum State {
        STOPPED, STARTED, PAUSED
    }

    private final int mInterval;
    private final Handler mHandler;
    private OnTickListener mListener;
    private State mState = State.STOPPED;
    private int mTickCount;

    /**
     * @param intervalMs time between ticks; at least 1 ms
     */
    public ExTicker(int intervalMs) {
        mInterval = Math.max(1, intervalMs);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_TICK || mState != State.STARTED) {
                    return;
                }
                mTickCount++;
                OnTickListener listener = mListener;
                if (listener != null) {
                    listener.onTick(mTickCount);
                }
                if (mState == State.STARTED) {
                    sendEmptyMessageDelayed(MSG_TICK, mInterval);
                }
            }
        };
    }

    public void setOnTickListener(OnTickListener listener) {
        mListener = listener;
    }

    public void setTickListener(OnTickListener listener) {
        setOnTickListener(listener);
    }

    public void setCallback(OnTickListener listener) {
        setOnTickListener(listener);
    }

    public int getTickCount() {
        return mTickCount;
    }

    /**
     * Time counted by the ticks so far, ms.
     */
    public long getTickTime() {
        return (long) mTickCount * mInterval;
    }

    /**
     * Whether the ticker is stopped: never started, or stopped since (a paused ticker is not).
     */
    public boolean isStopped() {
        return mState == State.STOPPED;
    }

    public void start() {
        stop();
        mState = State.STARTED;
        mHandler.sendEmptyMessageDelayed(MSG_TICK, mInterval);
    }

    public void pause() {
        if (mState == State.STARTED) {
            mState = State.PAUSED;
            mHandler.removeMessages(MSG_TICK);
        }
    }

    public void resume() {
        if (mState == State.PAUSED) {
            mState = State.STARTED;
            mHandler.sendEmptyMessageDelayed(MSG_TICK, mInterval);
        }
    }

    public void stop() {
        mState = State.STOPPED;
        mTickCount = 0;
        mHandler.removeMessages(MSG_TICK);
    }
}
