/*
 * Tracks the app's activities through the platform lifecycle callbacks and detects moves between
 * foreground and background. Each created activity is held by weak reference in a synchronized
 * list and removed again on destroy, so the list's last entry serves as the top activity. On stop,
 * the app counts as backgrounded when its process is not foreground-important or the screen is
 * locked; it then records the time, logs, notifies the ad platform and caches a boot ad. On the
 * next resume the isForeground flag sends the activity through handleResumedActivity, which checks
 * the login ticket, may start a new page view and may launch the hot splash ad.
 */
package com.cyvenor.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.SplashActivity;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.entity.CheckTicketStateEntity;
import com.rallerel.imgo.global.BackgroundIgnoreFlag;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.log.workflow.model.WorkflowLogBuilder;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.session.SessionUtil;
import com.rallerel.imgo.util.GlobalTaskHolder;
import com.rallerel.imgo.util.HandleMessageJoin;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.mpdt.data.MpdtState;
import com.rallerel.mpdt.statistics.bigdata.AppForegroundEvent;
import com.rallerel.mpdt.statistics.bigdata.NewStartUpEvent;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.core.AdBannerHandle;
import com.teltenix.ads.api.core.AdRequest;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.AdConfigManager;
import com.teltenix.platform.manager.AdPlatform;
import com.cyvenor.common.utils.LqidUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.PvLobData;
import com.cyvenor.support.permission.PermissionRequestActivity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.ad.AdHotSplashActivity;
import com.cyvenor.ui.ad.AdRedPacketHelper;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.cyvenor.ui.browser.schema.HwSchemaManager;
import com.cyvenor.ui.login.compat.LoginUtil;
import com.cyvenor.ui.main.ClipboardCommandManager;
import com.cyvenor.ui.player.VodPlayerPageActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak references let tracked activities still be garbage-collected; entries are appended in
     * creation order, which getTopActivity relies on.
     */
    private List<WeakReference<Activity>> activityRefs;
    /**
     * app是否处于前台
     */
    private boolean isForeground;
    /**
     * 上次resume的activity
     */
    private WeakReference<Activity> resumedActivityRef;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so zero in
     * onActivityCreated means no activity is currently started.
     */
    private int startedCount;
    /**
     * Set true on SCREEN_OFF and false on SCREEN_ON or USER_PRESENT by ScreenLockReceiver; while
     * true, any activity stop is treated as going to background.
     */
    private boolean screenLocked;

    public ActivityLifecycleCallback() {
        activityRefs = Collections.synchronizedList(new LinkedList<WeakReference<Activity>>());
        // Starting as foreground makes the first resume after launch skip the return-to-foreground
        // work in onActivityResumed.
        isForeground = true;
        registerScreenLockReceiver();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ThreadManager.create(activity);
        // Recreates the list only if it is null; the constructor already creates it.
        if (activityRefs == null) {
            activityRefs = Collections.synchronizedList(new LinkedList<WeakReference<Activity>>());
        }
        activityRefs.add(new WeakReference<>(activity));

        // The reset runs only when no activity is started, the application is in super launch mode
        // and the created activity is not the splash screen.
        if (startedCount == 0 && ImgoApplication.getsApplicationLike().isSuperLaunchMode && !(activity instanceof SplashActivity)) {
            // super launch model, reset
            ImgoApplication.mLastStartTime = 0;
            ImgoApplication.getsApplicationLike().reloadAfterSuperLaunch();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }


    @Override
    public void onActivityResumed(Activity activity) {
        HandleMessageJoin.setAppInBackground(false);

        GlobalConstants.hotSplashStarted = false;
        // This branch runs only after onActivityStopped has set isForeground false; it notifies a
        // RootActivity, does the resume work, then logs step 05 to pair with step 04 logged on
        // stop.
        if (!isForeground) {
            if (activity instanceof RootActivity) {
                ((RootActivity) activity).backToFront();
            }
            handleResumedActivity(activity);
            // 回到前台
            WorkflowLogBuilder statisticsObject = new WorkflowLogBuilder();
            statisticsObject
                    .setEnabled(true)
                    .setPage(activity.getClass().getSimpleName())
                    .setAction("onResume")
                    .setType("00")
                    .setStep("05");
            statisticsObject.build().report();
        }
        // Set after the branch so the check above sees the state left by the previous stop.
        isForeground = true;
        // onActivityPaused does not clear this reference, so getResumedActivity may return an
        // activity that has since been paused.
        resumedActivityRef = new WeakReference<>(activity);

        // 插入深度链接返回按钮
        if (ImgoOpenActivity.pendingDeepLinkBack && !(activity instanceof ImgoOpenActivity)) {
            ImgoOpenActivity.pendingDeepLinkBack = false;
            ImgoOpenActivity.insertDeepLinkBackButton(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // 判断后台
        if (!isAppForeground(activity) || screenLocked) {
            // 进入后台时记录该时间点
            PrefUtils.putLong("pref_pvsource_app_background_time", System.currentTimeMillis());
            HandleMessageJoin.setAppInBackground(true);
            // 进入后台
            isForeground = false;
            WorkflowLogBuilder statisticsObject = new WorkflowLogBuilder();
            statisticsObject
                    .setEnabled(true)
                    .setPage(activity.getClass().getSimpleName())
                    .setAction("onStop")
                    .setType("00")
                    .setStep("04");
            statisticsObject.build().report();

            // Ad platform errors are caught so the remaining background handling still runs.
            try {
                AdPlatform.getInstance().onAppBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
            HwSchemaManager.getInstance().reset();
            // When the ignore flag is set, no boot ad is cached and the flag is reset, so it skips
            // only one background transition; otherwise the returned handle is stored for the hot
            // splash check on resume.
            if (!BackgroundIgnoreFlag.getInstance().isIgnored()) {
                //缓存开屏广告
                HotSplashAdHolder.cachedCalleLia = loadCacheCalleLia(AppContext.getContext());
            } else {
                BackgroundIgnoreFlag.getInstance().setIgnored(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ThreadManager.destroy(activity);
        if (ListUtil.isEmpty(activityRefs)) {
            return;
        }
        // Removes the first entry whose referent is this activity, using the iterator so removal
        // during the walk is allowed; the scan stops at the first null reference.
        Iterator<WeakReference<Activity>> iterator = activityRefs.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> activityWeakReference = iterator.next();
            if (activityWeakReference == null) {
                break;
            }
            Activity weakActivity = activityWeakReference.get();
            if (weakActivity == activity) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 获取当前存活的Activity的名称list<br>
     * 逗号分隔
     */
    public String getActivityNames() {
        // Walks by index, skipping null references and collected activities; for live activities A
        // and B it yields "A,B" once the trailing comma is trimmed.
        StringBuilder secondStringBuilder = new StringBuilder();
        if (activityRefs != null) {
            for (int i = 0; i < activityRefs.size(); i++) {
                WeakReference<Activity> reference = activityRefs.get(i);
                if (reference != null) {
                    Activity activity = reference.get();
                    if (activity != null) {
                        String name = activity.getClass().getSimpleName();
                        secondStringBuilder.append(name).append(",");
                    }
                }
            }
            // 去掉末尾的逗号
            if (secondStringBuilder.length() != 0) {
                secondStringBuilder.setLength(secondStringBuilder.length() - 1);
            }
        }
        return secondStringBuilder.toString();
    }


    @Nullable
    public Activity getTopActivity() {
        if (ListUtil.isEmpty(activityRefs)) {
            return null;
        }
        // The last entry is the most recently created activity still tracked; this returns null if
        // that activity has already been collected.
        return activityRefs.get(activityRefs.size() - 1).get();
    }

    public List<WeakReference<Activity>> getActivityRefs() {
        // Returns the field itself rather than a copy, so callers see and can change the tracked
        // entries.
        return activityRefs;
    }

    /**
     * 通过进程的运行状态判断应用是否在前台
     */
    @WithTryCatchRuntime
    private boolean isAppForeground(@Nullable Context context) {
        // Returns true only when a running process named after this package or the fixed second
        // process name has importance 100, the platform's foreground value; a null context, a
        // missing service or a null process list all give false.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService("activity");
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info != null && info.processName != null && (TextUtils.equals(info.processName, context.getPackageName()) || TextUtils.equals(info.processName, "com.chaozh.iReader.plug.sdk")) && info.importance == 100) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    private void handleResumedActivity(Activity activity) {
        // The ticket check does nothing unless a user is logged in and a session ticket exists.
        checkTicketIfEnabled(activity);
        // Reuses the RootActivity's own HttpTask, otherwise wraps the activity in a new one, and
        // publishes it as the global task.
        HttpTask httpTask = activity instanceof RootActivity ?
                ((RootActivity) activity).getHttpTask() : new HttpTask(activity);
        GlobalTaskHolder.getInstance().setTask(httpTask);
        AppForegroundEvent.getInstance(AppContext.getContext()).report();
        reportBackgroundPV(activity);

        if (!(activity instanceof SplashActivity) && !(activity instanceof PermissionRequestActivity)
                && !(activity instanceof AdHotSplashActivity)) {
            boolean clipboardEnabled = ClipboardCommandManager.enabled;
        }
        try {
            //启动开屏广告
            if (!(activity instanceof SplashActivity) && HotSplashAdHolder.cachedCalleLia != null && HotSplashAdHolder.cachedCalleLia.hasCachedAd()) {
                MLog.i("0", "AdHotSplashActivity", "hotsplashad support"
                        + AdConfigManager.getInstance().isHotSplashSupported() + "  getWarmbootInterval "
                        + AdConfigManager.getInstance().getWarmbootInterval());
                if (HwSchemaManager.getInstance().matchesAnyScheme()) {
                    MLog.i("0", "AdHotSplashActivity", "isFromHwLauncher true");
                } else {
                    startHotSplashAd(activity);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRedPacketHelper.initAdSdk();
    }

    /**
     * 启动开屏广告
     * @param activity 当前页面
     */
    private void startHotSplashAd(Activity activity) {
        try {
            // hotSplashStarted is set only after startActivity returns without throwing;
            // onActivityResumed clears it on every resume.
            activity.startActivity(new Intent(activity, AdHotSplashActivity.class));
            GlobalConstants.hotSplashStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkTicketIfEnabled(Activity activity) {
        if (!UserManager.isLogin()) {
            return;
        }
        requestCheckTicket(activity);
    }


    private AdBannerHandle loadCacheCalleLia(Context context) {
        // Builds a cache-only boot ad request using the rdc and rch values kept in preferences.
        AdRequestParams calleliaParams = new AdRequestParams();
        calleliaParams.setRdc(PrefUtils.getString("pref_key_rdc", ""));
        calleliaParams.setRch(PrefUtils.getString("pref_key_rch", ""));
        AdRequest calleliaRequest = new AdRequest();
        calleliaRequest.setAdsType("ADS_TYPE_CACHE_BOOT");
        calleliaRequest.setCacheOnly(true);
        calleliaRequest.setAdsListener(new AdsListener() {
            @Override
            @WithTryCatchRuntime
            public void onAdListener(AdsEventType type, final CustomCalleLiaBean bean) {
                if (type.equals(AdsEventType.AD_REQUEST_FAIL)) {
                } else if (type.equals(AdsEventType.JUMP_SCHEMA)) {
                } else if (type.equals(AdsEventType.AD_FINISH)) {
                } else if (type.equals(AdsEventType.CLOSE_AD)) {
                }
            }
        });

        AdBannerHandle bannerHandle = AdPlatform.getInstance().createHandle(context, calleliaRequest);
        // createHandle may return null, in which case no load starts and null is returned, so
        // handleResumedActivity later skips the hot splash.
        if (bannerHandle != null) {
            bannerHandle.loadAd(calleliaRequest);
        }
        return bannerHandle;
    }

    @WithTryCatchRuntime
    private void reportBackgroundPV(Activity activity) {
        // Elapsed time since the stored background moment; for example, background at 1,000,000 ms
        // and resume at 1,045,000 ms give 45000, above 30000, so a new page view begins. With no
        // stored time, the default 0 makes the offset the full clock value, which also exceeds the
        // limit.
        long offset = System.currentTimeMillis() - PrefUtils.getLong("pref_pvsource_app_background_time", 0L);
        if (offset > 30000L) {  // 超过30秒当成打开新的pv

            // The new lqid goes into the config now but into LqidUtil only after the source event,
            // and the previous cntp and from are saved first because cntp is overwritten below.
            String lastLqid = UUID.randomUUID().toString();
            GlobalConfig3 config = GlobalConfig3.getInstance();
            config.lqid = lastLqid;
            String lastCntp = config.cntp;
            String lastFrom = config.from;

            // cleanup
            GlobalConfig3.getInstance().pvExtra = "";
            GlobalConfig3.getInstance().useScore = "";
            PvLobData.lob = "";

            // The source event is sent only when a previous cntp existed; it carries the old cntp
            // and from together with the new cntp 6300.
            if (!StringUtil2.isEmpty(lastCntp)) {
                config.cntp = "6300";
                ReportManager.getInstance().reportPv();
                PVSourceEvent.getInstance(AppContext.getContext()).report(lastCntp, lastFrom, "", "", config.cntp, "2");
                LqidUtil.setRefLqid("");
            }

            NewStartUpEvent.getInstance().reportStartUp("st", 0, "0");
            LqidUtil.setLqid(lastLqid);

            // Compares simple class names; on the player page the page-view sequence restarts with
            // a fresh id and index 0.
            if (VodPlayerPageActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
                // for vod,reset pvid and begin pv report
                MpdtState.pvid = UUID.randomUUID().toString();
                MpdtState.pvIndex = 0;
                MpdtState.cntp = "6300";
                MpdtState.needReport = true;
            }
        }

        // Overwritten on every call, short gaps included, so the next resume measures from this
        // one unless a later background stop records a newer time.
        PrefUtils.putLong("pref_pvsource_app_background_time", System.currentTimeMillis());
    }

    private void requestCheckTicket(final Activity activity) {
        // Without a stored session ticket there is nothing to verify, so no request is sent.
        if (TextUtils.isEmpty(SessionUtil.getTicket())) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "examplephone");
        HttpTask task = new HttpTask(AppContext.getContext());
        // A silent request whose results are cast to CheckTicketStateEntity; only the failure path
        // acts.
        task.setSilent(true).startRequest("https://auth.example/CheckTicket", params, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object obj) {
                onCheckTicketPreview((CheckTicketStateEntity) obj);
            }

            @Override
            public void success(Object obj) {
                onCheckTicketSuccess((CheckTicketStateEntity) obj);
            }

            @Override
            public void failed(@Nullable Object obj, int errorCode, int errorType,
                               @Nullable String msg, @Nullable Throwable exception) {
                handleCheckTicketError((CheckTicketStateEntity) obj, errorCode, errorType, msg, exception);
            }

            public void handleCheckTicketError(@Nullable CheckTicketStateEntity obj, int errorCode, int errorType,
                                               @Nullable String msg, @Nullable Throwable exception) {
                // Passes the message and error type to LoginUtil.sessionInvalid together with the
                // activity captured when the request started.
                if (200 == errorCode) {//登陆失效
                    LoginUtil.sessionInvalid(activity, msg, errorType);
                }
            }

            public void onCheckTicketPreview(CheckTicketStateEntity obj) {
            }

            public void onCheckTicketSuccess(CheckTicketStateEntity obj) {
            }
        });
    }

    @WithTryCatchRuntime
    private void registerScreenLockReceiver() {
        // SCREEN_OFF marks the screen locked; SCREEN_ON and USER_PRESENT both clear the flag.
        IntentFilter it = new IntentFilter();
        it.addAction("android.intent.action.SCREEN_OFF");
        it.addAction("android.intent.action.SCREEN_ON");
        it.addAction("android.intent.action.USER_PRESENT");
        AppContext.getContext().registerReceiver(new ActivityLifecycleCallback.ScreenLockReceiver(this), it);
    }

    public Activity getResumedActivity() {
        // Null when no activity has resumed yet or the last resumed one has been collected.
        return resumedActivityRef != null ? resumedActivityRef.get() : null;
    }


    /**
     * Holds the callback weakly, so the registered receiver alone does not keep the callback
     * reachable.
     */
    static final class ScreenLockReceiver extends BroadcastReceiver {
        private final WeakReference<ActivityLifecycleCallback> callbackRef;

        private ScreenLockReceiver(ActivityLifecycleCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        @WithTryCatchRuntime
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Once the callback has been collected, broadcasts are ignored.
            ActivityLifecycleCallback callback = callbackRef.get();
            if (callback != null) {
                if (TextUtils.equals(action, "android.intent.action.SCREEN_OFF")) {
                    callback.screenLocked = true;
                } else if (TextUtils.equals(action, "android.intent.action.USER_PRESENT")) {
                    callback.screenLocked = false;
                } else if (TextUtils.equals(action, "android.intent.action.SCREEN_ON")) {
                    callback.screenLocked = false;
                }
            }
        }


    }

}
