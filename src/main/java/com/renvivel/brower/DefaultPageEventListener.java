package com.renvivel.brower;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Page events of an ad web view (ImgoAdWebView.setWebViewLifeCycleCallback), all empty by
 * default. Some events are known under more than one name; the web view calls the first name and
 * the default of each passes the event on to the next, so overriding any one of them receives it:
 * onPageStarted, onPageLoadStarted, onLoadStarted; onPageFinished, onPageLoadFinished,
 * onLoadFinished; onReceivedLegacyError, onReceivedError, onLoadError, onPageLoadError;
 * onReceivedTitle, logUrl.
 */
public class DefaultPageEventListener {

    /**
     * True when the host opens url itself (another app, an external scheme), so the web view must
     * not load it.
     */
    public boolean isBlockedUrl(String url) {
        return false;
    }

    /**
     * True when the host has taken over the navigation to url.
     */
    public boolean shouldOverrideUrl(@NonNull WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, @Nullable Bitmap favicon) {
        onPageLoadStarted(view, url, favicon);
    }

    public void onPageLoadStarted(WebView view, String url, @Nullable Bitmap favicon) {
        onLoadStarted(view, url, favicon);
    }

    public void onLoadStarted(WebView view, String url, @Nullable Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
        onPageLoadFinished(view, url);
    }

    public void onPageLoadFinished(WebView view, String url) {
        onLoadFinished(view, url);
    }

    public void onLoadFinished(WebView view, String url) {
    }

    public void onLoadProgress(WebView view, int progress) {
    }

    public void onReceivedTitle(@Nullable String title) {
        logUrl(title);
    }

    public void logUrl(@Nullable String title) {
    }

    public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
        onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        onLoadError(view, errorCode, description, failingUrl);
    }

    public void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        onPageLoadError(view, errorCode, description, failingUrl);
    }

    public void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }
}
