/*
 * Shows a boot (splash) ad as an interactive HTML page in a web view, with a skip countdown drawn
 * over it. setImageUrl passes calleLia.data to loadItem, which renders the view once, picks a
 * cached local file or the online URL, loads it and starts a TickScheduler countdown. When the
 * page finishes loading it gets a "playStart" call, and CreativeInteractAdHelper routes page
 * events back through the callback built in initInteractPresenter (ready, click, pause and timer
 * control). The fields closed, adStarted, usingLocalFile, interactUrl and countdownSeconds are
 * shared by these callbacks, the tick handler and the error reporting. If the countdown runs below
 * zero, the page is hidden, a timeout is reported unless the page was ready, and onAdPause is
 * sent.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cache.ResourceCache;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.AdWrapper;
import com.teltenix.model.VASTAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;

import ad.bidding.DeviceInfo;
import ad.landing.AdCancelListener;
import ad.landing.AdContext;
import ad.landing.AdViewListener;
import ads.trace.AdLifecycleTracker;
import app.config6.SdkInfoJson;
import app.creative.CreativeInteractAdHelper;
import app.report9.RequestBuilder2;
import resource.R;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.ThreadUtils;
import app.util6.TickScheduler;
import app.util6.ViewUtils3;
import manager.NetworkClientHolder;

public class BootInteractionWidgetView extends BootWidgetView implements TickScheduler.TickListener {

    /**
     * Becomes null after destroyWebView; loadItem then reports error 303003 instead of loading.
     */
    public ImgoAdWebView webView;
    /**
     * Cleared at each onPageStarted and set only when the main interactUrl fails, so
     * onPageFinished skips "playStart" for a failed page.
     */
    public boolean loadFailed = false;
    public boolean closed = false; // 广告是否已关闭
    public boolean adStarted = false; // 广告是否已显示
    public boolean hugeAd = false; // 是否是大包广告
    /**
     * Selects report type 2 or 1, error code 301005 or 301006, and which URL goes into the timeout
     * report and getRealUrl.
     */
    public boolean usingLocalFile;
    /**
     * Seconds left, reset to skipDuration by resetCountdown and decremented once per tick; below
     * zero means timeout.
     */
    public long countdownSeconds;
    /**
     * Set once the view has been rendered, which loadItem does before the first load.
     */
    public boolean hasRendered;
    /**
     * item.url, or "" when absent; used as the ResourceCache key and as the URL in cached-file
     * errors.
     */
    public String itemUrl;
    /**
     * The URL actually loaded; the error callbacks compare the failing URL against it by exact
     * string match.
     */
    public String interactUrl = null;
    public TickScheduler countdownTimer;
    public FrameLayout coverLayout;
    public CreativeInteractAdHelper interactPresenter;
    public View logoView;
    public SimpleDraweeView loadingView;

    public BootInteractionWidgetView(Context context, CalleLiaBean calleLia, AdViewListener callback, AdsListener adsListener) {
        super(context, calleLia, callback, adsListener);
    }

    /**
     * Needs webView and coverLayout assigned first, which inflateLayout does before calling this;
     * handlers are bound only when calleLia is non-null.
     */
    public void initInteractPresenter() {
        interactPresenter = new CreativeInteractAdHelper(webView, new CreativeInteractAdHelper.CreativeCallback<BootDataItem>() {

            @Override
            public ViewGroup createRootLayout(int type) {
                return coverLayout;
            }

            @Override
            public void onClick2(BootDataItem model, ClickEvent event) {
                if (eventCallback != null) {

                    // Once the ad is closed the click is not forwarded, but the page is still told
                    // to hide.
                    if (!closed) {
                        eventCallback.onAdClickWithTarget(null, event, new AdCancelListener() {
                            @Override
                            public void onCancel() {
                                if (eventCallback != null) {
                                    eventCallback.onAdPause(new VASTAd());
                                }
                            }

                            @Override
                            public void onConfirm() {

                            }
                        });
                    }
                    hideAdView();
                }
            }

            @Override
            public void sendJsEvent(String event, Object content) {

            }

            @Override
            public int getInteractReportType() {
                // 2 when the page was served from the local cache, 1 when loaded online.
                return usingLocalFile ? 2 : 1;
            }

            @Override
            public Context getContext() {
                return BootInteractionWidgetView.this.getContext();
            }

            @Override
            public AdSize getAdSize() {
                // Screen width and real screen height each passed through dpToPx.
                return new AdSize(
                        DensityUtils.dpToPx(getContext(), DeviceUtils.getScreenWidth(getContext())),
                        DensityUtils.dpToPx(getContext(), DeviceUtils.getRealScreenHeight(getContext())));
            }

            @Override
            public String getAdSizeText() {
                return new AdSize(
                        DensityUtils.dpToPx(getContext(), DeviceUtils.getScreenWidth(getContext())),
                        DensityUtils.dpToPx(getContext(), DeviceUtils.getRealScreenHeight(getContext()))).toString();
            }

            @Override
            public boolean isFullScreenLayout() {
                return false;
            }

            @Override
            public void onOccupyScreen(String result) {

            }

            @Override
            public void showAdPopup(showAdPopupItem confirmPopup) {

            }

            @Override
            public void onUserEnd(String products) {

            }

            @Override
            public void onPlayError() {
                setLoadingViewVisible(View.VISIBLE);
                if (eventCallback != null) {
                    eventCallback.onAdPause(new VASTAd());
                }
            }

            @Override
            public void onWebClick(ClickEvent event) {
                handleClick(event);
            }

            @Override
            public String getConfigValue(String type) {
                // The type argument is ignored; the same interact_json string is returned for
                // every key.
                if (calleLia != null && calleLia.data != null) {
                    return calleLia.data.interact_json;
                }
                return null;
            }

            @Override
            public void showVoiceButton(String show) {

            }

            @Override
            public void showCloseButton(String show) {

            }

            @Override
            public void onMuteChange(String mute) {

            }

            @Override
            public void setInteracting(String interacting) {
                // "1" freezes the countdown while the user interacts and redraws its current
                // value; "0" resumes it; any other value leaves it unchanged.
                if ("1".equals(interacting)) {
                    if (countdownTimer != null) {
                        countdownTimer.pause();
                        updateCountDown(countdownSeconds);
                    }
                } else if ("0".equals(interacting)) {
                    if (countdownTimer != null) {
                        countdownTimer.resume();
                    }
                }
            }

            @Override
            public void onPlayEnd(String data) {
                if (eventCallback != null) {
                    eventCallback.onAdPause(new VASTAd());
                }
            }

            @Override
            public void showNativeUi(UIControlBean uiControl) {
                if (uiControl != null) {
                    // Only the value 1 shows the view; any other value hides it, and the same
                    // holds for timer and the skip layout.
                    if (uiControl.logo == 1) {
                        ViewUtils3.setVisibilitySafe(logoView, View.VISIBLE);
                    } else {
                        ViewUtils3.setVisibilitySafe(logoView, View.GONE);
                    }

                    if (uiControl.timer == 1) {
                        ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
                    } else {
                        ViewUtils3.setVisibilitySafe(skipLayout, View.GONE);
                    }
                }
            }

            @Override
            public void onOpenWebview(String data) {

            }

            @Override
            public void onPageReady(ADSourceInfo adSecSource) {
                SourceKitLogger.d("lyzzzzzz", "onAdStart()");
                // Marks the ad as started, so onTick3 begins drawing the count and reportTimeout
                // no longer reports.
                AdLifecycleTracker.getInstance().handleAdResult(calleLia, true);
                adStarted = true;
                if (countdownTimer != null) {
                    countdownTimer.pause();
                }
                // Restarts the full skipDuration from page-ready time, not load time: with
                // skipDuration 5 and a page that becomes ready after 2 ticks, the count goes back
                // to 5.
                resetCountdown();
                // Non-huge ads were made transparent in onPageFinished and become visible only
                // here; huge ads keep their alpha.
                if (!hugeAd) {
                    setAlpha(1.0f);
                }
                ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
                // Huge ads keep the loading image 400 ms longer before hiding it.
                int delay = hugeAd ? 400 : 0;
                ThreadUtils.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingViewVisible(View.GONE);
                    }
                }, delay);
                onAdShown();
            }
        });
        if (calleLia != null) {
            AdWrapper adWrapper = new AdWrapper<>();
            interactPresenter.bindWebViewHandlers(adWrapper.fromBootData(calleLia.data));
        }
    }

    /**
     * May be called again for a new item; each call rebuilds the timer and recomputes the URL and
     * source flags.
     */
    public final void loadItem(BootDataItem item) {
        if (!hasRendered) {
            renderAd();
            hasRendered = true;
        }
        // Reset per item so a previous item's started or closed state does not affect this load.
        setDisPlayImageSuccess(false);
        adStarted = false;
        closed = false;
        if (webView != null) {
            // Detaches and releases any earlier timer so its ticks cannot reach onTick3 alongside
            // the new one.
            releaseTimer();
            countdownTimer = new TickScheduler(1000L);
            countdownTimer.addListener(this);
            usingLocalFile = false;
            itemUrl = item != null && item.url != null ? item.url : "";
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (!TextUtils.isEmpty(itemUrl)) {
                ResourceCache resourceCache = ResourceCache.getInstance();
                String local = resourceCache.getCachedPath(itemUrl);
                if (FileUtils2.exists(local)) {// 使用缓存
                    interactUrl = "file://" + local;
                    usingLocalFile = true;
                } else if (item != null) {
                    interactUrl = item.interact_online;
                }
            } else if (item != null) {
                interactUrl = item.interact_online;
            }
            // No URL to load: report error 301010 and hide the loading image, but only when an
            // event callback exists.
            if (TextUtils.isEmpty(interactUrl)) {
                if (eventCallback != null) {
                    setDisPlayImageSuccess(true);
                    setLoadingViewVisible(View.GONE);
                    eventCallback.onAdError(itemUrl, null, 301010);
                }
            } else {
                webView.loadUrl(interactUrl);
                resetCountdown();
            }
        } else {
            // Without a web view the error is reported only when the item has a url.
            if (eventCallback != null && item != null && item.url != null) {
                eventCallback.onAdError(item.url, null, 303003);
            }
        }
    }

    /**
     * Any exception from the timer is swallowed, leaving the countdown unchanged.
     */
    private void resetCountdown() {
        try {
            if (countdownTimer != null) {
                countdownSeconds = skipDuration;
                countdownTimer.resume();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onTick3() {
        // Trace with skipDuration 3: ticks give 2, 1, 0 (drawn only if adStarted), and the fourth
        // tick gives -1 and ends the ad.
        countdownSeconds--;
        if (countdownSeconds >= 0) {
            if (adStarted) {
                updateCountDown(countdownSeconds);
            }
        } else {
            // The timer is released first so no further ticks arrive during the timeout handling.
            releaseTimer();
            hideAdView();
            // 上报超时
            reportTimeout();
            if (eventCallback != null) {
                eventCallback.onAdPause(new VASTAd());
            }
        }
    }

    /**
     * Records the web view size on the event before forwarding it, using -999 for both when the
     * web view is gone.
     */
    public final void handleClick(ClickEvent event) {
        if (eventCallback != null) {
            int width = -999;
            int height = -999;
            if (webView != null) {
                width = webView.getWidth();
                height = webView.getHeight();
            }
            event.setClickViewWidth(width);
            event.setClickViewHeight(height);
            if (!closed) {
                eventCallback.onAdClickWithTarget(null, event, new AdCancelListener() {
                    @Override
                    public void onCancel() {
                        if (eventCallback != null) {
                            eventCallback.onAdPause(new VASTAd());
                        }
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
            }
            // The page is told to hide after any click, whether or not it was forwarded.
            hideAdView();
        }
    }

    /**
     * Turns JavaScript off before destroy; each step has its own try so a failure in the first
     * does not stop the second.
     */
    public final void destroyWebView() {
        if (webView != null) {
            try {
                webView.getSettings().setJavaScriptEnabled(false);
            } catch (Throwable ignored) {
            }
            try {
                // 标记广告已关闭
                closed = true;
                webView.destroy();
                webView = null;
            } catch (Throwable ignored) {
            }
        }
    }


    @Override
    public void renderAd() {
        // Prepare, attach the local view, attach to the parent, then finish; loadItem runs this
        // only once per instance.
        onPrepareRender();
        attachLocalView();
        attachToParent();
        onAfterRender();
    }

    public final void reportTimeout() {
        // A timeout is reported only if the page never signalled ready. The hasTimeOut flag on
        // calleLia.data limits this to one report per data object, even across repeated loadItem
        // calls.
        if (!adStarted) {
            try {
                // 上报超时
                if (calleLia != null && calleLia.data != null && !calleLia.data.hasTimeOut
                        && !TextUtils.isEmpty(calleLia.data.err)) {
                    calleLia.data.hasTimeOut = true;
                    String url = calleLia.data.err;
                    // The err template's placeholders are filled in: code 110000, message "rend
                    // timeout", and the failing URL.
                    url = url.replace("[ERRORCODE]", String.valueOf(110000));
                    url = url.replace("[ERRORMSG]", "rend timeout");
                    if (usingLocalFile) {
                        url = url.replace("[ERRORURL]", calleLia.data.realUrl);
                    } else {
                        url = url.replace("[ERRORURL]", interactUrl);
                    }
                    // Authentication parameters are appended before the URL is sent.
                    url = RequestBuilder2.appendAuth(url, AdContext.getContext());
                    NetworkClientHolder.getInstance().getService().sendUrl(url);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Asks the page through the JS bridge to hide itself; does nothing after the web view is
     * destroyed.
     */
    public final void hideAdView() {
        // 通知js视图隐藏
        if (webView != null) {
            webView.callHandler("hideAd", null, null);
        }
    }

    public final void releaseTimer() {
        if (countdownTimer != null) {
            // The listener is removed before release, and the field is nulled so resetCountdown
            // and setInteracting become no-ops.
            countdownTimer.removeListener(this);
            countdownTimer.release();
            countdownTimer = null;
        }
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        // Marks the ad closed so later clicks are not forwarded, and stops the countdown.
        closed = true;
        releaseTimer();
    }

    @Override
    public View inflateLayout(Context context) {
        // Reads calleLia.data.duration, so calleLia and its data must be set before inflation.
        View convertView = LayoutInflater.from(context).inflate(R.layout.mgmi_boot_h5_ad_view, null);
        loadingView = (SimpleDraweeView) convertView.findViewById(R.id.adloading);
        setLoadingViewVisible(View.VISIBLE);
        int logoResId = DeviceInfo.getStoredCount();
        // A stored value of 0 keeps the loading image from the layout.
        if (loadingView != null && logoResId != 0) {
            loadingView.setImageResource(logoResId);
        }

        int duration = calleLia.data.duration;
        // Only durations from 4 to 9 are kept. Anything else, including 10 and 3 or less, becomes
        // 3 and is written back to calleLia.data. For example, 5 stays 5 and 12 becomes 3.
        if (duration > 3 && duration < 10) {
            this.skipDuration = duration;
        } else {
            calleLia.data.duration = 3;
            this.skipDuration = 3;
        }
        logoView = convertView.findViewById(R.id.h5bootLog);
        setLogoShow(logoView);
        webView = (ImgoAdWebView) convertView.findViewById(R.id.bootwebview);
        // Page lifecycle hooks decide between starting the page and reporting a load error.
        webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page whose main URL failed is not started or reported.
                if (!loadFailed) {
                    if (webView != null) {
                        if (!hugeAd) {
                            setAlpha(0.0f);
                        }
                        ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
                        try {
                            // 通知页面数据已准备好，可以渲染
                            webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
                        } catch (Throwable e) {
                        }
                    }
                    // Records whether the page came from the cache, then reports the finished page
                    // URL.
                    setBootResourceType(usingLocalFile);
                    reportEvent(url, null, false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load starts with no failure recorded.
                loadFailed = false;
            }

            @Override
            public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedLegacyError(view, errorCode, description, failingUrl);
                // Only a failure of the main interactUrl counts; subresource errors are ignored.
                // 301005 means the cached file failed, 301006 the online URL.
                if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(interactUrl)) {
                    loadFailed = true;
                    if (eventCallback != null) {
                        if (usingLocalFile) {
                            eventCallback.onAdError(itemUrl, null, 301005);
                        } else {
                            eventCallback.onAdError(interactUrl, null, 301006);
                        }
                    }
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Same rule for HTTP errors, which this callback receives only on API 21 and up.
                if (request != null && request.getUrl() != null && request.getUrl().toString().equals(interactUrl)) {
                    loadFailed = true;
                    if (eventCallback != null) {
                        if (usingLocalFile) {
                            eventCallback.onAdError(itemUrl, null, 301005);
                        } else {
                            eventCallback.onAdError(interactUrl, null, 301006);
                        }
                    }
                }
            }
        });
        skipText = (TextView) convertView.findViewById(R.id.mgmi_ad_skip_text);
        countDownText = (TextView) convertView.findViewById(R.id.mgmi_ad_countDown);
        skipLayout = (RelativeLayout) convertView.findViewById(R.id.layout_boot_skip);
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip button delegates to the base class skip handling.
                onSkipClick();
            }
        });

        skipExpandView = convertView.findViewById(R.id.view_skip_expand);
        setupSkipExpand();

        TextView adLogoView = (TextView) convertView.findViewById(R.id.mgmi_ad_dec);
        setAdLogoShow(adLogoView);
        alertTitleLayout = (ContainerLayout) convertView.findViewById(R.id.alertTitleLayout);
        alertText = (TextView) convertView.findViewById(R.id.tv_alert);
        coverLayout = (FrameLayout) convertView.findViewById(R.id.lay_interact_cover);
        // 初始化交互视图presenter
        initInteractPresenter();
        onViewInflated();
        // Chooses between the two boot logo drawables for the logo view.
        setLogoImage(logoView, R.drawable.boot_log, R.drawable.boot_log_vn);
        return convertView;
    }

    /**
     * Null-safe: does nothing when the loading image was not found in the layout.
     */
    private void setLoadingViewVisible(int visibility) {
        ViewUtils3.setVisibilitySafe(loadingView, visibility);
    }

    @Override
    public void onViewInflated() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window destroys the web view and marks the ad closed.
        destroyWebView();
    }

    @Override
    public String getRealUrl() {
        String realUrl = "";
        try {
            if (usingLocalFile) {
                if (calleLia != null && calleLia.data != null) {
                    return calleLia.data.realUrl;
                }
            }
            realUrl = interactUrl;
        } catch (Throwable e) {
        }
        return realUrl;
    }

    @Override
    public void setClickListeners() {

    }

    @Override
    public void updateBootViews() {
        // Marks display success without loading any image.
        setDisPlayImageSuccess(true);
    }

    @Override
    public void closeAd() {
        // The timer is released first so a tick cannot report a timeout after close, then the page
        // is hidden before the base close runs.
        releaseTimer();
        hideAdView();
        super.closeAd();
    }

    public void setHugeAd(boolean hugeAd) {
        // Must be set before the page finishes loading to affect alpha handling and the 400 ms
        // loading delay.
        this.hugeAd = hugeAd;
    }

    @Override
    public void setImageUrl(String imgUrl) {
        // The argument is ignored. The interactive item always comes from calleLia.data.
        try {
            // Exceptions from loading are printed and not rethrown.
            if (calleLia != null && calleLia.data != null) {
                loadItem(calleLia.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
