/*
 * Reacts to the boot config becoming ready. It queues CacheCleanTask on the pool, and only when
 * isGSdkEnabled is set it also logs, registers the update-check receiver and asks the SDK to fetch
 * the advertising ID.
 */
package ads.sdk;

import com.renvivel.mgutil.SourceKitLogger;

import app.ads2.UpdateCheckReceiver;

import app.config6.BootConfigManager;

import app.util6.ThreadPoolManager;

public class InitCallback implements ConfigCallback {

    public final InitTask initTask;

    public InitCallback(InitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void onConfigReady() {
        ThreadPoolManager.getInstance().execute(new CacheCleanTask(this));

        if (BootConfigManager.getInstance().isGSdkEnabled()) {
            SourceKitLogger.log("isZsdkOpen","isZsdkOpen");
            UpdateCheckReceiver.getInstance().register();
            initTask.sdk.initAndFetchId(initTask.application);
        }
    }
}
