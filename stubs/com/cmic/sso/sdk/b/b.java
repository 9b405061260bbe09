/*
 * Stand-in for com.cmic.sso.sdk.b.b, the result listener of China Mobile's one-click (gateway)
 * sign-in SDK, under the obfuscated name its caller uses (a vendor SDK that no registry serves).
 */
package com.cmic.sso.sdk.b;

import org.json.JSONObject;

/** Hears the SDK's answer to a pre-sign-in or sign-in request. */
public interface b {

    void a(JSONObject response);
}
