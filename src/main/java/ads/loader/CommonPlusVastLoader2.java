/*
 * Shared base for loaders that show one VAST channel ad: it holds the ad, the adView a subclass
 * builds, and a LoaderCallback that supplies listeners, timing and cost info and receives the
 * results. A cached file goes to renderFromFile, while a download returns through
 * onDownloadSucceeded, which runs renderChannelAd, or through onDownloadFailed. Both render paths
 * check the image aspect ratio for banner-supported styles, then either request the roll time and
 * fire the impression through reportImpression, or end the load through notifyLoadFailed. adView
 * reports render and ready state back through the AdStateListener methods.
 */
package ads.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import ad.bidding.AdErrorReporter;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import ads.offline.BannerAdView;
import app.util6.FileUtils2;
import app.util6.ScreenUtils;
import cache.ResourceCache;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.BannerWidgetView;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.SlideVideoWidgetView;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.net.bean.ThirdSdkReportInfo;
import manager.NetworkClientHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonPlusVastLoader2 implements DownloadCallback, BaseAdView.AdStateListener {
    /**
     * The ad this loader shows; roll time and trace templates are read from this field even when a
     * method receives another ad.
     */
    public VASTChannelAd channelAd;
    public boolean resourceReady;
    /**
     * True from construction until showAd runs, and restored by setReady or reset.
     */
    public boolean ready;
    /**
     * Set only by reset; nothing in this class clears it again.
     */
    public boolean released;

    public LoaderCallback callback;
    public int sizeLevel;
    /**
     * Built by the subclass; null before that and after reset.
     */
    public BannerAdView adView;
    public boolean pendingRetry = false;
    public String sourceUrl;
    public boolean reportEnabled;
    public ThirdSdkReportInfo costInfo;
    public long loadCostTime;
    public long requestStartTime;

    /**
     * Weak so the loader does not keep an Activity alive; getContext can return null once the
     * context is collected.
     */
    public WeakReference<Context> mContextRef;
    /**
     * Set by requestRoll and cleared by notifyLoadFailed, each only when a callback is set.
     */
    public boolean isRequesting = false;
    public final String TAG = "BaseAdView_CommonPlusVastLoader";

    public CommonPlusVastLoader2(Context context, VASTChannelAd channelAd, String url) {
        this.channelAd = channelAd;
        this.sourceUrl = url;
        mContextRef = new WeakReference<>(context);
        // A new loader starts ready to show.
        ready = true;
    }

    public abstract void prepare();

    /**
     * Without a callback the failure is dropped and isRequesting is left unchanged.
     */
    public void notifyLoadFailed(boolean correctTime, int errorCode) {
        if (null != callback) {
            isRequesting = false;
            callback.onAdError(correctTime, errorCode);
        }
    }

    public void onLoadFinished() {
        if (null != callback) {
            callback.onAdFailed();
        }
    }

    public void setReady() {
        ready = true;
    }

    public abstract void attachAdView(ViewGroup v);

    @Override
    public void onRenderFail(VASTAd ad) {
        if (callback != null) {
            callback.onAdStarted(ad);
        }
    }

    @Override
    public void onRenderSuccess(VASTAd ad) {
        if (callback != null) {
            callback.onImpression(ad);
        }
    }

    /**
     * Fills each error URL template and sends them all in one batch. [ERRORCODE] takes the numeric
     * code, [ERRORMSG] the URL-encoded message or the literal "null", and [ERRORURL] the encoded
     * VAST target URI; for example code 301004 turns "code=[ERRORCODE]" into "code=301004". An ad
     * with no error templates sends nothing.
     */
    public void reportErrors(VASTChannelAd channelAd, int errorCode, String errorMsg) {
        if (channelAd != null && channelAd.getErrors() != null && channelAd.getErrors().size() > 0) {
            List<String> url = channelAd.getErrors();
            List<String> links = new ArrayList<>();

            for (String item : url) {
                SourceKitLogger.debug("mgmi", "reportErrors url=" + item);
                String parsedUrl = item.replace("[ERRORCODE]", String.valueOf(errorCode));
                parsedUrl = parsedUrl.replace("[ERRORMSG]", errorMsg == null ? "null" : StringUtils.urlEncode(errorMsg));
                parsedUrl = parsedUrl.replace("[ERRORURL]", StringUtils.urlEncode(channelAd.getVastTargetURI()));
                links.add(parsedUrl);
            }
            NetworkClientHolder.getInstance().getService().reportUrls(links);
        }
    }

    /**
     * Reports the third-party SDK cost once per report info.
     */
    public void reportThirdSdkCost(VASTChannelAd channelAd, ThirdSdkReportInfo reportInfo) {
        if (channelAd != null && reportInfo != null && !reportInfo.isReport) {
            try {
                // The flag is set before sending, so an exception partway through the loop does
                // not let a second call send again.
                reportInfo.isReport = true;
                // Templates come from the field channelAd; the parameter is only null-checked.
                // [EV_V1] to [EV_V4] take the request time, third-party SDK time, thirdUrl and
                // render time.
                for (String item : this.channelAd.getTraceCheck()) {
                    if (!TextUtils.isEmpty(item)) {
                        String newStr = item.replace("[EV_KEY]", "chain_cost").replace("[EV_V1]", "" + reportInfo.mgSerRequestTime)
                                .replace("[EV_V2]", "" + reportInfo.thirdSdkCostTime).replace("[EV_V3]", reportInfo.thirdUrl)
                                .replace("[EV_V4]", "" + reportInfo.renderCostTime);
                        SourceKitLogger.debug("AdTrace", "11url =" + newStr);
                        SourceKitLogger.debug("AdTrace", "CommonPlusVastLoader .thirdPartSdkCostItem =" + reportInfo.toString());
                        if (newStr != null) {
                            NetworkClientHolder.getInstance().getService().reportUrl(newStr);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                SourceKitLogger.debug("AdTrace", "reportThirdSdkCostTrack" + e.toString());
            }
        }
    }

    /**
     * Subclasses must call this first; it marks the loader not ready. The base value 0 matches
     * none of the RESULT_ constants.
     */
    @CallSuper
    public int showAd(final ViewGroup vg) {
        ready = false;
        return 0;
    }

    public void resumeAd() {
        if (adView != null) {
            adView.pauseAd();
        }
    }

    public void pauseAd() {
        if (adView != null) {
            adView.pauseAd();
        }
    }

    public void release() {
        if (adView != null) {
            adView.startPlayback();
        }
    }

    /**
     * Reset current class state.
     */
    public void reset() {
        ready = true;
        released = true;
        if (adView != null) {
            adView.bind();
            adView = null;
        }
    }

    public void setResourceReady(boolean isResourceReady) {
        this.resourceReady = isResourceReady;
    }

    public void setPendingRetry(boolean isRetry) {
        this.pendingRetry = isRetry;
    }

    public void setCallback(LoaderCallback callback) {
        this.callback = callback;
    }

    public long getRequestTime() {
        // Returns 0 when no callback is set.
        if (callback != null) {
            return callback.getLoadTime();
        }
        return 0;
    }

    public Context getContext() {
        return mContextRef.get();
    }

    public LoaderCallback getCallback() {
        return callback;
    }

    public AdView getAdRequest() {
        if (callback != null) {
            return callback.getRequest();
        }
        return null;
    }

    public int getRollTime() {
        // Reads the field ad directly, so channelAd must be non-null.
        return channelAd.getRoolTime();
    }

    public int getSizeLevel() {
        return sizeLevel;
    }

    public void setSizeLevel(int sizeLevel) {
        this.sizeLevel = sizeLevel;
    }

    public ViewGroup getWidgetContainer() {
        if (adView != null) {
            return adView.getAdWidget().getWidget().getWidgetContainer();
        }

        return null;
    }

    public AdsListener getAdsListener() {
        if (callback != null) {
            return callback.getListener();
        }
        return null;
    }

    public void setThirdSdkCostTime(long costTime) {
        if (costInfo != null) {
            costInfo.thirdSdkCostTime = costTime;
        }
    }

    public void setCostDelay(long costDelay) {
        if (costInfo != null) {
            costInfo.renderCostTime = costDelay;
        }
    }

    public AdPlayerController getCostInfo() {
        if (callback != null) {
            return callback.getCostInfo();
        }
        return null;
    }

    /**
     * Compares the decoded image's width to height ratio with the ratio the ad expects, allowing a
     * gap of 0.1. Style "5" expects 1.7, a resource without positive width and height expects 3.5,
     * and any other resource expects its own width divided by height. Non-positive sizes, such as
     * the -1 BitmapFactory reports when decoding fails, give false. Example: a 640x360 resource
     * expects 1.78 and a 1280x720 file gives 1.78, so it matches; a 300x100 file against the 3.5
     * default gives 3.0, a gap of 0.5, so it fails.
     */
    public boolean isAspectRatioMatch(@NonNull VASTAd channelAd, int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        float adRatio;
        if (channelAd.getCurrentStaticResource().getStyle().equals("5")) {
            adRatio = 1.7f;
        } else {
            if (channelAd.getCurrentStaticResource().getHeight() <= 0
                    || channelAd.getCurrentStaticResource().getWidth() <= 0) {
                adRatio = 3.5f;
            } else {
                adRatio = Float.valueOf(channelAd.getCurrentStaticResource().getWidth())
                        / Float.valueOf(channelAd.getCurrentStaticResource().getHeight());
            }
        }

        // The cast comes before the division so 1280/720 gives 1.78 rather than integer 1.
        float cusRatio = (float)width/height;
        return (Math.abs(adRatio - cusRatio) <= 0.1);
    }

    /**
     * Dismisses the popup of the current banner or slide video widget.
     */
    public void refreshWidget() {
        // Returns when there is no widget view yet; otherwise the popup is dismissed according to
        // the widget type, and other widget types are left alone.
        if (adView == null || adView.getAdWidget() == null || adView.getAdWidget().getWidgetView() == null) {
            return;
        }

        BaseWidgetView widget = adView.getAdWidget().getWidget();
        if (widget instanceof BannerWidgetView) {
            ((BannerWidgetView) widget).dismissPopWindow();
        } else if (widget instanceof SlideVideoWidgetView) {
            ((SlideVideoWidgetView) widget).dismissPopup();
        }
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPendingRetry() {
        return pendingRetry;
    }

    public boolean isResourceReady() {
        return resourceReady;
    }

    public void startDownload(VASTChannelAd channelAd, @NonNull Context context, String channelResourceUrl) {
        // A null context returns quietly, so neither a download result nor a failure is reported.
        if (context == null) return;
        // This loader is the DownloadCallback, so the result comes back through
        // onDownloadSucceeded or onDownloadFailed.
        new VoiceDownloader(this, channelResourceUrl).download(context, channelResourceUrl);
    }

    public void requestRoll(int roll) {
        if (callback != null) {
            isRequesting = true;
            callback.onRollTime(roll);
        }
    }

    /**
     * Renders from a file already in the cache. Banner-supported styles first read only the image
     * bounds and must pass isAspectRatioMatch; a mismatch reports 301004 on adView and 700004 to
     * the callback. Other styles skip the ratio check.
     */
    public void renderFromFile(VASTChannelAd channelAd, File file) {
        if (BannerWidgetView.isSupportedStyle(channelAd)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            boolean state = isAspectRatioMatch(channelAd, options.outWidth, options.outHeight);
            if (state) {
                String path = getCachedResourcePath(channelAd);
                if (path == null) {
                    // Requests the roll time, then fires the impression now unless the current ad
                    // supports actual exposure, in which case no impression is fired here.
                    requestRoll(this.channelAd.getRoolTime());
                    if (adView.getCurrentAd() != null) {
                        if (!adView.getCurrentAd().isSupportActualExposure()) {
                            reportImpression(channelAd);
                        }
                    }
                } else {
                    if (channelAd != null && channelAd.getCurrentStaticResource() != null) {
                        reportResourceLoaded(channelAd, channelAd.getCurrentStaticResource().getUrl(), path);
                    }
                }
            } else {
                if (adView != null) {
                    adView.reportError(channelAd.getCurrentStaticResource().getUrl(),
                            301004);
                }
                notifyLoadFailed(false, 700004);
            }
        } else {
            String path = getCachedResourcePath(channelAd);
            if (path == null) {
                requestRoll(this.channelAd.getRoolTime());
                if (adView.getCurrentAd() != null) {
                    if (!adView.getCurrentAd().isSupportActualExposure()) {
                        reportImpression(channelAd);
                    }
                }
            } else {
                if (channelAd != null && channelAd.getCurrentStaticResource() != null) {
                    reportResourceLoaded(channelAd, channelAd.getCurrentStaticResource().getUrl(), path);
                }
            }
        }
    }

    public final String getCachedResourcePath(VASTChannelAd channelAd) {
        String path = "";
        String cachePath = "";
        cachePath = path;
        // Always returns here, the lookup below is never reached.
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        String channelResourceUrl = channelAd.getCurrentStaticResource().getUrl();
        cachePath = ResourceCache.getInstance().getCachedPath(channelResourceUrl);
        if (!TextUtils.isEmpty(cachePath)) {
            File file = new File(cachePath);
            if (file.exists()) {
                return buildResourcePath(file.getAbsolutePath(), "");
            }
        }
        return null;
    }

    @Override
    public void onDownloadFailed() {
        reportPlayFailed();
    }

    @Override
    public void onDownloadSucceeded() {
        renderChannelAd();
    }

    /**
     * Marks adView's current ad as impressed, the flag ChannelLoader.showAd checks before showing.
     * When reportEnabled is set it also stores the render cost as now minus requestStartTime, for
     * example 1250 minus 1000 gives 250 ms in costInfo, sends the third-party cost once, and sends
     * each c2s_check trace with the origin URI, resource URL, current time, title and description
     * filled in.
     */
    public void reportImpression(VASTChannelAd channelAd) {
        try{
            ScreenUtils.isLandscape(mContextRef.get());
            if (adView != null && adView.getCurrentAd() != null) {
                adView.preloadAd(channelAd);
                adView.getCurrentAd().setHasFireImpressions(true);
            }
            if (reportEnabled) {
                setCostDelay(System.currentTimeMillis() - requestStartTime);
                reportThirdSdkCost(channelAd, costInfo);
                List<String> mTraceCheck = this.channelAd.getTraceCheck();
                for (String item:  mTraceCheck) {
                    if (!TextUtils.isEmpty(item)) {
                        String newStr  = item;
                        newStr = newStr.replace("[EV_KEY]","c2s_check");
                        newStr = newStr.replace("[EV_V1]",this.channelAd.getOrginTargetURI());
                        newStr = newStr.replace("[EV_V2]",this.channelAd.getCurrentStaticResource().getUrl());
                        newStr = newStr.replace("[EV_V4]",String.valueOf(System.currentTimeMillis()));
                        newStr = newStr.replace("[EV_V5]",this.channelAd.getTitle());
                        newStr = newStr.replace("[EV_V6]",this.channelAd.getDiscription());

                        if (newStr != null) {
                            NetworkClientHolder.getInstance().getService().reportUrl(newStr);
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception is printed and swallowed so onImpressionComplete still runs.
            e.printStackTrace();
        }

        onImpressionComplete();
    }

    @Deprecated
    private void onImpressionComplete() {
    }

    public void reportPlayFailed() {
        // Reports only while the context is alive and adView has a current ad; otherwise the
        // download failure is dropped.
        if (getContext() != null) {
            if (adView != null && adView.getCurrentAd() != null) {
                adView.reportError(channelAd.getCurrentStaticResource().getUrl(), 301007);
                notifyLoadFailed(false, 700005);
            }
        }
    }

    /**
     * Runs after a download succeeds and works on adView's current ad rather than the field. For
     * banner-supported styles it finds the file again in ResourceCache and does nothing when it is
     * missing, checks the aspect ratio, then checks the file against the resource MD5 through
     * resolveResourcePath; a null result requests the roll time and fires the impression, a
     * non-null one goes to reportResourceLoaded.
     */
    public void renderChannelAd() {
        if (getContext() != null && adView != null && adView.getCurrentAd() != null) {
            if (BannerWidgetView.isSupportedStyle(adView.getCurrentAd())) {
                String sourceUrl = adView.getCurrentAd().getCurrentStaticResource().getUrl();
                String path = ResourceCache.getInstance().getCachedPath(sourceUrl);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        boolean state = isAspectRatioMatch(adView.getCurrentAd(), options.outWidth, options.outHeight);
                        if (state) {
                            String resourcePath = resolveResourcePath(file, adView.getCurrentAd().getCurrentStaticResource().getMd5());
                            if (resourcePath == null) {
                                requestRoll(channelAd.getRoolTime());
                                if (adView.getCurrentAd() != null) {
                                    if (!adView.getCurrentAd().isSupportActualExposure()) {
                                        reportImpression(adView.getCurrentAd());
                                    }
                                }
                            } else {
                                if (adView.getCurrentAd() != null && adView.getCurrentAd().getCurrentStaticResource() != null) {
                                    reportResourceLoaded(adView.getCurrentAd(), adView.getCurrentAd().getCurrentStaticResource().getUrl(), resourcePath);
                                }
                            }
                        } else {
                            if (adView != null) {
                                adView.reportError(sourceUrl,301004);
                            }
                            // Same codes as renderFromFile: 301004 on adView and 700004 to the
                            // callback.
                            notifyLoadFailed(false, 700004);
                        }
                    }
                }
            } else {
                // Styles without banner support skip the ratio and MD5 checks.
                String path = getCachedResourcePath(adView.getCurrentAd());
                if (path == null) {
                    requestRoll(channelAd.getRoolTime());
                    if (adView.getCurrentAd() != null) {
                        if (!adView.getCurrentAd().isSupportActualExposure()) {
                            reportImpression(adView.getCurrentAd());
                        }
                    }
                } else {
                    if (adView.getCurrentAd() != null && adView.getCurrentAd().getCurrentStaticResource() != null) {
                        reportResourceLoaded(adView.getCurrentAd(), adView.getCurrentAd().getCurrentStaticResource().getUrl(), path);
                    }
                }
            }
        }
    }

    public void reportResourceLoaded(VASTChannelAd channelAd, String sourceUrl, String resourceUrl) {
        // Ends the load through notifyLoadFailed, which clears isRequesting, before the paths go
        // to AdErrorReporter.
        notifyLoadFailed(false, 302001);
        AdErrorReporter.reportErrors(channelAd, sourceUrl, resourceUrl);
    }

    @Override
    public void onAdReady(VASTAd channelAd) {
        if (callback != null) {
            callback.onAdReady(channelAd);
        }
    }

    private String resolveResourcePath(File file, String postFix) {
        return FileUtils2.verifyMd5(file, postFix);
    }

    private String buildResourcePath(String postFix, String path) {
        return FileUtils2.verifyPath(postFix, path);
    }

    /**
     * Implemented by the loader's owner: it supplies the listener, request, load time and cost
     * info, and receives the ready, roll, render, impression and error events.
     */
    public interface LoaderCallback {
        void onAdReady(VASTAd vastAd);
        void onPlayStateChanged(boolean isPlay);
        void onRollTime(int rollTime);
        void onAdStarted(VASTAd channelAd);
        void onImpression(VASTAd channelAd);
        void onAdFailed();
        void onAdError(boolean correctTime, int errorCode);
        long getLoadTime();
        AdPlayerController getCostInfo();
        AdsListener getListener();
        AdView getRequest();
    }

    /**
     * Return values of showAd overrides: shown, still loading, not yet impressed, and no context.
     */
    public static final int RESULT_SHOWN = 1;
    public static final int RESULT_LOADING = 2;
    public static final int RESULT_NOT_IMPRESSED = 3;
    public static final int RESULT_NO_CONTEXT = 4;
}
