/*
 * Stand-in for Huawei's com.huawei.hms.support.hwid.result.AuthHuaweiId (HMS Account SDK,
 * served only by Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.support.hwid.result;

/** A signed-in Huawei ID and its tokens. No sign-in happens here, so none is made. */
public class AuthHuaweiId {

    private String accessToken;
    private String openId;
    private String idToken;
    private String unionId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getUnionId() {
        return unionId;
    }
}
