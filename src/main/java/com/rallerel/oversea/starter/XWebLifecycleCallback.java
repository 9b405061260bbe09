/*
 * Counts the activities this callback is registered for and decides whether the "<package>:xweb"
 * process is in the foreground, announcing app-level foreground and background changes by
 * broadcast. Lifecycle callbacks keep a started-activity count and weak references to created
 * activities, and a screen receiver registered in the constructor keeps screenLocked current. On
 * resume the foreground flag is set; if nothing was in the foreground before, an app_foreground
 * broadcast goes out. On stop the flag is cleared when the xweb check fails or the screen is
 * locked, and the flag is mirrored to MMKV on every change. initJoinPoints runs in the static
 * initializer, so the join points exist before the constructor needs them.
 */
package com.rallerel.oversea.starter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.starter.gray.GrayModeManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.util7.Logger2;
import app.util7.MmkvUtil;

import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Xweb进程页面计数，用于统计和响应xweb进程中Activity生命周期的回调事件
 */
public class XWebLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "XWebLifecycleCallback";

    public static final String XWEB_FOREGROUND_KEY = "xweb_foreground";

    /**
     * Static join point parts built by initJoinPoints. Factory.makeJP combines each one with this
     * and the call's arguments every time the matching wrapper runs.
     */
    public static JoinPoint.StaticPart isXWebForegroundJoinPoint;

    public static JoinPoint.StaticPart registerScreenLockReceiverJoinPoint;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. hasXWebProcessRunning
     * treats a value of 0 as no visible xweb page.
     */
    public int startedActivityCount;

    /**
     * Set to true on SCREEN_OFF and to false on SCREEN_ON or USER_PRESENT by ScreenLockReceiver.
     * While it is true, onActivityStopped clears the foreground state regardless of the process
     * check.
     */
    public boolean screenLocked;

    /**
     * Holds weak references, so tracked activities can still be collected. onActivityCreated adds
     * entries and onActivityDestroyed removes them.
     */
    public List<WeakReference<Activity>> activityRefs = Collections.synchronizedList(new LinkedList<WeakReference<Activity>>());

    /**
     * Changed in this file through setForeground, which also persists the value under
     * XWEB_FOREGROUND_KEY.
     */
    public boolean foreground = false;

    /**
     * Starts with foreground false, which overwrites any value persisted earlier, then registers
     * this instance's own screen receiver on the application context.
     */
    public XWebLifecycleCallback() {
        setForeground(false);
        registerScreenLockReceiver();
    }

    /**
     * Called from the static initializer, so both static parts are filled before any instance
     * exists or any wrapper method runs.
     */
    public static void initJoinPoints() {
        Factory f = new Factory("XWebLifecycleCallback.java", XWebLifecycleCallback.class);
        isXWebForegroundJoinPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "isXWebForeground", "com.rallerel.oversea.starter.XWebLifecycleCallback", "android.content.Context", "context", "", "boolean"), 136);
        registerScreenLockReceiverJoinPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "registerScreenLockReceiver", "com.rallerel.oversea.starter.XWebLifecycleCallback", "", "", "", "void"), 163);
    }

    /**
     * Packs this, ctx and a join point into an XWebProcessRunningInvoker and hands it to
     * LibTryCatchRuntimeAspect.excuteWithTryCatch. The returned Object is unboxed with
     * Conversions.booleanValue; the actual check is hasXWebProcessRunning.
     */
    @WithTryCatchRuntime
    private boolean isXWebForeground(@Nullable Context ctx) {
        try {
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new XWebProcessRunningInvoker(new Object[]{this, ctx, Factory.makeJP(isXWebForegroundJoinPoint, this, this, ctx)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns true only when a running process named "<package>:xweb" has IMPORTANCE_FOREGROUND
     * and startedActivityCount is not 0. A null context, ActivityManager or process list gives
     * false. Example: with the xweb process in the foreground, two pages started and one then
     * stopped, the count is 1 and the result is true; after the last stop the count is 0 and the
     * result is false.
     */
    public static final boolean hasXWebProcessRunning(XWebLifecycleCallback xWebLifecycleCallback, Context ctx, JoinPoint joinPoint) {
        if (ctx == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) ctx.getSystemService(Activity.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }

        // xweb进程处于前台且仍有已启动的页面时，才认为xweb处于前台
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the first process entry with the matching name is examined, because the loop
            // returns on it either way.
            if (TextUtils.equals(process.processName, ctx.getPackageName() + ":xweb")
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (xWebLifecycleCallback.startedActivityCount == 0) {
                    // 如果xweb进程中页面均不可见，则xweb进程不处于前台
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps registerScreenLockReceiverImpl the same way isXWebForeground wraps its check, using an
     * XWebRegisterScreenLockInvoker built from this and a join point.
     */
    @WithTryCatchRuntime
    private void registerScreenLockReceiver() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new XWebRegisterScreenLockInvoker(new Object[]{this, Factory.makeJP(registerScreenLockReceiverJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Registers a new ScreenLockReceiver, holding this callback weakly, on the application context
     * for SCREEN_OFF, SCREEN_ON and USER_PRESENT. Each construction of the callback registers its
     * own receiver.
     */
    public static final void registerScreenLockReceiverImpl(XWebLifecycleCallback xWebLifecycleCallback, JoinPoint joinPoint) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        AppContext.getContext().registerReceiver(new ScreenLockReceiver(xWebLifecycleCallback), filter);
    }

    /**
     * Updates the field and writes the same value to MMKV's default store under
     * XWEB_FOREGROUND_KEY, so the persisted flag follows every change.
     */
    public final void setForeground(boolean foreground) {
        this.foreground = foreground;
        MmkvUtil.putBooleanToDefault(XWEB_FOREGROUND_KEY, foreground);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // activityRefs is public and not final, so if it has been set to null it is rebuilt as a
        // synchronized list before the add.
        if (activityRefs == null) {
            activityRefs = Collections.synchronizedList(new LinkedList<WeakReference<Activity>>());
        }
        activityRefs.add(new WeakReference<Activity>(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // ThreadManager.destroy runs for every destroyed activity, even when the list is null or
        // empty.
        ThreadManager.destroy(activity);
        if (activityRefs == null || activityRefs.isEmpty()) {
            return;
        }
        Iterator<WeakReference<Activity>> it = activityRefs.iterator();
        WeakReference<Activity> ref;
        // Removes at most the first reference whose referent is the destroyed activity. A null
        // entry ends the scan, and references already cleared are left in the list.
        while (it.hasNext()) {
            ref = it.next();
            if (ref == null) {
                break;
            }
            if (ref.get() == activity) {
                it.remove();
                break;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger2.debug(TAG, "onActivityResumed() activity = " + activity.getClass().getSimpleName() + ", time = " + System.currentTimeMillis());
        // setForeground(true) below keeps this branch from running on later resumes until a stop
        // clears the flag. As a result, the broadcast and the gray mode config request happen once
        // per return to the foreground.
        if (!foreground && !ActivityLifecycleCallback.isAnyForeground()) {
            // xweb页面与ActivityLifecycleCallback均不在前台时，App切回前台
            Intent intent = new Intent("com.huanntv.oversea.app_foreground");
            AppContext.getContext().sendBroadcast(intent);

            GrayModeManager.getGrayModeConfig(AppContext.getContext());
        }
        setForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.debug(TAG, "onActivityStopped() activity = " + activity.getClass().getSimpleName() + ", time = " + System.currentTimeMillis());
        // The count drops before the check runs, so stopping the last started page makes
        // hasXWebProcessRunning return false and moves this callback to the background. The
        // stopped activity serves as the Context for the process query.
        startedActivityCount--;
        if (!isXWebForeground(activity) || screenLocked) {
            // 已进入xweb后台环境
            setForeground(false);
            // app_background is sent only when ActivityLifecycleCallback also reports nothing in
            // the foreground.
            if (!ActivityLifecycleCallback.isAnyForeground()) {
                Intent i = new Intent("com.huanntv.oversea.app_background");
                AppContext.getContext().sendBroadcast(i);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    // 不经受检异常声明，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Keeps its owning callback's screenLocked flag current from screen broadcasts. onReceive
     * routes each broadcast through the aspect to onReceiveImpl.
     */
    public static final class ScreenLockReceiver extends BroadcastReceiver {

        public static JoinPoint.StaticPart onReceiveJoinPoint;

        static {
            // Builds onReceiveJoinPoint when the nested class is initialized, which happens before
            // its first onReceive.
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory f = new Factory("XWebLifecycleCallback.java", ScreenLockReceiver.class);
            onReceiveJoinPoint = f.makeSJP("method-execution", f.makeMethodSig("1", "onReceive", "com.rallerel.oversea.starter.XWebLifecycleCallback$ScreenLockReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 184);
        }

        /**
         * Weak, so the registered receiver on its own does not keep the callback reachable. Once
         * the callback is collected, broadcasts are ignored.
         */
        public final WeakReference<XWebLifecycleCallback> callbackRef;

        public ScreenLockReceiver(XWebLifecycleCallback xweb) {
            callbackRef = new WeakReference<XWebLifecycleCallback>(xweb);
        }

        /**
         * SCREEN_OFF locks, while SCREEN_ON and USER_PRESENT both unlock. Any other action, or a
         * callback that has already been collected, changes nothing.
         */
        public static final void onReceiveImpl(ScreenLockReceiver screenLockReceiver, Context context, Intent intent, JoinPoint joinPoint) {
            String action = intent.getAction();
            XWebLifecycleCallback xWebLifecycleCallback = screenLockReceiver.callbackRef.get();
            if (xWebLifecycleCallback != null) {
                if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                    xWebLifecycleCallback.screenLocked = true;
                } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {
                    xWebLifecycleCallback.screenLocked = false;
                } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                    xWebLifecycleCallback.screenLocked = false;
                }
            }
        }

        /**
         * Packs this, context, intent and a join point into an XWebScreenLockReceiverInvoker and
         * passes it to LibTryCatchRuntimeAspect.excuteWithTryCatch. Any Throwable is rethrown
         * through sneakyThrow.
         */
        @Override
        @WithTryCatchRuntime
        public void onReceive(Context context, Intent intent) {
            try {
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new XWebScreenLockReceiverInvoker(new Object[]{this, context, intent, Factory.makeJP(onReceiveJoinPoint, this, this, context, intent)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    static {
        initJoinPoints();
    }
}
