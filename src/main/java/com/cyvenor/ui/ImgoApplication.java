/*
 * Application entry point that starts the app's subsystems in stages. attachBaseContext installs
 * MultiDex, publishes the static application references and decides whether a first-time privacy
 * prompt must finish before SDK setup. onCreate sets up the activity tracker and environment
 * checks in every process. Only in the main process does it read the channel and set up version
 * info, logging, caches, networking and routing. Heavier SDK work sits in initSDKLater, which runs
 * from onCreate or, when the prompt was pending, from reloadAfterSuperLaunch; it posts a message
 * so lazyInit runs later on the main looper and fetches server switches for player and download
 * settings.
 */
package com.cyvenor.ui;

import android.Manifest;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterCompat;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.debugkit.doraemon.ImgoDoraemonKit;
import com.google.firebase.FirebaseApp;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.activity.SplashActivity;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.database.dao3.DatabaseManager;
import com.rallerel.imgo.entity.MobileConfigEntity;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.GlobalFlags;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.log.ImgoLogger;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.log.workflow.LogRecord;
import com.rallerel.imgo.mgkid.MgKidManager;
import com.rallerel.imgo.fragment.FragmentClassHolder;
import com.rallerel.imgo.mqtt.MqttNotifyHolder;
import com.rallerel.imgo.mqtt.MqttProcessor;
import com.rallerel.imgo.mqtt.MqttProxy;
import com.rallerel.imgo.mqtt.MqttProxyCallback;
import com.rallerel.imgo.net.ApiCache;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.VoidCallBack;
import com.rallerel.imgo.network.NetworkMonitor;
import com.rallerel.imgo.network.NetworkTypeHelper;
import com.rallerel.imgo.nightmode.SkinLayoutInflaterFactory;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.redpacket.entity.RedPacketRainMqttEntity;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.redpacket.manager.RedPacketSkinManger;
import com.rallerel.imgo.rootbeer.RootBeerChecker;
import com.rallerel.imgo.util.AppUtils;
import com.rallerel.imgo.util.DeviceIdHelper;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.EnvironmentChecker;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.imgo.util.OaidHelper;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.media.player.MgtvPlayerLogger;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.report.ReportParams2;
import com.rallerel.mpdt.report.StatisticsReporter;
import com.rallerel.mpdt.statistics.bigdata.InstallEvent;
import com.rallerel.mpdt.statistics.bigdata.NewStartUpEvent;
import com.rallerel.mpdt.statistics.push2.PeriodicReporter;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.rallerel.player.utils.PlayerServiceRegistry;
import com.rallerel.player.utils.PlayerSettings;
import com.rallerel.player.utils.ReportUtils;
import route.Router;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.teltenix.platform.loader.MgmiSdk;
import com.cyvenor.aop.idleexcute.IdleExcuteAnnotation;
import com.cyvenor.aop.idleexcute.IdleExcuteAspect;
import com.cyvenor.arch.ComponentInstaller;
import com.cyvenor.common.PlayerLogger;
import com.cyvenor.config.NativeLibraryNames;
import com.cyvenor.crashhandler.CrashFileUtils;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.crashhandler.callback.CrashLogger;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.h5.ImgoWebJavascriptImpl;
import com.cyvenor.hook.ScreenStateHook;
import com.cyvenor.hook.SignatureVerifier;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.config.ImageConfig;
import json.JsonUtils;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.utils.MGLiveUtil;
import com.cyvenor.mgmqtt.MgMqttService;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.mgmqtt.MqttMessageCallback;
import com.cyvenor.mqtt.MgmqttProcess;
import com.cyvenor.mqtt.bean.MqttLiveAdEntity;
import com.cyvenor.mqtt.bean.MqttNotificationEntity;
import com.cyvenor.net.HostIpCache;
import com.cyvenor.net.entity.HuaweiLoginIconEntity;
import com.cyvenor.notification.mqtt.AppNotificationManager;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.offline.DownloaderPlayerBridge;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.cyvenor.personalcenter.main.MeTabConstants;
import com.cyvenor.share.core.ShareManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpConfigManager;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.host.HostConfig;
import com.cyvenor.task.http.host.HostConfigManager;
import com.cyvenor.ui.appsflyer.AppsFlyerInitializer;
import com.cyvenor.ui.base.ActivityLifecycleCallback;
import com.cyvenor.ui.fantuan.FantuanToast;
import com.cyvenor.ui.fantuan.create.BoxingImageLoader;
import com.cyvenor.ui.guide.PrivacyTipManager;
import com.cyvenor.ui.login.CaptureActivity;
import com.cyvenor.ui.player.login.PlayerLoginBridge;
import com.cyvenor.ui.sdkconfig.LiveSdkConfig;
import com.cyvenor.ui.sdkconfig.MgmiFragmentConfig;
import com.cyvenor.ui.skin.SkinConfigProvider;
import com.cyvenor.ui.upgc.OpSdkJumpHandler;
import com.cyvenor.ui.videoclips.main.YouLiaoInjecter;
import com.q.Qt;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Version;

public class ImgoApplication extends Application {

    private static final String TAG = "ImgoApplication";
    /**
     * The only message sent to mHandler in this class; handleMessage does not check the value and
     * runs lazyInit for any message.
     */
    private static final int MSG_LAZY_INIT = 1;
    /**
     * Built with the no-argument constructor, so the handler is bound to the looper of the thread
     * that constructs the application. Each message runs lazyInit there after the current onCreate
     * work has returned.
     */
    @SuppressLint("HandlerLeak")
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@org.jetbrains.annotations.NotNull Message msg) {
            super.handleMessage(msg);
            lazyInit();
        }
    };
    /**
     * True while the first-time privacy prompt is pending. Set in attachBaseContext, it keeps
     * onCreate from calling initSDKLater until reloadAfterSuperLaunch clears it.
     */
    public boolean isSuperLaunchMode = false;
    /**
     * Assigned in attachBaseContext; getContext returns null before that point.
     */
    static Application sApplication;
    private static ImgoApplication sApplicationLike;
    /**
     * Activity tracker created in onCreate and used by the activity lookups, exit and the crash
     * tag. getTopActivity, getResumeActivity and getActivitiesRef have no null check, so they need
     * onCreate to have run.
     */
    ActivityLifecycleCallback mActivityLifecycleCallback;
    /**
     * Install channel read once in onCreate, and only in the main process; it stays null in other
     * processes.
     */
    private static String mChannel;
    /**
     * Created in lazyInit by initAPITimeEvent, then stopped and cleared by releaseAPITimeEvent.
     */
    private PeriodicReporter mApiTimeConsumeEvent;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before any class from a secondary dex is touched, so it comes
        // right after super and ahead of every other call.
        MultiDex.install(base);
        sApplication = getApplication();
        sApplicationLike = this;
        // The overseas flag passed here comes from isOverSea, which always returns true.
        AppContextHolder.init(sApplication, isOverSea());
        // A pending first-time privacy prompt puts this process into super launch mode; onCreate
        // then skips SDK setup until reloadAfterSuperLaunch runs.
        isSuperLaunchMode = PrivacyTipManager.needShowPrivacyTipFirstTime();
        try {
            // From Android P each process that uses WebView needs its own data directory, so the
            // suffix is built from the process name. Any failure is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                /**
                 * 设置多进程WebView DataDir路径
                 */
                WebView.setDataDirectorySuffix(getProcessName() + "_imgoWebView");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only the main process gets the platform enabled. Throwable is caught, so a failure
            // here cannot stop attachBaseContext.
            MgmiSdk.getInstance().setPlatformEnabled(base, isInMainProcess(base));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        tryFixFinalizerTimeoutException();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "okhtttp version:" + Version.userAgent());
        // The tracker is registered in every process, before the main-process check, so activity
        // tracking works wherever activities run.
        mActivityLifecycleCallback = new ActivityLifecycleCallback();
        getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
        boolean isMainProcess = isInMainProcess(getApplication());
        // Runs in every process and may kill the process before any further setup.
        checkAppEnvironment(isMainProcess);
        ScreenStateHook.getInstance().installHook();
        if (isMainProcess) {
            // Start time for launch timing; it is set again below, after the install and
            // permission checks.
            mLastStartTime = System.currentTimeMillis();
            // Reports the install while the pref_key_install flag is unset; reportWithIdle repeats
            // the same check later.
            if (!PreferenceHelper.getBoolean("pref_key_install")) {
                InstallEvent.getInstance(getContext()).reportInstall();
            }
            // Below Lollipop without the INTERNET permission, the process exits at once and none
            // of the setup below runs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !PermissionUtils.hasPermission(getContext(), Manifest.permission.INTERNET)) {
                System.exit(0);
                return;
            }
            // This second timestamp is the one initSDKLater subtracts from when it reports
            // Launch-Application-Init.
            mLastStartTime = System.currentTimeMillis();
            // The channel must be read before initGlobalObjects, which copies mChannel into
            // DeviceInfo.
            mChannel = readChannel();
            StatisticsReporter.getInstance().setChannel(mChannel);
            // A LayoutInflater accepts a factory only once, so this must happen before anything
            // else sets one on the application inflater.
            LayoutInflaterCompat.setFactory(LayoutInflater.from(getApplication()), new SkinLayoutInflaterFactory());
            initGlobalObjects();// 全局配置信息
            initLog();
            // initCache must come before initNetworkModule, which reads the saved HostConfig from
            // ApiCache.
            initCache();
            initNetworkModule(); // 初始化网络模块
            initAouter();
            // Component plugin-in 初始化
            new ComponentInstaller().installPlugins();
            // These two preferences are overwritten with fixed values on every main-process
            // launch.
            PreferenceHelper.putIntApply("send_comment_guide", 3);
            PreferenceHelper.putIntApply("sp_key_auto_stop_close_type", 2);
            // In super launch mode the SDK setup waits for reloadAfterSuperLaunch.
            if (!isSuperLaunchMode) {
                initSDKLater();
            }
        }
    }

    /**
     * Runs SDK setup once per process: from onCreate, or from reloadAfterSuperLaunch after the
     * privacy prompt. Everything here runs on the calling thread except the work lazyInit picks up
     * from the posted message.
     */
    private void initSDKLater() {
        Log.i(TAG, "init delay");
        initAppsFlyer();
        initMiitSDK(getApplication());
        initImgoDoraemonKit(getApplication());
        /**
         * 初始化网络监听
         */
        NetworkMonitor.getInstance().init(getApplication());
        /**
         * 安卓端Glide 图片预加载
         */
        initImageLoader();
        /**
         * 皮肤初始化
         */
        SkinManager.getInstance().init(new SkinConfigProvider());
        RedPacketSkinManger.getInstance().init();
        /**
         * Mqtt初始化
         */
        initGobalMqttListener();
        initCrashHandle();
        /**
         * 三方初始化
         */
        initThirdShare(this);
        initGreenDaoDb();
        initOtherSdk();

        initBoxing();
        initMqttNotifaction();
        // 埋点上报
        reportWithIdle();//上报安装事件
        // Posts MSG_LAZY_INIT; lazyInit runs on mHandler's looper only after this method and its
        // caller have returned.
        mHandler.sendEmptyMessage(MSG_LAZY_INIT);
        MgMqttService.init(getContext());
        initMqttProxy();
        // Milliseconds since the second timestamp in onCreate, cast to int; for example, a start
        // at 1000 and a current time of 1850 give 850. On the reload path the span also covers the
        // wait before reloadAfterSuperLaunch was called.
        ReportUtils.LaunchReport.reportConsumeNoType("Launch-Application-Init", (int) (System.currentTimeMillis() - mLastStartTime));
        uploadIMEI();
        MgmiSdk.getInstance().init2(getApplication());
        initFirebase();
    }

    @WithTryCatchRuntime
    private void initFirebase() {
        // Firebase starts unless the stored firebase preference holds something other than "1";
        // the default "1" covers the first launch. applyConfig writes this value from the server,
        // and the fetch runs later in lazyInit, so a new value only takes effect on a later call
        // of this method.
        if (TextUtils.equals("1", PreferenceHelper.getString(FIREBASE, "1"))) {
            FirebaseApp.initializeApp(this);
            Log.i(TAG, "firebase 手动初始化");
        }
    }

    /**
     * Preference key shared by initFirebase, which reads it, and applyConfig, which writes it.
     */
    private static final String FIREBASE = "firebase";

    @WithTryCatchRuntime
    public void reloadAfterSuperLaunch() {
        Log.i(TAG, "reload, isSuperLaunchMode = "  + isSuperLaunchMode);
        if(!isSuperLaunchMode) {
            return;
        }
        // Cleared before initSDKLater runs, so a repeated call returns early and setup runs only
        // once.
        isSuperLaunchMode = false;
        initSDKLater();
    }

    /**
     * Deferred setup run by mHandler after initSDKLater has posted MSG_LAZY_INIT. It starts the
     * download manager, the API timer, both server config requests and the network listeners.
     */
    @WithTryCatchRuntime
    private void lazyInit() {
        Log.i(TAG, "lazyInit");
        initLiveSdk();
        if (getApplication() != null) {
            getApplication().registerActivityLifecycleCallbacks(FantuanToast.getCallback());
        }
        initDownload();
        initAPITimeEvent();
        getMobileConfig();
        getHuaweiIcon();
        initLogger();
        initPlayerGetInstance();
        initMgmiRealize();
        initYouliaoSdk();
        // Every network type change reported by NetworkMonitor goes to onNetWorkChange.
        NetworkMonitor.getInstance().addListener(netType -> onNetWorkChange(netType));
        NetworkStateManager.getInstance().addListener(null);
        //皮肤加载
        RedPacketSkinManger.getInstance().loadRedPacketSkinList(getApplication());
    }

    private void initAppsFlyer() {
        AppsFlyerInitializer.init(this);
    }

    private void initBoxing() {
        BoxingImageLoader loader = new BoxingImageLoader();
        com.bilibili.boxing.BoxingMediaLoader.getInstance().init(loader);
    }

    private void uploadIMEI() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("odid", DeviceIdHelper.getInstance().getOdid());
        // Sends only the odid from DeviceIdHelper to the app-start endpoint; the VoidCallBack
        // ignores the response.
        new HttpTask(getContext()).post("https://crd.api.video.example/report/app_start", params, new VoidCallBack());
    }

    private void initMqttProxy() {
        // Passes subscribe and unsubscribe requests from MqttProxy to MgMqttUtils; topics may be
        // null and are passed on unchanged.
        MqttProxy.getInstance().setCallback(new MqttProxyCallback() {
            @Override
            public void unsubscribe(@Nullable String topic) {
                MgMqttUtils.unsubscribe(topic);
            }

            @Override
            public void subscribe(@Nullable String topic) {
                MgMqttUtils.subscribeToMqtt(topic);
            }
        });
    }

    private void initMqttNotifaction() {
        AppNotificationManager manager = AppNotificationManager.getInstance();
        // The manager is initialised before it is handed to MqttNotifyHolder as the notification
        // handler.
        manager.init();
        MqttNotifyHolder.getInstance().setNotificationHandler(manager);
    }

    /**
     * Returns the application stored in attachBaseContext, or null if called before that.
     */
    public static Context getContext() {
        return sApplication;
    }

    /**
     * Returns the instance stored in attachBaseContext; the crash callback uses it to read the
     * activity stack.
     */
    public static ImgoApplication getsApplicationLike() {
        return sApplicationLike;
    }

    /**
     * Kills the process on any of three conditions: missing resources, a platform below KitKat, or
     * EnvironmentChecker.isUnsafe() returning true. In the main process it then runs root and
     * signature checks that only warn.
     */
    @WithTryCatchRuntime
    private void checkAppEnvironment(boolean isInMainProcess) {

        if (getApplication().getResources() == null) { // fix can't find resources issue
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ToastUtil.showTip(R.string.app_toast_sdk_version_check);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (EnvironmentChecker.isUnsafe()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (isInMainProcess) {
            // The root and signature checks run on a pool thread. Their tips are posted back
            // through mHandler, so the toasts appear on the handler's thread.
            ThreadManager.getCommonExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    RootBeerChecker checker = new RootBeerChecker(AppContextHolder.getContext());
                    if (checker.isRooted()) {
                        // On a rooted device the app only shows a tip after 500 ms and keeps
                        // running.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showTip(R.string.app_toast_root_check);
                            }
                        }, 500);
                    }
                    // Compares the running package signature with the expected SHA-1 fingerprint
                    // string; both values and the match result are logged.
                    SignatureVerifier verifier = new SignatureVerifier(AppContextHolder.getContext(), "F0:E8:9F:28:A4:A0:A8:5A:FB:90:49:6F:EE:13:40:0B:8A:B4:0B:B8");
                    String obtainedSha1 = verifier.getCurrentSignature();
                    boolean signatureSuccess = verifier.matchesSignature();
                    Logger2.info(TAG, "BuildConfig.SIGNATURE_SHA1=F0:E8:9F:28:A4:A0:A8:5A:FB:90:49:6F:EE:13:40:0B:8A:B4:0B:B8,obtainedSha1=" + obtainedSha1 + ",signatureSuccess=" + signatureSuccess);
                    // A mismatch only shows a tip after 1000 ms; startup is not stopped.
                    if (!signatureSuccess) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showTip(R.string.app_toast_signature_check);
                            }
                        }, 1000);
                    }
                }
            });
        }
    }


    /**
     * Sets up the HTTP layer in this order: host routing from a saved or built-in HostConfig, then
     * common parameters, the device ID, the capture switch and a header interceptor, and finally
     * HttpConfigManager.init.
     */
    @WithTryCatchRuntime
    private void initNetworkModule() {
        // 缓存域名持久化
        HostConfig hostConfig = (HostConfig) ApiCache.getInstance().getObject(HostConfig.class.getName());
        // A HostConfig saved by an earlier run takes precedence over the built-in default.
        if (hostConfig != null) {
            HostConfigManager.setHostConfig(hostConfig);
        } else {
            setDefaultRetryPolicy();
        }

        // 公共参数和拦截器设置
        HttpConfigManager.HttpConfig config = new HttpConfigManager.HttpConfig();
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("_support", "10100001");
        config.setCommonParams(commonParams);
        config.setDeviceId(DeviceInfo.getDeviceId());
        // The capture switch follows the allpw_net_capture preference, which is read only once,
        // here.
        config.setNetCaptureEnabled(PreferenceHelper.getBoolean("allpw_net_capture"));
        config.setInterceptor(new Interceptor() {
            // Guards requestId, which interceptor calls running on different threads share.
            private final Object lock = new Object();
            // 上一个请求的requestId，随下一个请求以 x-r-i-i 发送
            private String requestId;

            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                String host = url.host();
                HostIpCache hostIpCache = HostIpCache.getInstance();
                Request.Builder builder = request.newBuilder();
                // When HostIpCache holds a value for the host, it is sent as the Cookie header;
                // with nothing cached, no Cookie is added.
                String ip = hostIpCache.getCachedIp(host);
                if (ip != null) {
                    builder.addHeader("Cookie", ip);
                }
                String lastId = null;
                String cachedId;
                // Reading the previous ID and storing a new one happen together under the lock, so
                // each ID is passed on as x-r-i-i to exactly one later request. For example, the
                // first request sends x-r-i A with no x-r-i-i, and the next sends x-r-i-i A and
                // x-r-i B.
                synchronized (lock) {
                    if (requestId != null) {
                        lastId = requestId;
                    }
                    requestId = UUID.randomUUID().toString();
                    cachedId = requestId;
                }
                if (lastId != null) {
                    builder.addHeader("x-r-i-i", lastId);
                }
                builder.addHeader("x-r-i", cachedId);

                Response response = chain.proceed(builder.build());
                // The response headers update HostIpCache for this host, which getCachedIp reads
                // on later requests.
                hostIpCache.cacheHostFromHeaders(host, response.headers());

                return response;
            }
        });

        // init comes last so that the config already carries the parameters and interceptor set
        // above.
        HttpConfigManager.init(getApplication(), config);
    }

    /**
     * Built-in routing used when ApiCache has no saved HostConfig: one entry that maps the host to
     * a master URL with one backup, and all three status flags set to 1.
     */
    private void setDefaultRetryPolicy() {
        HostConfig hostConfig = new HostConfig();
        HostConfig.Entry item = new HostConfig.Entry();
        item.master = "https://mobile.api.video.example";
        item.host = "http://mobile.api.legacy.example";

        ArrayList<String> backupHost = new ArrayList<>();
        backupHost.add("https://mobile2.api.video.example");
        item.backup = backupHost;
        hostConfig.retryHosts.add(item);
        hostConfig.chemestatus = 1;
        hostConfig.masterStatus = 1;
        hostConfig.retryStatus = 1;
        HostConfigManager.setHostConfig(hostConfig);
    }

    private boolean isInMainProcess(Context context) {
        // Compares this process's name with the package's main process name. If getCurProcessName
        // finds no match, it returns null and the check is false.
        return TextUtils.equals(getCurProcessName(context), context.getApplicationInfo().processName);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Trims image memory; any exception is logged instead of thrown.
        try {
            ImageLoader.trimMemory(getApplication());
        } catch (Exception e) {
            Logger2.error("onLowMemory", e.toString());
        }
    }

    @Override
    public void onTerminate() {
        // Undoes the download, API timer and network monitor setup before the base call.
        releaseDownload();
        releaseAPITimeEvent();
        NetworkMonitor.getInstance().release();
        super.onTerminate();
    }

    /**
     * Initialises the OAID helper and then requests the OAID; both the success and the error
     * result are only logged.
     */
    @WithTryCatchRuntime
    private void initMiitSDK(Context context) {
        //初始化SDK
        OaidHelper.getInstance().initSdk(context);
        OaidHelper.getInstance().requestOaid(new OaidHelper.ResultCallback() {
            @Override
            public void onSuccess(String oaid) {
                Log.d("OAIDTest", "OAID:" + oaid);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger2.debug("OAIDTest", "OAID Error:" + errorCode + ",msg:" + errorMsg);
            }
        });
    }
    /**
     * moudule: framework
     * description : TimeoutException Finalizer
     */
    @WithTryCatchRuntime
    private void tryFixFinalizerTimeoutException() {
        // Only on Android M and older does this reach the finalizer watchdog through reflection.
        // It clears the watchdog's thread field and calls its stop method only if that fails.
        // Newer platforms return at once, and every failure is printed and swallowed so startup
        // continues.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return;
        }
        try {
            Class<?> daemonsClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field field = daemonsClass.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            // INSTANCE is a static field, so get(null) returns the watchdog object.
            Object object = field.get(null);
            // 先置空 watchdog 线程，失败时再调用 stop()
            try {
                // The thread field and the stop method are declared on the superclass, hence
                // getSuperclass().
                Field fieldThread = daemonsClass.getSuperclass().getDeclaredField("thread");
                fieldThread.setAccessible(true);
                fieldThread.set(object, null);
            } catch (Throwable e) {
                try {
                    Method methodStop = daemonsClass.getSuperclass().getDeclaredMethod("stop");
                    methodStop.setAccessible(true);
                    methodStop.invoke(object);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initAPITimeEvent() {
        // Started in lazyInit and stopped by releaseAPITimeEvent in onTerminate.
        mApiTimeConsumeEvent = new PeriodicReporter(getApplication());
        mApiTimeConsumeEvent.start();
    }

    private void releaseAPITimeEvent() {
        // Does nothing if lazyInit never created the reporter; clearing the field makes a second
        // call do nothing.
        if (mApiTimeConsumeEvent != null) {
            mApiTimeConsumeEvent.stop();
            mApiTimeConsumeEvent = null;
        }
    }

    @WithTryCatchRuntime
    private void initImageLoader() {
        ImageLoader.init(getApplication());
        // Glide.get builds the Glide singleton on its first call; running it on a pool thread
        // keeps that work off the startup thread.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(sApplication);
            }
        });
    }

    @WithTryCatchRuntime
    private void initCrashHandle() {

        // Reports SplashActivity.launchElapsed under Launch-Guide as part of crash setup.
        ReportUtils.LaunchReport.reportConsumeNoType("Launch-Guide", SplashActivity.launchElapsed);
        // isBuildTypeRelease compares two equal literals, so this always passes true.
        MgtvCrashHandler.getInstance().setBuildTypeRelease(isBuildTypeRelease());
        // The callback gives the crash handler the activity stack as its tag and routes log lines
        // to MLog category 90. It reports exceptions with code 310303 and records crashes to file
        // along with the activity stack.
        MgtvCrashHandler.getInstance().setInfoCallback(new CrashLogger() {
            @Override
            public String getTag() {
                return mActivityLifecycleCallback.getActivityStack();
            }

            @Override
            public void logMessage(String tag, String content) {
                MLog.e("90", tag, content);
            }

            @Override
            public void logException(String title, Throwable th) {
                // A null throwable gives an empty hint, so the report still goes out.
                String hint = th != null ? th.getLocalizedMessage() : "";
                ReportParams2.reportWithParams(hint, "310303",
                        ReportParams2.systemParams());
                MLog.e("90", title, Log.getStackTraceString(th));
            }

            @Override
            public void reportCrash(Context context, Throwable e) {
                // getActivityStack returns an empty string when no tracker exists yet, so this
                // call does not depend on onCreate having finished.
                CrashFileUtils.recordCrash("1", e, ImgoApplication.getsApplicationLike().getActivityStack());
            }

            @Override
            public void setDebugEnabled(boolean enabled) {

            }
        });
        // The crash handler receives whatever default uncaught-exception handler is installed at
        // this point.
        MgtvCrashHandler.getInstance().enableJavaCrashHandler(Thread.getDefaultUncaughtExceptionHandler());
        MgtvCrashHandler.getInstance().initNativeCrashHandler(NativeLibraryNames.NATIVE_LIBS);
    }

    @WithTryCatchRuntime
    private void initLog() {
        ImgoLogger.init(getApplication(), false);
        ImgoLogger.enableRealtime();
        // Maps player log priorities: 1 goes to info in both loggers, 2 to a Logger2 warning but
        // MLog info, and 3 to error in both. Any other priority is dropped.
        MgtvPlayerLogger.setLogCallback(new MgtvPlayerLogger.OnLogCallback() {
            @Override
            public void onLogCb(int priority, String module, String tag, String message) {
                switch (priority) {
                    case 1:
                        Logger2.info(tag, message);
                        MLog.i(module, tag, message);
                        break;
                    case 2:
                        Logger2.warn(tag, message);
                        MLog.i(module, tag, message);
                        break;
                    case 3:
                        Logger2.error(tag, message);
                        MLog.e(module, tag, message);
                        break;
                    default:
                        break;
                }
            }
        });
        // Writes the launch record once the logger is set up.
        writeAppStartInfo();
    }

    @WithTryCatchRuntime
    private void initGlobalObjects() {

        // Caching is switched off and Logger2 follows the same flag, so Logger2 output is disabled
        // from here on.
        AppConstants.IS_CACHE_ENABLED = false;
        Logger2.setEnabled(AppConstants.IS_CACHE_ENABLED);
        /**
         * App 版本相关信息
         */
        if (PreferenceHelper.containsKey("user_change_version_name")) {
            // A version name saved under user_change_version_name replaces the real one before the
            // full name is built.
            DeviceInfo.setVersionName(PreferenceHelper
                    .getString("user_change_version_name"));
        }

        StringBuilder versionFullNameBuilder = new StringBuilder();
        // For example, a version name V gives imgotv-aphone-V.
        versionFullNameBuilder.append("imgotv").append("-").append("aphone").append("-").append(DeviceInfo.getVersionName());
        // The literal checked here is empty, so variant is always empty and adds nothing.
        String variant = TextUtils.isEmpty("") ? "" : ("-" + "");
        versionFullNameBuilder.append(variant);
        DeviceInfo.setVersionFullName(versionFullNameBuilder.toString());
        // A non-zero patch version is appended to both names. For example, patch 3 turns V into
        // V_3 and imgotv-aphone-V into imgotv-aphone-V_3.
        if (AppUtils.patchVersion != 0) {
            DeviceInfo.setVersionName(DeviceInfo.getVersionName() + "_" + AppUtils.patchVersion);
            DeviceInfo.setVersionFullName(DeviceInfo.getVersionFullName() + "_" + AppUtils.patchVersion);
        }
        DeviceInfo.setSuffix("");
        // Needs mChannel, which onCreate reads just before calling this method.
        DeviceInfo.setChannel(mChannel);
        // The report parameters get the final name, including any patch suffix.
        ReportParams.GlobalSet.setsAppVersionName(DeviceInfo.getVersionName());
    }

    @WithTryCatchRuntime
    private void initCache() {
        // Opens the API cache under the name apicache; initNetworkModule reads the saved
        // HostConfig from it right after.
        ApiCache.getInstance().init(getApplication(), "apicache");
    }

    @IdleExcuteAnnotation
    private void initDownload() {
        //创建离线文件夹
        DownloadDirManager.getInstance().initialize();
        // The download directory is initialised before the manager; releaseDownload undoes the two
        // steps in reverse order.
        DownloaderManager.getInstance().init();
    }

    private void releaseDownload() {
        // Stops the manager first, then clears the directory list, the reverse of initDownload.
        DownloaderManager.getInstance().release();
        DownloadDirManager.getInstance().clearDirList(getApplication());
    }

    /**
     * Status 0 shows the mobile-play tip and status 1 the Wi-Fi tip, both only while
     * isNetChangeToast is set. Status 0 also re-syncs the free-traffic order, and status 2 is
     * logged as disconnected.
     */
    private void onNetWorkChange(int netStatus) {
        if (0 == netStatus) {
            if (isNetChangeToast) {
                ToastUtil.show(com.rallerel.player.R.string.player_toast_mobile_play);
            }
            // 切换到移动网络时，需重新查询免流订单状态
            FreeTrafficManager.syncOrderV1("", false, true, (FreeTrafficManager.SyncCallback) null);
        } else if (1 == netStatus) {
            if (isNetChangeToast) {
                ToastUtil.showTip(com.rallerel.player.R.string.player_toast_wifi_play);
            }
        }
        // Any status other than 2 is logged only when NetworkStateManager next reports a state
        // change, so the record can include the location info read in saveNetWorkChangeLog. Status
        // 2 is logged at once.
        if (netStatus != 2) {
            NetworkStateManager.getInstance().addListener(new NetworkStateManager.NetworkStateListener() {
                @Override
                public void onStateChanged(NetworkStateManager.NetWorkLocationInfo info) {
                    saveNetWorkChangeLog(netStatus);
                }
            });
        } else {
            saveNetWorkChangeLog(netStatus);
        }
    }

    /**
     * Builds a workflow record with this class's simple name as module, event 00 and message 03. A
     * connected state adds the network name from NetworkTypeHelper and, when available, the
     * location info map.
     */
    private void saveNetWorkChangeLog(int netStatus) {
        LogRecord.LogRecordBuilder builder = new LogRecord.LogRecordBuilder();
        builder.setSuccess(true).setModule(getClass().getSimpleName())
                .setAction("saveNetworkChangeLog").setEvent("00").setMessage("03");
        if (netStatus != 2) {
            builder.putExtra("netStatus", "connected");
            builder.putExtra("net", NetworkTypeHelper.getNetName(netStatus));
            NetworkStateManager.NetWorkLocationInfo info = NetworkStateManager.getInstance().getLocationInfo();
            if (info != null) {
                builder.putExtras(info.getWorkFlowContentMap());
            }
        } else {
            builder.putExtra("netStatus", "disconnected");
        }
        builder.build().send();
    }

    /**
     * 获取当前进程名
     */
    private String getCurProcessName(Context context) {

        // Scans the running processes for this pid. Returns null when the service, the process
        // list or a matching entry is missing.
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
                    .getRunningAppProcesses();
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

    public static String getChannelName() {
        return mChannel;
    }

    /**
     * Reads the channel that Walle stores in the APK; a read error is printed and treated as no
     * channel.
     */
    private String readChannel() {
        ChannelInfo info = null;
        try {
            info = WalleChannelReader.getChannelInfo(getApplication().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String channel = null;
        if (info != null) {
            channel = info.getChannel();
        }

        // With no channel, the fallback is inter_google on overseas devices and debug otherwise.
        // The empty-literal check is always true, so the inner else branch never runs.
        if (TextUtils.isEmpty(channel)) {
            if (TextUtils.isEmpty("")) {
                if (DeviceInfo.isOversea()) {
                    channel = "inter_google";
                } else {
                    channel = "debug";
                }
            } else {
                channel = "";
            }
        }
        return channel;
    }

    private void initLogger() {
        // Turns off debug output of the live toolkit logger and sets its default tag to the
        // package name.
        Logger.closeDebug();
        Logger.setDefaultTag(getApplication().getPackageName());
    }

    @IdleExcuteAnnotation
    private void initOtherSdk() {
        // Qt receives the channel read in onCreate and the device serial; this method runs under
        // the idle execution annotation.
        Qt.init(getApplication(), mChannel, DeviceInfo.getDeviceSerial(), null);
        PlayerStatisticReporter.getInstance().attachContext(getApplication());
    }

    final void initBonreeSDK(String configUrl) {
        Logger2.info("initBonreeSDK", "configURL=" + configUrl);
        if (TextUtils.isEmpty(configUrl)) {
            return;
        }
    }

    @IdleExcuteAnnotation
    private void initThirdShare(Application application) {
        ShareManager.init(application);
    }

    @WithTryCatchRuntime
    private void initGreenDaoDb() {
        // getInstance is called only to build the database manager up front; the returned object
        // is not kept.
        DatabaseManager.getInstance(getApplication());
    }

    private void initLiveSdk() {
        // The live SDK receives its config class and an OpSdkJumpHandler.
        MGLiveUtil.getInstance().init(getApplication(), LiveSdkConfig.class, new OpSdkJumpHandler());
    }

    private void initMgmiRealize() {
        FragmentClassHolder.getInstance().register(MgmiFragmentConfig.class);
    }

    @IdleExcuteAnnotation
    private void initYouliaoSdk() {
        YouLiaoInjecter.getInstance().init();
    }

    /**
     * Fetches the server switches named in the code list and applies them to the AR, player,
     * download, image, Firebase and Bonree settings. The request is async with a timeout value of
     * 1000.
     */
    @IdleExcuteAnnotation
    private void getMobileConfig() {
        ImgoHttpParams params = new ImgoHttpParams();
        // Comma-separated keys the server answers in MobileConfigEntity.Entry; a new switch must
        // be added here and read in applyConfig.
        params.put("code", "unableRoot,autoStop,speedPlay,qualityEnhance,plPlayType,topBarSwitch,parallel_download_switch,max_download_task_num,express_download_switch,express_download_trial_tm,feed_auto_play,picRetryHosts,immersive_auto_play,BonreeButton,share_wx_video,FirebaseSDK,ArsdkButton,downloadFeedback");
        new HttpTask(getContext()).setTimeout(1000).setAsync(true).post("https://mobile.api.video.example/mobile/config", params, new ImgoHttpCallBack<MobileConfigEntity>() {
            @Override
            public void previewCache(MobileConfigEntity obj) {
                handlePreview(obj);
            }

            @Override
            public void success(MobileConfigEntity result) {
                applyConfig(result);
            }

            @Override
            public void onPostExecute(HttpResponseObject rho, Object obj, Throwable exception) {
                super.onPostExecute(rho, obj, exception);
                // onPostExecute receives the response, the result and any exception; VIP download
                // setup runs here after the base handling.
                DownloaderManager.getInstance().initVipDownload();
            }

            private void handlePreview(MobileConfigEntity result) {
            }

            public void applyConfig(MobileConfigEntity result) {
                // A missing body or missing data leaves every setting as it was.
                if (result == null || result.data == null) {
                    return;
                }
                MobileConfigEntity.Entry entry = result.data;
                // ArsdkButton "1" enables AR capture and starts MgKidManager; any other value
                // disables the flag without stopping anything.
                CaptureActivity.arsdkEnabled = "1".equals(entry.ArsdkButton);
                if (CaptureActivity.arsdkEnabled) {
                    MgKidManager.getInstance().start();
                }
                GlobalFlags.QUALITY_LEVEL = entry.unableRoot;
                GlobalFlags.NETWORK_TYPE = entry.feed_auto_play;
                // Integer switches count as on only when they equal 1 exactly.
                boolean seekImageEnabled = entry.seekImg == 1;
                boolean autoStopEnabled = entry.autoStop == 1;
                int speedPlayEnabled = entry.speedPlay;
                boolean immersiveAutoPlay = "1".equals(entry.immersive_auto_play);
                // An empty topBarSwitch falls back to play mode "1".
                GlobalFlags.PLAY_MODE = TextUtils.isEmpty(entry.topBarSwitch) ? "1" : entry.topBarSwitch;
                PlayerSettings.setAutoStopEnabled(autoStopEnabled);
                PlayerSettings.setSeekThumbnailEnabled(seekImageEnabled);
                PlayerSettings.setImmersiveAutoPlay(immersiveAutoPlay);
                PlayerSettings.setPlayType(entry.plPlayType);
                MeTabConstants.setPlayType(entry.plPlayType);
                boolean enableQualityEnhance = 1 == entry.qualityEnhance;
                PlayerSettings.setQualityEnhanceEnabled(enableQualityEnhance);
                DownloaderManager.parallelDownloadSwitch = entry.parallel_download_switch;
                DownloaderManager.maxDownloadTaskNum = entry.max_download_task_num;
                // The task count is capped at 5: a server value of 8 becomes 5, while values of 5
                // or less are kept.
                if(DownloaderManager.maxDownloadTaskNum > 5) {
                    DownloaderManager.maxDownloadTaskNum = 5;
                }
                DownloaderManager.expressDownloadSwitch = entry.express_download_switch;
                DownloaderManager.expressDownloadTrialTm = entry.express_download_trial_tm;
                // The trial seconds are copied from the trial time that was just set.
                DownloaderManager.expressTrialSeconds = DownloaderManager.expressDownloadTrialTm;
                // Only a non-empty FirebaseSDK value overwrites the preference that initFirebase
                // reads.
                if (!TextUtils.isEmpty(entry.FirebaseSDK)) {
                    PreferenceHelper.putStringApply(FIREBASE, entry.FirebaseSDK);
                }
                // The server download values are persisted, with the task count after capping.
                PreferenceHelper.putIntApply("pref_key_server_parallel_switch", DownloaderManager.parallelDownloadSwitch);
                PreferenceHelper.putIntApply("pref_key_server_max_task_num", DownloaderManager.maxDownloadTaskNum);
                PreferenceHelper.putIntApply("pref_key_server_express_download_switch", DownloaderManager.expressDownloadSwitch);
                PreferenceHelper.putIntApply("pref_key_server_express_trial_second", DownloaderManager.expressDownloadTrialTm);
                DownloaderManager.downloadFeedback = "1".equals(entry.downloadFeedback);
                // picRetryHosts is a JSON string; a parse that yields null leaves the image config
                // unchanged.
                if (!TextUtils.isEmpty(entry.picRetryHosts)) {
                    MobileConfigEntity.PicRetryHosts picRetryHosts = JsonUtils.fromJson(
                            entry.picRetryHosts,
                            MobileConfigEntity.PicRetryHosts.class
                    );
                    if (picRetryHosts != null) {
                        // 图片库域名重试配置项
                        ImageConfig imageConfig = new ImageConfig();
                        imageConfig.readTimeoutSeconds = picRetryHosts.picbackupHostTimeout; // 重试域名超时时间
                        imageConfig.connectTimeoutSeconds = picRetryHosts.picmainHostTimeout; // 回源主域名超时时间
                        imageConfig.mode = picRetryHosts.picretryonoff; // 是否启用域名重试
                        imageConfig.retryDelaySeconds = picRetryHosts.picretryInterval; // TTL 重新尝试下次尝试时间间隔
                        // Host rules are built only for a non-empty list. Null entries and empty
                        // backup URLs are skipped, so a rule can end up with no backups, or with a
                        // null list when the entry had none.
                        if (picRetryHosts.retryHosts != null && !picRetryHosts.retryHosts.isEmpty()) {
                            imageConfig.hostRules = new ArrayList<>();
                            for (MobileConfigEntity.PicRetryHosts.Entry hostEntry : picRetryHosts.retryHosts) {
                                if (hostEntry == null)
                                    continue;
                                ImageConfig.HostRule rule = new ImageConfig.HostRule();
                                rule.from = hostEntry.host;
                                rule.to = hostEntry.master;
                                if (hostEntry.backup != null) {
                                    rule.backupUrls = new ArrayList<>();
                                    for (String backup : hostEntry.backup) {
                                        if (TextUtils.isEmpty(backup))
                                            continue;
                                        rule.backupUrls.add(backup);
                                    }
                                }
                                imageConfig.hostRules.add(rule);
                            }
                        }
                        // The new config replaces the image loader's config even when no host
                        // rules were built.
                        ImageLoader.setConfig(imageConfig);
                    }
                }
                PreferenceHelper.putIntApply("share_wx_video", entry.share_wx_video);
                // BonreeButton is also JSON; initBonreeSDK is called only for status "1" with a
                // non-empty url.
                if (!TextUtils.isEmpty(entry.BonreeButton)) {
                    MobileConfigEntity.BonreeButton bonreeButton = JsonUtils.fromJson(
                            entry.BonreeButton,
                            MobileConfigEntity.BonreeButton.class
                    );
                    if (bonreeButton != null && "1".equals(bonreeButton.status) && !TextUtils.isEmpty(bonreeButton.url)) {
                        initBonreeSDK(bonreeButton.url);
                    }
                }
            }
        });
    }

    /**
     * Sets the huawei_login_icon preference. Other manufacturers get false with no request; Huawei
     * devices get the value from a cached async config call.
     */
    public void getHuaweiIcon() {
        String manufacturer = DeviceInfo.getManufacturer();
        // The comparison ignores case, so HUAWEI and Huawei both match.
        if (!manufacturer.equalsIgnoreCase("huawei")) {
            PreferenceHelper.putBooleanApply("huawei_login_icon", false);
            return;
        }
        HttpTask httpTask = new HttpTask(getContext());
        HttpParams params = new ImgoHttpParams();
        params.put("code", "huawei_login_icon");
        // previewCache does nothing, so only success or failure writes the preference.
        httpTask.enableCache().setAsync(true).post("https://mobile.api.video.example/mobile/config", params, new ImgoHttpCallBack<HuaweiLoginIconEntity>() {
            @Override
            public void previewCache(HuaweiLoginIconEntity obj) {
                handlePreview(obj);
            }

            @Override
            public void success(HuaweiLoginIconEntity result) {
                handleSuccess(result);
            }

            @Override
            public void failed(@Nullable HuaweiLoginIconEntity obj, int status, int code, @Nullable String msg, @Nullable Throwable e) {
                super.failed(obj, status, code, msg, e);
                handleFailure(obj, status, code, msg, e);
            }

            private void handlePreview(HuaweiLoginIconEntity result) {
            }

            public void handleSuccess(HuaweiLoginIconEntity result) {
                // The switch is true only when data.huawei_login_icon equals "1"; a null result,
                // null data or null field all give false.
                boolean huaweiLoginIconSwitch = false;
                if (result != null && result.data != null) {
                    if (result.data.huawei_login_icon != null && result.data.huawei_login_icon.equals("1")) {
                        huaweiLoginIconSwitch = true;
                    } else {
                        huaweiLoginIconSwitch = false;
                    }
                }
                PreferenceHelper.putBooleanApply("huawei_login_icon", huaweiLoginIconSwitch);
            }

            public void handleFailure(@Nullable HuaweiLoginIconEntity obj, int status, int code, @Nullable String msg, @Nullable Throwable e) {
                // Any failure turns the icon off.
                PreferenceHelper.putBooleanApply("huawei_login_icon", false);
            }
        });

    }

    /**
     * Registers the web view class, the JavaScript bridge and three providers with
     * PlayerServiceRegistry. If one call throws, the registrations after it are skipped, the
     * exception is printed and lazyInit continues.
     */
    private void initPlayerGetInstance() {
        try {
            // 记录ImgoWebView
            PlayerServiceRegistry.setCallbackClass(ImgoWebView.class);
            PlayerServiceRegistry.setActivityCallbackClass(ImgoWebView.class);
            PlayerServiceRegistry.setJavascriptInterface(new ImgoWebJavascriptImpl());
            PlayerServiceRegistry.setPrimaryProvider(new PlayerLogger());
            PlayerServiceRegistry.setSecondaryProvider(new DownloaderPlayerBridge());
            PlayerServiceRegistry.setTertiaryProvider(
                    new PlayerLoginBridge());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @IdleExcuteAnnotation
    private void initAouter() {
        Router.init(getApplication(), false);
    }

    /**
     * Delegates to the tracker created in onCreate; before that the field is null and this call
     * throws.
     */
    @Nullable
    public Activity getTopActivity() {
        return mActivityLifecycleCallback.getTopActivity();
    }

    @Nullable
    public Activity getResumeActivity() {
        return mActivityLifecycleCallback.getResumeActivity();
    }

    public List<WeakReference<Activity>> getActivitiesRef() {
        return mActivityLifecycleCallback.getActivityRefs();
    }

    public String getActivityStack() {
        // Returns an empty string before onCreate has created the tracker, so crash reporting can
        // call this early.
        if (mActivityLifecycleCallback == null) {
            return "";
        }
        return mActivityLifecycleCallback.getActivityStack();
    }

    /**
     * Finishes each live tracked activity and then kills the process. With no tracker, or no
     * tracked activities, it kills the process at once.
     */
    @WithTryCatchRuntime
    public void exit() {
        if (mActivityLifecycleCallback == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        List<WeakReference<Activity>> activityRefs = mActivityLifecycleCallback.getActivityRefs();
        if (activityRefs == null || activityRefs.isEmpty()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        Iterator<WeakReference<Activity>> iterator = activityRefs.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> next = iterator.next();
            // Null references and cleared activities are skipped here; the clear below removes
            // them.
            if (next == null) {
                continue;
            }
            Activity activity = next.get();
            if (activity == null) {
                continue;
            }
            activity.finish();
            // Removing through the iterator keeps the loop from throwing
            // ConcurrentModificationException.
            iterator.remove();
        }
        activityRefs.clear();
        // The process is killed right away, without waiting for the finish calls to complete.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Adjusts the Resources on every call: the AreaManager locale and the SkinManager night
     * setting override the system configuration. updateConfiguration runs only when one of them
     * changed something.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        boolean isChanged = false;
        // 海外版，使用用户选择的区域语言
        if (!com.rallerel.imgo.abroad.AreaManager.getInstance().isSystemArea()
                || !DeviceInfo.isOversea()) {
            // Reached when the user picked an area other than the system one, or when the device
            // is not overseas.
            Locale areaLocale = com.rallerel.imgo.abroad.AreaManager.getInstance().getAreaLocale();
            // From Android N the current locale comes from resolveLocale, and before that from
            // resolveLegacyLocale. The area locale is applied only when both locales are non-null
            // and differ.
            Locale finalLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? com.rallerel.imgo.abroad.AreaManager.getInstance().resolveLocale(config) : com.rallerel.imgo.abroad.AreaManager.getInstance().resolveLegacyLocale(config);
            if (areaLocale != null && finalLocale != null && !areaLocale.equals(finalLocale)) {
                isChanged = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    config.setLocale(areaLocale);
                } else {
                    config.locale = areaLocale;
                }
            }
        }
        // 调整app黑夜模式不跟随系统改变的问题
        if (SkinManager.getInstance().isNightMode()
                && (config.uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            // Forces the night bits to match the app skin. For example, with the skin in night
            // mode and uiMode night bits 0x10 (NO), the 0x30 mask is cleared and 0x20 (YES) is
            // set; the else branch does the reverse.
            isChanged = true;
            config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
            config.uiMode |= Configuration.UI_MODE_NIGHT_YES;
        } else if (!SkinManager.getInstance().isNightMode()
                && ((config.uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)) {
            isChanged = true;
            config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
            config.uiMode |= Configuration.UI_MODE_NIGHT_NO;
        }
        // When nothing changed, the update is skipped, so most calls do not reconfigure.
        if (isChanged) {
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Returns this; the other methods use it wherever the application context is needed.
     */
    public Application getApplication() {
        return this;
    }

    public boolean needPermissionConfirm() {
        // Reports isSuperLaunchMode, which stays true until reloadAfterSuperLaunch runs.
        return this.isSuperLaunchMode;
    }

    /**
     * 写入应用程序启动信息
     */
    private void writeAppStartInfo() {
        // Reads the launch count stored under the version code as key, defaulting to 0. This
        // method only reads the count, and a count of 0 is logged as the first launch.
        long times = PreferenceHelper.getLong3(Integer.toString(DeviceInfo.getVersionCode()), 0);
        MLog.i("0", TAG, String.format("[Application启动] 次数(%1$s) 是否首次", Long.toString(times))
                + (times == 0 ? " YES" : " NO") + " VersionName:" + DeviceInfo.getVersionName());
    }

    public static final boolean isDeviceInSmallInternalStorageState = false;
    /**
     * When false, onNetWorkChange still syncs and logs but shows no tip.
     */
    public static boolean isNetChangeToast = true;
    /**
     * Set in onCreate and read by initSDKLater for the launch duration report.
     */
    public static long mLastStartTime = 0;
    public static boolean isMainAlive = false;

    @IdleExcuteAnnotation
    private void reportWithIdle() {
        if (!PreferenceHelper.getBoolean("pref_key_install")) {
            InstallEvent.getInstance(getContext()).reportInstall();
        }
        // The start-up event is reported only when NewStartUpEvent does not mark a first launch.
        if (!NewStartUpEvent.getInstance().firstLaunch) {
            NewStartUpEvent.getInstance().reportStartUp("st", 0, "1");
        }

    }

    /**
     * Mqtt订阅-和首页同级别进行处理订阅
     */

    @WithTryCatchRuntime
    private void initGobalMqttListener() {
        // Registers anything only when red packets are enabled; one shared callback then serves
        // all five MQTT modules.
        if (RedPacketManager.enabled) {
            MqttMessageCallback<Object> mqttMessageCallback = new MqttMessageCallback<Object>() {
                @Override
                @WithTryCatchRuntime
                public void onSuccess(@Nullable String topic, @Nullable Object msgObj) {
                    Activity resumeActivity = getResumeActivity();
                    MLog.d("260", TAG, "mqtt onSuccess topic=" + topic + ",msgObj=" + msgObj + ",activity=" + resumeActivity);
                    // A message is dropped unless the resumed activity is a RootActivity and both
                    // the topic and the message are present.
                    if (!(resumeActivity instanceof RootActivity) || TextUtils.isEmpty(topic)
                        || null == msgObj) {
                        return;
                    }
                    RootActivity rootActivity = (RootActivity) resumeActivity;
                    // The activity decides whether to take the message, then gets a processor that
                    // passes it to MgmqttProcess together with this activity.
                    if(rootActivity.shouldHandle(topic,msgObj)) {
                        rootActivity.onMqttProcess(topic, msgObj, new MqttProcessor() {
                            @Override
                            @WithTryCatchRuntime
                            public void onMqttProcess(@Nullable String topic, @Nullable Object msgObj, @Nullable MqttProcessor outerIMqttProcessor) {
                                MLog.d("260", TAG, "Thread=" + Thread.currentThread().getName() + ",onMqttProcess topic=" + topic + " msgObj = " + msgObj + ",rootActivity=" + rootActivity);
                                MgmqttProcess.process(topic, msgObj, rootActivity);
                            }

                            @Override
                            public boolean shouldHandle(@Nullable String topic, @Nullable Object msgObj) {
                                // Always true, so any filtering is left to the activity's own
                                // shouldHandle call above.
                                return true;
                            }
                        });
                    }
                }

                // Failure messages from MQTT are ignored.
                @Override
                public void onFail(String errorMsg) {

                }
            };
            MgMqttUtils.registerModules("rprain", RedPacketRainMqttEntity.class, mqttMessageCallback);
            MgMqttUtils.registerModules("rprainv2", RedPacketRainMqttEntity.class, mqttMessageCallback);
            MgMqttUtils.registerModules("manguozai", YeahPetInfoEntity.class, mqttMessageCallback);
            MgMqttUtils.registerModules("ad_push", MqttLiveAdEntity.class, mqttMessageCallback);
            MgMqttUtils.registerModules("layer-v2",
                    MqttNotificationEntity.class, mqttMessageCallback);
        }

    }

    /**
     * 初始化DoraemonKit
     *
     * @param application
     */
    private void initImgoDoraemonKit(Application application) {
        // Installs DoraemonKit with fixed build details; the build branch is empty.
        final HashMap<String, Object> customParam = new HashMap<>();
        customParam.put("buildProduct", "overseas");
        customParam.put("buildType", "release");
        customParam.put("buildBranch", "");
        customParam.put("buildTime", "210723_1441");
        ImgoDoraemonKit.install(application, customParam);
    }

    /**
     * Compares equal literals, so this always returns true.
     */
    private boolean isBuildTypeRelease() {

        if (!TextUtils.isEmpty("release")) {
            return "release".toLowerCase().equals("release");
        }
        return false;
    }

    /**
     * Always true; attachBaseContext passes the value to AppContextHolder.
     */
    public static boolean isOverSea() {
        return true;
    }

}
