/*
 * Controls a separate ":xweb" process of the app through one shared instance. startXWeb
 * initialises that process when the switch is on and it is not already running, and on success
 * registers a receiver for three report actions. restartXWeb kills a running process and schedules
 * startXWeb again. shouldOpenWithXWeb decides whether a URL goes to that process, and loadWithXWeb
 * hands the URL over in a Bundle. The public flags xwebEnabled, inited and needsRestart are read
 * and written across these methods, and destroy releases the receiver.
 */
package com.rallerel.oversea.xweb;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.xweb.receiver.XWebReceiver;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import config.XWebOptions;
import app.core.AppContext;
import app.xweb2.XWebNavigator;
import app.xweb.WebLogger;
import app.xweb.XWebHelper;

import java.util.List;

public class XWebManager {
    public static final String logTag = XWebManager.class.getSimpleName();
    public boolean xwebEnabled = true; // xweb 总开关是否打开
    public boolean inited = false; // xweb 进程是否初始化成功
    public boolean needsRestart = false; // 是否需要重启
    public XWebReceiver receiver;

    public static XWebManager getInstance() {
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        public static XWebManager INSTANCE = new XWebManager();

        public static XWebManager get() {
            return INSTANCE;
        }
    }

    @WithTryCatchRuntime
    public void startXWeb() {
        WebLogger.infoWithTag(logTag, String.format("startXWeb() begin, xwebButton = %s, mInited = %s", xwebEnabled, inited));
        Context context = AppContext.getContext().getApplicationContext();
        // A null context makes isXWebProcessRunning return false, and the null check below then
        // skips the work, so nothing is initialised or registered.
        if (xwebEnabled && !isXWebProcessRunning(context)) {
            if (context != null) {
                // Init runs with debug off and max count 2; its boolean result becomes inited, and
                // a failure only marks needsRestart without registering the receiver.
                inited = XWebService.init(context, new XWebOptions.Builder().setDebug(false).setMaxCount(2).build());
                if (!inited) {
                    needsRestart = true;
                } else {
                    needsRestart = false;
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.cyvenor.offline.action.report_umeng");
                    intentFilter.addAction("com.cyvenor.offline.action.report_pv");
                    intentFilter.addAction("com.cyvenor.offline.action.report_mgdc");
                    intentFilter.setPriority(1000);
                    if (receiver == null) {
                        receiver = new XWebReceiver();
                    }
                    // Android 14 起动态注册广播需要声明是否导出
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        context.registerReceiver(receiver, intentFilter);
                    }
                }

                WebLogger.infoWithTag(logTag, String.format("startXWeb() end, xwebButton = %s, mInited = %s", xwebEnabled, inited));
            }
        }
    }

    @WithTryCatchRuntime
    public boolean shouldOpenWithXWeb(String url) {
        // The order short-circuits, so XWebHelper.isAllowed is not consulted while the switch is
        // off or init has not succeeded.
        return xwebEnabled && inited && XWebHelper.isAllowed(url);
    }

    public void restartXWeb(Context context) {
        // An uninitialised state is only logged; the method still goes on to look for and kill the
        // process.
        if (!inited) {
            WebLogger.errorWithTag(logTag, "xweb process is not inited");
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcessesList = am.getRunningAppProcesses();
            if (runningProcessesList != null && runningProcessesList.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningProcessesList) {
                    if (runningAppProcess != null && !TextUtils.isEmpty(runningAppProcess.processName)) {
                        if (TextUtils.equals(runningAppProcess.processName, context.getPackageName() + ":xweb")) {
                            WebLogger.infoWithTag(logTag, "restartXWeb() xweb process is running,kill now " + runningAppProcess.pid);
                            android.os.Process.killProcess(runningAppProcess.pid);
                            // The flags are reset before the delayed start, so shouldOpenWithXWeb
                            // returns false in between; if the killed process is still listed when
                            // startXWeb runs, its running check skips init and inited stays false.
                            inited = false;
                            needsRestart = true;
                            // 杀掉 xweb 进程后延迟重新启动
                            ThreadManager.post(() -> startXWeb(), 500);
                            return;
                        }
                    }
                }
                // Reached only when the list is non-empty and has no match; a null or empty list
                // returns without logging.
                WebLogger.errorWithTag(logTag, "xweb process is not running");
            }
        }
    }

    /**
     * Returns true on the first entry named exactly after the package plus ":xweb" (package "a.b"
     * gives "a.b:xweb"), and false for a null context, a null ActivityManager, a null list or no
     * match.
     */
    public static boolean isXWebProcessRunning(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcessesList = am.getRunningAppProcesses();
                if (runningProcessesList != null) {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningProcessesList) {
                        if (runningAppProcess != null && runningAppProcess.processName != null) {
                            if (TextUtils.equals(runningAppProcess.processName, context.getPackageName() + ":xweb")) {
                                WebLogger.infoWithTag(logTag, "isXWebProcessRunning() true");
                                return true;
                            }
                        }
                    }
                }
            }
        }

        WebLogger.infoWithTag(logTag, "isXWebProcessRunning() false");
        return false;
    }

    @WithTryCatchRuntime
    public void destroy() {
        // Nulling the field after unregistering makes a second destroy a no-op, and lets a later
        // startXWeb create a fresh receiver.
        if (receiver != null) {
            AppContext.getContext().getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @WithTryCatchRuntime
    public void loadWithXWeb(Context context, String url) {
        loadWithXWeb(context, url, false);
    }

    @WithTryCatchRuntime
    public void loadWithXWeb(Context context, String url, boolean isAd) {
        Bundle bundle = new Bundle();
        String appId = XWebHelper.getAppIdFromUrl(url);
        // A null or empty appId is stored as an empty string, so the Bundle always holds a string
        // under app_id.
        if (TextUtils.isEmpty(appId)) {
            bundle.putString("app_id", "");
        } else {
            bundle.putString("app_id", appId);
        }
        bundle.putString("user_id", "user");
        bundle.putString("url", url);
        bundle.putBoolean("isad", isAd);
        WebLogger.infoWithTag(logTag, String.format("loadWithXWeb() appId = %s, url = %s, isAd = %s", appId, url, isAd));
        XWebNavigator.openWebPageWithBundle(context, bundle);
    }
}
