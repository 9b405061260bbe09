package com.rallerel.oversea.xweb.cache;

import com.rallerel.oversea.xweb.web.XWebView;

public class ClearHandlerTask implements Runnable {
    public final WebResProvider provider;
    private final XWebView webView;

    public ClearHandlerTask(WebResProvider provider, XWebView webView) {
        this.provider = provider;
        this.webView = webView;
    }

    @Override
    public void run() {
        // Drops any preload still queued, then releases the provider's handler and the preload
        // view.
        provider.getHandler().removeCallbacksAndMessages(null);
        provider.setHandler(null);
        webView.destroy();
    }
}
