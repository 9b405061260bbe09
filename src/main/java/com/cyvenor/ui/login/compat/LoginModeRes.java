/*
 * Maps integer login-mode constants to the icon drawable and label string shown for that mode, and
 * says whether a mode is a third-party provider. The constants fall into two ranges: 0 to 4 for
 * built-in modes and 3001 to 3008 for individual providers. Both lookups return 0 when a mode has
 * no resource. That covers the default, mobile, generic third-party and gateway modes as well as
 * any unknown value, so callers must treat 0 as meaning there is no resource.
 */
package com.cyvenor.ui.login.compat;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.cyvenor.module.login.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginModeRes {

    /**
     * Example: MODE_WECHAT (3002) yields R.drawable.icon_login_wechat, while MODE_MOBILE (2)
     * leaves the initial 0 in place and returns it.
     */
    @DrawableRes
    public static int getLoginIconRes(int loginMode) {
        int loginIconRes = 0;
        switch (loginMode) {
            case MODE_DEFAULT:
                break;
            case MODE_MAIL:
                loginIconRes = R.drawable.icon_login_mail;
                break;
            case MODE_MOBILE:
                break;
            case MODE_THIRD:
                break;
            case MODE_GATEWAY:
                break;
            case MODE_QQ:
                loginIconRes = R.drawable.icon_login_qq;
                break;
            case MODE_WECHAT:
                loginIconRes = R.drawable.icon_login_wechat;
                break;
            case MODE_HUAWEI:
                loginIconRes = R.drawable.icon_login_huawei;
                break;
            case MODE_WEIBO:
                loginIconRes = R.drawable.icon_login_weibo;
                break;
            case MODE_FACEBOOK:
                loginIconRes = R.drawable.icon_login_facebook;
                break;
            case MODE_TWITTER:
                loginIconRes = R.drawable.icon_login_twitter;
                break;
            case MODE_GOOGLE:
                loginIconRes = R.drawable.icon_login_google;
                break;
            case MODE_ASTRO:
                loginIconRes = R.drawable.icon_login_astro;
                break;
            default:
                break;
        }
        return loginIconRes;
    }

    /**
     * Mirrors getLoginIconRes case for case; keep both switches in step when adding a mode, or a
     * mode could end up with an icon but no label, or the reverse.
     */
    @StringRes
    public static int getLoginTextRes(int loginMode) {
        int loginTextRes = 0;
        switch (loginMode) {
            case MODE_DEFAULT:
                break;
            case MODE_MAIL:
                loginTextRes = R.string.imgo_login_mode_mail;
                break;
            case MODE_MOBILE:
                break;
            case MODE_THIRD:
                break;
            case MODE_GATEWAY:
                break;
            case MODE_QQ:
                loginTextRes = R.string.imgo_login_mode_qq;
                break;
            case MODE_WECHAT:
                loginTextRes = R.string.imgo_login_mode_wechat;
                break;
            case MODE_HUAWEI:
                loginTextRes = R.string.imgo_login_mode_huawei;
                break;
            case MODE_WEIBO:
                loginTextRes = R.string.imgo_login_mode_weibo;
                break;
            case MODE_FACEBOOK:
                loginTextRes = R.string.imgo_login_mode_facebook;
                break;
            case MODE_TWITTER:
                loginTextRes = R.string.imgo_login_mode_twitter;
                break;
            case MODE_GOOGLE:
                loginTextRes = R.string.imgo_login_mode_google;
                break;
            case MODE_ASTRO:
                loginTextRes = R.string.imgo_login_mode_astro;
                break;
            default:
                break;
        }
        return loginTextRes;

    }

    // 第三方登录方式
    public static boolean isThirdPartyMode(int loginMode) {
        // True only for the eight provider constants 3001 to 3008; MODE_THIRD (3) itself returns
        // false, as does every built-in mode and any unknown value.
        boolean isThirdPartyMode = false;
        switch (loginMode) {
            case MODE_QQ:
            case MODE_WECHAT:
            case MODE_HUAWEI:
            case MODE_WEIBO:
            case MODE_FACEBOOK:
            case MODE_TWITTER:
            case MODE_GOOGLE:
            case MODE_ASTRO:
                isThirdPartyMode = true;
                break;
        }
        return isThirdPartyMode;
    }

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_MAIL = 1;
    public static final int MODE_MOBILE = 2;
    public static final int MODE_THIRD = 3;
    public static final int MODE_GATEWAY = 4;

    /**
     * Each provider code is also listed in isThirdPartyMode and in both resource switches, so a
     * new provider must be added in all three places.
     */
    public static final int MODE_QQ = 3001;
    public static final int MODE_WECHAT = 3002;
    public static final int MODE_HUAWEI = 3003;
    public static final int MODE_WEIBO = 3004;
    public static final int MODE_FACEBOOK = 3005;
    public static final int MODE_TWITTER = 3006;
    public static final int MODE_GOOGLE = 3007;

    public static final int MODE_ASTRO = 3008;

    /**
     * LoginMode has source retention and lists no allowed values, so it only documents an int
     * parameter; the compiler does not limit such a parameter to these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginMode {
    }

}
