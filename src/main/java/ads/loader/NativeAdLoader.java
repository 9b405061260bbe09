/*
 * Loads a list of native channel ads, turns each into an AdWidgetInfo for the host, and reports
 * playback and click events for them. bindAd starts the request. setViewModelControl reports
 * 700001 for a null schedule or an empty list; otherwise notifyAdsLoaded builds one widget per
 * non-null ad through buildAdInfo and sends the list as AD_REQUEST_SUCCESS. Each lifecycle
 * callback calls the base class first, then reports with status "2" and the widget's deep link
 * when a reporter and the widget's VAST ad both exist. onAdProgress fires at most one callback per
 * whole second, tracked in lastProgressSecond, which finish clears.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.landing.AdContext;
import ad.landing.LandingPageHandler;
import ads.report.ReportParams2;
import app.ads2.AdHelper;
import app.util6.CollectionUtils;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.ExposeErrorType;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.VASTStaticResource;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends BaseAdsLoader {

    public static final String TAG = "NativeLoader";

    /**
     * Channel ads of the last schedule, kept by setViewModelControl.
     */
    public List<VASTChannelAd> vastAds;

    /**
     * Last whole second seen by onAdProgress; several ticks within the same second trigger at most
     * one callback.
     */
    public int lastProgressSecond = 0;

    public NativeAdLoader(Context context) {
        super(context);
    }

    @Override
    public void onAdStart(AdWidgetInfo adWidgetInfo) {
        super.onAdStart(adWidgetInfo);
        if (reporter != null && adWidgetInfo != null && adWidgetInfo.getVast() != null) {
            // 流内开始上报2态
            reporter.reportStart(adWidgetInfo.getVast(), new ReportParams2().setStatus("2").setDpLink(adWidgetInfo.getDeepLink()));
        }
    }

    @Override
    public void onExposeError(ExposeErrorType exposeErrorType) {
    }

    @Override
    public void bindAd(AdView requestInfo) {
        startRequest(requestInfo, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule adSchedule) {
                NativeAdLoader.this.setViewModelControl(adSchedule);
            }

            @Override
            public void onFail() {
                // A failed request reaches the host as 700002.
                NativeAdLoader.this.onAdError(false, 700002);
            }
        }, TAG);
    }

    @Override
    public void onAdClickWithEvent(AdWidgetInfo adWidgetInfo, ClickEvent clickEvent) {
        super.onAdClickWithEvent(adWidgetInfo, clickEvent);
        if (reporter != null && adWidgetInfo != null && adWidgetInfo.getVast() != null) {
            // The VAST ad is handed to LandingPageHandler before the click is reported. The
            // widget's uuid is sent as landing type with click status "0", and the ClickEvent is
            // attached only when one is given.
            LandingPageHandler.getInstance().setAd(adWidgetInfo.getVast());
            ReportParams2 params = new ReportParams2().setStatus("2")
                    .setDpLink(adWidgetInfo.getDeepLink())
                    .setLandingType(adWidgetInfo.getUuid())
                    .setClickStatus("0");
            if (clickEvent != null) {
                params.setClickEvent(clickEvent);
            }
            reporter.reportClick(adWidgetInfo.getVast(), params);
        }

    }

    @Override
    public void onAdClosing(AdWidgetInfo adWidgetInfo) {
        super.onAdClosing(adWidgetInfo);
        if (reporter != null && adWidgetInfo != null && adWidgetInfo.getVast() != null) {
            // Exposure is sent at closing only if the VAST ad has not fired impressions yet; the
            // flag is set right after, so later closes skip it.
            if (!adWidgetInfo.getVast().hasFireImpressions()) {
                // 曝光只上报一次
                ReportParams2 params = new ReportParams2().setStatus("2");
                reporter.onAdExpose(adWidgetInfo.getVast(), params);
                adWidgetInfo.getVast().setHasFireImpressions(true);
            }
        }
    }

    @Override
    public void onAdComplete(AdWidgetInfo adWidgetInfo) {
        super.onAdComplete(adWidgetInfo);
        if (reporter != null && adWidgetInfo != null && adWidgetInfo.getVast() != null) {
            // 流内完成上报2态
            reporter.reportComplete(adWidgetInfo.getVast(), new ReportParams2().setStatus("2").setDpLink(adWidgetInfo.getDeepLink()));
        }
    }

    @Override
    public void onAdPause(AdWidgetInfo adWidgetInfo) {
        super.onAdPause(adWidgetInfo);
        if (reporter != null && adWidgetInfo != null && adWidgetInfo.getVast() != null) {
            // 流内暂停上报2态
            reporter.onAdPause(adWidgetInfo.getVast(), new ReportParams2().setStatus("2").setDpLink(adWidgetInfo.getDeepLink()));
        }
    }

    @Override
    public void onAdSkip(AdWidgetInfo adWidgetInfo) {
        super.onAdSkip(adWidgetInfo);
        if (reporter != null && adWidgetInfo != null && adWidgetInfo.getVast() != null) {
            // 流内跳过上报2态
            reporter.onAdSkipped(adWidgetInfo.getVast(), new ReportParams2().setStatus("2").setDpLink(adWidgetInfo.getDeepLink()));
        }
    }

    @Override
    public void onAdProgress(AdWidgetInfo adWidgetInfo, int currentTimeMs, long durationMs) {
        // Positions at or below zero are ignored.
        if (currentTimeMs <= 0) {
            return;
        }
        // Any exception from the arithmetic or the callbacks is swallowed, so progress handling
        // never throws to the player.
        try {
            int totalSeconds = getDurationSeconds(adWidgetInfo, durationMs);
            int currentSecond = currentTimeMs / 1000;
            // Example: a 30000 ms duration gives 30 seconds, so the points are 7, 15 and 22 (each
            // truncated). A tick at 15400 ms gives second 15 and takes the half-point branch once.
            if (currentSecond != lastProgressSecond) {
                lastProgressSecond = currentSecond;
                // A zero duration puts all three points at second 0, which a first tick under 1000
                // ms never fires because lastProgressSecond also starts at 0.
                int quarterSecond = (int) (totalSeconds * 0.25);
                int halfSecond = (int) (totalSeconds * 0.5);
                int threeQuarterSecond = (int) (totalSeconds * 0.75);
                // 按播放进度的四分位点上报
                if (currentSecond == threeQuarterSecond) {
                    onAdVisible(adWidgetInfo);
                } else if (currentSecond == halfSecond) {
                    onAdPause(adWidgetInfo);
                } else if (currentSecond == quarterSecond) {
                    onAdSkip(adWidgetInfo);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared so the next ad's progress starts from second 0 again.
        lastProgressSecond = 0;
    }

    /**
     * Uses the player's duration when it is positive, truncated to whole seconds (15999 ms gives
     * 15). Otherwise it falls back to the VAST duration, with negatives clamped to 0 and 0 when
     * there is no VAST ad.
     */
    public final int getDurationSeconds(AdWidgetInfo adWidgetInfo, long durationMs) {
        if (durationMs > 0L) {
            return (int) (durationMs / 1000L);
        }
        if (adWidgetInfo == null || adWidgetInfo.getVast() == null) {
            return 0;
        }
        int seconds = adWidgetInfo.getVast().getDuration();
        return seconds > 0 ? seconds : 0;
    }

    @Override
    public void onAdTimeout(AdWidgetInfo adWidgetInfo) {
        super.onAdTimeout(adWidgetInfo);
        // A timeout is reported through onAdFinished.
        if (reporter != null && adWidgetInfo != null && adWidgetInfo.getVast() != null) {
            // 流内超时上报2态
            reporter.onAdFinished(adWidgetInfo.getVast(), new ReportParams2().setStatus("2").setDpLink(adWidgetInfo.getDeepLink()));
        }
    }

    @Override
    public void onAdVisible(AdWidgetInfo adWidgetInfo) {
        super.onAdVisible(adWidgetInfo);
        if (reporter != null && adWidgetInfo != null && adWidgetInfo.getVast() != null) {
            // 流内可见上报2态
            reporter.onAdVisible(adWidgetInfo.getVast(), new ReportParams2().setStatus("2").setDpLink(adWidgetInfo.getDeepLink()));
        }
    }


    @Override
    public void onAdError(boolean byTimeOut, int errorCode) {
        // Every failure reaches the host as AD_REQUEST_FAIL tagged
        // ADS_TYPE_MULTI_SLIDEBANNERLOADER with the given code.
        if (this.adModel != null && this.adModel.getAdsListener() != null) {
            AdsListener.AdsEventType type = AdsListener.AdsEventType.AD_REQUEST_FAIL;
            this.adModel.getAdsListener().onAdListener(type, new AdWidgetInfo("ADS_TYPE_MULTI_SLIDEBANNERLOADER").setErrorCode(errorCode));
        }

    }

    @Override
    public void setViewModelControl(AdSchedule adSchedule) {
        if (adSchedule == null) {
            onAdError(false, 700001);
            return;
        }
        vastAds = adSchedule.getChannelAds();
        // A null or empty channel list is treated like a null schedule and reported as 700001.
        if (CollectionUtils.isCollectionEmpty(vastAds)) {
            onAdError(false, 700001);
            return;
        }
        notifyAdsLoaded(vastAds);
    }

    public final AdWidgetInfo buildAdInfo(VASTChannelAd vastChannelAd, String activityName) {
        // A null ad gives null; every other call gets a fresh random uuid.
        if (vastChannelAd == null) {
            return null;
        }
        String randId = StringUtils.randomUuid();
        AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_TYPE_MULTI_SLIDEBANNERLOADER");
        adWidgetInfo.setUuid(randId);
        adWidgetInfo.setTitleText(vastChannelAd.getTitle());

        adWidgetInfo.setDiscription(vastChannelAd.getDiscription());
        adWidgetInfo.setAidColor(vastChannelAd.getBgColor());
        adWidgetInfo.setAdLogEnnable(vastChannelAd.isShowAdLog());
        adWidgetInfo.setVast(vastChannelAd);

        // Style-21 ads are treated as video; all others are static images.
        boolean isStyle21 = AdHelper.isStyle21Ad(vastChannelAd);
        // 1: 视频资源, 0: 静态图
        int resType = isStyle21 ? 1 : 0;
        adWidgetInfo.setResType(resType);
        VASTStaticResource summaryStaticResource = vastChannelAd.getCurrentStaticResource();
        String posterUrl = "";
        if (summaryStaticResource != null) {
            posterUrl = summaryStaticResource.getUrl();
        }
        // Video ads use the static resource URL as the thumbnail and the media file as the
        // resource; without a media file the resource URL stays unset.
        if (isStyle21) {
            adWidgetInfo.setThumnailPic(posterUrl);
            VASTMediaFile vASTMediaFile = vastChannelAd.getCurrentMediaFile();
            if (vASTMediaFile != null) {
                adWidgetInfo.setResourceUrl(vASTMediaFile.getValue());
            }
        } else {
            // 传入的地址优先，否则使用静态资源地址
            if (TextUtils.isEmpty(activityName)) {
                adWidgetInfo.setResourceUrl(posterUrl);
            } else {
                adWidgetInfo.setResourceUrl(activityName);
            }

        }
        // Click fields are copied only when the static resource has a video click. A
        // getSchemeNoticeConfirm() of 1 gives AWAY_APP_TYPE_YES, and any other value gives NO.
        if (summaryStaticResource != null && summaryStaticResource.getVideoClick() != null) {
            adWidgetInfo.setDeepLink(summaryStaticResource.getVideoClick().getDeepLink(AdContext.getContext()));

            adWidgetInfo.setClickThrought(summaryStaticResource.getVideoClick().getExternal());
            adWidgetInfo.setClickUrl(summaryStaticResource.getVideoClick().getClickUrl());

            // 标记，是否是跳转弹窗
            if (summaryStaticResource.getVideoClick().getSchemeNoticeConfirm() == 1) {
                adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
            } else {
                adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
            }
        }
        return adWidgetInfo;
    }

    public final void notifyAdsLoaded(@NonNull List<VASTChannelAd> vastChannelAds) {
        // Null entries are skipped, so the output can be shorter than the input.
        int listSize = vastChannelAds.size();
        List<AdWidgetInfo> onLineInfoList = new ArrayList<>();
        for (int index = 0; index < listSize; index++) {
            VASTChannelAd channelAd = vastChannelAds.get(index);
            if (channelAd != null) {
                // An empty activityName is passed, so static ads here always take the poster URL
                // as their resource.
                AdWidgetInfo adWidgetInfo = buildAdInfo(channelAd, "");
                onLineInfoList.add(adWidgetInfo);
            }
        }
        // Nothing is sent when no listener is bound, though the widgets are still built.
        if (this.adModel != null && this.adModel.getAdsListener() != null) {
            this.adModel.getAdsListener().onAdsListEvent(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, onLineInfoList);
        }
    }

}
