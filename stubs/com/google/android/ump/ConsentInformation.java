/*
 * Stand-in for com.google.android.ump.ConsentInformation (Google User Messaging Platform; its artifact is not served to this build).
 */
package com.google.android.ump;

import android.app.Activity;

/** The user's consent state for this app, kept up to date from the consent service. */
public interface ConsentInformation {

    /** Whether a privacy options entry point must be shown. */
    enum PrivacyOptionsRequirementStatus {
        /** Not known yet, before a successful update. */
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    /** Told that an update succeeded. */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told that an update failed, and why. */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** Whether ads may be requested with the consent held now. */
    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    /** Asks the consent service for the current state; exactly one listener is told. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);
}
