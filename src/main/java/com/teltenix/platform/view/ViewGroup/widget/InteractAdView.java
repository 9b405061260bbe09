/*
 * Shows an interactive web ad creative inside a host container. It inflates a layout holding a web
 * view and a close button. A WebAdDisplay presenter forwards clicks, occupy-screen signals and end
 * or error events from the page to the widget and to an AdsListener. It then loads the creative
 * from the local resource cache or from a fallback URL. Page lifecycle callbacks push start data
 * and orientation into the page, and a failure of the main URL tears the view down and reports
 * error codes to the ad's show URLs. The setters need to run before buildView, which inflates,
 * binds and loads in one pass.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.AdDetail;
import com.teltenix.model.AdWrapper;
import com.teltenix.model.CreativeMediaData;
import com.teltenix.model.VASTAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cache.ResourceCache;
import app.config6.SdkInfoJson;
import app.creative.CreativeInteractAdHelper;
import ad.view.WebAdDisplay;
import manager.NetworkClientHolder;
import app.resource.ResourceIds;
import app.util6.FileUtils2;
import app.util6.ViewUtils3;
import app.ads.viewmodel.AdsViewModel;

public class InteractAdView extends CreativeWidget {

    /**
     * Root of the inflated layout; each inflation removes the previous one from the container
     * before replacing it.
     */
    public View interactView;
    public ViewGroup adContainer;
    public SimpleDraweeView creativeImage;
    /**
     * Cleared by releaseView after destroy, so every method that checks it for null does nothing
     * once the ad is released.
     */
    public ImgoAdWebView webView;
    public ImageView closeButton;
    /**
     * Gates click forwarding: reset to false by buildView and onPageReady, set to true by
     * onUserEnd.
     */
    public boolean clickBlocked;
    public WebAdDisplay presenter;
    public AdsListener adsListener;
    /**
     * Updated by onLandscape and onPortrait, and refreshed from adsListener.isFullScreen() when a
     * page finishes loading.
     */
    public boolean isLandscape;
    /**
     * Sent to the page through changeH5Config before loading, and returned by the presenter for
     * every config key it asks about.
     */
    public String h5Config;
    public String defaultUrl;
    public ViewGroup container;
    /**
     * The URL actually passed to loadUrl; the error callbacks compare against it to tell a
     * main-page failure from a failed subresource.
     */
    public String loadedUrl;
    public boolean loadFailed;
    /**
     * Chooses what a load error reports: code 301005 with creativeId for a cached file, otherwise
     * 301006 with loadedUrl.
     */
    public boolean isLocalFile;
    /**
     * The video path from the widget data, which is also the key used to look up the cached file.
     */
    public String creativeId;
    /**
     * Held weakly, so this widget does not keep the view model alive; a collected model just skips
     * the page-finished report.
     */
    public WeakReference<AdsViewModel> viewModelRef;

    public InteractAdView(Context context, ViewGroup container, WidgetParams data) {
        super(context,container, data);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Inflates straight into the container and returns null, because the view is attached there
     * rather than handed back to the caller.
     */
    @Override
    public View createView(WidgetParams data) {
        inflateInteractView(this.context);
        return null;
    }

    /**
     * The steps must run in this order: inflation creates webView, the presenter wraps that web
     * view, its handlers are bound, and only then is the creative loaded.
     */
    @Override
    public View buildView(WidgetParams data, ViewGroup container, ViewGroup.LayoutParams ignored) {
        inflateInteractView(this.context);
        clickBlocked = false;

        presenter = new WebAdDisplay(webView, new CreativeInteractAdHelper.CreativeCallback<VASTAd>() {
            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public void setInteracting(String data) {
            }

            @Override
            public void showAdPopup(showAdPopupItem data) {
            }

            @Override
            public void showVoiceButton(String data) {
            }

            @Override
            public void showNativeUi(UIControlBean ui) {
            }

            @Override
            public boolean isFullScreenLayout() {
                // Reports false when no listener has been set.
                return (adsListener != null) && adsListener.isFullScreen();
            }

            @Override
            public void onOpenWebview(String url) {
            }

            @Override
            public void showCloseButton(String data) {
            }

            @Override
            public void onOccupyScreen(String ocStr) {
                // A value of "1" in any case means the interaction starts; any other value, null
                // included, means it is over.
                AdsListener.AdsEventType type = "1".equalsIgnoreCase(ocStr)
                        ? AdsListener.AdsEventType.AD_INTERACTION_START
                        : AdsListener.AdsEventType.AD_INTERACTION_OVER;
                if (adsListener != null) {
                    adsListener.onAdListener(type, new AdWidgetInfo("interaction"));
                }
            }

            @Override
            public void onMuteChange(String data) {
            }

            @Override
            public ViewGroup createRootLayout(int i) {
                return null;
            }

            @Override
            public void sendJsEvent(String eventName, Object params) {
            }

            @Override
            public void onWebClick(ClickEvent clickEvent) {
                // Clicks are dropped after onUserEnd until the next onPageReady or buildView.
                if (!clickBlocked) {
                    notifyClickEvent(clickEvent);
                }
            }

            @Override
            public void onClick2(VASTAd VASTAd, ClickEvent clickEvent) {
                if (!clickBlocked) {
                    notifyClickEvent(clickEvent);
                }
            }

            @Override
            public String getAdSizeText() {
                return null;
            }

            @Override
            public String getConfigValue(String s) {
                return h5Config;
            }

            @Override
            public int getInteractReportType() {
                return 0;
            }

            @Override
            public AdSize getAdSize() {
                // Reports the web view's current laid-out size, which is 0 by 0 before layout, and
                // -1 by -1 once releaseView has cleared the web view.
                if (webView != null) {
                    int w = webView.getWidth();
                    int h = webView.getHeight();
                    return new AdSize(w, h);
                }
                return new AdSize(-1, -1);
            }

            @Override
            public void onPageReady(ADSourceInfo readyInfo) {
                clickBlocked = false;
            }

            @Override
            public void onUserEnd(String payload) {
                clickBlocked = true;
            }

            @Override
            public void onPlayEnd(String why) {
                // Follows the same teardown-then-close path as the close button.
                releaseView();
                notifyCloseClick();
            }

            @Override
            public void onPlayError() {
                // Follows the same path as a failed page load, but sends no error report.
                releaseView();
                notifyPortrait();
            }
        });

        // Binding needs this.data to be an InteractWidgetConfig; the cast fails for any other
        // widget data type.
        presenter.bindWebViewHandlers(new AdWrapper<VASTAd>().fromVastAdAndWidget(vastAd, (InteractWidgetConfig) this.data));

        loadCreative(vastAd);
        return null;
    }

    /**
     * Does nothing without a context and container, which leaves webView unset so loadCreative
     * returns early. Removing the old view first stops the container holding two copies when both
     * createView and buildView run.
     */
    public final void inflateInteractView(Context context) {
        if (this.context == null || container == null) return;
        if (interactView != null) {
            ViewUtils3.removeChildView(container, interactView);
        }
        interactView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.layout_creative_interact_ex, null);
        adContainer = (ViewGroup) interactView.findViewById(ResourceIds.Id.ad_container);
        creativeImage = (SimpleDraweeView) interactView.findViewById(ResourceIds.Id.creative_img);
        webView = (ImgoAdWebView) interactView.findViewById(ResourceIds.Id.creative_webview);
        // Transparent, so the container's dimmed backdrop shows around and behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Registered before loadCreative calls loadUrl, so the first page's finish and error
        // events are caught.
        setupWebViewCallback();
        closeButton = (ImageView) interactView.findViewById(ResourceIds.Id.creative_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    releaseView();
                    notifyCloseClick();
                }
            });
        }
        // ARGB colour with alpha 0x30 (48 of 255), which gives a light translucent black backdrop.
        container.setBackgroundColor(Color.parseColor("#30000000"));
        ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        ViewUtils3.addViewWithParams(container, interactView, lp);

    }

    /**
     * Returns a fresh CreativeMediaData whose only populated member is an empty MediaParams.
     */
    public final CreativeMediaData buildMediaData(AdDetail info) {
        CreativeMediaData data = new CreativeMediaData();
        data.params = new CreativeMediaData.MediaParams();
        return data;
    }
    private void setupWebViewCallback() {
        webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a failure of the main creative URL ends the ad; errors from other resources
                // on the page are just logged below.
                if (!TextUtils.isEmpty(failingUrl)  && failingUrl.equals(loadedUrl)) {
                    loadFailed = true;
                    releaseView();
                    notifyPortrait();
                    if (isLocalFile) {
                        reportErrors(301005, creativeId);
                    } else {
                        reportErrors(301006, loadedUrl);
                    }
                }
                SourceKitLogger.log("creative", errorCode+" ; "+failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Applies the same main-URL check to HTTP errors; here the log line is also
                // limited to the main URL.
                if(request!=null && request.getUrl() != null
                        && request.getUrl().toString().equals(loadedUrl)) {
                    loadFailed = true;
                    releaseView();
                    notifyPortrait();
                    if (isLocalFile) {
                        reportErrors(301005, creativeId);
                    } else {
                        reportErrors(301006, loadedUrl);
                    }
                    SourceKitLogger.log("creative", errorResponse.getStatusCode()+" ; "+request.getUrl());
                }
            }

            // After load, the page receives playStart with the SDK info JSON, then the current
            // orientation, and then the view model is told the ad is showing. Without a listener,
            // the orientation sent is the one last set by onLandscape or onPortrait.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (webView != null) {
                    String configJson = SdkInfoJson.toJsonDefault();
                    webView.callHandler("playStart", configJson, null);
                    if (adsListener != null) {
                        isLandscape = adsListener.isFullScreen();
                    }
                    if (isLandscape) {
                        webView.callHandler("orientationChange", "landscape", null);
                    } else {
                        webView.callHandler("orientationChange", "portrait", null);
                    }

                    notifyViewRef();
                }
            }
        });
    }
    private void loadCreative(VASTAd vastAd) {
        if (webView == null) return;
        String url = "";
        if (data != null) {
            url = data.getVideoPath();
        }
        creativeId = url;
        isLocalFile = false;
        if (!TextUtils.isEmpty(url)) {
            // Prefer the locally cached creative when it exists
            String cachePath = ResourceCache.getInstance().getCachePath(url);
            if (FileUtils2.isFileExists(cachePath)) {
                isLocalFile = true;
                loadedUrl = "file://" + cachePath;
            } else {
                loadedUrl = defaultUrl;
            }
        } else {
            loadedUrl = defaultUrl;
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        // With no URL to load, the view is torn down and code 301010 is reported together with the
        // video path, which may be empty.
        if (TextUtils.isEmpty(loadedUrl)) {
            releaseView();
            loadFailed = true;
            notifyPortrait();
            reportErrors(301010, url);
        } else {
            loadFailed = false;
            // The config is pushed before loadUrl so it is in place when the page starts loading.
            webView.callHandler("changeH5Config", h5Config, null);
            webView.loadUrl(loadedUrl);
        }
    }

    @Override
    public void finish() {
        super.finish();
        releaseView();
    }

    /**
     * Teardown shared by close, end of play, errors and finish. It drops the presenter, so only a
     * new buildView can show content again.
     */
    public final void releaseView(){
        ViewUtils3.setVisibilitySafe(container, View.GONE);
        // The webView field is cleared after destroy, so a later call neither repeats the
        // destroy nor fires AD_INTERACTION_OVER again.
        ViewUtils3.removeChildView(container, interactView);
        if (webView != null) {
            webView.destroy();
            webView = null;
            notifyInteraction("0");
        }
        presenter = null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    /**
     * Marks the ad info as not finished and reports event 0 to the view model. This happens only
     * when the model is still reachable and the data is an InteractWidgetConfig; any exception
     * thrown along the way is ignored.
     */
    public final void notifyViewRef() {
        if(data != null ){
            Reference<AdsViewModel> reference = viewModelRef;
            if (reference != null && reference != null) {
                try {
                    if (reference.get() != null) {
                        if (data instanceof InteractWidgetConfig) {
                            ((InteractWidgetConfig) data).getAdInfo().setFinished(false);

                            viewModelRef.get().reportEvent(0, ((InteractWidgetConfig) data).getAdInfo());
                        }
                    }
                } catch (Throwable throwable) {

                }
            }
        }
    }

    /**
     * Turns each show URL into an error URL and sends them all in one reportUrls batch. Nothing is
     * sent when the data is not an InteractWidgetConfig, the ad info is null or the show URL list
     * is null. An empty list is still sent as an empty batch, and exceptions are ignored.
     */
    public final void reportErrors(int errCode, String errUrl)  {
        if(data == null){
            return;
        }
        try {
            if(data != null && data instanceof InteractWidgetConfig) {
                AdDetail adInfo  = ((InteractWidgetConfig) data).getAdInfo();
                if (adInfo != null) {
                    List<String> urls = adInfo.getShowUrls();
                    List<String> errorUrls = new ArrayList<>();
                    if (urls != null) {
                        for (String url : urls) {
                            SourceKitLogger.log("mgmi", "reportErrors url="+url);
                            // Each show URL has its macros filled in, e.g. "e=[ERRORCODE]" with
                            // code 301006 becomes "e=301006". A null errUrl fills the URL macro
                            // with an empty string.
                            errorUrls.add(url.replace("[ERRORCODE]", String.valueOf(errCode)).replace("[ERRORURL]", errUrl == null ? "" : errUrl));
                        }
                        NetworkClientHolder.getInstance().getService().reportUrls(errorUrls);
                    }
                }
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * Uses the same mapping as onOccupyScreen; releaseView passes "0", which always gives
     * AD_INTERACTION_OVER.
     */
    private void notifyInteraction(String onStr){
        AdsListener.AdsEventType type = "1".equalsIgnoreCase(onStr)
                ? AdsListener.AdsEventType.AD_INTERACTION_START
                : AdsListener.AdsEventType.AD_INTERACTION_OVER;
        // A local copy, so the null check and the call use the same listener.
        AdsListener listener = adsListener;
        if (listener != null) {
            listener.onAdListener(type, new AdWidgetInfo("interaction"));
        }

    }

    /**
     * Recentres the layout and tells the page the new orientation if it is still loaded.
     */
    @Override
    public void onLandscape() {
        super.onLandscape();
        isLandscape = true;
        updateLayoutGravity();
        if (webView != null) {
            webView.callHandler("orientationChange", "landscape", null);
        }
    }
    /**
     * Re-applies centring after an orientation change. The casts expect interactView inside a
     * FrameLayout, which is how inflation adds it, and the web view inside a RelativeLayout.
     * Removing the rule before adding it again forces the layout params to be re-set.
     */
    public void updateLayoutGravity(){
        if (interactView == null || webView == null) return;
        int  applyGravity = Gravity.CENTER;

        FrameLayout.LayoutParams contaierlp = (FrameLayout.LayoutParams)interactView.getLayoutParams();
        if(contaierlp != null){
            contaierlp.gravity = applyGravity;
            interactView.setLayoutParams(contaierlp);
        }
        RelativeLayout.LayoutParams relativeLp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        if (relativeLp != null) {
            relativeLp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            webView.setLayoutParams(relativeLp);
        }
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    /**
     * The portrait counterpart of onLandscape: clears isLandscape, recentres and sends "portrait"
     * to the page.
     */
    @Override
    public void onPortrait() {
        super.onPortrait();
        isLandscape = false;
        updateLayoutGravity();
        if (webView != null) {
            webView.callHandler("orientationChange", "portrait", null);
        }
    }

    /**
     * Wraps the model in a new weak reference on each call, replacing any earlier one.
     */
    public void setViewRef(AdsViewModel viewModel) {
        this.viewModelRef = new WeakReference<AdsViewModel>(viewModel);
    }

    public void setH5Config(String config) {
        this.h5Config = config;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }
}
