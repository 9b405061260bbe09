/*
 * Stand-in for Getui's com.igexin.sdk.PushManager (the Getui push SDK, which no registry serves).
 */
package com.igexin.sdk;

import android.content.Context;

/**
 * The push SDK's manager. No push server is reachable here: there is no client id and tags
 * cannot be set.
 */
public class PushManager {

    /** Result of {@link #setTag}: the SDK is not connected. */
    private static final int SET_TAG_NOT_CONNECTED = 20003;

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The client id the push server gave this device: none here, so null. */
    public String getClientid(Context context) {
        return null;
    }

    /** Asks the server to tag this device; it can't be reached, so the request fails. */
    public int setTag(Context context, Tag[] tags, String sn) {
        return SET_TAG_NOT_CONNECTED;
    }
}
