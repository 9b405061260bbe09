/*
 * Starts the SDK. init stores the Application in SdkContext, then sets up modules in order: it
 * initializes DexUtil, reads a token, builds an Uploader and initializes AdExtension with both.
 * The listener registered afterward passes each reported ad token to CoreHelper.
 */
package zalo.sdk;

import android.app.Application;

import app.core2.CoreHelper;
import app.debug.DebugConfig;
import app.dex.DexUtil;
import app.image.util.HttpReporter;
import app.permission.AdExtension;
import app.permission.Uploader;

public class SdkInitializer {

    public static void setDebugMode(boolean enabled) {
        DebugConfig.debug = enabled;
    }

    public static void init(Application application) {
        // Stored before the modules start, so SdkContext.getContext works from then on.
        SdkContext.setApplication(application);
        initModules(application);
    }


    public static void initModules(Application app) {
        DexUtil.getInstance().init(app);
        final String userId = HttpReporter.getToken(app);
        Uploader uploader = new Uploader(app);
        AdExtension ad = AdExtension.getInstance();
        ad.init(app, uploader, userId);
        // Registered after ad.init; the callback captures app so that each token is stored against
        // the same Application.
        ad.setListener(new AdExtension.Callback() {
            @Override
            public void onResult(String adToken) {
                CoreHelper.getInstance().setToken(app, adToken);
            }
        });
    }

}
