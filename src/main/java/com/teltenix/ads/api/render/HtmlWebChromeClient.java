/*
 * Chrome client for the inline HTML banner: it answers each new-window request with a detached
 * WebView driven by HtmlWebViewClient, which reads the banner and ad kept in these two fields.
 */
package com.teltenix.ads.api.render;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teltenix.model.VASTChannelAd;

public class HtmlWebChromeClient extends WebChromeClient{
    final BannerWidgetView bannerWidget;
    final VASTChannelAd ad;

    public HtmlWebChromeClient(BannerWidgetView bannerWidgetView, VASTChannelAd vastChannelAd){
        bannerWidget = bannerWidgetView;
        ad = vastChannelAd;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The new WebView is handed back through the transport and resultMsg, and is never added
        // to the layout.
        WebView smallWebView = new WebView(bannerWidget.getContext());
        smallWebView.setWebViewClient(new HtmlWebViewClient(this));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(smallWebView);
        resultMsg.sendToTarget();
        return true;
    }
}
