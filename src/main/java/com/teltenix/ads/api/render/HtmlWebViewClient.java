/*
 * Cancels every url load in a window opened by HtmlWebChromeClient; when the ad has a video click,
 * the load is reported as an ad click on the banner's event callback.
 */
package com.teltenix.ads.api.render;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivel.mgutil.ClickEvent;

public class HtmlWebViewClient extends WebViewClient {
    private final HtmlWebChromeClient chromeClient;

    public HtmlWebViewClient(HtmlWebChromeClient client) {
        chromeClient = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (chromeClient.ad != null && chromeClient.ad.getCurrentStaticResource() != null
                && chromeClient.ad.getCurrentStaticResource().getVideoClick() != null) {
            if (chromeClient.bannerWidget.eventCallback != null) {
                chromeClient.bannerWidget.eventCallback.onAdClick(chromeClient.ad, new ClickEvent(-999f, -999f, -999f, -999f, -999f, -999f));
            }
        }
        // Returns true for every url, so the page in that window never navigates.
        return true;
    }
}
