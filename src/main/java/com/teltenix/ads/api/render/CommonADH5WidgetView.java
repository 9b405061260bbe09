/*
 * Shows an HTML5 ad in a web view inside a corner widget that attaches itself to a parent group
 * supplied earlier through createCornerView. bindAd drives setup in a fixed order: it finds the
 * child views, builds a CreativeInteractAdHelper bridged to the web view, sizes the web view,
 * attaches the widget, installs load callbacks and finally resolves and loads the page URL. Page
 * and bridge events flow outward through the BubbleView event adapter and the AdsListener. The
 * flags ready3, playing, closed and attached are shared between those callbacks and the close
 * paths. createCornerView, and usually setAdsListener and setScropContainerWidth, should run
 * before bindAd, because setVisible and the sizing code read what they store.
 */
package com.teltenix.ads.api.render;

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

import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.LifeCycleCallbackAdapter;
import display.PixelUtils;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.BubbleView;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.renvivel.viewgroup.dynamicview.CornerSchemeView;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.AdWrapper;
import com.teltenix.model.CreativeMediaData;
import com.teltenix.model.PageUrlResolver;
import com.teltenix.model.VASTAd;
import com.teltenix.model.baike.H5Ad;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;

import app.creative.CreativeInteractAdHelper;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.ViewUtils3;
import ad.landing.AdContext;
import android.graphics.Color;
import manager.NetworkClientHolder;
import app.config6.SdkInfoJson;

import java.util.ArrayList;
import java.util.List;

public class CommonADH5WidgetView extends ContainerLayout implements CornerSchemeView<H5Ad> {

    public TextView adDescView;

    /**
     * Looked up from the layout in bindAd, so it is null before that call; most calls into it
     * check for null first.
     */
    public ImgoAdWebView webView;

    /**
     * Stored by createCornerView; setVisible reuses these margins each time it re-adds the widget.
     */
    public ViewGroup.MarginLayoutParams marginParams;

    public ViewGroup parentGroup;

    public MySimpleDraweeView draweeView;

    public ImageView closeIcon;

    public BubbleView.BubbleViewEventAdapter eventListener;

    /**
     * Set to true by bindAd and cleared by close; isReady reports it.
     */
    public boolean ready3;

    public AdsListener adsListener;

    public CreativeInteractAdHelper adController;

    /**
     * Ad size in dp, derived in layoutWebView from the web view's pixel layout size; getAdSize
     * reads these fields each time it is called.
     */
    public int adWidth;
    public int adHeight;
    public boolean fullScreen;
    /**
     * When left at zero, computeWidth falls back to the screen size.
     */
    public int scropContainerWidth;
    public int scropContainerHeight;
    public H5Ad ad;
    public boolean attached = false;

    /**
     * Set from the URL resolver when content loads; it selects interact report type 2 for local
     * content and 1 otherwise.
     */
    public boolean localResource = false;

    /**
     * Resolved page URL; the error callbacks compare failing URLs against it so that only failures
     * of the main page are reported.
     */
    public String h5Url;

    /**
     * True from onPageReady until an error or a close; closeMedia only stops the media while this
     * is true.
     */
    public boolean playing = false;

    /**
     * Set when the creative reports play end, so that closeAd releases media without a reset.
     */
    public boolean closed = false;

    public boolean isInteractTrig = false;

    public CommonADH5WidgetView(Context context) {
        super(context);
    }

    public CommonADH5WidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonADH5WidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The argument is not read: the widget is always detached from its parent and marked as not
     * attached.
     */
    @Override
    public void setLoading(boolean showLoading) {
        ViewUtils3.removeChildView(parentGroup, this);
        attached = false;
    }

    /**
     * The argument is not read. Removing the view first means the add never finds it already
     * parented, so repeated calls leave exactly one copy in parentGroup.
     */
    @Override
    public void setVisible(boolean visible) {
        ViewUtils3.removeChildView(parentGroup, this);
        ViewUtils3.addViewWithParams(parentGroup, this, marginParams);
        attached = true;
    }

    /**
     * Reflects the attached flag kept by setLoading and setVisible, not the view's visibility
     * state.
     */
    @Override
    public boolean isShowing() {
        return attached;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void release() {

    }

    public boolean isReady() {
        return ready3;
    }

    @Override
    public CommonADH5WidgetView getSchemeView() {
        return this;
    }

    @Override
    public BubbleView setAnimations(Animation enterAnimation, Animation exitAnimation) {
        return null;
    }

    /**
     * Only records the parent and margins for later use by setVisible and returns this same
     * instance; nothing is added to the parent yet.
     */
    @Override
    public CornerSchemeView createCornerView(ViewGroup parent, ViewGroup.MarginLayoutParams params) {
        parentGroup = parent;
        marginParams = params;
        return this;
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter listener) {
        eventListener = listener;
    }

    @Override
    public void bindAd(H5Ad model) {
        // The widget starts invisible and stays that way until onPageFinished makes it visible.
        ready3 = true;
        ViewUtils3.setVisibilitySafe(this, View.INVISIBLE);
        ad = model;
        webView = (ImgoAdWebView) findViewById(ResourceIds.Id.web_corner_content);
        adDescView = (TextView) findViewById(ResourceIds.Id.web_ad_dec);
        closeIcon = (ImageView) findViewById(ResourceIds.Id.web_corner_close_icon);
        // The close icon is optional in the layout; when present, a tap is forwarded to the event
        // adapter as a close.
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onClose();
                    }
                }
            });
        }
        // The helper must exist before layoutWebView runs. Callbacks are installed before the load
        // starts, so errors and the finish event of the first load are caught.
        initAdController();
        layoutWebView();
        setVisible(false);
        initWebViewCallback();
        loadH5Content(model);
    }

    /**
     * Builds the helper with an anonymous callback and a subclass that overrides
     * applyLayoutParams, binds the page handlers to the wrapped ad, then shows the web view.
     */
    private void initAdController() {
        adController = new CreativeInteractAdHelper(webView, new CreativeInteractAdHelper.CreativeCallback<VASTAd>() {
            @Override
            public AdSize getAdSize() {
                return new AdSize(adWidth, adHeight);
            }

            @Override
            public boolean isFullScreenLayout() {
                if (adsListener != null) {
                    return adsListener.isFullScreen();
                }
                return false;
            }

            @Override
            public String getAdSizeText() {
                return new AdSize(adWidth, adHeight).toString();
            }

            @Override
            public int getInteractReportType() {
                // A locally resolved page reports type 2; a remote page reports type 1.
                return localResource ? 2 : 1;
            }

            @Override
            public void showNativeUi(UIControlBean bean) {
            }

            @Override
            public ViewGroup createRootLayout(int type) {
                // Type 1 asks the listener for the full cover parent and any other type for the
                // half cover; without a listener no root layout is given.
                if (adsListener != null) {
                    return type == 1 ? adsListener.getAdViewParentCover(AdsEventType.AD_REQUEST_FULL_COVER) : adsListener.getAdViewParentCover(AdsEventType.AD_REQUEST_HALF_COVER);
                }
                return null;
            }

            @Override
            public void onClick2(VASTAd vastAd, ClickEvent event) {
                if (eventListener != null) {
                    eventListener.onClickEvent(0, event);
                }
            }

            @Override
            public void onWebClick(ClickEvent event) {
                if (eventListener != null) {
                    // -999 is reported as the clicked view size when the web view is absent.
                    int width = -999;
                    int height = -999;
                    if (webView != null) {
                        width = webView.getWidth();
                        height = webView.getHeight();
                    }
                    event.setClickViewWidth(width);
                    event.setClickViewHeight(height);
                    eventListener.onClickEvent(0, event);
                }
            }

            @Override
            public void onMuteChange(String params) {

            }

            @Override
            public void showVoiceButton(String params) {

            }

            @Override
            public void sendJsEvent(String eventName, Object params) {

            }

            @Override
            public void setInteracting(String params) {

            }

            @Override
            public void showCloseButton(String params) {
                // Only the exact string "1" shows the icon; any other value, including null, hides
                // it, since equals is called on the literal.
                if ("1".equals(params)) {
                    ViewUtils3.setVisibilitySafe(closeIcon, View.VISIBLE);
                } else {
                    ViewUtils3.setVisibilitySafe(closeIcon, View.GONE);
                }
            }

            @Override
            public void showAdPopup(showAdPopupItem item) {

            }

            @Override
            public void onOccupyScreen(String params) {
                AdsEventType type = AdsEventType.AD_INTERACTION_OVER;
                // "1" in any letter case starts an interaction; every other value ends it.
                if ("1".equalsIgnoreCase(params)) {
                    type = AdsEventType.AD_INTERACTION_START;
                }

                if (adsListener != null) {
                    adsListener.onAdListener(type, new AdWidgetInfo("interacton"));
                }
            }

            @Override
            public void onPlayEnd(String arg) {
                // closed is set before closeAd, so closeAd calls close(false) and releases media
                // without a reset.
                closed = true;
                if (eventListener != null) {
                    eventListener.onRetry();
                }
                closeAd();
            }

            // Only forwards the close to the event adapter; media is not released here.
            @Override
            public void onUserEnd(String arg) {
                if (eventListener != null) {
                    eventListener.onClose();
                }

            }


            @Override
            public Context getContext() {
                return CommonADH5WidgetView.this.getContext();
            }

            @Override
            public void onOpenWebview(String func) {

            }

            @Override
            public String getConfigValue(String key) {
                return null;
            }

            @Override
            public void onPlayError() {
                playing = false;
            }

            @Override
            public void onPageReady(ADSourceInfo sourceInfo) {
                // Undoes the zero alpha set in onPageFinished, so the page becomes visible only
                // once it reports ready.
                playing = true;
                setAlpha(1f);
                ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
            }
        }) {
            // Sizes the media container from the creative's params, full screen, fill or fixed size
            @Override
            public void applyLayoutParams(CreativeMediaData data, ViewGroup group) {
                // All four must be present, otherwise the container keeps its current layout.
                if (rootContainer != null && data != null && data.params != null && adsListener != null) {
                    // The group is assumed to sit in a RelativeLayout; when it has no params yet,
                    // it gets wrap-content params centred in the parent.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) group.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    // Top alignment is always cleared so that the centring rules below decide the
                    // position.
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    CreativeMediaData.MediaParams params = data.params;
                    float mediaWidth = params.width;
                    float mediaHeight = params.height;
                    if (params.fullScreen == 1) {
                        LinearLayout.LayoutParams closeParams = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
                        if (closeParams == null) {
                            closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        float screenWidth;
                        float screenHeight;
                        // In a full-screen player the container spans the landscape screen. The
                        // close button's right margin is the space beside the video, but at least
                        // 35dp. Example: a long side of 2400px and a video width of 1800px give
                        // (2400-1800)/2 = 300px, which beats 35dp (105px at density 3).
                        if (adsListener.isFullScreen()) {
                            screenWidth = DeviceUtils.getScreenLongSide(AdContext.getContext());
                            screenHeight = DeviceUtils.getScreenShortSide(AdContext.getContext());
                            int videoWidth;
                            if (adsListener != null) {
                                videoWidth = adsListener.getVideoWidth();
                            } else {
                                videoWidth = 0;
                            }
                            int sideSpace;
                            if (videoWidth != 0) {
                                sideSpace = (int) ((screenWidth - videoWidth) / 2.0F);
                            } else {
                                sideSpace = 0;
                            }
                            int minMargin = PixelUtils.dpToPx(35.0F);
                            closeParams.rightMargin = sideSpace < minMargin ? minMargin : sideSpace;
                            closeParams.topMargin = minMargin;
                        } else {
                            // Otherwise the screen is treated as portrait, with the short side as
                            // width, and the close button sits 20dp from the top and right.
                            screenWidth = DeviceUtils.getScreenShortSide(AdContext.getContext());
                            screenHeight = DeviceUtils.getScreenLongSide(AdContext.getContext());
                            closeParams.topMargin = closeParams.rightMargin = PixelUtils.dpToPx(20.0F);
                        }
                        closeButton.setLayoutParams(closeParams);
                        layoutParams.width = (int) screenWidth;
                        layoutParams.height = (int) screenHeight;
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    } else if (mediaData.params.fill == 1) {
                        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    } else {
                        // A creative that gives zero for either dimension takes the player's video
                        // size instead.
                        if (mediaHeight == 0.0F || mediaWidth == 0.0F) {
                            mediaWidth = adsListener.getVideoWidth();
                            mediaHeight = adsListener.getVideoHeight();
                        }
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams.width = (int) mediaWidth;
                        layoutParams.height = (int) mediaHeight;
                    }
                    // Vertical margins are cleared in every branch before the params are applied.
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    group.setLayoutParams(layoutParams);
                }
            }
        };
        adController.bindWebViewHandlers(new AdWrapper<H5Ad>().fromH5Ad(ad));
        ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
    }


    private void initWebViewCallback() {
        if (webView != null) {
            webView.setWebViewLifeCycleCallback(new LifeCycleCallbackAdapter() {
                @Override
                public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
                    // Only a failure of the main page URL reports code 301005 and asks for a
                    // retry; other failures are just logged.
                    if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(h5Url)) {
                        if (ad != null && eventListener != null) {
                            eventListener.onItemSelected(h5Url, 301005);
                            eventListener.onRetry();
                        }
                    }
                    SourceKitLogger.log("adh5", errorCode + " ; " + failingUrl);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
                    // Same match on the main page URL as the legacy error, but HTTP errors are not
                    // logged.
                    if (request != null && request.getUrl() != null && request.getUrl().toString().equals(h5Url)) {
                        if (ad != null && eventListener != null) {
                            eventListener.onItemSelected(h5Url, 301005);
                            eventListener.onRetry();
                        }
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Alpha 0 lets the widget be laid out as visible while it is still
                    // transparent; onPageReady later sets alpha back to 1. The page is then told
                    // to start playing.
                    setAlpha(0f);
                    ViewUtils3.setVisibilitySafe(CommonADH5WidgetView.this, View.VISIBLE);
                    notifyPlayStart();
                    if (eventListener != null) {
                        eventListener.onLinkClicked(url);
                    }
                }
            });
        }
    }

    /**
     * Does nothing when the web view or the ad is missing.
     */
    public final void loadH5Content(H5Ad ad) {
        if (webView == null || ad == null) {
            return;
        }

        // The page is drawn over whatever lies behind the widget.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The resolver picks the page from the zip, URL, file name and params. h5Url and
        // localResource are stored before loading so the callbacks can match against them; an
        // empty result loads nothing.
        PageUrlResolver resolver = new PageUrlResolver(ad.getZipUrl(), ad.getH5Url(), ad.getFileName(), ad.getParams());
        h5Url = resolver.resolveUrl();
        localResource = resolver.isLocal();
        if (!TextUtils.isEmpty(h5Url)) {
            webView.loadUrl(h5Url);
        }
    }

    /**
     * The single-column setting is applied inside a try that swallows any failure, so sizing still
     * runs. Sizing reads ad without a check, so bindAd must have set it.
     */
    public void layoutWebView() {
        try {
            if (webView != null) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        } catch (Throwable e) {

        }
        if (webView != null) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            if (params != null) {
                int withp = ad.getWidth();
                int heightp = ad.getHeight();
                float ratio = ad.getRatio();
                // With a positive ratio, the width is a share of the container and the height
                // keeps the ad's aspect. Example: container 1080px and ratio 0.3 give width 324;
                // an ad of 200x100 then gives height 324*100/200 = 162. A non-positive ad width is
                // treated as 1 to avoid dividing by zero.
                if (ratio > 0) {
                    params.width = computeWidth(ratio);
                    params.height = (int) (1.0d * params.width * heightp / (withp <= 0 ? 1 : withp));
                } else {
                    // Without a ratio, a missing dimension yields a 60dp square. Otherwise half
                    // the ad's dimensions are used as dp, so 200x100 becomes 100dp by 50dp.
                    if (withp == 0 || heightp == 0) {
                        params.width = DensityUtils.dpToPx(AdContext.getContext(), 60);
                        params.height = DensityUtils.dpToPx(AdContext.getContext(), 60);
                    } else {
                        params.width = DensityUtils.dpToPx(AdContext.getContext(), withp / 2);
                        params.height = DensityUtils.dpToPx(AdContext.getContext(), heightp / 2);
                    }
                }
                webView.setLayoutParams(params);
                // The final pixel size is converted back to dp for getAdSize and getAdSizeText.
                adWidth = DensityUtils.pxToDp(getContext(), params.width);
                adHeight = DensityUtils.pxToDp(getContext(), params.height);
            }
        }

    }

    /**
     * Uses the container width when set. Otherwise it uses the screen size, taking point.y in full
     * screen and point.x otherwise; in that case it also refreshes the fullScreen field from the
     * listener as a side effect. The product with ratio is truncated to an int.
     */
    private int computeWidth(float ratio) {

        int width = scropContainerWidth;
        if (width == 0) {
            Point point = DeviceUtils.getScreenSize(getContext());
            if (adsListener != null) {
                fullScreen = adsListener.isFullScreen();

            }
            if (fullScreen) {
                width = point.y;
            } else {
                width = point.x;
            }
        }
        int addWidth = (int) (width * ratio);
        return addWidth;
    }

    /**
     * Sets the full-screen flag before asking the helper to refresh the layout; it does nothing
     * until bindAd has built the helper.
     */
    public void onLandScape() {
        if (adController != null) {
            setFullScreen(true);
            adController.refreshLayout();

        }
    }

    /**
     * Media is reset unless the creative itself reported play end.
     */
    public void closeAd() {
        if (closed) {
            close(false);
        } else {
            close(true);
        }
    }

    /**
     * Asks the page to hide the ad through the bridge, with no data and no reply handler.
     */
    public void hideWebAd() {
        if (webView != null) {
            webView.callHandler("hideAd", null, null);
        }
    }


    public void exitFullScreen() {
        if (adController != null) {
            setFullScreen(false);
            adController.refreshLayout();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setScropContainerWidth(int scropContainerWidth) {
        this.scropContainerWidth = scropContainerWidth;
    }

    public void setScropContainerHeight(int scropContainerHeight) {
        this.scropContainerHeight = scropContainerHeight;
    }

    /**
     * Each error template gets its placeholders replaced: the message and URL are URL-encoded, the
     * code is not, and a null value becomes the text "null". All the results are sent in one
     * batch, and nothing is sent when the ad has no templates.
     */
    public void reportErrors(VASTAd vast, String errorCode, String url, String errMsg) {
        if (vast == null || getContext() == null) {
            return;
        }
        if (vast.getErrors() != null && vast.getErrors().size() > 0) {
            List<String> models = vast.getErrors();
            List<String> errUrls = new ArrayList<String>();
            for (String str : models) {
                SourceKitLogger.log("mgmi", "reportErrors url=" + str);
                String errUrl = str.replace("[ERRORCODE]", errorCode == null ? "null" : errorCode).replace("[ERRORMSG]", errMsg == null ? "null" : StringUtils.urlEncode(errMsg)).replace("[ERRORURL]",
                        url == null ? "null" : StringUtils.urlEncode(url));
                errUrls.add(errUrl);
            }
            NetworkClientHolder.getInstance().getService().reportUrls(errUrls);
        }
    }

    /**
     * ready3 is cleared first so isReady turns false even if a later step fails. Any exception is
     * swallowed; if webView is null the bridge call throws, so the interaction-over notice and the
     * playing reset are skipped.
     */
    public void close(boolean reset) {
        try {
            ready3 = false;
            if (adController != null) {
                adController.releaseMedia(reset);
            }
            webView.callHandler("hideAd", null, null);
            notifyInteraction("0");
            playing = false;
        } catch (Exception e) {
        }
    }

    /**
     * Same mapping as onOccupyScreen: "1" in any case starts an interaction, anything else ends
     * it.
     */
    private void notifyInteraction(String start) {
        AdsEventType type = AdsEventType.AD_INTERACTION_OVER;
        if ("1".equalsIgnoreCase(start)) {
            type = AdsEventType.AD_INTERACTION_START;
        }

        if (adsListener != null) {
            adsListener.onAdListener(type, new AdWidgetInfo("interaction"));
        }
    }

    /**
     * Sends the SDK's default info JSON to the page's playStart handler, with no reply handler.
     */
    public void notifyPlayStart() {

        if (webView != null) {
            webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
        }
    }

    /**
     * If the helper keeps the ad showing and a countdown is requested, the method returns with
     * nothing changed. Otherwise, while playing, it stops and resets the helper and tells the page
     * to close its media and hide the ad. playing is cleared even when nothing was stopped.
     */
    public void closeMedia(boolean showCountDown) {
        if (adController != null && adController.isKeepShow()) {
            if (showCountDown) {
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
}
