/*
 * Renders a banner ad whose style 12/17 creative is an H5 page in a WebView over a thumbnail
 * image, with a title bar, an action bar popup and a download button; other styles use the parent
 * renderer. renderImage sizes the area and loadH5Content loads a cached zip or an online page.
 * Page callbacks advance webStatus, while resume, pause and visibility decide when startAd and
 * stopAd send the playStart and hideAd JS calls. The inner AdH5WidgetCallback carries page
 * readiness, clicks, popups and errors from the creative helper back into the shared flags. The
 * DownloadCallback methods drive interactionState and the button text.
 */
package com.teltenix.ads.api.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.rallerel.imgo.nightmode.SkinModel;
import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.brower.ImgoAdWebView;
import display.PixelUtils;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.CommonDownloadProgress;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.CloseAction;
import com.teltenix.model.CreativeMediaData;
import com.teltenix.model.PopItemBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;
import com.rallerel.imgo.widget.ProgressWheel;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import cache.ResourceCache;
import app.config6.SdkInfoJson;
import ad.landing.AdCancelListener;
import ad.landing.AdContext;
import ad.landing.AdViewListener;
import app.creative.CreativeInteractAdHelper;
import app.download.DownloadCallback;
import app.download.DownloadManager2;
import app.report3.EventReporter;
import app.ads2.AdHelper;
import app.image.callback.BaseCallback;
import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.SuperBannerAdsLoader;
import manager.NetworkClientHolder;
import app.popup.ClosablePopupWindow;
import app.popup.FixedSizePopupWindow;
import app.popup.PopItemBeans;
import app.popup.PopupActionListener;
import adreport.UeecReportHelper;
import res.R;
import ad.view.Insets2;
import app.util6.AppUtils2;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util7.AppInstallUtils;
import app.util6.ShapeUtils;
import app.util6.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

public class AdH5WidgetView extends ExpandBannerWidgetView implements View.OnClickListener, DownloadCallback {

    //内容及外层视图
    public ContainerLayout areaLayout;
    public FrameLayout webContainer;
    public AdActionBar actionBar;
    public RelativeLayout bottomBar;
    public ContainerLayout bottomBarLayout;
    public MySimpleDraweeView imageView;
    public TextView originTextView;
    public TextView adLogoView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView extraTitleView;
    public TextView extraSubTitleView;
    public CommonDownloadProgress downloadButton;
    public ImgoAdWebView webView;
    public ProgressWheel loadingWheel;
    public ImageView iconView;
    public View extraView;

    /**
     * Popup built by showPopupItems from items the H5 page sends; PopupPositionTask shows it
     * anchored on webContainer.
     */
    public FixedSizePopupWindow actionPopup;

    //H5加载及展示
    public CreativeInteractAdHelper mediaLayout;
    public ADSourceInfo sourceInfo;
    /**
     * Set by setRequest. initMediaLayout builds mediaLayout and webContainer only when this is
     * non-null, so setRequest must run before the layout is inflated.
     */
    public AdView request2;
    /**
     * URL last loaded into the WebView. The error callbacks compare request URLs with it, so only
     * failures of the main page count, not failures of its sub-resources.
     */
    public String h5Url;
    /**
     * True when h5Url points at a cached local zip file. It selects error code 301005 over 301006
     * and interact report type 2 over 1.
     */
    public boolean localZipReady;
    /**
     * Set by pause and cleared by resume. While it is true, neither page finish nor a visibility
     * change starts the ad.
     */
    public boolean paused;
    public boolean landscape;

    //事件记录
    public Clicks videoClicks;
    public String clickTarget;
    public String buttonKey;
    public String clickUrl;
    public String extraKey;
    public String clickUrlAlt;

    //宽高相关
    public int widthDp;
    public int heightDp;

    //播放状态
    public boolean adPlaying = false;
    /**
     * Gates dispatchSuccess; while false, success is not forwarded to eventCallback.
     */
    public boolean successCallbackEnabled = true;
    public ClosablePopupWindow popupWindow;

    /**
     * Values of webStatus; the code also uses 5, which no constant names. onPageStarted sets 1 and
     * onPageFinished turns 1 into 2. resume turns 2 into 5 and turns 0 or 1 into 3, so a resume
     * that arrives before the page finishes leaves 3, which onPageFinished then turns into 5
     * before resuming. The same constants are reused as values of interactionState for the
     * download.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    /**
     * Combined with readyForDisplay, this makes isDisplayAllowed block showing until onPageReady
     * reports an image creative or clears readyForDisplay.
     */
    public boolean controlPlayByOut;
    /**
     * An image-creative area starts collapsed at height 0. onPageReady expands it for style 17,
     * and removeFromParent collapses it again.
     */
    public boolean collapsed = true;
    public boolean finished = false;

    /**
     * Set from the style 17 check in renderImage. It decides whether the thumbnail is hidden and
     * whether the area collapses.
     */
    public boolean imageCreative = false;

    public boolean ready = false;

    /**
     * Time at which resume was deferred because the view was hidden. onVisibilityChanged starts
     * the ad if visibility returns within 200 ms of it.
     */
    public long lastHiddenTime;
    public boolean resumePending = false;
    public boolean daMangMode = false;
    public boolean visible = true;
    /**
     * Download state driven by the DownloadCallback methods: 1 while downloading, 2 after a pause
     * or error, 3 when complete, 4 when cancelled. The initial value 3 makes canResume false.
     */
    public int interactionState = 3;

    //h5视图加载状态
    public int webStatus = 0;
    /**
     * Cleared by the first onPageReady, after which isDisplayAllowed returns true even under
     * outside control.
     */
    public boolean readyForDisplay = true;
    /**
     * Stays -1 until the thumbnail finishes loading, then becomes 0 on success or 1 on failure.
     */
    public int imageLoadStatus = -1;
    /**
     * Set to 1 when the main page reports an error.
     */
    public int webErrorStatus = -1;

    /**
     * Passes null as the third argument to the superclass and registers the ad for banner
     * reporting at construction time.
     */
    public AdH5WidgetView(Context ctx, VASTChannelAd ad,
                          AdViewListener viewListener, AdsListener listener) {
        super(ctx, ad, null, viewListener, listener);
        UeecReportHelper.addBannerReport(ad);
    }

    /**
     * h5加载回调
     */
    private void setupWebViewCallbacks() {
        // Hooks the WebView page lifecycle into webStatus. It runs from setupWebView during
        // inflation, before any loadUrl, so the first page's events are seen.
        webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {
            // Under outside control it sends playStart with the full SDK info as soon as any page
            // finishes. Status 1 then moves to 2 and resumes if the view is visible, display is
            // allowed and it is not paused. Status 3 or 5 moves to 5 and resumes without the
            // visibility check, because resume defers by itself when hidden. Finally it reports
            // progress 50 for the special banner ad and onAdHidden for all others.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (controlPlayByOut) {
                    sendPlayStart();
                }
                System.out.println("comment h5 onPageFinished webStatus  = " + webStatus + " isPause = " + paused);
                if (webStatus != STATE_FAILED && webStatus != 5) {
                    if (webStatus == STATE_LOADING) {
                        adPlaying = false;
                        webStatus = STATE_LOADED;
                        if (visible && isDisplayAllowed() && !paused) {
                            AdH5WidgetView.this.resume();
                        }
                    }
                } else {
                    adPlaying = false;
                    webStatus = 5;
                    if (isDisplayAllowed() && !paused) {
                        AdH5WidgetView.this.resume();
                    }
                }
                if (eventCallback != null) {
                    if (isSpecialBannerAd()) {
                        eventCallback.onAdProgress(ad, 50L);
                    } else {
                        eventCallback.onAdHidden(ad);
                    }
                }
            }

            // Marks loading unless a resume has already moved the status to 3 or 5, so a newly
            // started navigation does not lose a pending start.
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                System.out.println("comment h5 onPageStarted URL = " + h5Url + " webStatus = " + webStatus);
                if (webStatus != STATE_FAILED && webStatus != 5) {
                    webStatus = STATE_LOADING;
                }
            }

            // Only an error for h5Url itself counts. The thumbnail is shown as a fallback and an
            // error code goes to the ad's error URLs: 301005 with the static resource URL when a
            // local zip was loaded, 301006 with h5Url otherwise. The ad is then marked
            // render-failed. If the thumbnail already failed (placeholder status 2), the holder
            // report goes out here; loadThumbnailImage covers the reverse order.
            @Override
            public void onReceivedLegacyError(WebView webView, int i, String s, String s1) {
                if (!TextUtils.isEmpty(s1) && s1.equals(h5Url)) {
                    ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
                    webErrorStatus = 1;
                    if (ad != null && ad.getCurrentStaticResource() != null) {
                        if (localZipReady) {
                            reportErrors(ad, String.valueOf(301005), ad.getCurrentStaticResource().getUrl(), "");
                        } else {
                            reportErrors(ad, String.valueOf(301006), h5Url, "");
                        }
                    }
                    if (ad != null) {
                        ad.setRendFailed(true);
                        if (ad.getPlaceHolderStatus() == 2) {
                            UeecReportHelper.sendHolderReports(ad, "onReceivedError", h5Url);
                        }
                    }
                }
                System.out.println("comment h5 onReceivedError   = " + i + " isPause = " + paused);
            }

            // Handles HTTP errors on h5Url the same way. The log line after the check reads
            // errorResponse for every response, whether or not its URL matches.
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request != null && request.getUrl() != null && request.getUrl().toString().equals(h5Url)) {
                    ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
                    webErrorStatus = 1;
                    if (ad != null && ad.getCurrentStaticResource() != null) {
                        if (localZipReady) {
                            reportErrors(ad, String.valueOf(301005), ad.getCurrentStaticResource().getUrl(), "");
                        } else {
                            reportErrors(ad, String.valueOf(301006), h5Url, "");
                        }
                    }
                    if (ad != null) {
                        ad.setRendFailed(true);
                        if (ad.getPlaceHolderStatus() == 2) {
                            UeecReportHelper.sendHolderReports(ad, "onReceivedHttpError", h5Url);
                        }
                    }
                    SourceKitLogger.log("adh5", errorResponse.getStatusCode() + " ; " + request.getUrl());
                }
                System.out.println("comment h5 onReceivedHttpError   = " + errorResponse.getStatusCode() + " isPause = " + paused);
            }

        });
    }

    private boolean isH5Enabled() {
        return true;
    }

    /**
     * Undoes startAd: it clears adPlaying so startAd can run again and shows the thumbnail unless
     * the creative is an image. Only style 12/17 ads with a WebView get the helper stopped, the
     * hideAd JS call and an interaction-over event; other styles return after the image step. The
     * log line needs the ad to have a static resource.
     */
    private void stopAd() {
        System.out.println("comment h5 stopAd UIR = " + ad.getCurrentStaticResource().getUrl());
        adPlaying = false;
        if (imageCreative) {
            ViewUtils3.setVisibilitySafe(imageView, View.GONE);
        } else {
            ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
        }
        if (webView != null) {
            if (!AdHelper.isStyle12Or17(ad)) {
                return;
            }
            if (mediaLayout != null) {
                mediaLayout.stop();
            }
            webView.callHandler("hideAd", null, null);
            sendInteractionEvent("0");
        }
    }

    /**
     * "1", in any case, means the creative took over the screen and maps to AD_INTERACTION_START.
     * Any other value, including null, maps to AD_INTERACTION_OVER.
     */
    private void sendInteractionEvent(String action) {
        AdsListener.AdsEventType adsEventType = AdsListener.AdsEventType.AD_INTERACTION_OVER;
        if ("1".equalsIgnoreCase(action)) {
            adsEventType = AdsListener.AdsEventType.AD_INTERACTION_START;
        }
        if (adsListener != null) {
            adsListener.onAdListener(adsEventType, new AdWidgetInfo("interaction"));
        }
    }

    /**
     * Helper subclass that positions the creative's media container inside the root container over
     * the banner, and ends the cover when the creative hides.
     */
    public class CreativeMediaLayout extends CreativeInteractAdHelper {

        public CreativeMediaLayout(ImgoAdWebView webview, CreativeCallback creativeCallback) {
            super(webview, creativeCallback);
        }

        /**
         * Reuses the view group's RelativeLayout params so existing rules are kept. Only a view
         * without params gets new wrap-content params centred in the parent, and the cast requires
         * RelativeLayout params.
         */
        public RelativeLayout.LayoutParams createLayoutParams(ViewGroup viewGroup) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            return layoutParams;
        }

        /**
         * Scales the media to the parent along one axis while keeping the creative's aspect ratio,
         * then either centres it (full screen) or places it vertically over the banner. Example
         * with base width, a 750x300 creative and a 1080x1920 parent: ratio 2.5, width 1080,
         * height 432. It does nothing unless media params, root container and view group are all
         * present.
         */
        @Override
        public void applyLayoutParams(CreativeMediaData mediaData, ViewGroup viewGroup) {
            if (mediaData != null && mediaData.params != null && rootContainer != null && viewGroup != null) {
                RelativeLayout.LayoutParams layoutParams = createLayoutParams(viewGroup);
                CreativeMediaData.MediaParams params = mediaData.params;
                float width = params.width;
                float height = params.height;
                int parentWidth = rootContainer.getWidth();
                int parentHeight = rootContainer.getHeight();
                // A parent that is not yet laid out has width 0, so the screen size is used
                // instead. A full-screen layout takes the screen's y size as the width.
                if (parentWidth <= 0) {
                    Point screenSize = DeviceUtils.getScreenSize(AdContext.getContext());
                    if (callback != null && callback.isFullScreenLayout()) {
                        parentWidth = screenSize.y;
                    } else {
                        parentWidth = screenSize.x;
                    }
                }

                // Same fallback for the height, taking the screen's x size when the layout is full
                // screen.
                if (parentHeight <= 0) {
                    Point screenSize = DeviceUtils.getScreenSize(AdContext.getContext());
                    if (callback != null && callback.isFullScreenLayout()) {
                        parentHeight = screenSize.x;
                    } else {
                        parentHeight = screenSize.y;
                    }
                }
                float offsetY = 0;
                // A zero creative size means filling that axis of the parent.
                if (width == 0) {
                    width = parentWidth;
                }
                if (height == 0) {
                    height = parentHeight;
                }
                // baseOn chooses which axis matches the parent. Any value other than "width"
                // scales to the parent height; for example, 750x300 in a 1920-tall parent gives
                // width 4800.
                String baseOn = "width";
                if (!TextUtils.isEmpty(mediaData.params.baseOn)) {
                    baseOn = mediaData.params.baseOn;
                }
                boolean baseWidthCheck = "width".equals(baseOn);

                float ratio = width / height; //宽高比
                if (baseWidthCheck) {
                    if (width != parentWidth || height != parentHeight) {
                        if (parentWidth > 0) {
                            width = parentWidth;
                            height = width / ratio;
                        }
                    }
                } else {
                    if (height != parentHeight || width != parentWidth) {
                        if (parentHeight > 0) {
                            height = parentHeight;
                            width = height * ratio;
                        }
                    }
                }

                // getWidthOffset returns 0, so the width is used as is. heightDp is set to a fixed
                // 400, while widthDp comes from the final pixel width; getAdSize hands both to the
                // creative.
                layoutParams.width = (int) width - 2 * AdH5WidgetView.this.getWidthOffset();
                layoutParams.height = (int) height;
                AdH5WidgetView.this.widthDp = app.util6.DensityUtils.pxToDp(getContext(), layoutParams.width);
                AdH5WidgetView.this.heightDp = 400;
                CreativeMediaData.MediaParams params1 = mediaData.params;
                int fullScreen = params1.fullScreen;
                CreativeMediaData.MediaParams.Position position = params1.position;
                // Full-screen creatives move the close button to 5% of the parent width from the
                // right and 14% of its height from the top, for example 54 px and 268 px for
                // 1080x1920.
                if (fullScreen == 1) { //设置close到右侧位置
                    LinearLayout.LayoutParams closeButtonParams = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
                    if (closeButtonParams == null) {
                        closeButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    closeButtonParams.rightMargin = (int) (parentWidth * 0.05);
                    closeButtonParams.topMargin = (int) (parentHeight * 0.14);
                    closeButton.setLayoutParams(closeButtonParams);
                }
                // A creative whose position lies below the parent's height is not centred, even
                // when full screen; it takes the banner-relative placement instead.
                boolean pop = position != null && position.y > parentHeight; //动效在屏幕之外
                if (fullScreen == 1 && !pop) { //全屏场景，居中显示
                    // Drops rules left from an earlier placement. The try guards removeRule, which
                    // platform levels below API 17 lack.
                    try {
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    } catch (Throwable error) {

                    }
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else {
                    // Centres the media over the banner area. That area's height is the host
                    // WebView's height (400 dp if not yet measured) plus the bottom bar's height,
                    // and offsetY is half the spare height. Example: area 600 and media 432 give
                    // offsetY 84; with the banner top at screen y 500 and the root at 100,
                    // topMargin is 484. A negative offsetY lifts the media above the banner top.
                    int offsetHeight = 0;
                    View bottomLayout = hostWebView;
                    if (bottomLayout != null) {
                        offsetHeight = bottomLayout.getHeight();
                        if (offsetHeight == 0) {
                            offsetHeight = PixelUtils.dpToPx(400.0F);
                        }
                        offsetHeight += bottomBarLayout.getHeight();
                    }
                    if (offsetHeight != 0) {
                        offsetY = (offsetHeight - height * 1.0f) / 2;
                    }
                    int[] location = new int[2];
                    rootContainer.getLocationOnScreen(location);
                    // parentLocationX holds the root container's on-screen y. Subtracting it turns
                    // a screen y into a margin inside the root.
                    int parentLocationX = location[1]; //屏幕位置
                    int[] viewLocation = new int[2];
                    View container = AdH5WidgetView.this.commonContainer;
                    if (container != null) {
                        container.getLocationOnScreen(viewLocation);
                    }
                    layoutParams.topMargin = (viewLocation[1] + (int) offsetY) - parentLocationX;
                }
                viewGroup.setLayoutParams(layoutParams);
            }
        }

        /**
         * Treats h as a screen y, since updateMediaPosition passes the banner's on-screen y. It
         * drops the centring rule and moves the ad container so its top lines up with that y.
         */
        @Override
        public void onSizeChanged(int w, int h) {
            if (interactLayout != null && rootContainer != null && adContainer != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                int[] location = new int[2];
                rootContainer.getLocationOnScreen(location);
                int parentLocationX = location[1];
                if (layoutParams != null) {
                    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    //位置重新设置
                    layoutParams.topMargin = h - parentLocationX;
                    adContainer.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * The creative hiding ends the cover for the host.
         */
        @Override
        public void onHide() {
            notifyCoverFinish();
        }
    }

    /**
     * Runs only from setupWebView, for style 12/17. With a request set, it adds an empty
     * FrameLayout beside the WebView to serve as the anchor that showPopupItems repositions, then
     * creates the helper with this widget's callback. If adding the anchor fails, the error is
     * logged and the helper is still created.
     */
    private void initMediaLayout() {
        if (request2 != null) {
            try {
                webContainer = new FrameLayout(webView.getContext());
                ViewUtils3.addViewSafely((ViewGroup) webView.getParent(), webContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaLayout = new CreativeMediaLayout(webView, new AdH5WidgetCallback(this));
            mediaLayout.setAd(ad);
        }
        ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
    }

    /**
     * Top margin to restore when an image creative expands, taken from the loader's getVolume(); 0
     * when there is no callback or loader.
     */
    private int getParentViewTop() {
        int paddingTop = 0;
        if (eventCallback != null) {
            AdPlayerController loaderInterface = eventCallback.getLoaderInterface();
            if (loaderInterface != null) {
                paddingTop = loaderInterface.getVolume();
            }
        }
        return paddingTop;
    }

    private int getWidthOffset() {
        return 0;
    }

    /**
     * Builds the view tree and returns null when there is no static resource. Order matters: views
     * are looked up first, bindBottomBar must run before setBottomAdDescription because that
     * method reads bottomBarLayout and actionBar, and setupWebView installs the callbacks before
     * any load.
     */
    private View inflateAdLayout(VASTAd ad) {
        if (ad == null || ad.getCurrentStaticResource() == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ContainerLayout layout = (ContainerLayout) inflater.inflate(R.layout.mgmi_ad_style_h5, null);
        // Container visibility drives the visible flag and, through onVisibilityChanged, starts
        // and stops the ad.
        layout.setVibilityListener(new ContainerLayout.VisibilityListener() { //视图可见状态
            @Override
            public void onVisibilityChanged(boolean visibility) {
                visible = visibility;
                System.out.println("comment h5 onVisibility " + visibility);
                AdH5WidgetView.this.onVisibilityChanged(visibility);
            }
        });

        imageView = (MySimpleDraweeView) layout.findViewById(R.id.ad_h5_style_imagetext_ivImageup);
        imageView.setTapclickListener(new MySimpleDraweeView.OnTapClickListener() {
            @Override
            public void onTap(View view, float x, float y, float xFromParent,
                              float yFromParent, float xFromParentFix, float yFromParentFix) {
                handleTapClick(x, y, xFromParent, yFromParent, xFromParentFix, yFromParentFix);
            }
        });
        adLogoView = (TextView) layout.findViewById(R.id.mgmi_ad_h5_logo);
        originTextView = (TextView) layout.findViewById(R.id.mgmi_ad_h5_dec);
        titleView = (TextView) layout.findViewById(R.id.ad_h5_tvTitle);
        subTitleView = (TextView) layout.findViewById(R.id.ad_h5_subTvTitle);
        bottomBar = (RelativeLayout) layout.findViewById(R.id.ad_h5_bottom_bar);
        areaLayout = (ContainerLayout) layout.findViewById(R.id.ad_h5_area);
        // Special ads keep the inflated height; all others get it from the creative's aspect
        // ratio.
        if (!isSpecialVastAd(ad)) {
            adjustLayoutHeight(this.ad);
        }
        // When canDisplayAd is false, the whole area takes taps. When it is true, the area gets no
        // listener and taps elsewhere pass only the download button hit test in
        // isTouchInsideTarget.
        if (!canDisplayAd(this.ad)) {
            areaLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void onTap(View view, float x, float y, float xFromParent, float yFromParent, float xFromParentFix, float yFromParentFix) {
                    handleTapClick(x, y, xFromParent, yFromParent, xFromParentFix, yFromParentFix);
                }
            });
        }
        webView = (ImgoAdWebView) layout.findViewById(R.id.ad_h5_webview);

        bindBottomBar(ad, layout);

        //webview
        setupWebView(ad);

        //adOrigin
        setAdOrigfin(ad);
        setAdDescription(ad);
        setBottomAdDescription(ad);
        ViewUtils3.setRoundedCorners(layout, cornerRadius);

        if (AdHelper.isStyle17Ad(ad)) {
            ViewUtils3.setVisibilitySafe(bottomBar, View.GONE);
        } else {
            ViewUtils3.setVisibilitySafe(bottomBar, View.VISIBLE);
        }

        return layout;
    }

    /**
     * Binds the extra bottom bar and action bar views and sets the download button's starting
     * look. The button shows full progress with the click text if the file is already downloaded,
     * empty progress otherwise, and is hidden when the click has no text.
     */
    public final void bindBottomBar(VASTAd ad, ContainerLayout layout) {
        bottomBarLayout = (ContainerLayout) layout.findViewById(R.id.ex_bottom_bar);
        bottomBarLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View view, float x, float y, float xFromParent, float yFromParent, float xFromParentFix, float yFromParentFix) {
                handleTapClick(x, y, xFromParent, yFromParent, xFromParentFix, yFromParentFix);
            }
        });

        actionBar = (AdActionBar) layout.findViewById(R.id.action_bar);
        extraTitleView = (TextView) layout.findViewById(R.id.ex_tvTitle);
        extraSubTitleView = (TextView) layout.findViewById(R.id.ex_subTvTitle);
        downloadButton = (CommonDownloadProgress) layout.findViewById(R.id.buttonDetail);
        if (ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null) {
            Clicks clicks = ad.getCurrentStaticResource().getVideoClick();
            CharSequence actionSet = ad.getCurrentStaticResource().getVideoClick().getClickText(getContext());

            if (!TextUtils.isEmpty(actionSet)) {
                if (clicks.isDonwloadType(getContext())) {
                    if (clicks.isFileDownload(getContext())) {
                        downloadButton.setProgressAndText(100.0F, actionSet);
                    } else {
                        downloadButton.setProgressAndText(0.0F, actionSet);
                    }
                } else {
                    downloadButton.setProgressAndText(0.0F, actionSet);
                }
            } else {
                downloadButton.setVisibility(View.GONE);
            }
        }
        // Only a TextView logo is passed on for text sizing; otherwise null is passed.
        TextView logoTextView = null;
        if (actionBar.getTvAdLogo() instanceof TextView) {
            logoTextView = (TextView) actionBar.getTvAdLogo();
        }
        adjustTextSizes(extraTitleView, extraSubTitleView, logoTextView, downloadButton);
    }

    /**
     * Only style 12/17 ads use the WebView; other styles hide it and get no callbacks or helper.
     */
    public final void setupWebView(VASTAd ad) {
        if (AdHelper.isStyle12Or17(ad)) {
            setupWebViewCallbacks();
            initMediaLayout();
        } else {
            ViewUtils3.setVisibilitySafe(webView, View.GONE);
        }
    }


    /**
     * Shows the origin text unless the origin is empty or the ad is style 17.
     */
    private void setAdOrigfin(VASTAd ad) {
        if (originTextView != null) {
            if (!TextUtils.isEmpty(ad.getAdOrigin()) && !AdHelper.isStyle17Ad(ad)) {
                originTextView.setVisibility(View.VISIBLE);
                originTextView.setText(ad.getAdOrigin());
            } else {
                originTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the top title area only when the title is empty or corner watermark mode is on;
     * otherwise setBottomAdDescription places the texts in the bottom bar. Emptiness is judged on
     * the trimmed description, but the untrimmed one is displayed.
     */
    private void setAdDescription(VASTAd ad) {
        if (ad == null) {
            return;
        }
        boolean cornerMode = isCornerWatermarkMode();
        if (TextUtils.isEmpty(ad.getTitle()) || cornerMode) {
            if (subTitleView != null) {
                if (!TextUtils.isEmpty(getTrimmedDescription(ad))) {
                    subTitleView.setText(ad.getDiscription());
                    ViewUtils3.setVisibilitySafe(subTitleView, View.VISIBLE);
                } else {
                    ViewUtils3.setVisibilitySafe(subTitleView, View.GONE);
                }
            }

            // In corner mode, a present title is shown at 15 dp in the default typeface.
            if (TextUtils.isEmpty(ad.getTitle())) { //title为空 隐藏标题
                ViewUtils3.setVisibilitySafe(titleView, View.GONE);
            } else if (cornerMode) {
                if (titleView != null) {
                    titleView.setText(ad.getTitle());
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    titleView.setTypeface(Typeface.DEFAULT);
                    ViewUtils3.setVisibilitySafe(titleView, View.VISIBLE);
                }
            }
        }
    }

    /**
     * With a title and no special id, the bottom bar carries the title and description (except in
     * corner mode, where the top area has them) and the action bar is shown; otherwise the bottom
     * bar is hidden. The logo view ends hidden on every path. updateActionBar runs on the titled
     * path, and on the other path only when the logo is on and the ad is not style 17.
     */
    private void setBottomAdDescription(VASTAd ad) {
        if (ad == null) {
            return;
        }
        if (!TextUtils.isEmpty(ad.getTitle()) && !isSpecialVastAd(ad)) {
            ViewUtils3.setVisibilitySafe(adLogoView, View.GONE);
            if (isSpecialVastAd(ad) || AdHelper.isStyle17Ad(ad)) {
                ViewUtils3.setVisibilitySafe(bottomBarLayout, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(bottomBarLayout, View.VISIBLE);
            }
            if (!isCornerWatermarkMode()) {
                if (extraSubTitleView != null) {
                    if (!TextUtils.isEmpty(getTrimmedDescription(ad))) {
                        extraSubTitleView.setText(ad.getDiscription());
                        ViewUtils3.setVisibilitySafe(extraSubTitleView, View.VISIBLE);
                    } else {
                        ViewUtils3.setVisibilitySafe(extraSubTitleView, View.GONE);
                    }
                }
                if (extraTitleView != null) {
                    if (!TextUtils.isEmpty(ad.getTitle())) {
                        ViewUtils3.setVisibilitySafe(extraTitleView, View.VISIBLE);
                        extraTitleView.setText(ad.getTitle());
                        // Without a description, the title may use two lines.
                        if (TextUtils.isEmpty(getTrimmedDescription(ad))) {
                            extraTitleView.setMaxLines(2);
                        }
                    } else {
                        ViewUtils3.setVisibilitySafe(extraTitleView, View.GONE);
                    }
                }
            }
            ViewUtils3.setVisibilitySafe(actionBar, View.VISIBLE);
            updateActionBar();
        } else {
            ViewUtils3.setVisibilitySafe(bottomBarLayout, View.GONE);
            if (ad.isShowAdLog()) {
                if (AdHelper.isStyle17Ad(ad)) {
                    ViewUtils3.setVisibilitySafe(adLogoView, View.GONE);
                } else {
                    ViewUtils3.setVisibilitySafe(adLogoView, View.GONE);
                    updateActionBar();
                }
            } else {
                ViewUtils3.setVisibilitySafe(adLogoView, View.GONE);
            }
        }
    }

    /**
     * Sets the top margin on the banner container for the listed layout param types. Params of
     * other types are reapplied unchanged, and null params are skipped.
     */
    private void setViewParentTop(int range) {
        if (commonContainer == null) {
            return;
        }
        ViewGroup.LayoutParams params = commonContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).topMargin = range;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).topMargin = range;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).topMargin = range;
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).topMargin = range;
        } else if (params instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) params).topMargin = range;
        }
        if (params != null) {
            commonContainer.setLayoutParams(params);
        }
    }

    /**
     * Dismisses the banner popup and drops the reference; any error during dismiss is logged.
     */
    public void dismissPopup() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the ad or its description is null.
     */
    public final String getTrimmedDescription(VASTAd ad) {
        String discription = ad != null ? ad.getDiscription() : null;
        return discription != null ? discription.trim() : discription;
    }

    /**
     * 点击区域判断通过后，分发点击或暂停下载
     */
    public void handleTapClick(float downProgressX, float downProgressY, float xFromParent, float yFromParent, float xFromParentFix, float yFromParentFix) {
        // Taps outside the allowed area are ignored. A click target or extra key always reports
        // the click. With only a button key, a running download is paused (the button then shows
        // continue), otherwise the click is reported; both happen only when the context resolves
        // to an Activity. With none of these keys, the click is reported. Every report passes
        // clickCallback, so cancelling the landing resumes the ad.
        if (isTouchInsideTarget(downProgressX, downProgressY)) {
            if (clickTarget != null || extraKey != null) {
                if (eventCallback != null) {
                    eventCallback.onAdClickWithTarget(ad, new ClickEvent(downProgressX, downProgressY
                            , xFromParent, yFromParent, xFromParentFix, yFromParentFix).setOnlyClickReport(false), clickCallback);
                }
                return;
            } else if (buttonKey != null) {
                Activity activity = AppUtils2.getActivity(getContext());
                if (activity != null) {
                    if (canResume(buttonKey)) {
                        if (DownloadManager2.getInstance(getContext()).pauseDownload(buttonKey)) {
                            onPause5(buttonKey);
                        }
                    } else {
                        if (eventCallback != null) {
                            eventCallback.onAdClickWithTarget(ad, new ClickEvent(downProgressX, downProgressY
                                    , xFromParent, yFromParent, xFromParentFix, yFromParentFix).setOnlyClickReport(false), clickCallback);
                        }
                    }
                }
                return;
            } else {
                if (eventCallback != null) {
                    eventCallback.onAdClickWithTarget(ad, new ClickEvent(downProgressX, downProgressY, xFromParent, yFromParent, xFromParentFix, yFromParentFix).setOnlyClickReport(false), clickCallback);
                }
                return;
            }
        }
    }

    /**
     * True only for a VASTChannelAd with id 9000318. Once content is ready, such an ad gets
     * onAdProgress(50) instead of onAdHidden.
     */
    public final boolean isSpecialBannerAd() {
        return ad != null && ad instanceof VASTChannelAd && "9000318".equals(ad.getId());
    }

    /**
     * Matches three vast aid values, compared as strings. The result keeps the inflated layout
     * height, selects the fixed-size popup and drops the bottom bar.
     */
    public final boolean isSpecialVastAd(VASTAd ad) {
        return ad != null && ad.getVastAid() > 0 && ("9000316".equals(String.valueOf(ad.getVastAid())) || "9000315".equals(String.valueOf(ad.getVastAid())) || "9000314".equals(String.valueOf(ad.getVastAid())));
    }

    /**
     * Corner watermark mode means banner_cw_pos equals 1.
     */
    public final boolean isCornerWatermarkMode() {
        if (ad != null && ad.getBanner_cw_pos() == 1) {
            return true;
        }
        return false;
    }

    public final boolean isDaMangMode() {
        return daMangMode;
    }

    public void setDaMang(boolean daMang) {
        daMangMode = daMang;
    }

    /**
     * Hiding stops the ad at once. Showing starts it only when display is allowed, it is not
     * paused, and either a resume was deferred or the status is 5. A deferred resume on its own
     * starts it only if less than 200 ms passed since it was deferred, for example deferred at
     * 1000 ms and shown at 1150 ms. The pending flag is cleared either way.
     */
    public void onVisibilityChanged(boolean visibility) {
        System.out.println("comment h5 onVisibilityChanged visibility = " + visibility + " UIR = " + ad.getCurrentStaticResource().getUrl());
        if (!visibility) { //停止播放
            stopAd();
        } else {
            if (!isDisplayAllowed()) {
                return;
            }

            if (paused) { //等待被外界resume
                return;
            }

            if (resumePending || webStatus > STATE_FAILED) {
                resumePending = false;
                if (System.currentTimeMillis() - lastHiddenTime < 200 || webStatus > STATE_FAILED) {
                    startAd();
                }
            }
        }
    }


    /**
     * Sends playStart with the default SDK info once per play. adPlaying blocks repeat calls until
     * stopAd, onCancel, onPlayError or a re-render clears it. It needs commonContainer, and only
     * style 12/17 ads with a WebView play. Style 17 hides the thumbnail; other styles keep it
     * behind the page.
     */
    public final void startAd() {
        if (commonContainer == null) {
            return;
        }
        System.out.println("comment h5 startAd UIR = " + ad.getCurrentStaticResource().getUrl());
        //避免二次或多次调用
        if (AdHelper.isStyle12Or17(ad) && webView != null && !adPlaying) {
            adPlaying = true;
            if (AdHelper.isStyle17Ad(ad)) {
                ViewUtils3.setVisibilitySafe(imageView, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
            }
            ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
            webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
        }
    }

    /**
     * Variant used under outside control as soon as a page finishes. It sends SDK info built with
     * flag true, ignores adPlaying and logs failures.
     */
    public final void sendPlayStart() {
        try {
            if (AdHelper.isStyle12Or17(ad) && webView != null) {
                webView.callHandler("playStart", SdkInfoJson.buildSdkInfoJson(true), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed with every click report. Cancelling the landing clears adPlaying and resumes, so
     * startAd can play again; confirming does nothing.
     */
    public AdCancelListener clickCallback = new AdCancelListener() {
        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {
            adPlaying = false;
            AdH5WidgetView.this.resume();
        }
    };

    /**
     * With canDisplayAd true, only a point inside the visible download button counts; otherwise
     * any point counts.
     */
    public boolean isTouchInsideTarget(float downProgressX, float downProgressY) {
        //设置了可点击区域时，仅下载按钮区域响应点击
        if (this.canDisplayAd(this.ad)) {
            return downloadButton != null && downloadButton.getVisibility() == View.VISIBLE
                    && ViewUtils3.isPointInView(downloadButton, downProgressX, downProgressY);
        } else {
            return true;
        }
    }

    //外界触发，控制广告播放状态
    @Override
    public void resume() {
        // Entry point for the host to allow playing. Status 2 becomes 5, and 0 or 1 becomes 3 to
        // record the request until onPageFinished. In status 5 it starts now if visible; otherwise
        // it marks the resume as pending and stores the time for onVisibilityChanged.
        paused = false;
        if (webStatus == 2) {
            webStatus = 5;
        } else if (webStatus == 0 || webStatus == 1) {
            webStatus = STATE_FAILED;
        }
        if (webStatus == 5) {
            if (visible) {
                resumePending = false;
                startAd(); //显示状态下直接播放
            } else {
                resumePending = true;
                lastHiddenTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Sets paused before stopping, so visibility and page callbacks cannot restart the ad until
     * resume.
     */
    @Override
    public void pause() {
        super.pause();
        System.out.println("comment h5 pause UIR = " + ad.getCurrentStaticResource().getUrl());
        paused = true;
        stopAd();
    }

    /**
     * Passes the banner's screen x and y to the helper's onSizeChanged. It expects mediaLayout to
     * have been created by initMediaLayout.
     */
    public void updateMediaPosition(ViewGroup viewGroup, int width, int height) {
        if (commonContainer != null) {
            int[] location = new int[2];
            commonContainer.getLocationOnScreen(location);
            mediaLayout.onSizeChanged(location[0], location[1]);
        }
    }


    /**
     * Forwards to dispatchSuccess, which reaches eventCallback only while successCallbackEnabled
     * is true.
     */
    @Override
    public void notifySuccess(String url, VASTChannelAd ad) {
        dispatchSuccess(url, ad);
    }

    private void dispatchSuccess(String adUrl, VASTAd ad) {
        if (successCallbackEnabled && eventCallback != null) {
            eventCallback.onSuccess(adUrl, ad);
        }
    }

    /**
     * Hidden when the ad hides its logo. A VASTChannelAd with a close action URL shows jump text
     * (the action's text or a default string) and, on jump, opens that URL in half screen with
     * trace 4. Other ads show the more icon. Both listeners open the banner popup on action click.
     */
    private void updateActionBar() {
        if (ad == null) {
            return;
        }
        if (actionBar != null) {
            if (!ad.isShowAdLog()) {
                actionBar.setVisibility(View.GONE);
                return;
            }
            actionBar.setColorType(false);
            ViewUtils3.setVisibilitySafe(actionBar, View.VISIBLE);
            if (ad instanceof VASTChannelAd) {
                CloseAction closeAction = ad.getCloseAction();
                actionBar.setViewListener(new AdActionBar.ActionBarListener() {
                    @Override
                    public void onActionClick(View view) {
                        showBannerPopup();
                    }

                    @Override
                    public void onJumpClick() {
                        if (ad != null) {
                            if (closeAction != null) {
                                jumpToHalfScreenSchema("ADS_FLOAT", closeAction.url);
                                EventReporter.reportFudaiTrace(ad, 4);
                            }
                        }
                    }
                });
                if (closeAction != null && !TextUtils.isEmpty(closeAction.url)) {
                    String content = closeAction.text;
                    if (TextUtils.isEmpty(content)) {
                        content = getContext().getString(R.string.getadcard);
                    }
                    actionBar.setJump(content);
                    return;
                }
            }
            actionBar.setViewListener(new AdActionBar.ActionBarListener() {
                @Override
                public void onActionClick(View view) {
                    showBannerPopup();
                }

                @Override
                public void onJumpClick() {

                }
            });
            actionBar.showMoreIcon();
        }
    }


    /**
     * Special ads get the fixed-size popup, which casts the context to Activity; other ads get the
     * closable one. Both listeners act alike: report sends onAdStart with trace 3, an item jumps
     * with trace 4, and close stops the ad, sends onAdDestroy, shows a toast and traces 2. Opening
     * always reports trace 1 but anchors the popup only when the action bar is visible.
     */
    private void showBannerPopup() {
        int parentWidth = getWidgetContainer().getMeasuredWidth();
        if (isSpecialVastAd(ad)) {
            popupWindow = new FixedSizePopupWindow((Activity) getContext(), new PopupActionListener() {
                @Override
                public boolean isLandscape() {
                    boolean landscapeScreen = false;
                    if (adsListener != null) {
                        landscapeScreen = adsListener.isFullScreen();
                    }
                    return landscapeScreen;
                }

                @Override
                public void onReport() {
                    if (popupWindow != null) {
                        popupWindow = null;
                    }
                    if (eventCallback != null) {
                        eventCallback.onAdStart(ad);
                    }
                    EventReporter.reportFudaiTrace(ad, 3);
                }

                @Override
                public void onItemClick(PopItemBean item) {
                    if (item != null) {
                        jumpToSchema("ADS_BANNER", item.jumpUrl);
                        EventReporter.reportFudaiTrace(ad, 4);
                    }
                }

                @Override
                public void onClose() {
                    if (popupWindow != null) {
                        popupWindow = null;
                    }
                    stopAd();
                    if (eventCallback != null) {
                        eventCallback.onAdDestroy(ad);
                    }

                    Toast.makeText(getContext(), getContext().getString(R.string.mgmi_banner_feed_pop), Toast.LENGTH_LONG).show();
                    EventReporter.reportFudaiTrace(ad, 2);
                }
            }, PopItemBeans.createDefaultItems(ad), parentWidth);
        } else {
            popupWindow = new ClosablePopupWindow(getContext(), new PopupActionListener() {
                @Override
                public boolean isLandscape() {
                    boolean landscapeScreen = false;
                    if (adsListener != null) {
                        landscapeScreen = adsListener.isFullScreen();
                    }
                    return landscapeScreen;
                }

                @Override
                public void onReport() {
                    if (popupWindow != null) {
                        popupWindow = null;
                    }
                    if (eventCallback != null) {
                        eventCallback.onAdStart(ad);
                    }
                    EventReporter.reportFudaiTrace(ad, 3);
                }

                @Override
                public void onItemClick(PopItemBean item) {
                    if (item != null) {
                        jumpToSchema("ADS_BANNER", item.jumpUrl);
                        EventReporter.reportFudaiTrace(ad, 4);
                    }
                }

                @Override
                public void onClose() {
                    if (popupWindow != null) {
                        popupWindow = null;
                    }
                    stopAd();
                    if (eventCallback != null) {
                        eventCallback.onAdDestroy(ad);
                    }
                    Toast.makeText(getContext(), getContext().getString(R.string.mgmi_banner_feed_pop), Toast.LENGTH_LONG).show();
                    EventReporter.reportFudaiTrace(ad, 2);
                }
            }, PopItemBeans.createDefaultItems(ad), parentWidth);
        }
        popupWindow.setFocusable(true);
        if (actionBar != null && actionBar.getVisibility() == View.VISIBLE) {
            popupWindow.showPopupAutoPosition(actionBar.getTvAdLogo());
        }
        popupWindow.update();
        EventReporter.reportFudaiTrace(ad, 1);
    }

    /**
     * Fills each of the ad's error URL templates and sends them as one batch; it does nothing when
     * there are no templates. [ERRORCODE] gets the code as is, while [ERRORMSG] and [ERRORURL] get
     * URL-encoded values, and a null argument becomes the text null. Example: a template ending
     * c=[ERRORCODE] with code 301006 ends c=301006.
     */
    public void reportErrors(VASTAd ad, String errorCode, String url, String errorMsg) {
        if (ad != null && getContext() != null && ad.getErrors() != null
                && ad.getErrors().size() > 0) {
            List<String> errorUrls = ad.getErrors();
            List<String> playErrors = new ArrayList<>();
            for (String errUrl : errorUrls) {
                SourceKitLogger.log("mgmi", "reportErrors url=" + errUrl);
                String newErrorCode = "null";
                if (errorCode != null) {
                    newErrorCode = errorCode;
                }
                String newErrorUrl = errUrl.replace("[ERRORCODE]", newErrorCode);
                String newErrorMsg = "null";
                if (errorMsg != null) {
                    newErrorMsg = StringUtils.urlEncode(errorMsg);
                }
                newErrorUrl = newErrorUrl.replace("[ERRORMSG]", newErrorMsg);
                newErrorMsg = "null";
                if (url != null) {
                    newErrorMsg = StringUtils.urlEncode(url);
                }
                newErrorUrl = newErrorUrl.replace("[ERRORURL]", newErrorMsg);
                playErrors.add(newErrorUrl);
            }

            NetworkClientHolder.getInstance().getService().sendErrorReports(playErrors);
        }
    }

    /**
     * Starts from getRealHarlfScreenWidth. Preset channel ads use it whole, ads where isQlxdAd is
     * true or the aid is 9000318 lose 30 dp, and all others lose 20 dp; for example, 1080 px minus
     * 60 px at density 3.
     */
    @Override
    public int getDefaultWidth(VASTChannelAd ad) {
        if (AdHelper.isPresetChannelAd(ad)) {
            return getRealHarlfScreenWidth();
        }
        if (isQlxdAd() || AdHelper.isAid9000318Ad(ad)) {
            return getRealHarlfScreenWidth() - DensityUtils.dip2px(getContext(), 30);
        }
        return getRealHarlfScreenWidth() - DensityUtils.dip2px(getContext(), 20);
    }

    /**
     * 加载广告，支持本地资源及线上兜底，包括html,压缩包
     */
    public final void loadH5Content(VASTAd ad) {

        // Picks the page source: a cached local zip for the static resource URL (a file URL that
        // sets localZipReady), or else the companion titled zip_online. If no source is found but
        // a thumbnail exists, only a 301010 render error is reported and the thumbnail stays.
        // Without a thumbnail, the failure goes through onAdError and, for a SuperBannerAdsLoader,
        // through its own error callback.
        if (webView != null) {
            String adUrl = "";
            localZipReady = false;
            if (ad != null && ad.getCurrentStaticResource() != null) {
                adUrl = ad.getCurrentStaticResource().getUrl();
            }
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (!TextUtils.isEmpty(adUrl)) {
                // The cache maps the creative URL to a local file path; if the file is missing,
                // the code falls through to the online zip.
                String localZipFile = ResourceCache.getInstance().getAsString(adUrl);
                SourceKitLogger.log("htmlZip", "getAsString: " + adUrl + " " + localZipFile);
                if (FileUtils2.isFileExists(localZipFile)) { //zip包资源存在本地
                    h5Url = "file://" + localZipFile;
                    localZipReady = true;
                } else {
                    if (ad != null && ad.getmCompanions() != null && ad.getmCompanions().getItems() != null) {
                        h5Url = findZipOnlineUrl(ad);
                    }
                }
            } else { //加载线上资源
                if (ad != null && ad.getmCompanions() != null && ad.getmCompanions().getItems() != null) {
                    h5Url = findZipOnlineUrl(ad);
                }
            }
            if (TextUtils.isEmpty(h5Url)) {
                if (imageView != null && !TextUtils.isEmpty(AdHelper.getThumbnailUrl(this.ad))) {
                    NetworkClientHolder.getInstance().getService().reportRenderError(ad, adUrl, 301010, -1);
                } else {
                    if (eventCallback != null) {
                        eventCallback.onAdError(adUrl, ad, 301010);
                    }
                    AdPlayerController playerController = eventCallback != null ? eventCallback.getLoaderInterface() : null;
                    if (playerController instanceof SuperBannerAdsLoader) {
                        ((SuperBannerAdsLoader) playerController).onAdError(false, 301010);
                    }
                }

            } else {
                System.out.println("comment h5 getH5Res  URL = " + h5Url);
                // Statuses 3 and 5 survive the reload, so a resume that arrived earlier still
                // starts the ad when the new page finishes.
                if (webStatus < STATE_FAILED) {
                    webStatus = STATE_IDLE;
                }
                webView.loadUrl(h5Url);
            }

        }
    }

    /**
     * Returns the ext of the first companion titled zip_online, or null if there is none. Callers
     * check companions and items for null first.
     */
    public final String findZipOnlineUrl(VASTAd ad) {
        String zipUrl = null;
        List<AdMediaInfo2> companionList = ad.getmCompanions().getItems();
        int size = companionList.size();
        for (int i = 0; i < size; i++) {
            AdMediaInfo2 mediaInfo = companionList.get(i);
            if ("zip_online".equals(mediaInfo.getTitle())) {
                zipUrl = mediaInfo.getExt();
                break;
            }
        }
        return zipUrl;
    }

    /**
     * Loads the first thumbnail_pic companion that has an appId; that field holds the image URL.
     * Results set imageLoadStatus and the placeholder status (1 loaded, 2 failed). A failure after
     * the page has already failed sends the holder report, mirroring the page error callbacks, so
     * the report goes out whichever failure comes second.
     */
    public void loadThumbnailImage() {
        if (imageView != null && ad != null && ad.getmCompanions() != null
                && ad.getmCompanions().getItems() != null) {
            List<AdMediaInfo2> companionList = ad.getmCompanions().getItems();
            int size = companionList.size();
            for (int i = 0; i < size; i++) {
                AdMediaInfo2 mediaInfo = companionList.get(i);
                if ("thumbnail_pic".equals(mediaInfo.getTitle()) && !TextUtils.isEmpty(mediaInfo.getAppId())) {
                    String imageUrl = mediaInfo.getAppId();
                    ImageLoader.loadUri(imageView, Uri.parse(imageUrl), buildImageOptions(), new BaseCallback() {
                        @Override
                        public void onError() {
                            System.out.println("comment h5 ivimage  onError = " + imageUrl);
                            imageLoadStatus = 1;
                            dispatchImageLoadResult();
                            if (ad != null) {
                                ad.setPlaceHolderStatus(2);
                                if (ad.isRendFailed()) {
                                    UeecReportHelper.sendHolderReports(ad, "image_error", h5Url);
                                }
                            }
                        }

                        @Override
                        public void onSuccess() {
                            System.out.println("comment h5 ivimage  onSuccess = " + imageUrl);
                            imageLoadStatus = 0;
                            dispatchImageLoadResult();
                            if (ad != null) {
                                ad.setPlaceHolderStatus(1);
                            }
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Acts only for ads where isQlxdAd is true and only after a load result. Success gives the
     * same progress-or-hidden signal as page finish; failure sends onAdError with code 50.
     */
    public final void dispatchImageLoadResult() {
        if (imageLoadStatus >= 0 && isQlxdAd()) {
            if (eventCallback != null) {
                if (imageLoadStatus == 0) {
                    if (isSpecialBannerAd()) {
                        eventCallback.onAdProgress(ad, 50L);
                    } else {
                        eventCallback.onAdHidden(ad);
                    }
                } else {
                    eventCallback.onAdError(h5Url, ad, 50);
                }
            }
        }
    }

    /**
     * Errors from the host are swallowed so cleanup paths continue.
     */
    public final void notifyCoverFinish() {
        if (adsListener != null) {
            try {
                adsListener.onAdListener(AdsListener.AdsEventType.AD_COVER_FINISH, null);
            } catch (Throwable error) {
            }
        }
    }

    /**
     * Moves the widget into commonContainer, at full size or at wrap content for aid 74 or 75 ads,
     * centred vertically.
     */
    @Override
    public void attachToParent() {
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (AdHelper.isAid74Or75(ad)) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewUtils3.addViewWithParams(commonContainer, this, params);
    }

    /**
     * On the style 12/17 path it refreshes the skin, clears adPlaying, marks style 17 as an image
     * creative and sizes the layout. An expanded image creative only starts play without
     * reloading, which is how onPageReady's call after expanding shows it; any other case loads
     * the H5. Non-image creatives also load the thumbnail. Other styles use the parent renderer.
     */
    @Override
    public void renderImage() {
        refreshSkin();
        if (AdHelper.isStyle12Or17(ad)) {
            adPlaying = false;
            imageCreative = AdHelper.isStyle17Ad(ad);
            renderAd();
            updateLayoutSize(ad);
            ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
            if (!imageCreative) {
                ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
            } else {
                ViewUtils3.setVisibilitySafe(imageView, View.GONE);
            }
            if (!collapsed && imageCreative) {
                if (isDisplayAllowed() && imageCreative && visible) {
                    startAd();
                }
            } else {
                loadH5Content(ad);
            }
            if (!imageCreative) {
                loadThumbnailImage();
            }
        } else {
            System.out.println("comment H5 super bindData");
            super.renderImage();
        }
    }


    /**
     * Re-parents localView into this widget, filling it and centred.
     */
    @Override
    public void attachLocalView() {
        ViewUtils3.removeChildView((ViewGroup) localView.getParent(), localView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        ViewUtils3.addViewWithParams(this, localView, params);
    }

    /**
     * No placeholder in any case. Without a corner radius there is no rounding; with the radius
     * flag but a value of 0, default rounding applies. With a radius and a visible bottom bar,
     * only the top two corners are rounded so the image meets the bar square; otherwise all
     * corners are rounded.
     */
    @Override
    public ImageRequestOptions buildImageOptions() {
        if (!hasCornerRadius()) {
            return ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setPlaceholder(0)
                    .build();
        } else {
            if (cornerRadius == 0) {
                return ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .setPlaceholder(0)
                        .setRounded(true)
                        .build();
            } else {
                if (bottomBarLayout != null && bottomBarLayout.getVisibility() == VISIBLE) {
                    RoundingParams params = new RoundingParams();
                    params.setCornersRadii(cornerRadius, cornerRadius, 0, 0);
                    return ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .setPlaceholder(0)
                            .setRounded(true)
                            .withRoundingParams(params)
                            .build();
                } else {
                    return ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .setPlaceholder(0)
                            .setRounded(true)
                            .build();
                }
            }
        }
    }


    /**
     * Returns false only while under outside control and still waiting for the first onPageReady,
     * unless the creative type is image. For example, controlPlayByOut true, readyForDisplay true
     * and type video give false.
     */
    public final boolean isDisplayAllowed() {
        if (controlPlayByOut && readyForDisplay) {
            if (controlPlayByOut) {
                if (sourceInfo != null && "image".equals(sourceInfo.creativeType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public void setControlPlayByOut(boolean playControl) {
        controlPlayByOut = playControl;
    }

    /**
     * Resets the play and display flags so a reused widget starts collapsed and free of outside
     * control. It also restores a zero top margin for image creatives, ends the cover, destroys
     * the helper and dismisses the banner popup.
     */
    @Override
    public void removeFromParent() {
        super.removeFromParent();
        if (imageCreative) {
            int parentViewTop = getParentViewTop();
            if (parentViewTop != 0) {
                setViewParentTop(0);
            }
        }
        controlPlayByOut = false;
        readyForDisplay = true;
        adPlaying = false;
        collapsed = true;
        finished = false;
        notifyCoverFinish();
        if (mediaLayout != null) {
            mediaLayout.destroy();
        }
        dismissPopup();
    }

    //setup clickInfo for download
    public void setClickInfo(Clicks clicks, String clickTarget, String buttonKey, String clickUrl, String extraKey, String clickUrlAlt) {
        // Stores the click setup read by handleTapClick; buttonKey is also the key used to pause
        // the download.
        this.videoClicks = clicks;
        this.clickTarget = clickTarget;
        this.buttonKey = buttonKey;
        this.clickUrl = clickUrl;
        this.extraKey = extraKey;
        this.clickUrlAlt = clickUrlAlt;
    }

    //设置描述和title颜色
    @Override
    public void onRequestInfo(Insets2 ins) {
        // The inset fields carry colours: left for titles, top for subtitles and origin, right for
        // button text, bottom for the button background. A value of 0 means the skin default. The
        // button background is a shape with 6 dp corners.
        super.onRequestInfo(ins);
        if (ins != null) {
            if (titleView != null) {
                if (ins.left != 0) {
                    titleView.setTextColor(ins.left);
                } else {
                    titleView.setTextColor(getResources().getColor(R.color.mgmi_skin_color_title_text_minor));
                }
            }
            if (extraTitleView != null) {
                if (ins.left != 0) {
                    extraTitleView.setTextColor(ins.left);
                } else {
                    extraTitleView.setTextColor(getResources().getColor(R.color.mgmi_skin_color_title_text_minor));
                }
            }

            if (subTitleView != null) {
                if (ins.top != 0) {
                    subTitleView.setTextColor(ins.top);
                } else {
                    subTitleView.setTextColor(getResources().getColor(R.color.mgmi_skin_color_text_minor));
                }
            }

            if (extraSubTitleView != null) {
                if (ins.top != 0) {
                    extraSubTitleView.setTextColor(ins.top);
                } else {
                    extraSubTitleView.setTextColor(getResources().getColor(R.color.mgmi_skin_color_text_minor));
                }
            }

            if (originTextView != null) {
                if (ins.top != 0) {
                    originTextView.setTextColor(ins.top);
                } else {
                    originTextView.setTextColor(getResources().getColor(R.color.mgmi_skin_color_text_minor));
                }
            }

            if (downloadButton instanceof CommonDownloadProgress) {
                if (ins.right != 0) {
                    downloadButton.setTextsColor(ins.right);
                } else {
                    downloadButton.setTextsColor(getResources().getColor(R.color.mgmi_progress_text_start_color));
                }
            }

            float radius = DensityUtils.dip2px(AdContext.getContext(), 6);
            if (ins.bottom != 0) {
                ShapeUtils.applyBackground(downloadButton, ShapeUtils.createShape(2, radius, radius, radius, radius, -1, -1
                        , ins.bottom));
            } else {
                ShapeUtils.applyBackground(downloadButton, ShapeUtils.createShape(2, radius, radius, radius, radius, -1, -1
                        , getResources().getColor(R.color.mgmi_progress_bg_color)));
            }
        }
    }

    public boolean isPlaying() {
        return adPlaying;
    }

    /**
     * Returns true for any caller.
     */
    @Override
    public boolean isFinished(String from) {
        if (downloadButton != null) {
            downloadButton.getVisibility();
        }
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * True only while downloading (state 1). In that state handleTapClick pauses the download and
     * onProgress updates the button. isDownloading reads the same state, whatever its argument.
     */
    @Override
    public boolean canResume(String from) {
        return interactionState == STATE_LOADING;
    }

    @Override
    public boolean isDownloading(String packageName) {
        return interactionState == STATE_LOADING;
    }

    /**
     * Asks the host to open the URL for the given position; ignored when there is no listener or
     * the URL is empty.
     */
    @Override
    public void jumpToHalfScreenSchema(String positionId, String couponUrl) {
        if (adsListener != null && !TextUtils.isEmpty(couponUrl)) {
            AdsListener.AdsEventType adsEventType = AdsListener.AdsEventType.JUMP_SCHEMA;
            adsListener.onAdListener(adsEventType, new AdWidgetInfo(positionId).setClickUrl(couponUrl));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View inflateLayout(Context ctx) {
        return inflateAdLayout(ad);
    }

    @Override
    public ImageView getResourceView() {
        return imageView;
    }

    @Override
    public ADSourceInfo getSourceInfo() {
        return sourceInfo;
    }

    /**
     * Marks the download as running, which enables progress display and pause on tap.
     */
    @Override
    public void onStart6(String url) {
        interactionState = STATE_LOADING;
    }

    /**
     * Progress is shown only while the state is downloading.
     */
    @Override
    public void onProgress(String url, int progress) {
        if (downloadButton != null && canResume(buttonKey)) {
            downloadButton.setProgress(progress);
        }
    }

    /**
     * Marks the download complete and refreshes the click's deep link before reading its click
     * text for the full button, then starts the install from the path. Any exception silently
     * skips the remaining steps.
     */
    @Override
    public void onComplete(String url, String path) {
        try {
            interactionState = STATE_FAILED;
            ad.getCurrentStaticResource().getVideoClick().updateDeepLink(getContext());
            if (downloadButton != null) {
                downloadButton.setProgressAndText(100.0F, ad.getCurrentStaticResource().getVideoClick().getClickText(getContext())); //下载完成后打开安装
            }
            AppInstallUtils.installApk(path);
        } catch (Exception error) {

        }
    }

    /**
     * Failure and pause both set state 2 and show continue-download text; failure also shows a
     * toast.
     */
    @Override
    public void onError5(String url) {
        interactionState = STATE_LOADED;
        if (downloadButton != null) {
            downloadButton.setStatusText(getContext().getResources().getString(R.string.mgmi_common_continue_download));
        }
        Toast.makeText(getContext(), R.string.mgmi_template_download_fail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause5(String url) {
        interactionState = STATE_LOADED;
        if (downloadButton != null) {
            downloadButton.setStatusText(getContext().getResources().getString(R.string.mgmi_common_continue_download));
        }
    }

    /**
     * Cancel sets state 4 and restores the download text.
     */
    @Override
    public void onCancel2(String url) {
        interactionState = 4;
        if (downloadButton != null) {
            downloadButton.setStatusText(getContext().getResources().getString(R.string.mgmi_down_load_app));
        }
    }


    @Override
    public void onPortrait() {
        landscape = false;
    }

    @Override
    public void onLandScape() {
        landscape = true;
    }

    /**
     * Sends changeSkin "0" to the page for skin id 1 and "1" for skin id 2; other ids send
     * nothing. Errors, such as a missing WebView, are only logged.
     */
    public void onSkinChanged(SkinModel skinModel) {
        super.onSkinChanged();
        try {
            if (skinModel != null && "1".equalsIgnoreCase(skinModel.skinId)) {
                webView.callHandler("changeSkin", "0", null);
            } else if (skinModel != null && "2".equalsIgnoreCase(skinModel.skinId)) {
                webView.callHandler("changeSkin", "1", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives the area height from the width and the static resource's aspect ratio, falling back
     * to 206:738. Example: width 1020 px with 750x300 gives 408; with no size, 1020*206/738 gives
     * 284. It also records the size in dp for getAdSize.
     */
    public final void adjustLayoutHeight(VASTAd ad) {
        if (areaLayout != null && areaLayout.getLayoutParams() != null) {
            int width = getAdWidth(this.ad);
            int height;
            if (ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0) {
                height = (int) ((width * 1.0f * ad.getCurrentStaticResource().getHeight()) / ad.getCurrentStaticResource().getWidth());
            } else {
                height = (int) ((width * 206.0f / 738.0f));
            }
            widthDp = DensityUtils.px2dip(getContext(), width);
            heightDp = DensityUtils.px2dip(getContext(), height);
            System.out.println("H5AD width" + width + " height " + height
                    + " " + widthDp + " " + heightDp);
            areaLayout.getLayoutParams().height = height;
        }
    }

    /**
     * 更新h5加载区域高度，图片创意时根据折叠状态调整高度及父布局顶部间距
     */
    public final void updateLayoutSize(VASTAd ad) {
        // Plain ads (no container, or neither special nor image creative) use adjustLayoutHeight.
        // Others take their width from commonContainer. An image creative is 0 high with top
        // margin 0 while collapsed, and full height with getParentViewTop's margin when expanded.
        // A render refresh is sent on every path.
        if (commonContainer == null || !isSpecialVastAd(ad) && !imageCreative) {
            adjustLayoutHeight(ad);
            notifyRenderRefresh(this.ad);
            return;
        }
        if (areaLayout != null && areaLayout.getLayoutParams() != null) {
            int width = commonContainer.getWidth();
            int height = 0;
            if (ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0) {
                height = (int) ((width * 1.0f * ad.getCurrentStaticResource().getHeight()) / ad.getCurrentStaticResource().getWidth());
            } else {
                height = (int) ((width * 206.0f / 738.0f));
            }
            widthDp = DensityUtils.px2dip(getContext(), width);
            heightDp = DensityUtils.px2dip(getContext(), height);
            if (imageCreative) {
                int parentViewTop = getParentViewTop();
                if (collapsed) {
                    if (parentViewTop != 0) {
                        setViewParentTop(0);
                    }
                    areaLayout.getLayoutParams().height = 0;
                } else {
                    if (parentViewTop != 0) {
                        setViewParentTop(parentViewTop);
                    }
                    areaLayout.getLayoutParams().height = height;
                }
            } else {
                areaLayout.getLayoutParams().height = height;
            }
        } else {
            adjustLayoutHeight(ad);
        }
        notifyRenderRefresh(this.ad);
    }

    /**
     * Size change notices recompute the layout.
     */
    @Override
    public void onNoticeEvent(NoticeControlEvent event, String params) {
        super.onNoticeEvent(event, params);
        if (NoticeControlEvent.SIZE_CHANGE.equals(event)) {
            updateLayoutSize(ad);
        }
    }

    /**
     * Must be called before inflation for the media helper to be created.
     */
    @Override
    public void setRequest(AdView request) {
        this.request2 = request;
    }


    /**
     * Callback the creative helper uses to read size and config and to report page, click, popup
     * and play events back into the widget's fields.
     */
    public class AdH5WidgetCallback implements CreativeInteractAdHelper.CreativeCallback<VASTAd> {

        final AdH5WidgetView widget;

        public AdH5WidgetCallback(AdH5WidgetView widget) {
            this.widget = widget;
        }

        @Override
        public void setInteracting(String msg) {

        }

        /**
         * Size in dp, from whichever of adjustLayoutHeight, updateLayoutSize or applyLayoutParams
         * ran last.
         */
        @Override
        public AdSize getAdSize() {
            return new AdSize(widget.widthDp, widget.heightDp); //dp
        }

        @Override
        public void showVoiceButton(String show) {

        }

        /**
         * A playback failure clears adPlaying, shows the thumbnail and, for video creatives, tells
         * the host the banner is over.
         */
        @Override
        public void onPlayError() {
            //播放失败显示图片
            adPlaying = false;
            ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
            System.out.println("comment h5 onPlayError");
            if (adsListener != null && widget.sourceInfo != null && "video".equals(widget.sourceInfo.creativeType)) {
                adsListener.onAdListener(AdsListener.AdsEventType.AD_BANNER_OVER, new AdWidgetInfo("ADS_BANNER"));
            }
        }

        @Override
        public void onOccupyScreen(String action) {
            sendInteractionEvent(action);
        }

        @Override
        public void showCloseButton(String show) {

        }

        @Override
        public void onMuteChange(String isMute) {

        }

        @Override
        public Context getContext() {
            return widget.getContext();
        }

        @Override
        public boolean isFullScreenLayout() {
            return false;
        }

        @Override
        public void sendJsEvent(String event, Object param) {

        }

        /**
         * A countdown of 1 asks the host for a full-cover parent; any other value asks for half
         * cover. Returns null when there is no listener.
         */
        @Override
        public ViewGroup createRootLayout(int countdown) {
            AdPlayerController controller = null;
            if (eventCallback != null) {
                controller = eventCallback.getLoaderInterface();
            }
            if (adsListener != null) {
                if (countdown == 1) {
                    return adsListener.getAdParentView(AdsListener.AdsEventType.AD_REQUEST_FULL_COVER, controller);
                } else {
                    return adsListener.getAdParentView(AdsListener.AdsEventType.AD_REQUEST_HALF_COVER, controller);
                }
            }
            return null;
        }

        /**
         * Returns 2 when the page was loaded from a local zip, 1 otherwise.
         */
        @Override
        public int getInteractReportType() {
            return localZipReady ? 2 : 1;
        }

        @Override
        public void onOpenWebview(String jsonUrl) {

        }

        @Override
        public void showNativeUi(UIControlBean beanList) {

        }

        /**
         * Adds the WebView's size to the click, or -999 for both without a WebView, and reports it
         * with clickCallback.
         */
        @Override
        public void onWebClick(ClickEvent clickEvent) {
            if (eventCallback != null) {
                int viewWidth = -999;
                int viewHeight = -999;
                if (webView != null) {
                    viewWidth = webView.getWidth();
                    viewHeight = webView.getHeight();
                }
                clickEvent.setClickViewWidth(viewWidth);
                clickEvent.setClickViewHeight(viewHeight);
                eventCallback.onAdClickWithTarget(widget.ad, clickEvent, clickCallback);
            }
        }

        /**
         * Stores the source info. Under outside control on first readiness, it tells the host the
         * resource is ready and, for image creatives, moves the status as resume would. If display
         * is allowed, it marks playing, expands a collapsed style 17 creative through renderImage
         * and swaps the thumbnail for the page. readyForDisplay is cleared last, so later checks
         * pass.
         */
        @Override
        public void onPageReady(ADSourceInfo sourceInfo) {
            System.out.println("comment h5 onAdStart");
            widget.sourceInfo = sourceInfo;
            if (adsListener != null && controlPlayByOut && readyForDisplay) {
                adsListener.onAdListener(AdsListener.AdsEventType.AD_RESOURCE_READY, new AdWidgetInfo("ADS_BANNER"));
                if (widget.sourceInfo != null && "image".equals(widget.sourceInfo.creativeType)) {
                    if (webStatus == 2) {
                        webStatus = 5;
                    } else if (webStatus == STATE_IDLE || webStatus == STATE_LOADING) {
                        webStatus = STATE_FAILED;
                    }
                }
            }
            if (isDisplayAllowed()) {
                adPlaying = true;
                if (collapsed && AdHelper.isStyle17Ad(ad)) {
                    collapsed = false;
                    renderImage();
                }
                ViewUtils3.setVisibilitySafe(imageView, View.GONE);
                ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
            }
            readyForDisplay = false;
        }

        @Override
        public String getAdSizeText() {
            return getAdSize().toString();
        }

        /**
         * At the end of play it sends playStart again and, for video creatives, tells the host the
         * banner is over.
         */
        @Override
        public void onPlayEnd(String s) {
            System.out.println("comment h5 onAdFinished");
            if (webView != null) {
                webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
            }

            if (adsListener != null && widget.sourceInfo != null && "video".equals(widget.sourceInfo.creativeType)) {
                adsListener.onAdListener(AdsListener.AdsEventType.AD_BANNER_OVER, new AdWidgetInfo("ADS_BANNER"));
            }
        }

        @Override
        public void onUserEnd(String s) {

        }

        /**
         * Returns the ad's whole interact JSON for any key, or null without an ad.
         */
        @Override
        public String getConfigValue(String key) {
            if (ad != null) {
                return ad.getInteractJsonM();
            }
            return null;
        }

        @Override
        public void showAdPopup(showAdPopupItem beanList) {
            try {
                showPopupItems(beanList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 根据前端提供的两个item展示弹窗，item type 用于区分点击后的动作
         */
        public final void showPopupItems(showAdPopupItem beanList) {
            // Needs at least two items: the first gives the report label and type, the second the
            // cancel label and type. The anchor container is set to 50x10 px at the page's x and
            // y. Showing is posted to the WebView so it runs after that layout change.
            if (beanList != null && beanList.items != null && beanList.items.size() >= 2) {
                int parentWidth = getWidgetContainer().getMeasuredWidth();
                String reportItem = beanList.items.get(0).label;
                String cancelItem = beanList.items.get(1).label;
                String reportType = beanList.items.get(0).type;
                String closeType = beanList.items.get(1).type;
                actionPopup = new FixedSizePopupWindow(widget.getContext(), new H5PopupActionListener(this, reportType, closeType), PopItemBeans.createItems(reportItem, cancelItem), parentWidth);
                actionPopup.setFocusable(true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 10);
                layoutParams.topMargin = beanList.y;
                layoutParams.leftMargin = beanList.x;
                webContainer.setLayoutParams(layoutParams);

                webView.post(new PopupPositionTask(this));
            }
        }

        /**
         * Forwards a page click for the given ad with clickCallback; ignored without an ad or
         * callback.
         */
        @Override
        public void onClick2(VASTAd ad, ClickEvent clickEvent) {
            if (eventCallback != null && ad != null) {
                eventCallback.onAdClickWithTarget(ad, clickEvent, clickCallback);
            }
        }

        /**
         * Acts on the type string: close stops the ad and sends onAdDestroy, and report sends
         * onAdStart. Every path clears popupWindow. A null action throws inside the try and is
         * only logged.
         */
        public final void handleAdAction(String action) {

            try {
                if (action.equals("close")) {
                    if (popupWindow != null) {
                        popupWindow = null;
                    }
                    stopAd();
                    if (eventCallback != null) {
                        eventCallback.onAdDestroy(ad);
                    }
                } else if (action.equals("report")) {
                    if (popupWindow != null) {
                        popupWindow = null;
                    }
                    if (eventCallback != null) {
                        eventCallback.onAdStart(ad);
                    }
                } else {
                    if (popupWindow != null) {
                        popupWindow = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
