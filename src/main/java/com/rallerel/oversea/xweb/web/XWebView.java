/*
 * A WebView subclass whose constructors turn on JavaScript, DOM storage, zoom, wide viewport and
 * cookies, including third-party ones. They also set a user agent built from DeviceInfo and attach
 * the view's own XWebViewClient. Page loads go through loadUrl, which lets the h5PageCallBack
 * listener claim a URL first and adds a Referer header when the URL carries a headerUrl query
 * parameter. The client reads that listener back through getH5PageCallBack to forward page events,
 * and setAppConfig hands an offline-package config on to the client. destroy detaches the chrome
 * client and the JSCore bridge and restores any saved accessibility state before the platform
 * teardown.
 */
package com.rallerel.oversea.xweb.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.rallerel.oversea.xweb.browser.RootWebView;

import app.webview.WebViewListener;

import presenter.WebPresenter;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import app.util7.UrlUtils;
import app.util7.DeviceInfo;

import app.xweb.WebLogger;

@SuppressWarnings({"unused", "WeakerAccess"})
public class XWebView extends RootWebView {
    public static final String TAG = "XWebView";
    public boolean pendingReload;
    public Activity activity;
    public WebViewListener h5PageCallBack;
    public Boolean savedAccessibilityState;
    public XWebViewClient webViewClient;

    public XWebView(Context context) {
        super(context);
        init(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        removeJavascriptInterfaces();
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadsImagesAutomatically(true);

        // 混合内容（http、https）只放行兼容模式允许的部分
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The first view stores its own default user agent in DeviceInfo; later views reuse that
        // stored base, so the version prefix below is added to the base string and not to one that
        // already carries the prefix.
        if (TextUtils.isEmpty(DeviceInfo.getUserAgent())) {
            DeviceInfo.setUserAgent(settings.getUserAgentString());
        }

        if (DeviceInfo.hasVersionPrefix()) {
            settings.setUserAgentString("src/sampleapp-" + DeviceInfo.getAppVersion() + " " + DeviceInfo.getUserAgent());
        } else {
            settings.setUserAgentString(DeviceInfo.getUserAgent());
        }

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // Kept in a field so getCurrentUrl and setAppConfig can reach the client after it is
        // attached.
        webViewClient = new XWebViewClient(this);
        setWebViewClient(webViewClient);
        onInitialized();
    }

    // Calls the hidden setAccessibilityState method of AccessibilityManager by reflection; any
    // Throwable, such as the method being absent, is printed and ignored, and the do/while(false)
    // body runs once.
    private void setAccessibilityEnabled(boolean enabled) {
        AccessibilityManager am = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        do {
            try {
                Method m = am.getClass().getDeclaredMethod("setAccessibilityState", boolean.class);
                m.setAccessible(true);
                m.invoke(am, enabled);
                m.setAccessible(false);
            } catch (Throwable e) {
                e.printStackTrace();
                break;
            }
        } while (false);
    }

    private boolean isAccessibilityEnabled() {
        AccessibilityManager am = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am.isEnabled();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void destroy() {
        // activity is cleared before the guarded steps so it is dropped even if one of them
        // throws; a Throwable is only logged, and super.destroy still runs.
        activity = null;
        try {
            setWebChromeClient(null);
            removeJavascriptInterface("JSCore");
            onBeforeDestroy();
            restoreAccessibility();
        } catch (Throwable e) {
            WebLogger.errorWithTag(getLogTag(), "destroy exception");
        }
        super.destroy();
    }

    // Returns an empty string when there is no client; otherwise it returns the page URL the
    // client tracks.
    public String getCurrentUrl() {
        if (this.webViewClient == null) {
            return "";
        }
        return this.webViewClient.getPageURL();
    }

    public WebViewListener getH5PageCallBack() {
        return h5PageCallBack;
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs bypass both the listener and the header handling.
        if (url.startsWith("javascript:")) {
            super.loadUrl(url);
            return;
        }
        if (this.h5PageCallBack != null && this.h5PageCallBack.shouldOverrideUrl(url)) {
            return;
        }
        try {
            Map<String, String> extraHeaders = new HashMap<>();
            String headerUrl = UrlUtils.getQueryParam(url, "headerUrl");
            if (!TextUtils.isEmpty(headerUrl)) {
                headerUrl = URLDecoder.decode(headerUrl);
                String systemVersion = Build.VERSION.RELEASE;
                if ((TextUtils.equals(systemVersion, "4.4.3") || TextUtils.equals(systemVersion, "4.4.4"))) {
                    extraHeaders.put("Referer ", headerUrl);
                } else {
                    extraHeaders.put("Referer", headerUrl);
                }
                loadUrl(url, extraHeaders);
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (url.startsWith("javascript:")) {
            super.loadUrl(url, extraHeaders);
            return;
        }
        if (this.h5PageCallBack != null && this.h5PageCallBack.shouldOverrideUrl(url)) {
            return;
        }
        super.loadUrl(url, extraHeaders);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload flagged through pendingReload while the view was paused runs once on resume,
        // and then the flag is cleared.
        if (this.pendingReload) {
            reload();
            this.pendingReload = false;
        }
    }

    public final void onCleanup() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAppConfig(WebPresenter appConfig){
        if(null != webViewClient){
            webViewClient.setAppConfig(appConfig);
        }
    }

    public void setH5PageCallBack(WebViewListener h5PageCallBack) {
        this.h5PageCallBack = h5PageCallBack;
    }

    // A value of 1 stops parent views from intercepting touches; any other value lets them
    // intercept again.
    public void setTouchEvent(int touchEvent) {
        requestDisallowInterceptTouchEvent(touchEvent == 1);
    }

    public final void onInitialized() {
    }

    public final void onBeforeDestroy() {
    }

    // Finds removeJavascriptInterface by reflection and removes three named bridges; if one call
    // fails, the rest are skipped and the exception is printed.
    public final void removeJavascriptInterfaces() {
        try {
            Method removeInterface;
            removeInterface = getClass().getMethod("removeJavascriptInterface", new Class[]{String.class});
            if (removeInterface != null) {
                removeInterface.invoke(this, new Object[]{"searchBoxJavaBridge_"});
                removeInterface.invoke(this, new Object[]{"accessibility"});
                removeInterface.invoke(this, new Object[]{"accessibilityTraversal"});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stops the page, detaches both clients, clears the cache including disk files and the
    // history, and removes the jsobj bridge. The webViewClient field is kept, so getCurrentUrl
    // still reads from the old client.
    public void resetWebView() {
        loadUrl("");
        stopLoading();
        setWebChromeClient(null);
        setWebViewClient(null);
        clearCache(true);
        clearHistory();
        activity = null;
        removeJavascriptInterface("jsobj");
    }

    // Does nothing until a caller sets savedAccessibilityState; the saved value is then applied
    // through the reflective setter.
    public final void restoreAccessibility() {
        if (savedAccessibilityState != null) {
            setAccessibilityEnabled(savedAccessibilityState);
        }
    }

    // Supplies the tag for destroy's error log, and subclasses can return their own.
    public String getLogTag() {
        return TAG;
    }
}
