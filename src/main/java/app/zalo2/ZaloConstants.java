/*
 * Public String and int constants for keys, an intent action and extra, request codes, mode and
 * share-type numbers, a package name and web addresses. As compile-time constants they are copied
 * into callers, so changing one requires those callers to be rebuilt.
 */
package app.zalo2;

/**
 * 类ZaloConstants用来存放常量
 */
public class ZaloConstants {
    /**
     * app_id对应的键
     */
    public static final String APP_ID_KEY = "app_id";
    public static final String RESULT_CODE_KEY = "code";
    public static final String LOGIN_SUCCESS_ACTION = "com.ralravel.zalo.action.ZALO_LOGIN_SUCCESSFUL_FOR_AUTHORIZATION_APP";
    public static final String LOGIN_SUCCESS_EXTRA = "loginSuccessful";
    /**
     * The three request codes are distinct, so a result handler can tell them apart.
     */
    public static final int REQUEST_CODE_AUTHORIZE = 64725;
    public static final int REQUEST_CODE_SHARE = 64727;
    public static final int REQUEST_CODE_LOGIN_RESULT = 64728;
    public static final int MODE_WEBVIEW = 4;
    public static final int RESULT_SUCCESS = 0;
    public static final int SHARE_TYPE_LINK = 2;
    public static final int SHARE_TYPE_IMAGE = 3;
    public static final String ZALO_PACKAGE_NAME = "com.ralravel.zalo";
    public static final String SHARE_URL = "https://plugin.zaloapp.com/mobile-sharing";
    public static final String CALLBACK_URL_PREFIX = "plugin.zaloapp.com/webview/callback";
}
