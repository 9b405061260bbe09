/*
 * Runs on the thread pool once the boot config is ready. When the callback's task holds an
 * application, it starts the ad manager holder if isAdmobEnabled is set, and the third-party
 * monitor if isStaging is set.
 */
package ads.sdk;

import ad.splash.GoogleAdManagerHolder;

import ads.report.ThirdPartyMonitor;

import app.config6.BootConfigManager;

public class CacheCleanTask implements Runnable {
    public final InitCallback callback;

    public CacheCleanTask(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.initTask.application != null) {
            try {
                if (BootConfigManager.getInstance().isAdmobEnabled()) {
                    GoogleAdManagerHolder.getInstance().init(callback.initTask.application);
                }
                if (BootConfigManager.getInstance().isStaging()) {
                    ThirdPartyMonitor.init(callback.initTask.application);
                }
            } catch (Exception e) {
                // Failures are only printed, so the pool thread still ends the task normally.
                e.printStackTrace();
            }
        }
    }
}
