/*
 * Runs Runnables on a HandlerThread that the constructor starts, either once after a delay or
 * repeatedly at a fixed period. Each queued message holds the Runnable only through a
 * WeakReference and carries the period in arg1, so the caller must keep its own strong reference
 * or the task may be silently skipped. SchedulerHandler runs the task and, when the period is
 * positive, queues the next message. cancelAll removes pending runs, and stop quits the thread so
 * later calls queue nothing.
 */
package com.cyvenor.noah.toolslib.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * description：定时器
 */
public class RunnableScheduler {
    private final static int MSG_RUN = 1;
    private final static int MSG_CLEAR = 100;

    private final HandlerThread thread;
    private final Handler handler;

    /**
     * 设置定时的handlerThread
     *
     * @param name 线程名字
     */
    public RunnableScheduler(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new SchedulerHandler(thread.getLooper());
    }

    public void schedule(int delayMillis, Runnable runnable) {
        // A period of 0, like any value of 0 or less, makes the task run only once.
        scheduleRepeating(delayMillis, 0, runnable);
    }

    /**
     * @param delayMillis  延时时长
     * @param repeatMillis 重复周期
     * @param runnable     目标方法
     */
    public void scheduleRepeating(int delayMillis, int repeatMillis, Runnable runnable) {
        Message message = Message.obtain(handler, MSG_RUN, repeatMillis, 0,
                new WeakReference<Runnable>(runnable));
        // Once stop() has ended the thread, the message is not sent.
        if (thread.isAlive()) {
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /**
     * 清空队列消息
     */
    public void cancelAll() {
        Message message = Message.obtain();
        message.what = MSG_CLEAR;
        if (thread.isAlive()) {
            // Put at the front so the clear is handled before pending run messages; it then
            // removes every queued MSG_RUN.
            handler.sendMessageAtFrontOfQueue(message);
        }
    }

    public void stop() {
        try {
            thread.quit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SchedulerHandler extends Handler {

        SchedulerHandler(Looper looper) {
            super(looper);
        }

        private void cancelPending() {
            removeMessages(MSG_RUN);
        }

        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            switch (what) {
                case MSG_RUN:
                    final Object target = msg.obj;
                    // A missing or collected Runnable ends the chain: it doesn't run, and a
                    // repeating task sends no next message.
                    if (target == null) {
                        return;
                    }

                    @SuppressWarnings("unchecked")
                    final Runnable runnable = ((WeakReference<Runnable>) target).get();
                    if (runnable == null) {
                        return;
                    }
                    runnable.run();


                    //运行完后判断是否是再次执行
                    final int repeat = msg.arg1;
                    if (repeat > 0) {
                        // Example: scheduleRepeating(500, 1000, r) runs r about 500 ms after the
                        // call, then 1000 ms after each run ends, because the next message is sent
                        // only once run() returns.
                        sendMessageDelayed(Message.obtain(this, MSG_RUN, repeat, 0,
                                new WeakReference<>(runnable)), repeat);

                    }
                    break;
                case MSG_CLEAR:
                    cancelPending();
                    break;
                default:
                    break;
            }
        }
    }
}
