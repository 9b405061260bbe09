/*
 * Shows a boot ad whose content is an H5 page hosted in a web view, ended by a one-second
 * countdown. showTypeFourAd hands the item to loadInteractContent. That method resets the shared
 * flags, builds a fresh countdown timer and loads either a cached local copy of the page or its
 * online address. The web view callbacks record load errors or, on a clean finish, keep the view
 * transparent and report it displayed. The AdController listener carries page events back:
 * interact show makes the view opaque and restarts the countdown, showable changes pause or resume
 * it, and clicks go to adCallback unless released is set. onTick, interact end and close all
 * finish through notifyTimeOver.
 */
package com.teltenix.ads.view.boot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import common.AdGlobals;
import common.TrackParams;

import webview.WebViewLifeCycleCallback;

import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdSize;
import com.teltenix.model.CircleImageUrlProceed;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;

import cache.MeasureInvocation;

import host.ReportHost;

import interact.AdController;

import java.util.ArrayList;
import java.util.List;

import res.AdResourceIds;

import callback.ScrollInvocation;

import app.AppInfo;

import tracker.AdTrackerHub;

import util.ViewUtils2;
import util.TapEvent;
import util.DimenUtils;
import util.ColorUtils;
import util.ScreenUtils;
import util.TaskPollingManager;
import util.FileUtils;

/**
 * <p>
 * Class      : BootH5AdView.java
 * </p>
 * <p>
 * Description: 开机H5类型
 * </p>
 */
public class BootH5AdView extends BootBaseAdView implements TaskPollingManager.Callback {
    /**
     * 倒计时的刷新间隔
     */
    private static final long INTERNAL_COUNTDOWN_INTERVAL = 1000L;
    /**
     *  承载互动H5
     */
    public ImgoAdWebView webView;

    /**
     * Built in createAdController around the web view, so it is null until onComplete has created
     * the web view.
     */
    public AdController adController;

    /** 倒计时控制器*/
    public TaskPollingManager countdownTimer;
    /**
     * Set to durationSeconds by cancelCountdown and lowered by one per tick; the first tick that
     * takes it below zero ends the ad.
     */
    public long remainingSeconds;
    /** 取消超时后为true，此时不再回调点击*/
    public boolean released;
    /** H5互动是否可展示标志，当展示互动广告时设置true */
    public boolean interactShown;
    /** H5加载错误后赋值true*/
    public boolean pageError;
    /** 是否加载的是本地文件标志 */
    public boolean localFileLoaded = false;
    public String interactUrl = null;

    /**
     * The web view is not built here but in onComplete.
     */
    public BootH5AdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The web view is later added to this container at full size.
        containerFrameLayout = adView.findViewById(AdResourceIds.Id.ivAd);
        try {
            webView = new ImgoAdWebView(getContext());
            // Page lifecycle hooks. pageError is shared between them so that a finished load that
            // hit an error is not reported as displayed.
            webView.setWebViewLifeCycleCallback(new WebViewLifeCycleCallback() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //页面未出错时通知渲染完成
                    if(!pageError){
                        if (webView != null) {
                            //互动展示前保持透明
                            BootH5AdView.this.setAlpha(0.0f);
                            ViewUtils2.setVisibility(webView, VISIBLE);
                            try {
                                // playStart is only sent to the page when interact_tpid is
                                // positive, and a failure here is swallowed so onAdDisplayed still
                                // runs.
                                if(data != null
                                        && ((CalleLiaBean) data).data != null
                                        && ((CalleLiaBean) data).data.interact_tpid > 0){
                                    webView.callHandler("playStart",null,null);
                                }
                            }catch (Throwable t){
                            }
                        }
                        onAdDisplayed();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Cleared on every page start so an error from an earlier load does not block
                    // display of this one.
                    pageError = false;
                }

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
                    // Both error hooks report the same code 301005 with startTime; this
                    // HTTP-status variant is only invoked on API 21 and above.
                    pageError = true;
                    if(adCallback != null){
                        adCallback.reportError(data,301005,startTime);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    pageError = true;
                    if(adCallback != null){
                        adCallback.reportError(data,301005,startTime);
                    }
                }
            });
            FrameLayout.LayoutParams layoutParamsSrc = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // Adding the view and creating the controller share the try block, so a failure in
            // either reports "创建web失败" through onError.
            ViewUtils2.addView(containerFrameLayout, webView, layoutParamsSrc);
            createAdController();
        } catch (Throwable t) {
            if(adCallback != null){
                adCallback.onError("创建web失败",data);
            }
        }
    }

    /**
     * Does nothing for this ad type.
     */
    @Override
    public void refresh() {

    }

    /**
     * 取消广告超时任务
     */
    @Override
    public void cancelTimeouts() {
        super.cancelTimeouts();
        // Once released is true, both click paths skip onAdClick but still hide the interaction.
        released = true;
        releaseTimer();
    }

    @Override
    public void skipAd() {
        // The timer is released first so that no tick can call notifyTimeOver while the ad is
        // being dismissed.
        releaseTimer();
        hideInteract();
        dismissAd();
    }

    public void createAdController() {
        // Items without a positive interact_tpid get interaction disabled on the web view, but a
        // controller is still created for them.
        if (data == null || ((CalleLiaBean) data).data == null || ((CalleLiaBean) data).data.interact_tpid <= 0) {
            if (webView != null) {
                webView.disableInteract();
            }
        }
        adController = new AdController(webView, new AdController.Listener<BootDataItem>() {
            @Override
            public void onClose() {
                notifyTimeOver();
            }

            @Override
            public void onInteractShow() {
                // The current timer is stopped, then cancelCountdown resets remainingSeconds to
                // the full duration and starts it again. The countdown therefore restarts from the
                // beginning once the interaction becomes visible.
                interactShown = true;
                if (countdownTimer != null) {
                    countdownTimer.stop();
                }
                cancelCountdown();
                BootH5AdView.this.setAlpha(1.0f);
                ViewUtils2.setVisibility(webView, VISIBLE);
            }

            @Override
            public void onInteractCode(String interactCode) {
            }

            @Override
            public void onRequest(String requestCode) {

            }

            @Override
            public void onShowStatus(String showable) {
            }

            @Override
            public void onInteractEnd() {
                if (data != null && ((CalleLiaBean) data).data != null) {
                    int happenTime;
                    // happenTime tells the tracking report which source ended: 3 for a cached
                    // local file, 0 for the server page.
                    if (localFileLoaded) {
                        //本地文件交互展示结束
                        happenTime = 3;
                    } else {
                        //服务器页面交互展示结束
                        happenTime = 0;
                    }
                    //交互展示结束上报监控
                    reportTracking(((CalleLiaBean) data).data,((CalleLiaBean) data).data.url,happenTime,"");
                }
                notifyTimeOver();
            }

            @Override
            public String getAdSize() {
                // Reports the screen size in dip. For example, 1080×1920 px at density 3 gives
                // 360×640, returned as the AdSize string.
                AdSize adSize = new AdSize(DimenUtils.px2dip(BootH5AdView.this.getContext(), ScreenUtils.getScreenWidth(BootH5AdView.this.getContext())), DimenUtils.px2dip(BootH5AdView.this.getContext(), ScreenUtils.getScreenHeight(BootH5AdView.this.getContext())));
                return adSize.toString();
            }

            @Override
            public void onShowableChanged(String showable) {
                // "1" pauses the countdown and redraws the current value; "0" resumes it; any
                // other value changes nothing.
                if ("1".equals(showable)) {
                    if (countdownTimer != null) {
                        countdownTimer.stop();
                        updateCountDownText(remainingSeconds);
                    }
                } else if ("0".equals(showable)) {
                    if (countdownTimer != null) {
                        countdownTimer.start();
                    }
                }
            }

            @Override
            public String getInteractJson(String requestCode) {
                if (data != null && ((CalleLiaBean) data).data != null) {
                    return ((CalleLiaBean) data).data.interact_json;
                }
                return null;
            }

            @Override
            public Context getHostContext() {
                return BootH5AdView.this.getContext();
            }

            @Override
            public boolean isPaused() {
                return false;
            }

            @Override
            public void onShowState(String showState) {

            }

            @Override
            public int getLoadType() {
                // 2 means the page came from the local cache, 1 means it came from the online URL.
                if (localFileLoaded) {
                    return 2;
                } else {
                    return 1;
                }
            }

            @Override
            public ViewGroup getContainer(int requestCode) {
                return null;
            }

            @Override
            public void onClick(final int x, final int y) {
                if (adCallback != null) {
                    // Width and height are always passed as -999; the screen sizes are also -999
                    // when there is no web view.
                    float width = -999;
                    float height = -999;
                    int screenWidth = -999;
                    int screenHeight = -999;
                    if (webView != null) {
                        screenWidth = webView.getWidth();
                        screenHeight = webView.getHeight();
                    }

                    if (!released) {
                        adCallback.onAdClick(BootH5AdView.this, data, new TapEvent(x,y,width,height,screenWidth,screenHeight),new ScrollInvocation() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                if(adCallback != null){
                                    // The cancel report carries a new empty CalleLiaBean rather
                                    // than the current data.
                                    adCallback.onClickCancel(new CalleLiaBean());
                                }
                            }

                        });
                    }
                    hideInteract();
                }
            }

            @Override
            public void onInteractClick(BootDataItem bootDataItem, TapEvent event) {
                if (adCallback != null) {
                    // Same gating as onClick, but the tap event comes from the page instead of
                    // being built here.
                    if(!released){
                        adCallback.onAdClick(BootH5AdView.this, data,event, new ScrollInvocation() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                if(adCallback != null){
                                    adCallback.onClickCancel(new CalleLiaBean());
                                }
                            }

                        });
                    }
                    hideInteract();
                }
            }

        });
        if (data != null) {
            // The controller receives the boot item converted by CircleImageUrlProceed; with null
            // data it gets nothing.
            adController.setData(new CircleImageUrlProceed<BootDataItem>().build(((CalleLiaBean) data).data));
        }
    }

    /**
     * 重置剩余时间并启动倒计时器
     */
    public final void cancelCountdown() {
        // Resets remainingSeconds to the full duration and starts the timer; it does nothing
        // without a timer and ignores any failure.
        try {
            if (countdownTimer != null) {
                remainingSeconds = durationSeconds;
                countdownTimer.start();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 隐藏互动
     */
    public final void hideInteract() {
        if (webView != null) {
            webView.callHandler("hideAd", null, null);
        }
    }

    /**
     * 释放倒计时器
     */
    public final void releaseTimer() {
        if (countdownTimer != null) {
            // Unregistering before release stops further onTick calls. Nulling the field makes a
            // repeated call do nothing and lets later null checks skip the timer.
            countdownTimer.unregister(this);
            countdownTimer.release();
            countdownTimer = null;
        }
    }
    /**
     * 倒计时
     */

    @Override
    public void onTick() {
        // Example: with durationSeconds 3, ticks give 2, 1, 0 (the text is updated only after the
        // interaction is shown), and the fourth tick gives -1, which ends the ad.
        remainingSeconds = remainingSeconds - 1;
        if (remainingSeconds >= 0) {
            if (interactShown) {
                updateCountDownText(remainingSeconds);
            }
        } else {
            releaseTimer();
            hideInteract();
            notifyTimeOver();
        }
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        if (adView != null) {
            // loadingView is stored here so that loadInteractContent can hide it when no URL is
            // available.
            loadingView = adView.findViewById(AdResourceIds.Id.adloading);
            ViewUtils2.setVisibility(loadingView, VISIBLE);
            int loadingImg = AdGlobals.getLoadingImageRes();
            // The configured loading image replaces the layout's image only when its resource id
            // is nonzero.
            if (loadingImg != 0 && loadingView != null) {
                loadingView.setImageResource(loadingImg);
            }
        }
    }

    @Override
    public void onAdDisplayed() {
        super.onAdDisplayed();
    }

    /*****************************监控tracking处理*****************************/
    /**
     * 上报监控
     *
     * @param happenTime 事件发生时间标识：0：服务器页面展示结束，3：本地文件展示结束
     */
    public final void reportTracking(BootDataItem bootDataItem, String url, int happenTime, String text) {

        // Nothing is sent without a context or a URL; any later failure, including a null item, is
        // swallowed.
        if (getContext() == null) {
            return;
        }
        if (url == null) {
            return;
        }
        try {
            Context context = getContext().getApplicationContext();

            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(ReportHost.getBaseUrl());

            // The error report is sent before the tracking URL is finished, using the fixed code
            // "400".
            TrackParams.append(stringBuilder, 300000, -1, url, 3, happenTime, text, context);
            String errorCode = "400";

            reportErrors(bootDataItem, errorCode,url,text);
            // The item's resInfo is appended as it is, after the session, source and video
            // parameters.
            stringBuilder.append("&suuid=").append(AdGlobals.getSuuid())
                    .append("&z=").append("1")
                    .append("&from=").append(AppInfo.getInstance().getFrom())
                    .append("&vid=").append(AdGlobals.getVid())
                    .append("&adinfo=").append(bootDataItem.resInfo);
            String u = stringBuilder.toString();
            List<String> urls = new ArrayList<>();
            urls.add(u);
            // The tracker takes a list, so the single URL is wrapped in one.
            AdTrackerHub.getInstance().getTracker().sendUrls(urls);

        } catch (Throwable t) {

        }
    }

    public void reportErrors(BootDataItem bootDataItem, String errorCode, String url, String text) {
        // Reporting needs an item whose err template is non-empty; otherwise it returns without
        // sending.
        if (bootDataItem == null || getContext() == null
                || TextUtils.isEmpty(bootDataItem.err)) {
            return;
        }

        String err = bootDataItem.err;
        SourceKitLogger.debug("mgmi", "reportErrors url=" + err);
        if (errorCode == null) {
            errorCode = "null";
        }
        // Placeholders in the template are filled in turn, for example "c=[ERRORCODE]" becomes
        // "c=400". A null code, message or URL is written as the literal text "null"; non-null
        // message and URL go through ColorUtils.encode first.
        err = err.replace("[ERRORCODE]", errorCode);

        if (text == null) {
            text = "null";
        } else {
            text = ColorUtils.encode(text);
        }
        err = err.replace("[ERRORMSG]", text);

        if (url == null) {
            url = "null";
        } else {
            url = ColorUtils.encode(url);
        }
        err = err.replace("[ERRORURL]", url);
        AdTrackerHub.getInstance().getTracker().sendUrl(err);
    }


    @Override
    public void showTypeFourAd(ViewGroup rootViewGroup) {
        super.showTypeFourAd(rootViewGroup);
        // Loading starts only when data is present.
        if(data != null){
            loadInteractContent(((CalleLiaBean) data).data);
        }
    }

    public final void loadInteractContent(BootDataItem adItem) {
        // The flags are reset so that release, shown or finished state from an earlier run does
        // not carry into this load.
        adFinished = false;
        interactShown = false;
        released = false;
        if (webView != null) {
            BootH5AdView.this.setAlpha(0.0f);
            // Any previous timer is released before a new one with a 1000 ms interval is
            // registered. The countdown starts at once with the full duration, before the page has
            // loaded.
            releaseTimer();
            countdownTimer = new TaskPollingManager(
                    INTERNAL_COUNTDOWN_INTERVAL);
            countdownTimer.register(this);
            cancelCountdown();
            localFileLoaded = false;
            String imgoAdBridgeJson = null;
            if (adItem != null) {
                imgoAdBridgeJson = adItem.url;
            }
            if (imgoAdBridgeJson == null) {
                imgoAdBridgeJson = "";
            }
            webView.setBackgroundColor(Color.TRANSPARENT);
            // A non-empty url is used as the key into the page cache; if the cached file exists it
            // is loaded as a local file, otherwise interact_online is used.
            if (!TextUtils.isEmpty(imgoAdBridgeJson)) {
                // 互动页面缓存路径
                String cachedFilePath = MeasureInvocation.getInstance().getCachePath(imgoAdBridgeJson);
                if (FileUtils.exists(cachedFilePath)) {
                    interactUrl = "file://" + cachedFilePath;
                    localFileLoaded = true;
                } else {
                    if (adItem != null) {
                        interactUrl = adItem.interact_online;
                    }
                }
            } else {
                if (adItem != null) {
                    interactUrl = adItem.interact_online;
                }
            }
            // With no page to load, loadSucceeded is set, the loading view is hidden and 301010 is
            // reported, but only when adCallback exists.
            if (TextUtils.isEmpty(interactUrl)) {
                if (adCallback != null) {
                    loadSucceeded = true;
                    ViewUtils2.setVisibility(loadingView, GONE);
                    adCallback.reportError(data,301010,startTime);
                }
            } else {
                webView.loadUrl(interactUrl);
            }
        } else {
            // Without a web view, 303003 is reported only for an item that has a url.
            if (adCallback != null) {
                if (adItem != null && adItem.url != null) {
                    adCallback.reportError(data, 303003, startTime);
                }
            }
        }
    }
    /**
     * 销毁WebView
     */
    public final void destroyWebView() {
        if (webView != null) {
            try {
                // JavaScript is turned off before destroy, each step in its own try; webView is
                // set to null only if destroy does not throw.
                webView.getSettings().setJavaScriptEnabled(false);
            } catch (Throwable throwable) {

            }
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroying on detach leaves webView null, so later calls that check it skip the page
        // work.
        destroyWebView();
    }
}
