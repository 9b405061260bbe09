/*
 * Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform; its artifact is not served to this build).
 */
package com.google.android.ump;

/** The parameters of a consent information update. */
public class ConsentRequestParameters {

    private final ConsentDebugSettings consentDebugSettings;

    private ConsentRequestParameters(ConsentDebugSettings consentDebugSettings) {
        this.consentDebugSettings = consentDebugSettings;
    }

    /** Builds {@link ConsentRequestParameters}. */
    public static class Builder {
        private ConsentDebugSettings consentDebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            consentDebugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(consentDebugSettings);
        }
    }
}
