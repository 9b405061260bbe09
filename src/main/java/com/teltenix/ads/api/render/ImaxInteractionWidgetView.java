/*
 * Shows an interactive HTML creative for a splash ad inside a web view, and reports its render,
 * clicks, errors and timeouts to the host listeners. setImageUrl starts the flow.
 * loadInteractionData resolves interactUrl to a cached local file, to the online URL, or to a file
 * unpacked by a zip download, and loadInteractionPage then loads it. Page callbacks set pageLoaded
 * and hasError, and the presenter's onPageReady sets rendered and restarts the countdown.
 * notifySuccess reports the show once, only after both the page and the container are ready. Two
 * timers run: a tick scheduler counts remainingTime down, and an optional out timer limits the
 * download. removeFromParent resets all of this state.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import cache.ResourceCache;

import callback.DownloadCallback;

import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.AdWrapper;
import com.teltenix.model.VASTAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;

import app.resource2.ZipResTask;

import ad.landing.AdCancelListener;
import ad.landing.AdContext;
import ad.landing.AdViewListener;

import app.util6.CountdownTimer;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.TickScheduler;
import util.ViewUtils;

import app.creative.CreativeInteractAdHelper;

import adreport.UeecReportHelper;
import android.graphics.Color;

import app.resource.ResourceIds;

import app.config6.SdkInfoJson;

import app.report9.RequestBuilder2;

import manager.NetworkClientHolder;

/**
 * 开屏互动控件
 */
public class ImaxInteractionWidgetView extends ImaxBaseWidgetView implements CountdownTimer.CountdownListener {

    /**
     * Found in initContentViews and set to null by destroyWebView, so each use after that must
     * check for null.
     */
    public ImgoAdWebView webView;

    /**
     * Bridges JS handlers of the loaded page to the callbacks built in initPresenter; it wraps
     * webView, so it can only be created after the view is found.
     */
    public CreativeInteractAdHelper interactPresenter;
    /**
     * Seconds left on the countdown. restartTimer resets it to durationSeconds and onTick3 lowers
     * it once per tick; a negative value means the countdown has run out.
     */
    public long remainingTime;
    /**
     * True when interactUrl points at a cached file. It picks error code 301005 over 301006,
     * report type 2 over 1, realUrl in getRealUrl, and recType "local".
     */
    public boolean isLocalCache;
    /**
     * loadInteractionPage replays resume() only when this is set and paused is not.
     */
    public boolean resumed;
    /**
     * Set by the page through onPageReady; it gates the countdown display and stops
     * reportRenderTimeout from firing.
     */
    public boolean rendered = false;
    public boolean paused;
    /**
     * Keeps notifySuccess to one report until removeFromParent clears it.
     */
    public boolean reported;
    /**
     * Set only when onPageFinished arrives without a main-document error.
     */
    public boolean pageLoaded;
    /**
     * Blocks click forwarding after teardown; loadInteractionData clears it for a fresh load.
     */
    public boolean destroyed = false;
    /**
     * Cleared when each page starts and set when the main document fails, so an error page never
     * counts as rendered.
     */
    public boolean hasError = false;
    public String interactUrl = null;
    /**
     * item.url, or "" when absent; it is the key for the ResourceCache lookup and the zip
     * download.
     */
    public String adUrl;
    /**
     * Download deadline of interact_out_time seconds; when it finishes, checkTimeout runs.
     */
    public CountdownTimer outTimer = null;

    public ImaxInteractionWidgetView(Context context, CalleLiaBean dataItem, AdViewListener callback, AdsListener listener) {
        super(context, dataItem, callback, listener);
        calleLia = dataItem;
    }


    @Override
    public void initContentViews(View root) {
        super.initContentViews(root);
        webView = root.findViewById(ResourceIds.Id.bootwebview);
        ViewUtils.setVisibilitySafe(webView, VISIBLE);
        // Page lifecycle hooks; each error handler reacts only when the failing URL equals
        // interactUrl.
        webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Because onPageStarted resets hasError, an error from an earlier load cannot
                // suppress this one, but a failure of the current main document does.
                if (!hasError) {
                    if (adsListener != null) {
                        adsListener.notifyAdEvent(AdsEventType.AD_RENDER_READY, new CustomCalleLiaBean().setWidgetType("ADS_TYPE_IMAX"));
                    }
                    // 记录资源来源
                    try {
                        if (calleLia != null && calleLia.reportCreativeTrackInfo != null) {
                            if (isLocalCache) {
                                calleLia.reportCreativeTrackInfo.recType = "local";
                            } else {
                                calleLia.reportCreativeTrackInfo.recType = "online";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // pageLoaded must be set before notifySuccess is called. If onPageReady
                    // already ran, its own report attempt failed on pageLoaded, so this call
                    // retries it.
                    pageLoaded = true;
                    if (rendered) {
                        notifySuccess(adUrl, null);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hasError = false;
            }

            @Override
            @RequiresApi(api = 21)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // The match must be exact. For example, a 404 on an image inside the page is
                // ignored, but a 404 on interactUrl itself fails the ad.
                if (request != null && request.getUrl() != null && request.getUrl().toString().equals(interactUrl)) {
                    hasError = true;
                    if (eventCallback != null) {
                        if (isLocalCache) {
                            // A local failure is reported with adUrl and 301005; an online failure
                            // is reported with interactUrl and 301006.
                            eventCallback.onAdError(adUrl, null, 301005);
                        } else {
                            eventCallback.onAdError(interactUrl, null, 301006);
                        }
                    }
                    if (calleLia != null && calleLia.data != null) {
                        calleLia.data.setRendFailed(true);
                        // Placeholder status 2 also sends holder reports tagged with the callback
                        // name and the URL.
                        if (calleLia.data.getPlaceHolderStatus() == 2) {
                            UeecReportHelper.sendHolderReports(calleLia.data, "onReceivedHttpError", interactUrl);
                        }
                    }
                }

            }

            @Override
            public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedLegacyError(view, errorCode, description, failingUrl);
                // Same handling as the HTTP error path, tagged "onReceivedError"; an empty
                // failingUrl is ignored.
                if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(interactUrl)) {
                    hasError = true;
                    if (eventCallback != null) {
                        if (isLocalCache) {
                            eventCallback.onAdError(adUrl, null, 301005);
                        } else {
                            eventCallback.onAdError(interactUrl, null, 301006);
                        }
                    }
                    if (calleLia != null && calleLia.data != null) {
                        calleLia.data.setRendFailed(true);
                        if (calleLia.data.getPlaceHolderStatus() == 2) {
                            UeecReportHelper.sendHolderReports(calleLia.data, "onReceivedError", interactUrl);
                        }
                    }
                }
            }
        });
        initPresenter();
    }

    public void initPresenter() {
        interactPresenter = new CreativeInteractAdHelper(webView, new CreativeInteractAdHelper.CreativeCallback<BootDataItem>() {
            @Override
            public void onPlayEnd(String reason) {
                // Any end reason other than "user" pauses the ad through eventCallback.
                if (!"user".equals(reason)) {
                    if (eventCallback != null) eventCallback.onAdPause(new VASTAd());
                }
            }

            @Override
            public void showVoiceButton(String show) {
                // Only the string "1" shows the voice button; any other value, including null,
                // hides it.
                if ("1".equals(show)) {
                    ViewUtils.setVisibilitySafe(voiceButton, VISIBLE);
                } else {
                    ViewUtils.setVisibilitySafe(voiceButton, GONE);
                }
            }

            @Override
            public void onUserEnd(String reason) {
                // A user end releases the tick scheduler and tells the page to hide the ad before
                // detaching.
                detachListener();
            }

            @Override
            public void showNativeUi(UIControlBean bean) {
                if (null != bean) {
                    // timer == 1 shows the skip layout. Its visibility also decides whether
                    // onTick3 may finish the interaction when the countdown runs out.
                    if (bean.timer == 1) {
                        ViewUtils.setVisibilitySafe(skipLayout, VISIBLE);
                    } else {
                        ViewUtils.setVisibilitySafe(skipLayout, GONE);
                    }
                }
            }

            @Override
            public void sendJsEvent(String type, Object data) {

            }

            @Override
            public void onMuteChange(String mute) {

            }

            @Override
            public void onPlayError() {
                // The loading view comes back and the ad is paused.
                setLoadingViewVisible(VISIBLE);
                if (null != eventCallback) eventCallback.onAdPause(new VASTAd());
            }

            @Override
            public AdSize getAdSize() {
                // Width and height in dp, converted from the real screen pixels.
                return new AdSize(
                        DensityUtils.pxToDp(getContext(), DeviceUtils.getRealScreenWidth(getContext())),
                        DensityUtils.pxToDp(getContext(), DeviceUtils.getRealScreenHeight(getContext()))
                );
            }

            @Override
            public void setInteracting(String interact) {
                // "1" freezes the ticker and redraws the current remaining time; "0" resumes it;
                // any other value changes nothing.
                if ("1".equals(interact)) {
                    // 暂停倒计时
                    if (visibilityTracker != null) {
                        visibilityTracker.pause();
                        updateCountDown(remainingTime);
                    }
                } else if ("0".equals(interact)) {
                    // 恢复倒计时
                    if (visibilityTracker != null) {
                        visibilityTracker.resume();
                    }
                }
            }

            @Override
            public Context getContext() {
                return ImaxInteractionWidgetView.this.getContext();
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
            public void onOccupyScreen(String s) {
                // "1" (ignoring case) becomes AD_INTERACTION_START and anything else becomes
                // AD_INTERACTION_OVER.
                notifyInteraction(s);
            }

            @Override
            public void onOpenWebview(String data) {

            }

            @Override
            public ViewGroup createRootLayout(int orientation) {
                if (adsListener != null) {
                    // Orientation 1 asks for the full-cover parent and any other value asks for
                    // the half-cover one; with no adsListener the result is null.
                    if (orientation == 1) {
                        return adsListener.getAdViewParentCover(AdsEventType.AD_REQUEST_FULL_COVER);
                    } else {
                        return adsListener.getAdViewParentCover(AdsEventType.AD_REQUEST_HALF_COVER);
                    }
                }
                return null;
            }

            @Override
            public String getAdSizeText() {
                // Same size as getAdSize, returned as text.
                return new AdSize(
                        DensityUtils.pxToDp(getContext(), DeviceUtils.getRealScreenWidth(getContext())),
                        DensityUtils.pxToDp(getContext(), DeviceUtils.getRealScreenHeight(getContext()))
                ).toString();
            }

            @Override
            public void showCloseButton(String show) {

            }

            @Override
            public void showAdPopup(showAdPopupItem bean) {

            }

            @Override
            public void onClick2(BootDataItem bean, ClickEvent event) {
                // Without eventCallback the click does nothing at all. Once destroyed, the click
                // is not forwarded but the page is still told to hide the ad.
                if (eventCallback != null) {
                    if (!destroyed) {
                        eventCallback.onAdClickWithTarget(null, event, new AdCancelListener() {
                            @Override
                            public void onConfirm() {

                            }

                            // Cancelling the landing pauses the ad; confirming needs no action
                            // here.
                            @Override
                            public void onCancel() {
                                if (eventCallback != null) {
                                    eventCallback.onAdPause(new VASTAd());
                                }
                            }
                        });
                    }
                    hideAd();
                }
            }

            @Override
            public int getInteractReportType() {
                // 2 for a cached local page, 1 for an online one.
                return isLocalCache ? 2 : 1;
            }

            @Override
            public String getConfigValue(String key) {
                // The key is not used; the whole interact_json string is returned.
                if (calleLia != null && calleLia.data != null) {
                    return calleLia.data.interact_json;
                }
                return null;
            }

            @Override
            public void onWebClick(ClickEvent clickEvent) {
                // Routed through onWidgetClick so that the click carries the view size.
                onWidgetClick(clickEvent);
            }

            @Override
            public void onPageReady(ADSourceInfo sourceInfo) {
                // 恢复事件
                rendered = true;
                // The ticker is paused and then restarted, so remainingTime is reset to the full
                // duration and the countdown starts from page ready, not from page load.
                if (visibilityTracker != null) {
                    visibilityTracker.pause();
                }
                restartTimer();
                setLoadingViewVisible(GONE);
                setAlpha(1f);
                ViewUtils.setVisibilitySafe(webView, VISIBLE);
                // Succeeds only if onPageFinished has already set pageLoaded; otherwise that
                // callback retries.
                notifySuccess(adUrl, null);
            }
        });
        if (calleLia != null) {
            interactPresenter.bindWebViewHandlers(new AdWrapper<BootDataItem>().fromBootData(calleLia.data));
        }
    }

    private void onWidgetClick(ClickEvent info) {
        if (eventCallback != null) {
            // -999 is sent as width and height when the web view has been destroyed.
            int w = -999;
            int h = -999;
            if (webView != null) {
                w = webView.getWidth();
                h = webView.getHeight();
            }
            info.setClickViewWidth(w);
            info.setClickViewHeight(h);
            // After teardown the click is not forwarded, but hideAd below still runs.
            if (!destroyed) { // 生命周期
                eventCallback.onAdClickWithTarget(null, info, new AdCancelListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        if (eventCallback != null) {
                            eventCallback.onAdPause(new VASTAd());
                        }
                    }
                });
            }
            // 捕获互动控件的点击事件，调用hideAd()通知页面隐藏广告
            hideAd();
        }
    }

    @Override
    public boolean shouldShowLoading() {
        // The loading view stays up until onPageReady or an empty URL hides it.
        return true;
    }

    @Override
    public void pause() {
        super.pause();
        // Recorded so that a later loadInteractionPage does not replay resume().
        paused = true;
        if (interactPresenter != null) {
            interactPresenter.stop();
        }
        if (visibilityTracker != null) {
            visibilityTracker.pause();
        }

        hideAd();
    }

    @Override
    public void resume() {
        super.resume();
        resumed = true;
        if (webView != null) {
            ViewUtils.setVisibilitySafe(webView, VISIBLE);
            try {
                // Starts playback in the page with the SDK info JSON; any Throwable is swallowed.
                webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onImageLoaded() {
        // Called from every notifySuccess, whether or not the show was reported.
        setDisPlayImageSuccess(true);
    }

    @Override
    public void setClickListeners() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Each visibility change retries the report; notifySuccess decides whether it goes out.
        notifySuccess(adUrl, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public String getUrl() {
        // null until loadInteractionData resolves a URL.
        return interactUrl;
    }

    @Override
    public void setImageUrl(final String url) {
        try {
            if (calleLia != null && calleLia.data != null) {
                loadInteractionData(calleLia.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyInteraction(String interact) {
        AdsEventType type;
        if ("1".equalsIgnoreCase(interact)) {
            type = AdsEventType.AD_INTERACTION_START;
        } else {
            type = AdsEventType.AD_INTERACTION_OVER;
        }
        if (adsListener != null)
            adsListener.onAdListener(type, new AdWidgetInfo("interaction"));
    }

    private void loadInteractionData(final BootDataItem item) {
        // Views are attached first, then the display and render flags are reset for this load.
        renderAd();
        setDisPlayImageSuccess(false);
        rendered = false;
        destroyed = false;
        if (webView != null) {
            // 提前创建
            releaseTimer();
            visibilityTracker = new TickScheduler(1000);
            visibilityTracker.addListener(this);
            isLocalCache = false;
            // adUrl falls back to "" when there is no item or no URL, which skips the cache lookup
            // below.
            adUrl = item == null || item.url == null ? "" : item.url;
            // Whatever is behind the web view shows through
            // until the page paints.
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (!TextUtils.isEmpty(adUrl)) {
                // 本地资源查询
                String localPath = ResourceCache.getInstance().getLocalPath(adUrl);
                if (FileUtils2.isFileExists(localPath)) {
                    interactUrl = "file://" + localPath;
                    isLocalCache = true;
                } else {
                    // 缓存没命中查找在线资源
                    if (item != null) {
                        // On a miss the online URL is used; if it is empty, loadInteractionPage
                        // reports 301010.
                        interactUrl = item.interact_online;
                    }
                }
            } else {
                // 配置错误，直接加载在线
                if (item != null) {
                    interactUrl = item.interact_online;
                }
            }
            // A cached page loads at once. With cache_switch 1 the zip is fetched first; otherwise
            // the online URL loads directly.
            if (isLocalCache) {
                loadInteractionPage();
            } else {
                // 没有缓存
                if (item != null && item.cache_switch == 1) {
                    if (item.interact_out_time > 0) {
                        cancelOutTimer();
                        // The timer runs in milliseconds with a 1000 ms tick, so an
                        // interact_out_time of 5 gives 5000.
                        outTimer = new CountdownTimer(item.interact_out_time * 1000, 1000, this);
                        outTimer.start();
                    }
                    // 有资源包配置先加载本地资源
                    ZipResTask zipResTask = new ZipResTask(new DownloadCallback() {
                        @Override
                        public void onFail() {
                            if (eventCallback != null) {
                                eventCallback.onAdError(adUrl, null, 301006);
                            }
                        }

                        @Override
                        public void onComplete(boolean success) {
                            // After a successful download the cache is queried again; a hit
                            // replaces the online URL with the local file.
                            if (success) {
                                if (!TextUtils.isEmpty(adUrl)) {
                                    // 本地资源查询
                                    String localPath = ResourceCache.getInstance().getLocalPath(adUrl);
                                    if (FileUtils2.isFileExists(localPath)) {
                                        interactUrl = "file://" + localPath;
                                        isLocalCache = true;
                                    } else {
                                        if (eventCallback != null) {
                                            eventCallback.onAdError(adUrl, null, 301006);
                                        }
                                    }
                                } else {
                                    if (eventCallback != null) {
                                        eventCallback.onAdError(adUrl, null, 301006);
                                    }
                                }
                                // 命中本地资源才加载页面
                                if (isLocalCache) {
                                    loadInteractionPage();
                                }
                            } else {
                                if (eventCallback != null) {
                                    eventCallback.onAdError(adUrl, null, 301006);
                                }
                            }
                        }

                        @Override
                        public void onReportFail(boolean isZipReport, Exception exception) {

                        }

                        @Override
                        public void onProgress(float progress) {

                        }

                    });
                    zipResTask.start(adUrl);
                } else {
                    // 未开启缓存，直接加载
                    loadInteractionPage();
                }
            }
        } else if (eventCallback != null && item != null && item.url != null) {
            eventCallback.onAdError(            item.url, null, 303003);
        }
    }

    public final void loadInteractionPage() {
        // With no URL, the loading view is hidden and 301010 is reported, but only when
        // eventCallback exists.
        if (TextUtils.isEmpty(interactUrl)) {
            if (eventCallback != null) {
                setDisPlayImageSuccess(true);
                setLoadingViewVisible(GONE);
                eventCallback.onAdError(adUrl, null, 301010);
            }
        } else {
            if (webView != null) {
                webView.loadUrl(interactUrl);
            }
            // Resets the countdown at load time; onPageReady resets it again once the page signals
            // it is ready.
            restartTimer();
        }
        // If the host already resumed this view, playStart is replayed for the newly loaded page.
        if (resumed && !paused) {
            resume();
        }
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        // The web view is destroyed before the presenter closes. The flags are reset afterwards,
        // so a later attach can report its show again.
        destroyWebView();
        if (interactPresenter != null) {
            // 关闭逻辑
            interactPresenter.close();
        }
        paused = false;
        resumed = false;
        pageLoaded = false;
        isContainerVisible = false;
        reported = false;
        destroyed = true;
        cancelOutTimer();
        releaseTimer();
    }

    private void destroyWebView() {
        // Signals that the interaction is over before the page goes away.
        notifyInteraction("0");
        if (webView != null) {
            try {
                WebSettings webSettings = webView.getSettings();
                // JS is turned off before destroy. A throw from destroy leaves webView set, but
                // destroyed is already true.
                webSettings.setJavaScriptEnabled(false);
            } catch (Throwable e) {
            }
            try {
                destroyed = true;
                webView.destroy();
                webView = null;
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void detachListener() {
        // Releases the ticker so no countdown fires after detaching.
        releaseTimer();
        hideAd();
        super.detachListener();
    }

    @Override
    public String getRealUrl() {
        String url = "";
        try {
            // A local page reports the configured realUrl rather than its file path; otherwise
            // interactUrl is returned.
            if (isLocalCache && calleLia != null && calleLia.data != null) {
                return calleLia.data.realUrl;
            }
            url = interactUrl;
        } catch (Throwable ignore) {
        }
        return url;
    }

    @Override
    public void notifySuccess(String url, VASTAd ad) {
        // The show is reported at most once per attach. It needs both a visible container and a
        // finished page, so whichever of onVisibilityChanged, onPageReady and onPageFinished comes
        // last triggers it. removeFromParent clears reported.
        if (!reported && isContainerVisible && pageLoaded) {
            super.notifySuccess(url, ad);
            reported = true;
        }
        // Runs on every call, even when the report was skipped.
        onImageLoaded();
    }

    private void hideAd() {
        if (null != webView) {
            // Asks the page's "hideAd" handler to hide the creative; this does nothing once the
            // web view is destroyed.
            webView.callHandler("hideAd", null, null);
        }
    }

    private void restartTimer() {
        try {
            if (visibilityTracker != null) {
                // durationSeconds comes from the base view; nothing happens here when no scheduler
                // exists.
                remainingTime = durationSeconds;
                visibilityTracker.resume();
            }
        } catch (Throwable t) {
        }
    }

    private void cancelOutTimer() {
        if (outTimer != null) {
            outTimer.cancel();
            outTimer = null;
        }
    }

    private void releaseTimer() {
        if (visibilityTracker != null) {
            // The listener is removed before release so that no final tick reaches this view.
            visibilityTracker.removeListener(this);
            visibilityTracker.release();
            visibilityTracker = null;
        }
    }

    @Override
    public void onTick3() {
        // With durationSeconds 5, ticks show 5 down to 0 (once rendered); the seventh tick sees -1
        // and ends the interaction only if the skip layout is visible, and otherwise the check
        // repeats on every later tick.
        if (remainingTime >= 0) {
            if (rendered) {
                updateCountDown(remainingTime);
            }
        } else {
            boolean effective = ViewUtils.isVisibleState(skipLayout);
            if (effective) {
                // false marks a render timeout, not a download timeout.
                finishInteraction(false);
            }
        }
        remainingTime--;
    }

    public void reportRenderTimeout(boolean isDownLoadTimeOut) {
        try {
            // Nothing is sent once rendered, a second time (hasTimeOut), or when there is no err
            // template.
            if (rendered)
                return;
            if (calleLia != null && calleLia.data != null) {
                if (calleLia.data.hasTimeOut) {
                    return;
                }
                if (TextUtils.isEmpty(calleLia.data.err)) {
                    return;
                }
                calleLia.data.hasTimeOut = true;
                // The template's placeholders are filled in: [ERRORCODE] with 500024, then
                // [ERRORMSG] and [ERRORURL].
                String err = calleLia.data.err
                        .replace("[ERRORCODE]", String.valueOf(500024));
                String msg = "rend timeout";
                String adUrl = isLocalCache ? calleLia.data.realUrl : interactUrl;
                // A download timeout uses the localized message and always reports realUrl.
                if (isDownLoadTimeOut) {
                    msg = getContext().getResources().getString(ResourceIds.StringRes.imx_download_timeout);
                    adUrl = calleLia.data.realUrl;
                }
                err = err.replace("[ERRORMSG]", msg).replace("[ERRORURL]", adUrl);
                // Auth parameters are appended before the report is sent; any failure is
                // swallowed.
                err = RequestBuilder2.appendAuth(err, AdContext.getContext());
                NetworkClientHolder.getInstance().getService().report(err);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {

    }

    @Override
    public void onCountdownFinished() {
        checkTimeout();
    }

    public final void checkTimeout() {
        if (calleLia != null && calleLia.data != null) {
            if (calleLia.data.interact_out_time > 0) {
                // Fires only while the page is still not cached, meaning the zip did not arrive in
                // time; the out timer is cancelled in every case.
                if (calleLia.data.cache_switch == 1 && !isLocalCache) {
                    finishInteraction(true);
                }
            }
            cancelOutTimer();
        }
    }

    public final void finishInteraction(boolean downloadFinish) {
        // Both timers are stopped and the page is hidden before the timeout report and the pause,
        // so no tick can follow the finish.
        cancelOutTimer();
        releaseTimer();
        hideAd();
        reportRenderTimeout(downloadFinish);
        if (eventCallback != null) {
            eventCallback.onAdPause(new VASTAd());
        }
    }

    @Override
    public void renderAd() {
        // Prepare, attach the local view, attach to the parent, then run the after-render hook;
        // loadInteractionData runs this before any URL is resolved.
        onPrepareRender();
        attachLocalView();
        attachToParent();
        onAfterRender();
    }
}
