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
    public void onAdReady(T t, ReportParams2 reportParams);
    void onVastAdReady(VASTAd vastAd, ReportParams2 reportParams);
    public void onTabAction(AdMediaInfo2 mediaInfo2, ReportParams2 reportParams);
    public void onCalleLiaLoaded(CalleLiaBean calleLiaBean, ReportParams2 params);

    void onAdProgress(T t, int percent, String reportUrl, long passInSec, ReportParams2 adParm);

    void onError(String videoId, int playMode , String eventMsg);
    void onAdEvent(int event, T vastAd, ReportParams2 adParm);
    void onEventParams(String code, Map<String, String > params);
    void onModelEvent(int event, AdDetail adDetail, ReportParams2 adParm);

    void onAdUrl(T t, String url, ReportParams2 report2);

    void onCalleLiaShown(CalleLiaBean calleLiaBean, ReportParams2 params);

    void onAdTrackUrl(T vastAd, String adTag);
    void onAdClickTrack(T vastAd, Clicks clicks, ReportParams2 adParm);

    void onAdClosed(T vastAd);

    void onAdPlayProgress(T vastAd, String url, int position, int duration);
    void onTrackUrls(List<String> urls, ReportParams2 reportParams);

    void onAdComplete(T vastAd, ReportParams2 params);

    void onAdShown(T vastAd);
    void onAdFinished(T vastAd, ReportParams2 adParm);
    void onAdSizeChanged(T vastAd, int width, int height, boolean flag);
    void onAdSkipped(T vastAd, ReportParams2 params);
    void onCalleLiaClick(CalleLiaBean calleLiaBean, ReportParams2 params);
    void onCalleLiaClose(CalleLiaBean calleLiaBean, ReportParams2 params);
    void onAdPause(T vastAd, ReportParams2 params);
    /**
     * Takes Object rather than T, so it can be called with an ad of any type.
     */
    void onAdEventFailed(Object vastAd, String action, int code, int errorCode);
    void onCalleLiaShow(CalleLiaBean calleLiaBean);
    void onEventSent(String trackUrl);
    void onEventFailed(String trackUrl);
    void onTabEvent(AdMediaInfo2 tab, ReportParams2 reportParams);
    void onAdResume(T vastAd, ReportParams2 params);
    void onCalleLiaImpression(CalleLiaBean calleLiaBean);
    void onCalleLiaReport(CalleLiaBean calleLiaBean, ReportParams2 params);

    void onUrlsSent(List<String> tracks);

    /**
     * Returns an array of raw Lists, so the compiler does not check element types and callers must
     * cast.
     */
    List[] buildBootTrackLists(BootDataItem item, int type);

    void onAdStart(T vastAd, ReportParams2 params);
    void onAdMute(T vastAd, ReportParams2 params);
    void onAdVisible(T vastAd, ReportParams2 params);

    /**
     * Same raw-List shape as buildBootTrackLists; the three lists passed in are raw as well.
     */
    List[] splitTrackLists(List shoot, List show, List click, int it, boolean global);

    void onCalleLiaComplete(CalleLiaBean calleLiaBean, ReportParams2 params);
}
