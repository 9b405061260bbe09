package com.rallerel.media.drm;

/**
 * A DRM session of one protected video: provisioning of the device and licence requests.
 */
public interface IDrmSession {

    /** Starts provisioning the device and fetching the licence; results reach the listeners. */
    void provisionAsync();

    void addOnProvisionSuccessListener(OnProvisionSuccessListener listener);

    void addOnProvisionErrorListener(OnProvisionErrorListener listener);

    void setOnReportListener(OnReportListener listener);

    /** Ends the session; later provisioning results are dropped. */
    void close();

    interface OnProvisionSuccessListener {
        void onSuccess(IDrmSession session);
    }

    interface OnProvisionErrorListener {
        void onError(IDrmSession session, int errcode, String errstr);
    }

    interface OnReportListener {
        void onReport(String errcode, String errstr, String lic);

        void onExReport(String errcode, String errstr, String redirectUrl, int duration);
    }
}
