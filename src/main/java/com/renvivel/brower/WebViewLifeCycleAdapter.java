/*
 * Bridges the web view's page-event listener to WebViewLifeCycleListener: each page-event method
 * forwards to the matching lifecycle method, and those bodies do nothing here. Subclasses
 * therefore override only the events they need. The defaults of no override and no replacement
 * response leave the page's own loading unchanged.
 */
package com.renvivel.brower;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * WebView 生命周期回调的空实现. As a page-event listener of ImgoAdWebView it passes the page's
 * progress, errors and title on to these callbacks.
 */
public class WebViewLifeCycleAdapter extends DefaultPageEventListener implements WebViewLifeCycleListener {

    /**
     * Each forwarder only renames the event; for example load progress arrives here and goes to
     * onProgress with the same value.
     */
    @Override
    public void onLoadProgress(WebView view, int progress) {
        onProgress(view, progress);
    }

    @Override
    public void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
        onError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        onHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedTitle(@Nullable String title) {
        // The base class handles the title first, then the hook runs.
        super.onReceivedTitle(title);
        onTitleReceived(title);
    }

    @Override
    public void onProgress(WebView webView, int progress) {

    }

    @Override
    public void onError(WebView webView, int errorCode, String des, String url) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public boolean shouldOverrideUrl(@NonNull WebView webView, String url) {
        return false;
    }

    /**
     * The package-private hooks can be overridden only from this package, for example by the
     * fragment's anonymous subclass.
     */
    void onTitleReceived(@Nullable String titleString) {

    }

    boolean shouldInterceptUrl(String uri) {
        // The default is false, meaning no URL is claimed.
        return false;
    }

    /**
     * called when web view load page start request
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Null means no substitute response is supplied.
        return null;
    }

}
