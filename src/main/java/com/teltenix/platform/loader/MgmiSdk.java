/*
 * Lazily created singleton that starts the ad library and hands ad requests to AdxManager. init2
 * sets up the context, config cache, AdxManager, resource cache, tracking, screen size and
 * download config in order, and hands database, config and preload work to ThreadUtil. A shared
 * `initialized` flag gates loadAd: a call made before init2 has finished starts initialization
 * instead of loading an ad.
 */
package com.teltenix.platform.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velroZo.api.VideoLoader;
import com.renvivel.config.DownloadConfigManager;
import com.renvivel.download.DownloadManager2;
import com.renvivel.interactive.InteractiveListener;
import com.renvivel.mgutil.DeviceUtils;
import com.renvivel.mgutil.IntentUtils;
import com.renvivel.mgutil.ScreenSize;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.ThreadUtil;
import com.teltenix.cache.ResourceCache;
import com.teltenix.ads.api.AdsContext;
import com.teltenix.ads.api.AdxManager;
import com.teltenix.ads.api.loader.AdsConfig;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.ads.api.loader.AdsViewBase;
import com.teltenix.ads.api.loader.LoadingAdsLoader;
import com.teltenix.ads.api.manager.CreativePreloader;
import com.teltenix.config.DeviceInfo;
import com.teltenix.offline.OfflineAdManager;
import com.teltenix.db.dao3.DaoManager;
import com.teltenix.platform.SdkConfigManager;
import com.teltenix.reporter.AdReportManager;
import com.teltenix.reporter.CountlyTracker;
import com.ixtavio.mobad.api.MobAdManager;

/**
 * 广告播放入口.
 * 广告库提供的对接方法.
 */
public class MgmiSdk {

    /**
     * Created on first use by getInstance and never replaced.
     */
    private static MgmiSdk instance;
    private int mode = 0;
    /**
     * Written only at the end of init2 and read by loadAd to decide between initializing and
     * loading.
     */
    private boolean initialized = false;

    @Deprecated
    public void reserved() {
    }

    private void initCache(Context context) {
        ResourceCache.getInstance().init(context, "mgmiapicache");
    }

    /**
     * 请在Application调用
     */
    public void init2(Application application) {
        SourceKitLogger.log("mgmi", "mgmi initialize");
        AdsContext.init(application);
        // Loads the cached switches before any step below reads SdkConfigManager, including the
        // oppo check further down.
        SdkConfigManager.loadLoginCache(application);

        // Each step resets `time` and logs the elapsed milliseconds under a numbered tag, so a
        // slow step can be found in the log.
        long time = System.currentTimeMillis();
        AdxManager.getInstance().init(application);
        SourceKitLogger.log("mgmi", "mgmi initialize01 time1=" + (System.currentTimeMillis() - time));

        time = System.currentTimeMillis();
        initCache(application);
        SourceKitLogger.log("mgmi", "mgmi initialize01 time2=" + (System.currentTimeMillis() - time));

        time = System.currentTimeMillis();
        CountlyTracker.init(application);
        SourceKitLogger.log("mgmi", "mgmi initialize01 time3=" + (System.currentTimeMillis() - time));

        time = System.currentTimeMillis();
        ScreenSize.measureScreen(application);
        SourceKitLogger.log("mgmi", "mgmi initialize01 time4=" + (System.currentTimeMillis() - time));

        time = System.currentTimeMillis();
        initDelayed(application);
        SourceKitLogger.log("mgmi", "mgmi initialize01 time5=" + (System.currentTimeMillis() - time));

        time = System.currentTimeMillis();
        SourceKitLogger.log("mgmi", "mgmi initialize01 time6=" + (System.currentTimeMillis() - time));

        time = System.currentTimeMillis();
        DownloadConfigManager.getInstance(application).init();
        SourceKitLogger.log("mgmi", "mgmi initialize01 time7=" + (System.currentTimeMillis() - time));

        // This switch is read after loadLoginCache has run at the top of init2.
        if (SdkConfigManager.getInstance().isOppoEnabled()) { // 根据开关选择是否初始化oppo联盟sdk
            SourceKitLogger.log("mgmi", "init oppo sdk");
            MobAdManager.getInstance().init(application, "YOUR_OPPO_APP_ID");
        }
        // Set only after every earlier step has returned, so an exception in any of them leaves it
        // false, and the next loadAd call runs init2 again.
        initialized = true;
    }

    private void initDelayed(@NonNull Application application) {
        // Requests config first, then runs database, offline-ad and expired-record setup inside a
        // try whose exception is ignored, so a failure there still lets device sync, the download
        // manager, the loading-ad update and creative preloading run.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                //启动应用时获取开关
                SdkConfigManager.getInstance().requestConfig(application);
                try {
                    initDatabase(application);
                    OfflineAdManager.getInstance().init(application);
                    AdReportManager.getInstance().deleteExpiredRecords(application);
                } catch (Exception e) {

                }
                DeviceUtils.syncDeviceInfo(application); //初始化设备信息
                // Called only to create the manager; the returned instance is discarded.
                DownloadManager2.getInstance(application);// 触发
                if (SdkConfigManager.getInstance().isNewFeatureEnabled()) {
                    LoadingAdsLoader loader = new LoadingAdsLoader(application);
                    loader.updateRemote(new AdsViewBase().build("ADS_TYPE_LOADING"));
                }
                CreativePreloader.getInstance().loadCreativeList(application);
            }
        });
    }

    @Nullable
    public AdsLoaderView loadAd(Context context, AdsConfig config) {
        if (context != null) {
            if (!initialized) {
                try {
                    Activity activity = IntentUtils.getActivity(context);
                    if (activity != null) {
                        init2(activity.getApplication());
                    }
                } catch (Exception e) {

                }
                return null;
            } else {
                return AdxManager.getInstance().loadAd(context, config);
            }

        } else {
            return null;
        }
    }

    @Nullable
    public InteractiveListener createVideoAdapter() {
        // Builds a new VideoLoader on every call and returns it typed as InteractiveListener.
        return new VideoLoader();
    }

    @Deprecated
    public void initSdkData(@NonNull final Context context) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                SourceKitLogger.log("mgmi", "initSdkData");
                initDatabase(context);
                OfflineAdManager.getInstance().init(context);
                AdReportManager.getInstance().deleteExpiredRecords(context);
                DeviceUtils.syncDeviceInfo(context); //初始化设备信息

                if (SdkConfigManager.getInstance().isNewFeatureEnabled()) {
                    LoadingAdsLoader loader = new LoadingAdsLoader(context);
                    loader.updateRemote(new AdsViewBase().build("ADS_TYPE_LOADING"));
                }
            }
        });

    }

    /**
     * 清除数据，释放资源
     */
    private void clearData() {
        OfflineAdManager.getInstance().clearData();
    }

    /**
     * 初始化数据库
     */
    private void initDatabase(Context context) {
        // Fetches the DaoManager with the application context only for its setup; a failure is
        // printed and not rethrown.
        try {
            DaoManager.getInstance(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static MgmiSdk getInstance() {
        if (instance == null) {
            synchronized (MgmiSdk.class) {
                if (instance == null) {
                    instance = new MgmiSdk();
                }
            }
        }
        return instance;
    }

    private MgmiSdk() {

    }

    public MgmiSdk setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getVersionCode() {
        return DeviceInfo.getBatteryLevel();
    }

    public void release() {
        // Only clears offline ad data; `initialized` stays true, so later loadAd calls still go to
        // AdxManager.
        clearData();
    }

    public void setExtra(String extra) {
        // The string is passed on as the user-agent override.
        DeviceInfo.setUserAgentOverride(extra);
    }

    @Deprecated
    public void setPlatformContext(Context context) {
        SdkConfigManager.getInstance().requestConfig(context);
    }

    public void resetPlatform() {
        SdkConfigManager.getInstance().syncUuid();
    }

    public void setPlatformEnabled(Context context, boolean enabled) {
        // A false value does nothing; nothing is turned off.
        if (enabled) {
            SdkConfigManager.getInstance().loadSwitches(context);
        }
    }

    public String getVersion() {
        return "MGADSDK_2.7.5_20191227";
    }

    public boolean isCustomSdk() {
        return false;
    }
}
