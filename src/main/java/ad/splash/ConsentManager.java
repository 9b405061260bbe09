package ad.splash;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {

    public interface ConsentCallback {
        void onConsentResult(@Nullable FormError formError);
    }

    public final ConsentInformation consentInformation;
    /**
     * The first context passed to getInstance builds the instance; later contexts are ignored.
     */
    public static ConsentManager instance;

    public ConsentManager(Context ctx) {
        consentInformation = UserMessagingPlatform.getConsentInformation(ctx);
    }

    /**
     * Get or create the singleton instance.
     */
    public static ConsentManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new ConsentManager(ctx);
        }
        return instance;
    }

    /**
     * Returns true if the app can load ads (consent granted / not required).
     */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Refresh the consent info and show the consent form when required.
     *
     * @param activity current foreground activity
     * @param callback invoked with the {@link FormError} of the update or of the form
     */
    public void requestConsentUpdate(Activity activity, ConsentCallback callback) {
        // Debug geography forces EEA behaviour only on the listed test device; other devices use
        // their real location.
        ConsentDebugSettings debug = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(GoogleAdManagerHolder.TEST_DEVICE_ID)
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debug)
                .build();

        // Both paths end in exactly one onConsentResult call. The success path shows the form only
        // if it is required, and passes null when there is no form error.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> loadAndShowForm(activity, callback),
                formError -> notifyUpdateFailed(callback, formError)
        );
    }

    /**
     * The callback is dereferenced without a null check, so callers must pass one.
     */
    public static void notifyUpdateFailed(ConsentCallback cb, FormError err) {
        cb.onConsentResult(err);
    }

    public static void loadAndShowForm(Activity a, ConsentCallback cb) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(a,
                formError -> notifyFormDismissed(cb, formError));
    }

    public static void notifyFormDismissed(ConsentCallback cb, FormError error) {
        cb.onConsentResult(error);
    }

    /** Whether a privacy settings entry point must be displayed. */
    public boolean isPrivacyOptionsRequired() {
        // Any status other than REQUIRED, including the unknown state before an update, counts as
        // not required.
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Show the privacy settings (re-consent) form.
     */
    public void showPrivacyOptions(Activity activity, ConsentForm.OnConsentFormDismissedListener callback) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, callback);
    }
}
