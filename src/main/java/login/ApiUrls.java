/*
 * Central string constants for account, portal, web and captcha endpoints, each formed by
 * appending a path to one of the host constants or to the captcha base. Because these are
 * compile-time constants, Java inlines them into code that reads them, so a change here only
 * reaches classes that are recompiled.
 */
package login;

public class ApiUrls {
    public static final String NUC_HOST = "https://account-api.example";
    public static final String PORTAL_HOST = "https://portal.example";
    public static final String APP_HOST = "https://web.example";
    public static final String APP_GLB_HOST = "https://web-global.example";
    /**
     * Base for both risk-captcha endpoints, which append their own paths to it rather than to a
     * host constant.
     */
    public static final String CAPTCHA_URL = "https://captcha.example/captcha";
    /**
     * Changing a host constant moves every endpoint derived from it. Version segments are written
     * into individual paths, so changing one endpoint's version does not affect the others.
     */
    public static final String IS_NEED_LOGIN_CAPTCHA_URL = NUC_HOST + "/IsNeedLoginCaptcha";
    public static final String SIGN_UP_URL = PORTAL_HOST + "/passport/signUp";
    public static final String BIND_ACCOUNT_URL = PORTAL_HOST + "/passport/bindAccount";
    public static final String VERIFY_ACCOUNT_URL = PORTAL_HOST + "/passport/verifyAccount";
    public static final String FORGET_PASSWORD_URL = PORTAL_HOST + "/passport/forgetPassword";
    /**
     * Two forget-password pages exist besides the portal one, built from the web host and the
     * global web host respectively.
     */
    public static final String FORGET_PASSWORD_H5_URL = APP_HOST + "/h/passport-glb/forget";
    public static final String FORGET_PASSWORD_GLB_URL = APP_GLB_HOST + "/passport/forget";
    public static final String USER_PROTOCOL_URL = PORTAL_HOST + "/protocol/userProtocol";
    public static final String PRIVACY_PROTOCOL_URL = PORTAL_HOST + "/protocol/privacyProtocol";
    public static final String GET_MOBILE_CODE_URL = NUC_HOST + "/v4/GetMobileCode";
    public static final String GET_EMAIL_CODE_URL = NUC_HOST + "/GetEmailCode";
    public static final String EMAIL_CODE_LOGIN_URL = NUC_HOST + "/EmailCodeLogin";
    public static final String RISK_CAPTCHA_CREATE_URL = CAPTCHA_URL + "/risk-captcha/create/app";
    public static final String RISK_CAPTCHA_CHECK_URL = CAPTCHA_URL + "/risk-captcha/check/app";
    public static final String CHANNEL_CONFIG_URL = NUC_HOST + "/ChannelConfig";
    public static final String SMS_AREA_CODE_URL = NUC_HOST + "/v2/GetSmsAreaCode";
    public static final String TIKTOK_LOGIN_URL = NUC_HOST + "/TikTokLogin";
    public static final String MOBILE_LOGIN_URL = NUC_HOST + "/v3/MobileLogin";
    public static final String LOGIN_URL = NUC_HOST + "/v3/Login";
    public static final String GET_VOICE_CODE_URL = NUC_HOST + "/v3/GetVoiceCode";
}
