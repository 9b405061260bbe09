/*
 * Shows an HTML ad creative in a web view layered over the player. hideAd starts the sequence: it
 * hides the layer, builds the interaction helper that bridges page calls, installs page lifecycle
 * callbacks, then loads the page. The page comes from the resource cache when the cached file
 * exists, and from the ad's monitor URL otherwise. When the page finishes loading, the layer
 * becomes visible at alpha 0 and playStart is sent; the helper's onPageReady then makes it opaque
 * and reports impressions. playbackActive is shared by the helper callbacks, pause/resume and
 * stopPlayback, and decides whether playStart or hide/stop messages go to the page.
 */
package com.renvivel.media;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cache.ResourceCache;

import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.LifeCycleCallbackAdapter;
import com.renvivel.json2view.ViewSizeUtils;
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
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;

import ad.landing.AdContext;

import app.config6.SdkInfoJson;
import app.creative.CreativeInteractAdHelper;
import app.media.FloatAdView;
import app.resource.ResourceIds;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.ViewUtils3;

public class AtmosphereH5Player extends BaseAtmospherePlayer implements FloatAdView {
    /**
     * Null when the inflated layout has no web_corner_content view; most methods check for that
     * before calling into it.
     */
    public ImgoAdWebView webView;

    public String h5Url;

    /**
     * True when h5Url points at a cached file; it selects error code 301005 over 301006 and
     * interact report type 2 over 1.
     */
    public boolean localFile = false;

    public AdsListener adsListener;

    /**
     * Set when the page reports ready or resumePlayback runs, and cleared on play error,
     * stopPlayback and setAdVisibility; stopPlayback only messages the page while it is set, and
     * resumePlayback only sends playStart while it is clear.
     */
    public boolean playbackActive = false;

    public CreativeInteractAdHelper adController;

    /**
     * Set once the page reports play end and never cleared in this class, so every later
     * updateAdVisibility call passes false to releaseMedia.
     */
    public boolean closeRequested = false;

    /**
     * The layer is inflated and left invisible; nothing loads until hideAd runs.
     */
    public AtmosphereH5Player(@NonNull Context context, VASTFloatAd floatData, AdDetail data) {
        super(context, floatData, data);
        init(context);
    }

    /**
     * Builds the page bridge around webView, so it only runs from hideAd, after init has found the
     * view. Many callbacks are empty; page ready, play end, play error, screen occupation and the
     * layout and context queries are the ones that act.
     */
    private void initAdController(){
        adController = new CreativeInteractAdHelper(webView,new CreativeInteractAdHelper.CreativeCallback<VASTAd>() {
            @Override
            public void sendJsEvent(String event, Object value) {

            }

            @Override
            public void showCloseButton(String creativeId) {

            }

            @Override
            public void showNativeUi(UIControlBean ui) {

            }

            @Override
            public void showVoiceButton(String data) {

            }

            @Override
            public void showAdPopup(@NonNull showAdPopupItem item) {
            }

            @Override
            public void onClick2(VASTAd vastAd, ClickEvent clickEvent) {

            }

            @Override
            public void onWebClick(ClickEvent clickEvent) {

            }

            @Override
            public void onOpenWebview(String href) {

            }

            // Finishes the reveal begun in onPageFinished, which left the layer at alpha 0, and
            // reports impressions once the creative says it is ready.
            @Override
            public void onPageReady(ADSourceInfo info) {
                playbackActive = true;
                AtmosphereH5Player.this.setAlpha(1.0f);
                ViewUtils3.setVisibilitySafe(webView,View.VISIBLE);
                reportImpressions();
            }

            @Override
            public void onMuteChange(String muteStatus) {

            }

            @Override
            public void onUserEnd(String method) {

            }

            // Marks the close so that updateAdVisibility releases media with false, tells the page
            // to hide and reports interaction over.
            @Override
            public void onPlayEnd(String method) {
                closeRequested = true;
                updateAdVisibility();
            }

            @Override
            public void setInteracting(String type) {

            }

            // "1" in any case means the creative takes the screen and maps to
            // AD_INTERACTION_START; any other value, null included, maps to AD_INTERACTION_OVER.
            // Nothing is sent without a listener.
            @Override
            public void onOccupyScreen(String occupy) {
                if (adsListener != null) {
                    AdsListener.AdsEventType eventType  = AdsListener.AdsEventType.AD_INTERACTION_START;
                    if (!"1".equalsIgnoreCase(occupy)) {
                        eventType = AdsListener.AdsEventType.AD_INTERACTION_OVER;
                    }
                    adsListener.onAdListener(eventType,new AdWidgetInfo("interacton"));
                }
            }

            @Override
            public boolean isFullScreenLayout() {
                if (adsListener != null) {
                    return adsListener.isFullScreen();
                }
                return false;
            }

            @Override
            public ViewGroup createRootLayout(int type) {

                if (adsListener != null) {
                    if (type == 1) {
                        return adsListener.getAdViewParentCover(AdsListener.AdsEventType.AD_REQUEST_FULL_COVER);
                    } else {
                        return adsListener.getAdViewParentCover(AdsListener.AdsEventType.AD_REQUEST_HALF_COVER);
                    }
                }
                return null;
            }

            @Override
            public void onPlayError() {
                playbackActive = false;
            }

            @Override
            public Context getContext() {
                return AtmosphereH5Player.this.getContext();
            }

            @Override
            public AdSize getAdSize() {
                return new AdSize(0,0);
            }

            @Override
            public String getAdSizeText() {
                return new AdSize(0,0).toString();
            }

            @Override
            public String getConfigValue(String cfgKey) {
                return null;
            }

            @Override
            public int getInteractReportType() {
                return localFile ? 2 : 1;
            }
        }) {
            // Sizes the creative container: full screen, filling the parent, or the creative's own size.
            @Override
            public void layoutCreative(CreativeMediaData creative, ViewGroup container) {
                // Nothing happens unless the helper has a callback, the creative has params and a
                // listener is set. A container with no layout params gets wrap-content params
                // centred in the parent; existing params are cast to RelativeLayout params.
                if (callback != null && creative != null && creative.params != null && adsListener != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    // Top alignment is always dropped before one of the three sizing cases below
                    // applies.
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    CreativeMediaData.MediaParams params = creative.params;
                    float width = params.width;
                    float height = params.height;
                    // Full-screen creatives also place the close button. In full-screen playback
                    // its right margin is half the gap beside the video, at least 35dp: a 2400px
                    // wide screen with an 1800px video gives (2400 - 1800) / 2 = 300px. A video
                    // width of 0 gives a gap of 0, which falls back to 35dp. Outside full screen
                    // both margins are 20dp.
                    if (params.fullScreen == 1) {
                        LinearLayout.LayoutParams closeParams = (LinearLayout.LayoutParams) closeLayout.getLayoutParams();
                        if (closeParams == null) {
                            closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        float layoutWidth;
                        float layoutHeight;
                        if (adsListener.isFullScreen()) {
                            layoutWidth = DeviceUtils.getFullScreenWidth(AdContext.getAppContext());
                            layoutHeight = DeviceUtils.getFullScreenHeight(AdContext.getAppContext());
                            int videoWidth;
                            if (adsListener != null) {
                                videoWidth = adsListener.getVideoWidth();
                            } else {
                                videoWidth = 0;
                            }
                            int sideMargin;
                            if (videoWidth != 0) {
                                sideMargin = (int) ((layoutWidth - videoWidth) / 2.0f);
                            } else {
                                sideMargin = 0;
                            }
                            int minMargin = (int) ViewSizeUtils.dp2px(35.0f);
                            closeParams.rightMargin = sideMargin < minMargin ? minMargin : sideMargin;
                            closeParams.topMargin = minMargin;
                        } else {
                            layoutWidth = DeviceUtils.getScreenWidth(AdContext.getAppContext());
                            layoutHeight = DeviceUtils.getScreenHeight(AdContext.getAppContext());
                            closeParams.topMargin = closeParams.rightMargin = (int) ViewSizeUtils.dp2px(20.0f);
                        }
                        closeLayout.setLayoutParams(closeParams);
                        layoutParams.width = (int) layoutWidth;
                        layoutParams.height = (int) layoutHeight;
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    } else if (mediaData.params.fill == 1) {
                        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        // A zero width or height in the params replaces both with the listener's
                        // video size; for example, params of 0 by 300 become the video's width and
                        // height.
                        if (height == 0.0f || width == 0.0f) {
                            width = adsListener.getVideoWidth();
                            height = adsListener.getVideoHeight();
                        }
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams.width = (int) width;
                        layoutParams.height = (int) height;
                    }
                    // Vertical margins are cleared in every case, so an earlier layout cannot
                    // offset the container.
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    container.setLayoutParams(layoutParams);
                }
            }
        };

        // Binds the page handlers with the float data and ad detail wrapped together; from then on
        // the helper drives the callbacks above.
        adController.bindWebViewHandlers(new AdWrapper<>().fromVastAdAndInfo(floatData,data));

        // Only the web view is made visible here; the layer itself stays invisible until
        // onPageFinished.
        ViewUtils3.setVisibilitySafe(webView,View.VISIBLE);

    }

    /**
     * Inflates into this layout, turns off touch on the web view and starts the whole layer
     * invisible, so nothing shows before the page loads.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_corner_atmosphere_h5_layer, this);
        webView = (ImgoAdWebView) findViewById(ResourceIds.Id.web_corner_content);
        if(null != webView){
            webView.setNotSupportTouch(true);
        }
        ViewUtils3.setVisibilitySafe(this,View.INVISIBLE);
    }

    /**
     * Uses the same mapping as onOccupyScreen: "1" gives AD_INTERACTION_START and anything else
     * AD_INTERACTION_OVER. setAdVisibility always passes "0".
     */
    public final void dispatchInteractionEvent(String mute) {
        AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_INTERACTION_START;
        if (!"1".equalsIgnoreCase(mute)) {
            eventType = AdsListener.AdsEventType.AD_INTERACTION_OVER;
        }
        if (adsListener != null) {
            adsListener.onAdListener(eventType, new AdWidgetInfo("interaction"));
        }
    }

    /**
     * Must run before loadH5Page, which hideAd ensures, so the page's own load and errors are
     * observed.
     */
    public final void bindWebViewCallbacks() {
        if (null != webView) {
            webView.setWebViewLifeCycleCallback(new LifeCycleCallbackAdapter() {

                @Override
                public void onPageFinished(WebView webView, String s ) {
                    super.onPageFinished(webView, s);
                    // Visible at alpha 0 so the page can render unseen until onPageReady raises
                    // the alpha to 1; playStart goes out right away.
                    AtmosphereH5Player.this.setAlpha(0);
                    ViewUtils3.setVisibilitySafe(AtmosphereH5Player.this, View.VISIBLE);
                    sendPlayStart();
                }

                @Override
                public void onReceivedLegacyError(WebView webView, int i, String s, String s1) {
                    // Only a failure of the main page URL, compared exactly, reports an error and
                    // detaches the layer; other failing URLs are only logged.
                    if (!TextUtils.isEmpty(s1) && s1.equals(h5Url)) {
                        int resId = localFile ? 301005 : 301006;
                        reportError(h5Url, resId);
                        detach();
                    }
                    SourceKitLogger.v("adh5",i+" ; "+s1);
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    // HTTP errors get the same main-page test; a null request or URL is ignored.
                    if(null !=webResourceRequest && null!= webResourceRequest.getUrl()&&webResourceRequest.getUrl().toString().equals(h5Url)){
                        int resId = localFile ? 301005 : 301006;
                        reportError(h5Url, resId);
                        detach();
                    }
                }
            });
        }
    }

    @Override
    public void setPosition(int position) {
        // Ignored.
    }

    public final void loadH5Page(AdDetail data) {
        if (webView != null) {
            localFile = false;
            String imgUrl = data != null ? data.getAdId() : "";
            webView.setBackgroundColor(Color.TRANSPARENT);
            String path = ResourceCache.getInstance().getCachedPath(imgUrl);
            if (FileUtils2.isFileExists(path)) {
                h5Url = "file://" + path;
                localFile = true;
            }else{
                if(data != null){
                    h5Url = data.getMonitorUrl2();
                }
            }if (TextUtils.isEmpty(h5Url)) {
                reportError("", 301010);
                detach();
                return;
            }
            webView.loadUrl(h5Url);
        }
    }

    /**
     * Does nothing until hideAd has built the helper; onLandScape behaves the same way.
     */
    public void refreshLayout(){
        if(adController != null){
            adController.refreshLayout();
        }
    }

    /**
     * playStart is sent only when playback is not already marked active, so repeated resume calls
     * do not restart the page.
     */
    public void resumePlayback() {
        if (!playbackActive) {
            playbackActive = true;
            sendPlayStart();
        }
    }

    public void hideWebAd() {
        if (webView != null) {
            webView.callHandler("hideAd", null, null);
        }
    }

    /**
     * Passes true until the page has reported play end, and false after that.
     */
    public void updateAdVisibility() {
        if (!closeRequested) {
            setAdVisibility(true);
        } else {
            setAdVisibility(false);
        }
    }

    /**
     * The flag only reaches releaseMedia. In every case the page is told to hide, interaction over
     * is reported and playback is marked inactive. Any exception, including one from a null
     * webView, is swallowed.
     */
    public void setAdVisibility(boolean mute) {
        try {
            if(adController != null){
                adController.releaseMedia(mute);
            }
            webView.callHandler("hideAd", null, null);
            dispatchInteractionEvent("0");
            playbackActive = false;
        }catch (Exception e){

        }
    }


    public void sendPlayStart() {
        if (null != webView) {
            // The SDK info JSON goes along as the handler data.
            webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
        }
    }

    /**
     * The page gets hideAd and playStop only while playback is active; the flag is cleared either
     * way.
     */
    public void stopPlayback(boolean mute) {
        if (webView != null && playbackActive) {
            webView.callHandler("hideAd", null, null);
            webView.callHandler("playStop", null, null);
        }
        playbackActive = false;
    }


    /**
     * Starts the H5 ad. After the base class marks it playing and started, it hides the layer,
     * builds the helper, binds the page callbacks and loads the page. That order lets the
     * callbacks see the first load. Each call builds a new helper.
     */
    @Override
    public void hideAd() {
        super.hideAd();
        SourceKitLogger.v("devlog_attachAtmosphere","AtmosphereH5Player.startPlay");
        ViewUtils3.setVisibilitySafe(this, View.INVISIBLE);
        initAdController();
        bindWebViewCallbacks();
        loadH5Page(data);
    }

    public void onLandScape(){
        if(adController != null){
            adController.refreshLayout();
        }
    }

    /**
     * The base class hides the layer, then the page is told to hide and stop.
     */
    @Override
    public void pause() {
        super.pause();
        stopPlayback(false);
    }

    /**
     * The base class shows the layer, then playStart is sent again if playback had been stopped.
     */
    @Override
    public void resume() {
        super.resume();
        resumePlayback();

    }

    /**
     * Needs to be set before hideAd. Without it layoutCreative does nothing, interaction events
     * are dropped and cover parents come back null.
     */
    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

}
