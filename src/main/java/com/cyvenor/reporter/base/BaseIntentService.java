/*
 * Runs a service's intents one at a time on a private HandlerThread and keeps the service alive
 * while idle. onStartCommand queues each intent as a message, and the handler calls onHandleIntent
 * on that worker thread. It then schedules a stop message 2.5 minutes later, which the next intent
 * cancels. When the stop message is handled, the queue is cleared and the service stops itself,
 * and onDestroy quits the looper so the thread can end.
 */
package com.cyvenor.reporter.base;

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
    private static final String TAG = "BaseIntentService";

    /**
     * 空闲 2.5 分钟后停止服务
     */
    private static final long STOP_DELAY_MS = 5 * 30 * 1000L;

    /**
     * 为 true 时服务被系统杀死后会重新传递 Intent
     */
    private boolean redeliver;

    private String serviceName;

    /**
     * Set in onCreate; onStart silently drops an intent that arrives while this is still null.
     */
    private volatile ServiceHandler handler;
    private volatile Looper looper;

    public BaseIntentService(String name) {
        serviceName = name;
    }

    public void setRedelivery(boolean enabled) {
        redeliver = enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("IntentService[" + serviceName + "]"); // 创建 HandlerThread
        // The thread must be started before getLooper, which blocks until the thread's looper
        // exists.
        thread.start(); // 调用 HandlerThread.start() 方法就能使之运行。
        looper = thread.getLooper(); //  为了让Handler在HandlerThread中运行，
        handler = new ServiceHandler(looper); //  你应该使用一个给定的HandlerThread对应的Looper来实例化一个Handler
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        if (null != handler) {
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            handler.sendMessage(msg);
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_REDELIVER_INTENT asks the system to recreate the service and resend the last
        // intent if the service is killed; START_NOT_STICKY leaves it stopped.
        return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (null != looper) {
            looper.quit();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @WorkerThread
    protected abstract void onHandleIntent(@Nullable Intent intent);

    /**
     * 处理请求前先取消之前的延迟停止，并在处理完成后延迟一段时间再关闭服务
     *
     * @param intent Intent
     */
    private void handleIntentAndScheduleStop(@Nullable Intent intent) {
        // Removing the pending stop first means a stop fires only after 2.5 minutes with no new
        // intent. For example, quick intents at 0s and 60s stop the service at about 210s.
        handler.removeMessages(ServiceHandler.MSG_STOP_SELF); // 取消待执行的停止消息
        onHandleIntent(intent);
        handler.sendEmptyMessageDelayed(ServiceHandler.MSG_STOP_SELF, 5 * 30 * 1000L); // 2.5分钟后发送消息停止服务
    }

    private final class ServiceHandler extends Handler {
        public static final int MSG_STOP_SELF = -1;

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_STOP_SELF) {
                Log.d(TAG, "handleMessage: MSG_STOP_SELF");
                handler.removeCallbacksAndMessages(null);
                stopSelf();
            } else {
                handleIntentAndScheduleStop((Intent) msg.obj);
            }
        }
    }
}
