/*
 * Shows an ad landing page in a WebView, and its parameters reach the new instance through static
 * fields. start resets and fills those fields, bumps sessionId and launches the activity. onCreate
 * then reads them to set up the title bar, the JS bridge handlers and the page helper before
 * loading landingUrl. Bridge calls from the page can ask for device and user JSON, or for an
 * overlay jump that is forwarded to adListener. finish reports how long the page stayed open.
 * onDestroy clears the static state only if no later start has replaced it.
 */
package com.teltenix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.widget.CustomizeWebTitleBar;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.velroZo.bean.interactjsbridgebean.InteractDeviceInfo;
import com.velroZo.bean.interactjsbridgebean.InteractUserInfo;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import com.renvivel.brower.LifeCycleCallbackAdapter;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.LandPage;
import com.teltenix.model.LandPageParameter;
import com.teltenix.model.VASTAd;

import app.resource.ResourceIds;

import ad.landing.AdContext;
import ad.landing.LandingPageHandler;
import ad.landing.LandingPageWebHelper;

import ad.bidding.DeviceInfo;

import ads.loader.AdView;

import hook.ImgoContextManager;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

import manager.NetworkObserver;

import json.JsonUtils;

/**
 * 广告落地页
 */
public class AdLandingPageActivity extends RootActivity {

    public static final String BAIKE_TYPE_CODE = "4";// 百客落地页类型

    /**
     * These static fields are shared by every instance, so a second start overwrites the values
     * that a page still open would read later, such as vastAd when it finishes.
     */
    public static String landingUrl = "";
    public static boolean isBaike = false;
    public static AdView adListener;
    //落地页停留时长
    public static long startTime = 0;
    public static VASTAd vastAd;
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";


    public ImgoAdWebView webView;
    public CustomizeWebTitleBar titleBar;
    public LandingPageWebHelper adRenderer;

    public static boolean supportDownloadDialog, supportDownload;
    public static String uuid;
    /**
     * Incremented by each start, and copied into ownSessionId in onCreate. Example: starting page
     * A gives 1 and starting page B gives 2. When A is destroyed, 1 != 2, so B's values survive.
     */
    private static int sessionId;
    private int ownSessionId;

    @Override
    public int obtainLayoutResourceId() {
        return ResourceIds.Layout2.layout_landingpage_activity;
    }

    /**
     * s must not be null, because equals is called on it. Only the exact string "4" matches.
     */
    public static boolean isBaikeType(String s) {
        if (s.equals(BAIKE_TYPE_CODE)) {
            return true;
        }
        return false;
    }

    public static void start(LandPageParameter landPageParameter, AdView iAdsContext, VASTAd vastAd) {
        try {
            // A null parameter returns before anything is reset, so the previous page's static
            // values stay in place.
            if (landPageParameter == null) {
                return;
            }
            //每次调用start时，初始化参数
            resetStaticState();
            sessionId++;

            adListener = iAdsContext;
            isBaike = landPageParameter.isIsbaike();
            AdLandingPageActivity.vastAd = vastAd;
            AdLandingPageActivity.landingUrl = landPageParameter.getUrl();
            AdLandingPageActivity.supportDownloadDialog = landPageParameter.isSupportDownloadDialog();
            AdLandingPageActivity.supportDownload = landPageParameter.isSupportDownload();
            AdLandingPageActivity.uuid = landPageParameter.getUuid();

            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context
            // that is not an Activity, which AdContext.getContext() may return.
            Intent intent = new Intent(AdContext.getContext(), AdLandingPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AdContext.getContext();
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records which start call this page belongs to, for the check in onDestroy.
        ownSessionId = sessionId;
        // The duration sent by reportAdDuration is counted from this moment.
        startTime = System.currentTimeMillis();

        initView();

        setupTitleBarListener();

        // The handlers, bridge and adRenderer are set up before loadUrl, so they exist when the
        // page begins loading. setupWebView also reads the static values that start filled in.
        setupWebView();

        setupWebViewCallback();

        webView.loadUrl(landingUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the latest page clears the shared static state. An older instance destroyed after a
        // newer start leaves the newer values intact.
        if (ownSessionId == sessionId) {
            clearState();
        }
    }

    private void initView() {

        this.webView = findViewById(ResourceIds.Id.mgmi_landingpage_web);
        this.titleBar = findViewById(ResourceIds.Id.titleBar);
    }

    private void setupTitleBarListener() {
        titleBar.setOnComponentClickListener(new CustomizeWebTitleBar.OnComponentClickListener() {
            @Override
            public void onComponentClick(View view, byte component) {
                // Codes 1 and 3 close the page. Code 2 steps back through the web history and
                // closes the page once no history is left.
                switch (component) {
                    case 1:
                    case 3:
                        closeActivity();
                        break;
                    case 2:
                        if (getWebView() != null) {
                            if (getWebView().canGoBack()) {
                                getWebView().goBack();
                                // If that step reached the first history entry, only the close
                                // button is kept.
                                if (!getWebView().canGoBack()) {
                                    // 显示关闭按钮
                                    getTitleBar().showCloseButton();
                                }
                            } else {
                                closeActivity();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * supportDownloadDialog, supportDownload and uuid are left untouched here; start sets them
     * right after calling this.
     */
    private static void resetStaticState() {
        try {
            isBaike = false;
            adListener = null;
            landingUrl = "";
            vastAd = null;
            startTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupWebViewCallback() {
        if (webView != null) {
            webView.setWebViewLifeCycleCallback(new LifeCycleCallbackAdapter() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Only a failure of the landing URL itself, compared as an exact string, is
                    // passed on. Errors from any other URL are ignored.
                    if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(getLandingUrl())) {
                        dispatchWebError(String.valueOf(errorCode), description);
                    }

                }

                @Override
                public void onReceivedTitle(@Nullable String title) {
                    super.onReceivedTitle(title);
                    if (!TextUtils.isEmpty(title)) {
                        getTitleBar().setTitleText(title);
                    }
                    // On every title, the buttons follow the history state: back and close while
                    // the page can go back, close only otherwise.
                    if (getWebView().canGoBack()) {
                        // 显示返回和关闭按钮
                        getTitleBar().showBackAndCloseButtons();
                    } else {
                        // 显示关闭按钮
                        getTitleBar().showCloseButton();
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    // Uses the same exact-URL filter as onReceivedError, and the HTTP status code
                    // becomes the error code string.
                    if (request != null && request.getUrl() != null && request.getUrl().toString().equals(getLandingUrl())) {
                        dispatchWebError(String.valueOf(errorResponse.getStatusCode()), "webhttperror");
                    }
                }
            });
        }
    }

    private void closeActivity() {
        finishActivity();
    }

    private ImgoAdWebView getWebView() {
        return webView;
    }

    private CustomizeWebTitleBar getTitleBar() {
        return titleBar;
    }

    private static boolean isBaikeMode() {
        return isBaike;
    }

    private static String getLandingUrl() {
        return landingUrl;
    }

    private void dispatchWebError(String errorType, String desc) {
        reportWebError(errorType, desc);
    }

    public void clearState() {
        try {
            resetStaticState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void finishActivity() {
        finish();
    }

    /**
     * Device fields serialised to JSON, which the bridge returns from getUserAgent.
     */
    public String buildDeviceInfoJson() {
        InteractDeviceInfo mDeviceInfo = new InteractDeviceInfo();
        mDeviceInfo.brand = DeviceInfo.getBrand();
        mDeviceInfo.os = DeviceInfo.getOs();
        mDeviceInfo.model = DeviceInfo.getModel();
        mDeviceInfo.network = NetworkObserver.getNetworkTypeName();
        mDeviceInfo.version = DeviceInfo.getBaseVersion();
        mDeviceInfo.did = DeviceInfo.getDeviceKey(AdContext.getContext());
        return JsonUtils.toJson(mDeviceInfo);
    }

    public String buildUserInfoJson() {
        // With no signed-in user, only an empty avatar and the uid are set; the other fields are
        // not filled here.
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        InteractUserInfo newUserInfo = new InteractUserInfo();
        newUserInfo.avatar = userInfo != null ? userInfo.getAvatar() : "";
        if (userInfo != null) {
            newUserInfo.email = userInfo.email;
            // growth and balance are set only when both vipinfo and its growth are present.
            if (userInfo.vipinfo != null && userInfo.vipinfo.growth != null) {
                newUserInfo.growth = userInfo.vipinfo.growth.level;
                newUserInfo.balance = String.valueOf(DeviceInfo.getLoginType());
            }
            newUserInfo.nickname = userInfo.nickname;
            newUserInfo.phone = userInfo.mobile;
            if (userInfo.vipinfo != null) {
                newUserInfo.vip_id = userInfo.vipinfo.type;
            }
            if (userInfo.vipinfo != null) {
                newUserInfo.vip_id = userInfo.vipinfo.type;
            }
            newUserInfo.isvip = DeviceInfo.isLogin() ? "1" : "0";
            newUserInfo.ticket = userInfo.ticket;
        }
        // uid comes from DeviceInfo whether or not userInfo exists.
        newUserInfo.uid = DeviceInfo.getUuid();
        return JsonUtils.toJson(newUserInfo);
    }

    public final void setupWebView() {
        if (webView != null) {
            // Transparent, so the layout behind the WebView shows through.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.enableTouchListener();
            // ADVideoStart, ADVideoEnd and showNativeCloseButton accept the call and do nothing.
            webView.registerHandler("ADVideoStart", new JsHandler() {
                @Override
                public void handle(String data, JsCallback jsCallback) {
                    //no support
                }
            });
            webView.registerHandler("ADVideoEnd", new JsHandler() {
                @Override
                public void handle(String data, JsCallback jsCallback) {
                    //no support
                }
            });
            webView.registerHandler("showNativeCloseButton", new JsHandler() {
                @Override
                public void handle(String data, JsCallback jsCallback) {
                    //no support
                }
            });
            webView.registerHandler("showOverlay", new JsHandler() {
                @Override
                public void handle(String data, JsCallback jsCallback) {
                    // Empty data is ignored, and malformed JSON is caught and discarded, so a bad
                    // call from the page has no effect.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    try {
                        final LandPage landPage = JSON.parseObject(data, LandPage.class);
                        if (landPage != null) {
                            handleLandPageJump(landPage);
                        }
                    } catch (Throwable e) {
                    }
                }
            });

            webView.setWebViewJsCallBack(new JsBridgeApi() {
                @Override
                public String getUserAgent() {
                    // getUserAgent and getToken return the device JSON and user JSON built above,
                    // not a user-agent string or a token.
                    return buildDeviceInfoJson();
                }

                @Override
                public String getToken() {
                    return buildUserInfoJson();
                }

                @Override
                public void reload() {
                    //no support
                }
            });

            adRenderer = new LandingPageWebHelper(new LandingPageWebHelper.AdStatusProvider() {
                @Override
                public boolean isAdEnabled() {
                    // The helper treats ads as enabled only for Baike pages, and never as full
                    // screen.
                    return isBaikeMode();
                }

                @Override
                public boolean isFullScreen() {
                    return false;
                }
            });
            // Passes the static listener, the download options and the uuid filled in by start. A
            // null adListener is passed through as it is.
            adRenderer.bindWebView(this, webView, null, adListener, supportDownloadDialog, supportDownload, uuid);
        }
    }

    public boolean isDeepLinkUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("file:///")
                && !url.startsWith("javascript:")
                && !url.startsWith("yy:");
    }

    /**
     * 判断是否为 APK 下载链接
     * 通过 URL 和 MIME 类型多重判断
     * @param url 下载链接
     * @param mimetype MIME 类型
     * @return 是否为 APK 下载
     */
    public boolean isApkDownload(String url, String mimetype) {
        // Both arguments must be non-empty. An empty MIME type returns false even for a URL ending
        // in .apk.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mimetype)) {
            return false;
        }
        // 1. 判断 MIME 类型
        if (isApkMimeType(mimetype)) {
            return true;
        }
        // 2. 判断 URL 后缀
        String fileName = url.contains("/")
                ? url.substring(url.lastIndexOf("/") + 1)
                : "";
        return fileName.contains(".apk");
    }

    /**
     * 判断 MIME 类型是否为 APK
     */
    public final boolean isApkMimeType(String mimetype) {
        // An exact, case-sensitive match against APK_MIME_TYPE. TextUtils.equals also accepts
        // null.
        return TextUtils.equals(mimetype, APK_MIME_TYPE);
    }

    /**
     * 检查是否为 APK 下载
     * @param url 下载链接
     * @param mimetype MIME 类型
     */
    public final void checkApkDownload(String url, String mimetype) {
        isApkDownload(url, mimetype);
    }

    public void handleLandPageJump(LandPage landPage) {
        if (landPage == null) {
            return;
        }
        // An event is sent only when a listener is set and the page supplied an h5Url; otherwise
        // the call is dropped.
        if (!(adListener == null || TextUtils.isEmpty(landPage.h5Url))) {
            // A fresh random uuid is generated for each jump event.
            String abc = StringUtils.randomUuid();
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.JUMP_SCHEMA;
            AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET")
                    .setClickUrl(landPage.h5Url)
                    .setUuid(abc);
            adListener.getAdsListener().onAdListener(eventType, adWidgetInfo);
        }
    }

    public final void reportAdDuration(VASTAd vastAd) {
        if (vastAd == null) {
            return;
        }
        try {
            // Counts whole seconds, truncated, so 12,900 ms gives 12. A clock reading earlier than
            // startTime would give a negative value, which is clamped to 0.
            long duration = (System.currentTimeMillis() - startTime) / 1000;
            if (duration < 0) {
                duration = 0;
            }
            // setAd is called on the same singleton just before reportLandClose.
            LandingPageHandler.getInstance().setAd(vastAd);
            LandingPageHandler.getInstance().reportLandClose(AdContext.getContext(), duration + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportWebError(String code, String desc) {
    }

    @Override
    public void finish() {
        // The report runs here rather than in onDestroy, because clearState in onDestroy may
        // already have nulled vastAd and zeroed startTime.
        super.finish();
        try {
            reportAdDuration(vastAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key walks back through the web history first and leaves the page only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
