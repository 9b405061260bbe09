/*
 * Implements every H5Lifecycle callback with an empty body. An instance can therefore be passed
 * wherever a lifecycle listener is required, and it will not react to any page, error or lifecycle
 * event. A subclass can override just the hooks it needs.
 */
package app.webview.callback;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.webview.H5Lifecycle;

public class EmptyWebViewCallback implements H5Lifecycle {
    @Override
    public void onPageCommitVisible(WebView view, String url) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
        return false;
    }

    @Override
    public void onH5Loaded() {

    }

    @Override
    public void onCloseH5() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {

    }

    /**
     * Like shouldOverrideUrlLoading, this answers false for every URL, including null.
     */
    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }
}
