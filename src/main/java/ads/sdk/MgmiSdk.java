/*
 * Central, process-wide entry point of the ad SDK, reached through a lazily created singleton. The
 * host calls one of the initialize variants. These set up the ad context and register activity
 * callbacks, and in the main process only they load config and caches and submit InitTask to the
 * thread pool. The initialized flag set there gates createAdsLoader. The registered callbacks keep
 * a stack of weak activity references for getTopActivity, and most other members store
 * host-supplied settings or delegate to config and device helpers.
 */
package ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.activity.IncentiveVideoActivity;
import com.teltenix.activity.IncentiveVideoManager;

import ad.bidding.DeviceInfo;
import ad.bidding.PreInstallManager;

import ad.landing.AdContext;
import ad.landing.AdxManager;

import ad.offline.OfflineAdManager;

import ads.loader.AdPlayerController;
import ads.loader.AdView;

import ads.report.ThirdPartyMonitor;

import ads.trace.AdLifecycleTracker;

import app.config6.BootConfigManager;

import app.ads2.UpdateCheckReceiver;

import app.log4.LogController;

import app.state.ToggleState;

import app.util6.CollectionUtils;
import app.util6.ScreenUtils;
import app.util6.StorageUtils;
import app.util6.ThreadPoolManager;

import cache.ResourceCache;

import dalreria.DbManager;

import java.util.Collections;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MgmiSdk{
    /**
     * Holds the channel passed to initialize; it is empty when initWithDefaults is used.
     */
    public String preInstallChannel;
    /**
     * enabled changes only through setEnabled. initialized becomes true near the end of the
     * main-process branch of initialize and stays false in other processes.
     */
    public boolean enabled = true, initialized = false, configFlag;
    public ToggleState adEventListener;
    public int flags = 0;
    public int sourceType;
    public String advertisingId;
    public String userAgent;

    /**
     * Activities in creation order, with the newest last. They are held weakly so a tracked screen
     * is not kept alive by this list.
     */
    public List<WeakReference<Activity>> activityStack = Collections
            .synchronizedList(new LinkedList<>());
    public boolean logEnabled;
    /**
     * The field is volatile so the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    public static volatile MgmiSdk instance;

    public static MgmiSdk getInstance() {
        // The first check skips locking once the instance exists. The second, inside the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (MgmiSdk.class) {
                if (instance == null) {
                    instance = new MgmiSdk();
                }
            }
        }
        return instance;
    }

    public final void runInitTask(@NonNull Application application, Handler handler) {
        // InitTask runs on the pool, so initialize returns before config, caches and downloads are
        // set up.
        ThreadPoolManager.getInstance().execute(new InitTask(this, application));
    }

    public boolean isSupported() {
        return false;
    }

    public final void initActivityHelper(Application application) {
        if (application != null) {
            ThirdPartyMonitor.prepare(application);
        }
    }

    /**
     * 预取GPID
     */
    public void initAndFetchId(Application application) {
        try {
            fetchAdvertisingId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the AD SDK.
     * <p>
     * 使用默认的渠道号
     *
     * @param application        client's application instance
     * @param isMainProcess true if it is running in main process
     */
    public void initWithDefaults(Application application, boolean isMainProcess) {
        // Delegates with an empty channel and an init cost of zero.
        initialize(application, isMainProcess, "", 0L);
    }

    /**
     * 传递渠道号
     *
     * @param application        client's application instance
     * @param isMainProcess true if it is running in main process
     */
    public void initWithChannel(Application application, boolean isMainProcess,
                                String preInstallChannel) {
        initialize(application, isMainProcess, preInstallChannel, 0L);
    }

    public void initialize(Application application, boolean isMainProcess,
                           String preInstallChannel, long initCostTime) {
        //初始化广告数据源
        AdContext.init(application);
        // This runs after AdContext.init, ahead of the pool work that later reads
        // AdContext.getContext().
        AdLifecycleTracker.getInstance().startApplicationInitialize(initCostTime);
        this.preInstallChannel = preInstallChannel;
        registerActivityCallbacks(application);
        // Switches load only in the main process. Other processes register callbacks but skip
        // config, caches and InitTask and leave initialized false, so createAdsLoader returns null
        // there.
        if (isMainProcess) {
            // 只有主进程才加载配置文件
            BootConfigManager.getInstance().loadSwitches(application);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (isMainProcess) {
            SourceKitLogger.log( "zp", "mgmi initialize process = " + android.os.Process.myPid());
            BootConfigManager.loadUserLoginCache(application);
            AdxManager.getInstance().init(application);
            initApiCache(application);
            ScreenUtils.updateScreenSize(application);
            runInitTask(application, handler);
            // This is set right after InitTask is submitted, without waiting for it to finish.
            initialized = true;
        }
        // markInitializeEnd runs in every process and covers only the synchronous part of
        // start-up.
        AdLifecycleTracker.getInstance().markInitializeEnd();
        LogController.logDebug("60", "mgmiad", "MGMISDKFactory.initialize，isMainProcess："
                + isMainProcess + "，preInstallChannel：" + preInstallChannel
                + "，initCostTime：" + (initCostTime));
    }


    public boolean isEnabled() {
        return enabled;
    }

    @Deprecated
    public void reserved() {
    }

    public final void registerActivityCallbacks(Application application) {
        //保存当前所有界面
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Recreates the list if the public field was set to null, so the add below has a
                // list to go into.
                if (activityStack == null) {
                    activityStack = Collections
                            .synchronizedList(new LinkedList<>());
                }
                activityStack.add(new WeakReference<>(activity));

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // When no activity is tracked, the update-check receiver is unregistered and
                // nothing else happens. This check comes before any removal, so destroying the
                // last tracked activity does not by itself unregister.
                if (CollectionUtils.isCollectionEmpty(
                        activityStack)) {
                    UpdateCheckReceiver.getInstance().unregister();
                    return;
                }
                Iterator<WeakReference<Activity>> iterator = activityStack
                        .iterator();
                // Removes only the first entry whose referent is the destroyed activity. A null
                // entry ends the search early, and entries whose activity was collected stay in
                // the list.
                while (iterator.hasNext()) {
                    WeakReference<Activity> activityWeakReference = iterator.next();
                    if (activityWeakReference == null) {
                        return;
                    }
                    if (activityWeakReference.get() == activity) {
                        iterator.remove();
                        break;
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                try {
                    // PreInstallManager.init runs on every resume. Failures are printed and do not
                    // reach the activity.
                    PreInstallManager.getInstance().init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        releaseResources();
    }


    /**
     * 释放资源
     */
    public final void releaseResources() {
        OfflineAdManager.getInstance().release();
    }

    /**
     * 激励视频
     */
    public void openIncentiveVideo(String slotId, IncentiveVideoActivity.IncentiveVideoCallback callback) {
        IncentiveVideoManager.getInstance().playRewardAd(slotId, callback);
    }

    /**
     * 修改广告的开关
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setAdEventListener(ToggleState adEventListener) {
        this.adEventListener = adEventListener;
    }

    public String getHtmlAdPath(Context context, String channelId) {
        // Example: channelId "abc" gives root + "/htmlad/abc/", a subfolder of the path that
        // getHtmlCacheDir returns.
        return StorageUtils.getRootPath(context) + "/htmlad/" + channelId
                + "/";
    }

    public String getHtmlCacheDir(Context context) {
        return StorageUtils.getRootPath(context)
                + "/htmlad/";
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public MgmiSdk setFlags(int flags) {
        this.flags = flags;
        // Returns this so setter calls can be chained.
        return this;
    }

    /**
     * 初始化：AdvertisingId
     */
    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setConfigFlag(boolean configFlag) {
        this.configFlag = configFlag;
    }

    /**
     * source type
     */
    public void setSourceType(int type) {
        this.sourceType = type;
    }

    public void setLogTag(String logTag) {
        // The value is stored as the channel id in DeviceInfo, not used as a logging tag.
        DeviceInfo.setChannelId(logTag);
    }

    public void refreshConfig() {
        BootConfigManager.getInstance().syncUserLogin();
    }


    public final void initApiCache(Context context) {
        ResourceCache.getInstance().init(context, "mgmiapicache");
    }

    public final void initImageCache(Context context) {
        try {
            // Only obtains the database manager with the application context. Errors are printed
            // and swallowed, so InitTask carries on.
            DbManager.getInstance(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupAdConfig(Context mContext, boolean isReloadCid) {
        // Switches reload only when isReloadCid is true; otherwise the call does nothing.
        if (isReloadCid) {
            BootConfigManager.getInstance().loadSwitches(mContext);

        }
    }

    /**
     * 创建广告加载器
     *
     * @param type    广告类型
     */
    @Nullable
    public AdPlayerController createAdsLoader(@NonNull Context context, AdView type) {
        // Returns null when the context is null, or when the main-process branch of initialize has
        // not run. Each case is logged with the ad id, or "null" if type is null.
        if (context != null) {
            //FLAG未初始化则返回null
            if (!initialized) {
                LogController.logDebug("60", "mgmiad", "MGMISDKFactory.createAdsLoader==null:mInitFlag is false，AdsType："
                        + (type != null ? type.getAdId() : "null"));
                return null;
            }
            return AdxManager.getInstance().createAdView(context, type);
        } else {
            LogController.logDebug("60", "mgmiad", "MGMISDKFactory.createAdsLoader==null:context is null，AdsType："
                    + (type != null ? type.getAdId() : "null"));
        }
        return null;
    }

    public ToggleState getAdEventListener() {
        return adEventListener;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getNextPosition() {
        // Example: a clamped boot timeout of 5 gives 6.
        return BootConfigManager.getInstance().getClampedBootTimeout() + 1;
    }

    public int getRetryCount() {
        // Returns DeviceInfo's abroad flag unchanged.
        return DeviceInfo.getAbroadFlag();
    }

    /**
     * 初始化：AdvertisingId
     */
    public final void fetchAdvertisingId() {
        // The lookup runs on the pool because it can block. Until it finishes, getAdvertisingId
        // returns the earlier value, which is null unless setAdvertisingId was called. Any failure
        // is swallowed and leaves that value unchanged.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AdContext.getContext());
                    advertisingId = adInfo.getId();
                } catch (Throwable e) {
                }
            }
        });
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public ImaSdkSettings createImaSdkSettings() {
        ImaSdkSettings imaSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        // The language comes from the device's default locale, for example "en".
        imaSettings.setLanguage(Locale.getDefault().getLanguage());
        return imaSettings;
    }

    public String getPreInstallChannel() {
        return preInstallChannel;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * 获取当前版本
     *
     */
    public String getSdkVersion() {
        return "MGADSDK_3.3.8_20260902_64_oversea";
    }

    public int getConfigValue(){

        // Returns the deep-link wake-up time from the boot config.
        return BootConfigManager.getInstance().getDeepLinkWakeupTime();
    }

    @Nullable
    public Activity getTopActivity() {
        Activity activity = null;
        // Returns the newest tracked activity, or null when the stack is empty or that activity
        // has been garbage collected.
        if (!CollectionUtils.isCollectionEmpty(activityStack)) {
            activity = activityStack.get(activityStack.size() - 1).get();
        }
        return activity;
    }

    public boolean getConfigFlag() {
        return configFlag;
    }
}
