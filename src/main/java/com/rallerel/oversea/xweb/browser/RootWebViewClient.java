/*
 * Web client for a RootWebView: it records the URL of the page being loaded, runs the view's
 * gray-mode check when a page starts and finishes, asks the user about SSL errors, and, while the
 * current page qualifies as a static-resource page, answers sub-requests from a WebResProvider
 * before falling back to the bridge client.
 */
package com.rallerel.oversea.xweb.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.NoProguard;
import com.rallerel.oversea.xweb.cache.WebResProvider;

import app.core.AppResources;
import jsbridge.BridgeWebViewClient;

public class RootWebViewClient extends BridgeWebViewClient implements NoProguard {
    /**
     * Written on the UI thread by onPageStarted and shouldOverrideUrlLoading, and read by
     * shouldInterceptRequest, which WebView calls off the UI thread; volatile makes each write
     * visible there.
     */
    private volatile String pageURL;
    private RootWebView mRootWebView;
    private Context mContext;

    public String getPageURL() {
        return pageURL;
    }

    public RootWebViewClient(RootWebView rootWebView) {
        mRootWebView = rootWebView;
        mContext = rootWebView.getContext();
        // Each client builds its own provider from the web view's context.
        setWebResProvider(new WebResProvider(mContext));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mRootWebView != null) {
            mRootWebView.doForceGrayMode();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        setPageURL(url);

        if (mRootWebView != null) {
            mRootWebView.doForceGrayMode();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        if (!(mContext instanceof Activity)) {
            // No user to ask, so the insecure connection is refused
            handler.cancel();
        } else {
            if (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()) {
                return;
            }
            // The positive button proceeds with the load and the negative one cancels it; either
            // way the dialog then closes.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(AppResources.Strings.mg_ssl_error);
            builder.setPositiveButton(AppResources.Strings.dialog_continue_play, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(AppResources.Strings.me_setting_confirm_dialog_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public void setPageURL(String url) {
        pageURL = url;
    }

    private WebResProvider mWebResProvider;

    public void setWebResProvider(WebResProvider webResProvider) {
        mWebResProvider = webResProvider;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String s) {
        // The test uses the current page URL, not the request, so every sub-request of a
        // qualifying page is looked up locally. A null response from the provider lets the request
        // go to the default handling. This older overload passes no headers.
        if (!TextUtils.isEmpty(s) && mWebResProvider != null && mWebResProvider.isStaticResUrl(pageURL)) {
            WebResourceResponse response = mWebResProvider.getWebRes(s, null);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
        // Recorded before super decides, so pageURL follows a navigation even if the load is then
        // overridden.
        setPageURL(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null && request.getUrl() != null && mWebResProvider != null && mWebResProvider.isStaticResUrl(pageURL)) {
            // Same rule as the string overload, but the request's headers go to the provider.
            WebResourceResponse response = mWebResProvider.getWebRes(request.getUrl().toString(), request.getRequestHeaders());
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
