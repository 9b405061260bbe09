/*
 * Loads one slide-banner ad and reports its lifecycle. bindAd starts the request, and
 * setViewModelControl takes the first channel ad. Style-21 ads skip the download. Image ads come
 * from the resource cache or a VoiceDownloader. They then pass a size check in showBanner and an
 * MD5 check in onFileReady. onLoadSuccess builds an AdWidgetInfo for the listener, then runs
 * checkExposure. The fields ad, uuid, deepLink and lastSecond are shared across these steps and by
 * the playback, click and close reports.
 */
package ads.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.ExposeErrorType;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.BannerWidgetView;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.VASTStaticResource;

import ad.bidding.AdErrorReporter;
import ad.landing.AdSizeUtils;
import ad.landing.AdContext;
import ad.landing.LandingPageHandler;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import ads.report.ReportParams2;
import app.ads2.AdHelper;
import app.util6.FileUtils2;
import cache.ResourceCache;
import manager.NetworkClientHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SlideBannerLoader extends BaseAdsLoader implements DownloadCallback {
    public static final int DEFAULT_LIMIT = 200;
    public static final String TAG31 = "SlideBannerLoader";
    /**
     * Renewed on each successful load. It is stamped on the widget info and sent as the landing
     * type in click reports.
     */
    public String uuid = "";
    /**
     * The last whole second handled by onAdSeek; finish resets it to 0.
     */
    public int lastSecond = 0;
    /**
     * The first channel ad of the latest schedule. Every report is skipped while it is null.
     */
    public VASTChannelAd ad;

    /**
     * Set only when the static resource has a click, so an ad without one keeps the previous
     * value. It is attached to every report.
     */
    public String deepLink;

    public SlideBannerLoader(Context context) {
        super(context);
    }

    /**
     * Returns null when the file matches; any other result is error detail that onFileReady
     * reports.
     */
    private String checkFileMd5(File file, String md5) {
        return FileUtils2.verifyMd5(file, md5);
    }


    private AdWidgetInfo buildWidgetInfo(VASTChannelAd ad, String nnew) {
        if (ad == null) {
            return null;
        }
        AdWidgetInfo info = new AdWidgetInfo(AdView.X_SLIDEBANNER_TYPE);
        info.setUuid(uuid);
        info.setTitleText(ad.getTitle());
        info.setDiscription(ad.getDiscription());
        info.setAidColor(ad.getBgColor());
        info.setAdLogEnnable(ad.isShowAdLog());
        if (ad.getmCompanions() != null && ad.getmCompanions().getItems() != null) {
            List<AdMediaInfo2> list = ad.getmCompanions().getItems();
            int sz = list.size();
            if (sz > 0) {
                AdMediaInfo2 companion;
                for (int i = 0; i < sz; i++) {
                    companion = list.get(i);
                    // A null entry ends the scan, so companions after it are never examined.
                    if (companion == null) {
                        break;
                    }
                    // The first companion titled portrait_pic, in any letter case, gives the
                    // portrait image from its brand field.
                    if ("portrait_pic".equalsIgnoreCase(companion.getTitle())) {
                        info.setPortraitImage(companion.getBrand());
                        break;
                    }
                }
            }
        }
        //设置资源类型
        int resType = 0;
        // resType 1 marks style-21 ads and 0 marks image ads; it decides which resource URL is
        // used below.
        if (AdHelper.isStyle21Ad(ad)) {
            resType = 1;
        }
        info.setResType(resType);
        VASTStaticResource staticResource = ad.getCurrentStaticResource();
        String url = "";
        if (staticResource != null) {
            url = staticResource.getUrl();
        }
        info.setThumnailPic(url);
        if (resType == 1) {
            info.setThumnailPic(url);
            VASTMediaFile resource = ad.getCurrentMediaFile();
            if (resource != null) {
                info.setResourceUrl(resource.getValue());
            }
        } else {
            // For image ads the downloaded local URL wins; without one, the remote static URL is
            // used.
            if (TextUtils.isEmpty(nnew)) {
                info.setResourceUrl(url);
            } else {
                info.setResourceUrl(nnew);
            }
        }
        // With no portrait companion, the portrait falls back to the static URL, which may be
        // empty.
        if (TextUtils.isEmpty(info.getPortraitImage())) {
            info.setPortraitImage(url);
        }
        if (staticResource != null && staticResource.getVideoClick() != null) {
            deepLink = staticResource.getVideoClick().getDeepLink(AdContext.getContext());
            info.setClickThrought(staticResource.getVideoClick().getExternal());
            info.setClickUrl(staticResource.getVideoClick().getClickUrl());
            // Only a value of 1 asks to confirm before leaving the app; the click fields stay
            // unset when the resource has no click.
            if (staticResource.getVideoClick().getSchemeNoticeConfirm() == 1) {
                info.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
            } else {
                info.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
            }
        }
        return info;
    }

    private void onLoadSuccess(String nnew) {
        // The uuid is renewed before the info is built, so the info and later click reports share
        // the same uuid.
        uuid = StringUtils.randomUuid();
        AdWidgetInfo info = buildWidgetInfo(ad, nnew);
        if (this.adModel != null && this.adModel.getAdsListener() != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_SUCCESS;
            this.adModel.getAdsListener().onAdListener(eventType, info);
        }
        // Runs after the listener has had the success event.
        checkExposure();
    }

    @Override
    public void bindAd(AdView adModel) {
        AdLoadListener listener = new AdLoadListener() {

            @Override
            public void onSuccess(AdSchedule result) {
                setViewModelControl(result);
            }

            @Override
            public void onFail() {
                // 700002 marks a failed request; content and download failures use 700001.
                onAdError(false, 700002);
            }
        };
        startRequest(adModel, listener, TAG31);
    }

    @Override
    public void onDownloadFailed() {
        onAdError(false, 700001);
    }

    @Override
    public void onExposeError(ExposeErrorType type) {
        if (ad != null) {
            if (ad.getErrors() != null && ad.getErrors().size() > 0) {
                if (type.equals(ExposeErrorType.EXPOSE_ERROR_HUGE_SEAT)) {
                } else if (type.equals(ExposeErrorType.EXPOSE_ERROR_X_SEAT)) {
                }
                // Every error URL gets the same code whatever the type. For example,
                // "...?e=[ERRORCODE]" becomes "...?e=500003", and the whole list goes out in one
                // call.
                List<String> errorLs = ad.getErrors();
                List<String> urls = new ArrayList<>();
                for (String errorUrl : errorLs) {
                    urls.add(errorUrl.replace("[ERRORCODE]", String.valueOf(500003)));
                }
                NetworkClientHolder.getInstance().getService().sendErrorUrls(urls);
            }
        }
    }

    @Override
    public void onAdEnd() {
        super.onAdEnd();
        if (reporter != null && ad != null) {
            // The end of the ad is reported through onVastAdReady with status "2" and the deep
            // link.
            reporter.onVastAdReady(ad, new ReportParams2().setStatus("2").setDpLink(deepLink));
        }
    }

    @Override
    public void onAdRetry() {
        // Called from checkExposure when the ad cannot measure actual exposure. The ready report
        // counts as the impression, and the ad is marked as having fired it.
        super.onAdRetry();
        if (reporter != null && ad != null) {
            ReportParams2 extra = new ReportParams2().setStatus("2");
            reporter.onAdReady(ad, extra);
            ad.setHasFireImpressions(true);
        }
    }

    @Override
    public void onDownloadSucceeded() {
        if (ad != null && ad.getCurrentStaticResource() != null) {
            VASTStaticResource staticResource = ad.getCurrentStaticResource();
            String url = staticResource.getUrl();
            // Looks the URL up in the cache again instead of using the downloader's file. A
            // missing entry or file ends in 700001.
            String key = ResourceCache.getInstance().getCachedPath(url);
            if (!TextUtils.isEmpty(key)) {
                try {
                    File file = new File(key);
                    if (file.exists()) {
                        showBanner(file);
                        return;
                    }
                } catch (Throwable e) {
                }
            }
            onAdError(false, 700001);
        } else {
            onAdError(false, 700001);
        }
    }

    @Override
    public void onAdSeek(int current, long duration) {
        // current is in milliseconds, and a value of 0 or less is ignored.
        if (current <= 0) {
            return;
        }
        try {
            int totalSeconds = getDurationSec(duration);
            int currentSecond = current / 1000;
            // onAdSeek is called many times a second, so acting only when the second changes makes
            // each quartile fire once.
            if (currentSecond != lastSecond) {
                lastSecond = currentSecond;
                // With duration 20000 the total is 20 s: second 5 fires onAdReady, 10 fires
                // onAdHide and 15 fires onAdLoad. The 75% point is checked first, so equal
                // thresholds favour it. With 2 s, 0.75 and 0.5 both round to 1, so only onAdLoad
                // fires, and the 0 s point never fires because lastSecond starts at 0.
                if (currentSecond == (int) (totalSeconds * 0.75d)) {
                    onAdLoad();
                } else if (currentSecond == (int) (totalSeconds * 0.5d)) {
                    onAdHide();
                } else if (currentSecond == (int) (totalSeconds * 0.25d)) {
                    onAdReady();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared so the next playback detects its seconds afresh.
        lastSecond = 0;
    }

    @Override
    public void onAdReady() {
        super.onAdReady();
        if (reporter != null && ad != null) {
            // The 25% point is reported through onAdComplete.
            reporter.onAdComplete(ad, new ReportParams2().setStatus("2").setDpLink(deepLink));
        }
    }

    @Override
    public void onAdHide() {
        super.onAdHide();
        if (reporter != null && ad != null) {
            // The 50% point is reported through onAdFinished.
            reporter.onAdFinished(ad, new ReportParams2().setStatus("2").setDpLink(deepLink));
        }
    }

    @Override
    public void onAdLoad() {
        super.onAdLoad();
        if (reporter != null && ad != null) {
            // The 75% point is reported through onAdResume.
            reporter.onAdResume(ad, new ReportParams2().setStatus("2").setDpLink(deepLink));
        }
    }

    @Override
    public void onAdError(boolean isAlreadyNotify, int errorCode) {
        // Posts AD_REQUEST_FAIL with only the error code. The reporter is not called.
        if (this.adModel != null && this.adModel.getAdsListener() != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_FAIL;
            AdWidgetInfo info = new AdWidgetInfo(AdView.X_SLIDEBANNER_TYPE).setErrorCode(errorCode);
            this.adModel.getAdsListener().onAdListener(eventType, info);
        }
    }

    @Override
    public void onAdRelease() {
        super.onAdRelease();
        if (reporter != null && ad != null) {
            // Release is reported through onAdStart.
            reporter.onAdStart(ad, new ReportParams2().setStatus("2").setDpLink(deepLink));
        }
    }

    @Override
    public void setViewModelControl(AdSchedule result) {
        if (result == null) {
            onAdError(false, 700001);
            return;
        }
        List<VASTChannelAd> ads = result.getChannelAds();
        // Only the first ad is used. An empty list or a null first entry gives 700001.
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            ad = ads.get(0);
            // Style-21 ads need no download, so they succeed at once with no local URL.
            if (AdHelper.isStyle21Ad(ad)) {
                onLoadSuccess("");
            } else {
                downloadAndShow(ad);
            }
        } else {
            onAdError(false, 700001);
        }
    }

    @Override
    public void onClick() {
        if (reporter != null && ad != null) {
            // The landing handler is given the ad before the click is reported.
            LandingPageHandler.getInstance().setAd(ad);
            // Clicks go through onAdPause, carrying the uuid as landing type and click status "0".
            reporter.onAdPause(ad, new ReportParams2().setStatus("2").setDpLink(deepLink).setLandingType(uuid).setClickStatus("0"));
        }
    }

    @Override
    public void onClose() {
        super.onClose();
        if (reporter != null && ad != null) {
            // Closing is reported through onAdSkipped.
            reporter.onAdSkipped(ad, new ReportParams2().setStatus("2").setDpLink(deepLink));
        }
    }

    public void downloadAndShow(VASTChannelAd channelAd) {
        if (channelAd != null && channelAd.getCurrentStaticResource() != null) {
            VASTStaticResource staticResource = channelAd.getCurrentStaticResource();
            String url = staticResource.getUrl();
            // A cached file is shown at once. Without one, VoiceDownloader calls back
            // onDownloadSucceeded or onDownloadFailed on this loader.
            String key = ResourceCache.getInstance().getCachedPath(url);
            if (!TextUtils.isEmpty(key)) {
                try {
                    File file = new File(key);
                    if (file.exists()) {
                        showBanner(file);
                        return;
                    }
                } catch (Throwable e) {
                }
            }
            VoiceDownloader dl = new VoiceDownloader(this, url);
            dl.start();
        } else {
            onAdError(false, 700001);
        }
    }

    @Override
    public void onAdClickEvent(ClickEvent event) {
        if (reporter != null && ad != null) {
            LandingPageHandler.getInstance().setAd(ad);
            ReportParams2 extra = new ReportParams2().setStatus("2").setDpLink(deepLink).setLandingType(uuid).setClickStatus("0");
            // The click event is optional; a report without one still goes out.
            if (event != null) {
                extra.setClickEvent(event);
            }
            reporter.onAdPause(ad, extra);
        }
    }

    public void onFileReady(VASTChannelAd channelAd, File file) {
        try {
            if (channelAd != null && channelAd.getCurrentStaticResource() != null) {
                if (file != null && file.exists()) {
                    VASTStaticResource staticResource = channelAd.getCurrentStaticResource();
                    String url = "file://" + file.getAbsolutePath();
                    String md5 = staticResource.getMd5();
                    String r = checkFileMd5(file, md5);
                    // An MD5 mismatch gives 700001 and reports the remote URL with the detail;
                    // success follows only on a match.
                    if (r != null) {
                        //显示失败
                        onAdError(false, 700001);
                        AdErrorReporter.reportErrors(channelAd, channelAd.getCurrentStaticResource().getUrl(), r);
                    } else {
                        onLoadSuccess(url);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * For supported styles, the image must match the ad's expected size. On a mismatch, 301004
     * goes to both the network service and the listener.
     */
    public final void showBanner(File file) {
        if (file != null && file.exists()) {
            VASTChannelAd ad = this.ad;
            if (BannerWidgetView.isSupportedStyle(ad)) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                // Reads only the width and height, without decoding the pixels.
                BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
                if (AdSizeUtils.isSizeMatch(ad, opt.outWidth, opt.outHeight)) {
                    onFileReady(ad, file);
                } else {
                    if (this.ad != null && this.ad.getCurrentStaticResource() != null) {
                        VASTStaticResource resource = this.ad.getCurrentStaticResource();
                        String url = resource.getUrl();
                        NetworkClientHolder.getInstance().getService().onAdEventFailed(this.ad, url, 301004, -1);
                    }
                    onAdError(false, 301004);
                }
            } else {
                // Styles without size rules go straight to the MD5 check.
                onFileReady(ad, file);
            }
        }
    }

    /**
     * A positive duration is in milliseconds and is truncated to seconds, so 15500 gives 15.
     * Otherwise the ad's own duration is returned as it stands, and 0 is returned when that is not
     * positive or there is no ad.
     */
    public final int getDurationSec(long duration) {
        int duration2 = 0;
        if (duration > 0) {
            duration2 = (int) (duration / 1000);
        } else if (ad != null) {
            int adDuration = ad.getDuration();
            if (adDuration <= 0) {
                return duration2;
            } else {
                return adDuration;
            }
        }
        return duration2;
    }

    public void checkExposure() {
        if (ad != null) {
            // Ads that cannot measure actual exposure count the impression here, at load time.
            if (!ad.isSupportActualExposure()) {
                onAdRetry();
            }
        }
        if (adModel != null && adModel.isExposeError()) {
            onExposeError(ExposeErrorType.EXPOSE_ERROR_X_SEAT);
        }
    }
}
