/*
 * Fetches a boot ad over the network and turns the response into one of several displays: a "huge"
 * screen item, an "imax" item, a self-rendered image, video or interactive widget, or an AdMob
 * splash. requestAd and requestAdWithStrategy build the parameters and hand them to the inner
 * RequestTask, which fires the request through cacheManager and starts timeoutTimer. Its callback
 * then calls handleResponse, which tries handleHugeAd, then findImaxAd with showImaxAd, and
 * otherwise playBoot, which leads to showWidget or GoogleSplashAd. The fields videoPlayer,
 * widgetPresenter, timeoutTimer and requestStartTime are shared across these steps.
 * checkRequesterTimeout reads them to decide what a timeout should cancel.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import ad.bidding.DeviceInfo;
import ad.landing.AdContext;
import ad.landing.AdPlayer;
import ad.landing.BootStrategyUtils;
import ad.splash.GoogleAdManagerHolder;
import ad.splash.GoogleSplashAd;
import ad.vast.CalleLiaTask;
import adreport.UeecReportHelper;
import ads.floatad.AdViewController;
import ads.offline.CalleLiaController;
import ads.offline.CalleLiaData;
import ads.offline.CalleLiaView;
import ads.offline.ImaxCalleLiaView;
import ads.trace.AdLifecycleTracker;
import app.ads2.AdStoragePaths;
import app.ads2.CreativeListLoader;
import app.config6.BootConfigManager;
import app.imageload.ImageTaskCallback;
import app.imageload.SingleImageTask;
import app.log4.LogController;
import app.report9.NetTaskAdapter;
import app.report9.ResponseHandler;
import app.util6.AppUtils2;
import app.util6.CountdownTimer;
import app.util6.DownloadUtil;
import app.util6.NetworkUtils;
import app.util6.ThreadUtils;
import cache.ResourceCache;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.manager.ReactItemCache;
import com.teltenix.ads.api.render.BootFullImageWidgetView;
import com.teltenix.ads.api.render.BootH5WidgetView;
import com.teltenix.ads.api.render.BootInteractionWidgetView;
import com.teltenix.ads.api.render.BootVideoWidgetView;
import com.teltenix.ads.api.render.BootWidgetView;
import com.teltenix.model.BiddingReport;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.BootStrategyBean;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.net.bean.ReportCreativeTrackInfo;
import com.teltenix.net.bean.ThirdSdkReportInfo;
import manager.NetworkClientHolder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own countdown listener, so the timer created in RequestTask calls back into
 * onCountdownFinished on this instance.
 */
public class CalleLiaLoader extends BaseAdsLoader implements CountdownTimer.CountdownListener {

    public static final int REQUEST_TIMEOUT = 5000;
    public static final String BOOT_TYPE_IMAGE = "1";
    public static final String BOOT_TYPE_VIDEO = "2";
    public static final String BOOT_TYPE_SDK = "3";
    public static final String BOOT_TYPE_INTERACT = "4";
    /**
     * adstyle value that makes showWidget pick BootFullImageWidgetView instead of BootWidgetView
     * for non-video, non-interactive items.
     */
    public static final String BOOT_STYLE_FULL_IMAGE = "17";
    public static final String TAG = "BootAdsloader";

    /**
     * Passed to RequestTask as the NetTaskAdapter that fires the request. cancelRequest and finish
     * use it to cancel the request registered under sourceName.
     */
    public CalleLiaTask cacheManager;
    /**
     * Set only on the AdMob path of playCalleLia and cleared by clearPlayer on every new response.
     * While it is set, checkRequesterTimeout handles the timeout through it first.
     */
    public CalleLiaBase videoPlayer;
    /**
     * Created by showWidget and then used by showAdView, finish, onAdPause, resume and the timeout
     * path. It stays null until a self-rendered widget has been built.
     */
    public CalleLiaView widgetPresenter;
    /**
     * Started after a request is fired unless a boot strategy is active. It is nulled after each
     * cancel, so the null checks mark whether a countdown is still pending.
     */
    public CountdownTimer timeoutTimer = null;
    /**
     * Holds the handler of the most recent request, which also supplies the timing later read by
     * reportCreativeTrack and setThirdPartCost.
     */
    public ResponseHandler requestCallback;
    /**
     * A single worker thread, so image downloads queued through runOnWorker run one at a time in
     * submission order.
     */
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();
    /**
     * Stamped when a response arrives. recordSelfLogicTime later receives it to measure the local
     * processing between response and display.
     */
    public long requestStartTime;

    /**
     * Downloads one image off the main thread and, on success, records its local absolute path in
     * ResourceCache under the source url. Failures leave the cache untouched, so a later lookup
     * for that url simply misses.
     */
    private void downloadResource(Context ct, String ur) {
        ImageTaskCallback c = new ImageTaskCallback() {
            @Override
            public void onSuccess(String u, File f) {
                ResourceCache.getInstance().put(u, f.getAbsolutePath());
            }

            @Override
            public void onFailure() {
                //do nothing
            }
        };
        SingleImageTask task = new SingleImageTask(ct, ur, c);
        runOnWorker(task);
    }

    public final void runOnWorker(Runnable r) {
        workExecutor.submit(r);
    }

    /**
     * The task gets the application context, so the network helper does not keep a reference to
     * the given context itself.
     */
    public CalleLiaLoader(Context c) {
        super(c);
        this.cacheManager = new CalleLiaTask(c.getApplicationContext());
    }

    public CalleLiaLoader(Activity a) {
        super(a);
        this.cacheManager = new CalleLiaTask(a.getApplicationContext());
    }

    /**
     * After the base preparation, drops the cached token for the configured skip-boot url and
     * resets the lifecycle tracker for the next ad.
     */
    @Override
    public void onAdPrepared() {
        super.onAdPrepared();
        clearTokenCache();
        AdLifecycleTracker.getInstance().resetState();
    }

    //判断是否有互动合屏的物料
    private boolean hasInteractOnline(CalleLiaBean calleLiaBean) {
        // True only when interact_tpid is positive and interact_online is non-empty; a null bean
        // or null data gives false. Unlike isInteractItem, a plain url does not count here.
        if (calleLiaBean != null && calleLiaBean.data != null) {
            if (calleLiaBean.data.interact_tpid > 0
                    && !TextUtils.isEmpty(calleLiaBean.data.interact_online)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any of the three bidding tokens is non-empty; a null map gives false.
     * requestAd uses the result to mute the ad model.
     */
    public boolean hasBiddingToken(Map<String, String> param) {
        if (param != null) {
            String ttToken = param.get("toutiao_token");
            String ylhToken = param.get("ylh");
            String oppoToken = param.get("oppo_token");
            if (!TextUtils.isEmpty(ttToken) || !TextUtils.isEmpty(ylhToken) || !TextUtils.isEmpty(oppoToken)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the timeout countdown and cancels the request registered under sourceName. It then
     * always reports error 700006 to the listener, even when no request was in flight.
     */
    public final void cancelRequest() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (cacheManager != null) {
            cacheManager.cancelRequest(sourceName);
        }
        onAdError(false, 700006);
    }

    /**
     * 处理huge类型的开机广告
     */
    public final boolean handleHugeAd(CalleLiaBean bean) {
        SourceKitLogger.info(TAG, "initHugeBoot");
        if (bean.data.ad_list != null && bean.data.ad_list.size() > 0) {
            CalleLiaData hugeWidget;
            int adListSize = bean.data.ad_list.size();

            // Each item that fails a condition is skipped. The first item that passes every nested
            // check ends the method with true, whether or not its files are already cached.
            for (int i = 0; i < adListSize; i++) {
                // Only an alias of the whole bean. buildHugeWidget later replaces bean.data with
                // the first huge item, not with item i.
                CalleLiaBean itemBean = bean;
                BootDataItem item = itemBean.data.ad_list.get(i);
                // Computed before the null check on item, which is fine because isInteractItem
                // itself returns false for null.
                boolean hasInteract = isInteractItem(item);
                if (item != null && ("huge".equalsIgnoreCase(item.ad_type))) {
                    if (item.flash_video != null && (hasInteract || "2".equals(item.flash_video.type))) {
                        if (!TextUtils.isEmpty(item.flash_video.url)) {
                            if (hasInteract || "2".equals(item.type)) {
                                if (!TextUtils.isEmpty(item.url) || hasInteract) {
                                    // Only an interactive item that also has a url has its url
                                    // rewritten. For example, with interact_tpid 5 and pieces
                                    // a.jpg then b.zip, a.jpg is not a zip, so the type becomes 4
                                    // and the loop stops if interact_online is set. Otherwise it
                                    // moves on, and b.zip becomes both url and realUrl with type
                                    // 4.
                                    if (!TextUtils.isEmpty(item.url) && hasInteract) {
                                        String[] splits = StringUtils.splitPipeDelimited(item.url);
                                        if (splits != null) {
                                            for (int j = 0; j < splits.length; j++) {
                                                String temp = splits[j];
                                                if (StringUtils.isZipFile(temp)) {
                                                    item.realUrl = temp;
                                                    if (item.interact_tpid > 0) {
                                                        item.type = BOOT_TYPE_INTERACT;
                                                        item.url = temp;
                                                        break;
                                                    }
                                                } else {
                                                    if (item.interact_tpid > 0 && !TextUtils.isEmpty(item.interact_online)) {
                                                        item.type = BOOT_TYPE_INTERACT;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // getCachedPath gives an empty result for files not yet on
                                    // disk. An interactive item needs only the flash video cached;
                                    // a non-interactive one needs both files.
                                    String cacheFlashVideoUrl = DownloadUtil.getCachedPath(item.flash_video.url);
                                    String cacheUrl = DownloadUtil.getCachedPath(item.url);

                                    if (!TextUtils.isEmpty(cacheFlashVideoUrl) && (hasInteract || !TextUtils.isEmpty(cacheUrl))) {
                                        //都命中了
                                        hugeWidget = buildHugeWidget(itemBean);
                                        if (hugeWidget == null)
                                            return false;

                                        // Listeners receive the huge widget wrapped in a
                                        // CustomCalleLiaBean as a request success.
                                        hugeWidget.setCachedUrl(cacheFlashVideoUrl);

                                        if (adModel != null && adModel.getAdsListener() != null) {
                                            adModel.getAdsListener().onAdEvent(AdsEventType.AD_REQUEST_SUCCESS, new CustomCalleLiaBean().setHugeScreenAd(hugeWidget));
                                        }
                                        return true;
                                    }

                                    //未全部命中，补下载缺失的资源
                                    hugeWidget = buildHugeWidget(itemBean);
                                    if (hugeWidget == null)
                                        return false;

                                    if (TextUtils.isEmpty(cacheFlashVideoUrl)) {
                                        // The widget falls back to the remote flash video url
                                        // while the local copy is being fetched.
                                        hugeWidget.setSourceUrl(item.flash_video.url);
                                        DownloadUtil.downloadWithFreeSpace(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), item.flash_video.url);
                                    } else {
                                        hugeWidget.setCachedUrl(cacheFlashVideoUrl);
                                    }

                                    // Interactive items do not need the main url on disk, so it is
                                    // fetched only for non-interactive items.
                                    if (!hasInteract && TextUtils.isEmpty(cacheUrl)) {
                                        DownloadUtil.downloadWithFreeSpace(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), item.url);
                                    }

                                    if (adModel != null && adModel.getAdsListener() != null) {
                                        adModel.getAdsListener().onAdEvent(AdsEventType.AD_REQUEST_SUCCESS, new CustomCalleLiaBean().setHugeScreenAd(hugeWidget));
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Picks the first huge item in ad_list and overwrites calleLiaBean.data with it, so the bean
     * and the new CalleLiaData describe the same item. Returns null when no huge item exists.
     * ad_list must be non-null.
     */
    public final CalleLiaData buildHugeWidget(CalleLiaBean calleLiaBean) {
        int adListSize = calleLiaBean.data.ad_list.size();
        BootDataItem itemBean = null;
        for (int i = 0; i < adListSize; i++) {
            BootDataItem item = calleLiaBean.data.ad_list.get(i);
            if (item != null && ("huge".equalsIgnoreCase(item.ad_type))) {
                itemBean = item;
                break;
            }
        }
        if (itemBean == null) return null;
        calleLiaBean.data = itemBean;
        return new CalleLiaData(itemBean, calleLiaBean, adModel);
    }

    /**
     * Displays an imax item, alongside the original boot item when that item resolves to a usable
     * url, or alone otherwise. Returning false makes handleResponse fall back to playBoot.
     */
    public final boolean showImaxAd(final CalleLiaBean bootBean, ImaxCalleLiaView itemBean, final String tag, final ResponseHandler header, final long reqDuration) {
        if (itemBean == null || bootBean == null)
            return false;
        // Captured before resolveItemUrl runs, because that method rewrites the item's url and
        // type in place.
        final BootDataItem originItem = bootBean.data;
        BootDataItem newItem = itemBean.getBootItem();

        if (newItem == null)
            return false;
        // resolveItemUrl returns the same object after rewriting it, or null once it has already
        // reported a missing type or unknown media.
        newItem = resolveItemUrl(newItem, bootBean);

        if (newItem == null || TextUtils.isEmpty(newItem.url))
            return false;
        // The preview image goes through the worker into ResourceCache, so the imax view can find
        // a local copy later.
        if (!TextUtils.isEmpty(newItem.interact_preview)) {
            downloadResource(AdContext.getContext(), newItem.interact_preview);
        }

        // Only video creatives are prefetched here; images are left to their own loaders.
        if (BOOT_TYPE_VIDEO.equalsIgnoreCase(newItem.type)) {
            String imgCShPath = DownloadUtil.getCachedPath(newItem.url);
            if (TextUtils.isEmpty(imgCShPath)) {
                DownloadUtil.downloadWithFreeSpace(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), newItem.url);
            }
        }

        // The original boot item is resolved by the same rules. If it fails, it was already
        // reported as a boot failure, and the imax item is shown alone below.
        BootDataItem originResolved = resolveItemUrl(originItem, bootBean);

        if (originResolved != null && !TextUtils.isEmpty(originResolved.url)) {
            if (BOOT_TYPE_VIDEO.equalsIgnoreCase(originResolved.type)) {
                String iCardCSPath = DownloadUtil.getCachedPath((originResolved.url));
                if (TextUtils.isEmpty(iCardCSPath)) {
                    DownloadUtil.downloadWithFreeSpace(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), originResolved.url);
                }
            }

            // Both items are usable: the imax view gets the original bean plus the resolved imax
            // item.
            itemBean.updateData(bootBean, newItem);
            // For a third-party SDK original, the imax view receives a renderer that plays the SDK
            // ad only when the view attaches it to a container.
            if (itemBean.isThirdPartySdkAd(bootBean)) {
                itemBean.setRenderer(new AdPlayer() {
                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onDestroy() {
                        // Finishes the player only if it was created as an imax boot, so a regular
                        // AdMob splash is left alone.
                        if (videoPlayer != null && videoPlayer.imaxBoot) {
                            videoPlayer.onAdFinished();
                        }
                    }

                    @Override
                    public void attach(ViewGroup adContainer, AdsListener listener) {
                        // The container and listener of the imax view replace those on adModel
                        // before playback, so the SDK ad renders into the imax view's container.
                        if (adModel != null) {
                            adModel.setAdsListener(listener);
                            adModel.setBannerContainer(adContainer);
                        }
                        // imax is true, so a GoogleSplashAd created in playCalleLia is marked as
                        // an imax boot, which onDestroy checks.
                        playCalleLia(true, AppUtils2.getActivity(adContainer.getContext()), bootBean, adModel, tag, header, reqDuration);
                    }
                });
            }
            if (adModel != null && adModel.getAdsListener() != null) {
                adModel.getAdsListener().onAdEvent(AdsEventType.AD_REQUEST_SUCCESS, new CustomCalleLiaBean().setHugeScreenAd(itemBean));
            }
            return true;
        }

        //原开机物料不可用时只展示imax
        itemBean.setStandalone(true);
        if (adModel != null && adModel.getAdsListener() != null) {
            adModel.getAdsListener().onAdEvent(AdsEventType.AD_REQUEST_SUCCESS, new CustomCalleLiaBean().setHugeScreenAd(itemBean));
            AdLifecycleTracker.getInstance().recordSelfLogicTime(requestStartTime);
            AdLifecycleTracker.getInstance().handleAdResult(bootBean, false);
            return true;
        }
        return false;

    }

    /**
     * Returns the first imax item in ad_list wrapped in an ImaxCalleLiaView. Returns null for a
     * null bean, null data, a null or empty list, or no imax item.
     */
    public final CalleLiaController findImaxAd(CalleLiaBean calleLiaBean) {
        if (calleLiaBean == null || calleLiaBean.data == null || calleLiaBean.data.ad_list == null || calleLiaBean.data.ad_list.size() == 0)
            return null;
        CalleLiaController result = null;
        int adListSize = calleLiaBean.data.ad_list.size();
        BootDataItem itemBean = null;
        for (int i = 0; i < adListSize; i++) {
            BootDataItem item = calleLiaBean.data.ad_list.get(i);
            if (item != null && ("imax".equalsIgnoreCase(item.ad_type))) {
                itemBean = item;
                break;
            }
        }
        if (itemBean == null) return null;
        if ("imax".equalsIgnoreCase(itemBean.ad_type)) {
            result = new ImaxCalleLiaView(itemBean, calleLiaBean, adModel);
        }

        return result;
    }

    /**
     * Copies the handler's request duration and start and end times, plus the bean's main url,
     * into a track record on the bean, then hands the bean to the lifecycle tracker. Skipped when
     * either bean or header is null.
     */
    public void reportCreativeTrack(CalleLiaBean bean, BiddingReport report, ResponseHandler header) {
        if (bean != null && header != null) {
            ReportCreativeTrackInfo createTrackItem = new ReportCreativeTrackInfo();
            createTrackItem.reqDuration = header.getDuration();
            createTrackItem.setRequestTime(header.getRequestStartTime());
            createTrackItem.setRenderTime(header.getRequestEndTime());
            if (bean.data != null) {
                createTrackItem.recUrl = bean.data.url;
            }
            bean.reportCreativeTrackInfo = createTrackItem;
            AdLifecycleTracker.getInstance().handleCalleLiaTrace(bean);
        }
    }

    /**
     * Stores the server request time on the bean. For SDK items (type 3) with a url, it also
     * stores that url as the third-party url.
     */
    public void setThirdPartCost(CalleLiaBean bean, ResponseHandler header) {
        if (bean != null && header != null) {
            ThirdSdkReportInfo sdkCostItem = new ThirdSdkReportInfo();
            sdkCostItem.mgSerRequestTime = header.getDuration();
            bean.thirdPartSdkCostItem = sdkCostItem;
            if ("3".equals(bean.data.type) && !TextUtils.isEmpty(bean.data.url)) {
                bean.thirdPartSdkCostItem.thirdUrl = bean.data.url;
            }
        }
    }

    /**
     * Looser than hasInteractOnline: a positive interact_tpid with either interact_online or url
     * non-empty qualifies. For example, tpid 2 with only a url set gives true here but false
     * there.
     */
    public final boolean isInteractItem(BootDataItem item) {
        if (item != null
                && item.interact_tpid > 0
                && (!TextUtils.isEmpty(item.interact_online) || !TextUtils.isEmpty(item.url))) {
            return true;
        }
        return false;
    }

    /**
     * Fills the bean's error-url template and sends it. [ERRORCODE] becomes the code, and
     * [ERRORMSG] and [ERRORURL] become the URL-encoded message and url, or the text "null" when
     * absent. For example, a template ending "c=[ERRORCODE]" with code 500011 is sent ending
     * "c=500011". Nothing is sent without a template.
     */
    public void reportError(CalleLiaBean calleLiaBean, int code, String msg, String requestUrl) {
        if (calleLiaBean != null && calleLiaBean.data.err != null) {
            String attr = calleLiaBean.data.err.
                    replace("[ERRORCODE]", String.valueOf(code)).
                    replace("[ERRORMSG]", msg == null ? "null" : StringUtils.urlEncode(msg)).
                    replace("[ERRORURL]", requestUrl == null ? "null" : StringUtils.urlEncode(requestUrl));
            reporter.sendUrl(attr);
        }
    }

    /**
     * mode comes from RequestTask's flag. Mode 3 marks the bean as a warm boot, while requestAd
     * passes FLAG_ONE, which does not.
     */
    public void handleResponse(CalleLiaBean calleLiaBean, String tagUrl, ResponseHandler headers, int mode, BiddingReport report) {
        if (calleLiaBean != null && mode == 3) {
            calleLiaBean.isWarmBoot = true;
        }
        //回传创意物料数据
        reportCreativeTrack(calleLiaBean, report, headers);
        setThirdPartCost(calleLiaBean, headers);
        // A bean without data or without a type cannot be played. The listener gets 700001, and
        // the bean is reported as a failed boot.
        if (calleLiaBean == null || calleLiaBean.data == null || calleLiaBean.data.type == null) {
            reportError(adModel, headers, tagUrl, "AD_VAST_REQUEST_ERROR_NOT_VAST_CONTENT", 103000);
            onAdError(false, 700001);
            //上报无效物料 可能为空广告
            NetworkClientHolder.getInstance().getService().reportBootFailure(calleLiaBean);
            return;
        }

        // The configured timeout is in seconds. The remaining playback budget is that limit minus
        // the request time, with 1000 ms as the floor. With 3 s and a 1200 ms request the budget
        // is 1800 ms; with a 3500 ms request it is 1000 ms.
        int cfgTm = BootConfigManager.getInstance().getClampedBootTimeout();
        long mil = cfgTm * 1000;
        long duration = mil > headers.getDuration() ? mil - headers.getDuration() : 1000;

        // Backup and main-video downloads start before the display path is chosen, so they happen
        // whichever path wins.
        cacheBackupUrls(calleLiaBean);
        // Order of precedence: a huge item wins over an imax item, which wins over the regular
        // boot item.
        if (handleHugeAd(calleLiaBean)) {
            //上报成功
            reportSuccess(adModel, headers, tagUrl, null);
            return;
        }
        CalleLiaController controller = findImaxAd(calleLiaBean);
        if (controller != null && controller instanceof ImaxCalleLiaView) {
            ImaxCalleLiaView itemBean = (ImaxCalleLiaView) controller;
            if (showImaxAd(calleLiaBean, itemBean, tagUrl, headers, duration)) {
                //上报成功
                reportSuccess(adModel, headers, tagUrl, null);

                return;
            }
        }
        // Regular path with reqDuration as the remaining budget; imax is false here.
        playBoot(getActivity(), calleLiaBean, adModel, tagUrl, headers, duration);
    }

    public final void playBoot(Activity activity, CalleLiaBean calleLiaBean, AdView adModel, String tagUrl, ResponseHandler headers, long reqDuration) {
        playCalleLia(false, activity, calleLiaBean, adModel, tagUrl, headers, reqDuration);
    }

    /**
     * Dispatches on data.type. Image, video and interactive items are reported as successes and
     * shown through showWidget. An AdMob SDK url plays through GoogleSplashAd when enabled and
     * initialized. Anything else, including non-AdMob SDK urls, is reported as an invalid creative
     * with 700001.
     */
    public final void playCalleLia(boolean imax, Activity activity, CalleLiaBean calleLiaBean, AdView adModel, String tagUrl, ResponseHandler headers, long reqDuration) {
        LogController.logDebug("60", "mgmiad", "BootAdsloader.playBoot");

        // A null activity also ends here. getActivity returns null when the held context is gone.
        if (calleLiaBean == null
                || calleLiaBean.data == null
                || activity == null) {
            reportError(adModel, headers, tagUrl, "AD_VAST_REQUEST_ERROR_NOT_VAST_CONTENT", 103000);
            onAdError(false, 700001);
            //上报无效物料 可能为空广告
            NetworkClientHolder.getInstance().getService().reportBootFailure(calleLiaBean);
            AdLifecycleTracker.getInstance().handleAdResult(calleLiaBean, false);
            return;
        }
        if (BOOT_TYPE_IMAGE.equals(calleLiaBean.data.type) || BOOT_TYPE_VIDEO.equals(calleLiaBean.data.type)
                || BOOT_TYPE_INTERACT.equals(calleLiaBean.data.type)) {
            // Success is reported before showWidget runs, so a later failure inside showWidget
            // adds a 700001 error rather than replacing the success.
            reportSuccess(adModel, headers, tagUrl, null);
            //秒开卡显示
            showWidget(calleLiaBean);
        } else if (BOOT_TYPE_SDK.equals(calleLiaBean.data.type) && !TextUtils.isEmpty(calleLiaBean.data.url)
                && calleLiaBean.data.url.contains("sdk://admob")) {
            // Both the config switch and SDK initialization are required. Once the player starts
            // loading, its countdown uses the remaining budget from handleResponse.
            boolean admobSwitch = BootConfigManager.getInstance().isAdmobEnabled();
            if (admobSwitch && GoogleAdManagerHolder.getInstance().isInitialized()) {
                reportSuccess(adModel, headers, tagUrl, null);
                //google开机卡显示
                String adId = getAdId(calleLiaBean);
                videoPlayer = new GoogleSplashAd(activity, calleLiaBean, adId, adModel, reqDuration);
                videoPlayer.setImaxBoot(imax);
                ((GoogleSplashAd) videoPlayer).startLoading();
                startVideoPlayer(reqDuration);
            } else {
                //开关未打开或者没有初始化
                NetworkClientHolder.getInstance().getService().reportBootFailure(calleLiaBean);
                // Distinct codes tell the cases apart: 500011 "notinit" when the switch is on but
                // the SDK is not initialized, and 500001 when the switch is off.
                if (admobSwitch) {
                    reportError(calleLiaBean, 500011, "notinit", calleLiaBean.data.url);
                } else {
                    reportError(calleLiaBean, 500001, "开关没打开", calleLiaBean.data.url);
                }
                onAdError(false, 700001);
            }
        } else {
            reportError(adModel, headers, tagUrl, "AD_VAST_REQUEST_ERROR_NOT_VAST_CONTENT", 103000);
            onAdError(false, 700001);
            //上报无效物料 可能为空广告
            NetworkClientHolder.getInstance().getService().reportBootFailure(calleLiaBean);
            AdLifecycleTracker.getInstance().handleAdResult(calleLiaBean, false);
        }
    }

    /**
     * Extracts the AdMob unit id from the bean's url. With "&style=" present, the id is the text
     * between "id=" and "&". Otherwise it is everything after the first "=", and a url with no "="
     * is returned whole, because indexOf gives -1 and substring(0) is used.
     */
    public String getAdId(CalleLiaBean calleLiaBean) {
        if (calleLiaBean.data.url.contains("&style=")) {
            return StringUtils.substringBetween(calleLiaBean.data.url, "id=", "&");
        } else {
            return calleLiaBean.data.url.substring(calleLiaBean.data.url.indexOf("=") + 1);
        }
    }

    /**
     * Applies the same id rules as getAdId to a bare url string, which must be non-null.
     */
    public String parseAdId(String url) {
        if (url.contains("&style=")) {
            return StringUtils.substringBetween(url, "id=", "&");
        } else {
            return url.substring(url.indexOf("=") + 1);
        }
    }

    @Override
    public void onCountdownTick(long tick) {
    }

    /**
     * The countdown expiring is the only trigger of the timeout handling in checkRequesterTimeout.
     */
    @Override
    public void onCountdownFinished() {
        checkRequesterTimeout();
    }

    /**
     * Drops the cached token kept for the configured skip-boot url; an empty url leaves the token
     * cache alone.
     */
    public final void clearTokenCache() {
        String url = BootConfigManager.getInstance().getSkipBootUrl();
        if (!TextUtils.isEmpty(url)) {
            NetworkClientHolder.getInstance().getService().removeToken(url);
        }
    }

    /**
     * Resets finished and records the model, listener and source name before building parameters,
     * because the request callbacks read these fields. If adModel is null, neither a request nor a
     * failure event is sent.
     */
    public void requestAd(AdView adModel, AdLoadListener callback) {

        Context ctx = contextRef.get();
        finished = false;
        this.adModel = adModel;
        this.viewListener = callback;
        sourceName = "mgmiCalleLia";

        onBeforeRequest(adModel);

        Map<String, String> params = buildRequestParams(ctx, adModel);
        // Local timing and token-status keys are stripped from the map in place before it is sent.
        params = removeCostKeys(params);
        if (adModel != null) {
            adModel.setMuted(hasBiddingToken(params));
        }
        applyAdTagUrl(adModel);
        // A missing context or parameter map fails at once with an empty AD_REQUEST_FAIL event and
        // no request.
        if (ctx == null || params == null) {
            if (adModel != null) {
                AdsListener adsListener = adModel.getAdsListener();
                if (adsListener != null) {
                    CustomCalleLiaBean item = new CustomCalleLiaBean();
                    adsListener.onAdEvent(AdsEventType.AD_REQUEST_FAIL, item);
                }
                return;
            }
            return;
        } else {
            if (adModel != null) {
                RequestTask requestTask = new RequestTask();
                // FLAG_ONE becomes handleResponse's mode, so this path never marks a warm boot,
                // and no bidding report is attached.
                requestTask.request(adModel.getAdTagUrl(), params, cacheManager, ctx, true, RequestTask.FLAG_ONE, null);
            }
        }
    }

    /**
     * Same as requestAdWithStrategy without a boot strategy, so the response callbacks and the
     * timeout timer stay active.
     */
    public void requestAdDefault(AdView adModel, AdLoadListener callback, int mode) {
        requestAdWithStrategy(adModel, callback, mode, null);
    }

    /**
     * Unlike requestAd, this dereferences adModel on every path, so callers must pass a non-null
     * model. mode is passed through, and 3 marks a warm boot.
     */
    public void requestAdWithStrategy(AdView adModel, AdLoadListener callback, int mode, BootStrategyBean bootStrategyBean) {

        Context ctx = contextRef.get();
        finished = false;
        this.adModel = adModel;
        this.viewListener = callback;
        sourceName = "mgmiCalleLia";

        onBeforeRequest(adModel);

        Map<String, String> params = buildRequestParams(ctx, adModel);
        // Read before removeCostKeys, so an override of getBiddingReport still sees the cost and
        // token-status keys.
        BiddingReport report = getBiddingReport(params);
        params = removeCostKeys(params);
        if (adModel != null) {
            adModel.setMuted(hasBiddingToken(params));
        }
        applyAdTagUrl(adModel);
        if (ctx == null || params == null) {
            AdsListener mAdsListener = adModel.getAdsListener();
            if (mAdsListener != null) {
                CustomCalleLiaBean item = new CustomCalleLiaBean();
                mAdsListener.onAdEvent(AdsEventType.AD_REQUEST_FAIL, item);
            }
            return;
        } else {
            RequestTask requestTask = new RequestTask();
            requestTask.requestWithStrategy(adModel.getAdTagUrl(), params, cacheManager, ctx, true, mode, report, bootStrategyBean);
        }
    }

    /**
     * Called for each new response, so a player from an earlier request cannot drive timeout
     * handling for the new one.
     */
    public void clearPlayer() {
        this.videoPlayer = null;
    }

    /**
     * Runs on success and on failure before any further handling. Loading is turned off, and
     * listeners get AD_REQUEST_NET_CALLBACK.
     */
    @Override
    public void notifyRequestFinish() {
        setLoading(false);
        if (adModel != null && adModel.getAdsListener() != null) {
            adModel.getAdsListener().onAdEvent(AdsEventType.AD_REQUEST_NET_CALLBACK, new CustomCalleLiaBean());
        }
    }

    /**
     * Asks the presenter to show and then reports success. A missing presenter, or any exception
     * while showing, becomes error 700001.
     */
    public void showAdView() {
        try {
            if (widgetPresenter != null) {
                widgetPresenter.requestShow();
                notifyRequestSuccess();
            } else {
                onAdError(false, 700001);
            }
        } catch (Exception ex) {
            onAdError(false, 700001);
        }
    }

    @Override
    public void notifyRequestSuccess() {
        // Success events from this path carry widget type "ADS_BOOT", which the huge and imax
        // success events do not set.
        if (adModel != null && adModel.getAdsListener() != null) {
            adModel.getAdsListener().onAdEvent(AdsEventType.AD_REQUEST_SUCCESS, new CustomCalleLiaBean().setWidgetType("ADS_BOOT"));
        }
    }

    /**
     * Starts the player's countdown with the remaining budget. Any exception, including a null
     * player, becomes error 700001.
     */
    public void startVideoPlayer(long reqDuration) {

        try {
            videoPlayer.startCountdown(reqDuration);
        } catch (Exception er) {
            onAdError(false, 700001);
        }
    }

    /**
     * Beyond the base cleanup, this stops the countdown, cancels the network request only while
     * still loading, and marks the presenter finished.
     */
    @Override
    public void finish() {
        super.finish();

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (cacheManager != null && isLoading()) {
            cacheManager.cancelRequest(sourceName);
        }
        if (widgetPresenter != null) {
            widgetPresenter.markFinished();
        }
    }

    @Override
    public void onAdPause() {
        super.onAdPause();
        if (widgetPresenter != null) {
            widgetPresenter.pauseAd();
        }
    }

    @Override
    @UiThread
    public void onAdError(boolean force, int errorCode) {
        // Every error code in this class reaches listeners only through here, as AD_REQUEST_FAIL
        // with the code and widget type "ADS_BOOT".
        if (adModel != null && adModel.getAdsListener() != null) {
            adModel.getAdsListener().onAdEvent(AdsEventType.AD_REQUEST_FAIL, new CustomCalleLiaBean().setErrorCode(errorCode).setWidgetType("ADS_BOOT"));
        }
    }

    @Override
    public void resume() {
        // Restarts presenter playback after the base resume; with no presenter yet, only the base
        // work runs.
        super.resume();
        if (widgetPresenter != null) {
            widgetPresenter.startPlayback();
        }
    }

    /**
     * Goes through showAdView, so a retry reports success again or raises 700001.
     */
    public void retryShow() {
        showAdView();
    }

    /**
     * Chooses by state, in this order: an AdMob player, a request still loading, then a built
     * widget. Each action runs on the main thread, and the runnables check the fields again
     * because they may change before the post runs.
     */
    public void checkRequesterTimeout() {
        if (videoPlayer != null) {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    // Only a player that is still running and closable is timed out. It reports
                    // its own timeout, and cancelRequest then sends 700006.
                    if (videoPlayer != null && !videoPlayer.isFinished() && videoPlayer.isClosable()) {
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }
                        videoPlayer.reportBootTimeout();
                        cancelRequest();
                    }
                }
            });
        } else if (isLoading()) {
            SourceKitLogger.info(TAG, "checkRequesterTimeout");
            // Loading is cleared at once, before the cancel is posted, so the request already
            // counts as finished when the posted cancel runs.
            setLoading(false);
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    cancelRequest();
                }
            });
        } else if (widgetPresenter != null) {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (widgetPresenter != null) {
                        widgetPresenter.handleLoadTimeout();
                    }
                }
            });
        }
    }

    //替换链接主图的cache地址
    public final BootDataItem resolveItemUrl(BootDataItem item, CalleLiaBean bean) {

        if (item != null) {
            if (!TextUtils.isEmpty(item.url)) {
                // If splitting yields null, the item is returned unchanged.
                String[] splits = StringUtils.splitPipeDelimited(item.url);
                if (splits != null) {
                    for (int j = 0; j < splits.length; j++) {
                        String temp = splits[j];
                        if (StringUtils.isZipFile(temp)) {
                            item.realUrl = temp;
                            if (item.interact_tpid > 0) {
                                item.type = BOOT_TYPE_INTERACT;
                                item.url = temp;
                                break;
                            } else {
                                String realUrl = CreativeListLoader.getInstance().getCachedValue(temp);
                                if (realUrl != null) {
                                    item.url = realUrl;
                                    item.type = BOOT_TYPE_INTERACT;
                                    break;
                                }
                            }
                        } else {
                            item.url = temp;
                            if (item.interact_tpid > 0 && !TextUtils.isEmpty(item.interact_online)) {
                                item.type = BOOT_TYPE_INTERACT;
                                item.url = temp;
                                item.realUrl = temp;
                                break;
                            }
                            // A non-interactive piece needs a declared type. Without one, the bean
                            // is reported as a failed boot and null is returned.
                            if (TextUtils.isEmpty(item.type)) {
                                NetworkClientHolder.getInstance().getService().reportBootFailure(bean);
                                return null;
                            }

                            //换首图
                            if (item.type.equals(BOOT_TYPE_INTERACT)) {
                                if (StringUtils.isImageUrl(temp)) {
                                    item.type = BOOT_TYPE_IMAGE;
                                    item.isBackUp = true;
                                } else if (StringUtils.isVideoFile(temp)) {
                                    item.type = BOOT_TYPE_VIDEO;
                                } else {
                                    reportError(bean, 700009, "unKnown media type", temp);
                                    //上报无效物料 可能为空广告
                                    NetworkClientHolder.getInstance().getService().reportBootFailure(bean);
                                    return null;
                                }
                            }
                        }
                    }
                }
            } else {
                // With no url, an interactive item plays from interact_online, which becomes both
                // url and realUrl.
                if (isInteractItem(item)) {
                    item.type = BOOT_TYPE_INTERACT;
                    item.url = item.interact_online;
                    item.realUrl = item.interact_online;
                }
            }
        }
        return item;

    }

    //缓存主图
    public final void cacheMainUrl(CalleLiaBean calleLiaBean) {
        // Only a video main url (type 2) is prefetched; image and other types are skipped. The
        // download is skipped when the file is already cached.
        if (calleLiaBean != null && calleLiaBean.data != null
                && !TextUtils.isEmpty(calleLiaBean.data.type) && !TextUtils.isEmpty(calleLiaBean.data.url)) {
            //视频
            if (!calleLiaBean.data.type.equals(BOOT_TYPE_IMAGE) && calleLiaBean.data.type.equals(BOOT_TYPE_VIDEO)) {
                String cSPath = DownloadUtil.getCachedPath(calleLiaBean.data.url);
                if (TextUtils.isEmpty(cSPath)) {
                    DownloadUtil.downloadWithFreeSpace(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), calleLiaBean.data.url);
                }
            }
        }
    }

    /**
     * Warms the caches in this order: main video, top-level backup images (through the worker),
     * top-level backup videos, then backup images and backup videos of huge and imax items. Items
     * of other ad types in ad_list are skipped.
     */
    public void cacheBackupUrls(CalleLiaBean bean) {

        cacheMainUrl(bean);
        if (bean != null && bean.data != null) {
            if (bean.data.backup_url != null && !bean.data.backup_url.isEmpty()) {
                for (String url : bean.data.backup_url) {
                    downloadResource(AdContext.getContext(), url);
                }
            }
        }
        if (bean != null && bean.data != null) {
            if (bean.data.backup_video_url != null && !bean.data.backup_video_url.isEmpty()) {
                for (String url : bean.data.backup_video_url) {
                    String cSPath = DownloadUtil.getCachedPath(url);
                    // Backup videos are downloaded only when the cache lookup returns null.
                    if (cSPath == null) {
                        DownloadUtil.downloadWithFreeSpace(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), url);
                    }
                }
            }
        }

        // Images of every huge and imax item are queued in this pass, before the separate pass
        // below fetches their videos.
        if (bean != null && bean.data != null && bean.data.ad_list != null) {
            if (bean.data.ad_list.size() > 0) {
                int adListSize = bean.data.ad_list.size();
                for (int i = 0; i < adListSize; i++) {
                    BootDataItem itemBean = bean.data.ad_list.get(i);
                    if (itemBean != null && ("huge".equalsIgnoreCase(itemBean.ad_type) || "imax".equalsIgnoreCase(itemBean.ad_type))) {
                        if (itemBean.backup_url != null && itemBean.backup_url.size() > 0) {
                            for (String url : itemBean.backup_url) {
                                downloadResource(AdContext.getContext(), url);
                            }
                        }
                    }
                }
            }
        }
        if (bean != null && bean.data != null && bean.data.ad_list != null) {
            if (bean.data.ad_list.size() > 0) {
                int adListSize = bean.data.ad_list.size();
                for (int i = 0; i < adListSize; i++) {
                    BootDataItem itemBean = bean.data.ad_list.get(i);
                    if (itemBean != null && ("huge".equalsIgnoreCase(itemBean.ad_type) || "imax".equalsIgnoreCase(itemBean.ad_type))) {
                        if (itemBean.backup_video_url != null && itemBean.backup_video_url.size() > 0) {
                            for (String url : itemBean.backup_video_url) {
                                String cSPath = DownloadUtil.getCachedPath(url);
                                if (cSPath == null) {
                                    DownloadUtil.downloadWithFreeSpace(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), url);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Resolves the url the same way as resolveItemUrl, but works on calleLiaBean.data directly and
     * reports 700001 to the listener when it gives up. It then picks the widget by the resulting
     * type.
     */
    public void showWidget(CalleLiaBean calleLiaBean) {
        Context context = contextRef.get();
        // The widget path needs a live context, data, and either a url or an interact_online
        // creative. Anything else reports a boot failure and 700001.
        if (context != null
                && calleLiaBean != null
                && calleLiaBean.data != null
                && (!TextUtils.isEmpty(calleLiaBean.data.url) || hasInteractOnline(calleLiaBean))) {

            AdViewController controller;

            //秒开卡默认不曝光
            calleLiaBean.data.hasExposed = false;
            // adModel must be non-null here, because its container and listener feed the
            // controller.
            controller = new AdViewController<>(context, adModel.getContainer(), adModel.getAdsListener());

            if (!TextUtils.isEmpty(calleLiaBean.data.url)) {
                String[] splits = StringUtils.splitPipeDelimited(calleLiaBean.data.url);
                if (splits != null) {
                    for (int j = 0; j < splits.length; j++) {
                        String temp = splits[j];
                        if (StringUtils.isZipFile(temp)) {
                            calleLiaBean.data.realUrl = temp;
                            if (calleLiaBean.data.interact_tpid > 0) {

                                calleLiaBean.data.type = BOOT_TYPE_INTERACT;
                                calleLiaBean.data.url = temp;
                                break;
                            } else {
                                String realUrl = CreativeListLoader.getInstance().getCachedValue(temp);
                                if (realUrl != null) {
                                    calleLiaBean.data.url = realUrl;
                                    calleLiaBean.data.type = BOOT_TYPE_INTERACT;
                                    break;
                                }
                            }
                        } else {
                            calleLiaBean.data.url = temp;
                            if (calleLiaBean.data.interact_tpid > 0 && !TextUtils.isEmpty(calleLiaBean.data.interact_online)) {
                                calleLiaBean.data.type = BOOT_TYPE_INTERACT;
                                calleLiaBean.data.url = temp;
                                calleLiaBean.data.realUrl = temp;
                                break;
                            }
                            if (TextUtils.isEmpty(calleLiaBean.data.type)) {
                                NetworkClientHolder.getInstance().getService().reportBootFailure(calleLiaBean);
                                // Unlike resolveItemUrl, failures here also notify the listener
                                // with 700001 before returning, so no widget is built.
                                onAdError(false, 700001);
                                return;
                            }
                            //换首图
                            if (calleLiaBean.data.type.equals(BOOT_TYPE_INTERACT)) {
                                if (StringUtils.isImageUrl(temp)) {
                                    calleLiaBean.data.type = BOOT_TYPE_IMAGE;
                                    calleLiaBean.data.isBackUp = true;
                                } else if (StringUtils.isVideoFile(temp)) {
                                    calleLiaBean.data.type = BOOT_TYPE_VIDEO;
                                } else {
                                    onAdError(false, 700001);
                                    reportError(calleLiaBean, 700009, "unKnown media type", temp);
                                    //上报无效物料 可能为空广告
                                    NetworkClientHolder.getInstance().getService().reportBootFailure(calleLiaBean);
                                    return;
                                }
                            }
                        }
                    }
                }
            } else {
                if (hasInteractOnline(calleLiaBean)) {
                    calleLiaBean.data.type = BOOT_TYPE_INTERACT;
                    // With no url, the interactive creative loads from interact_online, which
                    // becomes both url and realUrl.
                    calleLiaBean.data.realUrl = calleLiaBean.data.url = calleLiaBean.data.interact_online;
                }
            }

            // Built only after the url and type are final, so the presenter and the chosen widget
            // see the rewritten data.
            widgetPresenter = new CalleLiaView(context, controller, adModel);
            //广告数据
            widgetPresenter.setCalleLia(calleLiaBean);

            // Widget choice: a video gives the video widget. Type 4 gives the interaction widget
            // when interact_tpid is positive, and the H5 widget otherwise. Every other type gives
            // the full-image widget when adstyle is 17, and the plain boot widget otherwise.
            if (!TextUtils.isEmpty(calleLiaBean.data.type) && calleLiaBean.data.type.equals(BOOT_TYPE_VIDEO)) {
                BootVideoWidgetView widgetView = new BootVideoWidgetView(context, calleLiaBean, widgetPresenter, adModel.getAdsListener());
                controller.setWidget(widgetView.initContentView());

            } else if (!TextUtils.isEmpty(calleLiaBean.data.type) && calleLiaBean.data.type.equals(BOOT_TYPE_INTERACT)) {

                //合屏互动
                if (calleLiaBean.data.interact_tpid > 0) {
                    BootInteractionWidgetView interactWidgetView = new BootInteractionWidgetView(context, calleLiaBean, widgetPresenter, adModel.getAdsListener());
                    controller.setWidget(interactWidgetView.initContentView());
                } else {
                    BootH5WidgetView h5WidgetView = new BootH5WidgetView(context, calleLiaBean, widgetPresenter, adModel.getAdsListener());
                    controller.setWidget(h5WidgetView.initContentView());
                }
            } else {
                if (!TextUtils.isEmpty(calleLiaBean.data.adstyle) && calleLiaBean.data.adstyle.equals(BOOT_STYLE_FULL_IMAGE)) {
                    BootFullImageWidgetView bootWidgetView = new BootFullImageWidgetView(context, calleLiaBean, widgetPresenter, adModel.getAdsListener());
                    controller.setWidget(bootWidgetView.initContentView());
                } else {
                    BootWidgetView bootWidgetView = new BootWidgetView(context, calleLiaBean, widgetPresenter, adModel.getAdsListener());
                    controller.setWidget(bootWidgetView.initContentView());
                }
            }

            // Measures local handling since the response arrived, stopping just before display.
            AdLifecycleTracker.getInstance().recordSelfLogicTime(requestStartTime);

            // Shows the widget and reports success, or reports 700001 if showing fails.
            retryShow();

        } else {
            NetworkClientHolder.getInstance().getService().reportBootFailure(calleLiaBean);
            onAdError(false, 700001);
            AdLifecycleTracker.getInstance().handleAdResult(calleLiaBean, false);
        }
    }

    /**
     * The base behaviour returns null, so handleResponse and reportCreativeTrack receive no
     * bidding report unless a subclass overrides this.
     */
    public BiddingReport getBiddingReport(Map<String, String> params) {
        return null;
    }

    /**
     * The held context must be an Activity, or the cast throws ClassCastException. A cleared or
     * missing reference gives null, which playCalleLia treats as a failure.
     */
    public Activity getActivity() {
        if (contextRef != null && contextRef.get() != null) {
            return (Activity) this.contextRef.get();
        }
        return null;
    }

    public Activity getHostActivity() {
        return null;
    }

    /**
     * Binding starts a normal request with no load listener.
     */
    @Override
    public void bindAd(AdView adView) {
        requestAd(adView, null);
    }

    /**
     * Inner class that reads and writes the loader's fields (loading state, requestCallback,
     * timeoutTimer, adModel). Its FLAG values become handleResponse's mode, and 3 marks a warm
     * boot.
     */
    public final class RequestTask {

        public static final int FLAG_ONE = 1;

        public static final int FLAG_TWO = 2;

        public static final int FLAG_THREE = 3;


        /**
         * Delegates with no boot strategy, so both callbacks and the timeout countdown are active.
         */
        public void request(@NonNull String url, @NonNull Map<String, String> params, @NonNull NetTaskAdapter fireHelper,
                            Context context, boolean isNotifyMainThread, int flag, BiddingReport report) {

            requestWithStrategy(url, params, fireHelper, context, isNotifyMainThread, flag, report, null);
        }

        public void requestWithStrategy(@NonNull final String url, @NonNull Map<String, String> params, @NonNull NetTaskAdapter fireHelper,
                                        Context context, boolean isNotifyMainThread, final int flag, final BiddingReport report, final BootStrategyBean bootStrategyBean) {

            // Without a network connection, nothing is sent and the listener gets 700002.
            if (NetworkUtils.isNetworkConnected(context)) {
                setLoading(true);
                // A fresh id tags this request both in the lifecycle tracker and on the handler.
                final String requestTag = DeviceInfo.generateUuid();
                requestCallback = new ResponseHandler<CalleLiaBean>() {
                    @Override
                    public void onFailed(int errorCode, String reason, Throwable e, String url, String errorData) {
                        // When a boot strategy is enabled, both callbacks return at once, so
                        // results of that request are not handled by this loader.
                        if (BootStrategyUtils.isBstEnabled(bootStrategyBean)) {
                            return;
                        }
                        SourceKitLogger.info(TAG, "requestAds error reason=" + errorCode);
                        notifyRequestFinish();
                        // Request failures notify the finish event first, then report the error,
                        // then send 700002 to the listener.
                        reportError(getAdInfo(), this, url, reason, errorCode);
                        onAdError(false, 700002);
                    }

                    @Override
                    public void onResponse(CalleLiaBean calleLiaBean) {
                        if (BootStrategyUtils.isBstEnabled(bootStrategyBean)) {
                            return;
                        }
                        try {
                            AdLifecycleTracker.getInstance().endRequestAd();
                            notifyRequestFinish();
                            // An empty body is routed through onFailed with 103000 and is also
                            // sent as a separate report event.
                            if (calleLiaBean == null) {
                                onFailed(103000, "http vast is empty", null, url, "");
                                UeecReportHelper.reportEvent(103000, "200", "mgmiCalleLia", "");
                                return;
                            }
                            clearPlayer();
                            SourceKitLogger.d("lyzzzzzz", "parseCalleliaBean-start");
                            requestStartTime = System.currentTimeMillis();
                            // Errors from ReactItemCache are caught on their own, so they cannot
                            // stop handleResponse from running.
                            try {
                                ReactItemCache.getInstance().handleCalleLia(calleLiaBean);
                                ReactItemCache.getInstance().logReactState(11);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handleResponse(calleLiaBean, url, this, flag, report);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onAdError(false, 700001);
                        }
                    }
                }.generateAuthToken(context, clientInfo)
                        .setRequestTag(requestTag);

                AdLifecycleTracker.getInstance().requestAd(requestTag);

                // sourceName and this tag are the same string, so cancelRequest(sourceName)
                // matches this request.
                fireHelper.fireRequest(url, params, 5000, 5000, "Keep-Alive", "mgmiCalleLia", 0, false, requestCallback, isNotifyMainThread);
                // adModel must be non-null here. The countdown is started only when the ad is not
                // yet loaded and no boot strategy is active. A 3 s config gives a 3000 ms
                // countdown with 1-second ticks that ends in onCountdownFinished.
                if (!adModel.isLoaded()) {
                    if (!BootStrategyUtils.isBstEnabled(bootStrategyBean)) {
                        int cfgTm = BootConfigManager.getInstance().getClampedBootTimeout();
                        timeoutTimer = new CountdownTimer(cfgTm * 1000, 1000L, CalleLiaLoader.this);
                        timeoutTimer.start();
                    }
                }
                LogController.logDebug("60", "mgmiad", "BootAdsloader.requestAds");
            } else {
                onAdError(false, 700002);
            }
        }
    }

    /**
     * Removes local token-timing and token-status keys from the given map in place and returns the
     * same map. A null map is returned as null.
     */
    public Map<String, String> removeCostKeys(Map<String, String> params) {
        if (params != null) {
            params.remove("local_tag_toutiao_token_cost_time");
            params.remove("local_tag_gdt_token_cost_time");
            params.remove("local_tag_gdt_sdkinfo_cost_time");
            params.remove("local_tag_oppo_token_cost_time");
            params.remove("ttbootbiddingtokenissuccess");
            params.remove("ttbootbiddingtokenerrorcode");
            params.remove("ylhbootbiddingtokenissuccess");
            params.remove("ylhbootbiddingtokenerrorcode");
            params.remove("oppobootbiddingtokenissuccess");
            params.remove("oppobootbiddingtokenerrorcode");
        }
        return params;
    }
}
