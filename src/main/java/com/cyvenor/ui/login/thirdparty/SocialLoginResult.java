/*
 * Plain carrier for the tokens and identifiers a third-party sign-in returns, tagged with one of
 * the Mode strings. isValid is the shared check the QQ, Facebook and Google flows use before
 * reporting success.
 */
package com.cyvenor.ui.login.thirdparty;

import android.text.TextUtils;

public final class SocialLoginResult {
    public static final class Mode {
        public static final String WECHAT = "wechat";
        public static final String QQ = "qq";
        public static final String WEIBO = "weibo";
        public static final String FACEBOOK = "facebook";
        public static final String TWITTER = "twitter";
        public static final String HUAWEI = "huawei";
        public static final String GOOGLE = "google";
    }

    public String type;
    public String accessToken;
    public String openId;
    public long expiresTime;
    public String accessTokenSecret;
    public String code;
    public String idToken;
    public String unionId;

    @Override
    public String toString() {
        return "rtype(" + type + ") access_token(" + accessToken + ")" + " openid(" + openId + ")" + " expires_time(" + expiresTime + ")" + " access_token_secret("
                + accessTokenSecret + ")" + " code(" + code + ")idToken(" + idToken + ")";
    }

    /**
     * Requires non-empty type, accessToken and openId plus expiresTime > 0. accessTokenSecret,
     * code, idToken and unionId are not checked, so a result with expiresTime 0 fails even when it
     * holds a token.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(type)
                && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(openId)
                && expiresTime > 0;
    }
}
