/*
 * Watches for the active network type changing and tells a single NetStatusListener when it does.
 * Two sources trigger a check: a connectivity broadcast receiver that calls monitor directly, and
 * a polling loop on a background HandlerThread. Every 2 s that loop posts MSG_MONITOR to the
 * MonitorHandler, so those checks run on the handler's own thread. start, stop, monitor and the
 * loop handler each hand their bodies to LibTryCatchRuntimeAspect as closure classes, and those
 * closures call the static doX methods. The pendingRefresh flag makes unforced checks skip until
 * flushPendingRefresh clears it.
 */
package com.mirevio.caltebex.player.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import app.player2.PlayerLogger;
import app.util7.Logger2;
import app.util7.NetworkUtils;

// 网络状态监测
public class NetStatusMonitor {
    public static final String TAG = "NetStatusMonitor";
    public static final int MSG_LOOP = 1;
    public static final long LOOP_INTERVAL_MS = 2000;
    /**
     * Last type seen, one of the NetChangeListener constants. It starts as the type at
     * construction, so only a later difference notifies the listener.
     */
    public int networkType = NetworkObserver.getNetworkType();
    /**
     * While this is set, unforced checks are skipped. doMonitor never clears it; only
     * clearPendingRefresh and flushPendingRefresh do.
     */
    public boolean pendingRefresh;
    public static final int MSG_MONITOR = 2;
    /**
     * Set by doStart and cleared by doStop. It stops the receiver from being registered twice and
     * gates flushPendingRefresh.
     */
    public boolean started;
    public NetStatusListener listener;
    /**
     * Handler on the polling HandlerThread. It is replaced on each start and its looper is quit by
     * quitLoop, but the field itself is not reset.
     */
    public Handler loopHandler;

    /**
     * Static join-point descriptors for start, stop and monitor. ajc$preClinit fills them, and
     * each call passes one to Factory.makeJP.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    public static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Has to run at class init so the descriptors exist before any wrapped method builds a
        // join point.
        ajc$preClinit();
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes NetworkUtils.isWifiAvailable() as force, so a broadcast check gets past
            // pendingRefresh only when that returns true.
            monitor(NetworkUtils.isWifiAvailable());
        }
    };
    public IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this monitor, and that thread must have one. MSG_MONITOR checks therefore run on
     * that thread.
     */
    public final Handler handler = new MonitorHandler(this);

    public static class MonitorHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the monitor alive. If the monitor has been
         * collected, handleMessage does nothing.
         */
        public final WeakReference<NetStatusMonitor> monitorRef;

        public MonitorHandler(NetStatusMonitor monitor) {
            monitorRef = new WeakReference<>(monitor);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NetStatusMonitor monitor = monitorRef.get();
            if (monitor == null) {
                return;
            }
            switch (msg.what) {
                case MSG_MONITOR:
                    // Polling checks are never forced, so they are skipped while a refresh is
                    // pending.
                    monitor.monitor(false);
                    return;
                default:
                    break;
            }
        }
    }

    public void markPendingRefresh() {
        pendingRefresh = true;
    }

    public void clearPendingRefresh() {
        pendingRefresh = false;
    }

    /**
     * Reads and clears the flag in one step. If it was set and monitoring is on, a check is
     * queued, and that check now runs because the flag is clear.
     */
    public void flushPendingRefresh() {
        boolean flush = pendingRefresh;
        pendingRefresh = false;
        if (flush && started) {
            scheduleMonitor();
        }
    }

    /**
     * Removing any queued MSG_MONITOR first keeps at most one check pending, so polls and flushes
     * that pile up collapse into one.
     */
    public final void scheduleMonitor() {
        if (handler != null) {
            handler.removeMessages(MSG_MONITOR);
            handler.sendEmptyMessage(MSG_MONITOR);
        }
    }

    // 启动网络监测
    @WithTryCatchRuntime
    public synchronized void start(Context context) throws Throwable {
        // Builds the join point from ajc$tjp_0 and gives the aspect a closure holding this, the
        // context and the join point. The aspect then runs doStart inside its try-catch.
        JoinPoint join = Factory.makeJP(ajc$tjp_0, this, this, context);
        LibTryCatchRuntimeAspect ins = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, context, join};
        ins.excuteWithTryCatch(new StartExecution(args).linkClosureAndJoinPoint(69648));
    }

    public static final void doStart(NetStatusMonitor monitor, Context context, JoinPoint joinPoint) {
        // A second start, a null context or a missing application context does nothing.
        if (monitor.started || null == context || context.getApplicationContext() == null) {
            return;
        }
        Logger2.debug(TAG, "start");
        // Set before registering, so even if registerReceiver fails, monitoring counts as started
        // and only polling is active.
        monitor.started = true;
        try {
            // On Android 14 and up registerReceiver takes an export flag, and here the receiver is
            // kept unexported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.getApplicationContext().registerReceiver(monitor.receiver, monitor.intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(monitor.receiver, monitor.intentFilter);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            PlayerLogger.logWarn(TAG, "NetStatusMonitor registerReceiver error");
        }

        HandlerThread loopThread = new HandlerThread("net_monitor_loop_thread");
        loopThread.start();
        // 开启轮询检测线程
        if (monitor.loopHandler != null) {
            // Drops any MSG_LOOP still queued on the previous loop handler before the field is
            // replaced.
            monitor.loopHandler.removeMessages(MSG_LOOP);
        }
        monitor.loopHandler = new InnerHandler(loopThread.getLooper(), monitor);
        // The first poll fires LOOP_INTERVAL_MS (2000 ms) after start, and each poll then posts
        // the next one.
        monitor.loopHandler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL_MS);
    }

    @WithTryCatchRuntime
    public synchronized void stop(Context context) {
        try {
            JoinPoint join = Factory.makeJP(ajc$tjp_1, this, this, context);
            LibTryCatchRuntimeAspect ins = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, join};
            ins.excuteWithTryCatch(new StopExecution(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Rethrows whatever the wrapped call threw, checked or not, without changing it.
            throw rethrow(t);
        }
    }

    public static final void doStop(NetStatusMonitor monitor, Context context, JoinPoint joinPoint) {
        Logger2.debug(TAG, "stop");
        // When monitoring is not started or the context is unusable, the receiver is left alone
        // but the polling loop is still stopped.
        if (!monitor.started || null == context || context.getApplicationContext() == null) {
            monitor.quitLoop();
            return;
        }
        // Cleared before unregistering, so a later start can register again even if
        // unregisterReceiver throws.
        monitor.started = false;
        try {
            context.getApplicationContext().unregisterReceiver(monitor.receiver);
        } catch (Throwable e) {
            e.printStackTrace();
            PlayerLogger.logWarn(TAG, "NetStatusMonitor unregisterReceiver error");
        }
        monitor.quitLoop();
    }

    public final void quitLoop() {
        try {
            if (loopHandler != null) {
                // quitSafely lets messages that are already due run, then ends the thread. After
                // that, send calls on this handler fail instead of queuing.
                loopHandler.getLooper().quitSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开启轮询检测
    public static class InnerHandler extends Handler {
        public static JoinPoint.StaticPart ajc$tjp_0;
        /**
         * Weak, so the polling thread does not keep the monitor alive. Once the monitor is
         * collected, the loop quits itself.
         */
        public final WeakReference<NetStatusMonitor> monitorRef;

        public InnerHandler(Looper looper, NetStatusMonitor monitor) {
            super(looper);
            this.monitorRef = new WeakReference<>(monitor);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                JoinPoint join = Factory.makeJP(ajc$tjp_0, this, this, msg);
                LibTryCatchRuntimeAspect ins = LibTryCatchRuntimeAspect.aspectOf();
                // Same pattern as start: the aspect runs doHandleMessage through a
                // HandleMessageExecution closure.
                ins.excuteWithTryCatch(new HandleMessageExecution(new Object[]{this, msg, join}).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        public static final void doHandleMessage(InnerHandler handler, Message msg, JoinPoint joinPoint) {
            // Runs Handler's own handleMessage first, then the polling logic.
            handler.super$handleMessage(msg);
            NetStatusMonitor monitor = handler.monitorRef.get();
            if (monitor == null) {
                // The monitor is gone, so quitting the looper ends the HandlerThread instead of
                // letting it poll forever.
                handler.getLooper().quitSafely();
                return;
            }
            switch (msg.what) {
                case MSG_LOOP:
                    // Removing before reposting keeps exactly one MSG_LOOP queued, so the period
                    // stays 2000 ms even if a duplicate was sent.
                    handler.removeMessages(MSG_LOOP);
                    try {
                        handler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL_MS);
                        // Only queues the check on the MonitorHandler; the network query runs on
                        // that handler's thread, not on this one.
                        monitor.scheduleMonitor();
                    } catch (Exception e) {
                        // If reposting or scheduling throws, every queued message is cleared,
                        // which ends the polling loop.
                        handler.removeCallbacksAndMessages(null);
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        // 静态方法中调用父类的 handleMessage
        private void super$handleMessage(Message msg) {
            super.handleMessage(msg);
        }

        public static void ajc$preClinit() {
            Factory jpf = new Factory("NetStatusMonitor.java", InnerHandler.class);
            ajc$tjp_0 = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "handleMessage", "com.mirevio.caltebex.player.net.NetStatusMonitor$InnerHandler", "android.os.Message", "msg", "", "void"), 129);
        }

        static {
            ajc$preClinit();
        }
    }

    public static void ajc$preClinit() {
        Factory jpf = new Factory("NetStatusMonitor.java", NetStatusMonitor.class);
        // Each descriptor records the method kind, name, declaring class and parameter. makeJP
        // later pairs it with the live target and arguments.
        ajc$tjp_0 = jpf.makeSJP("method-execution", jpf.makeMethodSig("21", "start", "com.mirevio.caltebex.player.net.NetStatusMonitor", "android.content.Context", "context", "", "void"), 66);
        ajc$tjp_1 = jpf.makeSJP("method-execution", jpf.makeMethodSig("21", "stop", "com.mirevio.caltebex.player.net.NetStatusMonitor", "android.content.Context", "context", "", "void"), 163);
        ajc$tjp_2 = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "monitor", "com.mirevio.caltebex.player.net.NetStatusMonitor", "boolean", "force", "", "void"), 209);
    }

    public static final void doMonitor(NetStatusMonitor monitor, boolean force, JoinPoint joinPoint) {
        // Unforced checks are dropped while a refresh is pending. For example, pendingRefresh true
        // with force false returns at once.
        if (monitor.pendingRefresh && !force) {
            return;
        }
        if (null == monitor.listener) {
            return;
        }

        int type = NetworkObserver.getNetworkType();
        // Notifies only on a change. For example, a stored 1 (Wifi) and a current 0 (Mobile)
        // stores 0 and calls onStatusChanged(pendingRefresh && force), which is true only when a
        // pending refresh was forced through.
        if (type != monitor.networkType) {
            monitor.networkType = type;
            monitor.listener.onStatusChanged(monitor.pendingRefresh && force);
        }
    }

    @WithTryCatchRuntime
    private void monitor(boolean force) {
        try {
            // The boolean is boxed with Conversions because both the closure state and the
            // join-point arguments are Object arrays.
            JoinPoint join = Factory.makeJP(ajc$tjp_2, this, this, Conversions.booleanObject(force));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new MonitorExecution(new Object[]{this, Conversions.booleanObject(force), join}).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Without a listener, doMonitor returns before querying, so networkType keeps its old value
     * and the first check after setListener compares against that value.
     */
    public void setListener(NetStatusListener listener) {
        this.listener = listener;
    }

    // 不包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without being declared or
        // wrapped. The RuntimeException return type only exists so callers can write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
