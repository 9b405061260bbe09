/*
 * Holds the string names of JavaScript bridge calls and events exchanged between native code and
 * web pages, so callers share one constant per name.
 */
package app.xweb;

/**
 * js bridge method names
 */

public class JsBridgeMethodNames {

    /**
     * Only the string values are used at runtime; renaming a constant is harmless, but editing a
     * value changes the name that is sent or matched.
     */
    public static final String INVOKE_H5_CALLBACK = "invokeH5Callback";

    // 注册back事件
    public static final String REGISTER_CLICK_BACK = "registerClickBack";

    public static final String CLOSE_WEBVIEW = "closeWebView";

    // webview变成前台
    public static final String WEBVIEW_BECOME_ACTIVE = "webviewBecomeActive";
    public static final String WEBVIEW_ENTER_BACKGROUND = "webviewEnterBackground";

    // 下载进度更新
    public static final String UPDATE_DOWNLOAD_PROGRESS = "updateDownloadProgress";
    // 支付结果
    public static final String PAY_RESULT_CALLBACK = "payResultCallBack";
    // 皮肤变化回调
    public static final String CHANGE_SKIN = "changeSkin";
    // 拉取评论内容
    public static final String FETCH_ZL_COMMENT = "fetchZlComment";
    public static final String RESPONSE_AD = "responseAd";
    //视频页面相关
    public static final String WEBVIEW_VIDEO_PAUSE = "webviewVedioPause";

    // native 调用js
    public static final String NATIVE_CALL_JS_METHOD = "nativeCallJSMethod";
    // 显示分享菜单
    public static final String SHOW_SHARE_MENUS_CALLBACK = "showShareMenusCallback";

    public static final String MGO_PAY_REPORT = "mgoPayReport";


}
