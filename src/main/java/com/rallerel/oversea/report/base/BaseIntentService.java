/*
 * Runs intents one at a time on a dedicated HandlerThread and stops the service once it has been
 * idle for STOP_DELAY_MS. onStartCommand forwards to onStart, which posts each intent with its
 * start id to ServiceHandler. The handler calls processIntent, which cancels any pending stop,
 * runs the subclass's onHandleIntent, then schedules the stop again. The looper and handler are
 * created in onCreate and shared by the main thread and the worker.
 */
package com.rallerel.oversea.report.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public abstract class BaseIntentService extends Service {
    public static final String TAG = "BaseIntentService";

    /**
     * 150 * 1000 = 150000 ms, so the service stops 2.5 minutes after the last intent finishes
     * handling.
     */
    public static final long STOP_DELAY_MS = 150 * 1000;

    /**
     * These are volatile because onCreate writes them on the main thread while the worker thread
     * reads the handler.
     */
    public volatile Looper looper;
    public volatile ServiceHandler handler;
    public String threadName;
    public boolean redeliverIntent;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates the service. Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread.
     */
    public BaseIntentService(String name) {
        super();
        threadName = name;
    }

    /**
     * Sets intent redelivery preferences.
     *
     * <p>If enabled is true,
     * {@link #onStartCommand(Intent, int, int)} will return
     * {@link Service#START_REDELIVER_INTENT}.
     *
     * <p>If enabled is false (the default),
     * {@link #onStartCommand(Intent, int, int)} will return
     * {@link Service#START_NOT_STICKY}.
     */
    public void setRedeliverIntent(boolean enabled) {
        redeliverIntent = enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();

        looper = thread.getLooper();
        handler = new ServiceHandler(looper);
    }

    @Override
    public void onDestroy() {
        if (looper != null) {
            // quitSafely lets messages that are already due run, then ends the worker thread.
            // Delayed messages, including a scheduled stop, are dropped.
            looper.quitSafely();
        }
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        // Intents that arrive before onCreate has set the handler are ignored.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            // what stays at its default 0, so an intent message is never taken for MSG_STOP_SELF.
            msg.arg1 = startId;
            msg.obj = intent;
            handler.sendMessage(msg);
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return redeliverIntent ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @WorkerThread
    public abstract void onHandleIntent(@Nullable Intent intent);

    public final class ServiceHandler extends Handler {
        public static final int MSG_STOP_SELF = -1;

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (MSG_STOP_SELF == msg.what) {
                Log.d(TAG, "handleMessage: MSG_STOP_SELF");
                // Clearing the queue also discards any intents posted after the stop message that
                // have not yet been handled.
                BaseIntentService.getHandler(BaseIntentService.this).removeCallbacksAndMessages(null);
                stopSelf();
                return;
            }
            dispatchIntent(BaseIntentService.this, (Intent) msg.obj);
        }
    }

    public static void dispatchIntent(BaseIntentService service, Intent intent) {
        service.processIntent(intent);
    }

    // Handles the intent, then stops the service after a period with no further intents
    public final void processIntent(@Nullable Intent intent){
        // The pending stop is removed first so it cannot fire while work is running. The idle time
        // is counted from the end of the latest intent.
        handler.removeMessages(ServiceHandler.MSG_STOP_SELF);
        onHandleIntent(intent);
        handler.sendEmptyMessageDelayed(ServiceHandler.MSG_STOP_SELF, STOP_DELAY_MS);
    }

    public static ServiceHandler getHandler(BaseIntentService service) {
        return service.handler;
    }


}
