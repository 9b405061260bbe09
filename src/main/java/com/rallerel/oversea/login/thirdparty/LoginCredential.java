/*
 * Holds the tokens a third-party login returns, tagged with a ProviderType string, and isValid
 * decides whether they are usable. toString prints every field except unionId.
 */
package com.rallerel.oversea.login.thirdparty;

import android.text.TextUtils;

@SuppressWarnings("InnerClassMayBeStatic")
public final class LoginCredential {

    /**
     * Tags stored in type. isValid only requires type to be non-empty, not to match one of these
     * values.
     */
    public static final class ProviderType {
        public static final String WECHAT = "wechat";
        public static final String QQ = "qq";
        public static final String WEIBO = "weibo";
        public static final String FACEBOOK = "facebook";
        public static final String TWITTER = "twitter";
        public static final String HUAWEI = "huawei";
        public static final String GOOGLE = "google";
    }

    public String type;

    /**
     * Facebook/QQ : access_token.
     */
    public String accessToken;

    /**
     * 授权Token的有效期.
     */
    public long expiresAt;

    /**
     * 授权用户唯一标识.
     */
    public String openId;

    public String accessTokenSecret;

    public String code;

    public String idToken;

    public String unionId;

    /**
     * type, accessToken and openId must be non-empty and expiresAt positive; for example, a
     * credential with both strings set but expiresAt 0 is invalid. idToken, unionId, code and the
     * secret are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(type)
                && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(openId)
                && (expiresAt > 0);
    }

    @Override
    public String toString() {
        // Fields print as name(value) separated by spaces, a null field printing as "null". No
        // space is added between the code and idToken parts.
        return new StringBuilder()
                .append("rtype(").append(type).append(")")
                .append(" ")
                .append("access_token(").append(accessToken).append(")")
                .append(" ")
                .append("openid(").append(openId).append(")")
                .append(" ")
                .append("expires_time(").append(expiresAt).append(")")
                .append(" ")
                .append("access_token_secret(").append(accessTokenSecret).append(")")
                .append(" ")
                .append("code(").append(code).append(")")
                .append("idToken(").append(idToken).append(")")
                .toString();
    }

}
