/*
 * Single process-wide holder that configures and starts the Google Mobile Ads SDK and keeps a
 * lazily obtained ConsentManager. doInit registers the test device list and then starts
 * MobileAds.initialize; the completion listener calls markInitSuccess. The loaders in this package
 * check isInitialized() before requesting ads. Whether ads may be requested is answered only
 * through a ConsentManager set up by getConsentManager.
 */
package ad.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renvivel.mgutil.SourceKitLogger;

import java.util.Arrays;

import app.init.SdkInitializer;

public class GoogleAdManagerHolder extends SdkInitializer {

    /**
     * Also added to the consent debug settings in ConsentManager.
     */
    public static final String TEST_DEVICE_ID = "F088EE8E99888FAB8C43E1810B366E6C";
    public ConsentManager consentManager;
    public static final String TEST_AD_UNIT_ID_1 = "ca-app-pub-3940256099942544/9257395921";
    public static final String TEST_NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    public static final String TEST_REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    /**
     * The instance is built when InstanceHolder is first initialized, which the JVM does once, so
     * getInstance needs no locking.
     */
    public static class InstanceHolder {
        public static final GoogleAdManagerHolder INSTANCE = new GoogleAdManagerHolder();

        public static GoogleAdManagerHolder getInstance() {
            return INSTANCE;
        }
    }

    public static GoogleAdManagerHolder getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * The request configuration is set before initialize so that it is in place for the first ad
     * request.
     */
    public @Override
    void doInit(Context context) {

        // Sets a configuration that specifies a list of test device IDs for the application.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(TEST_DEVICE_ID)).build()
        );

        SourceKitLogger.info("GoogleAdManagerHolder","google_admob_sdk doInit");
        // Initializes the Google Mobile Ads SDK.
        MobileAds.initialize(
                context,
                new OnInitializationCompleteListener() {
                    @Override
                    // Called when Google Mobile Ads SDK initialization is completed.
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        onInitComplete(initializationStatus);
                    }
                });
    }

    /**
     * Runs from the SDK's completion callback whatever per-adapter status it receives.
     */
    public final void onInitComplete(InitializationStatus initializationStatus) {
        // Called when Google Mobile Ads SDK initialization is completed.
        markInitSuccess();
        SourceKitLogger.d("GoogleAdManagerHolder","real_endinit_google_admob");
    }



    public boolean canRequestAds() {
        // False until getConsentManager has been called at least once, since the field starts as
        // null.
        return consentManager!=null && consentManager.canRequestAds();
    }

    @NonNull
    public ConsentManager getConsentManager(Context context){
        // ConsentManager.getInstance keeps the first context it was given, so later contexts
        // passed here do not replace it.
        if (consentManager == null) {
            consentManager = ConsentManager.getInstance(context);
        }
        return consentManager;
    }
}
