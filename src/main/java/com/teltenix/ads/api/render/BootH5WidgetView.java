/*
 * Shows a boot-screen ad whose creative is a local HTML file rendered in a web view. inflateLayout
 * builds the views, fixes the skip countdown and attaches a page listener that reports success
 * when a page finishes, unless that load raised an error; load and HTTP errors report code 301005.
 * setImageUrl starts loading through loadH5Content, which calls renderAd, installs a JS bridge,
 * wires click handling and then opens the file, or reports code 301010 if the file is missing. The
 * webViewError flag is shared by the listener callbacks and cleared at each page start.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;

import ad.landing.AdViewListener;

import ad.bidding.DeviceInfo;

import manager.NetworkClientHolder;

import app.util6.ViewUtils3;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;

import resource.R;

public class BootH5WidgetView extends BootWidgetView {
    public static final int DEFAULT_DURATION = 3;
    public static final int MAX_DURATION = 10;
    public ImgoAdWebView webView;
    public SimpleDraweeView adLoadingView;
    public View logoView;
    /**
     * Set by load or HTTP errors and cleared in onPageLoadStarted, so onPageLoadFinished reports
     * success only for a load that raised no error.
     */
    public boolean webViewError = false;


    public BootH5WidgetView(Context context, CalleLiaBean calleLia, AdViewListener eventCallback, AdsListener adsListener) {
        super(context, calleLia, eventCallback, adsListener);
    }

    @Override
    public View inflateLayout(Context context) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.mgmi_boot_h5_ad_view,null);
        adLoadingView = (SimpleDraweeView)parentView.findViewById(R.id.adloading);
        ViewUtils3.setVisibilitySafe(adLoadingView,View.VISIBLE);
        // A zero result means no loading image is given, so the placeholder keeps whatever the
        // layout defines.
        int failedResource = DeviceInfo.getLoadingImage();
        if (failedResource != 0) {
            adLoadingView.setImageResource(failedResource);
        }
        int duration = calleLia.data.duration;
        // Only values strictly between 3 and 10 are kept: 5 stays 5, while 3, 10, 0 or 12 become
        // 3. The fallback is also written back into calleLia.data.
        if (duration > DEFAULT_DURATION && duration < MAX_DURATION) {
            this.skipDuration = duration;
        } else {
            this.calleLia.data.duration = DEFAULT_DURATION;
            this.skipDuration = DEFAULT_DURATION;
        }
        logoView = parentView.findViewById(R.id.h5bootLog);
        setLogoShow(logoView);

        webView = (ImgoAdWebView) parentView.findViewById(R.id.bootwebview);
        webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {
            @Override
            public void onPageLoadFinished(WebView webView, String s) {
                super.onPageLoadFinished(webView, s);
                if (!webViewError) {
                    notifySuccess(s, null);
                }
            }

            @Override
            public void onPageLoadStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageLoadStarted(webView, s, bitmap);
                webViewError = false;
            }

            @Override
            public void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
                super.onPageLoadError(view, errorCode, description, failingUrl);
                webViewError = true;
                if (eventCallback != null) {
                    // Both error callbacks send 301005 with the ad's realUrl and set the flag, so
                    // a later finish for the same load does not also report success.
                    eventCallback.onAdError(calleLia.data.realUrl, null, 301005);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                webViewError = true;
                if (eventCallback != null) {
                    eventCallback.onAdError(calleLia.data.realUrl, null, 301005);
                }
            }
        });
        countDownText = (TextView) parentView.findViewById(R.id.mgmi_ad_countDown);
        skipText = (TextView) parentView.findViewById(R.id.mgmi_ad_skip_text);
        skipLayout = (RelativeLayout) parentView.findViewById(R.id.layout_boot_skip);
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });
        skipExpandView = parentView.findViewById(R.id.view_skip_expand);
        setupSkipExpand();
        setAdLogoShow((TextView)parentView.findViewById(R.id.mgmi_ad_dec));
        alertTitleLayout = (ContainerLayout)parentView.findViewById(R.id.alertTitleLayout);
        alertText = (TextView)parentView.findViewById(R.id.tv_alert);

        // Chooses between the two boot logo drawables for the logo view.
        setLogoImage(logoView, R.drawable.boot_log, R.drawable.boot_log_vn);
        return parentView;
    }


    public final void loadH5Content() {
        renderAd();
        setDisPlayImageSuccess(false);
        // Methods the page can call: getDisplaySize returns the screen size in dp, saveValue
        // records a click URL, and showToast sends its message to the report service after macro
        // replacement with the bid.
        webView.setWebViewJsCallBack(new JsBridgeApi() {
            @Override
            public String getDisplaySize() {
                AdSize adSize = new AdSize(DensityUtils.pxToDp(getContext(), DeviceUtils.getScreenWidth(getContext()))
                        , DensityUtils.pxToDp(getContext(), DeviceUtils.getScreenHeight(getContext())));
                return adSize.toString();
            }

            @Override
            public void saveValue(@Nullable String key, String value) {
                // The key is ignored: each saveValue call overwrites webviewClickUrl and counts as
                // one ad click.
                calleLia.data.webviewClickUrl = value;
                if (eventCallback != null) {
                    eventCallback.onAdClick(null, null);
                }
            }

            @Override
            public void showToast(@Nullable String code, String message) {
                // Empty or null messages are dropped, so nothing is reported for them.
                if (!TextUtils.isEmpty(message)) {
                    String msg = StringUtils.replaceMacros(message, calleLia.data.bid);
                    NetworkClientHolder.getInstance().getService().report(msg);
                }
            }
        });
        updateTitle();
        // Tap-clickable ads get the shared tap listener; otherwise touches are passed to the page
        // through enableTouchListener.
        if (isTapClickable()) {
            setupTapClickListener();
        } else {
            webView.enableTouchListener();
        }

        // The creative must already exist as a file at data.url; if not, the error URL has its
        // [ERRORCODE] macro replaced by 301010, is reported, and the web view loads nothing.
        if (calleLia == null || calleLia.data == null || !FileUtils2.fileExists(calleLia.data.url)) {
            String err = calleLia.data.err.replace("[ERRORCODE]", String.valueOf(301010));
            NetworkClientHolder.getInstance().getService().report(err);
            return;
        }
        webView.loadUrl("file://" + calleLia.data.url);
    }

    @Override
    public void setClickListeners() {
        // Same branch as in loadH5Content, so tap-clickable ads never fall back to the parent's
        // click listeners.
        if (isTapClickable()) {
            setupTapClickListener();
        } else {
            super.setClickListeners();
        }
    }

    @Override
    public void updateBootViews() {
        // Marks the display as successful, reversing the false set in loadH5Content, and hides the
        // loading placeholder.
        setDisPlayImageSuccess(true);
        ViewUtils3.setVisibilitySafe(adLoadingView, View.GONE);
    }

    @Override
    public void onSkipClick() {
        // A skip closes the ad at once, as does a click on the skip layout.
        closeAd();
    }

    @Override
    public void setImageUrl(String imgUrl) {
        // The image URL argument is ignored; this entry point only loads the H5 creative, and any
        // exception from loading is printed rather than passed to the caller.
        try {
            loadH5Content();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
    }
}
