/*
 * Runs the app's startup in each of its processes and tracks activities afterwards.
 * attachBaseContext sets the static instance, works out whether this is the main process or the
 * ":xweb" process, sets up the shared context and WebView data directory, and reads the privacy
 * flag. onCreate then registers initializers for that process. In the main process, the
 * privacy-gated work in reloadAfterPrivacyConfirm runs right away only if no confirmation is
 * pending, and it posts MSG_LAZY_INIT so lazyInit runs later through mHandler. Activity queries
 * and exit go through mActivityLifecycleCallback, which exists only in the main process.
 */
package com.rallerel.oversea.starter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.nightmode.DarkModeManager;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.statistics.bigdata.AppInstallEvent;
import com.rallerel.mpdt.statistics.bigdata.NewStartUpReporter;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.main.common.tabConf.startup.MainTabConfigInitializer;
import com.rallerel.oversea.mgtv.mgmqtt.MgMqttService;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.share.startup.ShareInitializer;
import com.rallerel.oversea.starter.gray.GrayModeManager;
import com.rallerel.oversea.starter.qt.QtSdkInit;
import com.rallerel.oversea.starter.startup.CrashHandlerInitializer;
import com.rallerel.oversea.starter.startup.DownloadInitializer;
import com.rallerel.oversea.starter.startup.ImageLoaderInitializer;
import com.rallerel.oversea.starter.startup.MGMISDKFactoryInitializer;
import com.rallerel.oversea.starter.startup.MgAreaInitializer;
import com.rallerel.oversea.starter.startup.MgLogInitializer;
import com.rallerel.oversea.starter.startup.MgRouterInitializer;
import com.rallerel.oversea.starter.startup.MgdbInitializer;
import com.rallerel.oversea.starter.startup.MguiInitializer;
import com.rallerel.oversea.starter.startup.NetworkInitializer;
import com.rallerel.oversea.starter.startup.PlaySDKInitializer;
import com.rallerel.oversea.starter.startup.StatisticReporter;
import com.rallerel.oversea.starter.startup.task.CrashHandlerStartUp;
import com.rallerel.oversea.starter.utils.UmengUtils;
import com.rallerel.oversea.startup.LoginInitializer;
import com.rallerel.oversea.xweb.XWebManager;
import com.rallerel.oversea.xweb.XWebService;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.oversea.setting.appconfig.AppConfigInitializer;
import com.cyvenor.oversea.setting.mobile.MobileConfigInitializer;
import com.cyvenor.oversea.setting.platform.SDKConfigInitializer;

import app.ad.SplashAdFragmentFactory;
import app.analytics.ReportHelper;
import analytics2.AnalyticsInit;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import app.core.ActivityProvider;
import app.core.AppContext;
import app.core.GlobalSettings;
import initializer.InitializerRegistry;
import app.launch.stats.LaunchStats;
import app.network.NetworkMonitor;
import pagefactory.PageFactoryHolder;
import app.report6.StatisticsReporter;
import app.security.ActivityStartHook;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.MmkvUtil;
import app.util7.PrefsKeys;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class ImgoApplication extends Application {
    /**
     * The only message value mHandler acts on; reloadAfterPrivacyConfirm posts it to trigger
     * lazyInit.
     */
    private static final int MSG_LAZY_INIT = 1;
    static final String TAG = ImgoApplication.class.getSimpleName();

    /**
     * Set in attachBaseContext to the same instance as sApplicationLike, so both getters return
     * the same object, or null before that call.
     */
    private static ImgoApplication mApplication;
    /**
     * Filled by readChannel only in the main process's onCreate, so getChannelName returns null in
     * other processes.
     */
    private static String mChannel;

    /**
     * True only when the process name is the package name plus ":xweb"; set by initProcessField
     * before onCreate reads it.
     */
    private boolean isInXwebProcess;

    /**
     * Created only in the main process, so every activity query below falls back to null, 0 or ""
     * elsewhere.
     */
    private ActivityLifecycleCallback mActivityLifecycleCallback;
    /**
     * Replaced in attachBaseContext by initPermissionConfirm; true means the privacy-gated
     * initialization has to wait.
     */
    private boolean isNeedPermissionConfirm = false;
    private boolean isInMainProcess;

    private static ImgoApplication sApplicationLike;

    /**
     * Whether the domestic version's main page is up; its pages (com.cyvenor.ui) read it. That
     * main page, which set it, is not in the program, so it stays false.
     */
    public static boolean isMainAlive;

    public static ImgoApplication getApplication(){
        return mApplication;
    }

    public static ImgoApplication getApplicationLike(){
        return sApplicationLike;
    }

    public static String getChannelName(){
        return mChannel;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed before any other setup so classes from secondary dex files can be loaded by
        // the calls that follow.
        MultiDex.install(base);
        // Assigned before initProcessField and initBaseComponent, because both reach the instance
        // through getApplication().
        mApplication = this;
        sApplicationLike = this;
        RootActivity.setLocaleProvider(() -> AreaManager.getInstance().getCurrentLocale());
        initProcessField();
        initBaseComponent();
        initWebView();
        tryFixFinalizerTimeoutException();//修复启动时的crash
        // Runs last in attachBaseContext so the flag is already set when onCreate reaches
        // initInMainProcess.
        initPermissionConfirm();
    }

    private void initProcessField() {
        // For a package com.example, the main process name matches applicationInfo.processName and
        // the web process is named "com.example:xweb". If the name cannot be found it is null, and
        // both flags stay false.
        final String curProcessName = getCurProcessName(getApplication());
        isInMainProcess = TextUtils.equals(curProcessName, getApplication().getApplicationInfo().processName);
        isInXwebProcess = TextUtils.equals(curProcessName, getApplication().getPackageName() + ":xweb");
        Logger2.error(TAG, "initProcessField() isInMainProcess = "
                + isInMainProcess
                + ", isInXwebProcess = "
                + isInXwebProcess);
    }

    private void initBaseComponent() {
        AppContext.init(mApplication, true);
        // The provider's getCurrentActivity returns the callback's top activity, and its
        // getTopActivity returns the resumed one. Both are null outside the main process.
        AppContext.setActivityProvider(new ActivityProvider() {
            @Override
            public Activity getCurrentActivity() {
                return getApplicationLike().getTopActivity();
            }

            @Override
            public Activity getTopActivity() {
                return getApplicationLike().getResumeActivity();
            }
        });

        MmkvUtil.initAndMigrateDefault();
    }

    /**
     * 每个进程使用独立的WebView数据目录
     */
    private void initWebView() {
        try {
            // The per-process suffix API exists only from Android P. It has to run before any
            // WebView is created in the process, which is why it is called from attachBaseContext;
            // any exception is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(Application.getProcessName() + "_overseaWebView");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主进程初始化
     */
    private void initInMainProcess() {
        InitializerRegistry.register(mApplication, MgLogInitializer.class); //初始化log输出
        InitializerRegistry.register(this, ImageLoaderInitializer.class); //初始化图片加载框架
        InitializerRegistry.register(this, MguiInitializer.class); // 初始化MGUI语言模块
        InitializerRegistry.register(this, MgdbInitializer.class); //初始化MGDB本地库
        InitializerRegistry.register(this, NetworkInitializer.class);  //网络连接模块初始化
        InitializerRegistry.register(this, MgRouterInitializer.class);//路由
        InitializerRegistry.register(this, MgAreaInitializer.class);//地区
        InitializerRegistry.register(this, ShareInitializer.class);

        // When confirmation is pending, crash handling, statistics, the SDKs and lazyInit are all
        // deferred until reloadAfterPrivacyConfirm is called elsewhere.
        if (!isNeedPermissionConfirm) {
            reloadAfterPrivacyConfirm();
        }
    }

    @WithTryCatchRuntime
    private void initInXwebProcess() {
        // The web process registers a subset of the main list, without the area initializer, and
        // then starts XWebService after those modules are set up.
        InitializerRegistry.register(mApplication, MgLogInitializer.class); //初始化log输出
        InitializerRegistry.register(this, ImageLoaderInitializer.class); //初始化图片加载框架
        InitializerRegistry.register(this, ShareInitializer.class);
        InitializerRegistry.register(this, MguiInitializer.class); // 初始化MGUI语言模块
        InitializerRegistry.register(this, MgdbInitializer.class); //初始化MGDB本地库
        InitializerRegistry.register(this, NetworkInitializer.class);  //网络连接模块初始化
        InitializerRegistry.register(this, MgRouterInitializer.class);//路由

        XWebService.initService();
    }

    @WithTryCatchRuntime
    public void initPermissionConfirm() {
        // A missing key reads as false, so a first launch gives need = true.
        boolean hasShown = PrefsKeys.getBooleanOrFalse("show_privacy_when_start");
        boolean need = !hasShown;
        Log.d(TAG, "initPermissionConfirm: get PREF_KEY_HAS_SHOWN_USER_PRIVACY=" + hasShown);
        Log.d(TAG, "initPermissionConfirm: init need=" + need);
        isNeedPermissionConfirm = need;
    }

    public void disablePermissConfirm(){
        isNeedPermissionConfirm = false;
        Log.d(TAG, "disable PermissionConfirm: set need=" + isNeedPermissionConfirm);
    }

    public boolean needPermissionConfirm(){
        Log.d(TAG, "PermissionConfirm: get need=" + isNeedPermissionConfirm);
        return isNeedPermissionConfirm;
    }

    /**
     * Android 6.0 及以下停止 FinalizerWatchdogDaemon，避免 finalize 超时抛出 TimeoutException。
     */
    @WithTryCatchRuntime
    private void tryFixFinalizerTimeoutException() {
        // Devices above Android M (API 23) skip the reflection entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return;
        }
        Class FinalizerWatchdogDaemon;
        Object finalizerWatchdogDaemonObject;
        try {
            // Reads the static INSTANCE of the runtime's internal finalizer-watchdog class. If the
            // class or field cannot be reached, the method gives up after printing the trace.
            FinalizerWatchdogDaemon = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instanceField = FinalizerWatchdogDaemon.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            finalizerWatchdogDaemonObject = instanceField.get(null);
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        try {
            // First tries to clear the daemon's "thread" field in its superclass. If that fails,
            // it calls the superclass's stop method instead, and a failure there is only printed.
            Field threadField = FinalizerWatchdogDaemon.getSuperclass().getDeclaredField("thread");
            threadField.setAccessible(true);
            threadField.set(finalizerWatchdogDaemonObject, null);
        } catch (Throwable t) {
            try {
                Method stopMethod = FinalizerWatchdogDaemon.getSuperclass().getDeclaredMethod("stop");
                stopMethod.setAccessible(true);
                stopMethod.invoke(finalizerWatchdogDaemonObject);
            } catch (Throwable whatever) {
                whatever.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Receives the process flag that attachBaseContext has already computed.
        checkAppEnvironment(isInMainProcess);

        //统一启动前hook功能
        ActivityStartHook.getInstance().startHook();
        Log.e("yiqin5__", "Build.VERSION.SDK_INT :" + Build.VERSION.SDK_INT);
        // This callback is registered in every process. The main process also adds
        // mActivityLifecycleCallback, so there it gets two.
        registerActivityLifecycleCallbacks(new Sdk36ActivityLifecycleCallback());
        if (isInMainProcess) {
            //事件发送使用监听activity生命周期的方式
            mActivityLifecycleCallback = new ActivityLifecycleCallback();
            registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
            // The channel is read before initGlobalObjects and UmengUtils.preInit, because both
            // consume it through mChannel and getChannelName.
            mChannel = readChannel();
            StatisticsReporter.getInstance().setChannel(mChannel);

            // 初始化类变量
            initGlobalObjects();

            // 启动前统计初始化
            LaunchStats.getInstance().markLaunchStart();

            //友盟统计
            UmengUtils.preInit(this, getChannelName());

            initInMainProcess();

            ReportHelper.setLaunchFromAds(true);  //启动

            MGDCManager.getInstance().setHeartBeatInterval(1);
        }

        // Runs in every process, after the main-process block when that block applies.
        LaunchStats.getInstance().reportAppInit();

        if (isInXwebProcess) {
            registerActivityLifecycleCallbacks(new XWebLifecycleCallback());
            initInXwebProcess();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetworkMonitor.getInstance().release();
        if (isInMainProcess) {
            DarkModeManager.getInstance().destroy();
            XWebManager.getInstance().destroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Failures while trimming images are logged, not rethrown.
            ImageLoader.trimMemory(getApplication());
        } catch (Exception e) {
            Logger2.error("onLowMemory", e.toString());
        }
    }

    /**
     * 隐私确认后执行的初始化
     */
    @WithTryCatchRuntime
    public void reloadAfterPrivacyConfirm() {
        initAppsFlyer();

        // Network monitoring starts here, so it is not initialized while privacy confirmation is
        // pending.
        NetworkMonitor.getInstance().init(getApplication());

        InitializerRegistry.register(this, CrashHandlerInitializer.class); //崩溃捕获
        InitializerRegistry.register(this, MobileConfigInitializer.class); //初始化手机配置信息
        InitializerRegistry.register(this, MainTabConfigInitializer.class); //底部tab配置

        //友盟统计,上面已经preInit,这里是补充初始化
        UmengUtils.init(this, getChannelName());

        InitializerRegistry.register(this, StatisticReporter.class); //统计模块初始化
        InitializerRegistry.register(this, MGMISDKFactoryInitializer.class); //媒资的网络SDK初始化
        InitializerRegistry.register(this, PlaySDKInitializer.class); //播放SDK

        // Queued rather than called directly, so lazyInit runs on the handler's thread only after
        // the current message, such as onCreate, has finished.
        mHandler.sendEmptyMessage(MSG_LAZY_INIT);

        MgMqttService.init(getApplication());

        initFirebase();

        //灰度开关.
         GrayModeManager.getGrayModeConfig(getApplication());

        //崩溃捕获处理
        CrashHandlerStartUp.checkCrashes();
    }

    @WithTryCatchRuntime
    private void initAppsFlyer() {
        AnalyticsInit.initAppsFlyer(this);
    }

    @WithTryCatchRuntime
    private void initFirebase() {

        // The key defaults to "1", so Firebase starts unless some other value has been stored.
        boolean shouldInitFirebase = TextUtils.equals("1", PrefsKeys.getString("firebase", "1"));
        if (shouldInitFirebase) {
            FirebaseApp.initializeApp(this);
            Log.i(TAG, "firebase 手动初始化");
        }
    }

    @WithTryCatchRuntime
    private void initGlobalObjects() {
        //控制控制台log日志输出
        Logger2.setEnabled(AppConstants.sIsPlaying = GlobalSettings.enabled);

        if (PrefsKeys.hasKey("user_change_version_name")) {
            DeviceInfo.setCustomVersionName(PrefsKeys.getString("user_change_version_name"));
        }
        // With version name "6.0.1" and suffix "beta" the agent is "imgotv-aphone-6.0.1-beta".
        // With an empty suffix it is "imgotv-aphone-6.0.1".
        DeviceInfo.setUserAgent("imgotv-aphone-" + DeviceInfo.getVersionName() + (TextUtils.isEmpty(GlobalSettings.versionSuffix) ? "" : "-" + GlobalSettings.versionSuffix));
        DeviceInfo.setDeviceId(GlobalSettings.versionSuffix);
        DeviceInfo.setChannel(mChannel);
        ReportParams.GlobalSet.setsAppVersionName(DeviceInfo.getVersionName());
    }

    @WithTryCatchRuntime
    private void checkAppEnvironment(boolean isInMainProcess) {
        // A null Resources object ends the process at once, before any further startup.
        if (getApplication().getResources() == null) {
            Process.killProcess(Process.myPid());
        }

        if (isInMainProcess) {
            // The root and signature check runs on a shared executor and only in the main process.
            ThreadManager.getCommonExecutorService().execute(new SignatureCheckTask(this));
        }
    }

    @WithTryCatchRuntime
    public void exit() {
        // The process is killed on every path. Tracked activities are finished first only when the
        // callback exists and its list is non-empty.
        if (mActivityLifecycleCallback == null) {
            Process.killProcess(Process.myPid());
            return;
        }
        List<WeakReference<Activity>> activities = mActivityLifecycleCallback.getActivities();
        if (activities == null || activities.isEmpty()) {
            Process.killProcess(Process.myPid());
            return;
        }
        mActivityLifecycleCallback.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    @WithTryCatchRuntime
    public void finishActivity(Class<?> cls) {
        if (mActivityLifecycleCallback != null) {
            mActivityLifecycleCallback.finishActivitiesOfClass(cls);
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public List<WeakReference<Activity>> getActivitiesRef() {
        if (mActivityLifecycleCallback == null) {
            return null;
        }
        return mActivityLifecycleCallback.getActivities();
    }

    @WithTryCatchRuntime
    public int getActivityCount() {
        // Returns the callback's started count, not the size of the weak-reference list.
        if (mActivityLifecycleCallback == null) {
            return 0;
        }
        return mActivityLifecycleCallback.getStartedCount();
    }

    @WithTryCatchRuntime
    public String getActivityStack() {
        if (mActivityLifecycleCallback == null) {
            return "";
        }
        return mActivityLifecycleCallback.getActivityNames();
    }

    @Nullable
    @WithTryCatchRuntime
    public Activity getResumeActivity() {
        if (mActivityLifecycleCallback == null) {
            return null;
        }
        return mActivityLifecycleCallback.getCurrentActivity();
    }

    @Nullable
    @WithTryCatchRuntime
    public Activity getTopActivity() {
        if (mActivityLifecycleCallback == null) {
            return null;
        }
        return mActivityLifecycleCallback.getTopActivity();
    }

    @Override
    public Resources getResources() {
        // This mutates the shared Configuration on every call. The locale override applies unless
        // the area follows the system on an inter build.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        boolean needUpdate = false;

        if (!AreaManager.getInstance().isDefaultArea() || !DeviceInfo.isInterBuild()) {
            Locale customLocale = AreaManager.getInstance().getCurrentLocale();
            Locale systemLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? AreaManager.getInstance().getLocaleApi24(configuration)
                    : AreaManager.getInstance().getLocaleLegacy(configuration);

            // The locale is changed only when both locales are known and differ; a null from
            // either side leaves it as it is.
            if (customLocale != null && systemLocale != null && !customLocale.equals(systemLocale)) {
                configuration.setLocale(customLocale);
                needUpdate = true;
            }
        }

        // UI_MODE_NIGHT_MASK is 0x30. With uiMode 0x11 (normal, night no) and the skin in night
        // mode, (0x11 & ~0x30) | 0x20 gives 0x21, keeping the type bits. An undefined night value
        // (0x00) matches neither branch.
        if (SkinManager.getInstance().isNightMode() && (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
            needUpdate = true;
        } else if (!SkinManager.getInstance().isNightMode() && (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_NO;
            needUpdate = true;
        }

        // The resources are updated only when the locale or night bits actually changed.
        if (needUpdate) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }

    public boolean isAppForeground() {
        // Always false outside the main process, where there is no callback.
        return mActivityLifecycleCallback != null && mActivityLifecycleCallback.isAppForeground(getApplicationContext());
    }

    /**
     * 延迟初始化，用于处理一些延迟执行的业务逻辑
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler uses the looper of the thread that constructed the application. Any
            // message value other than MSG_LAZY_INIT is ignored.
            switch (msg.what) {
                case MSG_LAZY_INIT:
                    lazyInit();
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * 延迟初始化方法(用于处理一些延迟初始化逻辑)
     */
    @WithTryCatchRuntime
    private void lazyInit() {
        // Login, download and app-config initializers are registered before XWeb starts, and the
        // SDK config comes after it.
        InitializerRegistry.register(this, LoginInitializer.class); // 初始化登录信息
        InitializerRegistry.register(this, DownloadInitializer.class); //初始化离线下载服务
        InitializerRegistry.register(this, AppConfigInitializer.class);
        //启动XWeb
        XWebManager.getInstance().startXWeb();

        //动态加载SDK参数配置
        InitializerRegistry.register(this, SDKConfigInitializer.class);

        PageFactoryHolder.getInstance().setPageClass(SplashAdFragmentFactory.class);

        reportWithIdle();
        startThreadTask();

        // Passes null if the callback is absent or currently has no top activity.
        QtSdkInit.initQM(getTopActivity());
    }

    @WithTryCatchRuntime
    private String getCurProcessName(Context ctx) {
        // Scans running app processes for this pid. It returns null when the system service, the
        // process list or a matching entry is missing.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
            if (appProcessList != null && appProcessList.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    private void reportWithIdle() {
        // The install event is sent only while the "pref_key_install" flag is false or absent.
        if (!PrefsKeys.getBooleanOrFalse("pref_key_install")) {
            AppInstallEvent.create(getApplication()).report();
        }
        // A startup report is sent only if the reporter has not already flagged one.
        if (!NewStartUpReporter.getInstance().startUpFlag) {
            NewStartUpReporter.getInstance().reportStartUp("st", 0, "1");
        }
    }

    private void startThreadTask() {
        // Device info is preloaded on a pool thread so lazyInit does not block its own thread.
        ThreadManager.execute(new Runnable() {
            @WithTryCatchRuntime
            @Override
            public void run() {
                DeviceInfo.preloadInBackground();
                DeviceInfo.preloadExtrasInBackground();
            }
        });
    }

    @WithTryCatchRuntime
    private String readChannel() {
        ChannelInfo channelInfo = null;
        try {
            channelInfo = WalleChannelReader.getChannelInfo(getApplication().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String channelName = channelInfo != null ? channelInfo.getChannel() : null;
        // Fallback order: the Walle channel, then GlobalSettings.defaultChannel, then a
        // build-based name. For example, with no channel in the APK and no default, an inter build
        // gets "inter_google" and any other build gets "debug".
        if (TextUtils.isEmpty(channelName)) {
            if (TextUtils.isEmpty(GlobalSettings.defaultChannel)) {
                if (DeviceInfo.isInterBuild()) {
                    channelName = "inter_google";
                } else {
                    channelName = "debug";
                }
            } else {
                channelName = GlobalSettings.defaultChannel;
            }
        }
        return channelName;
    }
}
