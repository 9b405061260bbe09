/*
 * Stand-in for com.google.android.ump.UserMessagingPlatform (Google User Messaging Platform; its artifact is not served to this build).
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Entry point of the consent platform. Its service can't be reached here: no consent is ever
 * obtained, updates fail, and forms can't be loaded, each reported through the error path.
 */
public class UserMessagingPlatform {

    /** Error code: the consent service could not be reached. */
    private static final int ERROR_INTERNET = 2;

    private static final String NOT_AVAILABLE = "The consent service is not available";

    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public boolean canRequestAds() {
            return false;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            onFailure.onConsentInfoUpdateFailure(new FormError(ERROR_INTERNET, NOT_AVAILABLE));
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** Loads and shows the consent form if needed; it can't be loaded, so the error is given. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(ERROR_INTERNET, NOT_AVAILABLE));
    }

    /** Shows the privacy options form; it can't be loaded, so the error is given. */
    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(ERROR_INTERNET, NOT_AVAILABLE));
    }
}
