/*
 * Runs background work on two background-priority HandlerThreads owned by one lazily created
 * process-wide instance, and posts UI work to the main looper. A caller's position modulo 2 picks
 * the thread, so even positions share one queue and odd positions share the other. Tasks posted
 * with the same position run one at a time, in post order.
 */
package com.cyvenor.live.publisher.pic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class PicDecodeThreadPool {
    /**
     * 解码线程
     */
    public static final String PIC_DECODE_THREAD = "live_picdecode";

    private HandlerThread mThread[] = new HandlerThread[2];
    private Handler mHandler[] = new Handler[2];
    private Handler mUiHandler;

    /**
     * volatile lets the double-checked locking in instance() publish a fully built pool. Both
     * threads are started by init() inside the constructor.
     */
    private volatile static PicDecodeThreadPool sInstance = null;

    private PicDecodeThreadPool() {
        init();
    }

    public static PicDecodeThreadPool instance() {
        if (sInstance == null) {
            synchronized (PicDecodeThreadPool.class) {
                if (sInstance == null) {
                    sInstance = new PicDecodeThreadPool();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        mThread[0] = new HandlerThread(PIC_DECODE_THREAD, Process.THREAD_PRIORITY_BACKGROUND);
        mThread[0].start();
        mThread[1] = new HandlerThread(PIC_DECODE_THREAD, Process.THREAD_PRIORITY_BACKGROUND);
        mThread[1].start();
    }

    public Handler getWorkThreadHandler(int position) {
        // position must be non-negative, because a negative remainder would index outside the
        // array; postToWorkThread filters those out. Each Handler is made on first use, and
        // getLooper waits until that thread's looper is ready.
        int current = position % 2;
        if (mHandler[current] == null) {
            mHandler[current] = new Handler(mThread[current].getLooper());
        }
        return mHandler[current];
    }

    public void postToWorkThread(Runnable run, int position) {
        if (run == null || position < 0) {
            return;
        }
        Handler h = getWorkThreadHandler(position);
        if (h != null) {
            h.post(run);
        }
    }

    public Handler getUiHandler() {
        if (mUiHandler == null) {
            mUiHandler = new Handler(Looper.getMainLooper());
        }
        return mUiHandler;
    }

    public void postToMainThread(Runnable run) {
        if (run == null) {
            return;
        }
        getUiHandler().post(run);
    }
}
