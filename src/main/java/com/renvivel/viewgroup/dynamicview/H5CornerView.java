/*
 * Shows a corner floating ad as an HTML creative inside a WebView held by this container, and
 * relays the page's events to two listeners. bindAd sets the view up: it looks up child views,
 * sets the label and close icon, builds a CreativeInteractAdHelper whose callback bridges page
 * events back, sizes the WebView, attaches this view to parentGroup, then loads the creative from
 * a cached file or a companion URL. createCornerView must run before bindAd, because attaching
 * uses parentGroup and containerParams. Page load sends "playStart", and the helper's onPageReady
 * makes the view opaque. Close, pause and blacklist paths call page handlers such as "hideAd",
 * gated by the shared flags playing, closed, inBlackList and hideDeferred.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.LifeCycleCallbackAdapter;
import display.PixelUtils;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.MySimpleDraweeView;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.CreativeMediaData;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;

import ads.event.AdEventNames;
import ads.event.AdObserverRegistry;
import ads.event.NoopObserver;
import app.config6.SdkInfoJson;
import app.creative.CreativeInteractAdHelper;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.ThreadUtils;
import app.util6.ViewUtils3;
import ad.landing.AdContext;
import android.graphics.Color;
import cache.ResourceCache;
import manager.NetworkClientHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Owning code drives this view through CornerSchemeView; the child views with ids
 * web_corner_content, web_ad_dec and web_corner_close_icon must already be in this layout, since
 * bindAd only looks them up by id.
 */
public class H5CornerView extends ContainerLayout implements CornerSchemeView<VASTFloatAd> {
    private static final String TAG = "onCornerBlackList";
    public ImageView closeIcon;
    public ViewGroup parentGroup;
    public BubbleView.BubbleViewEventAdapter eventListener;
    /**
     * True after setVisible adds this view to parentGroup and false after setLoading removes it;
     * isShowing returns it as is.
     */
    public boolean viewAttached = false;
    /**
     * The URL handed to webView.loadUrl; the error callbacks compare a failing URL against it to
     * tell a creative failure from a failed sub-resource.
     */
    public String staticUrl;
    public VASTFloatAd ad;
    public MySimpleDraweeView adImageView;
    public ImgoAdWebView webView;
    public TextView adDescView;
    public AdsListener adsListener;
    public CreativeInteractAdHelper adController;
    /**
     * Width and height in dp, taken from the WebView's pixel size at the end of applyLayoutParams
     * and reported to the helper by getAdSize and getAdSizeText.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Chooses the screen height over the width in getScaledSize; it is refreshed from adsListener
     * there when a listener is set.
     */
    public boolean fullScreen;
    /**
     * When nonzero, getScaledSize scales against this width instead of the screen size.
     */
    public int scropContainerWidth;
    public int scropContainerHeight;
    /**
     * True only when the creative is read from the local cache; it picks the URL and code used in
     * error reports and the value 2 (local) or 1 (remote) from getInteractReportType.
     */
    public boolean isLocalResource = false;
    public boolean playing = false;
    /**
     * Set by onPlayEnd so that finishAd calls closeAd(false); bindAd clears it for each new ad.
     */
    public boolean hideDeferred = false;
    /**
     * Set by unregisterEventObserver and cleared by registerEventObserver; the observer's queued
     * runnable checks it, so a close event handled after unregistering does not restart the page.
     */
    public boolean closed = false;
    public boolean adShowing;
    public ViewGroup.MarginLayoutParams containerParams;

    /**
     * Null while no observer is registered; registerEventObserver only builds one when this is
     * null, so repeated page-ready calls do not register twice.
     */
    public NoopObserver<AdEventNames> eventObserver;

    /**
     * While true, startInteraction2 sends nothing, and onPageReady and setInBlackList(true) hide
     * the page through stopPlayback.
     */
    public boolean inBlackList;

    public H5CornerView(Context context) {
        super(context);
    }

    public H5CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5CornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public H5CornerView getSchemeView() {
        return this;
    }

    @Override
    public void release() {
    }

    @Override
    public CornerSchemeView createCornerView(ViewGroup parent, ViewGroup.MarginLayoutParams containerParams) {
        parentGroup = parent;
        this.containerParams = containerParams;
        return this;
    }

    @Override
    public void bindAd(VASTFloatAd ad) {
        adShowing = true;
        hideDeferred = false;
        ViewUtils3.setVisibilitySafe(this, INVISIBLE);
        this.ad = ad;
        webView = findViewById(ResourceIds.Id.web_corner_content);
        adDescView =  findViewById(ResourceIds.Id.web_ad_dec);
        closeIcon =  findViewById(ResourceIds.Id.web_corner_close_icon);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null) {
                        eventListener.onClose();
                    }
                }
            });
        }
        updateAdLabel(ad);
        initAdController();
        applyLayoutParams();
        setVisible(false);
        bindWebViewCallback();
        loadStaticResource(ad);
    }

    @Override
    public void setVisible(boolean visible) {
        ViewUtils3.removeChildView(parentGroup, this);
        ViewUtils3.addViewWithParams(parentGroup, this, containerParams);
        viewAttached = true;
    }

    /**
     * Example: with no container width, a 1080x2340 portrait screen, fullScreen false and scale
     * 0.25, the result is 1080*0.25=270; with fullScreen true it is 2340*0.25=585; with
     * scropContainerWidth 720 it is 180.
     */
    public final int getScaledSize(float scale) {
        int val;
        if (scropContainerWidth == 0) {
            //检测页面是否旋转了
            Point point = DeviceUtils.getScreenSize(getContext());
            if (adsListener != null) {
                fullScreen = adsListener.isFullScreen();
            }
            if (fullScreen) {
                val = point.y;
            } else {
                val = point.x;
            }
        } else {
            val = scropContainerWidth;
        }
        return (int) (val * scale);
    }

    /**
     * Only ads of style 17 are hidden here; the event observer also ignores every event for that
     * style.
     */
    public final void hideIfStyle17() {
        if (ad != null && ad.getAdStyle() == 17) {
            ViewUtils3.setVisibilitySafe(this, GONE);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        ViewUtils3.removeChildView(parentGroup, this);
        viewAttached = false;
    }

    @Override
    public boolean isShowing() {
        return viewAttached;
    }

    @Override
    public BubbleView setAnimations(Animation in, Animation out) {
        return null;
    }

    @Override
    public void dismiss() {

    }


    /**
     * When the ad asks for its label, the text is the template string if the origin is empty,
     * otherwise the formatted string with the origin inserted; resource lookup errors leave the
     * previous text. The close icon is shown only when getClose() returns 1.
     */
    public final void updateAdLabel(VASTFloatAd ad) {
        if (ad != null && ad.isShowAdLog()) {
            String adType = ad.getAdOrigin();
            if (adDescView != null) {
                ViewUtils3.setVisibilitySafe(adDescView, VISIBLE);
                try {
                    if (TextUtils.isEmpty(adType)) {
                        adDescView.setText(getContext().getResources().getString(ResourceIds.Strings.mgmi_template_ad));
                    } else {
                        adDescView.setText(getContext().getResources().getString(ResourceIds.Strings.mgmi_adform_dsc, adType));
                    }
                } catch (Throwable e) {

                }
            }
        } else {
            ViewUtils3.setVisibilitySafe(adDescView, GONE);
        }
        if (ad.getClose() == 1) {
            ViewUtils3.setVisibilitySafe(closeIcon, VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(closeIcon, GONE);
        }

    }

    public boolean isAdShowing() {
        return adShowing;
    }

    /**
     * Resets isLocalResource and staticUrl on every call, so a retry never reuses the previous
     * source. It tries the cached file for the static resource URL first, then the first
     * "zip_online" companion. If neither gives a URL, onItemSelected receives the original URL,
     * which may be empty, with code 301010, and nothing is loaded.
     */
    public final void loadStaticResource(VASTFloatAd ad) {
        if (webView != null) {
            isLocalResource = false;
            staticUrl = null;
            String url = "";
            if (ad != null && ad.getCurrentStaticResource() != null) {
                url = ad.getCurrentStaticResource().getUrl();
            }
            // The background is made transparent before loading, so only the page's own content
            // covers the video.
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (!TextUtils.isEmpty(url)) {
                String localStaticPath = ResourceCache.getInstance().getCachedPath(url);
                if (FileUtils2.isFileExists(localStaticPath)) {
                    // The cached path is turned into a file URL for the WebView, and the flag
                    // records that errors refer to the cached copy.
                    staticUrl = "file://" + localStaticPath;
                    isLocalResource = true;
                } else {
                    if (ad != null && ad.getmCompanions() != null && ad.getmCompanions().getItems() != null) {
                        staticUrl = findZipUrl(ad);
                    }
                }
            } else {
                if (ad != null && ad.getmCompanions() != null && ad.getmCompanions().getItems() != null) {
                    staticUrl = findZipUrl(ad);
                }
            }
            if (TextUtils.isEmpty(staticUrl)) {
                if (eventListener != null) {
                    eventListener.onItemSelected(url, 301010);
                }
            } else {
                webView.loadUrl(staticUrl);
            }
        }
    }

    /**
     * Returns the ext of the first companion titled "zip_online", or null when none matches;
     * callers check beforehand that the item list is not null.
     */
    private String findZipUrl(VASTAd ad) {
        String url = null;
        List<AdMediaInfo2> data = ad.getmCompanions().getItems();
        for (int i = 0, iSize = data.size(); i < iSize; i++) {
            AdMediaInfo2 adMediaInfo2 = data.get(i);
            if ("zip_online".equals(adMediaInfo2.getTitle())) {
                url = adMediaInfo2.getExt();
                break;
            }
        }
        return url;
    }

    /**
     * Pixel size rules: when adStrict is 1 and a width ratio is set, the width is
     * getScaledSize(ratio) and the height follows the resource's aspect. Example: ratio 0.3 on a
     * 1080 px wide screen gives 324, and a 600x300 resource gives a height of 324*300/600=162.
     * Without a ratio, half of each declared dimension is used as dp, or 60dp square if either is
     * zero. A non-strict resource is always 60dp square.
     */
    public void applyLayoutParams() {

        try {
            if (webView != null) {
                WebSettings webSettings = webView.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        } catch (Throwable e) {

        }
        if (webView != null && ad.getCurrentStaticResource() != null) {
            ViewGroup.LayoutParams lp = webView.getLayoutParams();
            if (lp != null) {
                if (ad.getCurrentStaticResource().getAdStrict() == 1) {
                    int adWidth = ad.getCurrentStaticResource().getWidth();
                    int adHeight = ad.getCurrentStaticResource().getHeight();
                    float adRatio = ad.getCurrentStaticResource().getAdWratio();
                    if (adRatio > 0) {
                        lp.width = getScaledSize(adRatio);
                        // The divisor falls back to 1 when the declared width is 0, so the height
                        // becomes lp.width*adHeight rather than a division by zero.
                        lp.height = (int) (1.0 * lp.width * adHeight / (adWidth > 0 ? adWidth : 1));
                    } else {
                        if (adWidth == 0 || adHeight == 0) {
                            lp.width = DensityUtils.dip2px(AdContext.getContext(), 60);
                            lp.height = DensityUtils.dip2px(AdContext.getContext(), 60);
                        } else {
                            lp.width = DensityUtils.dip2px(AdContext.getContext(), adWidth / 2);
                            lp.height = DensityUtils.dip2px(AdContext.getContext(), adHeight / 2);
                        }
                    }

                } else {
                    lp.width = DensityUtils.dip2px(AdContext.getContext(), 60);
                    lp.height = DensityUtils.dip2px(AdContext.getContext(), 60);
                }
                // A height under 39dp is raised to 39dp with the width scaled to keep the ratio.
                // Example at density 3: 300x90 px becomes height 117 and width
                // (int)(117*3.333)=390; a height of 0 or less is left alone.
                int miniHeight = DensityUtils.dip2px(AdContext.getContext(), 39);
                if (lp.height > 0 && lp.height < miniHeight) {
                    float adRatio = (lp.width * 1.0f / lp.height);
                    lp.height = miniHeight;
                    lp.width = (int) (miniHeight * adRatio);
                }
                webView.setLayoutParams(lp);
                SourceKitLogger.v("lyzzzzz333", "viewgoruplayout.width " + lp.width + " h = " + lp.height);
                // These assign the fields, not the locals of the same name above, converting the
                // final pixel size back to dp for the helper.
                this.adWidth = DensityUtils.px2dip(getContext(), lp.width);
                this.adHeight = DensityUtils.px2dip(getContext(), lp.height);

            }
        }
    }

    /**
     * A param of "1" reports interaction start, and any other value reports interaction over;
     * closeAd passes "0".
     */
    private void dispatchInteraction(String param) {
        AdsListener.AdsEventType eventType = "1".equalsIgnoreCase(param) ? AdsListener.AdsEventType.AD_INTERACTION_START : AdsListener.AdsEventType.AD_INTERACTION_OVER;
        if (adsListener != null) {
            adsListener.onAdListener(eventType, new AdWidgetInfo("interaction"));
        }
    }


    /**
     * Only ads whose click jump type is "2" or "3" get an observer. When a global
     * "MGADEVENT_WEBVIEW_CLOSE" event arrives, the page's playStart runs again unless the ad has
     * been closed in between; style 17 ads ignore all events.
     */
    public void registerEventObserver() {
        closed = false;
        if (eventObserver == null) {
            String jumpType = getJumpType();
            if ("2".equals(jumpType) || "3".equals(jumpType)) {
                SourceKitLogger.v("h5c", "registerEventObserver");
                eventObserver = new NoopObserver<AdEventNames>() {
                    @Override
                    public void onChanged(@Nullable AdEventNames MGADEventGlobal) {
                        if (MGADEventGlobal != null) {
                            try {
                                if (ad != null && ad.getAdStyle() == 17) {
                                    return;
                                }
                                if (TextUtils.equals(MGADEventGlobal.type, "MGADEVENT_WEBVIEW_CLOSE")) {
                                    // The restart is queued on the main thread, where WebView
                                    // calls must run, and closed is checked again there because it
                                    // can change before the runnable executes.
                                    ThreadUtils.postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!closed) {
                                                startInteraction2();
                                            }
                                        }
                                    });
                                }

                            } catch (Throwable e) {

                            }
                        }

                    }
                };
                try {
                    // Registration errors are swallowed, so the ad keeps showing even if the
                    // observer is not registered.
                    AdObserverRegistry.registerAdObserver(eventObserver);
                } catch (Throwable e) {

                }
            }
        }

    }

    /**
     * Uses the static resource's click first and falls back to the media file's click; the
     * external value is returned only when a click-through exists, otherwise "0", which never
     * registers an observer.
     */
    private String getJumpType() {
        Clicks clicks = null;
        if (ad != null) {
            if (ad.getCurrentStaticResource() != null) {
                clicks = ad.getCurrentStaticResource().getVideoClick();
            }
            if (clicks == null && ad.getCurrentMediaFile() != null) {
                clicks = ad.getCurrentMediaFile().getVideoClick();
            }
        }
        if (clicks != null && clicks.getClickThrough() != null) {
            return clicks.getExternal();
        }
        return "0";
    }

    public void unregisterEventObserver() {
        // closed is set before unregistering so that any restart already queued by the observer
        // does nothing.
        closed = true;
        if (eventObserver != null) {
            try {
                SourceKitLogger.v("h5c", "unregisterEventObserver");
                AdObserverRegistry.unregisterAdObserver(eventObserver);
                eventObserver = null;
            } catch (Throwable e) {

            }
        }
    }

    /**
     * The page becomes VISIBLE at alpha 0, so it lays out and runs while unseen until the helper's
     * onPageReady sets alpha 1. Errors count only for staticUrl itself: a cached copy reports the
     * original remote URL with 301005, and a remote load reports staticUrl with 301006. Both then
     * ask the listener to retry.
     */
    private void bindWebViewCallback() {
        if (webView != null) {
            webView.setWebViewLifeCycleCallback(new LifeCycleCallbackAdapter() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    setAlpha(0);
                    ViewUtils3.setVisibilitySafe(H5CornerView.this, VISIBLE);
                    startInteraction2();
                    if (eventListener != null) {
                        eventListener.onLinkClicked(url);
                    }
                }

                @Override
                public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {

                    if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(staticUrl) && ad != null && ad.getCurrentStaticResource() != null) {
                        if (isLocalResource) {
                            if (eventListener != null) {
                                eventListener.onItemSelected(ad.getCurrentStaticResource().getUrl(), 301005);
                                eventListener.onRetry();
                            }
                        } else {
                            if (eventListener != null) {
                                eventListener.onItemSelected(staticUrl, 301006);
                                eventListener.onRetry();
                            }
                        }
                    }
                    SourceKitLogger.v("adh5", errorCode + " ; " + failingUrl);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    // The request URI is compared as a string against staticUrl, so failures of
                    // images or scripts inside the page are only logged when they match.
                    if (request != null && request.getUrl() != null && request.getUrl().toString().equals(staticUrl)) {
                        if (ad != null && ad.getCurrentStaticResource() != null) {
                            if (isLocalResource) {
                                if (eventListener != null) {
                                    eventListener.onItemSelected(ad.getCurrentStaticResource().getUrl(), 301005);
                                    eventListener.onRetry();
                                }
                            } else {
                                if (eventListener != null) {
                                    eventListener.onItemSelected(staticUrl, 301006);
                                    eventListener.onRetry();
                                }
                            }
                        }
                        SourceKitLogger.v("adh5", errorResponse.getStatusCode() + " ; " + request.getUrl());
                    }

                }
            });
        }
    }

    /**
     * Builds the helper around the WebView with a callback that maps page events onto this view's
     * state and listeners; many callback methods are empty. The anonymous subclass replaces the
     * helper's applyLayoutParams to size the cover layout that the helper places in the root from
     * createRootLayout.
     */
    private void initAdController() {

        adController = new CreativeInteractAdHelper(webView, new CreativeInteractAdHelper.CreativeCallback<VASTAd>() {


            @Override
            public void sendJsEvent(String event, Object data) {

            }

            @Override
            public void onMuteChange(String mute) {

            }

            @Override
            public Context getContext() {
                return H5CornerView.this.getContext();
            }


            @Override
            public AdSize getAdSize() {
                SourceKitLogger.v("lyzzzzz333", "getAdSizeObj.width " + adWidth + " h = " + adHeight);
                return new AdSize(adWidth, adHeight);
            }

            @Override
            public boolean isFullScreenLayout() {
                if (adsListener != null) {
                    return adsListener.isFullScreen();
                } else {
                    return false;
                }
            }

            @Override
            public ViewGroup createRootLayout(int scrollY) {

                if (adsListener != null) {
                    if (scrollY == 1) {
                        return adsListener.getAdViewParentCover(AdsListener.AdsEventType.AD_REQUEST_FULL_COVER);
                    }
                    return adsListener.getAdViewParentCover(AdsListener.AdsEventType.AD_REQUEST_HALF_COVER);
                }
                return null;
            }

            @Override
            public void showVoiceButton(String display) {

            }

            @Override
            public void showCloseButton(String show) {
                if ("1".equals(show)) {
                    ViewUtils3.setVisibilitySafe(closeIcon, VISIBLE);
                } else {
                    ViewUtils3.setVisibilitySafe(closeIcon, GONE);
                }
            }

            @Override
            public void setInteracting(String isInteracting) {

            }

            @Override
            public int getInteractReportType() {
                return isLocalResource ? 2 : 1;
            }

            @Override
            public void onOccupyScreen(String param) {
                AdsListener.AdsEventType eventType = "1".equalsIgnoreCase(param) ? AdsListener.AdsEventType.AD_INTERACTION_START : AdsListener.AdsEventType.AD_INTERACTION_OVER;
                if (adsListener != null) {
                    adsListener.onAdListener(eventType, new AdWidgetInfo("interacton"));
                }
            }

            @Override
            public void onWebClick(ClickEvent clickEvent) {

                if (eventListener != null) {
                    int clickViewWidth;
                    int clickViewHeight;
                    if (webView != null) {
                        clickViewWidth = webView.getWidth();
                        clickViewHeight = webView.getHeight();
                    } else {
                        clickViewWidth = -999;
                        clickViewHeight = -999;
                    }
                    clickEvent.setClickViewWidth(clickViewWidth);
                    clickEvent.setClickViewHeight(clickViewHeight);
                    if (ad != null) {
                        ad.autoOpen = clickEvent.autoOpen;
                    }
                    eventListener.onClickEvent(0, clickEvent);
                }
            }

            @Override
            public void onClick2(VASTAd vastAd, ClickEvent clickEvent) {

                if (eventListener != null) {
                    eventListener.onClickEvent(0, clickEvent);
                }
            }

            @Override
            public void onPlayEnd(String s) {
                hideDeferred = true;
                if (eventListener != null) {
                    eventListener.onRetry();
                }
                finishAd();

            }

            @Override
            public void onPageReady(ADSourceInfo adSourceInfo) {
                playing = true;
                registerEventObserver();
                setAlpha(1);
                ViewUtils3.setVisibilitySafe(webView, VISIBLE);
                if (inBlackList) {
                    SourceKitLogger.v(TAG, TAG + ",onAdStart-playStop");
                    stopPlayback();
                }
            }


            @Override
            public void onUserEnd(String s) {
                if (eventListener != null) {
                    eventListener.onClose();
                }
            }


            @Override
            public void onPlayError() {
                playing = false;
            }

            @Override
            public void onOpenWebview(String message) {

            }

            @Override
            public String getAdSizeText() {
                SourceKitLogger.v("lyzzzzz333", "getAdUiSize.width " + adWidth + " h = " + adHeight);
                return new AdSize(adWidth, adHeight).toString();
            }

            @Override
            public String getConfigValue(String s) {
                String ret = null;
                if (ad != null)
                    ret =  ad.getInteractJsonM();
                return ret;
            }

            @Override
            public void showAdPopup(showAdPopupItem popupItem) {
            }

            @Override
            public void showNativeUi(UIControlBean bean) {
            }
        }) {
            @Override
            public void applyLayoutParams(CreativeMediaData mediaData, ViewGroup group) {
                if (rootContainer != null) {
                    if (mediaData != null && mediaData.params != null && adsListener != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) group.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        }
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);

                        float width = mediaData.params.width;
                        float height = mediaData.params.height;
                        if (mediaData.params.fullScreen == 1) {
                            LinearLayout.LayoutParams closeLayoutParams = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
                            if (closeLayoutParams == null) {
                                closeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            }

                            // When the listener reports full screen, the long side is the width.
                            // The close button's right margin centres it on the video's edge: long
                            // side 2340 and video width 1560 give (2340-1560)/2=390 px, raised to
                            // at least 35dp, which is also the top margin.
                            boolean isPortrail = adsListener.isFullScreen();
                            if (isPortrail) {
                                width = DeviceUtils.getRealScreenLongSide(AdContext.getContext());
                                height = DeviceUtils.getRealScreenShortSide(AdContext.getContext());
                                int videoWidth = 0;
                                if (adsListener != null) {
                                    videoWidth = adsListener.getVideoWidth();
                                }

                                int marginRight = 0;


                                if (videoWidth != 0) {
                                    marginRight = (int) ((width - videoWidth) / 2);
                                }

                                int minMarginRight = PixelUtils.dpToPx(35);
                                if (marginRight < minMarginRight) {
                                    marginRight = minMarginRight;
                                }
                                closeLayoutParams.rightMargin = marginRight;
                                closeLayoutParams.topMargin = minMarginRight;
                            } else {
                                width = DeviceUtils.getRealScreenWidth(AdContext.getContext());
                                height = DeviceUtils.getRealScreenHeight(AdContext.getContext());
                                closeLayoutParams.topMargin = closeLayoutParams.rightMargin = PixelUtils.dpToPx(20);
                            }
                            closeButton.setLayoutParams(closeLayoutParams);
                            layoutParams.width = (int) width;
                            layoutParams.height = (int) height;
                            if (H5CornerView.this.ad != null) {
                                if (H5CornerView.this.ad.getVastAid() == 9000146) {
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        } else if (mediaData.params.fill == 1) { //全屏居中
                            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                        } else {
                            if (height == 0.0f || width == 0.0f) {
                                width = adsListener.getVideoWidth();
                                height = adsListener.getVideoHeight();
                            }

                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            layoutParams.width = (int) width;
                            layoutParams.height = (int) height;

                        }
                        layoutParams.topMargin = 0;
                        layoutParams.bottomMargin = 0;
                        group.setLayoutParams(layoutParams);
                    }

                }
            }
        };
        // The ad is given to the helper only after construction, and the WebView is made visible
        // while the container itself stays INVISIBLE until the page finishes.
        this.adController.setAd(ad);
        ViewUtils3.setVisibilitySafe(webView, VISIBLE);

    }

    /**
     * hideDeferred is true after onPlayEnd, giving closeAd(false); any other finish passes true.
     * The value goes on to releaseMedia.
     */
    public void finishAd() {
        if (hideDeferred) {
            closeAd(false);
        } else {
            closeAd(true);
        }
    }

    /**
     * Order: mark not showing, release the helper's media, tell the page to hide, report
     * interaction over, then unregister, which sets closed. An exception skips every later step,
     * including clearing playing.
     */
    public void closeAd(boolean autoClose) {
        try {
            adShowing = false;
            if (adController != null) {
                adController.releaseMedia(autoClose);
            }
            if (webView != null) {
                webView.callHandler("hideAd", null, null);
            }
            dispatchInteraction("0");
            unregisterEventObserver();
            playing = false;
        } catch (Exception e) {

        }
    }

    /**
     * Acts only when not playing; playing is set to true even if the blacklist then blocks the
     * page call.
     */
    public void resumeFromPause() {
        if (!playing) {
            playing = true;
            startInteraction2();
        }
    }

    /**
     * Sends "playStart" with the SDK info JSON to the page; while blacklisted nothing is sent and
     * no flag changes.
     */
    public void startInteraction2() {
        if (inBlackList) {
            SourceKitLogger.v(TAG, "playStart()-return");
            return;
        }
        SourceKitLogger.v(TAG, "startInteraction()");
        if (webView != null) {
            webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
        }
    }

    public void setScropContainerHeight(int scropContainerHeight) {
        this.scropContainerHeight = scropContainerHeight;
    }

    public void setScropContainerWidth(int scropContainerWidth) {
        this.scropContainerWidth = scropContainerWidth;
    }

    /**
     * The flag is set before refreshLayout so the helper's relayout sees the new mode; nothing
     * happens before bindAd created the helper.
     */
    public void onLandScape() {
        if (adController != null) {
            setFullScreen(true);
            adController.refreshLayout();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }


    public void exitFullScreen() {
        if (adController != null) {
            setFullScreen(false);
            adController.refreshLayout();
        }
    }

    /**
     * Each call sends a page call even when the value does not change: true hides the page and
     * false sends playStart.
     */
    public void setInBlackList(boolean inBlackList) {
        SourceKitLogger.v(TAG, TAG + ",inBlack:" + inBlackList);
        this.inBlackList = inBlackList;
        if (inBlackList) {
            stopPlayback();
        } else {
            startInteraction2();
        }
    }

    /**
     * Sends the same "hideAd" call as closeAd but changes no flag, so startInteraction2 can show
     * the ad again afterwards.
     */
    public void stopPlayback() {
        SourceKitLogger.v(TAG, "playStop()");
        if (webView != null) {
            webView.callHandler("hideAd", null, null);
        }
    }

    /**
     * Fills each error URL template and sends all of them in one batch; nothing is sent when the
     * ad has no error URLs. Example: "?c=[ERRORCODE]&m=[ERRORMSG]" with code 301006 and a null
     * message becomes "?c=301006&m=null"; message and URL are URL-encoded, the code is not.
     */
    public void reportErrors(VASTAd vastAd, String code, String url, String msg) {
        if (vastAd != null && getContext() != null && vastAd.getErrors() != null && vastAd.getErrors().size() > 0) {
            List<String> err = vastAd.getErrors();
            List<String> sendError = new ArrayList<>();
            for (String s : err) {
                SourceKitLogger.v("mgmi", "reportErrors url=" + s);
                sendError.add(s.replace("[ERRORCODE]", code == null ? "null" : code)
                        .replace("[ERRORMSG]", msg == null ? "null" : StringUtils.urlEncode(msg))
                        .replace("[ERRORURL]", url == null ? "null" : StringUtils.urlEncode(url)));
            }
            NetworkClientHolder.getInstance().getService().reportErrorUrls(sendError);
        }
    }

    /**
     * Returns early, leaving playing as it is, when the helper keeps the ad shown and keepVisible
     * is true. Page and helper are stopped only while playing; otherwise only the flag is cleared.
     */
    public void closeMedia(boolean keepVisible) {
        if (adController != null) {
            if (adController.isKeepShow() && keepVisible) {
                return;
            }
        }
        if (webView != null && playing) {
            if (adController != null) {
                adController.stop();
                adController.reset();
            }
            webView.callHandler("closeMedia", null, null);
            webView.callHandler("hideAd", null, null);
        }
        playing = false;
    }

    /**
     * Clearing the field after destroy makes every later webView use a no-op, and onWebClick then
     * reports -999 sizes.
     */
    public void destroyWebView() {
        try {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        } catch (Throwable e) {

        }

    }

    /**
     * Set this before bindAd: getScaledSize reads full-screen mode from it during sizing, and
     * cover layouts and interaction events need it.
     */
    public void setAdsListener(AdsListener listener) {
        this.adsListener = listener;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventListener) {
        this.eventListener = eventListener;
    }
}
