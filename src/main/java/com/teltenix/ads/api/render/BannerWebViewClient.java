/*
 * Decides navigation for windows opened by banner content: it reports an ad click to the banner's
 * listener when the ad's current static resource has a video click, and otherwise does nothing.
 */
package com.teltenix.ads.api.render;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivel.mgutil.ClickEvent;

import ad.landing.AdViewListener;

public class BannerWebViewClient extends WebViewClient {

    public final BannerWebChromeClient chromeClient;

    public BannerWebViewClient(BannerWebChromeClient client) {
        this.chromeClient = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        if (chromeClient.ad != null && chromeClient.ad.getCurrentStaticResource() != null
                && chromeClient.ad.getCurrentStaticResource().getVideoClick() != null) {
            AdViewListener callback = chromeClient.bannerView.eventCallback;
            if (callback != null) {
                callback.onAdClick(chromeClient.ad, new ClickEvent(-999, -999, -999, -999, -999, -999));
            }
        }
        // Returning true cancels the navigation whether or not a click was reported.
        return true;
    }

}
