/*
 * Stand-in for Huawei's com.huawei.hms.support.hwid.request.HuaweiIdAuthParams (HMS Account
 * SDK, served only by Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.support.hwid.request;

/** What a Huawei ID sign-in asks for. */
public class HuaweiIdAuthParams {

    /** The default request: the user's id only. */
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false, false);

    final boolean idToken;
    final boolean accessToken;

    HuaweiIdAuthParams(boolean idToken, boolean accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
