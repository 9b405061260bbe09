/*
 * Runs Runnables through MSG_RUN messages on a HandlerThread it starts itself, or on the main
 * looper. Messages hold only a WeakReference to the task, so a task no longer referenced elsewhere
 * may be collected and is then silently skipped. A positive arg makes handleMessage repost the
 * task every arg milliseconds until the looper quits or the task is collected.
 */
package app.util7;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WorkerHandler {
    public static final int MSG_RUN = 0x1;

    @Nullable
    public HandlerThread thread;
    public final Handler handler;
    public final boolean useMainLooper;

    public WorkerHandler(String tag) {
        this(tag, false);
    }

    public WorkerHandler(String tag, boolean useMainLooper) {
        if (useMainLooper) {
            handler = new MessageHandler(Looper.getMainLooper());

        } else {
            thread = new HandlerThread(tag);
            thread.start();
            // HandlerThread.getLooper blocks until the new thread has prepared its looper, so
            // start must come first.
            handler = new MessageHandler(thread.getLooper());
        }

        this.useMainLooper = useMainLooper;
    }

    public void quitThread() {
        if (useMainLooper) {
            // The main looper is never quit here, so repeating tasks posted there keep running
            // while their Runnable stays reachable.
            return;
        }

        try {
            if (thread != null) {
                thread.quit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 循环执行，直到刻意停掉线程
     *
     * @param delayMS 毫秒
     */
    public void postDelayedWithArg(int delayMS, int arg, Runnable runnable) {
        // delayMS sets only the first run; arg, carried in arg1, is the interval between repeats,
        // and 0 runs the task once.
        Message message = Message.obtain(handler, MSG_RUN, arg, 0, new WeakReference<>(runnable));
        handler.sendMessageDelayed(message, delayMS);
    }

    public void postDelayed(int delayMS, Runnable runnable) {
        postDelayedWithArg(delayMS, 0, runnable);
    }

    public static class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_RUN) {
                return;
            }

            @SuppressWarnings("unchecked") Reference<Runnable> runnableRef = (WeakReference<Runnable>) msg.obj;
            if (null == runnableRef) {
                return;
            }

            Runnable runnable = runnableRef.get();
            if (null == runnable) {
                return;
            }

            runnable.run();

            int delayMS = msg.arg1;
            if (delayMS > 0) {
                // A fresh message is built because the handled one is recycled after handleMessage
                // returns.
                Message newMsg = Message.obtain(this, MSG_RUN, delayMS, 0, new WeakReference<>(runnable));
                sendMessageDelayed(newMsg, delayMS);
            }
        }
    }
}
