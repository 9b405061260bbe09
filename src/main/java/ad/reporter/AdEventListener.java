package ad.reporter;

import com.teltenix.model.AdDetail;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;

import java.util.List;
import java.util.Map;

import ads.report.ReportParams2;

/**
 * Callbacks that take T receive the ad as the bound subtype. The boot-ad callbacks take CalleLiaBean
 * instead and do not depend on T.
 */
public interface AdEventListener<T extends VASTAd> {
    default void onAdReady(T t, ReportParams2 reportParams) {
    }
    default void onVastAdReady(VASTAd vastAd, ReportParams2 reportParams) {
    }
    default void onTabAction(AdMediaInfo2 mediaInfo2, ReportParams2 reportParams) {
    }
    default void onCalleLiaLoaded(CalleLiaBean calleLiaBean, ReportParams2 params) {
    }

    default void onAdProgress(T t, int percent, String reportUrl, long passInSec, ReportParams2 adParm) {
    }

    default void onError(String videoId, int playMode , String eventMsg) {
    }
    default void onAdEvent(int event, T vastAd, ReportParams2 adParm) {
    }
    default void onEventParams(String code, Map<String, String > params) {
    }
    default void onModelEvent(int event, AdDetail adDetail, ReportParams2 adParm) {
    }

    default void onAdUrl(T t, String url, ReportParams2 report2) {
    }

    default void onCalleLiaShown(CalleLiaBean calleLiaBean, ReportParams2 params) {
    }

    default void onAdTrackUrl(T vastAd, String adTag) {
    }
    default void onAdClickTrack(T vastAd, Clicks clicks, ReportParams2 adParm) {
    }

    default void onAdClosed(T vastAd) {
    }

    default void onAdPlayProgress(T vastAd, String url, int position, int duration) {
    }
    default void onTrackUrls(List<String> urls, ReportParams2 reportParams) {
    }

    default void onAdComplete(T vastAd, ReportParams2 params) {
    }

    default void onAdShown(T vastAd) {
    }
    default void onAdFinished(T vastAd, ReportParams2 adParm) {
    }
    default void onAdSizeChanged(T vastAd, int width, int height, boolean flag) {
    }
    default void onAdSkipped(T vastAd, ReportParams2 params) {
    }
    default void onCalleLiaClick(CalleLiaBean calleLiaBean, ReportParams2 params) {
    }
    default void onCalleLiaClose(CalleLiaBean calleLiaBean, ReportParams2 params) {
    }
    default void onAdPause(T vastAd, ReportParams2 params) {
    }
    /**
     * Takes Object rather than T, so it can be called with an ad of any type.
     */
    default void onAdEventFailed(Object vastAd, String action, int code, int errorCode) {
    }
    default void onCalleLiaShow(CalleLiaBean calleLiaBean) {
    }
    default void onEventSent(String trackUrl) {
    }
    default void onEventFailed(String trackUrl) {
    }
    default void onTabEvent(AdMediaInfo2 tab, ReportParams2 reportParams) {
    }
    default void onAdResume(T vastAd, ReportParams2 params) {
    }
    default void onCalleLiaImpression(CalleLiaBean calleLiaBean) {
    }
    default void onCalleLiaReport(CalleLiaBean calleLiaBean, ReportParams2 params) {
    }

    default void onUrlsSent(List<String> tracks) {
    }

    /**
     * Returns an array of raw Lists, so the compiler does not check element types and callers must
     * cast.
     */
    default List[] buildBootTrackLists(BootDataItem item, int type) {
        return null;
    }

    default void onAdStart(T vastAd, ReportParams2 params) {
    }
    default void onAdMute(T vastAd, ReportParams2 params) {
    }
    default void onAdVisible(T vastAd, ReportParams2 params) {
    }

    /**
     * Same raw-List shape as buildBootTrackLists; the three lists passed in are raw as well.
     */
    default List[] splitTrackLists(List shoot, List show, List click, int it, boolean global) {
        return null;
    }

    default void onCalleLiaComplete(CalleLiaBean calleLiaBean, ReportParams2 params) {
    }

    // Reports as the SDK's report service (AdReporterImpl) and the offline reporter make them;
    // an implementation overrides those it sends.

    default void reportImpressions(List impTrackingUrl, ReportParams2 param) {
    }

    default void reportMidpoint(VASTAd ad, ReportParams2 param) {
    }

    default void reportTabAction(AdMediaInfo2 adMediaInfo, ReportParams2 param) {
    }

    default void reportLandClick(VASTAd ad, ReportParams2 param) {
    }

    default void reportLandClose(VASTAd ad, String time, ReportParams2 param) {
    }

    default void reportAdLost(VASTAd ad, int lostID, String tpn, long expPricr, ReportParams2 param) {
    }

    default void reportThirdPartyUrl(String url, int sdk, String type) {
    }

    default void reportSkipTracking(int skipTime, VASTAd ad, ReportParams2 param) {
    }

    default void reportFirstQuartile(VASTAd ad, ReportParams2 param) {
    }

    default void reportThirdQuartile(VASTAd ad, ReportParams2 param) {
    }

    default void reportComplete(VASTAd ad, ReportParams2 param) {
    }

    default void reportClose(VASTAd ad, ReportParams2 param) {
    }

    default void reportClickThrough(VASTAd ad, Clicks clicks, ReportParams2 param) {
    }

    default void reportUrlError(VASTAd ad, String landingPageUrl) {
    }

    default void reportVideoClick(VASTAd ad, ReportParams2 param) {
    }

    default void reportClickTrackings(VASTAd ad, ReportParams2 param) {
    }

    default void reportFreeApiError(VASTAd ad) {
    }

    default void reportMediaError(VASTAd ad, String url, int errorcode, int cache_type) {
    }

    default void reportAdInfo(VASTAd ad) {
    }

    default void reportMediaPlay(VASTAd ad, int playtime, int cache_type, boolean interrupt) {
    }

    default void onAdExpose(VASTAd ad, ReportParams2 param) {
    }

    default void sendUrls(List urls) {
    }

    default void reportBootComplete(CalleLiaBean data, ReportParams2 param) {
    }

    default void onAdMessage(VASTAd vastAd, String message) {
    }

    default void onAdTrack(VASTAd vastAd, String s, int i, int i1) {
    }

    default void onEventList(List eventList, ReportParams2 params) {
    }

    default void onCalleLiaEvent(CalleLiaBean calleLiaBean, ReportParams2 currentReportParams) {
    }

    default void onAdPrepared(VASTAd vastAd) {
    }

    default void reportBootError(CalleLiaBean data, String errcode, String msg, String url) {
    }
}
