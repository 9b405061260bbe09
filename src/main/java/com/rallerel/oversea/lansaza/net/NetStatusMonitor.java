/*
 * Watches the network type and tells one NetChangeListener when NetworkUtils.getNetworkType
 * differs from the last value recorded. Two sources start checks. A connectivity broadcast
 * receiver calls monitor with Wi-Fi availability as the force flag. A polling loop on a background
 * HandlerThread posts to notifyHandler every 2 seconds, and that handler then calls monitor(false)
 * on the thread that built the monitor. While pendingChange is set, unforced checks are skipped.
 * start, stop, monitor and InnerHandler.handleMessage each hand their real work, the matching Body
 * method, to LibTryCatchRuntimeAspect inside an invoker closure.
 */
package com.rallerel.oversea.lansaza.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;

import app.log4.LogController;
import app.brightness.NetworkUtils;
import app.util7.Logger2;

public class NetStatusMonitor {
    public static final String TAG = "NetStatusMonitor";
    /**
     * Static join-point descriptors filled by initJoinPoints in the static initializer, before any
     * instance exists. Each wrapped call builds its runtime JoinPoint from one of them.
     */
    public static JoinPoint.StaticPart startJoinPoint;
    public static JoinPoint.StaticPart stopJoinPoint;
    public static JoinPoint.StaticPart monitorJoinPoint;
    /**
     * Baseline captured at construction. monitorBody replaces it only when a listener is set and
     * the type has changed.
     */
    public int networkType = NetworkUtils.getNetworkType();
    public boolean registered;
    /**
     * Registered without a Handler, so it runs on the main thread. Wi-Fi availability is passed as
     * force, so a broadcast while Wi-Fi is up still checks when a change is pending.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            monitor(NetworkUtils.isWifiAvailable());
        }
    };
    public IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    public NetChangeListener listener;
    public static final int MSG_MONITOR_LOOP = 1;
    public static final int MSG_NOTIFY_CHANGE = 2;
    public Handler loopHandler;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the monitor; constructing it on a thread without a Looper throws.
     */
    public final Handler notifyHandler = new MonitorHandler(this);
    /**
     * While true, checks with force false do nothing; see monitorBody.
     */
    public boolean pendingChange;
    public static final long LOOP_INTERVAL_MS = 2000L;

    static {
        initJoinPoints();
    }

    /**
     * Lets the nested handlers reach the private monitor method.
     */
    public static void monitorFromHandler(NetStatusMonitor monitor, boolean force) {
        monitor.monitor(force);
    }

    public static void postNotifyFromLoop(NetStatusMonitor monitor) {
        monitor.postNotify();
    }

    // Body of monitor(boolean), run through LibTryCatchRuntimeAspect.
    public static final void monitorBody(NetStatusMonitor netStatusMonitor, boolean force, JoinPoint joinPoint) {
        // Worked cases: pending=false, force=false runs the check and the listener gets false;
        // pending=true, force=false is skipped; pending=true, force=true runs the check and the
        // listener gets true.
        if (!netStatusMonitor.pendingChange || force) {
            if (netStatusMonitor.listener != null) {
                int networkType = NetworkUtils.getNetworkType();
                // The stored type changes only here, so each change is reported once. If no
                // listener is set, nothing is compared or stored.
                if (networkType != netStatusMonitor.networkType) {
                    netStatusMonitor.networkType = networkType;
                    netStatusMonitor.listener.onNetworkChanged(netStatusMonitor.pendingChange && force);
                }
            }
        }
    }

    // Body of start(Context), run through LibTryCatchRuntimeAspect.
    public static final void startBody(NetStatusMonitor monitor, Context context, JoinPoint joinPoint) {
        // Calls made while already registered do nothing, and a null Context or a null application
        // Context is ignored.
        if (!monitor.registered) {
            if (context != null) {
                if (context.getApplicationContext() != null) {
                    Logger2.debug(TAG, "start");
                    // Set before registering, so it stays true even when registerReceiver throws
                    // and the error is only logged.
                    monitor.registered = true;
                    try {
                        context.getApplicationContext().registerReceiver(monitor.receiver, monitor.intentFilter);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        LogController.logError("00", TAG, "NetStatusMonitor registerReceiver error");
                    }
                    // Each start makes a new loop thread. Here the older loopHandler only loses
                    // its queued loop message; stop ends its looper through quitLoopThread.
                    HandlerThread handlerThread = new HandlerThread("net_monitor_loop_thread");
                    handlerThread.start();
                    Handler handler = monitor.loopHandler;
                    if (handler != null) {
                        handler.removeMessages(MSG_MONITOR_LOOP);
                    }
                    monitor.loopHandler = new InnerHandler(handlerThread.getLooper(), monitor);
                    // The first poll runs 2 seconds after start, and InnerHandler reschedules each
                    // later poll itself.
                    monitor.loopHandler.sendEmptyMessageDelayed(MSG_MONITOR_LOOP, LOOP_INTERVAL_MS);

                }
            }
        }
    }

    // Body of stop(Context), run through LibTryCatchRuntimeAspect.
    public static final void stopBody(NetStatusMonitor netStatusMonitor, Context context, JoinPoint joinPoint) {
        Logger2.debug(TAG, "stop");
        // Without a prior start or a usable Context, unregistering is skipped but the loop thread
        // is still quit.
        if (!netStatusMonitor.registered || context == null || context.getApplicationContext() == null) {
            netStatusMonitor.quitLoopThread();
            return;
        }
        netStatusMonitor.registered = false;
        try {
            context.getApplicationContext().unregisterReceiver(netStatusMonitor.receiver);
        } catch (Throwable th) {
            th.printStackTrace();
            LogController.logError("00", TAG, "NetStatusMonitor unregisterReceiver error");
        }
        netStatusMonitor.quitLoopThread();
    }

    @WithTryCatchRuntime
    private void monitor(boolean force) {
        JoinPoint monitor;
        try {
            // force is boxed for both the join point and the MonitorInvoker closure, and the
            // aspect's excuteWithTryCatch then runs monitorBody.
            monitor = Factory.makeJP(monitorJoinPoint, this, this, Conversions.booleanObject(force));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new MonitorInvoker(new Object[]{this, Conversions.booleanObject(force), monitor}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrow passes on any Throwable unchanged, including checked ones.
            throw rethrow(th);
        }
    }

    public final void quitLoopThread() {
        try {
            Handler handler = this.loopHandler;
            if (handler != null) {
                // quitSafely lets messages that are already due finish and then ends the loop
                // thread; a later start builds a new thread.
                handler.getLooper().quitSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markPendingChange() {
        this.pendingChange = true;
    }

    /**
     * Clears the flag before posting, so the check that follows runs with force false and nothing
     * pending. A notify is posted only if a change was pending and the monitor is started.
     */
    public void flushPendingChange() {
        boolean pending = this.pendingChange;
        this.pendingChange = false;
        if (pending && this.registered) {
            postNotify();
        }
    }

    /**
     * Removing the queued MSG_NOTIFY_CHANGE before sending collapses bursts: three polls that
     * arrive before the handler runs lead to a single monitor(false) call.
     */
    public final void postNotify() {
        Handler handler = this.notifyHandler;
        if (handler != null) {
            handler.removeMessages(MSG_NOTIFY_CHANGE);
            this.notifyHandler.sendEmptyMessage(MSG_NOTIFY_CHANGE);
        }
    }

    /**
     * Drops a pending change without starting a check.
     */
    public void clearPendingChange() {
        this.pendingChange = false;
    }

    public void setListener(NetChangeListener netChangeListener) {
        this.listener = netChangeListener;
    }

    /**
     * start and stop are synchronized on the instance, so registered and loopHandler are changed
     * under one lock.
     */
    @WithTryCatchRuntime
    public synchronized void start(Context context) {
        JoinPoint joinPoint;
        try {
            joinPoint = Factory.makeJP(startJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new StartInvoker(new Object[]{this, context, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


    @WithTryCatchRuntime
    public synchronized void stop(Context context) {
        JoinPoint joinPoint;
        try {
            joinPoint = Factory.makeJP(stopJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new StopInvoker(new Object[]{this, context, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds the descriptors for start, stop and monitor; the static initializer runs it before
     * any of those methods can be called.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("NetStatusMonitor.java", NetStatusMonitor.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("21", "start", "com.rallerel.oversea.lansaza.net.NetStatusMonitor", "android.content.Context", "context", "", "void"), 67);
        stopJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("21", "stop", "com.rallerel.oversea.lansaza.net.NetStatusMonitor", "android.content.Context", "context", "", "void"), 158);
        monitorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "monitor", "com.rallerel.oversea.lansaza.net.NetStatusMonitor", "boolean", "force", "", "void"), 204);
    }

    /**
     * Generic cast that lets a checked Throwable be thrown from methods that declare none; the
     * return type only exists so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static class MonitorHandler extends Handler {
        /**
         * Held weakly so queued messages don't keep the monitor alive; once it has been collected,
         * messages are ignored.
         */
        public final WeakReference<NetStatusMonitor> monitorRef;

        public MonitorHandler(NetStatusMonitor netStatusMonitor) {
            this.monitorRef = new WeakReference<>(netStatusMonitor);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            NetStatusMonitor netStatusMonitor = this.monitorRef.get();
            if (netStatusMonitor != null) {
                // Only MSG_NOTIFY_CHANGE is acted on, always as an unforced check.
                if (message.what == MSG_NOTIFY_CHANGE) {
                    NetStatusMonitor.monitorFromHandler(netStatusMonitor, false);
                }
            }
        }
    }

    public static class InnerHandler extends Handler {
        public static JoinPoint.StaticPart handleMessageJoinPoint;
        /**
         * Weak for the same reason as in MonitorHandler; losing the referent stops the loop.
         */
        public final WeakReference<NetStatusMonitor> monitorRef;

        static {
            initJoinPoints();
        }

        public InnerHandler(Looper looper, NetStatusMonitor netStatusMonitor) {
            super(looper);
            this.monitorRef = new WeakReference<>(netStatusMonitor);
        }

        private void superHandleMessage(Message message) {
            super.handleMessage(message);
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("NetStatusMonitor.java", InnerHandler.class);
            handleMessageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleMessage", "com.rallerel.oversea.lansaza.net.NetStatusMonitor$InnerHandler", "android.os.Message", "msg", "", "void"), 124);
        }

        // Body of handleMessage(Message), run through LibTryCatchRuntimeAspect.
        public static final void handleMessageBody(InnerHandler innerHandler, Message message, JoinPoint joinPoint) {
            innerHandler.superHandleMessage(message);
            NetStatusMonitor netStatusMonitor = innerHandler.monitorRef.get();
            // Once the monitor has been collected, the loop ends itself by quitting its own
            // looper.
            if (netStatusMonitor == null) {
                innerHandler.getLooper().quitSafely();
            } else if (message.what == MSG_MONITOR_LOOP) {
                // Duplicate loop messages are dropped before rescheduling, so one stays queued.
                innerHandler.removeMessages(MSG_MONITOR_LOOP);
                try {
                    innerHandler.sendEmptyMessageDelayed(MSG_MONITOR_LOOP, LOOP_INTERVAL_MS);
                    NetStatusMonitor.postNotifyFromLoop(netStatusMonitor);
                } catch (Exception e) {
                    // If rescheduling or posting throws, every queued message is removed, which
                    // stops the polling loop.
                    innerHandler.removeCallbacksAndMessages(null);
                    e.printStackTrace();
                }
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {

            JoinPoint sHandleMessageJoinPoint;
            try {
                sHandleMessageJoinPoint = Factory.makeJP(handleMessageJoinPoint, this, this, msg);
                // Packs the handler, the message and the join point into HandleMessageInvoker so
                // the aspect runs handleMessageBody.
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HandleMessageInvoker(new Object[]{this, msg, sHandleMessageJoinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }
    }
}
