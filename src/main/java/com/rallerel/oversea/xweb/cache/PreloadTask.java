/*
 * Loads one preload URL into a shared web view when run; WebResProvider posts one of these per URL
 * on its handler, one second apart, and logs each load.
 */
package com.rallerel.oversea.xweb.cache;

import com.rallerel.oversea.xweb.web.XWebView;

import app.log4.LogController;

public class PreloadTask implements Runnable {
    public final WebResProvider provider;
    private final XWebView webView;
    private final String webURL;

    public PreloadTask(WebResProvider provider, XWebView webView, String webURL) {
        this.provider = provider;
        this.webView = webView;
        this.webURL = webURL;
    }

    @Override
    public void run() {
        // Runs on the handler's thread, so the view is used from the thread that called
        // tryLoadWebURLs.
        webView.loadUrl(webURL);
        LogController.debug("270", WebResProvider.TAG, "tryLoadWebURLs() isWebAcc=" + WebResProvider.isWebAcc + ",webURL =" + webURL);
    }
}
