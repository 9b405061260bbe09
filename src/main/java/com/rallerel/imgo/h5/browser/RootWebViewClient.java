/*
 * Handles navigation, SSL and resource-request callbacks for a RootWebView. The URL being
 * navigated to is recorded from shouldOverrideUrlLoading or setPageURL. On each resource request
 * the optional WebResProvider is asked whether that page may use the cache; if it may and an entry
 * exists, the cached response replaces the superclass result. SSL errors cancel the load, with a
 * dialog shown only over a live Activity, and visited-history updates are dropped.
 */
package com.rallerel.imgo.h5.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.NoProguard;
import com.rallerel.imgo.R;
import com.rallerel.imgo.h5.cache.WebResProvider;
import com.rallerel.imgo.h5.jsbridge.BridgeWebViewClient;

/**
 * WebViewClient的实际实现类
 */
public class RootWebViewClient extends BridgeWebViewClient implements NoProguard {

    /**
     * Volatile because WebView calls shouldInterceptRequest off the UI thread while navigation
     * callbacks write this field; null until the first navigation or setPageURL call.
     */
    private volatile String pageURL;
    /**
     * Taken from the view at construction; the SSL dialog can be shown only when this is an
     * Activity.
     */
    private Context mContext;
    /**
     * Optional; while it is null every request falls through to the superclass.
     */
    private WebResProvider mWebResProvider;

    public RootWebViewClient(RootWebView webView) {
        super(webView);
        this.mContext = webView.getContext();
    }

    public void setWebResProvider(WebResProvider provider) {
        this.mWebResProvider = provider;
    }


    /**
     * 打开新页面
     *
     * @param webView view
     * @param url     url
     * @return boolean
     */
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView webView, String url) {
        // Recorded before delegating, so later resource requests are judged against this page URL.
        setPageURL(url);
        return super.shouldOverrideUrlLoading(webView, url);
    }

    public void setPageURL(String url) {
        this.pageURL = url;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }


    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * webView 中使用 https 协议时，如果 webView 支持的证书无法识别，服务器下发的证书认为是无效证书，
     * 那么 webView 就会回调这里的代码。在处理方式上，一般会选择忽略或取消，并提示用户。
     * <p>
     * 但在一般情况下，最好的处理方式是取消掉进程操作
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelled first, so the load stops whether or not the dialog can be shown.
        handler.cancel();
        /** 只有Activity上下文才弹框 */
        if (!(mContext instanceof Activity)) {
            return;
        }
        // A dialog cannot attach to a destroyed or finishing Activity, so this case returns
        // without a prompt.
        if (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.mg_ssl_error);
        builder.setNegativeButton(R.string.me_setting_confirm_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 命中缓存条件时返回本地缓存的资源
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        if (!TextUtils.isEmpty(url) && (mWebResProvider != null)) {
            // The cache decision uses the page URL, not the resource URL, so every resource of an
            // allowed page is looked up by its own url; this overload has no request headers, so
            // null is passed.
            if (mWebResProvider.canUseCache(pageURL)) { //检查缓存条件
                WebResourceResponse response = mWebResProvider.getWebRes(url, null);
                // On a cache miss the code falls through to the superclass instead of returning
                // null here.
                if (response != null)
                    return response;
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The SDK check guards the request-object APIs, and a null request or URL skips the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && webResourceRequest != null
                && webResourceRequest.getUrl() != null
                && mWebResProvider != null) {
            if (mWebResProvider.canUseCache(pageURL)) { //检查缓存条件
                // Unlike the string overload, this passes the request headers on to the provider.
                WebResourceResponse response = mWebResProvider.getWebRes(webResourceRequest.getUrl().toString(), webResourceRequest.getRequestHeaders());
                if (response != null)
                    return response;
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    // 不调用父类实现，不记录访问历史
    @Override
    public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {

    }
}
