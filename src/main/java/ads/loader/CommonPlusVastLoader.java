/*
 * Abstract base for loaders that show one VAST channel ad in a banner view and pass its lifecycle
 * events to an AdEventCallback. A host calls init to set the callback and duration, and subclasses
 * supply onLoad and onRender. When a download finishes, onDownloadSucceeded leads to
 * renderCachedAd and onDownloadFailed leads to reportPlayError. A static resource is size-checked,
 * then MD5-checked in verifyAndRender, and shown by fallbackToShow, which starts the roll and
 * fires impressions. Failures go through onAdFailed with numeric codes. Error and trace-check URL
 * templates from the ad get their placeholders replaced and are sent through NetworkClientHolder's
 * service, and the fields vastAd, adView, listener, firstLoad and loadingActive are shared by all
 * these steps.
 */
package ads.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdH5WidgetView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.BannerWidgetView;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.ExpandBannerWidgetView;
import com.teltenix.ads.api.render.FeedVideoWidgetView;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.net.bean.ThirdSdkReportInfo;

import ad.splash.CallbackNativeAdLoader;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import ad.landing.AdSizeUtils;
import ad.bidding.AdErrorReporter;
import ads.offline.BannerAdView;
import app.ads2.AdHelper;
import app.util6.CollectionUtils;
import app.util6.FileUtils2;
import app.util6.ScreenUtils;
import cache.ResourceCache;
import manager.NetworkClientHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The context is held only weakly, so getContext can return null once it is collected;
 * renderCachedAd and reportPlayError then return without doing anything.
 */
public abstract class CommonPlusVastLoader extends CallbackNativeAdLoader implements DownloadCallback, BaseAdView.AdStateListener {
    public static final int ROLL_TYPE_THIRD = 3;
    public static final int ROLL_TYPE_FOURTH = 4;
    public static final int ROLL_TYPE_FIRST = 1;
    public static final int ROLL_TYPE_SECOND = 2;
    /**
     * When true, reportImpression also records the render time and sends the chain_cost report and
     * one c2s_check URL per trace entry.
     */
    public boolean c2sEnabled;
    public WeakReference<Context> contextRef;
    public AdEventCallback listener;
    public VASTChannelAd vastAd;
    public BannerAdView adView;
    public final String logTag = "BaseAdView_CommonPlusVastLoader";
    /**
     * True after construction, destroy and resetLoader, and false after onGroupAttached; while it
     * is true, the visibility listener set by bindVisibilityListeners forwards nothing to the
     * callback.
     */
    public boolean firstLoad;
    public boolean destroyed;
    public int rollType;
    public String sourceUrl;
    public long duration;
    /**
     * Set by onCacheSuccess when MD5 verification returns a result, and cleared again by
     * fallbackToShow.
     */
    public boolean impFailed = false;
    public int loaderId;
    public boolean valid;
    /**
     * Timing record written by setThirdSdkCostTime and setPlayedTime and read by
     * reportThirdSdkCost; while it is null, those setters do nothing and no chain_cost report is
     * sent.
     */
    public ThirdSdkReportInfo chainCostInfo;
    public String errorMessage = "";
    public long startTime;
    /**
     * Start point for the render time in reportImpression, which stores now minus pauseTime; for
     * example, pauseTime 1000 and now 1450 give renderCostTime 450.
     */
    public long pauseTime;
    public boolean expandSupported = false;

    /**
     * Set true by onRollStart and false by onAdFailed, but only when a listener is present, so
     * without init it keeps its last value.
     */
    public boolean loadingActive = false;

    /**
     * Host-side receiver for loader events; every call through it in this class is null-checked
     * because it exists only after init.
     */
    public interface AdEventCallback {
        void onVisibilityChanged(boolean isShown);

        void onAdStart(VASTAd ad);

        void onFinish();

        AdPlayerController getAdCallback();

        AdsListener getListener();

        void onRollChanged(int time);

        AdView getRequest();

        void onAdPause(VASTAd adInfo);

        long getTime();

        void onAdResume(VASTAd adInfo);

        void onAdError(boolean isLoaded, int errorCode);
    }

    /**
     * Returns null until init supplies a listener; getViewParent and notifyResourceReady depend on
     * that null to do nothing.
     */
    public AdView getRequest() {
        if (listener != null) {
            return listener.getRequest();
        }
        return null;
    }

    /**
     * Overrides must call super so that firstLoad drops to false and hidden-window events start
     * reaching the listener; the close handler in bindCloseListener also calls this with a null
     * group after clearing adView.
     */
    @CallSuper
    public int onGroupAttached(ViewGroup viewGroup) {
        this.firstLoad = false;
        return 0;
    }

    /**
     * Requires vastAd to be non-null, unlike fallbackToShow, which falls back to 0.
     */
    public int getRoolTime() {
        return vastAd.getRoolTime();
    }

    /**
     * Final show step, reached once resource checks pass or are skipped. It clears impFailed,
     * starts the roll with the stored ad's roll time (0 when there is none), and fires impressions
     * for the given ad, which may differ from vastAd.
     */
    public final void fallbackToShow(VASTChannelAd ad) {
        impFailed = false;
        if (vastAd != null) {
            onRollStart(vastAd.getRoolTime());
        } else {
            onRollStart(0);
        }
        reportImpression(ad);
    }

    public int getRollType() {
        return rollType;
    }

    /**
     * Closing turns expansion off and makes the closed ad the current vastAd. Ads that
     * AdHelper.isThirdPartyAd accepts go to onRenderReady; any other ad drops the banner view and
     * reruns onGroupAttached with no group.
     */
    public void bindCloseListener(ExpandBannerWidgetView expandBannerWidgetView) {
        if (expandBannerWidgetView != null) {
            expandBannerWidgetView.setSupportExpandFunction(isExpandSupported());
            expandBannerWidgetView.setCloseListener(new ExpandBannerWidgetView.CloseListener() {
                @Override
                public void onClose(VASTChannelAd vastAd) {
                    setExpandSupported(false);
                    CommonPlusVastLoader.this.vastAd = vastAd;
                    boolean isPangUrl = AdHelper.isThirdPartyAd(vastAd);
                    if (isPangUrl) {
                        onRenderReady(vastAd);
                    } else {
                        CommonPlusVastLoader.this.adView = null;
                        onGroupAttached(null);
                    }
                }
            });
        }
    }

    public ADSourceInfo getAdSourceInfo() {
        return adView == null ? null : adView.getSourceInfo();
    }

    public VASTChannelAd getVastAd() {
        return vastAd;
    }

    /**
     * Assumes that getAdWidget and its widget are non-null whenever adView is set.
     */
    public ViewGroup getWidgetContainer() {
        if (adView != null) {
            return adView.getAdWidget().getWidget().getWidgetContainer();
        }
        return null;
    }

    public ViewGroup getViewParent() {
        return getRequest() != null ? getRequest().getViewParent() : null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AdsListener getAdsListener() {
        return listener == null ? null : listener.getListener();
    }

    public AdPlayerController getCallback() {
        return listener != null ? listener.getAdCallback() : null;
    }

    public void prepare() {
    }

    public abstract void onLoad();

    public CommonPlusVastLoader(Context context, VASTChannelAd ad, String assetsXmlUrlPath, int loaderId) {
        this.vastAd = ad;
        this.sourceUrl = assetsXmlUrlPath;
        this.contextRef = new WeakReference<>(context);
        this.firstLoad = true;
        this.loaderId = loaderId;
    }

    public CommonPlusVastLoader(Context context, VASTChannelAd ad, String assetsXmlUrlPath) {
        this.vastAd = ad;
        this.sourceUrl = assetsXmlUrlPath;
        this.contextRef = new WeakReference<>(context);
        this.firstLoad = true;
    }

    public void sendNotice(NoticeControlEvent controlEvent, @Nullable String obj) {
        if (this.adView != null) {
            adView.sendNotice(controlEvent, obj);
        }
    }

    public void onRenderReady(VASTChannelAd vastAd) {

    }

    public abstract void onRender(ViewGroup viewGroup);

    /**
     * hasAd is carried as the C2S flag of an AD_RESOURCE_READY event for the request's ad id;
     * nothing is sent without a request or its ads listener.
     */
    public void notifyResourceReady(boolean hasAd) {
        if (getRequest() != null && getRequest().getAdsListener() != null) {
            getRequest().getAdsListener().onAdListener(AdsListener.AdsEventType.AD_RESOURCE_READY, new AdWidgetInfo(getRequest().getAdId()).setHasC2sAd(hasAd));
        }
    }

    public void onRollStart(int roolType) {
        if (this.listener != null) {
            this.loadingActive = true;
            this.listener.onRollChanged(roolType);
        }
    }

    @Override
    public void onRenderFail(VASTAd ad) {
        if (this.listener != null) {
            this.listener.onAdPause(ad);
        }
    }

    @Override
    public void onRenderSuccess(VASTAd ad) {
        if (this.listener != null) {
            this.listener.onAdResume(ad);
        }
    }

    /**
     * For banner styles, only the image bounds are decoded (inJustDecodeBounds, so no pixels are
     * loaded), and the ad renders when AdSizeUtils accepts the width and height. Otherwise the
     * view reports 301004 against the resource URL and the load fails with 700004. Other styles
     * skip the size check and go straight to verifyAndRender.
     */
    public void checkImageAndReport(VASTChannelAd vastAd, File file) {
        if (BannerWidgetView.isSupportedStyle(vastAd)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (AdSizeUtils.isSizeMatch(vastAd, options.outWidth, options.outHeight)) {
                if (vastAd == null || vastAd.getCurrentStaticResource() == null) {
                    return;
                }
                verifyAndRender(vastAd, vastAd.getCurrentStaticResource().getUrl(), file);
                return;
            }
            BaseAdView baseAdView = this.adView;
            if (baseAdView != null && vastAd.getCurrentStaticResource() != null) {
                baseAdView.reportError(vastAd.getCurrentStaticResource().getUrl(), 301004);
            }
            onAdFailed(false, 700004);
        } else if (vastAd != null && vastAd.getCurrentStaticResource() != null) {
            verifyAndRender(vastAd, vastAd.getCurrentStaticResource().getUrl(), file);
        }
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    /**
     * Path taken on a failed download: reports 301007 for the stored ad's resource and fails with
     * 700005, but only while a context and a current ad in the view exist.
     */
    public void reportPlayError() {
        if (getContext() != null && this.adView != null && this.adView.getCurrentAd() != null) {
            if (vastAd != null && vastAd.getCurrentStaticResource() != null) {
                adView.reportError(vastAd.getCurrentStaticResource().getUrl(), 301007);
            }
            onAdFailed(false, 700005);
        }
    }

    /**
     * Path taken on a successful download. Styles that BannerWidgetView does not support go to
     * loadCachedResource. Banner styles look up the cached file for the resource URL and
     * size-check it in the same way as checkImageAndReport. When there is no cache path or no
     * file, nothing is reported or shown.
     */
    public void renderCachedAd() {
        BaseAdView baseAdView;
        if (getContext() == null
                || (baseAdView = adView) == null
                || baseAdView.getCurrentAd() == null) {
            return;
        }

        if (!BannerWidgetView.isSupportedStyle(adView.getCurrentAd())) {
            loadCachedResource(adView.getCurrentAd());
            return;
        }

        if (adView.getCurrentAd().getCurrentStaticResource() != null) {
            String picPath = adView.getCurrentAd().getCurrentStaticResource().getUrl();
            String cacheFilePath = ResourceCache.getInstance().getCachePath(picPath);
            if (!TextUtils.isEmpty(cacheFilePath)) {
                File cacheFile = new File(cacheFilePath);
                if (cacheFile.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
                    if (AdSizeUtils.isSizeMatch(adView.getCurrentAd(), options.outWidth, options.outHeight)) {
                        verifyAndRender(adView.getCurrentAd(), picPath, cacheFile);
                        return;
                    }
                    if (adView != null) {
                        adView.reportError(picPath, 301004);
                    }
                    onAdFailed(false, 700004);
                }
            }
        }
    }

    public Context getContext() {
        return this.contextRef.get();
    }

    /**
     * Called from verifyAndRender when FileUtils2.verifyMd5 returns a non-null result: marks
     * impFailed, fails the load with 302001, and passes the URL and that result to
     * AdErrorReporter.
     */
    public void onCacheSuccess(VASTChannelAd ad, String str, String str2) {
        this.impFailed = true;
        onAdFailed(false, 302001);
        AdErrorReporter.reportErrors(ad, str, str2);
    }

    /**
     * isLoaded is passed on to the listener unchanged; without a listener, neither the callback
     * nor loadingActive is touched.
     */
    public void onAdFailed(boolean isLoaded, int errorCode) {
        if (this.listener != null) {
            this.loadingActive = false;
            this.listener.onAdError(isLoaded, errorCode);
        }
    }

    @Override
    public void onDownloadSucceeded() {
        renderCachedAd();
    }

    @Override
    public void onDownloadFailed() {
        reportPlayError();
    }


    /**
     * Each error template gets [ERRORCODE] replaced with the code, [ERRORMSG] with the URL-encoded
     * msg (or the literal null), and [ERRORURL] with the encoded target URI, and all URLs are sent
     * in one batch. For example, code 700004 turns err?c=[ERRORCODE] into err?c=700004. A null or
     * empty list sends nothing.
     */
    public <T extends VASTAd> void reportErrors(T t, int errorCode, String msg) {
        if (t != null && t.getErrors() != null && t.getErrors().size() > 0) {
            List<String> arrayList = new ArrayList();
            for (String url : t.getErrors()) {
                SourceKitLogger.log("mgmi", "reportErrors url=" + url);
                url = url.replace("[ERRORCODE]", String.valueOf(errorCode)).replace("[ERRORMSG]", msg == null ? "null" : StringUtils.urlEncode(msg)).replace("[ERRORURL]", StringUtils.urlEncode(t.getVastTargetURI()));
                arrayList.add(url);
            }
            NetworkClientHolder.getInstance().getService().reportUrls(arrayList);
        }
    }

    @Override
    public void onAdReady(VASTAd ad) {
        if (this.listener != null) {
            this.listener.onAdStart(ad);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Non-positive w or h, or a missing resource, returns false, which also rules out dividing by
     * zero. The expected ratio is 1.7 for style "5", 3.5 when the resource lacks positive
     * dimensions, and width/height otherwise. It matches when w/h is within 0.1; for example, a
     * 640x100 resource gives 6.4, and a 600x95 view gives about 6.32, a difference of 0.08, so it
     * matches.
     */
    public boolean isRatioMatched(@NonNull VASTAd ad, int w, int h) {
        if (w <= 0 || h <= 0 || ad.getCurrentStaticResource() == null) {
            return false;
        }

        float ratio;
        if (ad.getCurrentStaticResource().getStyle().equals("5")) {
            ratio = 1.7f;
        } else if (ad.getCurrentStaticResource().getHeight() <= 0 || ad.getCurrentStaticResource().getWidth() <= 0) {
            ratio = 3.5f;
        } else {
            // The float cast keeps the division from truncating; in int arithmetic, 650/100 would
            // give 6 instead of 6.5.
            ratio = (ad.getCurrentStaticResource().getWidth() / ((float) ad.getCurrentStaticResource().getHeight()));
        }
        return Math.abs(ratio - (float) w / h) <= 0.1d;
    }

    public void setAdPlaying(boolean isPause) {
        if (this.adView != null) {
            this.adView.setAudioEnabled(isPause);
        }
    }

    /**
     * Dismisses any popup on banner, feed video or H5 widgets; other widget types are left
     * untouched.
     */
    public void resumePlayback() {
        if (!(this.adView == null || this.adView.getAdWidget() == null || this.adView.getAdWidget().getWidgetView() == null)) {
            BaseWidgetView baseWidgetView = this.adView.getAdWidget().getWidget();
            if (baseWidgetView instanceof BannerWidgetView) {
                ((BannerWidgetView) baseWidgetView).dismissPopWindow();
            } else if (baseWidgetView instanceof FeedVideoWidgetView) {
                ((FeedVideoWidgetView) baseWidgetView).dismissPopWindow();
            } else if (baseWidgetView instanceof AdH5WidgetView) {
                ((AdH5WidgetView) baseWidgetView).dismissPopup();
            }
        }
    }

    public void setValid(boolean newStatus) {
        this.valid = newStatus;
    }

    public void openLandingPage(VASTChannelAd ad, @NonNull Context context, String msg) {
        if (context != null) {
            new VoiceDownloader(this, msg).start();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean muted = false;

    public void pauseAd() {
        if (this.adView != null) {
            this.adView.pauseAd();
        }
    }

    public void replayAd() {
        if (this.adView != null) {
            this.adView.pauseAd();
        }
    }

    public void skipAd() {
        if (this.adView != null) {
            this.adView.startPlayback();
        }
    }

    public void resumeAd() {
        if (this.adView != null) {
            this.adView.refreshWidget();
        }
    }

    /**
     * Fires impressions for the view's current ad; any exception is printed instead of propagating
     * to the caller.
     */
    public void reportAdClick() {
        try {
            if (this.adView != null) {
                reportImpression(this.adView.getCurrentAd());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isValid() {
        return this.valid;
    }

    public boolean isExpandSupported() {
        return this.expandSupported;
    }

    public void setRollType(int loaderType) {
        this.rollType = loaderType;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Shows the ad directly when no MD5 is given, when the file is missing, or when
     * FileUtils2.verifyMd5 returns null; any other result goes to onCacheSuccess. An exception
     * thrown during checking fails the load with 302001. A null ad or resource does nothing.
     */
    public void verifyAndRender(VASTChannelAd ad, String url, File file) {
        if (ad != null && ad.getCurrentStaticResource() != null) {
            String md5 = ad.getCurrentStaticResource().getMd5();
            if (TextUtils.isEmpty(md5)) {
                fallbackToShow(ad);
                return;
            }
            try {
                if (!file.exists()) {
                    fallbackToShow(ad);
                } else {
                    String checkResult = FileUtils2.verifyMd5(file, md5);
                    if (checkResult == null) {
                        fallbackToShow(ad);
                    } else {
                        // a non-null result is reported as a file check failure
                        onCacheSuccess(ad, url, checkResult);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                onAdFailed(false, 302001);
            }
        }
    }

    public void setExpandSupported(boolean expandSupported) {
        this.expandSupported = expandSupported;
    }

    public void onWindowFocus(boolean hasFocus) {
    }

    public void onLayoutChanged(ViewGroup viewGroup, int visibility, int visibility2) {
    }

    public BannerAdView getAdView() {
        return this.adView;
    }

    public void onFinished() {
        if (this.listener != null) {
            this.listener.onFinish();
        }
    }

    public void setThirdSdkCostTime(long costTime) {
        if (this.chainCostInfo != null) {
            this.chainCostInfo.thirdSdkCostTime = costTime;
        }
    }

    public void setPlayedTime(long costTime) {
        if (this.chainCostInfo != null) {
            this.chainCostInfo.renderCostTime = costTime;
        }
    }

    public AdEventCallback getCallbackHolder() {
        return this.listener;
    }

    /**
     * Called at the end of every reportImpression. It returns early for styles that
     * AdHelper.isStyle17Or12 accepts, and if that check throws, binding still continues. Listeners
     * are attached only when the local view is a ContainerLayout.
     */
    @Deprecated
    public final void bindVisibilityListeners() {
        try {
            if (AdHelper.isStyle17Or12(vastAd)) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (adView == null || adView.getAdWidget() == null || adView.getAdWidget().getWidget() == null) {
            return;
        }
        View localView = adView.getAdWidget().getWidget().getmLocalView();
        if (localView instanceof ContainerLayout) {
            ((ContainerLayout) localView).setVibilityListener(
                    new ContainerLayout.VisibilityListener() {
                        @Override
                        public void onVisibilityChanged(boolean hasWindowVisibility) {
                            // Only a change to not visible is forwarded, and only after the first
                            // attach; becoming visible is never passed on.
                            if (!CommonPlusVastLoader.this.firstLoad && listener != null && !hasWindowVisibility) {
                                listener.onVisibilityChanged(hasWindowVisibility);
                            }
                        }
                    }
            );
            ((ContainerLayout) localView).setOnConfigurationChangedListener(
                    new ContainerLayout.ConfigurationListener() {

                        @Override
                        public void onConfigChanged() {
                            // A configuration change refreshes the widget through resumeAd.
                            resumeAd();
                        }
                    }
            );
        }
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Must run before any loader event has an effect, since every listener call is skipped while
     * listener is null.
     */
    public void init(AdEventCallback adEventCallback, long duration) {
        this.duration = duration;
        this.listener = adEventCallback;
    }

    /**
     * Resets firstLoad and marks the loader destroyed, calls bind() on the banner and clears the
     * reference before destroyNativeAd, so later calls guarded by adView do nothing.
     */
    public void destroy() {
        this.firstLoad = true;
        this.destroyed = true;
        if (this.adView != null) {
            this.adView.bind();
            this.adView = null;
        }
        destroyNativeAd();
    }

    /**
     * Passes a host notice (screen mode, playback state) on to the banner's widget.
     */
    public void onNoticeControl(NoticeControlEvent event, String message) {
        if (adView != null && adView.getAdWidget() != null) {
            adView.getAdWidget().handleNoticeEvent(event, message);
        }
    }

    /**
     * Returns to the first-load state, so visibility changes are held back until the next
     * onGroupAttached.
     */
    public void resetLoader() {
        this.firstLoad = true;
        if (this.adView != null) {
            this.adView.refreshWidget();
        }
    }

    /**
     * Impressions are fired on the view only when it has a current ad, which is then flagged as
     * fired. With c2sEnabled, it also records the render time, sends the chain-cost report and
     * fills each c2s_check trace URL. Exceptions are printed so that visibility binding still runs
     * afterwards.
     */
    public void reportImpression(VASTChannelAd vastAd) {
        if (vastAd == null) {
            return;
        }
        try {
            ScreenUtils.isLandscape(this.contextRef.get());
            if (adView != null
                    && adView.getCurrentAd() != null) {
                adView.reportAdImpression(vastAd);
                adView.getCurrentAd().setHasFireImpressions(true);
            }
            if (c2sEnabled) {
                setPlayedTime(System.currentTimeMillis() - this.pauseTime);
                reportThirdSdkCost(vastAd, this.chainCostInfo);

                for (String url : vastAd.getTraceCheck()) {
                    if (!TextUtils.isEmpty(url)) {
                        url = url.replace("[EV_KEY]", "c2s_check");
                        if (vastAd.getCurrentStaticResource() != null) {
                            url = url.replace("[EV_V1]", vastAd.getCurrentStaticResource().getUrl() + "");
                        }
                        // Appending "" turns null fields into the text null, because replace with
                        // a null argument would throw.
                        url = url.replace("[EV_V2]", vastAd.getOrginTargetURI() + "").replace("[EV_V4]", String.valueOf(System.currentTimeMillis())).replace("[EV_V5]", vastAd.getTitle() + "").replace("[EV_V6]", vastAd.getDiscription() + "");
                        if (url != null) {
                            NetworkClientHolder.getInstance().getService().reportUrl(url);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindVisibilityListeners();
    }

    /**
     * Acts only for the ad whose id is "200048", and at most once, because the sent flag is set
     * after a non-empty error list is sent. [ERRORURL] is filled only when a static resource
     * exists; otherwise the placeholder stays in the URL.
     */
    public void reportSecondImpFailed(int errorCode, String msg) {
        if (this.vastAd != null && "200048".equals(String.valueOf(this.vastAd.getId()))) {
            if (!this.vastAd.isHasSendSecondImpFailedError()) {
                List<String> errors = this.vastAd.getErrors();
                if (!CollectionUtils.isCollectionEmpty(errors)) {
                    List arrayList = new ArrayList();
                    for (String url : errors) {
                        if (!TextUtils.isEmpty(url)) {
                            String replace = url.replace("[ERRORCODE]", String.valueOf(errorCode)).replace("[ERRORMSG]", msg == null ? "null" : StringUtils.urlEncode(msg));
                            if (this.vastAd.getCurrentStaticResource() != null) {
                                replace = replace.replace("[ERRORURL]", StringUtils.urlEncode(this.vastAd.getCurrentStaticResource().getUrl()));
                            }
                            arrayList.add(replace);
                        }
                    }
                    NetworkClientHolder.getInstance().getService().reportUrls(arrayList);
                    this.vastAd.setHasSendSecondImpFailedError(true);
                }
            }
        }
    }

    public void reportExposureCheck() {
        // For either of two specific ad ids, sends every non-empty trace URL once with [EV_KEY]
        // set to exposure_check; the sent flag is set only when the list is non-empty.
        if (this.vastAd != null && ("200048".equals(String.valueOf(this.vastAd.getId())) || "9000167".equals(String.valueOf(this.vastAd.getId()))) && !this.vastAd.isHasSendTrackings()) {
            List<String> traceCheck = this.vastAd.getTraceCheck();
            if (!CollectionUtils.isCollectionEmpty(traceCheck)) {
                for (String url : traceCheck) {
                    if (!TextUtils.isEmpty(url)) {
                        String replace = url.replace("[EV_KEY]", "exposure_check");
                        NetworkClientHolder.getInstance().getService().reportUrl(replace);
                    }
                }
                this.vastAd.setHasSendTrackings(true);
            }
        }
    }

    /**
     * isReport is set before sending, so a failure partway through the loop is not retried, and a
     * null trace list throws inside the try and is only logged. Each URL is filled with
     * chain_cost, and EV_V1 to EV_V4 get the request time, third-party SDK time, third-party URL
     * and render time.
     */
    public <T extends VASTAd> void reportThirdSdkCost(T ad, ThirdSdkReportInfo thirdSdkReportInfo) {
        if (ad != null && thirdSdkReportInfo != null && !thirdSdkReportInfo.isReport) {
            try {
                thirdSdkReportInfo.isReport = true;
                List<String> traceCheck = ad.getTraceCheck();
                Iterator it = traceCheck.iterator();
                while (it.hasNext()) {
                    String url = (String) it.next();
                    if (!TextUtils.isEmpty(url)) {
                        String replace = url.replace("[EV_KEY]", "chain_cost").replace("[EV_V1]", thirdSdkReportInfo.mgSerRequestTime + "").replace("[EV_V2]", thirdSdkReportInfo.thirdSdkCostTime + "").replace("[EV_V3]", thirdSdkReportInfo.thirdUrl + "").replace("[EV_V4]", thirdSdkReportInfo.renderCostTime + "");
                        SourceKitLogger.log("chaincostlog", "11url =" + replace);
                        SourceKitLogger.log("chaincostlog", "CommonPlusVastLoader .thirdPartSdkCostItem =" + thirdSdkReportInfo.toString());
                        if (replace != null) {
                            NetworkClientHolder.getInstance().getService().reportUrl(replace);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                SourceKitLogger.log("chaincostlog", "reportThirdSdkCostTrack" + ex.toString());
            }
        }
    }

    /**
     * Reached from renderCachedAd for styles that BannerWidgetView does not support; the ad ends
     * in fallbackToShow.
     */
    public void loadCachedResource(VASTChannelAd ad) {
        // always true, so the ad is shown directly without the cached-file check below
        if (TextUtils.isEmpty("")) {
            fallbackToShow(ad);
            return;
        }
        try {
            if (ad != null) {
                if (ad.getCurrentStaticResource() != null) {
                    String picUrl = ad.getCurrentStaticResource().getUrl();
                    String cacheFile = ResourceCache.getInstance().getCachePath(picUrl);
                    if (!TextUtils.isEmpty(cacheFile)) {
                        File file = new File(cacheFile);
                        if (file.exists()) {
                            verifyAndRender(ad, picUrl, file);
                        }
                    } else {
                        fallbackToShow(ad);
                    }
                }
            }
        } catch (Throwable th) {
        }
    }
}
