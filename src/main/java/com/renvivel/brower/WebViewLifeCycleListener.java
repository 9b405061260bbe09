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
 * @description: user set web view callback function
 */
public interface WebViewLifeCycleListener {


    /**
     * called when web view load page process
     */
    void onProgress(WebView webView, int newProgress);

    /**
     * called when web view load page error
     */
    void onError(WebView webView, int errorCode, String description, String failingUrl);

    /**
     * called when web view load page http error
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void onHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse);


    /**
     * called when web view load page finish
     */
    void onPageFinished(WebView webView, String url);


    /**
     * called when web view load page start request
     */
    void onPageStarted(WebView webView, String url, @Nullable Bitmap favicon);


    /**
     * called when web view is about to load a url
     */
    boolean shouldOverrideUrl(@NonNull WebView webView, String url);

}
