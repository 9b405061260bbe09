/*
 * Stand-in for Huawei's com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper (HMS
 * Account SDK, served only by Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.support.hwid.request;

/** Builds the parameters of a Huawei ID sign-in from a base request. */
public class HuaweiIdAuthParamsHelper {

    private boolean idToken;
    private boolean accessToken;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams base) {
        idToken = base.idToken;
        accessToken = base.accessToken;
    }

    /** Also asks for an ID token. */
    public HuaweiIdAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    /** Also asks for an access token. */
    public HuaweiIdAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(idToken, accessToken);
    }
}
