/*
 * Every lifecycle and error callback has an empty body, and both URL-override checks return false,
 * so a subclass can override just the hooks it uses.
 */
package com.rallerel.oversea.play.velvivex.module.interactive;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.webview.H5Lifecycle;

/**
 * No-op implementation of the H5 web callbacks.
 */
public class H5WebViewClient implements H5Lifecycle {

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Returns false for every URL, including null.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, String urlStr) {
        // urlStr is never read, so any value, null included, gives false.
        return false;
    }

    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {

    }

    /**
     * onH5Loaded and the close, destroy, pause and resume hooks below also do nothing.
     */
    @Override
    public void onH5Loaded() {

    }

    @Override
    public void onCloseH5() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
