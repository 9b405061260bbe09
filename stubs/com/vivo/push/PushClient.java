/*
 * Stand-in for vivo's com.vivo.push.PushClient (the vivo push SDK, a vendor jar that no registry
 * serves).
 */
package com.vivo.push;

import android.content.Context;

/**
 * Client of vivo's push service. The service is not on this device: it is not supported,
 * turning push on fails and there is no registration id.
 */
public class PushClient {

    /** State given to {@link IPushActionListener#onStateChanged}: the service is missing. */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static volatile PushClient instance;

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient();
                }
            }
        }
        return instance;
    }

    /** Whether vivo push works on this device: no. */
    public boolean isSupport() {
        return false;
    }

    public void initialize() {
    }

    /** Turns push on; the service is missing, so the listener hears a failure state. */
    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    /** The registration id: none, since push never turned on. */
    public String getRegId() {
        return null;
    }
}
