/*
 * Starts the SDK at most once: it skips if the SDK is already initialized, then sets up the event
 * store, initializes Sdk and optionally starts the StartupManager tasks.
 */
package app.sdk;

import android.content.Context;

import app.sdk2.Config;
import app.sdk2.Sdk;
import app.startup.StartupManager;

import com.cyvenor.xapmex.wcdb.ApmEventStore;

public class SdkStarter {

    public static void init(Context context, Config config) {
        // The default path always starts the follow-up startup tasks.
        initWithOptions(context, config, true);
    }

    /*
     * 已初始化时直接返回；withAttachAfterInit为true时额外启动后续任务
     * */
    public static void initWithOptions(Context context, Config config, boolean withAttachAfterInit) {
        // isDisabled is true once Sdk reports itself initialized, so later calls return before
        // touching the event store again.
        if (isDisabled()) {
            return;
        }
        ApmEventStore.init(context);
        Sdk.init(context, config, withAttachAfterInit);
        if (withAttachAfterInit) {
            StartupManager.getInstance().start();
        }
    }

    public static boolean isDisabled() {
        return Sdk.isInitialized();
    }
}
