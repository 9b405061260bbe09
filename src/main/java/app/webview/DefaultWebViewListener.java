/*
 * No-op implementation of WebViewListener for subclasses that override only the callbacks they
 * need. Every callback is empty and both URL hooks return false. It also adds an empty
 * onReceivedTitle hook that the interface does not declare, so callers typed as WebViewListener
 * cannot reach it.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class DefaultWebViewListener implements WebViewListener {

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
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
        return false;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {

    }

    /** The page's title arrived. */
    public void onReceivedTitle(WebView view, String title) {
    }
}
