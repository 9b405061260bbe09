/*
 * Tracks the app's activities and decides when the whole app moves between foreground and
 * background, using lifecycle callbacks, screen broadcasts and two custom app-state broadcasts.
 * Activities are held as weak references in creation order, and the last one counts as the top
 * activity; startedCount counts started activities. The foreground flag is kept both in a field
 * and in MMKV under MAIN_FOREGROUND_KEY. isAnyForeground combines that stored flag with a separate
 * stored xweb flag, so another component can keep the app counted as foreground. On each
 * transition, the login and play providers are fetched through ARouter, and the report heartbeat
 * interval is changed unless permission confirmation is still pending.
 */
package com.rallerel.oversea.starter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.mgtv.mgmqtt.MgMqttService;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.starter.gray.GrayModeManager;
import com.rallerel.oversea.xweb.XWebManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogRecord;
import app.util7.Logger2;
import app.util7.MmkvUtil;
import app.route2.PlayProvider;
import app.route2.SwitchBroadcaster;
import app.core.AppContext;

import java.util.Collections;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import login.LoginProvider;

public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "ActivityLifecycleCallback";
    public static final String MAIN_FOREGROUND_KEY = "main_foreground";
    public static final String APP_FOREGROUND_ACTION = "com.huanntv.oversea.app_foreground";
    public static final String APP_BACKGROUND_ACTION = "com.huanntv.oversea.app_background";
    /**
     * Entries are appended in onActivityCreated and removed in onActivityDestroyed or when
     * finished here. Weak references let activities that are gone be collected even if an entry
     * remains.
     */
    public List<WeakReference<Activity>> activityRefs = Collections.synchronizedList(new LinkedList<>());
    /**
     * Mirrors the value stored under MAIN_FOREGROUND_KEY; setForeground updates both together.
     */
    public boolean foreground = false;
    /**
     * Incremented on each start and decremented on each stop; isAppForeground treats zero as
     * background even when the process reports foreground importance.
     */
    public int startedCount;
    /**
     * The last resumed activity, which getCurrentActivity prefers over the list's last entry.
     */
    public WeakReference<Activity> currentActivityRef;
    /**
     * Lets the very first qualifying resume after construction pass without being handled as a
     * return from background.
     */
    public boolean firstResume = true;
    /**
     * Set by ScreenLockReceiver; while true, onActivityStopped goes on to mark the app background
     * even if the process still reports foreground.
     */
    public boolean screenOff;
    public static final String CULTURE_ACTIVITY_NAME = "com.mirevio.caltebex.activity.MultiChannelChinaCultureActivity";

    public ActivityLifecycleCallback() {
        // Clears any stored foreground flag before the first resume, so the first
        // onActivityResumed check starts from background.
        setForeground(false);
        registerReceiver();
    }

    @WithTryCatchRuntime
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF); //屏幕灭屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        //屏幕已经点亮之后发出的广播
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen off, screen on and user present (unlock) broadcasts drive the screenOff flag and
        // the player's night mode.
        AppContext.getContext().registerReceiver(new ScreenLockReceiver(this), intentFilter);
        // 注册APP前后台状态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(APP_BACKGROUND_ACTION);
        filter.addAction(APP_FOREGROUND_ACTION);
        // The overload that takes an export flag exists from API 33. NOT_EXPORTED accepts these
        // custom actions only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            AppContext.getContext().registerReceiver(new AppStateReceiver(this), filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            AppContext.getContext().registerReceiver(new AppStateReceiver(this), filter);
        }
    }

    /**
     * Lets other components force a background or foreground transition by broadcast; both act on
     * the current top activity, which may be null. The callback is held weakly, so the registered
     * receiver does not keep it reachable.
     */
    public static final class AppStateReceiver extends BroadcastReceiver {
        public final WeakReference<ActivityLifecycleCallback> callbackRef;
        public AppStateReceiver(ActivityLifecycleCallback lifecycleCallback) {
            this.callbackRef = new WeakReference<>(lifecycleCallback);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final ActivityLifecycleCallback callback = callbackRef.get();
            // Broadcasts that arrive after the callback has been collected, or that carry no
            // action, are ignored.
            if (callback == null || TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case APP_BACKGROUND_ACTION: {
                    callback.handleFrontToBack(callback.getTopActivity());
                    break;
                }
                case APP_FOREGROUND_ACTION: {
                    callback.handleBackToFront(callback.getTopActivity());
                    break;
                }
            }
        }
    }

    public static final class ScreenLockReceiver extends BroadcastReceiver {
        public final WeakReference<ActivityLifecycleCallback> callbackRef;
        public ScreenLockReceiver(ActivityLifecycleCallback lifecycleCallback) {
            this.callbackRef = new WeakReference<>(lifecycleCallback);
        }

        @WithTryCatchRuntime
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final ActivityLifecycleCallback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            // Night mode is switched on at screen off and switched off only at
            // ACTION_USER_PRESENT, after unlock. SCREEN_ON only clears screenOff, so a lit but
            // locked screen keeps night mode on.
            PlayProvider pd = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                callback.screenOff = true;
                if (pd != null) {
                    pd.setNightMode(true);
                }
            } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {
                callback.screenOff = false;
                if (pd != null) {
                    pd.setNightMode(false);
                }
            } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                callback.screenOff = false;
            }
        }
    }

    /***
     * 判断后台
     */
    @WithTryCatchRuntime
    public boolean isAppForeground(@Nullable Context context) {
        // Returns true only when a running process named like this package has
        // IMPORTANCE_FOREGROUND and at least one activity is started. A null context, service or
        // process list yields false.
        boolean flag = false;
        if (context == null) {
            return false;
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService("activity");
            if (manager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo != null && runningAppProcessInfo.processName != null && (
                        TextUtils.equals(runningAppProcessInfo.processName, context.getPackageName())
                                || TextUtils.equals(runningAppProcessInfo.processName, "com.chaozh.iReader.plug.sdk")
                )) {
                    if (TextUtils.equals(runningAppProcessInfo.processName, context.getPackageName()) && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        // For example, if the last stop drops the count from 1 to 0, a foreground
                        // process entry is skipped, and with no other match the result is false.
                        if (startedCount == 0) {
                            continue;
                        }
                        flag = true;
                        break;
                    }
                }
            }
            return flag;
        }
    }

    /**
     * Runs on a return to foreground. It tells the login provider, sets the heartbeat interval to
     * 2 unless permission confirmation is pending, and turns the player's mini player mode on.
     * Exceptions from the provider lookup are caught and printed.
     */
    public final void handleBackToFront(Activity activity) {
        Logger2.debug(TAG, "backToFront() activity = " + (activity == null ? null : activity.getClass().getSimpleName()));
        notifyLoginProvider(activity);
        if (!ImgoApplication.getApplication().needPermissionConfirm()) {
            MGDCManager.getInstance().setHeartBeatInterval(2);
        }

        try {
            PlayProvider playPD = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
            if (playPD != null) {
                playPD.setMiniPlayer(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity passed on may be null when the trigger was a broadcast and the activity list is
     * empty.
     */
    public final void notifyLoginProvider(Activity activity) {
        LoginProvider loginPD = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (loginPD != null) {
            loginPD.onAppBackToFront(activity);
        }
    }

    /**
     * Returns the live list itself, so changes made by callers affect tracking here.
     */
    public List<WeakReference<Activity>> getActivities() {
        return activityRefs;
    }

    public int getStartedCount() {
        return startedCount;
    }

    /**
     * Joins the simple names of the still-live activities in list order and skips cleared
     * references. The trailing comma is cut, so A and B give "A,B", and an empty list gives "".
     */
    public String getActivityNames() {
        StringBuilder strBuilder = new StringBuilder();
        if (activityRefs != null) {
            for (int i = 0; i < activityRefs.size(); i++) {
                WeakReference<Activity> weakReference = activityRefs.get(i);
                Activity activity;
                if (weakReference != null && (activity = weakReference.get()) !=null) {
                    strBuilder.append(activity.getClass().getSimpleName()).append(",");
                }
            }
            if (strBuilder.length() !=0) {
                strBuilder.setLength(strBuilder.length() - 1);
            }
        }

        return strBuilder.toString();
    }

    public Activity getCurrentActivity() {
        Activity activity = currentActivityRef != null ? currentActivityRef.get() : null;
        // A remembered activity that is collected, destroyed or finishing falls back to the list's
        // last entry.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            activity = getTopActivity();
        }
        return activity;
    }

    @Nullable
    public Activity getTopActivity() {
        if (activityRefs == null || activityRefs.isEmpty()) {
            return null;
        }
        // Can return null even when earlier entries are live, if the last reference has been
        // cleared.
        return activityRefs.get(activityRefs.size() - 1).get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // Runs before the activity is added, so the finish broadcast goes out while the new
        // activity is not yet tracked.
        initCultureChannel(activity);
        if (activityRefs == null) {//防止list为空
            activityRefs = Collections.synchronizedList(new LinkedList<>());
        }
        activityRefs.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger2.debug(TAG, "onActivityResumed() activity = " + activity.getClass().getSimpleName()
                + ", time = " + System.currentTimeMillis());
        AppConstants.isFlagH = false;
        // A return from background is recognised only when neither the field nor either stored
        // flag says foreground. firstResume absorbs the first such case.
        if (!foreground && !isAnyForeground()) {
            if (firstResume) {
                firstResume = false;
            } else {
                if (activity instanceof RootActivity) {
                    ((RootActivity) activity).backToFront();
                }
                handleBackToFront(activity);
                LogRecord.Builder builder = new LogRecord.Builder();
                builder.setPositive(true).setTag(activity.getClass().getSimpleName()).setMessage("onResume").setModule("00").setTrace("05");
                builder.build().flush();
                //页面恢复回前台，获取灰度配置
                if (!ImgoApplication.getApplication().needPermissionConfirm()) {
                    GrayModeManager.getGrayModeConfig(AppContext.getContext());
                }
            }
        }
        // Set only after the check above, so that check sees the state from before this resume.
        setForeground(true);
        currentActivityRef = new WeakReference<>(activity);
        if (XWebManager.getInstance().needsRestart) {
            XWebManager.getInstance().startXWeb();
        }

        // Runs on every resume once permission confirmation is no longer pending, not only on
        // returns from background.
        if (!ImgoApplication.getApplication().needPermissionConfirm()) {
            MgMqttService.init(AppContext.getContext());
        }
    }

    public final void handleFrontToBack(Activity activity) {
        Logger2.debug(TAG, "frontToBack() activity = " + (activity == null ? null : activity.getClass().getSimpleName()));
        if (!ImgoApplication.getApplication().needPermissionConfirm()) {
            MGDCManager.getInstance().setHeartBeatInterval(3);
        }
        try {
            PlayProvider playPD = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
            if (playPD != null) {
                playPD.setMiniPlayer(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.debug(TAG, "onActivityStopped() activity = " + activity.getClass().getSimpleName() + ", time = " + System.currentTimeMillis());
        // Decremented before the check, so isAppForeground sees the count without this activity.
        // When A starts B, B starts first (count 2), then A stops (count 1), and the method
        // returns here with nothing changed.
        startedCount--;
        if (isAppForeground(activity) && !screenOff) {
            return;
        }
        // Cleared before isAnyForeground is checked, so only the stored xweb flag can still keep
        // the app counted as foreground.
        setForeground(false);
        if (isAnyForeground()) {
            return;
        }

        // Records when the app went to background in default MMKV storage.
        MmkvUtil.putLongToDefault("pref_pvsource_app_background_time", System.currentTimeMillis());
        if (activity instanceof RootActivity) {
            ((RootActivity) activity).frontToBack();
        }
        handleFrontToBack(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Called for every destroyed activity, even when the list is empty.
        ThreadManager.destroy(activity);
        if (activityRefs == null || activityRefs.isEmpty()) {
            return;
        }
        // Removes only the first entry that refers to this activity, then stops.
        for (Iterator<WeakReference<Activity>> iter = activityRefs.iterator(); iter.hasNext(); ) {
            WeakReference<Activity> actRef = iter.next();
            if (actRef == null) {
                return;
            }
            if (actRef.get() == activity) {
                iter.remove();
                return;
            }
        }
    }

    /**
     * Static and based only on stored values, so it can be called without an instance. The xweb
     * key is written outside this class.
     */
    public static boolean isAnyForeground() {
        boolean isWeXInFront = MmkvUtil.getBooleanFromDefault("xweb_foreground", false);
        boolean isMainInFront = MmkvUtil.getBooleanFromDefault(MAIN_FOREGROUND_KEY, false);
        return isWeXInFront || isMainInFront;
    }

    public final void setForeground(boolean foreground) {
        this.foreground = foreground;
        MmkvUtil.putBooleanToDefault(MAIN_FOREGROUND_KEY, foreground);
    }

    /**
     * Only an activity whose runtime class name equals CULTURE_ACTIVITY_NAME exactly triggers the
     * finish broadcast, which is sent with the application context.
     */
    public final void initCultureChannel(@Nullable Activity activity) {
        String activityName;
        if (activity == null) {
            return;
        }
        activityName = activity.getClass().getName();
        if (!TextUtils.equals(activityName, CULTURE_ACTIVITY_NAME)) {
            return;
        }
        SwitchBroadcaster.sendFinishBroadcast(activity.getApplicationContext());
    }

    public void finishActivitiesOfClass(Class<?> cls) {
        // once an activity of cls is found, every activity after it is finished too
        boolean WhetherFinishOthers = false;
        Reference<Activity> activityRef;
        Activity activity;
        for (Iterator<WeakReference<Activity>> iter = activityRefs.iterator(); iter.hasNext(); ) {

            activityRef = iter.next();
            if (activityRef == null) {
                iter.remove();
                continue;
            }

            activity = activityRef.get();

            if (activity == null) {
                iter.remove();
                continue;
            }

            if (activity.getClass().equals(cls)) {
                WhetherFinishOthers = true;
                activity.finish();
                iter.remove();
            } else if (WhetherFinishOthers) {
                activity.finish();
                iter.remove();
            }
        }
    }

    public void finishAllActivities() {
        Reference<Activity> activityRef;
        Activity activity;
        // Finishes each live activity in list order. Null or cleared entries are skipped here and
        // dropped by the clear that follows, which always leaves the list empty.
        for (Iterator<WeakReference<Activity>> iter = activityRefs.iterator(); iter.hasNext(); ) {
            activityRef = iter.next();
            if (activityRef == null) {
                continue;
            }
            activity = activityRef.get();
            if (activity == null) {
                continue;
            }
            activity.finish();
            iter.remove();
        }
        activityRefs.clear();
    }


}
