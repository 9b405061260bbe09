/*
 * Hosts an H5 hotspot ad in a floating frame laid over a video. removeFrom inflates the layout,
 * finds the web view and containers, and wires the creative helper and page callbacks. show then
 * positions the frame, sizes the ad container, resolves the ad URL and loads it. Page events move
 * playState from INIT through EXPANDED and PLAYING to SHOWING, while pause, finish,
 * onEnterBackground and destroy move it back to PAUSED, AD_SHOWING or NONE. Placement turns
 * percentage positions from floatInfo into margins against the video size, and the float state
 * string ("lessen", "normal") is exchanged with the page through JS bridge handlers.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cache.ResourceCache;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.LifeCycleCallbackAdapter;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.ImagePlayBean;
import com.teltenix.model.State;
import com.teltenix.model.VASTAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;
import com.teltenix.takeposition.ImagePlayer;
import com.teltenix.takeposition.model.BaseInfoBean;
import com.teltenix.takeposition.model.BaseViewItem;
import com.teltenix.takeposition.model.EventBean;
import com.teltenix.takeposition.model.FloatInfo;
import com.teltenix.takeposition.model.HotShowBean;
import com.teltenix.takeposition.model.Position;
import com.teltenix.takeposition.model.ReportBean;

import ads.loader.AdView;

import ad.vast.AdRequest2;

import ads.sdk.AdPlayer;

import ads.hot.HotAdController;
import hotspot.HotspotView;

import ad.landing.AdContext;

import app.config6.BootConfigManager;

import app.creative.CreativeInteractAdHelper;

import app.resource.ResourceIds;

import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.TickScheduler;
import app.util6.ViewUtils3;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

/**
 * 小窗视图
 */
public class StarWishHotSpotView extends SkinnableFrameLayout implements HotspotView, TickScheduler.TickListener {
    public static final String TAG = "StarWishView";

    // playState 取值
    public static final int STATE_NONE = -1;
    /**
     * The numeric order matters: finish and onEnterBackground park any state from EXPANDED upward
     * as PAUSED, and resume reactivates the page only for AD_SHOWING and PAUSED.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_EXPANDED = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_SHOWING = 3;
    /**
     * Set by sendWebEvent each time a web event is sent, so a page told it went to background ends
     * up here rather than in SHOWING.
     */
    public static final int STATE_AD_SHOWING = 4;
    public static final int STATE_PAUSED = 5;

    /**
     * Match the literal values getInteractReportType returns: 2 when a cached local package was
     * resolved, 1 otherwise.
     */
    public static final int REPORT_TYPE_NORMAL = 1;
    public static final int REPORT_TYPE_INTERACTIVE = 2;

    /**
     * Receives the appear and disappear notifications, JS bridge reports, and the isAdFinished
     * flag that picks landscape or portrait screen sizes in fallbacks.
     */
    public HotAdController hotAdController;

    public View rootView;
    /**
     * Assigned in removeFrom and set to null by releaseWebView; most page calls check it first and
     * become no-ops once it is null.
     */
    public ImgoAdWebView webView;

    public FrameLayout adContainer;
    public String adUrl;

    /**
     * True between the APPEAR and DESPEAR float notifications, so each disappear notification is
     * sent at most once per announcement.
     */
    public boolean hasAds = false;
    public boolean adHidden = false;
    /**
     * Set by every loadAdUrl and cleared only by the two page error callbacks and destroy, so
     * after a successful load show does not reload.
     */
    public boolean urlLoading; //是否地址加载中
    public int playState = STATE_NONE;

    public ViewEventListener viewEventListener;
    public AdsListener adsListener;

    public HotShowBean hotShowBean;
    public ViewGroup parentView;

    public FloatInfo floatInfo;

    /**
     * Written only by the screen fallback in calcFloatWidth, from the controller's isAdFinished;
     * without a controller its last value is reused.
     */
    public boolean landscape;  //是否是全屏状态
    /**
     * Turned on when the page finishes loading; changeFloatState does nothing before that, and
     * destroy turns it off again.
     */
    public boolean floatEnabled;   //悬浮控制是否开启

    /**
     * Also selects error code 301005 for a local package versus 301006 for an online page in the
     * error callbacks.
     */
    public boolean interactive = false;   //是否加载本地缓存资源
    public String uuid;
    /**
     * Stored in dp, converted back from the container's pixel size; the page reads them through
     * getAdSize and getAdSizeText.
     */
    public int viewWidth;  //缓存记录素材的宽高
    public int viewHeight;

    public CreativeInteractAdHelper adController;
    /**
     * The values compared here are "lessen" and "normal"; it stays empty until the page,
     * notifyState or onStateChanged supplies one.
     */
    public String floatState;
    public ImagePlayer imagePlayer;
    public FrameLayout imageContainer;
    public TickScheduler tickScheduler;


    /**
     * The view does nothing until removeFrom supplies a parent, inflates the layout and creates
     * the web view.
     */
    public StarWishHotSpotView(@NonNull Context context, HotShowBean bean, HotAdController controller) {
        super(context);
        this.hotShowBean = bean;
        if (this.hotShowBean != null) {
            this.floatInfo = hotShowBean.getFloatFull();
        }
        this.hotAdController = controller;
    }

    /**
     * Must run after removeFrom has assigned webView, because the helper wraps it and three JS
     * handlers are registered on it.
     */
    private void initAdController() {
        adController = new CreativeInteractAdHelper(webView, new CreativeInteractAdHelper.CreativeCallback<VASTAd>() {
            @Override
            public Context getContext() {
                return StarWishHotSpotView.this.getContext();
            }

            @Override
            public void onClick2(VASTAd creative, ClickEvent event) {
                if (viewEventListener != null) {
                    viewEventListener.onAdClick(0, event);
                }
            }

            @Override
            public void sendJsEvent(String name, Object param) {
            }

            @Override
            public void onMuteChange(String mute) {
            }

            @Override
            public void onPlayEnd(String voteId) {
            }

            @Override
            public void onWebClick(ClickEvent event) {
                if (viewEventListener != null) {
                    // -999 marks an unknown click area when the web view is already gone.
                    int width = -999;
                    int height = -999;
                    if (webView != null) {
                        width = webView.getWidth();
                        height = webView.getHeight();
                    }
                    event.setClickViewWidth(width);
                    event.setClickViewHeight(height);
                    if (viewEventListener != null) {
                        viewEventListener.onAdClick(0, event);
                    }
                }
            }

            @Override
            public void onUserEnd(String endType) {
                if (viewEventListener != null) {
                    viewEventListener.onAdClose();
                }
            }

            @Override
            public void onOpenWebview(String url) {
            }

            @Override
            public String getAdSizeText() {
                // The size is the last value stored by updateLayoutSize or setFixedSize, 0 by 0
                // before any sizing.
                SourceKitLogger.log("hotspot_size", "getAdUiSize.width " + viewWidth + " h = " + viewHeight);
                return new AdSize(viewWidth, viewHeight).toString();
            }

            @Override
            public AdSize getAdSize() {
                SourceKitLogger.log("hotspot_size", "getAdSizeObj.width " + viewWidth + " h = " + viewHeight);
                return new AdSize(viewWidth, viewHeight);
            }

            @Override
            public void onPageReady(ADSourceInfo adSourceInfo) {
                // Makes the whole float visible as soon as the helper reports the page ready,
                // independent of onPageFinished.
                ViewUtils3.setVisibilitySafe(StarWishHotSpotView.this, View.VISIBLE);
            }

            @Override
            public void onPlayError() {

            }

            @Override
            public void setInteracting(String interacting) {

            }

            @Override
            public void onOccupyScreen(String occupy) {
                // The page passes "1" when it takes over the screen; any other value, including
                // null, ends the interaction.
                AdsListener.AdsEventType eventType = "1".equalsIgnoreCase(occupy) ? AdsListener.AdsEventType.AD_INTERACTION_START : AdsListener.AdsEventType.AD_INTERACTION_OVER;
                if (adsListener != null)
                    adsListener.onAdListener(eventType, new AdWidgetInfo("interacton"));
            }

            @Override
            public String getConfigValue(String key) {
                // Ignores key and returns the whole bean as JSON, or null when no bean is set.
                if (hotShowBean != null)
                    return JsonUtils.toJson(hotShowBean);
                return null;
            }

            @Override
            public int getInteractReportType() {
                int viewtype = interactive ? 2 : 1;
                return viewtype;
            }
            @Override
            public void showCloseButton(String param) {

            }
            @Override
            public void showVoiceButton(String param) {

            }
            @Override
            public boolean isFullScreenLayout() {
                if (adsListener != null)
                    return adsListener.isFullScreen();
                return false;
            }

            @Override
            public void showNativeUi(UIControlBean show) {

            }
            @Override
            public ViewGroup createRootLayout(int type) {
                // Type 1 asks the host for a full-cover parent and any other type a half-cover
                // one; without a listener it returns null.
                ViewGroup viewgroup = null;
                if (adsListener != null) {
                    AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_HALF_COVER;
                    if (type == 1) {
                        eventType = AdsListener.AdsEventType.AD_REQUEST_FULL_COVER;
                    }
                    viewgroup = adsListener.getAdViewParentCover(eventType);
                }
                return viewgroup;
            }
            @Override
            public void showAdPopup(showAdPopupItem item) {
            }
        });
        adController.setHotShow(hotShowBean);
        ViewUtils3.setVisibilitySafe(webView, VISIBLE);
        // Input and float state changes from the page are forwarded to the controller's
        // reportDownload along with the page callback, so the controller can answer the page.
        webView.registerHandler("inputStateChanged", new JsHandler() {
            @Override
            public void handle(String param, JsCallback cb) {
                try {
                    hotAdController.reportDownload("inputState", param, cb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("floatStateChangedWebToNative", new JsHandler() {
            @Override
            public void handle(String param, JsCallback cb) {
                try {
                    hotAdController.reportDownload("floatStateChangedWebToNative", param, cb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The page shows a guide animation by sending an image bean with hide 0 and a file URL; an
        // empty payload, a hidden bean or a missing URL stops the player, while a parse failure is
        // only printed.
        webView.registerHandler("floatGuideView", new JsHandler() {
            @Override
            public void handle(String param, JsCallback cb) {
                try {
                    if (!TextUtils.isEmpty(param)) {
                        ImagePlayBean imageBean = JSON.parseObject(param, ImagePlayBean.class);
                        if (imageBean != null && imageBean.getHide() == 0 && !TextUtils.isEmpty(imageBean.fileUrl)) {
                            startImagePlayer(imageBean.fileUrl);
                        } else {
                            stopImagePlayer();
                        }
                    } else {
                        stopImagePlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Page finish makes the float visible, marks it PLAYING, sends playStart with the bean config
     * (which in turn moves playState to SHOWING), enables float state changes and reports the
     * load.
     */
    private void initWebViewCallback() {
        if (webView != null) {
            webView.setWebViewLifeCycleCallback(new LifeCycleCallbackAdapter() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    ViewUtils3.setVisibilitySafe(StarWishHotSpotView.this, View.VISIBLE);
                    playState = STATE_PLAYING;
                    notifyState("playStart");
                    floatEnabled = true;
                    if (viewEventListener != null) {
                        viewEventListener.onAdLoaded(url);
                    }

                }

                @Override
                public void onReceivedLegacyError(WebView view, int errCode, String detail
                        , String url) {
                    // Errors count only for the main ad URL and only when the bean has base info;
                    // failures of other resources are just logged.
                    if (!TextUtils.isEmpty(url) && url.equals(adUrl) && hotShowBean != null && hotShowBean.getBase() != null) {
                        if (interactive) {
                            if (viewEventListener != null) {
                                viewEventListener.onAdError(detail + "_" + errCode, 301005);
                            }
                        } else
                        if (viewEventListener != null) {
                            viewEventListener.onAdError(detail + "_" + errCode, 301006);
                        }
                    }
                    SourceKitLogger.log("adh5", errCode + " ; " + url);
                    urlLoading = false;
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest req,
                                                WebResourceResponse errorResponse) {
                    if (req != null && req.getUrl() != null && req.getUrl().toString().equals(adUrl)) {
                        if (hotShowBean != null && hotShowBean.getBase() != null) {
                            // Example: a 404 on the ad URL of an online page is reported as
                            // rhttp_404 with code 301006.
                            String errorEx = "rhttp";
                            if (errorResponse != null) {
                                errorEx = "rhttp_" + errorResponse.getStatusCode();
                            }
                            if (interactive) {
                                if (viewEventListener != null) {
                                    viewEventListener.onAdError(errorEx, 301005);
                                }
                            } else
                            if (viewEventListener != null) {
                                viewEventListener.onAdError(errorEx, 301006);
                            }
                        }
                        SourceKitLogger.log("adh5", errorResponse.getStatusCode() + " ; " + req.getUrl());
                    }
                    urlLoading = false;
                }
            });

        }
    }

    /**
     * Collects the non-empty trace URLs of the full float item's event and hands them to the web
     * view, only when boot config enables web SSL; any failure is ignored.
     */
    private void setSslTrace(HotShowBean hotShowBean) {
        try {
            if (BootConfigManager.getInstance().isWebSslEnabled() && hotShowBean != null && webView != null) {
                BaseViewItem floatFull = hotShowBean.getFloatFull();
                if (floatFull != null) {
                    EventBean eventBean = floatFull.getEvent();
                    if (eventBean != null) {
                        List<ReportBean> trace = eventBean.getTrace();
                        if (trace != null) {
                            List<String> requestUrls = new ArrayList<>();
                            for (ReportBean reportBean : trace) {
                                if (reportBean != null) {
                                    String url = reportBean.getUrl();
                                    if (!TextUtils.isEmpty(url)) {
                                        requestUrls.add(url);
                                    }
                                }
                            }
                            if (webView != null)
                                webView.setReportUrls(requestUrls);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Marks the ad as AD_SHOWING whenever a web view exists, even when eventName is empty, then
     * calls the named page handler without data.
     */
    public void sendWebEvent(String eventName) {
        if (webView != null) {
            playState = STATE_AD_SHOWING;
            if (!TextUtils.isEmpty(eventName)) {
                webView.callHandler(eventName, null, null);
            }
        }
    }

    /**
     * Replaces the bean, re-resolves the ad URL, recomputes position and size, then pushes the new
     * config string to the page without reloading it; a null bean only clears the field.
     */
    public void updateBean(HotShowBean hotShowBean) {
        this.hotShowBean = hotShowBean;
        if (this.hotShowBean != null) {
            this.floatInfo = hotShowBean.getFloatFull();
            BaseInfoBean baseInfoBean = hotShowBean.getBase();
            resolveAdUrl(baseInfoBean);
            updateUI(true);
            String beanStr = hotShowBean.getBeanStr();
            if (webView != null && !TextUtils.isEmpty(beanStr)) {
                webView.callHandler("changeH5Config", beanStr, null);
            }
        }
    }

    @Override
    public void onTick3() {

    }

    public void setFloatState(String floatState) {
        this.floatState = floatState;
    }

    @Override
    public void addTo(ViewGroup parent) {
    }

    /**
     * Screen size changes reposition the float and resize it only when a side moves by more than
     * 50 px.
     */
    @Override
    public void onNotice(NoticeControlEvent event) {
        if (NoticeControlEvent.FULLSCREEN.equals(event)
                || NoticeControlEvent.MEDIA_NORMAL_SIZE.equals(event)
                || NoticeControlEvent.MEDIA_SMALL_SIZE.equals(event)) {
            updateUI(false);
        }
    }

    /**
     * Order: state is reset and the image player stopped, then the page gets hideAd through
     * toggleAdVisibility before the web view is destroyed, and finally the layout and this view
     * are detached.
     */
    @Override
    public void destroy() {
        floatState = "";
        urlLoading = false;
        floatEnabled = false;
        stopImagePlayer();
        playState = STATE_NONE;

        toggleAdVisibility();
        releaseWebView();
        ViewUtils3.removeChildView(this, this.rootView);
        ViewUtils3.removeChildView(parentView, this);
    }

    /**
     * Requires removeFrom to have inflated rootView; attaches the layout and this view to
     * parentView with fresh float params and moves playState to EXPANDED.
     */
    public void showFloatView() {
        if (hotShowBean != null && this.rootView != null) {
            FrameLayout.LayoutParams layoutParams = getFloatLayoutParams(null);
            ViewUtils3.removeChildView(this, this.rootView);
            ViewUtils3.addViewSafely(this, this.rootView);
            ViewUtils3.removeChildView(parentView, this);
            ViewUtils3.addViewWithParams(parentView, this, layoutParams);
            playState = STATE_EXPANDED;
        }
    }

    /**
     * Passing null builds new WRAP_CONTENT params; in lessen state the float is pinned to the left
     * edge.
     */
    public FrameLayout.LayoutParams getFloatLayoutParams(FrameLayout.LayoutParams layoutParams) {
        boolean lessen = "lessen".equals(floatState);
        return buildLayoutParams(layoutParams, lessen);
    }

    /**
     * Hides the view via pause, sends the disappear notification if the float was announced, and
     * parks any active state as PAUSED so a later show announces it again.
     */
    @Override
    public void finish() {
        stopImagePlayer();
        pause();
        if (hasAds && hotAdController != null) {
            hasAds = false;
            hotAdController.notifyAdEvent(AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
        }
        if (playState >= STATE_EXPANDED) {
            playState = STATE_PAUSED;
        }
    }

    /**
     * Positions are percentages of a reference size taken from the listener's video size, then the
     * parent size, then the landscape or portrait screen size chosen by isAdFinished; without a
     * controller the screen size is used directly.
     */
    public FrameLayout.LayoutParams buildLayoutParams(FrameLayout.LayoutParams params, boolean lessen) {
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int vw;
        int vh;
        if (floatInfo != null) {
            Position position = floatInfo.getPosition();
            if (position != null) {
                if (hotAdController != null) {
                    if (adsListener != null) {
                        vh = adsListener.getVideoHeight();
                        vw = adsListener.getVideoWidth();
                    } else {
                        vh = 0;
                        vw = 0;
                    }
                    // A zero or negative video size falls back to the parent's measured size,
                    // which is itself 0 before layout.
                    if (vh <= 0 || vw <= 0) {
                        if (parentView != null) {
                            vh = parentView.getHeight();
                            vw = parentView.getWidth();
                        }
                    }
                    if (vh <= 0 || vw <= 0) {
                        if (hotAdController.isAdFinished()) {
                            vh = DeviceUtils.getLandscapeHeight(getContext());
                            vw = DeviceUtils.getLandscapeWidth(getContext());
                        } else {
                            vh = DeviceUtils.getScreenHeight(getContext());
                            vw = DeviceUtils.getScreenWidth(getContext());
                        }
                    }
                } else {
                    vh = DeviceUtils.getScreenHeight(getContext());
                    vw = DeviceUtils.getScreenWidth(getContext());
                }

                //处理横屏状态位置偏移
                int offsetX = getOffsetX();
                int offsetY = getOffsetY();

                if (lessen) {
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = 0;
                } else {
                    // -1 marks an unset side, so a set right margin wins over left. Example: vw
                    // 1920 and right 5 give rightMargin 96 plus offsetX.
                    if (position.getRight() != -1) {
                        params.gravity = Gravity.RIGHT;
                        params.rightMargin = (int) (position.getRight() * vw / 100f) + offsetX;
                    } else {
                        params.gravity = Gravity.LEFT;
                        params.leftMargin = (int) (position.getLeft() * vw / 100f) + offsetX;
                    }
                }

                // Top wins over bottom the same way, and the vertical gravity is OR-ed onto the
                // horizontal one chosen above.
                if (position.getTop() != -1) {
                    params.gravity |= Gravity.TOP;
                    params.topMargin = (int) (position.getTop() * vh / 100f) + offsetY;
                } else {
                    params.gravity |= Gravity.BOTTOM;
                    params.bottomMargin = (int) (position.getBottom() * vh / 100f) + offsetY;
                }
            }
        }
        return params;
    }

    public String getFloatState() {
        return floatState;
    }

    /**
     * The reply arrives later; floatState changes only when the result parses to a State, and
     * parse errors are ignored.
     */
    public void getFloatStateAsyn() {
        if (webView != null) {
            webView.callHandler("getFloatState", null, new JsCallback() {
                @Override
                public void onResult(String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            State state = JSON.parseObject(result, State.class);
                            if (state != null) {
                                setFloatState(state.getState());
                            }
                        }
                    } catch (Exception exception) {
                    }
                }
            });
        }
    }

    /**
     * In full screen the video is taken as 16:9 and centred, and the offset is one side's
     * letterbox width. Example: video height 1080 in a 2400 px wide parent gives width 1920 and
     * offset 240. Unknown or taller-than-parent video heights are replaced by the parent height;
     * outside full screen the offset is 0.
     */
    public int getOffsetX() {
        int offset = 0;
        if (adsListener != null && adsListener.isFullScreen()) {
            int videoHeight = adsListener.getVideoHeight();
            int videoWidth = 0;
            int pHeight = parentView != null ? parentView.getHeight() : 0;
            if (pHeight <= 0) {
                pHeight = DeviceUtils.getDisplayHeight(getContext());
            }
            if (videoHeight > 0 && (pHeight <= 0 || videoHeight <= pHeight)) {
                videoWidth = (int) (videoHeight * 16f / 9f);
            } else {
                videoHeight = pHeight;
                videoWidth = (int) (videoHeight * 16f / 9f);
            }
            int pWidth = parentView != null ? parentView.getWidth() : 0;
            if (pWidth <= 0) {
                pWidth = DeviceUtils.getDisplayWidth(getContext());
            }
            offset = (pWidth - videoWidth) / 2;
            offset = offset >= 0 ? offset : 0;
        }
        return offset;
    }

    /**
     * Half the gap between parent height and video height, clamped at 0; example: parent 1200 and
     * video 1080 give 60.
     */
    public int getOffsetY() {
        int offset = 0;
        if (adsListener != null && adsListener.isFullScreen()) {
            int videoHeight = adsListener.getVideoHeight();
            int pHeight = parentView != null ? parentView.getHeight() : 0;
            if (pHeight <= 0) {
                pHeight = DeviceUtils.getDisplayHeight(getContext());
            }
            if (videoHeight <= 0 || (pHeight > 0 && videoHeight > pHeight)) {
                videoHeight = pHeight;
            }
            offset = (pHeight - videoHeight) / 2;
            offset = offset >= 0 ? offset : 0;
        }
        return offset;
    }

    /**
     * Acts only after the page has loaded, and only when a current float state exists and differs
     * from the requested one; the page is told first, then floatState is updated. With an empty
     * floatState nothing is sent, so the first state has to come from the page, notifyState or
     * onStateChanged.
     */
    public final void changeFloatState(String state) {
        if (!floatEnabled)
            return;
        if ((TextUtils.isEmpty(floatState) || !floatState.equals(state)) && !TextUtils.isEmpty(floatState)) {
            if (webView == null) {
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("state", state);
                webView.callHandler("floatStateChangedNativeToWeb", json.toString(), null);
                setFloatState(state);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The base width is the 16:9 width of the video height, or of the parent height when that is
     * unknown or smaller; example: height 720 gives 1280, and wRatio 0.25 gives 320. If no height
     * is available it falls back to parent width, then landscape or portrait screen width.
     */
    public final int calcFloatWidth(float wRatio) {
        int width = 0;
        if (hotAdController != null) {
            int vh = 0;
            if (adsListener != null) {
                vh = adsListener.getVideoHeight();
            }
            int pHeight = parentView != null ? parentView.getHeight() : 0;
            if (pHeight <= 0) {
                pHeight = DeviceUtils.getDisplayHeight(getContext());
            }
            if (vh > 0 && (pHeight <= 0 || vh <= pHeight)) {
                width = (int) (vh * 16f / 9f);
            } else {
                vh = pHeight;
                if (vh > 0) {
                    width = (int) (vh * 16f / 9f);
                }
            }
            if (width <= 0) {
                if (parentView != null)
                    width = parentView.getWidth();
                if (width == 0) {
                    if (hotAdController.isAdFinished()) {
                        width = DeviceUtils.getLandscapeWidth(getContext());
                    } else {
                        width = DeviceUtils.getScreenWidth(getContext());
                    }
                }
            }
        }
        // Also reached when there is no controller, in which case the screen side is chosen by the
        // previous landscape value.
        if (width == 0) { //leave
            Point point = DeviceUtils.getScreenSize(getContext());
            if (hotAdController != null) {
                landscape = hotAdController.isAdFinished();
            }
            if (landscape) {
                width = point.y;
            } else {
                width = point.x;
            }
        }
        return (int) (width * wRatio);
    }

    /**
     * AD_SHOWING counts as showing here, while isPlaying accepts only SHOWING.
     */
    public boolean isShowing() {
        return playState == STATE_AD_SHOWING || playState == STATE_SHOWING;
    }

    public final void resolveAdUrl(BaseInfoBean baseInfoBean) {
        interactive = false;
        if (baseInfoBean == null) {
            return;
        }
        String zipUrl = baseInfoBean.getZipUrl() != null ? baseInfoBean.getZipUrl() : "";
        if (!TextUtils.isEmpty(zipUrl)) {
            zipUrl = ResourceCache.getInstance().getCachedPath(zipUrl);
            if (FileUtils2.exists(zipUrl)) {
                adUrl = "file://" + zipUrl;
                interactive = true;
            } else if (baseInfoBean.getZipOnlineUrl() != null) {
                adUrl = baseInfoBean.getZipOnlineUrl();
            }
        } else if (baseInfoBean.getZipOnlineUrl() != null) {
            adUrl = baseInfoBean.getZipOnlineUrl();
        }
    }

    public boolean isExpanded() {
        return playState == STATE_EXPANDED;
    }

    public boolean isPlaying() {
        return playState == STATE_SHOWING;
    }

    /**
     * Does nothing when already lessened. Otherwise it requests lessen, then either retires the
     * float like finish does without hiding it, or, when the page is SHOWING, tells the page it
     * went to background.
     */
    public void onEnterBackground(boolean destroyFloatView) {
        if (!"lessen".equals(getFloatState())) {
            changeFloatState("lessen");
            if (destroyFloatView) {
                if (hasAds && hotAdController != null) {
                    hasAds = false;
                    hotAdController.notifyAdEvent(AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
                }
                if (playState >= STATE_EXPANDED) {
                    playState = STATE_PAUSED;
                }
            } else if (playState == STATE_SHOWING) {
                sendWebEvent("webviewEnterBackground");
            }
        }
    }

    /**
     * urlLoading is set even without a web view; an empty adUrl is reported as error 301010
     * instead of loading.
     */
    public final void loadAdUrl() {
        urlLoading = true;
        if (webView != null) {
            setSslTrace(hotShowBean);
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (TextUtils.isEmpty(adUrl)) {
                if (viewEventListener != null) {
                    viewEventListener.onAdError("url", 301010);
                }
            } else {
                webView.loadUrl(adUrl);
            }
        }
    }

    /**
     * Hides both views and blocks clicks; only a page in SHOWING is told it went to background,
     * which through sendWebEvent also moves playState to AD_SHOWING.
     */
    @Override
    public void pause() {
        ViewUtils3.setVisibilitySafe(webView, View.GONE);
        ViewUtils3.setVisibilitySafe(StarWishHotSpotView.this, View.GONE);
        setClickable(false);
        if (playState == STATE_SHOWING) {
            sendWebEvent("webviewEnterBackground");
        }
    }

    public void setNormalState() {
        changeFloatState("normal");
    }

    /**
     * Default size is 135x167 dp. A positive wRatio derives the width from calcFloatWidth;
     * otherwise nonzero material width and height are halved and used as dp. Returns whether a new
     * size was applied.
     */
    public boolean updateLayoutSize(boolean force, boolean fullScreen) {
        if ("lessen".equals(floatState)) {   // 缩小状态不处理
            return true;
        }
        boolean ret = false;
        if (adContainer != null && floatInfo != null) {
            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            if (layoutParams != null) {
                int h = DensityUtils.dip2px(AdContext.getAppContext(), 167);
                int w = DensityUtils.dip2px(AdContext.getAppContext(), 135);
                int width = floatInfo.getWidth();
                int height = floatInfo.getHeight();
                double wRatio = floatInfo.getWratio();
                if (wRatio > 0) {
                    w = calcFloatWidth((float) wRatio);
                    // Height keeps the material's aspect ratio, with a zero material width treated
                    // as 1; example: w 320 with 200x300 material gives h 480.
                    h = (int) (w * 1.0 * height / (width > 0 ? width : 1));
                } else if (width != 0 && height != 0) {
                    w = DensityUtils.dip2px(AdContext.getAppContext(), width / 2);
                    h = DensityUtils.dip2px(AdContext.getAppContext(), height / 2);
                }
                // The 50 px tolerance skips relayout for small changes unless force is set.
                if (force || Math.abs(w - layoutParams.width) > 50 || Math.abs(h - layoutParams.height) > 50) {
                    layoutParams.height = h;
                    layoutParams.width = w;
                    adContainer.setLayoutParams(layoutParams);
                    viewWidth = DensityUtils.px2dip(getContext(), layoutParams.width);
                    viewHeight = DensityUtils.px2dip(getContext(), layoutParams.height);
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Shows and re-enables the view; a page left in AD_SHOWING or PAUSED gets webviewBecomeActive,
     * which also returns playState to SHOWING.
     */
    @Override
    public void resume() {
        ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(StarWishHotSpotView.this, View.VISIBLE);
        setClickable(true);
        if (playState >= STATE_AD_SHOWING && playState != STATE_SHOWING) {
            notifyState("webviewBecomeActive");
        }
    }

    /**
     * Applies a state reported by the page: stores it, repositions the float, and in lessen uses
     * the page's width and height as dp; otherwise it recomputes the size with force.
     */
    public void onStateChanged(State state) {
        if (state != null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            setFloatState(state.getState());
            boolean lessen = "lessen".equals(floatState);
            if (layoutParams != null && layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams flp = buildLayoutParams((FrameLayout.LayoutParams) layoutParams, lessen);
                if (flp != null)
                    setLayoutParams(flp);
            }
            int width = state.getWidth();
            int height = state.getHeight();
            if (lessen && width > 0 && height > 0) {
                setFixedSize(width, height);
            } else {
                updateLayoutSize(true, false);
            }
        }
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void setViewEventListener(ViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    /**
     * The first call, in INIT, attaches and sizes the float, loads the ad and announces it. Later
     * calls announce again only after a pause, resume the view, and reload only when no load is
     * pending; any exception is swallowed.
     */
    public void show() {
        try {
            if (playState == STATE_INIT) {
                showFloatView();
                updateLayoutSize(true, false);
                if (hotShowBean != null) {
                    resolveAdUrl(hotShowBean.getBase());
                    loadAdUrl();
                }
                if (hotAdController != null) {
                    hasAds = true;
                    hotAdController.notifyAdEvent(AdsListener.AdsEventType.AD_HAS_ADS, null);
                    hotAdController.notifyAdEvent(AdsListener.AdsEventType.APPEAR_FLOAT_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
                }
            } else {
                if (playState == STATE_PAUSED) {
                    if (hotAdController != null) {
                        hasAds = true;
                        hotAdController.notifyAdEvent(AdsListener.AdsEventType.AD_HAS_ADS, null);
                        hotAdController.notifyAdEvent(AdsListener.AdsEventType.APPEAR_FLOAT_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
                    }
                }
                resume();
                if (!urlLoading && hotShowBean != null && !TextUtils.isEmpty(adUrl)) {
                    loadAdUrl();
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Passes the inverse of adHidden to setAdVisible.
     */
    public void toggleAdVisibility() {
        if (adHidden) {
            setAdVisible(false);
        } else {
            setAdVisible(true);
        }
    }

    /**
     * Records the parent, inflates the layout, finds the web view and containers, resets playState
     * to INIT with a new uuid, and wires the helper and page callbacks; a null parent only stores
     * null and returns.
     */
    @Override
    public void removeFrom(ViewGroup parent) {
        this.parentView = parent;
        if (parent == null) {
            return;
        }
        Context context = parent.getContext();
        this.rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_star_wish_style_h5, null);
        this.webView = rootView.findViewById(ResourceIds.Id.web_star_wish_content);
        this.adContainer = rootView.findViewById(ResourceIds.Id.container);
        this.imageContainer = rootView.findViewById(ResourceIds.Id.imageLayout);
        playState = STATE_INIT;
        uuid = StringUtils.randomUuid();
        initAdController();
        initWebViewCallback();
    }

    /**
     * Passes visible to the helper's setStopped and then sends hideAd to the page; failures,
     * including a null web view, are ignored.
     */
    public void setAdVisible(boolean visible) {
        try {
            if (adController != null) {
                adController.setStopped(visible);
            }
            webView.callHandler("hideAd", null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Repositions using the current float state and resizes only past the 50 px threshold.
     */
    public void updateUI(boolean fullScreen) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = getFloatLayoutParams((FrameLayout.LayoutParams) layoutParams);
            if (flp != null)
                setLayoutParams(flp);
        }
        updateLayoutSize(false, fullScreen);
    }

    /**
     * Clearing the field after destroy makes later sendWebEvent, notifyState and loadAdUrl calls
     * no-ops.
     */
    public void releaseWebView() {
        try {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * Width and height are dp from the page; returns false for non-positive sizes, a missing
     * container or missing layout params.
     */
    public final boolean setFixedSize(int width, int height) {
        boolean ret = false;
        if (adContainer != null && width > 0 && height > 0) {
            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = DensityUtils.dip2px(getContext(), height);
                layoutParams.width = DensityUtils.dip2px(getContext(), width);
                adContainer.setLayoutParams(layoutParams);
                viewWidth = DensityUtils.px2dip(getContext(), layoutParams.width);
                viewHeight = DensityUtils.px2dip(getContext(), layoutParams.height);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Replaces any running player with a new one that plays the image once inside imageContainer.
     */
    public final void startImagePlayer(String url) {
        if (imageContainer != null && !TextUtils.isEmpty(url)) {
            stopImagePlayer();
            imagePlayer = new ImagePlayer(url, imageContainer.getContext(),null);
            imagePlayer.setMaxLoop(1);
            imagePlayer.attachTo(imageContainer);
            imagePlayer.start();
        }
    }
    /**
     * webviewBecomeActive is sent without data; any other handler gets the bean config string with
     * its state field set from the bean's state, which also becomes floatState, and a config that
     * fails to parse is sent unchanged. playState becomes SHOWING whenever a web view exists, even
     * for an empty handler.
     */
    public void notifyState(String handler) {
        if (webView != null)
        {
            if (!TextUtils.isEmpty(handler))
            {
                if ("webviewBecomeActive".equals(handler))
                {
                    webView.callHandler(handler, null, null);
                }
                else
                {
                    String beanStr = "";
                    if (hotShowBean != null)
                    {
                        beanStr = hotShowBean.getBeanStr();
                    }
                    if (!TextUtils.isEmpty(beanStr)) {
                        if (!TextUtils.isEmpty(hotShowBean.getState())) {
                            try {
                                JSONObject jsonObject = new JSONObject(beanStr);
                                jsonObject.put("state", hotShowBean.getState() + "");
                                setFloatState(hotShowBean.getState());
                                beanStr = jsonObject.toString();
                            } catch (JSONException e) {
                            }
                        }
                    }
                    webView.callHandler(handler, beanStr, null);
                }
            }
            playState = STATE_SHOWING;
        }
    }

    /**
     * Does nothing when no player exists; clearing the field lets startImagePlayer build a new
     * one.
     */
    public final void stopImagePlayer() {
        if (imagePlayer != null) {
            imagePlayer.pause();
            imagePlayer.detach();
            imagePlayer = null;
        }
    }

    /**
     * Base class with empty defaults, so callers override only the events they need and the
     * getters return null unless overridden; this view invokes only onAdClick, onAdClose,
     * onAdError and onAdLoaded.
     */
    public static class ViewEventListener {
        public void onAdError(String errorMsg, int errorCode) {
        }

        public void onAdVisibility(int adResId) {
        }

        public void onAdSizeMode(int mode) {
        }

        public void onAdOrientation(int orientation) {
        }

        public void onAdClick(int index, ClickEvent clickEvent) {
        }

        public void onAdShown(int index) {
        }

        public void onAdEvent(String event, int index) {
        }

        public void onAdProgress(int resId) {
        }

        public void onAdCommand(int cmd, String param) {
        }

        public void onAdResize(int count) {
        }

        public AdView getAdPlayer() {
            return null;
        }

        public AdPlayer getAdInfo() {
            return null;
        }

        public AdRequest2 getFloatParams() {
            return null;
        }

        public void onAdClose() {
        }

        public void onAdUrl(String url) {

        }

        public void onAdLoaded(String url) {

        }
    }
}
