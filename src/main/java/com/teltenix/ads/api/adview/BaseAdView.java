/*
 * Holds one ad for a widget controller and reports its life to a ReportForwarder: impressions,
 * clicks, quartiles, visibility, skip, close, ready and error URLs. Render callbacks drive the
 * main flow. onSuccess runs onPrepare, then reports an impression either now or after the ad's
 * random delay, then sends AD_RENDER_SUCCESS and reaches onAdHidden, which tells the
 * AdStateListener. onAdError reports each failing URL once and sends AD_RENDER_FAIL. Two URL lists
 * and the enabled flag keep reports from repeating; bind() clears the lists and setCurrentAd()
 * turns enabled back on. A main-looper ViewHandler turns posted message codes into onTick,
 * renderPendingAd and bind calls.
 */
package com.teltenix.ads.api.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTBarrageAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.creative.ADSourceInfo;

import ad.landing.AdCancelListener;
import ad.landing.AdViewListener;

import ad.bidding.LiveConfig;

import ads.loader.BaseAdsLoader;
import ads.loader.AdPlayerController;

import ads.floatad.AdViewController;

import ad.reporter.ReportForwarder;

import ad2.AdView;

import ads.report.ReportParams2;

import app.ads2.BaseAdPlayer;

import app.util6.AdClickHandler;
import app.util6.AppUtils2;
import app.util6.ThreadUtils;

import resource.R;

import manager.NetworkClientHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parent of the ad render control
 */
@SuppressWarnings({"unchecked"})
public class BaseAdView<T extends VASTAd, C extends AdViewController> implements AdView<T>, AdViewListener<T> {
    public static final String TAG = "BaseAdView";
    // Set true by requestShow and resumeTick, and false by release.
    public boolean viewShown = false;
    // May be null; every report method checks it before use.
    public ReportForwarder adReporter;
    // Passed to the AdClickHandler that onAdClick builds for each click.
    public boolean clickable = false;

    // URLs already reported as shown (type 0), so each is reported at most once until bind()
    // clears the list.
    public ArrayList<String> reportedUrls;
    // URLs whose failure was already reported; onAdError and onResourceResult use it to report a
    // failing URL only once.
    public ArrayList<String> failedUrls;

    public BaseAdsLoader viewLoader;
    public String slotId;
    // Weak, so this view does not keep the context alive; getContext() can return null once it is
    // collected.
    public WeakReference<Context> contextRef;
    /**
     * current status
     */
    public int renderState;

    // Sent in every AdWidgetInfo given to the widget's AdsListener; stays empty unless setWidgetId
    // is called.
    public String widgetId = "";
    public boolean keepOnScreen = false;

    // Set true by the constructors and setCurrentAd. onAdError sets it from the URL check, reports
    // the error only when it is true, and then resets it to false.
    public boolean pendingRender;
    // pendingAd and pendingId are saved by scheduleDelayed and read by renderPendingAd when the
    // delayed message arrives; nothing here clears them.
    public T pendingAd;
    public String pendingId;
    // Gates reportImpression, reportResourceImpression and scheduleDelayed; a non-float impression
    // turns it off, and setCurrentAd turns it back on.
    public boolean enabled;
    // Bound to the main looper, so onTick, renderPendingAd and the queued bind always run on the
    // UI thread whatever thread posted them.
    public Handler messageHandler;
    public boolean renderSuccess = false;
    public BaseAdPlayer adPlayer;

    // Left null by the single-argument constructor; callers reach it through getAdWidget() with a
    // null check, except processAd, which catches the failure.
    public C adWidget;
    // Target of the quartile, visible, skip, close and error-URL reports; onAdClick also passes it
    // to the click handler.
    public T currentAd;
    // When true, a successful impression report also marks the ad with
    // setHasFireImpressions(true).
    public boolean fireImpressions;
    public boolean paused;
    public AdStateListener adStateListener;

    // initReporter runs before the two URL lists are created, so an override of initReporter must
    // not touch reportedUrls or failedUrls.
    public BaseAdView(Context context, C adViewController) {
        messageHandler = new ViewHandler(Looper.getMainLooper(), this);
        contextRef = new WeakReference<>(context);
        adWidget = adViewController;
        adReporter = NetworkClientHolder.getInstance().getService();
        enabled = true;
        pendingRender = true;
        initReporter(context);
        failedUrls = new ArrayList<String>();
        reportedUrls = new ArrayList<String>();
    }


    /**
     * @param context Context
     */
    public BaseAdView(Context context) {
        // Leaves adWidget null, so every widget-backed method returns null or does nothing until a
        // subclass sets it.
        contextRef = new WeakReference<>(context);
        messageHandler = new ViewHandler(Looper.getMainLooper(), this);
        enabled = true;
        pendingRender = true;
        initReporter(context);
        failedUrls = new ArrayList<String>();
        reportedUrls = new ArrayList<String>();
    }

    public void initReporter(Context context) {
        // The context argument is not used; the reporter comes from the shared NetworkClientHolder
        // service.
        adReporter = NetworkClientHolder.getInstance().getService();
    }

    @Override
    public void onAdLoaded(String url, VASTAd ad, boolean isLoadedSuccess) {
    }

    @Override
    public boolean onAdProgress(final T ad, long progress) {
        // Acts only on a VASTChannelAd with this exact id. It posts processAd and onAdHidden to
        // the main thread 50 ms later and returns true to say the progress was handled; any other
        // ad returns false.
        if (ad != null && ad instanceof VASTChannelAd && "9000318".equals(((VASTChannelAd) ad).getId())) {
            ThreadUtils.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    onAdHidden(processAd(ad));
                }
            }, 50L);
            return true;
        }
        return false;
    }

    @Override
    @CallSuper
    public void onAdHidden(T ad) {
        // Subclasses must call super, because this is the only place that tells the
        // AdStateListener of a successful render.
        SourceKitLogger.log(TAG, "onRenderSuccess");
        notifyRenderSuccess(ad);
    }

    public void clearView() {
        // Only logs; subclasses supply the real clearing.
        SourceKitLogger.log(TAG, "clearAdView");
    }

    /**
     * 外部可继承
     *
     * @param ad
     * @return
     */
    public T processAd(T ad) {
        T returnAd;
        // Lets the widget resize the ad. A null widget, a null inner widget or any exception makes
        // it return the ad unchanged, so this never throws.
        try {
            returnAd = (T) getAdWidget().getWidget().computeAdSize(ad);
        } catch (Throwable t) {
            returnAd = ad;
        }
        return returnAd;
    }

    public void pauseTick() {
        // pauseTick, startTick and stopTick only log here; the polling itself belongs to
        // subclasses.
        SourceKitLogger.log(TAG, "pauseTick");
    }

    /**
     * start the polling
     */
    public void startTick() {
        SourceKitLogger.log(TAG, "startTick");
    }

    /**
     * end polling
     */
    public void stopTick() {
        SourceKitLogger.log(TAG, "stopTick");
    }

    // Empty hook; it runs on the main thread each time a 45825 message posted by sendTick arrives.
    public void onTick() {

    }

    /**
     * report ad data
     *
     * @param ad
     */
    public void reportAdImpression(T ad) {
        if (adReporter != null) {
            // Builds fresh params for this ad and sends them as an exposure; it sends nothing when
            // there is no reporter.
            ReportParams2 params = buildReportInfo(ad);
            adReporter.onAdExpose(ad, params);
        }
    }

    /**
     * report ad data
     *
     * @param url
     * @param type
     */
    public void reportError(String url, int type) {
        if (adReporter != null) {
            // Always reports against currentAd, not the ad the URL came from, with -1 as the last
            // argument.
            adReporter.reportUrl(currentAd, url, type, -1);
        }
    }

    /**
     * The quartile reports of a video ad (the container's playback callbacks), with the same
     * params as the other reports.
     */
    public void onQuarterPlayed() {
        // Each quartile report needs both a current ad and a reporter; otherwise nothing is sent.
        if (currentAd != null && adReporter != null) {
            adReporter.reportFirstQuartile(currentAd, buildReportInfo(currentAd));
        }
    }

    public void onHalfPlayed() {
        if (currentAd != null && adReporter != null) {
            adReporter.reportMidpoint(currentAd, buildReportInfo(currentAd));
        }
    }

    public void onThreeQuarterPlayed() {
        if (currentAd != null && adReporter != null) {
            adReporter.reportThirdQuartile(currentAd, buildReportInfo(currentAd));
        }
    }

    /**
     * build report info
     *
     * @param ad
     * @return
     */
    public ReportParams2 buildReportInfo(T ad) {
        // Params start empty for each call. The status is added when a widget exists, and the
        // position is added for barrage ads.
        ReportParams2 params = new ReportParams2();
        if (getAdWidget() != null) {
            params.setStatus(getAdWidget().resolveScreenMode());
        }

        if (ad instanceof VASTBarrageAd) {
            params.setPosition(((VASTBarrageAd) ad).getOpenBarrageType());
        }

        // Channel, click id and extra are set only if the whole chain down to clickThrough is
        // non-null. For example, an ad with no current static resource gets only the status.
        if (ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null && ad.getCurrentStaticResource().getVideoClick().getClickThrough() != null) {
            params.setChannel(ad.getCurrentStaticResource().getVideoClick().getClickThrough());
            params.setClickId(getSlotId()).setExtra(ad.getCurrentStaticResource().getCid());
        }
        return params;
    }

    /**
     * verify that the impressions can be report
     *
     * @return
     */
    public boolean allowsImpression() {
        // Hook; returning false makes impression methods skip the exposure report but still record
        // the URL.
        return true;
    }

    /**
     * Is the current ad delayed
     *
     * @param id
     * @param ad
     * @return
     */
    public final boolean scheduleDelayed(String id, T ad) {
        // For example, a delay of 1500 saves the ad and id and sends message 45833 1.5 s later;
        // the handler then calls renderPendingAd, which reports the impression. A delay of 0 or
        // less, a disabled view or a null ad returns false, so the caller reports at once. A
        // second call before the message runs replaces the saved ad.
        if (getEnabled() && ad != null) {
            int delay = ad.getDelayRandTime();
            if (delay > 0) {
                pendingAd = ad;
                pendingId = id;
                messageHandler.sendEmptyMessageDelayed(45833, delay);
                return true;
            }
        }
        return false;
    }

    // The steps run in order. First comes the one-shot float skip, then the exposure, then a URL
    // report made only once per URL. Last, a non-float ad turns the view off, so further calls do
    // nothing until setCurrentAd. A float ad keeps the view on and can report again.
    public final void reportImpression(String url, T ad) {
        if (getEnabled() && ad != null) {
            if (shouldSkipFloat(ad))
                return;
            if (allowsImpression()) {
                reportAdImpression(ad);
                if (fireImpressions)
                    ad.setHasFireImpressions(true);
            }
            if (!reportedUrls.contains(url)) {
                if (adReporter != null) {
                    adReporter.reportUrl(ad, url, 0, -1);
                }
                reportedUrls.add(url);
            }
            if (!isFloatAd(ad)) {
                setEnabled(false);
            }
        }
    }

    // Same gating as reportImpression but without the float skip; the URL comes from the ad's
    // current static resource, and no URL report is made when it has none.
    public void reportResourceImpression(T ad) {
        if (getEnabled() && ad != null) {
            if (allowsImpression()) {
                reportAdImpression(ad);
            }
            if (ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getUrl() != null) {
                String url = ad.getCurrentStaticResource().getUrl();
                if (url != null && !reportedUrls.contains(url)) {
                    if (adReporter != null) {
                        adReporter.reportUrl(ad, ad.getCurrentStaticResource().getUrl(), 0, -1);
                    }
                    reportedUrls.add(url);
                }
            }
            if (!isFloatAd(ad)) {
                setEnabled(false);
            }
        }
    }

    @Override
    public void onResourceResult(String url, @NonNull T ad, int code) {
        // A code of 0 or more is reported as type 0 once per URL. A negative code, such as -2, is
        // reported with that code once per URL through failedUrls.
        if (code >= 0) {
            if (!reportedUrls.contains(url)) {
                if (adReporter != null) {
                    adReporter.reportUrl(ad, url, 0, -1);
                }
                reportedUrls.add(url);
            }
        } else if (!failedUrls.contains(url)) {
            if (adReporter != null) {
                adReporter.reportUrl(ad, url, code, -1);
            }
            failedUrls.add(url);
        }
    }

    public BaseAdsLoader getViewLoader() {
        return viewLoader;
    }

    @CallSuper
    @Override
    public void bind() {
        // Despite its name, this tears the view down. release hides it and stops the tick, queued
        // tick messages are removed, and both URL lists are cleared so the next ad's URLs report
        // again. A queued 45833 delayed-impression message is not removed.
        SourceKitLogger.log(TAG, "destory");
        release();
        if (messageHandler != null) {
            messageHandler.removeMessages(45825);
        }
        failedUrls.clear();
        reportedUrls.clear();
    }

    public final boolean shouldSkipFloat(T ad) {
        // One-shot: when the shared paused flag is set and the ad is a style-13 float, the flag is
        // cleared and true is returned, so only the first such impression is skipped.
        if (LiveConfig.getInstance().paused && ad.getAdStyle() == 13 && "float".equals(ad.getmAdtype())) {
            LiveConfig.getInstance().paused = false;
            return true;
        }
        return false;
    }

    public boolean tryDelayedRender(String id, T ad) {
        // Overridable entry point to the final scheduleDelayed.
        return scheduleDelayed(id, ad);
    }

    public final boolean isFloatAd(T ad) {
        // Needs both the "float" type and style 13; either one alone is not a float ad here.
        return ad != null && "float".equals(ad.getmAdtype()) && ad.getAdStyle() == 13;
    }

    /**
     * @param ad
     * @return boolean
     */
    public boolean isFilteredAd(T ad) {
        // True only in render state 3 for a VASTChannelAd with this id; onAdError then skips the
        // AD_RENDER_FAIL listener event.
        return renderState == 3
                && ad != null
                && ad instanceof VASTChannelAd
                && "200048".equals(((VASTChannelAd) ad).getId());
    }

    public String getSlotId() {
        return slotId;
    }

    public void sendTick() {
        if (messageHandler != null) {
            try {
                // The handler calls onTick on the main thread when this message arrives.
                messageHandler.sendEmptyMessage(45825);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a destroy message to the handler
     */
    @Deprecated
    public void destroySync() {
        // Only queues message 45826; the handler calls bind() later on the main thread, so the
        // view is not yet torn down when this returns.
        SourceKitLogger.log(TAG, "destorySyn");
        if (messageHandler != null) {
            try {
                messageHandler.sendEmptyMessage(45826);
            } catch (Throwable ignored) {
            }
        }
    }

    public void setSlotId(String value) {
        slotId = value;
    }

    public int getRenderState() {
        return renderState;
    }

    @Override
    public void onAdStart(@NonNull T ad) {

    }

    @Override
    public void onAdFinish(String message, @Nullable T ad) {
        // Fills the ad's error-URL templates with code 303002 and the message; the URL placeholder
        // becomes "null".
        reportErrors(ad, 303002, null, message);
    }

    @Override
    public void onAdFailed(String message, @Nullable T ad) {
        // Same as onAdFinish, but with code 303003.
        reportErrors(ad, 303003, null, message);
    }

    @Override
    public void onAdDestroy(@NonNull final T ad) {
        // The ready report goes out at once, or after getDelayRandTime() ms, using the reporter
        // fetched when it runs. A delayed report therefore runs after destroyAd, and
        // buildReportInfo reads the widget state at that later time.
        if (ad != null) {
            int delayTime = ad.getDelayRandTime();
            if (delayTime > 0) {
                ThreadUtils.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ReportForwarder reporter = NetworkClientHolder.getInstance().getService();
                        reporter.onVastAdReady(ad, buildReportInfo(ad));
                    }
                }, delayTime);
            } else {
                NetworkClientHolder.getInstance().getService().onVastAdReady(ad, buildReportInfo(ad));
            }
        }
        // Runs even when the ad is null, so the listener may get null and the view is still torn
        // down.
        notifyAdReady(ad);
        destroyAd(ad);
    }

    public void destroyAd(@NonNull T ad) {
        // Hook; by default a destroyed ad tears the whole view down through bind().
        bind();
    }

    public void resume() {
        // Marks the view shown and restarts the tick through resumeTick.
        resumeTick();
    }

    @Override
    public View createView() {
        // The widget's click area, or null when no widget is set.
        return getAdWidget() != null ? getAdWidget().getClickArea() : null;
    }

    @Override
    public void onAdRelease() {
    }

    @CallSuper
    @Override
    public void refresh() {
    }

    public void setAudioEnabled(boolean enable) {
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public void requestShow() {
        SourceKitLogger.log(TAG, "requestShow");
        viewShown = true;
        refresh();
    }

    @Override
    public void release() {
        SourceKitLogger.log(TAG, "hideAdView");
        // Besides marking the view hidden and stopping the tick, this calls showAndStart on the
        // widget when one exists.
        viewShown = false;
        stopTick();
        if (getAdWidget() != null) {
            getAdWidget().showAndStart();
        }
    }

    public void dismiss() {
        release();
    }

    /**
     * destory the Ad view
     */
    public void destroyView() {
        bind();
    }

    public void destroyWidget() {
        C widget = adWidget;
        if (widget != null) {
            widget.destroyWidget();
        }
    }

    // If the dialog cannot be built or shown, the link opens directly so the jump is not lost; the
    // cancel button only closes the dialog.
    private void showLeaveConfirm(final Context ctx, final String url) {
        try {
            final ExceptionDialog dialog = new ExceptionDialog(ctx);
            dialog.setTitleRes(R.string.mgmi_confim_leave)
                    .setLeftTextRes(R.string.mgmi_common_cancel)
                    .setRightTextRes(R.string.mgmi_common_confim)
                    .setListener(new ExceptionDialog.DismissingListener(dialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            dialog.dismiss();
                            AppUtils2.openUri(ctx, url);
                        }
                    }).showSafely();
        } catch (Exception e) {
            AppUtils2.openUri(ctx, url);
        }
    }

    public void renderPendingAd() {
        // Goes through reportImpression, so the enabled flag and URL dedupe still apply; pendingAd
        // is not cleared afterwards.
        if (pendingAd != null) {
            reportImpression(pendingId, pendingAd);
        }
    }

    public final void reportClick(T ad, @Nullable ClickEvent event, Clicks clicks, String landingPageInfo) {
        if (adReporter != null) {
            // Click status is always "0". The status is set again from the widget, and the deep
            // link and landing type are added only when both clicks and landingPageInfo are
            // non-null.
            ReportParams2 reportParams = buildReportInfo(ad).setClickStatus("0");
            reportParams.setClickEvent(event);
            if (getAdWidget() != null) {
                reportParams.setStatus(getAdWidget().resolveScreenMode());
            }
            if (clicks != null && landingPageInfo != null) {
                reportParams.setDpLink(clicks.getDeepLinkReport()).setLandingType(landingPageInfo);
            }
            adReporter.reportClick(ad, reportParams);
        }
    }

    @Override
    public void onAdClick(@NonNull T ad, ClickEvent event) {
        // A new handler is built for each click. It is built with currentAd, while handleClick
        // gets the ad from the callback; these may differ.
        AdClickHandler handler = new AdClickHandler<>(getContext(), getSlotId(), currentAd);
        handler.setClickEnabled(clickable);
        handler.setAdView(this);
        handler.handleClick(ad, getAdWidget(), event);
    }

    @Override
    public void onAdClickWithTarget(@NonNull T ad, ClickEvent event, AdCancelListener listener) {
    }

    @Override
    public void onAdError(String url, T ad, int errorCode) {
        // Worked case: the first failure of URL X is recorded and reported with errorCode, and a
        // second failure of X is not reported again. An empty or null URL is never reported. The
        // AdStateListener is told of the failure in every case.
        renderSuccess = false;
        if (failedUrls.contains(url)) {
            pendingRender = false;
        } else if (!TextUtils.isEmpty(url)) {
            failedUrls.add(url);
            pendingRender = true;
        } else {
            pendingRender = false;
        }
        notifyRenderFail(ad);
        if (pendingRender) {
            if (adReporter != null) {
                adReporter.reportUrl(ad, url, errorCode, -1);
            }
            pendingRender = false;
        }
        if (isFilteredAd(ad))
            return;
        if (getAdWidget() != null) {
            AdsListener adsListener = getAdWidget().getAdsListener();
            if (adsListener != null) {
                adsListener.onAdListener(AdsListener.AdsEventType.AD_RENDER_FAIL, new AdWidgetInfo(widgetId).setErrorCode(errorCode));
            }
        }
    }

    @Override
    public void onSuccess(String url, T ad) {
        // Order: flag success, run the onPrepare hook, then report the impression now or after the
        // delay. Next comes the success event, and last onAdHidden, which tells the
        // AdStateListener.
        renderSuccess = true;
        onPrepare(ad);
        if (!scheduleDelayed(url, ad)) {
            reportImpressionFor(url, ad);
        }
        if (getAdWidget() != null) {
            AdsListener adsListener = getAdWidget().getAdsListener();
            if (adsListener != null) {
                adsListener.onAdListener(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new AdWidgetInfo(widgetId));
            }
        }
        onAdHidden(ad);
    }

    // Hook run before any impression is reported for a successful render.
    public void onPrepare(T ad) {
    }

    public boolean openDeepLink(String url, boolean forceShowDialog) {
        // Only URLs that StringUtils.isLocalPath accepts are tried. The method returns true once
        // an activity can handle the link and it was opened or the leave dialog was shown, and
        // false otherwise.
        if (StringUtils.isLocalPath(url)) {
            final Activity currentActivity = AppUtils2.getActivity(getContext());
            if (currentActivity != null) {
                if (AppUtils2.queryViewActivity(currentActivity, url) != null) {// 能响应该link就需要进行推广跳转
                    // With forceShowDialog and a URL outside the accepted scheme, the user
                    // confirms before leaving; otherwise the link opens at once.
                    if (forceShowDialog && !StringUtils.isImgotvScheme(url)) {
                        showLeaveConfirm(currentActivity, url);
                    } else {
                        AppUtils2.openUri(currentActivity, url);
                    }
                    return true;
                }
            } else {
                // With no Activity behind the context, the link opens straight from the context,
                // with no dialog.
                Context context = getContext();
                if (context != null && AppUtils2.queryViewActivity(context, url) != null) {// 能响应该link就需要进行推广跳转
                    AppUtils2.openUri(context, url);
                    return true;
                }
            }

        }
        return false;
    }

    public C getAdWidget() {
        return adWidget;
    }

    @Nullable
    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public void showInGroup(ViewGroup viewGroup) {
        // Marks the view shown and refreshes it before attaching it to the group.
        requestShow();
        addViewTo(viewGroup);
    }

    @Override
    public void onAdPause(@NonNull T ad) {
        // Despite its name, this tears the view down through bind() and sends AD_FINISH with null
        // info; it does nothing when there is no widget.
        if (getAdWidget() != null) {
            destroyView();
            AdsListener adsListener = getAdWidget().getAdsListener();
            if (adsListener != null) {
                adsListener.onAdListener(AdsListener.AdsEventType.AD_FINISH, null);
            }
        }
    }

    @Override
    public void onAdHide(HideAdType type) {
        // HideAll releases the view. Other types call hide(), which also releases unless a
        // subclass overrides it.
        if (type.equals(HideAdType.HideAll)) {
            release();
        } else {
            hide();
        }
    }

    public enum HideAdType {
        HideAll, HideAdOnly
    }

    @Override
    public int getAdType() {
        // Base value 0 and a null loader interface; subclasses supply real ones.
        return 0;
    }

    @Override
    public AdPlayerController getLoaderInterface() {
        return null;
    }

    public T getCurrentAd() {
        return currentAd;
    }

    public void setCurrentAd(T currentAd) {
        // Also turns the view back on and rearms pendingRender, so the new ad can report its
        // impression and its first error.
        this.currentAd = currentAd;
        setEnabled(true);
        pendingRender = true;
    }

    /**
     * Makes the ad the one this view shows and reports next, before its resource is rendered.
     */
    public void preloadAd(T ad) {
        setCurrentAd(ad);
    }

    // Only stored and returned here.
    public boolean getKeepOnScreen() {
        return keepOnScreen;
    }

    public void setKeepOnScreen(boolean keep) {
        keepOnScreen = keep;
    }

    public void setVolume(float value) {
        if (getAdWidget() != null) {
            getAdWidget().setVolume3(value);
        }
    }

    @Override
    public void onAdSizeChanged(int width, int height) {
        if (adPlayer != null) {
            if (adPlayer.getCallback() != null) {
                // The width is passed on as is; the height is passed on only as whether it equals
                // 1.
                adPlayer.getCallback().onSizeChanged(width, height == 1);
            }
        }
    }

    public ADSourceInfo getSourceInfo() {
        if (getAdWidget() != null) {
            return getAdWidget().getAdSourceInfo();
        }
        return null;
    }

    public View getInnerView() {
        if (getAdWidget() != null) {
            // getInnerView and getView both return the widget's view, or null when there is no
            // widget.
            return getAdWidget().getWidgetView();
        }
        return null;
    }

    @Override
    public View getView() {
        if (getAdWidget() != null) {
            return getAdWidget().getWidgetView();
        }
        return null;
    }

    public boolean getRenderSuccess() {
        return renderSuccess;
    }

    public boolean getPaused() {
        return paused;
    }

    public void addViewTo(ViewGroup viewGroup) {
        // The container is stored on the widget before it is attached, so later screen-mode
        // changes can re-attach to it.
        if (adWidget != null && viewGroup != null) {
            adWidget.setContainer(viewGroup);
            adWidget.attachToContainer(viewGroup);
        }
    }

    public void pauseAd() {
        // pauseAd and startPlayback pair the tick with the widget's pause and resume.
        pauseTick();
        if (getAdWidget() != null)
            getAdWidget().pauseAd();
    }

    public void startPlayback() {
        startTick();
        if (getAdWidget() != null)
            getAdWidget().resumeAd();
    }

    public void enterFullscreen() {
        if (getAdWidget() != null) {
            // After the mode notice, the widget is re-attached to its stored container; with no
            // stored container, only the notice is sent.
            getAdWidget().handleNoticeEvent(NoticeControlEvent.FULLSCREEN, null);
            if (getAdWidget().getContainer() != null) {
                getAdWidget().attachToContainer(getAdWidget().getContainer());
            }
        }
    }

    public void enterHalfscreen() {
        if (getAdWidget() != null) {
            getAdWidget().handleNoticeEvent(NoticeControlEvent.HARLFSCREEN, null);
            if (getAdWidget().getContainer() != null) {
                getAdWidget().attachToContainer(getAdWidget().getContainer());
            }
        }
    }

    public void setRenderState(int state) {
        this.renderState = state;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String value) {
        widgetId = value;
    }

    public void hide() {
        // Default hide is the full release; onAdHide(HideAdOnly) reaches here.
        release();
    }

    public void setClickable(boolean value) {
        clickable = value;
    }

    public boolean getViewShown() {
        return viewShown;
    }

    public void resumeTick() {
        // Marks the view shown again before restarting the tick.
        viewShown = true;
        startTick();
    }

    // Empty lifecycle hooks for subclasses.
    public void onViewPaused() {
    }

    public void onViewResumed() {
    }

    public void onViewReset() {
    }

    /**
     * The widget took its ad off the screen by itself (after an error or its time): the view
     * hides and stops its tick.
     */
    @Override
    public void onAdRemoved() {
        release();
    }

    public void setContainer(ViewGroup container) {
        if (getAdWidget() != null) {
            // Delegates to the widget; with no widget the container is ignored.
            getAdWidget().reattach(container);

        }
    }

    public void reportCurrent() {
        // Sends a visibility report for the current ad; it does nothing without a current ad or a
        // reporter.
        if (currentAd != null && adReporter != null) {
            ReportParams2 reportParams2 = buildReportInfo(currentAd);
            adReporter.onAdVisible(currentAd, reportParams2);
        }
    }

    public void reportSkip() {
        if (currentAd != null && adReporter != null) {
            ReportParams2 reportParams = buildReportInfo(currentAd);
            adReporter.onAdSkipped(currentAd, reportParams);
        }
    }

    public void reportClose() {
        if (currentAd != null && adReporter != null) {
            ReportParams2 params = buildReportInfo(currentAd);
            adReporter.reportClose(currentAd, params);
        }
    }

    public void reportErrors(T ad, int code, String url, String message) {
        // Each template has every [ERRORCODE], [ERRORMSG] and [ERRORURL] replaced. For example,
        // "x?e=[ERRORCODE]&u=[ERRORURL]" with code 303003 and a null URL becomes
        // "x?e=303003&u=null". An empty or null list sends nothing.
        if (ad != null && adReporter != null && ad.getErrors() != null) {
            if (ad.getErrors().size() > 0) {
                List<String> errorUrls = ad.getErrors();
                List<String> codes = new ArrayList<String>();
                Iterator iterator = errorUrls.iterator();
                while (iterator.hasNext()) {
                    String errorUrl = (String) iterator.next();
                    SourceKitLogger.log("mgmi", "reportErrors url=" + errorUrl);
                    codes.add(errorUrl.replace("[ERRORCODE]", String.valueOf(code))
                            .replace("[ERRORMSG]", message == null ? "null" : StringUtils.urlEncode(message))
                            .replace("[ERRORURL]", url == null ? "null" : StringUtils.urlEncode(url)));
                }
                adReporter.reportErrorUrls(codes);
            }
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void notifyAdReady(T ad) {
        // The listener is read once into a local, so a concurrent setAdStateListener(null) cannot
        // null it between the check and the call.
        AdStateListener listener = adStateListener;
        if (listener != null) {
            listener.onAdReady(ad);
        }
    }

    public void notifyRenderFail(T ad) {
        AdStateListener listener = adStateListener;
        if (listener != null) {
            listener.onRenderFail(ad);
        }
    }

    public void notifyRenderSuccess(T ad) {
        AdStateListener listener = adStateListener;
        if (listener != null) {
            listener.onRenderSuccess(ad);
        }
    }

    public void reportImpressionFor(String url, T ad) {
        // Overridable step that onSuccess uses when the impression is not delayed.
        reportImpression(url, ad);
    }

    // Returns this so calls can be chained; with no widget the listener is dropped.
    public BaseAdView setListener(AdsListener listener) {
        if (getAdWidget() != null) {
            getAdWidget().setAdsListener(listener);
        }
        return this;
    }

    public BaseAdPlayer getAdPlayer() {
        return adPlayer;
    }

    // False when there is no widget.
    public boolean isWidgetLoaded() {
        return getAdWidget() != null && getAdWidget().isWidgetLoaded();
    }

    public void setAdPlayer(BaseAdPlayer adPlayer) {
        this.adPlayer = adPlayer;
    }

    public void setViewLoader(BaseAdsLoader loader) {
        viewLoader = loader;
    }

    public void setAdStateListener(AdStateListener adStateListener) {
        this.adStateListener = adStateListener;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setMuted(boolean muted) {
        if (getAdWidget() != null) {
            // The mute state goes to the widget's flag setter; with no widget it is ignored.
            getAdWidget().setWidgetFlag(muted);
        }
    }

    public void setWidgetOption(boolean value) {
        C widget = adWidget;
        if (widget != null) {
            widget.setAutoRender(value);
        }
    }

    public void setProgress(int progress) {
        if (getAdWidget() != null) {
            getAdWidget().onProgress(progress);
        }
    }

    public void sendNotice(NoticeControlEvent noticeControlEvent, @Nullable String message) {
        if (getAdWidget() != null) {
            getAdWidget().handleNoticeEvent(noticeControlEvent, message);
        }
    }

    // Told when an ad is ready (onAdDestroy), when its render fails (onAdError) and when it
    // succeeds (onAdHidden).
    public interface AdStateListener {

        void onAdReady(VASTAd ad);

        void onRenderFail(VASTAd ad);

        void onRenderSuccess(VASTAd ad);
    }

    // Holds the view weakly, so queued or delayed messages do not keep a discarded view alive;
    // messages for a collected view are dropped.
    public static class ViewHandler extends Handler {

        public WeakReference<BaseAdView> viewRef;

        public ViewHandler(Looper looper, BaseAdView view) {
            super(looper);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef != null && viewRef.get() != null) {
                switch (msg.what) {
                    case 45825:
                        // The view is read again in each branch, because the weak reference can be
                        // cleared after the outer check.
                        BaseAdView baseAdView2 = viewRef.get();
                        if (baseAdView2 != null) {
                            baseAdView2.onTick();
                        }
                        // Tick and delayed-render messages return here; a bind message and any
                        // unknown code fall through to the log line below.
                        return;
                    case 45833:
                        BaseAdView baseAdView = viewRef.get();
                        if (baseAdView != null) {
                            baseAdView.renderPendingAd();
                        }
                        return;
                    case 45826:
                        BaseAdView baseAdView1 = viewRef.get();
                        if (baseAdView1 != null) {
                            baseAdView1.bind();
                        }
                        break;
                    default:
                        break;
                }
                SourceKitLogger.log("BaseAdView", "where baseView message?");
            }
        }
    }
}
