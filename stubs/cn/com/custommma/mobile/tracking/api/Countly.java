/*
 * Stand-in for cn.com.custommma.mobile.tracking.api.Countly (the MMA ad-monitoring SDK, a vendor
 * SDK that no registry serves).
 */
package cn.com.custommma.mobile.tracking.api;

import android.content.Context;

/**
 * Sends ad exposure and click monitoring events to the tracking URLs. Ad monitoring can't be
 * had here, so events are dropped.
 */
public class Countly {

    private static final Countly INSTANCE = new Countly();

    private Countly() {
    }

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    /** Sets the SDK up with the URL of its configuration. */
    public void init(Context context, String configUrl) {
    }

    public void setLogState(boolean enabled) {
    }

    /** Records an ad exposure for a tracking URL. */
    public void onExpose(String url) {
    }

    /** Records an ad click for a tracking URL. */
    public void onClick(String url) {
    }
}
