/*
 * Hosts in-app H5 pages in a WebView that sets up its settings, user agent, cookies, JS bridge and
 * download handling once at construction. It then routes page navigation, popup windows, downloads
 * and bridge calls through native code. Each navigation is checked against empty URLs, a block
 * list kept in preferences, and custom schemes, which are routed internally, opened in another app
 * or confirmed by a dialog. Login, reload and setParams results return through
 * handleActivityResult, which may feed data back to the page as javascript: URLs.
 * hideZoomControlsDelayed releases the bridge, callbacks and host Activity, so later scheme
 * handling and downloads return without acting.
 */
package com.cyvenor.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.FuncCallback;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.IntentUtil;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.WebViewUtil;
import com.rallerel.imgo.widget.ConfirmDialog;
import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.webview.WebViewEvents;
import com.rallerel.router.core.RouteBuilder;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.cyvenor.tracker.LoadingTracker;
import com.cyvenor.config.ShieldConfig;
import com.cyvenor.config.ShieldDataModel;
import com.cyvenor.h5.browser.MgWebViewClient;
import com.cyvenor.h5.browser.RootWebChromeClient;
import com.cyvenor.h5.browser.RootWebView;
import com.cyvenor.h5.callback.PayCallback;
import com.cyvenor.h5.callback.PerfectHolidayCallback;
import com.cyvenor.h5.callback.param.JsParameterShare;
import com.cyvenor.h5.callback.param.JsParameterTransport;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.browser.WebActivity;

import java.lang.reflect.Method;

public final class ImgoWebView extends RootWebView implements WebViewEvents {
    /**
     * Request code for the login screen; handleActivityResult either clears payInProgress or
     * reports the login back to the page.
     */
    public static final int REQUEST_LOGIN = 200;

    /**
     * Request code whose OK result simply reloads the current page.
     */
    protected static final int REQUEST_RELOAD = 201;
    /**
     * Request code whose OK result is passed to handleSetParamsResult.
     */
    protected static final int REQUEST_SET_PARAMS = 202;

    /**
     * Intent extra holding the Bundle that JsParameterTransport.create turns into the data sent to
     * the page.
     */
    protected static final String EXTRA_JSCB_SET_PARAMS = "extra_jscb_setparams";
    /**
     * Intent extra naming the returning page; the value "voucher" suppresses the reload after
     * setParams.
     */
    protected static final String EXTRA_BACKPAGE_SET_PARAMS = "extra_backpage_setparams";
    protected static final String ALIPAY_START_URL = "alipays://platformapi/startapp?appId=20000067&url=";

    private static final String TAG = "ImgoWebView";
    private static final boolean DEBUG = false;

    /**
     * Static, so every instance shares one flag; handleActivityResult sets it when a login result
     * is handled without finishing the Activity, and only the setter clears it.
     */
    private static boolean reloadAfterLogin = false;

    protected boolean ready;
    protected boolean bindMobile;
    private boolean reserved;
    /**
     * While true, onResume re-checks payment state, and a login result only clears this flag
     * instead of reporting the login to the page.
     */
    protected boolean payInProgress;
    protected boolean pendingFlag = false;
    protected boolean closeActivity = true;
    /**
     * The Activity passed as Context, or null otherwise; cleared by hideZoomControlsDelayed, after
     * which scheme handling and downloads do nothing.
     */
    protected Activity hostActivity;
    protected CallBackFunction loginCallback;
    protected JsParameterShare shareParameter;
    @Nullable
    protected PerfectHolidayCallback perfectHolidayCallback;
    @Nullable
    protected PayCallback payCallback;
    @Nullable
    protected FuncCallback funcCallback;
    protected VipStatistics vipStatistics;
    private RootWebChromeClient chromeClient;
    @Nullable
    private ImgoWebJavascriptInterface jsInterface;
    /**
     * Shared by the download prompt and the leave-app prompt; each path dismisses a showing dialog
     * before replacing it, so at most one is on screen.
     */
    private ConfirmDialog confirmDialog;
    private DownloadHelper downloadHelper;
    /**
     * When true, third-party schemes are resolved and confirmed with a dialog instead of being
     * opened directly.
     */
    private boolean isAd;
    private AdWidgetInfoImp adWidgetInfo;
    /**
     * 页面打点统计标记
     */
    private boolean loadTracking = false;
    /**
     * Handles page-triggered downloads: either the helper claims the URL and the host closes, or
     * the user confirms before the file is fetched.
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
            // Without a live Activity there is nothing to show a dialog on or finish, so the
            // download is ignored.
            if (hostActivity == null || hostActivity.isFinishing()) {
                return;
            }

            // The helper is asked only when redirection is enabled; if it claims the URL, the host
            // Activity is finished and no dialog appears.
            if (DeviceUtils.isDownloadRedirectEnabled() && downloadHelper.interceptDownload(url, mimetype)) {
                hostActivity.finish();
            } else {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                confirmDialog = new ConfirmDialog(hostActivity);
                confirmDialog.content((CharSequence) hostActivity.getString(R.string.confirm_download))
                        .negativeButton(R.string.reboot_app_dlg_btn_cancel).positiveButton(R.string.reboot_app_dlg_btn_ok)
                        .cancelable(true).cancelOnTouchOutside(true)
                        .listener(new ConfirmDialog.ConfirmDialogListener(confirmDialog) {
                            @Override
                            public void onPositive() {
                                super.onPositive();
                                // Recorded before the existing-file check, so a confirmed download
                                // is logged even when an existing file is used instead.
                                downloadHelper.recordDownload(url, userAgent, mimetype, contentLength);
                                // When the helper handles an already present file, no new download
                                // starts; a failure to start one shows a toast instead of
                                // propagating.
                                if (!downloadHelper.handleExistingFile(hostActivity, url, contentDisposition, mimetype)) {
                                    try {
                                        downloadHelper.startDownload(hostActivity, ImgoWebView.this, url, userAgent, contentDisposition, mimetype, contentLength);
                                    } catch (Exception ex) {
                                        ToastUtil.show(R.string.download_exception);
                                    }
                                }
                            }

                            @Override
                            public void onNegative() {
                                super.onNegative();
                                // Declining the download closes the host Activity.
                                hostActivity.finish();
                            }
                        });
                confirmDialog.showDialog();
            }
        }
    };


    /**
     * Every constructor runs initSettings, so settings, bridge and clients are in place before any
     * URL loads.
     */
    public ImgoWebView(Context context) throws Exception {
        super(context);

        initSettings(context);
    }

    public ImgoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSettings(context);
    }

    public ImgoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initSettings(context);
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    @Deprecated
    public void setPerfectHolidayCallBacks(PerfectHolidayCallback callBacks) {
        this.perfectHolidayCallback = callBacks;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void setFuncCallback(FuncCallback callback) {
        funcCallback = callback;
    }

    public JsParameterShare getShareParameter() {
        return shareParameter;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initSettings(Context context) {
        // Only an Activity Context is kept; with any other Context hostActivity stays null, and
        // dialogs, external launches and scheme routing are skipped.
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }

        final WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // DEBUG is a compile-time false, so on-screen zoom buttons stay hidden while pinch zoom
        // still works.
        settings.setDisplayZoomControls(DEBUG);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        try {
            // 某些设备上开启JavaScript可能抛出异常
            settings.setJavaScriptEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Before KitKat, images are held back and switched on in onPageFinished, so they load
        // after the page itself; from KitKat on they load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The bridge is created before the clients are set, so its handlers exist by the time any
        // page runs script.
        registerJsHandlers();

        // The custom agent prefixes an app version token to the default agent string; otherwise
        // the default is used unchanged.
        if (DeviceUtils.useCustomUserAgent()) {
            settings.setUserAgentString("src/intelmgtv-" + DeviceUtils.getAppVersion() + " " + DeviceUtils.getUserAgent());
        } else {
            settings.setUserAgentString(DeviceUtils.getUserAgent());
        }

        downloadHelper = DownloadHelper.getInstance();
        // The same listener is registered with both the custom and the standard download hook.
        setMGDownloadListener(downloadListener);
        setDownloadListener(downloadListener);

        final CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        WebViewUtil.acceptThirdPartyCookies(this, true);

        setWebViewClient(new MgWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
                // A URL is kept out of the WebView when it is empty, starts with mbspay: while a
                // specific package is installed, matches the stored block list, or is consumed by
                // handleCustomScheme; the checks short-circuit in that order.
                boolean interceptAction = TextUtils.isEmpty(url) ||
                        url.startsWith("mbspay:") && DeviceUtils.isAppInstalled("com.chinamworld.main") ||
                        isBlockedScheme(url) || handleCustomScheme(url);

                return interceptAction || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Only errors on the fixed pay page URL are reported as failed VIP purchases, with
                // the error description as the message.
                if (!StringUtil.isEmpty(failingUrl)) {
                    if (failingUrl.contains("https://club.vendor.example/pay/index.html")) {
                        reportVipBuyEvent(description, failingUrl);
                    }
                }

                // Tracker callbacks fire only after markLoadTracking has been called.
                if (loadTracking) {
                    if (hostActivity != null) {
                        LoadingTracker.getInstance().onPageError(null);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Undoes the pre-KitKat image deferral from initSettings once the first page
                // finishes.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                if (loadTracking) {
                    if (hostActivity != null) {
                        LoadingTracker.getInstance().onPageLoaded(null);
                        // For a WebActivity host, the finish time is stored as its start time.
                        if (hostActivity != null && hostActivity instanceof WebActivity) {
                            ((WebActivity) hostActivity).setStartTime(System.currentTimeMillis());
                        }
                    }
                }
                // The title is pushed on every finish as well as in onReceivedTitle, so
                // funcCallback can see onTitle and onLoadFinish more than once per page.
                setWebTitle(getTitle());
            }
        });

        chromeClient = new RootWebChromeClient(context) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Returning false refuses the window.open request when there is no live host.
                if (hostActivity == null || hostActivity.isFinishing()) {
                    return false;
                }
                // 在window.open()调用下，自动打开新的浏览器浏览页面
                WebView childView = new WebView(hostActivity);
                // The child view is attached under this view and handed back through the transport
                // message; it never shows content, since its first navigation is sent elsewhere.
                view.addView(childView);
                final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();
                // The child's first navigation is opened with an ACTION_VIEW intent; the child is
                // then removed and destroyed in a posted Runnable, so teardown runs after this
                // callback returns, and returning true keeps it from loading.
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (hostActivity != null) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            IntentUtil.startActivitySafely(hostActivity, i);
                        }
                        ImgoWebView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                ImgoWebView.this.removeView(childView);
                                childView.destroy();
                            }
                        });
                        // 因为上面已经通过其他的action获得url并加载，所以这个childview无须在加载东西了。
                        return true;
                    }
                });
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setWebTitle(title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Error-level console messages become toasts only in debug builds; every message
                // still goes to the super implementation.
                if ((consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR)
                        && AppConfig.isDebug) {
                    Toast.makeText(hostActivity, consoleMessage.message(), Toast.LENGTH_SHORT).show();
                }

                return super.onConsoleMessage(consoleMessage);
            }
        };
        setWebChromeClient(chromeClient);

        vipStatistics = VipStatistics.getInstance(ImgoApplication.getContext());

        fixAccessibilityState();
    }

    /**
     * Every bridge name below routes back to this view as its handler; the bridge is released in
     * hideZoomControlsDelayed.
     */
    private void registerJsHandlers() {
        jsInterface = new ImgoWebJavascriptInterface(this);

        jsInterface.registerHandler("previewChannel", this);
        jsInterface.registerHandler("setWebviewTitle", this);
        jsInterface.registerHandler("login", this);
        jsInterface.registerHandler("confirmLogin", this);
        jsInterface.registerHandler("getUserInfo", this);
        jsInterface.registerHandler("showShareMenus", this);
        jsInterface.registerHandler("getDeviceInfo", this);
        jsInterface.registerHandler("closeWebView", this);
        jsInterface.registerHandler("jumpOtherApp", this);
        jsInterface.registerHandler("userCheckSucc", this);
        jsInterface.registerHandler("sendToClipboard", this);
        jsInterface.registerHandler("feedback", this);
        jsInterface.registerHandler("setParams", this);
        jsInterface.registerHandler("getSMSNumber", this);
        jsInterface.registerHandler("getSMSCode", this);
        jsInterface.registerHandler("isUnicomFreeOrdered", this);
        jsInterface.registerHandler("changeVideo", this);
        jsInterface.registerHandler("jumpPage", this);
        jsInterface.registerHandler("openBrowser", this);
        jsInterface.registerHandler("setSession", this);
        jsInterface.registerHandler("getSession", this);
        jsInterface.registerHandler("getIap", this);
        jsInterface.registerHandler("payWithWeChat", this);
        jsInterface.registerHandler("testCrash", this);
        jsInterface.registerHandler("getNetworkType", this);
        jsInterface.registerHandler("updateUserInfo", this);
        jsInterface.registerHandler("getMobileOrderStatus", this);
        jsInterface.registerHandler("backDoor", this);
        jsInterface.registerHandler("showShare", this);
        jsInterface.registerHandler("checkReceipt", this);
    }

    @Override
    public void loadUrl(String url) {
        // Empty or blank URLs are dropped silently; others pass through handleCustomScheme first,
        // including the javascript: URLs this class builds.
        if (!TextUtils.isEmpty(url)
                && !url.trim().equals("")) {
            // 第三方协议的Url交给handleCustomScheme处理，不再加载
            boolean intercept = handleCustomScheme(url);
            if (!intercept) {
                // A NullPointerException from the underlying load is printed and swallowed, so
                // callers never see it.
                try {
                    super.loadUrl(url);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return from a payment flow, the page's sign check is cleared; if a WebActivity host
        // returns a non-empty URL from useLocalConfig, its ticket check runs before that URL
        // loads.
        if (payInProgress) {
            loadUrl("javascript:AphonePay.clearCheckWeixinSign();");
            if (hostActivity != null && hostActivity instanceof WebActivity) {
                WebActivity webactivity = (WebActivity) hostActivity;
                String url = webactivity.useLocalConfig();
                Logger.debug(TAG, "支付完成payCompleted_url=" + url);
                if (!TextUtils.isEmpty(url)) {
                    webactivity.checkTicketIfNeeded();
                    loadUrl(url);
                }
            }
        }
    }

    public void registerWithActivity() {
    }

    @Override
    @Deprecated
    public void destroy() {
        super.destroy();
    }

    /**
     * Acts as this view's teardown: it destroys the bridge and drops callbacks and the host before
     * delegating, so later calls such as onShareMenuCallback become no-ops.
     */
    @Override
    public void hideZoomControlsDelayed() {
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }

        perfectHolidayCallback = null;
        payCallback = null;
        funcCallback = null;
        hostActivity = null;

        super.hideZoomControlsDelayed();
    }

    /**
     * 处理自定义协议头
     */
    public boolean handleCustomScheme(@NonNull String url) {
        // Without a host Activity no scheme is handled, and the caller goes on with the normal
        // load.
        if (hostActivity == null) {
            return false;
        }

        boolean intercept = false;
        // Internal schemes are passed whole, under the key schema_url, to the
        // /mgtv/ImgoOpenActivity route.
        if (StringUtil.isInternalScheme(url)) {
            new RouteBuilder()
                    .path("/mgtv/ImgoOpenActivity")
                    .withString("schema_url", url)
                    .build().navigate(hostActivity);
            intercept = true;
        } else if (ContextUtils.isThirdPartyScheme(url)) {
            // For non-ad pages, a third-party scheme is opened directly with no prompt.
            if (!isAd) {

                ContextUtils.openScheme(hostActivity, null, url);

                // After an alipays startapp URL is handed off, a WebActivity host stays open only
                // if loadLocalHostConfig returns true; any other host is finished.
                if (url.startsWith("alipays://platformapi/startapp?")) {
                    if (hostActivity != null && hostActivity instanceof WebActivity) {
                        if (!((WebActivity) hostActivity).loadLocalHostConfig()) {
                            hostActivity.finish();
                        }
                    } else {
                        hostActivity.finish();
                    }
                }
                intercept = true;
            } else {
                // Ad pages resolve the scheme first; if no app matches, the URL is still
                // intercepted, so nothing happens.
                ResolveInfo info = ContextUtils.resolveScheme(
                        url);
                if (info != null) {
                    try {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                        // The user confirms leaving the app before the resolved app opens; if
                        // building the dialog throws, intercept stays false and the URL falls
                        // through to normal loading.
                        confirmDialog = new ConfirmDialog(hostActivity);
                        confirmDialog.content((CharSequence) hostActivity
                                .getString(R.string.confim_leave_mgtv))
                                .negativeButton(R.string.reboot_app_dlg_btn_cancel)
                                .positiveButton(R.string.reboot_app_dlg_btn_ok).cancelable(true).cancelOnTouchOutside(true)
                                .listener(new ConfirmDialog.ConfirmDialogListener(confirmDialog) {

                                    @Override
                                    public void onPositive() {
                                        super.onPositive();
                                        confirmDialog.dismiss();
                                        ContextUtils.openScheme(hostActivity, info, url);
                                    }

                                    @Override
                                    public void onNegative() {
                                        super.onNegative();
                                        confirmDialog.dismiss();
                                    }
                                });
                        confirmDialog.showDialog();
                        intercept = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    intercept = true;
                }
            }
        }
        return intercept;
    }

    public CallBackFunction getLoginCallBackFun() {
        return loginCallback;
    }

    public boolean initLayerType() {
        return ready;
    }

    /**
     * 特殊过滤条件，处理其他类型scheme
     */
    public boolean isBlockedScheme(String url) {
        boolean intercept = false;

        // The rules are a JSON ShieldConfig stored under pref_key_third_scheme and parsed again on
        // each call; with nothing stored, or when isLeagel rejects it, nothing is blocked.
        String configJson = PrefUtil.getString("pref_key_third_scheme", "");
        if (TextUtils.isEmpty(configJson)) {
            return intercept;
        }
        ShieldConfig shieldConfig = new Gson().fromJson(configJson, ShieldConfig.class);
        if (shieldConfig == null || !shieldConfig.isLeagel()) {
            return intercept;
        }

        for (int i = 0; i < shieldConfig.shieldSchema.size(); i++) {

            ShieldDataModel model = shieldConfig.shieldSchema.get(i);
            if (!TextUtils.isEmpty(model.schema) && url.toLowerCase().startsWith(model.schema.toLowerCase())) {
                intercept = true;
                break;
            }

            if (!TextUtils.isEmpty(model.downloadUrl)) {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
                    if (url.toLowerCase().contains(model.downloadUrl.toLowerCase())) {
                        intercept = true;
                        break;
                    }
                }
            }

        }
        return intercept;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, boolean finish) {
        // Codes 1, 2, 4 and 5 go to the chrome client whatever the result code, so cancelled
        // results reach it too; everything after this switch needs RESULT_OK.
        switch (requestCode) {
            // WebView回调，与WebChrome中实现的Interface相关
            case 1:
            case 2:
            case 5:
            case 4:
                if (chromeClient != null) {
                    chromeClient.handleActivityResult(requestCode, resultCode, data);
                }
                break;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_RELOAD:
                reload();
                break;

            case REQUEST_SET_PARAMS:
                handleSetParamsResult(data);
                break;

            case REQUEST_LOGIN:
                // A login started during payment only clears the flag, and the page is not told of
                // the login.
                if (payInProgress) {
                    payInProgress = false;
                } else {
                    Logger.debug("WebActivity", "onActivityResult");
                    boolean showCertComplete = false;
                    if (UserManager.isLogin()) {
                        final WebActivity activity;
                        if (hostActivity != null && hostActivity instanceof WebActivity) {
                            activity = (WebActivity) hostActivity;
                        } else {
                            activity = null;
                        }

                        // For a logged-in user on a WebActivity whose showCertError is true, the
                        // host closes with RESULT_OK, but only when the caller passed finish; this
                        // skips the report to the page.
                        if (activity != null && activity.showCertError() && finish) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                            showCertComplete = true;
                        }
                    }

                    if (!showCertComplete) {
                        reloadAfterLogin = true;
                        final UserInfo info = UserManager.getInstance().getUserInfo();
                        // With a login callback, the page receives the user info as fastjson JSON,
                        // or null when no user info exists.
                        final CallBackFunction cb = getLoginCallBackFun();
                        if (cb != null) {
                            cb.onCallBack(info == null ? null : JSON.toJSONString(info));
                        } else {
                            final String oldUrl = getUrl();
                            if (!TextUtils.isEmpty(oldUrl)) {
                                // Without a callback, every ticket parameter is replaced and the
                                // page reloads with history cleared: "?ticket=old&a=1" becomes
                                // "?ticket=NEW&a=1", and a missing user writes the text "null".
                                final String newUrl = oldUrl.replaceAll("(ticket=[^&]*)", "ticket=" + (info == null ? null : info.ticket));
                                clearHistory();
                                loadUrl(newUrl);
                            }
                        }
                    }
                }
                break;
        }
    }

    public boolean isReloadAfterLogin() {
        return reloadAfterLogin;
    }

    public void setReloadAfterLogin(boolean reloadAfterLogin) {
        ImgoWebView.reloadAfterLogin = reloadAfterLogin;
    }

    @Override
    public void setCloseActivity(boolean target) {
        closeActivity = target;
    }

    /**
     * 处理setParams页面返回的结果
     */
    private void handleSetParamsResult(@Nullable Intent data) {
        if (data == null) {
            return;
        }
        Bundle extra = data.getBundleExtra(EXTRA_JSCB_SET_PARAMS);
        String type = data.getStringExtra(EXTRA_BACKPAGE_SET_PARAMS);
        if (extra != null) {
            final JsParameterTransport param = JsParameterTransport.create(extra);
            if (param != null) {
                // 转义后放入单引号字符串，避免注入脚本
                final String escaped = param.data == null ? "" : param.data.replace("\\", "\\\\").replace("'", "\\'");
                final StringBuilder sb = new StringBuilder();
                sb.append("javascript:AphonePay.setParams").append("('");
                sb.append(escaped).append("');");
                final String url = sb.toString();
                loadUrl(url);
                // The data goes to the page through setParams first; the page then reloads unless
                // the returning page reported type "voucher".
                if (type == null || !type.equals("voucher")) {
                    reload();
                }
            }
        }
    }

    /**
     * 修改WebView的标题栏
     */
    protected void setWebTitle(@Nullable String title) {
        // onTitle and onLoadFinish are always called together; without a funcCallback, titles are
        // dropped.
        if (funcCallback != null) {
            funcCallback.onTitle(title);
            funcCallback.onLoadFinish();
        }
    }

    private void fixAccessibilityState() {
        // API 17 上通过反射关闭无障碍服务的状态
        if (Build.VERSION.SDK_INT == 17) {
            Context context = getContext();
            if (context != null) {
                try {
                    AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    if (accessibilityManager.isEnabled()) {
                        Method method = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
                        method.setAccessible(true);
                        method.invoke(accessibilityManager, 0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards share results to the bridge; after teardown the bridge is null and the result is
     * dropped.
     */
    public void onShareMenuCallback(String thirdPartyType, int shareStatus) {
        if (jsInterface != null) {
            jsInterface.handleShowShareMenusCallback(thirdPartyType, shareStatus);
        }
    }

    /**
     * vip购买失败事件
     */
    private void reportVipBuyEvent(String errorMsg, String url) {
        VipBuyEvent.getInstance(ImgoApplication.getContext())
                .report(errorMsg, url, false);
    }

    public void setAdWidgetInfoImp(@Nullable final AdWidgetInfoImp adWidgetInfo) {
        this.adWidgetInfo = adWidgetInfo;
    }

    /**
     * Enables the LoadingTracker calls in onReceivedError and onPageFinished for this instance;
     * nothing in this class turns the flag off again.
     */
    public void markLoadTracking() {
        loadTracking = true;
    }
}
