/*
 * Configures a bridge WebView at construction with settings for JavaScript, zoom, wide viewport
 * and H5 storage. It installs MgWebViewClient and a RootWebChromeClient and registers the view
 * with an enclosing RootActivity. The client setters are overridden to remember the installed
 * clients, so handleActivityResult can forward activity results to the chrome client. Scroll
 * changes are reported to an optional listener before the default handling runs.
 */
package com.cyvenor.h5.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.rallerel.imgo.RootActivity;
import com.rallerel.imgo.util.ContextUtils;
import com.cyvenor.h5.jsbridge.BridgeWebView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * WebView used to show web content, with preset settings, H5 storage and a
 * {@link RootWebChromeClient} for dialogs, file choosing and fullscreen video.
 */
public class RootWebView extends BridgeWebView {

    /**
     * Names passed to Context.getDir in configureStorage, each giving a private app directory.
     */
    public static final String DATABASES_DIR = "databases";
    public static final String GEOLOCATION_DIR = "geolocation";
    public static final String APPCACHE_DIR = "appcache";

    /**
     * Read before any settings change and written back unchanged; getDefaultUserAgent returns it.
     */
    private String userAgent;

    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    /**
     * 滚动监听的回调接口
     */
    private OnScrollListener scrollListener;


    /**
     * Every constructor ends with initSettings, so each instance gets the same settings, clients
     * and activity registration.
     */
    public RootWebView(@NonNull Context context) throws Exception {
        super(context);
        initSettings(context);
    }

    public RootWebView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public RootWebView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings(context);
    }

    /**
     * 初始化WebView的Settings
     *
     * @param context 上下文
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(@NonNull Context context) {
        initLayerType();
        WebSettings webSettings = getSettings();

        userAgent = webSettings.getUserAgentString();
        configureStorage(webSettings);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setLightTouchEnabled(false);

        webSettings.setNeedInitialFocus(false);
        // 开启JavaScript支持
        try {
            // A NullPointerException here is logged, and configuration continues with the
            // remaining settings.
            webSettings.setJavaScriptEnabled(true);
        } catch (NullPointerException npex) {
            npex.printStackTrace();
        }

        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // With multiple windows off, WebView does not ask the chrome client to create windows for
        // new-window requests.
        webSettings.setSupportMultipleWindows(false);

        try {
            // Both NoClassDefFoundError and exceptions are caught and logged, so configuration
            // continues wherever this plugin setting fails.
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        webSettings.setUserAgentString(userAgent);

        // Both clients are installed through the overridden setters below, so their references are
        // recorded.
        setWebViewClient(new MgWebViewClient(this));

        setWebChromeClient(new RootWebChromeClient(context));

        registerWithActivity();
    }

    protected void setMGDownloadListener(DownloadListener listener) {
        setDownloadListener(listener);
    }


    /**
     * ContextUtils.getActivity resolves the activity behind this view's context, and only a
     * RootActivity is told about the view.
     */
    private void registerWithActivity() {
        // let the activity have the knowledge of the WebView that owned by itself.
        Activity act = ContextUtils.getActivity(getContext());
        if (act instanceof RootActivity) {
            ((RootActivity) act).addWebView(this);
        }
    }


    @TargetApi(11)
    private void initLayerType() {
    }

    /*
     * H5 Storage数据存储H5缓存配置
     */
    private void configureStorage(@NonNull WebSettings webSettings) {
        webSettings.setGeolocationEnabled(true);
        // Web SQL Database support
        webSettings.setDatabaseEnabled(true);
        // Local Storage (aka DOM Storage) support
        webSettings.setDomStorageEnabled(true);
        // Application Caches support
        webSettings.setAppCacheEnabled(true);

        // Mode 0 is MODE_PRIVATE; getDir creates each directory when it does not exist yet.
        String databasePath = getContext().getDir(DATABASES_DIR, 0).getPath();
        String geoDir = getContext().getDir(GEOLOCATION_DIR, 0).getPath();
        String appCacheDir = getContext().getDir(APPCACHE_DIR, 0).getPath();

        webSettings.setGeolocationDatabasePath(geoDir);
        webSettings.setDatabasePath(databasePath);
        webSettings.setAppCachePath(appCacheDir);
    }


    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
        this.webViewClient = webViewClient;
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // Remembered for handleActivityResult; replacing it with a client that is not a
        // RootWebChromeClient makes that method return false.
        super.setWebChromeClient(webChromeClient);
        this.webChromeClient = webChromeClient;
    }

    @Override
    public void destroy() {
        // Removes child views and detaches from the parent before WebView.destroy; a failure in
        // either step is logged and destruction still proceeds.
        try {
            this.removeAllViews();
            ViewParent parent = this.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Catches Throwable, so destroy never propagates an error to its caller.
            super.destroy();
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    public void hideZoomControlsDelayed() {
        Timer timer = new Timer();
        timer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    // do nothing
                }
            },
            ViewConfiguration.getZoomControlsTimeout() + 200);
    }

    public String getDefaultUserAgent() {
        return userAgent;
    }

    /**
     * This method should be called in Activity.onActivityResult(int, int, Intent).
     *
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param intent Intent
     * @return is have handled
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards only when the installed chrome client is a RootWebChromeClient and returns its
        // handled flag, so the activity can pass results it did not consume elsewhere.
        if (webChromeClient instanceof RootWebChromeClient) {
            return ((RootWebChromeClient) webChromeClient)
                .handleActivityResult(requestCode, resultCode, intent);
        }
        return false;
    }

    /** 接口定义 */
    public interface OnScrollListener {
        void onScrolled(int scrX, int scrY, int oldX, int oldY);
    }


    /**
     * WebView滚动监听的回调接口，由外部传入，调用其中的onScrolled()方法。
     *
     * @param listener
     *            自定义监听滚动的回调接口 OnScrollListener
     */
    public void setmOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 功能：把更多的滚动属性暴露给外部
     * @param l 横坐标
     * @param t 纵坐标
     * @param oldl 旧的横坐标
     * @param oldt 旧的纵坐标
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is called before the superclass handling, with new and old positions; for
        // example, scrolling down 100 px from the top gives (0, 100, 0, 0).
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
