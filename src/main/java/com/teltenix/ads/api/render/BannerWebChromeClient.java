/*
 * Answers banner content's requests to open a new window by supplying a fresh WebView whose
 * navigation goes to BannerWebViewClient, which reaches the banner view and ad through this
 * client.
 */
package com.teltenix.ads.api.render;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teltenix.model.VASTChannelAd;

public class BannerWebChromeClient extends WebChromeClient{

    public final BannerWidgetView bannerView;
    public final VASTChannelAd ad;

    public BannerWebChromeClient(BannerWidgetView bannerWidgetView, VASTChannelAd vastAd) {
        this.bannerView = bannerWidgetView;
        this.ad = vastAd;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView newWebView = new WebView(bannerView.getContext());
        newWebView.setWebViewClient(new BannerWebViewClient(this));
        // The new WebView must be set on the transport before the message is sent so the
        // requesting view attaches it.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

}
