package com.rallerel.media.drm;

/**
 * A DRM session of one protected video: provisioning of the device and licence requests.
 */
public interface IDrmSession {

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
