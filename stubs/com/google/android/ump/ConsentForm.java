/*
 * Stand-in for com.google.android.ump.ConsentForm (Google User Messaging Platform; its artifact is not served to this build).
 */
package com.google.android.ump;

import androidx.annotation.Nullable;

/** A consent form shown to the user. */
public interface ConsentForm {

    /** Told that a form closed, with the error that closed it if any. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
