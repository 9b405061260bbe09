/*
 * Callbacks a WebView host reports: page start, finish and commit-visible, network and HTTP
 * errors, and two URL interception hooks.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public interface WebViewListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    /**
     * Two interception hooks return a boolean decision: one receives only the url, the other also
     * receives the view, which must not be null.
     */
    boolean shouldOverrideUrl(String url);

    boolean shouldOverrideUrlLoading(@NonNull WebView view, String url);

    void onPageCommitVisible(WebView view, String url);
}
