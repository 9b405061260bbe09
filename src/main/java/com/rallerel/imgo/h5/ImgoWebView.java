/*
 * Extends a WebView base class to host H5 pages inside an Android activity. Construction runs
 * initWebView, which configures WebSettings and the user agent and installs a custom WebViewClient
 * and WebChromeClient. Those clients filter navigations and pass page events on to
 * lifeCycleCallback, reportCallback and apmCallback. The view also registers itself as the handler
 * for a fixed list of bridge method names on an ImgoWebJavascriptInterface, and sends resume,
 * pause, activity-result and permission-result events on to that interface and the chrome client.
 * The static fields currentUrl and sWebDebug are shared by every instance.
 */
package com.rallerel.imgo.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.global.ShieldConfig;
import com.rallerel.imgo.global.ShieldDataModel;
import com.rallerel.imgo.h5.browser.RootWebChromeClient;
import com.rallerel.imgo.h5.browser.RootWebView;
import com.rallerel.imgo.h5.browser.RootWebViewClient;
import com.rallerel.imgo.h5.cache.WebResProvider;
import com.rallerel.imgo.h5.callback.ImgoWebJavascriptInterface;
import com.rallerel.imgo.h5.callback.H5ApmCallback;
import com.rallerel.imgo.h5.callback.H5ChangeVideoCallback;
import com.rallerel.imgo.h5.callback.H5DownloadCallback;
import com.rallerel.imgo.h5.callback.H5Callback;
import com.rallerel.imgo.h5.callback.H5PayCallback;
import com.rallerel.imgo.h5.callback.H5PersonLineCallback;
import com.rallerel.imgo.h5.callback.H5ReportCallback;
import com.rallerel.imgo.h5.callback.H5ScreenShotCallback;
import com.rallerel.imgo.h5.callback.param.JsParameterTransport;
import com.rallerel.imgo.h5.utils.UrlUtils;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.SoftInputUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class ImgoWebView extends RootWebView implements H5Callback {
    private static final String TAG2 = "ImgoWebView";
    private static final boolean DEBUG = false;
    public static final String ALIPAY_APP_URL = "alipays://platformapi/startapp?appId=20000067&url=";
    public static final String ALIPAY_IFRAME_URL = "http://d.alipay.com/i/index.htm?iframeSrc=";
    public static final String CMB_PACKAGE_NAME = "com.chinamworld.main";
    public static final String SCHEME_SEPARATOR = "://";
    public static final String QUERY_SEPARATOR = "?";
    public static final String PARAM_SEPARATOR = "&";
    public static final String HIDE_NAV_BAR_KEY = "isHideNavBar";
    public static final String FULL_SCREEN_KEY = "isFullScreen";
    public static final String TRUE_VALUE = "1";
    /**
     * Static, so it holds the last non-empty URL passed to loadUrl by any instance, not only this
     * one.
     */
    private static String currentUrl;
    public static final int CODE_LOGIN = 200;
    public static final int CODE_SHARE = 201;
    public static final int CODE_PAY = 202;
    public static final String EXTRA_JSCB_SET_PARAMS = "extra_jscb_setparams";
    public static final String EXTRA_BACKPAGE_SET_PARAMS = "extra_backpage_setparams";
    public static final String DATA_IMAGE_PREFIX = "data:image";
    public static final String ENCODED_DATA_IMAGE_PREFIX = "data%3aimage";
    public boolean mIsEnabled;
    public H5Callback lifeCycleCallback;
    public H5ReportCallback reportCallback;
    public H5JsCallback loginCallBack;
    public H5JsCallback skuDetailCallBackFun;
    private H5ApmCallback apmCallback;
    private RootWebViewClient webViewClient2;
    private RootWebChromeClient chromeClient;
    private H5DownloadCallback downloadCallback;
    /**
     * A value of 1 turns off the shield check in shouldOverrideUrlLoading; every other value,
     * including the default 0, keeps it on.
     */
    private int openAppMode;
    /**
     * Written in onPageFinished, so it is the URL of the last page that finished loading, not the
     * URL last requested.
     */
    private String recordedLoadUrl;
    /**
     * Set true in onPause and false at the end of onResume, so onResume can tell a real return
     * from the background apart from its first call.
     */
    private boolean paused = false;
    /**
     * Null until setH5PersonLineCallback is called, and reset to null by release().
     */
    @Nullable
    public H5PersonLineCallback personLineCallback;
    /**
     * Stays null for the two AttributeSet constructors until setImgoJavaScriptInterface supplies
     * one. release() nulls it, and every use in this class checks for null first.
     */
    @Nullable
    private ImgoWebJavascriptInterface jsInterface;

    /**
     * Takes effect on the next navigation, because the client's shouldOverrideUrlLoading reads the
     * field on every call.
     */
    public void setOpenApp(int openAppMode) {
        this.openAppMode = openAppMode;
    }

    /**
     * Read by onResume to report pay results held over while the page was in the background;
     * release() clears it.
     */
    @Nullable
    public H5PayCallback payCallback;
    /**
     * Passes only the URL and MIME type to downloadCallback; user agent, content disposition and
     * length are dropped. With no callback set, downloads do nothing.
     */
    private DownloadListener downloadListener = (url, userAgent, contentDisposition, mimetype, contentLength) -> {
        if (downloadCallback != null) {
            downloadCallback.onDownloadStart(url, mimetype);
        }
    };
    public H5ScreenShotCallback screenShotCallback;
    public Activity activity;
    public Fragment fragment;
    public boolean keepAlive = false;
    public boolean closeActivityOnExit = true;
    public boolean loggedIn;
    public boolean bindMobile;
    public String shareParameter;
    private boolean sharePending = false;
    /**
     * Defaults to "0" and is only read and written through getCurrentCpn and setCurrentCpn.
     */
    private String currentCpn = "0";

    /**
     * Inflation path: jsInterface is still null here, so the registerWebHandler call inside
     * initWebView only logs an error and registers nothing.
     */
    public ImgoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    /**
     * jsInterface is stored and initialised before initWebView runs, so on this path the bridge
     * handlers are registered during construction.
     */
    public ImgoWebView(Context context, @NonNull ImgoWebJavascriptInterface jsInterface) throws Exception {
        super(context);
        this.jsInterface = jsInterface;
        this.jsInterface.init(this);
        initWebView(context);
    }

    /**
     * Stores the callback without registering anything; release() clears it again.
     */
    @Deprecated
    public void setH5ChangeVideoCallBack(H5ChangeVideoCallback callback) {
        changeVideoCallback = callback;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setH5PayCallback(@NonNull H5PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void setH5PersonLineCallback(@NonNull H5PersonLineCallback payCallback) {
        this.personLineCallback = payCallback;
    }

    @Override
    public void setH5LifeCycleCallback(H5Callback callback) {
        lifeCycleCallback = callback;
    }

    public void setH5ScreenShotCallback(H5ScreenShotCallback callback) {
        screenShotCallback = callback;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set by setH5RequestTouchEvent; with allowTouchComity it decides whether touches are held
     * back from the parent view.
     */
    private boolean requestTouchEvent = false;

    private boolean allowTouchComity = false;

    /**
     * Like the two-argument constructor, this leaves jsInterface null until
     * setImgoJavaScriptInterface is called.
     */
    public ImgoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    public String getShareParameter() {
        return shareParameter;
    }

    public String getRecodeLoadUrl() {
        return recordedLoadUrl;
    }

    /**
     * mode is passed straight to WebSettings.setCacheMode, replacing the LOAD_DEFAULT set in
     * initWebView.
     */
    public void setCache(int mode) {
        getSettings().setCacheMode(mode);
    }

    /**
     * Runs once from each constructor. A Context that is an Activity becomes the activity used for
     * dialogs, child windows and intents. The method applies settings, registers bridge handlers
     * when jsInterface is already set, sets the user agent and cookies, and installs both clients.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Settings include multiple-window support, which is what makes the chrome client's
        // onCreateWindow get called for pages that open new windows.
        final WebSettings settings = this.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        try {
            settings.setJavaScriptEnabled(true);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Below API 19 automatic image loading starts off and onPageFinished turns it back on, so
        // images load only after the first page finishes.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        registerWebHandler();

        // The user agent is kept in DeviceUtil, so the first WebView built fills it from its
        // default string and later ones reuse that value.
        if (TextUtils.isEmpty(DeviceUtil.getUserAgent())) {
            DeviceUtil.setUserAgent(settings.getUserAgentString());
        }

        // On the channel DeviceUtil.isIntelChannel reports, the stored user agent is prefixed with
        // a channel tag and the app version; otherwise it is used as stored.
        if (DeviceUtil.isIntelChannel()) {
            settings.setUserAgentString("src/intelmgtv-" + DeviceUtil.getAppVersion() + " " + DeviceUtil.getUserAgent());
        } else {
            settings.setUserAgentString(DeviceUtil.getUserAgent());
        }

        // Attaches the field listener through the base class, so download events reach
        // downloadCallback.
        setMGDownloadListener(downloadListener);

        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        SoftInputUtil.setup(this, true);
        webViewClient2 = new RootWebViewClient(this) {
            // Decides navigation in this order: tell lifeCycleCallback, send data:image URLs to
            // the base client, swallow empty URLs, handle mbspay:, run the shield check unless
            // openAppMode is 1, then let lifeCycleCallback intercept. Returning true cancels the
            // load. Only URLs that pass every check reach super, which decides what happens to
            // them.
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, final String url) {
                final long timemillisdfsdf = System.currentTimeMillis();

                if (lifeCycleCallback != null) {
                    lifeCycleCallback.onOverrideUrl(view, url);
                }

                // Inline image URLs, raw or percent-encoded ("data%3aimage"), skip the shield and
                // intercept checks and go straight to the base client.
                if (url.toLowerCase().contains(DATA_IMAGE_PREFIX) || url.toLowerCase().contains(ENCODED_DATA_IMAGE_PREFIX)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // An empty URL returns true, so the WebView does not try to load it.
                if (!TextUtils.isEmpty(url)) {
                    // When the app whose package name is in CMB_PACKAGE_NAME is installed, an
                    // mbspay: URL is consumed here. Otherwise it falls through to the checks
                    // below.
                    if (url.startsWith("mbspay:")) {
                        if (DeviceUtil.isAppInstalled(CMB_PACKAGE_NAME)) {
                            return true;
                        }
                    }
                    // openAppMode 1 skips isShieldedUrl, so no URL counts as shielded in that
                    // mode.
                    boolean isShieldedUrl;
                    if (openAppMode != 1) {
                        isShieldedUrl = isShieldedUrl(url);
                    } else {
                        isShieldedUrl = false;
                    }

                    // A shielded URL returns true and is dropped silently, with no intent and no
                    // callback.
                    if (!isShieldedUrl) {
                        // lifeCycleCallback gets the last word: returning true from its
                        // shouldInterceptUrl stops the WebView from loading the URL.
                        if (shouldInterceptUrl(url)) {
                            return true;
                        }
                        LogUtil.debug(TAG2, "OverrideUrlLoading =====> time:" + (System.currentTimeMillis() - timemillisdfsdf));
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }

            // API 23+ error callback: here the error code is only logged. The lifecycle, report
            // and APM callbacks are fired from the older four-argument overload below.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtil.info(TAG2, "onReceivedError getErrorCode:" + error.getErrorCode());
                super.onReceivedError(view, request, error);
            }

            // HTTP error responses go to lifeCycleCallback only; reportCallback and apmCallback
            // are not told.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (lifeCycleCallback != null) {
                    lifeCycleCallback.onReceivedHttpError(view, request, errorResponse);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Fires three listeners in order: lifecycle before the base class, then reportCallback
            // with the description and URL, then apmCallback with a null argument.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (lifeCycleCallback != null) {
                    lifeCycleCallback.onReceivedError(view, errorCode, description, failingUrl);
                }

                super.onReceivedError(view, errorCode, description, failingUrl);
                if (reportCallback != null) {
                    reportCallback.onPageError(description, failingUrl);
                }

                if (apmCallback != null) {
                    apmCallback.onLoadError(null);
                }
            }

            // Clearing shareParameter at each page start keeps the previous page's share data from
            // being used for the new page.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                shareParameter = null;
                if (lifeCycleCallback != null) {
                    lifeCycleCallback.onPageStarted(view, url, favicon);
                }

                super.onPageStarted(view, url, favicon);
            }

            // Records the finished URL, then tells lifeCycleCallback before the base class runs.
            // It turns image loading back on if initWebView switched it off, then pushes the
            // document title and tells reportCallback.
            @Override
            public void onPageFinished(WebView view, String url) {
                recordedLoadUrl = url;
                if (lifeCycleCallback != null) {
                    lifeCycleCallback.onPageFinished(view, url);
                }

                super.onPageFinished(view, url);
                // Only true below API 19, where initWebView turned automatic image loading off.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                String title = getTitle();
                setWebTitle(title);
                if (reportCallback != null) {
                    reportCallback.onPageLoaded();
                }
            }

            // Logs every subresource URL after the base handling and has no other effect.
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtil.info(TAG2, "onLoadResource =====> " + url);
            }
        };
        // The base client receives a WebResProvider to supply web resources.
        webViewClient2.setWebResProvider(new WebResProvider()); // 添加web资源代理。
        this.setWebViewClient(webViewClient2);
        // The chrome client opens new windows, echoes titles, shows debug toasts for console
        // errors and asks the user about permission requests.
        chromeClient = new RootWebChromeClient(context) {
            // Returning false with no live activity refuses the window. Otherwise a child WebView
            // is created, added to this view and handed back through WebViewTransport, and
            // sendToTarget completes the page's window request.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                if (activity == null || activity.isFinishing()) {
                    return false;
                }

                // The child has none of this view's settings or bridge; its only role is to catch
                // the first URL the new window tries to load.
                WebView newWebView = new WebView(activity);
                view.addView(newWebView);
                WebViewTransport transport = (WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                // The first navigation in the child window is sent to the system as an ACTION_VIEW
                // intent through IntentUtils.startActivitySafely, never loaded in the app.
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (lifeCycleCallback != null) {
                            lifeCycleCallback.onOverrideUrl(view, url);
                        }

                        if (activity != null) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            IntentUtils.startActivitySafely(activity, intent);
                        }
                        // Removal and destroy are posted to run after the child's own callback
                        // returns, not during it.
                        ImgoWebView.this.post(() -> {
                            ImgoWebView.this.removeView(newWebView);
                            newWebView.destroy();
                        });
                        return true;
                    }
                });
                return true;
            }

            // Each title the page reports goes through setWebTitle to lifeCycleCallback, in
            // addition to the title pushed in onPageFinished.
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                LogUtil.info(TAG2, "onReceivedTitle  1 title:" + title);
                setWebTitle(title);
            }

            // Only ERROR-level console messages are toasted, and only when AppConfig.isDebug is
            // set. The base class result is always returned.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    if (AppConfig.isDebug) {
                        Toast.makeText(activity, consoleMessage.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

            // With no live activity the request is denied at once. Otherwise the dialog shows the
            // origin and the requested resources, one per line.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (activity == null || activity.isFinishing()) {
                    request.deny();
                    return;
                }
                // OK grants every requested resource; Cancel, Back or touching outside the dialog
                // denies the request, so it never stays open.
                new AlertDialog.Builder(activity)
                        .setTitle(String.valueOf(request.getOrigin()))
                        .setMessage(TextUtils.join("\n", request.getResources()))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> request.grant(request.getResources()))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> request.deny())
                        .setOnCancelListener(dialog -> request.deny())
                        .show();
            }
        };
        setWebChromeClient(chromeClient);
        resetAccessibilityState();
    }

    /**
     * Used after construction to attach or replace the bridge. A non-null interface is initialised
     * with this view and then gets every handler name; passing null detaches the field but
     * registers nothing.
     */
    public void setImgoJavaScriptInterface(@Nullable ImgoWebJavascriptInterface imgoWebJavascriptInterface) {
        this.jsInterface = imgoWebJavascriptInterface;
        if (jsInterface != null) {
            jsInterface.init(this);
            registerWebHandler();
        }
    }

    /**
     * Registers this view as the H5Callback for every bridge method name listed, so calls from
     * page script under these names reach this object through jsInterface. It logs and returns
     * when jsInterface is null.
     */
    private void registerWebHandler() {
        if (jsInterface == null) {
            MLog.e("150", TAG2, "registerWebHandler mImgoJavaScriptInterface null error!!");
            return;
        }
        jsInterface.registerHandler("previewChannel", this);
        jsInterface.registerHandler("setWebviewTitle", this);

        // 登录
        jsInterface.registerHandler("login", this);
        jsInterface.registerHandler("confirmLogin", this);
        jsInterface.registerHandler("getUserInfo", this);

        // 分享
        jsInterface.registerHandler("showShareMenus", this);

        // 设备信息
        jsInterface.registerHandler("getDeviceInfo", this);

        // 关闭页面
        jsInterface.registerHandler("closeWebView", this);
        jsInterface.registerHandler("jumpOtherApp", this);
        jsInterface.registerHandler("userCheckSucc", this);
        jsInterface.registerHandler("sendToClipboard", this);
        jsInterface.registerHandler("feedback", this);
        jsInterface.registerHandler("setParams", this);
        // 获取本机号码
        jsInterface.registerHandler("getSMSNumber", this);
        // 获取验证码
        jsInterface.registerHandler("getSMSCode", this);
        jsInterface.registerHandler("isUnicomFreeOrdered", this);
        jsInterface.registerHandler("changeVideo", this);
        jsInterface.registerHandler("jumpPage", this);
        jsInterface.registerHandler("openBrowser", this);
        jsInterface.registerHandler("setSession", this);
        jsInterface.registerHandler("getSession", this);
        jsInterface.registerHandler("getIap", this);
        jsInterface.registerHandler("payWithWeChat", this);
        jsInterface.registerHandler("getNetworkType", this);
        jsInterface.registerHandler("updateUserInfo", this);
        jsInterface.registerHandler("getMobileOrderStatus", this);
        jsInterface.registerHandler("backDoor", this);
        jsInterface.registerHandler("showShare", this);
        jsInterface.registerHandler("shareTo", this);
        jsInterface.registerHandler("refreshPage", this);
        jsInterface.registerHandler("openSettingPage", this);
        jsInterface.registerHandler("onUserCaptureScreen", this);
        jsInterface.registerHandler("isInstallCMBAPP", this);
        jsInterface.registerHandler("reportLoadTime", this);
        jsInterface.registerHandler("bindWeChat", this);
        jsInterface.registerHandler("share", this);
        jsInterface.registerHandler("showCustomShareMenus", this);
        jsInterface.registerHandler("joinQQGroup", this);
        jsInterface.registerHandler("getReportInfo", this);
        jsInterface.registerHandler("openWXApplet", this);
        jsInterface.registerHandler("postBigData", this);
        jsInterface.registerHandler("showToast", this);
        jsInterface.registerHandler("savePicture", this);
        jsInterface.registerHandler("closeEntrance", this);
        jsInterface.registerHandler("invokeH5Callback", this);
        jsInterface.registerHandler("registerClickBack", this);
        jsInterface.registerHandler("changeDeviceInfo", this);
        jsInterface.registerHandler("isHalfWebview", this);
        jsInterface.registerHandler("sendComment", this);
        jsInterface.registerHandler("webviewBecomeActive", this);
        jsInterface.registerHandler("webviewEnterBackground", this);
        jsInterface.registerHandler("scanDiscern", this);
        jsInterface.registerHandler("showMangoKid", this);
        jsInterface.registerHandler("scanQRCode", this);
        jsInterface.registerHandler("requestTouchEvent", this);
        jsInterface.registerHandler("addCalendarEvent", this);
        jsInterface.registerHandler("sendZLComment", this);
        jsInterface.registerHandler("webviewVedioPlay", this);
        jsInterface.registerHandler("checkReceipt", this);
        jsInterface.registerHandler("getIabSkuDetail", this);
    }

    /**
     * Checks lifeCycleCallback.shouldInterceptUrl before any load. Before that it gives the base
     * client the URL, may turn on the new JS mode and applies the isHideNavBar and isFullScreen
     * query parameters. A headerUrl query parameter becomes a Referer header.
     */
    @Override
    @WithTryCatchRuntime
    public void loadUrl(String url) {
        MLog.d("150", TAG2, "url:" + url);
        if (webViewClient2 != null) {
            webViewClient2.setPageURL(url);
        }
        // A null or empty URL does nothing beyond passing the URL to the base client above.
        if (url != null && !TextUtils.isEmpty(url)) {
            // New JS mode is only switched on here, never off, and only while
            // H5Config.newJsEnabled is set and UrlUtils accepts the URL.
            if (H5Config.newJsEnabled && UrlUtils.isNewJsUrl(url)) {
                setNewJsEnable(true);
            }
            currentUrl = url;
            JumpAction action = parseJumpAction(url);
            if (action != null && action.params != null) {
                if (action.params.containsKey(HIDE_NAV_BAR_KEY) && lifeCycleCallback != null) {
                    lifeCycleCallback.onHideNavBar(action.params.get(HIDE_NAV_BAR_KEY).equals(TRUE_VALUE));
                }
                if (action.params.containsKey(FULL_SCREEN_KEY) && lifeCycleCallback != null) {
                    lifeCycleCallback.onFullScreen(action.params.get(FULL_SCREEN_KEY).equals(TRUE_VALUE));
                }
            }
            // This runs for every load, including "javascript:" URLs sent by applyIntentParams. If
            // lifeCycleCallback intercepts, the URL is never loaded.
            if (!this.shouldInterceptUrl(currentUrl)) {
                try {
                    Map<String, String> headers = new HashMap<>();
                    // A headerUrl query parameter is URL-decoded and sent as the Referer header;
                    // without it the URL loads with no extra headers.
                    String referer2 = UrlParamUtils.getParam(currentUrl, "headerUrl");
                    referer2 = TextUtils.isEmpty(referer2) ? referer2 : URLDecoder.decode(referer2);
                    if (!TextUtils.isEmpty(referer2)) {
                        // On the 4.4.3 and 4.4.4 releases the header key is written with a
                        // trailing space; on all other releases it is plain "Referer".
                        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                            headers.put("Referer ", referer2);
                        } else {
                            headers.put("Referer", referer2);
                        }
                        super.loadUrl(currentUrl, headers);

                    } else {
                        super.loadUrl(currentUrl);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the H5 callback only if onPause came first, then reports the page as active. Results
     * held while paused are then reported: pay success, pay failure and a one-time reload. Neither
     * pay flag is cleared in this method.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (jsInterface != null) {
            if (paused) {
                jsInterface.invokeH5Callback();
            }
            jsInterface.handleWebViewBecomeActive();
        }
        if (paySuccessPending && payCallback != null) {
            payCallback.onPaySuccess();
        }
        if (payFailPending && payCallback != null) {
            payCallback.onPayFail();
        }
        // The flag is cleared right after the reload, so each request to reload on resume is used
        // once.
        if (reloadOnResume) {
            ImgoWebView.this.reload();
            reloadOnResume = false;
        }
        paused = false;
    }

    public boolean reloadOnResume;

    /**
     * Pairs with onResume: only after this call does the next onResume invoke the H5 callback.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Public flags set elsewhere. While one is true and payCallback is set, every onResume reports
     * that result.
     */
    public boolean paySuccessPending;
    public boolean payFailPending;

    public void enterBackground() {
        if (jsInterface != null) {
            jsInterface.handleWebViewEnterBackground();
        }
    }

    /**
     * Only calls the base class; the jsInterface and the callbacks are detached by release(), not
     * here.
     */
    @Override
    @Deprecated
    public void destroy() {
        super.destroy();
    }

    /**
     * Destroys and detaches the bridge, clears the video, pay and person-line callbacks and the
     * activity, then lets the base class release. lifeCycleCallback and reportCallback are kept.
     */
    @Override
    public void release() {
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
        changeVideoCallback = null;
        payCallback = null;
        personLineCallback = null;
        activity = null;
        super.release();
    }

    /**
     * Also used by loadUrl and the client. With no lifeCycleCallback, no URL is intercepted.
     */
    @Override
    public boolean shouldInterceptUrl(String url) {
        return lifeCycleCallback != null && lifeCycleCallback.shouldInterceptUrl(url);
    }

    /**
     * Does nothing for an empty URL; the ResolveInfo argument is not read.
     */
    public static void startViewIntent(Activity activity, ResolveInfo ri, String url2) {
        if (!TextUtils.isEmpty(url2)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url2)));
        }
    }

    public H5JsCallback getLoginCallBackFun() {
        return loginCallBack;
    }

    public H5JsCallback getSkuDetailCallBackFun() {
        return skuDetailCallBackFun;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Reads the shield config JSON from preferences on every call, so changes to it apply to the
     * next navigation. An empty preference, a failed parse or a config whose isLeagel() is false
     * means nothing is shielded.
     */
    public boolean isShieldedUrl(String url) {
        String cacheSchema = PrefUtils.getString("pref_key_third_scheme", "");
        if (TextUtils.isEmpty(cacheSchema)) {
            return false;
        }
        Gson gson = new Gson();
        ShieldConfig config = gson.fromJson(cacheSchema, ShieldConfig.class);
        if (config == null || !config.isLeagel()) {
            return false;
        }
        for (int i = 0; i < config.shieldSchema.size(); i++) {
            ShieldDataModel model = config.shieldSchema.get(i);
            if (!TextUtils.isEmpty(model.schema)) {
                if (url.toLowerCase().startsWith(model.schema.toLowerCase())) {
                    return true;
                }
            }
            // The ".apk" path check means a downloadUrl rule never blocks ordinary pages on the
            // same host.
            if (!TextUtils.isEmpty(model.downloadUrl)) {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
                    if (url.toLowerCase().contains(model.downloadUrl.toLowerCase())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Passes the result on in this order: lifeCycleCallback, activityResultListener, the chrome
     * client, then the bridge. Each receives it whether or not an earlier one handled it.
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean processed) {
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onActivityResult(requestCode, resultCode, data, processed);
        }
        if (activityResultListener != null) {
            activityResultListener.onResult(requestCode, resultCode, data);
        }
        if (chromeClient != null) {
            chromeClient.handleActivityResult(requestCode, resultCode, data);
        }
        if (jsInterface != null) {
            jsInterface.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A single optional listener; setting activityResultListener replaces any earlier one.
     */
    public interface ActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public ActivityResultListener activityResultListener;

    public boolean isWebDebug() {
        return sWebDebug;
    }

    /**
     * Static, so setWebDebug on one instance changes isWebDebug for all of them.
     */
    public static boolean sWebDebug = false;

    public void setWebDebug(boolean webDebug) {
        sWebDebug = webDebug;
    }

    @Override
    public void setCloseActivity(boolean closed) {
        closeActivityOnExit = closed;
    }

    /**
     * Does nothing unless the intent carries a Bundle under EXTRA_JSCB_SET_PARAMS that
     * JsParameterTransport.create accepts. The bundle's data is then handed to page script. The
     * page is reloaded unless the back page is "voucher".
     */
    public void applyIntentParams(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle logInInfo;
        logInInfo = intent.getBundleExtra(EXTRA_JSCB_SET_PARAMS);
        String page = intent.getStringExtra(EXTRA_BACKPAGE_SET_PARAMS);

        if (logInInfo == null) {
            return;
        }

        // create returns null for bundles it rejects, and then no script runs and no reload
        // happens.
        JsParameterTransport transport = JsParameterTransport.create(logInInfo);
        if (transport == null) {
            return;
        }

        // For example, data "abc" produces "javascript:AphonePay.setParams('abc');". Null data
        // becomes an empty string. The script goes through this class's loadUrl, so
        // lifeCycleCallback can still intercept it.
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:AphonePay.setParams");
        sb.append("('");
        sb.append(transport.data == null ? "" : transport.data);
        sb.append("');");
        loadUrl(sb.toString());

        // A missing page extra also triggers the reload; only the exact value "voucher" skips it.
        if (page == null || !page.equals("voucher")) {
            reload();
        }
    }

    /**
     * Without a lifeCycleCallback, titles from onPageFinished and onReceivedTitle are dropped.
     */
    public void setWebTitle(@Nullable String webTitle) {
        if (lifeCycleCallback == null) {
            return;
        }
        lifeCycleCallback.onWebTitle(webTitle);
    }

    /**
     * Acts only on API 17 and only while accessibility is enabled. It calls the hidden
     * AccessibilityManager.setState(0) through reflection, and any reflection failure is printed
     * and ignored.
     */
    private void resetAccessibilityState() {
        if (Build.VERSION.SDK_INT == 17) {
            Context context = getContext();
            if (context != null) {
                try {
                    AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    if (!am.isEnabled()) {
                        return;
                    }

                    Method m = am.getClass().getDeclaredMethod("setState", int.class);
                    m.setAccessible(true);
                    m.invoke(am, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards the share URLs and minimum platform to the bridge's show-share-menus callback;
     * without a bridge it does nothing.
     */
    public void callShareMenus(String shareUrls, int minPlatform) {
        if (jsInterface != null) {
            jsInterface.handleShowShareMenusCallback(shareUrls, minPlatform);
        }
    }

    /**
     * Forwards page load time to apmCallback when one is set.
     */
    public void reportApmTime(long timeMills) {
        if (apmCallback != null) {
            apmCallback.onLoadTime(timeMills);
        }
    }

    /**
     * This view is itself an H5Callback so it can be passed to registerHandler. These lifecycle
     * overrides do nothing; the real handling lives in lifeCycleCallback, which the clients call
     * directly.
     */
    @Override
    public void onOverrideUrl(@NonNull WebView webView, String url) {

    }

    @Override
    public void onHideNavBar(boolean isHide) {

    }

    @Override
    public void onFullScreen(boolean isFullScreen) {

    }

    @Override
    public void onWebTitle(@Nullable String title) {

    }

    /**
     * As an H5Callback this view never consumes a back press.
     */
    @Override
    public boolean interceptBackPress() {
        return false;
    }

    @Override
    public void closeEntrance() {

    }

    @Override
    public void onCloseH5() {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    /**
     * Set only through this method and read through isSharePending.
     */
    public void setSharePending() {
        sharePending = true;
    }

    public boolean isSharePending() {
        return sharePending;
    }

    /**
     * Sends the JSON result to the page under the "bindWeChat" bridge name; nothing is sent
     * without a bridge.
     */
    public void callbackBindWeChat(String bindWeChatJsonData) {
        if (jsInterface != null) {
            jsInterface.callback("bindWeChat", bindWeChatJsonData);
        }
    }

    public void setH5ApmCallback(H5ApmCallback apmCallback) {
        this.apmCallback = apmCallback;
    }

    public void setReportCallback(H5ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    public void setDownloadCallback(H5DownloadCallback callback) {
        downloadCallback = callback;
    }

    @Nullable
    public H5ChangeVideoCallback changeVideoCallback;

    public String getCurrentCpn() {
        return currentCpn;
    }

    public void setCurrentCpn(String currentCpn) {
        this.currentCpn = currentCpn;
    }

    /**
     * Splits a URL at the first "://" into an action and query parameters. It returns null for an
     * empty URL or one without "://". The action's scheme field is set to the literal "schema",
     * not to the scheme found in the URL.
     */
    @Nullable
    public static JumpAction parseJumpAction(String url) {
        if (StringUtil2.isEmpty((CharSequence) url)) {
            return null;
        }
        // Only the first "://" counts, so later occurrences stay inside the uri part.
        int index = url.indexOf(SCHEME_SEPARATOR);
        if (index == -1) {
            return null;
        }
        JumpAction action = new JumpAction();
        String[] segments = new String[2];
        segments[0] = url.substring(0, index + SCHEME_SEPARATOR.length());
        segments[1] = url.substring(index + SCHEME_SEPARATOR.length(), url.length());
        action.scheme = "schema";
        action.uri = segments[1];

        if (StringUtil2.isEmpty((CharSequence) action.uri)) {
            return action;
        }
        // With no "?" the whole uri is the action and params stay empty. With a "?" and nothing
        // after it, the action is the text before the "?".
        index = action.uri.indexOf(QUERY_SEPARATOR);
        if (index == -1) {
            action.action = action.uri;
            return action;
        } else {
            String[] segments1 = new String[2];
            segments1[0] = action.uri.substring(0, index);
            segments1[1] = action.uri.substring(index + QUERY_SEPARATOR.length(), action.uri.length());
            action.action = segments1[0];
            if (StringUtil2.isEmpty((CharSequence) segments1[1])) {
                return action;
            }
            // "&" is not a regex metacharacter, so split treats it as a plain separator.
            String[] params = segments1[1].split(PARAM_SEPARATOR);
            if (params.length > 0) {
                for (String p : params) {
                    // Pieces without "=" are dropped; for example "b" above adds nothing. The key
                    // ends at the first "=", so "k=x=y" stores "x=y", and a later duplicate key
                    // overwrites an earlier one.
                    if (p.contains("=")) {
                        String key = p.substring(0, p.indexOf('='));
                        String value = p.substring(p.indexOf('=') + 1, p.length());
                        action.params.put(key, value);
                    }
                }
            }
        }
        return action;
    }

    public void notifyCloseWebView() {
        if (jsInterface != null) {
            jsInterface.handleCloseWebview();
        }
    }

    public void notifyBecomeActive() {
        if (jsInterface != null) {
            jsInterface.handleWebViewBecomeActive();
        }
    }

    public void notifyEnterBackground() {
        if (jsInterface != null) {
            jsInterface.handleWebViewEnterBackground();
        }
    }

    public void onPermissionsResult(int requestCode,
                                    String[] permissions,
                                    int[] grantResults) {
        if (chromeClient != null) {
            chromeClient.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Works out whether the parent may intercept before normal WebView touch handling, which
     * always runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateTouchIntercept(event);
        return super.onTouchEvent(event);
    }

    /**
     * Turning this off at once gives touch handling back to the parent; touches are only held back
     * when this and requestTouchEvent are both true.
     */
    public void setAllowTouchComity(boolean allow) {
        allowTouchComity = allow;
        if (!allow) {
            requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Clearing the page's request also gives touch handling back to the parent at once.
     */
    public void setH5RequestTouchEvent(boolean interceptTouchEvent) {
        requestTouchEvent = interceptTouchEvent;
        if (!interceptTouchEvent) {
            requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Runs only when both flags are set and the view has been measured. On ACTION_DOWN a touch in
     * the middle 60% of the width keeps the parent from intercepting, while the outer 20% strips
     * leave it free to. The choice then holds for the rest of the gesture.
     */
    private void updateTouchIntercept(@NonNull MotionEvent event) {
        if (!allowTouchComity || !requestTouchEvent) {
            return;
        }

        int width = getMeasuredWidth();
        if (width == 0) {
            return;
        }

        // Only the middle part of the width keeps the touch from the parent
        float left = width * 0.2f;
        // Example: width 1000 gives left 200 and right 800, so a down at x=500 blocks the parent
        // and one at x=100 or x=900 does not.
        float right = width - left;

        // Only the down event decides; move and up events leave the decision made at the start of
        // the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            if (touchX < left || touchX > right) {
                requestDisallowInterceptTouchEvent(false);
            } else {
                requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
