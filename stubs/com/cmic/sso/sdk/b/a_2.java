/*
 * Stand-in for com.cmic.sso.sdk.b.a_2, the helper of China Mobile's one-click (gateway) sign-in
 * SDK, under the obfuscated name its caller uses (a vendor SDK that no registry serves).
 */
package com.cmic.sso.sdk.b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gateway sign-in through the carrier. The SDK and the carrier's gateway are not here: no
 * operator is reported, and every pre-sign-in or sign-in request is answered with a response
 * that carries no result code and no token, which the caller reads as a failure.
 */
public final class a_2 {

    private static final String NOT_AVAILABLE = "gateway sign-in is not available";

    private static a_2 instance;

    private a_2() {
    }

    /** The helper for the app. */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Turns the SDK's debug log on or off; there is no SDK log here. */
    public static void a(boolean debug) {
    }

    /** Sets how long a request may take; no request goes out here, so none waits. */
    public void a(long timeoutMs) {
    }

    /** The network and operator of the device as the SDK sees them: none is known here. */
    public JSONObject b(Context context) {
        return new JSONObject();
    }

    /** Asks for the masked phone number before a sign-in; answered with a failure. */
    public void c(String appId, String appKey, b listener) {
        fail(listener);
    }

    /** Asks the gateway for a sign-in token; answered with a failure. */
    public void a(String appId, String appKey, b listener) {
        fail(listener);
    }

    private static void fail(b listener) {
        if (listener == null) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("desc", NOT_AVAILABLE);
        } catch (JSONException e) {
            // put with a non-null key and a string value does not throw
        }
        listener.a(response);
    }
}
