/*
 * Loads, caches and renders boot-screen ads, with a warm-boot path for when the host comes back to
 * the foreground. bindAd resets the shared state and, if warm boot is enabled, starts a base-class
 * request; handleResponse stores an accepted ad in the static calleLiaBean and preloads its image
 * or video. On return to the foreground, isFullScreen compares the time since that request with
 * config limits and may set reRequest. attachView then either starts a fresh request through
 * requestCalleLia, whose result handleResponse routes to handleWarmBootResult, or renders the
 * cached ad through showCalleLia. Several fields are static, so every instance reads and resets
 * the same ad, start time and foreground time.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.BootFullImageWidgetView;
import com.teltenix.ads.api.render.BootH5WidgetView;
import com.teltenix.ads.api.render.BootInteractionWidgetView;
import com.teltenix.ads.api.render.BootVideoWidgetView;
import com.teltenix.ads.api.render.BootWidgetView;
import com.teltenix.model.BiddingReport;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.net.bean.PlusSdkBootDataItem;

import ad.bidding.AdParamBuilder;
import ad.bidding.ExtensionsConfigLoader;
import ad.landing.AdContext;
import ad.vast.AdRequest2;
import callelia.CalleLia;
import ads.floatad.AdViewController;
import ads.offline.SplashAdView;
import ads.trace.AdLifecycleTracker;
import app.ads2.AdStoragePaths;
import app.ads2.CreativeListLoader;
import app.config6.BootConfigManager;
import app.image2.ImageDownloadCallback;
import app.image2.ImageLoader;
import app.report9.RequestBuilder2;
import app.report9.ResponseHandler;
import app.util6.DownloadUtil;
import manager.NetworkClientHolder;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class CacheBootAdsLoader extends CalleLiaLoader {
    public static final String TAG = "CacheBootAdsloader";
    /**
     * Second ad source, read by reportError and isFullScreen; static and cleared by every bindAd.
     * attachView never renders it alone: with calleLiaBean null it reports 700001.
     */
    public static PlusSdkBootDataItem plusSdkBootDataItem;
    /**
     * Set by fastExpose once an impression has been reported early during preload; showCalleLia
     * hands it to the presenter, and bindAd clears it.
     */
    public boolean fastExposed = false;
    /**
     * Request given to bindAd, kept so attachView can re-issue it when reRequest is set.
     */
    public AdView adRequest;
    /**
     * Set to true only by isFullScreen once enough time has passed since requestStartTime2; within
     * this class only bindAd clears it. While true, attachView re-requests and handleResponse
     * routes results to handleWarmBootResult.
     */
    public boolean reRequest = false;
    /**
     * Ready-made ad that attachView renders; when pending it also counts as cached in
     * isFullScreen. Cleared after rendering, in bindAd and in finish.
     */
    public CalleLia warmCalleLiaCache;
    /**
     * Wall-clock millis of the last bindAd on any instance; isFullScreen measures elapsed time
     * from it.
     */
    public static long requestStartTime2;
    /**
     * Accepted ad from the last handleResponse, shared across instances; checkAndShowCalleLia,
     * reportError and getWarmBootInterval all read this field rather than a parameter.
     */
    public static CalleLiaBean calleLiaBean;
    /**
     * Wall-clock millis of the last isFullScreen check made while warm boot was on.
     */
    public static long foregroundTime;
    /**
     * Weak so the loader does not keep the Activity alive; set only on the re-request path of
     * attachView.
     */
    public WeakReference<Activity> activityRef;

    public CacheBootAdsLoader(Context context) {
        // The context argument is ignored; the base class receives AdContext's context instead.
        super(AdContext.getContext());
    }

    @Override
    public void bindAd(AdView request) {
        // Everything shared is cleared before a new request, so an ad from an earlier request
        // cannot be shown or reported against. The mode 3 passed below is the value handleResponse
        // checks to flag a bean as warm boot.
        requestStartTime2 = System.currentTimeMillis();
        widgetPresenter = null;
        calleLiaBean = null;
        warmCalleLiaCache = null;
        plusSdkBootDataItem = null;
        reRequest = false;
        fastExposed = false;
        adRequest = request;
        // With warm boot off nothing is requested, and every cache stays empty.
        if (BootConfigManager.getInstance().isWarmBootEnabled()) {
            super.requestAdDefault(request, null, 3);
        }
    }

    @Override
    public Activity getHostActivity() {
        // Null when attachView never took the re-request path or the Activity has been collected.
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * Returns the id only for style 100 links, so style must be the last parameter. Example:
     * "p?id=55&style=100" gives style "100" and id "55"; "p?id=55&style=100&x=1" gives style
     * "100&x=1", so the result is null.
     */
    public static String parseStyleId(String str) {
        if (!TextUtils.isEmpty(str) && str.contains("&style=")
                && str.contains("=")) {
            String adStyle = StringUtils.substringAfter(str, "style=");
            String adId = StringUtils.substringBetween(str, "id=", "&");
            if (adStyle != null) {
                if (adStyle.equals("100")) {
                    return adId;
                }
            }
        }
        return null;
    }
    /**
     * Expects non-null data and url. With "&style=" the id is cut between "id=" and the next "&";
     * otherwise it is everything after the first "=", e.g. "p?id=42" gives "42", and a url with no
     * "=" comes back whole since indexOf returns -1.
     */
    @Override
    public String getAdId(CalleLiaBean calleLia) {
        String adId;
        if (calleLia.data.url.contains("&style=")) {
            adId = StringUtils.substringBetween(calleLia.data.url, "id=", "&");
        } else {
            String strs = calleLia.data.url;
            adId = strs.substring(strs.indexOf("=") + 1);
        }
        return adId;
    }

    /**
     * With warm boot enabled, this method does one of three things. If reRequest is set, it issues
     * a new request. Otherwise it renders the warm cache exactly once, or shows calleLiaBean. With
     * the switch off, it fails with 500001 rather than 700001.
     */
    @Override
    public void attachView(ViewGroup viewParent, AdsListener adsListener) {
        try {
            if (BootConfigManager.getInstance().isWarmBootEnabled()) {
                if (reRequest) {
                    SourceKitLogger.log(TAG, "rendView 1 WarmCOOLboot");
                    if (adRequest != null) {
                        adRequest.setAdsListener(adsListener);
                    }
                    // The parent's context must be an Activity; otherwise the cast throws, the
                    // catch below swallows it and no request is made.
                    activityRef = new WeakReference<>((Activity) viewParent.getContext());
                    requestCalleLia(adRequest, viewParent);
                } else {
                    if (warmCalleLiaCache != null) {
                        warmCalleLiaCache.load(viewParent, adsListener);
                        warmCalleLiaCache = null;
                        SourceKitLogger.log(TAG, "rendView 1 Warmboot");
                    } else if (calleLiaBean == null && plusSdkBootDataItem == null) {
                        SourceKitLogger.log(TAG, "rendView 2");
                        if (adsListener != null) {
                            SourceKitLogger.log(TAG, "rendView 2-1");
                            CustomCalleLiaBean adBean = new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_BOOT");
                            adsListener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, adBean);
                        }
                    } else {
                        if (calleLiaBean != null) {
                            SourceKitLogger.log(TAG, "rendView 3");
                            showCalleLia(calleLiaBean, viewParent, adsListener);
                        } else if (adsListener != null) {
                            SourceKitLogger.log(TAG, "rendView 5");
                            CustomCalleLiaBean adBean = new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_BOOT");
                            adsListener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, adBean);
                        }
                    }
                }
            } else {
                // 处理warmboot开关为关的情况
                if (adsListener != null) {
                    CustomCalleLiaBean adBean = new CustomCalleLiaBean().setErrorCode(500001).setWidgetType("ADS_BOOT");
                    adsListener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, adBean);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed Activity cast, ends attachView quietly, possibly
            // without the listener hearing anything.
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, AdView request) {
        // The request's own config is mutated when one exists, and a new one is stored otherwise,
        // so later getAdConfig reads see the slot index.
        AdRequest2 cfg = request.getAdConfig();
        if (cfg == null) {
            cfg = new AdRequest2();
        }
        cfg.setSeekOffset(9000031L).setDefaultErrorCode(4580);
        // Slot index comes from the C2S preload setting, not from the request.
        int warmBoot = BootConfigManager.getInstance().getC2sPreload();
        cfg.setSlotIndex(warmBoot);
        request.setAdConfig(cfg);
        return AdParamBuilder.buildParamsWithBoot(context, cfg, clientInfo, true);

    }

    /**
     * True only for an interactive ad (interact_tpid > 0) that also carries an interact_online
     * address; a null bean or data gives false.
     */
    public final boolean hasInteractOnline(CalleLiaBean calleLiaBean) {
        if (calleLiaBean != null && calleLiaBean.data != null && calleLiaBean.data.interact_tpid > 0) {
            return !TextUtils.isEmpty(calleLiaBean.data.interact_online);
        }
        return false;
    }
    @Override
    public void handleResponse(CalleLiaBean bean, String rawMeta, ResponseHandler requestOverlay,
                                  int mode, BiddingReport biddingReport) {
        // bindAd passes mode 3, so beans from the initial warm-boot request are flagged; this runs
        // before the reRequest branch, so both paths see the flag.
        if (bean!= null && mode == 3) {
            bean.isWarmBoot = true;
        }
        // A re-request started by attachView is rendered directly, skipping the static cache and
        // the preload below.
        if (reRequest) {
            handleWarmBootResult(bean, rawMeta, biddingReport, requestOverlay);
            return;
        }
        reportCreativeTrack(bean, biddingReport, requestOverlay);
        setThirdPartCost(bean, requestOverlay);
        if (bean != null && bean.data != null && bean.data.type != null) {
            // Types "1", "2" and "4" are the only ones preload and rendering handle; any other
            // type, or a missing bean, data or type, takes the same failure path with 103000 and
            // 700001.
            if ("1".equals(bean.data.type) || "2".equals(bean.data.type) || "4".equals(bean.data.type)) {
                reportSuccess(adModel, requestOverlay, rawMeta, null);
                calleLiaBean = bean;
                // This must run after calleLiaBean is assigned, because it reads the static field
                // rather than the local bean.
                checkAndShowCalleLia();
                // Reads the field again, so the hook fires only when the stored ad still has a
                // url.
                if (calleLiaBean != null && calleLiaBean.data != null && !TextUtils.isEmpty(calleLiaBean.data.url)) {
                    onCalleLiaReady();
                }
            } else {
                reportError(adModel, requestOverlay, rawMeta,
                        "AD_VAST_REQUEST_ERROR_NOT_VAST_CONTENT",
                        103000);
                onAdError(false, 700001);
                NetworkClientHolder.getInstance().getService().reportAdFailure(bean);
                AdLifecycleTracker.getInstance().handleAdResult(bean, false);
                return;
            }

        } else {
            reportError(adModel, requestOverlay, rawMeta, "AD_VAST_REQUEST_ERROR_NOT_VAST_CONTENT", 103000);
            onAdError(false, 700001);
            NetworkClientHolder.getInstance().getService().reportAdFailure(bean);
            AdLifecycleTracker.getInstance().handleAdResult(bean, false);
            return;
        }

    }

    /**
     * Preloads the stored ad's media so a later showCalleLia finds it ready, calling fastExpose
     * first in each branch. Type "1" images go through ImageLoader, type "2" videos are downloaded
     * only when DownloadUtil has no cached copy, and type "4" only gets the early impression.
     * data.type must be non-null; handleResponse checks this before calling.
     */
    public final void checkAndShowCalleLia() {
        SourceKitLogger.log(TAG,"checkAndshowCalleLia");
        if (calleLiaBean != null && calleLiaBean.data != null && calleLiaBean.data.type.equals("1")
                && !TextUtils.isEmpty(calleLiaBean.data.url)) {
            fastExpose(calleLiaBean);
            ImageLoader.download(AdContext.getContext(), calleLiaBean.data.url, new ImageDownloadCallback() {
                @Override
                public void onSuccess(@Nullable String url, @Nullable File file) {
                    SourceKitLogger.log(TAG, "checkLocalData onSucess 1");
                }

                @Override
                public void onFailure(@Nullable String url, @Nullable File file) {
                    // Reads the static calleLiaBean at callback time, which may already hold a
                    // newer ad if bindAd or handleResponse ran meanwhile; errors while reporting
                    // are swallowed.
                    try {
                        NetworkClientHolder.getInstance().getService().reportResourceError(calleLiaBean, url, 301007, -1);
                    } catch (Throwable ex) {

                    }
                }
            });
        } else if (calleLiaBean != null && calleLiaBean.data != null && calleLiaBean.data.type.equals("2")
                && !TextUtils.isEmpty(calleLiaBean.data.url)) {
            fastExpose(calleLiaBean);
            String cacheFilePath = DownloadUtil.getCachedPath(calleLiaBean.data.url);
            if (cacheFilePath == null) {
                // Saved under the boot storage path with its default size limit; only failures are
                // reported.
                DownloadUtil.downloadWithListener(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), calleLiaBean.data.url, new DownloadUtil.DownloadCallback() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        try {
                            NetworkClientHolder.getInstance().getService().reportResourceError(calleLiaBean, errorMsg, errorCode, -1);
                        } catch (Throwable ex) {

                        }
                    }

                    @Override
                    public void onSuccess(String path) {

                    }
                });
            }
        } else if (calleLiaBean != null && calleLiaBean.data != null && "4".equals(calleLiaBean.data.type) && (!TextUtils.isEmpty(calleLiaBean.data.url) || hasInteractOnline(calleLiaBean))) {
            // Interactive ads with no url but an online address also get the early impression.
            fastExpose(calleLiaBean);
        }
    }

    /**
     * Turns an ad into a widget: it validates the ad, picks which of the pipe-separated urls to
     * use and may rewrite data.type, then builds a presenter and the widget for the final type.
     * The parameter shadows the static field, so the argument is what gets rendered and mutated.
     * Each failure reports 700001 to the listener and returns before any widget exists.
     */
    public void showCalleLia(CalleLiaBean calleLiaBean, ViewGroup parentView, AdsListener adsListener) {
        Context context = contextRef.get();
        if (context == null || calleLiaBean == null ||
                calleLiaBean.data == null || (TextUtils.isEmpty(calleLiaBean.data.url) && !hasInteractOnline(calleLiaBean))) {
            NetworkClientHolder.getInstance().getService().reportAdFailure(calleLiaBean);
            if (adsListener != null) {
                CustomCalleLiaBean adBean = new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_TYPE_CACHE_BOOT");
                adsListener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, adBean);
            }
            AdLifecycleTracker.getInstance().handleAdResult(calleLiaBean, false);
            return;
        }

        // Reset so the ad is treated as not yet exposed for this showing.
        calleLiaBean.data.hasExposed = false;


        AdViewController adViewController = new AdViewController<>(context, parentView, adsListener);
        if (!TextUtils.isEmpty(calleLiaBean.data.url)) {
            // Urls are tried in order. A zip becomes realUrl and wins at once if the ad is
            // interactive or the zip is cached; otherwise the loop moves on. Example:
            // "a.zip|b.jpg" with type "4", interact_tpid 0 and no cached zip sets realUrl to
            // a.zip, then url to b.jpg and type "1" with isBackUp.
            String[] urls = StringUtils.splitPipeDelimited(calleLiaBean.data.url);
            if (urls != null) {
                for (int i = 0; i < urls.length; i++) {
                    String url = urls[i];
                    if (StringUtils.isZipFile(url)) {
                        calleLiaBean.data.realUrl = url;
                        if (calleLiaBean.data.interact_tpid > 0) {
                            calleLiaBean.data.type = "4";
                            calleLiaBean.data.url = url;
                            break;
                        }
                        String cachePath = CreativeListLoader.getInstance().getCachedValue(url);
                        if (cachePath != null) {
                            calleLiaBean.data.url = cachePath;
                            calleLiaBean.data.type = "4";
                            break;
                        }
                    } else {
                        calleLiaBean.data.url = url;
                        // An interactive ad with an online address renders the plain url as type
                        // "4" whatever its extension.
                        if (calleLiaBean.data.interact_tpid > 0 && !TextUtils.isEmpty(calleLiaBean.data.interact_online)) {
                            calleLiaBean.data.type = "4";
                            calleLiaBean.data.url = url;
                            calleLiaBean.data.realUrl = url;
                            break;
                        }
                        // Once a type "4" ad becomes "1" or "2", later urls in the list skip this
                        // check but still overwrite data.url.
                        if (!TextUtils.isEmpty(calleLiaBean.data.type)) {
                            if (calleLiaBean.data.type.equals("4")) {
                                if (StringUtils.isImageUrl(url)) {
                                    calleLiaBean.data.type = "1";
                                    calleLiaBean.data.isBackUp = true;
                                } else if (StringUtils.isVideoFile(url)) {
                                    calleLiaBean.data.type = "2";
                                } else {//这里是未知数据
                                    // Neither image nor video: the listener gets 700001 while the
                                    // error tracking url receives 700009.
                                    if (adsListener != null) {
                                        CustomCalleLiaBean adBean = new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_TYPE_CACHE_BOOT");
                                        adsListener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, adBean);
                                    }
                                    reportError(700009, "unKnown media type");
                                    NetworkClientHolder.getInstance().getService().reportAdFailure(calleLiaBean);
                                    return;
                                }
                            }
                        } else {
                            // An empty type cannot be matched to any widget, so the ad fails here.
                            NetworkClientHolder.getInstance().getService().reportAdFailure(calleLiaBean);
                            if (adsListener != null) {
                                CustomCalleLiaBean adBean = new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_TYPE_CACHE_BOOT");
                                adsListener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, adBean);
                            }
                            return;
                        }
                    }
                }
            }
        } else {
            // Always true here, since the check at the top rejects an empty url without an online
            // address; that address becomes both url and realUrl with type "4".
            if (hasInteractOnline(calleLiaBean)) {
                calleLiaBean.data.type = "4";
                calleLiaBean.data.url = calleLiaBean.data.interact_online;
                calleLiaBean.data.realUrl = calleLiaBean.data.interact_online;
            }
        }

        // fastExposed tells the presenter whether fastExpose already reported the impression
        // during preload.
        widgetPresenter = new SplashAdView(context, adViewController, adModel);
        if (widgetPresenter instanceof SplashAdView) {
            ((SplashAdView) widgetPresenter).setSuppressed(fastExposed);
        }
        // When a request is bound, its own listener takes precedence for the widgets.
        AdsListener widgetListener = adModel != null ? adModel.getAdsListener() : adsListener;
        widgetPresenter.setCalleLia(calleLiaBean);
        // Widget choice: type "2" video, type "4" interactive when interact_tpid > 0 else H5,
        // adstyle "17" full image, and anything else the plain boot widget, which prefers the
        // attachView listener.
        if (!TextUtils.isEmpty(calleLiaBean.data.type) && calleLiaBean.data.type.equals("2")) {
            adViewController.setWidget(new BootVideoWidgetView(context, calleLiaBean, widgetPresenter, widgetListener).initContentView());
        } else if (!TextUtils.isEmpty(calleLiaBean.data.type) && calleLiaBean.data.type.equals("4")) {
            if (calleLiaBean.data.interact_tpid > 0) {
                adViewController.setWidget(new BootInteractionWidgetView(context, calleLiaBean, widgetPresenter, widgetListener).initContentView());
            } else {
                adViewController.setWidget(new BootH5WidgetView(context, calleLiaBean, widgetPresenter, widgetListener).initContentView());
            }
        } else if (!TextUtils.isEmpty(calleLiaBean.data.adstyle) && calleLiaBean.data.adstyle.equals("17")) {
            adViewController.setWidget(new BootFullImageWidgetView(context, calleLiaBean, widgetPresenter, widgetListener).initContentView());
        } else {
            adViewController.setWidget((adsListener == null ? new BootWidgetView(context, calleLiaBean, widgetPresenter, widgetListener) :
                    new BootWidgetView(context, calleLiaBean, widgetPresenter, adsListener)).initContentView());
        }
        if (widgetPresenter instanceof SplashAdView) {
            ((SplashAdView) widgetPresenter).markStartTime();
        }
        // Runs last, once the widget is installed and the start time marked.
        retryShow();

    }


    /**
     * Empty hook run by handleResponse after an accepted ad with a url is stored; subclasses can
     * override it.
     */
    public void onCalleLiaReady() {
    }

    /**
     * Reports the impression at once only when data.sah is 1, recording that in fastExposed. Any
     * throwable is swallowed so preloading continues.
     */
    public final void fastExpose(CalleLiaBean clearCalleLiaBean) {
        try {
            SourceKitLogger.log(TAG, "fastExpose 1");
            if (clearCalleLiaBean != null) {
                SourceKitLogger.log(TAG, "fastExpose 1mVastBootBean.data.sah " + clearCalleLiaBean.data.sah);
                if (clearCalleLiaBean.data != null && clearCalleLiaBean.data.sah == 1) {
                    fastExposed = true;
                    NetworkClientHolder.getInstance().getService().reportImpression(clearCalleLiaBean);
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Expects calleLia and its data to be non-null. Reports through the failure service, the
     * bean's error tracking with 500001 and onAdError with 700001, then marks the lifecycle result
     * as failed.
     */
    public final void failEmptyAdSpace(CalleLiaBean calleLia) {
        NetworkClientHolder.getInstance().getService().reportAdFailure(calleLia);
        reportError(calleLia, 500001, "空广告位", calleLia.data.url);
        onAdError(false, 700001);
        AdLifecycleTracker.getInstance().handleAdResult(calleLia, false);
        return;
    }

    /**
     * Same config as buildRequestParams, but a freshly created config is not stored on the
     * request, and the map comes from buildParamsMapDefault with 2 rather than the boot builder.
     */
    public Map<String, String> buildWarmBootParams(Context context, AdView request) {
        AdRequest2 cfg = request.getAdConfig();
        if (cfg == null) {
            cfg = new AdRequest2();
        }
        cfg.setSeekOffset(9000031L).setDefaultErrorCode(4580);
        int warmBoot = BootConfigManager.getInstance().getC2sPreload();
        cfg.setSlotIndex(warmBoot);
        return AdParamBuilder.buildParamsMapDefault(context, cfg, clientInfo, 2);
    }

    /**
     * Handles re-request results: unlike handleResponse it neither stores the ad statically nor
     * preloads it, but caches backup urls and hands accepted types straight to showWidget.
     */
    public void handleWarmBootResult(CalleLiaBean calleLia, String rawMeta, BiddingReport biddingReport, ResponseHandler requestOverlay) {
        reportCreativeTrack(calleLia, biddingReport, requestOverlay);//warm上报创意
        if (calleLia != null && calleLia.data != null && calleLia.data.type != null) {
            if (BootConfigManager.getInstance().getClampedBootTimeout() * 1000 > requestOverlay.getDuration()) {
                requestOverlay.getDuration();
            }

            cacheBackupUrls(calleLia);
            if ("1".equals(calleLia.data.type) || "2".equals(calleLia.data.type) || "4".equals(calleLia.data.type)) {
                reportSuccess(adModel, requestOverlay, rawMeta, null);
                showWidget(calleLia);

            } else {
                reportError(adModel, requestOverlay, rawMeta, "AD_VAST_REQUEST_ERROR_NOT_VAST_CONTENT", 103000);
                onAdError(false, 700001);
                NetworkClientHolder.getInstance().getService().reportAdFailure(calleLia);
                AdLifecycleTracker.getInstance().handleAdResult(calleLia, false);
                return;
            }

        } else {
            reportError(adModel, requestOverlay, rawMeta, "AD_VAST_REQUEST_ERROR_NOT_VAST_CONTENT", 103000);
            onAdError(false, 700001);
            NetworkClientHolder.getInstance().getService().reportAdFailure(calleLia);
            AdLifecycleTracker.getInstance().handleAdResult(calleLia, false);
            return;
        }

    }

    /**
     * warm_boot_interval is in seconds; 0 or more becomes ms through a long multiply, e.g. 30
     * gives 30000. A negative value, or no stored ad, falls back to the local setting.
     */
    public final long getWarmBootInterval() {
        int interval = -1;
        if (calleLiaBean != null && calleLiaBean.data != null) {
            interval = calleLiaBean.data.warm_boot_interval;
            if (interval >= 0) {
                return interval * 1000L;  // 转换为毫秒
            }
        }
        // 如果服务器配置为-1，使用本地默认值
        return BootConfigManager.getInstance().getWarmBootIntervalMs();
    }

    /**
     * True when ExtensionsConfigLoader.getHost returns non-empty text; an exception counts as
     * false.
     */
    public boolean hasValidDeviceId() {
        try {
            String deviceId = ExtensionsConfigLoader.getHost();
            if (TextUtils.isEmpty(deviceId)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fills the error tracking template of the stored ad, or of plusSdkBootDataItem's bean when
     * the first has none: [ERRORCODE] becomes the code and [ERRORMSG] the URL-encoded message or
     * the text "null", then auth is appended and it is sent. With no template in either, nothing
     * is sent.
     */
    public void reportError(final int errorCode, String message) {
        CalleLiaBean bsd2 = calleLiaBean;
        if (bsd2 != null && !TextUtils.isEmpty(bsd2.data.err)) {
            String retString = calleLiaBean.data.err
                    .replace("[ERRORCODE]", String.valueOf(errorCode))
                    .replace("[ERRORMSG]", (message != null ? StringUtils.urlEncode(message) : "null"));
            String url = RequestBuilder2.appendAuth(retString, AdContext.getContext());
            NetworkClientHolder.getInstance().getService().sendTrackingUrl(url);
        } else {
            PlusSdkBootDataItem pdbd = plusSdkBootDataItem;
            if (pdbd != null && pdbd.calleLiaBean != null && !TextUtils.isEmpty(pdbd.calleLiaBean.data.err)) {
                String retString = plusSdkBootDataItem.calleLiaBean.data.err
                        .replace("[ERRORCODE]", String.valueOf(errorCode))
                        .replace("[ERRORMSG]", (message != null ? StringUtils.urlEncode(message) : "null"));
                String url = RequestBuilder2.appendAuth(retString, AdContext.getContext());
                NetworkClientHolder.getInstance().getService().sendTrackingUrl(url);
            }
        }
    }

    /**
     * Issues the re-request for attachView: resets finished, binds adModel and its container, then
     * builds warm-boot params and sends them through a new RequestTask.
     */
    public void requestCalleLia(AdView request, ViewGroup parentView) {
        Context ctx = contextRef.get();

        finished = false;
        adModel = request;
        if (adModel != null) {
            adModel.setBannerContainer(parentView);
        }
        sourceName = "mgmiCalleLia";
        onBeforeRequest(request);

        Map<String, String> rawParams = buildWarmBootParams(ctx, request);
        // The bidding report reads the full map; cost keys are stripped only from the map that is
        // sent.
        BiddingReport biddingReport = getBiddingReport(rawParams);
        Map<String, String> params = removeCostKeys(rawParams);

        if (request != null) {
            // Muted when the sent params still carry a bidding token.
            request.setMuted(hasBiddingToken(params));
        }

        applyAdTagUrl(request);

        // With the context collected or no params, the listener gets a failure event whose bean
        // carries no error code.
        if (ctx != null && params != null) {
            if (request != null) {
                RequestTask task = new RequestTask();
                task.request(request.getAdTagUrl(), params, cacheManager, ctx, true, 2, biddingReport);
            }
        } else {
            if (request != null) {
                AdsListener listener = request.getAdsListener();
                if (listener != null) {
                    CustomCalleLiaBean adBean = new CustomCalleLiaBean();
                    listener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, adBean);
                }
            }
        }
    }
    @Override
    public void applyAdTagUrl(AdView request) {
        if(request!=null){
            // Tag url is the configured ad host followed by this request's boot path.
            request.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + getBootPath(request));
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Dropping the warm cache keeps a later attachView from rendering an ad after the loader
        // has finished.
        warmCalleLiaCache = null;
    }

    /**
     * Foreground check: records foregroundTime, reports elapsed time through the refocus url, and
     * returns whether to go on, possibly setting reRequest. With warm boot off it always returns
     * false.
     */
    @Override
    public boolean isFullScreen() {
        if (BootConfigManager.getInstance().isWarmBootEnabled()) {
            foregroundTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(BootConfigManager.getInstance().getRefocusImp())) {
                // [BACKTIME] becomes milliseconds since the last bindAd, e.g. a request at 10000
                // and a foreground at 50000 give 40000.
                String replaceBackTime = BootConfigManager.getInstance().getRefocusImp().replace("[BACKTIME]", String.valueOf(foregroundTime - requestStartTime2));
                NetworkClientHolder.getInstance().getService().sendTrackingUrl(replaceBackTime);
            }
            // Nothing cached: no stored ad, no second-parsed plus SDK item and no pending warm
            // cache. With a host configured it goes on anyway and re-requests only past the valid
            // timeout; without one it goes on only past that timeout.
            if (calleLiaBean == null && ((plusSdkBootDataItem == null || !plusSdkBootDataItem.isSecondParsed()) && (warmCalleLiaCache == null || !warmCalleLiaCache.isPending()))) {
                if(hasValidDeviceId()){
                    if (foregroundTime - requestStartTime2 > BootConfigManager.getInstance().getWarmBootValidTimeoutMs()) {
                        reRequest = true;
                    }
                    return true;
                }else {
                    if (foregroundTime - requestStartTime2 > BootConfigManager.getInstance().getWarmBootValidTimeoutMs()) {
                        reRequest = true;
                        SourceKitLogger.log(TAG, "no warmboot ,but onAppForegroundProcess time out reRequestCalleLia =" + reRequest);
                        return true;
                    }
                }
                return false;
            }
            // Something is cached. Past the valid timeout it is treated as stale: 700007 is
            // reported and a re-request set. Example: 40000 elapsed against a 30000 timeout
            // re-requests.
            if (foregroundTime - requestStartTime2 > BootConfigManager.getInstance().getWarmBootValidTimeoutMs()) {
                reportError(700007, "time out");
                reRequest = true;
                SourceKitLogger.log(TAG, "onAppForegroundProcess time out reRequestCalleLia =" + reRequest);
                return true;
            } else if (hasValidDeviceId() == false && foregroundTime - requestStartTime2 < getWarmBootInterval()) {
                // Without a host, a return sooner than getWarmBootInterval blocks the showing with
                // 700008; with a host the cached ad goes on whatever the interval.
                reportError(700008, "time too short");
                SourceKitLogger.log(TAG, "onAppForegroundProcess time too short reRequestCalleLia=" + reRequest);
                return false;
            }
            return true;
        }
        return false;
    }



}
