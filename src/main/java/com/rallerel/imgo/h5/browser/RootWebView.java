/*
 * Configures a bridge-capable WebView for H5 pages. Each constructor runs initWebView, which
 * captures the default user agent, enables JavaScript, zoom, wide viewport and persistent storage
 * in app-private directories, and installs a RootWebViewClient and a RootWebChromeClient. The
 * client setters are overridden to remember whichever client is installed, so
 * handleActivityResult2 can later forward activity results to the chrome client when it is a
 * RootWebChromeClient. Scroll changes are passed to one optional listener, and destroy detaches
 * the view from its parent before the platform teardown.
 */
package com.rallerel.imgo.h5.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.rallerel.imgo.h5.jsbridge.BridgeWebView;

public class RootWebView extends BridgeWebView {
    private OnScrollListener scrollListener;
    private WebViewClient webViewClient;
    /**
     * Kept in step by the overridden setter; handleActivityResult2 reads it to decide whether a
     * result can be forwarded.
     */
    private WebChromeClient webChromeClient;
    /**
     * User-agent string read before any settings are changed; getDefaultUserAgent returns this
     * value.
     */
    private String userAgent;

    /**
     * h5数据存储目录名
     */
    public static final String DATABASES_DIR = "databases";
    /**
     * Each of these names goes to Context.getDir in configureStorage, which gives one private
     * directory per storage kind.
     */
    public static final String GEOLOCATION_DIR = "geolocation";
    public static final String APPCACHE_DIR = "appcache";


    public RootWebView(@NonNull Context context) throws Exception {
        super(context);
        initWebView(context);
    }

    public RootWebView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public RootWebView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public void initJoinPoints() {
    }

    @TargetApi(11)
    private void initWebView() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(@NonNull Context context) {
        initWebView();
        WebSettings settings = getSettings();
        // Read first so the stored value is the platform default; it is written back unchanged
        // after the other settings.
        userAgent = settings.getUserAgentString();
        configureStorage(settings);

        settings.setSaveFormData(true);
        settings.setLightTouchEnabled(false);
        settings.setNeedInitialFocus(false);
        // A NullPointerException here is only logged, so construction goes on with the remaining
        // settings.
        try {
            settings.setJavaScriptEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        // NoClassDefFoundError and any Exception are both caught and logged, so an unavailable
        // plugin setting does not abort setup.
        try {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setUserAgentString(userAgent);

        // 设置网页异常回调
        RootWebViewClient pageWebViewClient = new RootWebViewClient(this);
        // Goes through the overridden setter, so the field records this client; the chrome client
        // below is recorded the same way.
        this.setWebViewClient(pageWebViewClient);
        RootWebChromeClient webChromeClient = new RootWebChromeClient(context);
        this.setWebChromeClient(webChromeClient);
    }

    /**
     * 供子类调用的设置DownLoadListener的方法
     *
     * @param downloadListener 下载监听
     */
    protected void setMGDownloadListener(DownloadListener downloadListener) {
        setDownloadListener(downloadListener);
    }

    private void configureStorage(@NonNull WebSettings settings) {
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // getDir creates the named directory under the app's private data when it is missing, so
        // WebSettings gets a path to an existing folder.
        String databasePath = getContext().getDir(DATABASES_DIR, Context.MODE_PRIVATE).getPath();
        String geolocationDatabasePath = getContext().getDir(GEOLOCATION_DIR, Context.MODE_PRIVATE).getPath();
        String appCachePath = getContext().getDir(APPCACHE_DIR, Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(geolocationDatabasePath);
        settings.setDatabasePath(databasePath);
        settings.setAppCachePath(appCachePath);
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
        this.webViewClient = webViewClient;
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        super.setWebChromeClient(webChromeClient);
        this.webChromeClient = webChromeClient;
    }


    @Override
    public void destroy() {
        // Children and the parent link are removed first, with failures only logged, so
        // super.destroy still runs.
        try {
            removeAllViews();
            ViewGroup parent = ((ViewGroup) getParent());
            if (parent != null) {
                parent.removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A Throwable from the platform teardown is printed instead of propagated.
            super.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取默认 user-agent
     *
     * @return 默认 user-agent
     */
    public String getDefaultUserAgent() {
        return userAgent;
    }

    /**
     * Returns false unless the current chrome client is a RootWebChromeClient; installing any
     * other chrome client later turns forwarding off.
     */
    public boolean handleActivityResult2(int requestCode, int resultCode, Intent intent) {
        if (this.webChromeClient instanceof RootWebChromeClient) {
            return ((RootWebChromeClient) this.webChromeClient).handleActivityResult(requestCode, resultCode, intent);
        } else {
            return false;
        }
    }


    /****************滚动监听 start*************************/
    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }


    public void setmOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener runs before the superclass handles the change; with no listener only the
        // superclass is called.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
    /****************滚动监听 end*************************/
}
