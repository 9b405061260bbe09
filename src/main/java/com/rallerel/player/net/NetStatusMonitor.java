/*
 * Reports connectivity changes to one listener, but only when the current network type differs
 * from the stored one. start registers a connectivity broadcast receiver on the application
 * context and starts a background thread that queues a check on handler every two seconds; stop
 * undoes both. Broadcast checks pass the current availability, while polled checks pass false. The
 * suspend flag drops disconnect checks so that the type stored before a drop is kept.
 */
package com.rallerel.player.net;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.mirevio.caltebex.player.net.NetStatusListener;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.NetworkUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class NetStatusMonitor {
    private static final int MSG_LOOP_CHECK = 1;
    private static final int MSG_NET_CHANGED = 2; // 立刻检查网络一次

    /**
     * Two seconds between polled checks; the first check also waits this long after start.
     */
    private static final long LOOP_INTERVAL_MS = 2 * 1000;

    private NetStatusListener listener;
    /**
     * Captured when the monitor is built and updated only inside onNetworkChanged once a listener
     * is set, so a change that happens before setListener is reported on the first check after it.
     */
    private int networkType = NetworkObserver.getNetworkType(); // 内部存储的网络连接状态
    private boolean suspended;                   // NOTE: suspended saved first mobile && disconnect

    // 使用 Broadcast Receiver (高实时性，低频次)
    // 使用 Thread+Handler 轮询 (低实时性，高频次)
    private BroadcastReceiver connectivityReceiver;
    private IntentFilter intentFilter; // 接收网络状态改变广播
    private HandlerThread loopThread;  // 轮询通道

    private boolean running;           // Broadcast监听和Thread都已启动

    @SuppressLint("HandlerLeak")
    public NetStatusMonitor() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // NOTE 接收到网络连接广播时需要判断现在是掉线还是连上，如果有网络连接说明是先断开再连接. 比如从Mobile切换到WiFi
                onNetworkChanged(NetworkUtil.isNetworkAvailable());
            }
        };

        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @WithTryCatchRuntime
    public synchronized void start(final Context context) {
        // The running flag turns repeated start calls into no-ops; a null context is ignored and
        // leaves the monitor stopped.
        if (!running && context != null && context.getApplicationContext() != null) {
            running = true;

            context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);

            loopThread = new HandlerThread("net_monitor_loop_thread");
            loopThread.start();
            // This looper handler only relays: each tick forwards a check to handler and re-posts
            // itself, so checks keep coming until the thread quits.
            new Handler(loopThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_LOOP_CHECK) {
                        handler.sendEmptyMessage(MSG_NET_CHANGED);
                        this.sendEmptyMessageDelayed(MSG_LOOP_CHECK, LOOP_INTERVAL_MS);
                    }
                }
            }.sendEmptyMessageDelayed(MSG_LOOP_CHECK, LOOP_INTERVAL_MS);
        }
    }

    @WithTryCatchRuntime
    public synchronized void stop(final Context context) {
        if (running && context != null && context.getApplicationContext() != null) {
            running = false;

            context.getApplicationContext().unregisterReceiver(connectivityReceiver);

            // Quitting the looper discards the pending re-posted tick, which ends polling; a later
            // start builds a fresh thread.
            loopThread.quit();
        }
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /**
     * Clears suspension and, only if it had been set while running, forces one immediate check so
     * a change missed while suspended gets compared.
     */
    public void flushPendingCheck() {
        boolean tmp = suspended;
        suspended = false;
        if (tmp && running) {
            handler.sendEmptyMessage(MSG_NET_CHANGED);
        }
    }

    private void onNetworkChanged(boolean connected) {
        // While suspended, a disconnect returns before networkType is touched, so the type from
        // before the drop stays stored for the next comparison.
        if (suspended) {
            if (!connected) {
                // 从mobile切换到disconnect的时候，记录切换前的网络状态，并不产生事件
                return;
            }
        }

        if (listener == null) {
            return;
        }

        final int netType = NetworkObserver.getNetworkType();

        if (netType != networkType) {
            networkType = netType;
            // The flag is true only for a connected event that arrives while suspended; polled
            // checks always pass false here.
            listener.onStatusChanged(suspended && connected);
        }
    }

    public void setListener(NetStatusListener listener) {
        this.listener = listener;
    }

    // 用于处理子线程网络事件
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the looper of the thread that built the monitor, because the handler was
            // created without an explicit looper; checks from loopThread hop onto that thread
            // here.
            if (msg.what == MSG_NET_CHANGED) {
                onNetworkChanged(false);
            }
        }
    };
}
