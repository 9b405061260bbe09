/*
 * Gathers the route path, request code, launch flags and extra keys used to open and configure the
 * XWeb page.
 */
package app.xweb2;

import constants.BaseConstants;

/**
 * XWeb 常量定义
 */
public class XWebConstants extends BaseConstants {


    /**
     * XWebActivity 路由路径
     */
    public static final String XWEB_ACTIVITY_PATH = "/xweb/XWebActivity";

    /**
     * WebView 页面返回请求码
     */
    public static final int REQUEST_CODE_WEB = 0xC9;

    /**
     * 路由参数Key
     */
    public static final String APP_ID = "app_id";
    /**
     * The string values, not the constant names, are what sender and receiver share, so changing a
     * value breaks any code still using the old string.
     */
    public static final String USER_ID = "user_id";
    public static final String URL = "url";
    public static final String HAPPY_PAY_STATE_ID = "intent_happy_pay_state_id";
    public static final String AWAY_APP_TYPE = "away_app_type";
    public static final String WHITE_LIST = "white_list";
    public static final String ROOM_ID = "roomid";
    public static final String IS_AD = "isad";
    public static final String AD_UUID = "adUUID";
    public static final String SINGLE_PAY = "singlepay";
    public static final String SCREEN_ORIENTATION = "screenOritention";
    public static final String IS_ALIPAY_SIGN = "isAlipaySign";
    public static final String PAY_RESULT_URL = "payResult_url";
    public static final String SCHEMA_URL = "schema_url";

    public static final String HALF_WEBVIEW = "half_webview";
    public static final String HALF_WEBFRAGMENT = "half_webfragment";
    public static final String WEBVIEW_SCREEN_TYPE = "webview_screen_type";
    public static final String FINISH_ACTIVITY = "finishActivity";


    public static final String WEBVIEW_TRANSPARENT = "webview_transparent";

    public static final String WEB_BG_COLOR = "webBgColor";

    public static final String WEBVIEW_PRIMARY_BG = "webview_primary_bg";

    public static final String WEBVIEW_SEND_PV = "webview_send_pv";

    public static final String FORCE_HIDE_TITLEBAR = "force_hide_titlebar";


    /**
     * Raw int flag value; XWebNavigator does not use it and sets FLAG_ACTIVITY_NEW_TASK itself.
     */
    public static final int WEB_LAUNCH_FLAGS = 4128;

    public static final String TRANSPARENT_STATUS_BAR_IN_HALF_WEBVIEW = "transparent_status_bar_in_half_webview";

    public static final String PORT_LAND_AUTO_RESIZE = "port_land_auto_resize";

    public static final String LIVE_COMPONENT_ID = "live_component_id";

    public static final String CLOSE_AFTER_PAY = "close_after_pay";


}
