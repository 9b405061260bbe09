/*
 * Performs the SDK's background start-up on a pool thread. It requests the boot config first,
 * passing an InitCallback that runs the config-dependent steps once the config is ready. It then
 * sets up helpers, caches and downloads, warms up a loading ad, and finally loads the creative
 * list.
 */
package ads.sdk;

import android.app.Application;

import ad.offline.OfflineAdManager;

import ads.loader.AdsRequest2;
import ads.loader.LoadingAdsLoader;

import ads.report.AdReportManager;

import app.ads2.CreativeListLoader;

import app.config6.BootConfigManager;

import app.download.DownloadManager2;

import app.util6.DeviceUtils;

public class InitTask implements Runnable {
    public final MgmiSdk sdk;
    public final Application application;

    public InitTask(MgmiSdk mgmiSdk, Application application) {
        this.sdk = mgmiSdk;
        this.application = application;

    }

    @Override
    public void run() {
        BootConfigManager.getInstance().requestConfig(application, new InitCallback(this));

        // Exceptions from these four setup calls are swallowed, so the user-agent, download and
        // creative steps below still run.
        try {
            sdk.initActivityHelper(application);
            sdk.initImageCache(application);
            OfflineAdManager.getInstance().init(application);
            AdReportManager.getInstance().init(application);
        } catch (Exception e) {
        }
        DeviceUtils.initUserAgent(application);
        DownloadManager2.getInstance(application).restoreTasks(application);
        app.download4.DownloadManager2.getInstance(application);

        // 开机广告预热
        if (BootConfigManager.getInstance().isNewFeatureEnabled()) {
            new LoadingAdsLoader(application)
                    .onAdAttached(new AdsRequest2().withTag("ADS_TYPE_LOADING"));
        }

        CreativeListLoader.getInstance().loadCreatives(application);
    }
}
