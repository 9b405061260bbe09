/*
 * Stand-in for com.qq.e.ads.splash.SplashAD (Tencent's GDT ad SDK, a vendor SDK that no registry
 * serves).
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad. The ad network can't be reached here, so fetching never fills the container and
 * the listener hears that there is no ad.
 */
public class SplashAD {

    /** Error code: no ad could be fetched. */
    private static final int ERROR_NO_AD = 5004;

    private final SplashADListener listener;

    public SplashAD(Context context, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /** Fetches an ad and shows it in the container; none can be fetched here. */
    public void fetchAndShowIn(ViewGroup container) {
        if (listener != null) {
            listener.a(new AdError(ERROR_NO_AD, "The ad network is not available"));
        }
    }
}
