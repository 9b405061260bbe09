/*
 * Empty implementation of H5Lifecycle. Every lifecycle and error callback does nothing, and both
 * URL override checks answer false. A subclass can therefore override only the callbacks it cares
 * about and inherit silence for the rest.
 */
package app.webview2;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.webview.H5Lifecycle;

public class WebViewCallbackAdapter implements H5Lifecycle {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onH5Loaded() {

    }

    /**
     * Answers false for every URL, so an adapter that is not overridden never claims a navigation.
     */
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
        return false;
    }

    /**
     * Like shouldOverrideUrlLoading, this returns false for any URL, including null.
     */
    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {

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

    /**
     * Does nothing, so closing the page needs a subclass override to have any effect here.
     */
    @Override
    public void onCloseH5() {

    }
}
