/*
 * Sends VAST third-party tracking pings in response to player callbacks by passing the ad's
 * tracking maps to ThirdPartyMonitor. Eight callbacks act, the rest are empty, and two
 * list-building hooks return fixed results. Impression and quartile-style events are guarded by
 * flags on the VASTAd, so each is sent once per ad. The close event and the two click-tracking
 * reports have no such guard and repeat on every call.
 */
package ad.offline;

import android.content.Context;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AdDetail;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.reporter.ReportConfig;

import java.util.List;
import java.util.Map;

import ads.report.ReportParams2;
import ads.report.ThirdPartyMonitor;

import ad.reporter.AdEventListener;

public class VastEventReporter implements AdEventListener {

    public static final String TAG = "c";

    public Context context;

    public VastEventReporter(Context context) {
        this.context = context;
    }

    /**
     * The generic event hook does nothing; this reporter reacts only to the specific callbacks
     * below.
     */
    @Override
    public void onAdEvent(int what, VASTAd ad, ReportParams2 params) {

    }

    @Override
    public void onAdReady(VASTAd ad, ReportParams2 params) {
        // Fires the impression URLs only if the ad has not fired them yet, then sets the flag; a
        // null ad or a repeat call only logs. The report config carries no report params here.
        if (ad != null && !ad.hasFireImpressions()) {
            ThirdPartyMonitor.reportStringMap(ad.getImpressionMap(), new ReportConfig(null, null, null));
            ad.setHasFireImpressions(true);
        } else {
            SourceKitLogger.log(TAG, "reportImpression error-----------------");
        }
    }

    @Override
    public void onAdStart(VASTAd ad, ReportParams2 params) {

    }

    @Override
    public void onAdClosed(VASTAd ad) {

    }

    /**
     * The callbacks map to VAST event names as written: finished sends midpoint, complete sends
     * firstQuartile, mute sends complete and resume sends thirdQuartile. Each checks and then sets
     * its own sent flag on the ad.
     */
    @Override
    public void onAdFinished(VASTAd ad, ReportParams2 params) {
        if (ad != null && !ad.hasSendMidpointTrackings()) {
            ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "midpoint", new ReportConfig(params, null, null));
            ad.setHasSendMidpointTrackings(true);
        }
    }

    /**
     * Guarded by the first-quartile flag, so any call after the flag is set sends nothing.
     */
    @Override
    public void onAdComplete(VASTAd ad, ReportParams2 params) {
        if (ad != null && !ad.hasSendFirstQuartileTrackings()) {
            ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "firstQuartile", new ReportConfig(params, null, null));
            ad.setHasSendfirstQuartileTrackings(true);
        }
    }

    @Override
    public void onAdMute(VASTAd ad, ReportParams2 params) {
        if (ad != null && !ad.hasSendCompleteTrackings()) {
            ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "complete", new ReportConfig(params, null, null));
            ad.setHasSendCompleteTrackings(true);
        }
    }

    @Override
    public void onAdUrl(VASTAd vastAd, String dataItem, ReportParams2 params) {

    }

    @Override
    public void onAdMessage(VASTAd vastAd, String message) {

    }

    @Override
    public void onAdTrack(VASTAd vastAd, String s, int i, int i1) {

    }

    /**
     * No sent flag is checked, so every skip callback reports the close event again.
     */
    @Override
    public void onAdSkipped(VASTAd ad, ReportParams2 params) {
        if (ad == null) {
            return;
        }
        ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "close", new ReportConfig(params, null, null));
    }

    @Override
    public void onAdShown(VASTAd vastAd) {

    }

    /**
     * Walks from the ad to its current static resource and then its video click, returning
     * silently at the first null. A click without a click-tracking value is also skipped before
     * its tracking map would be reported.
     */
    @Override
    public void onAdPause(VASTAd ad, ReportParams2 params) {

        if (ad == null) {
            return;
        }

        VASTStaticResource currentStaticResource = ad.getCurrentStaticResource();
        if (currentStaticResource == null) {
            return;
        }

        Clicks videoClick = currentStaticResource.getVideoClick();
        if (videoClick == null || videoClick.getClickTracking() == null) {
            return;
        }

        // 将此clickTracking作为跟踪链接
        ThirdPartyMonitor.reportUrlMap(videoClick.getClickTrackingMap(), new ReportConfig(null, null, null));
    }

    @Override
    public void onAdProgress(VASTAd ad, int visible, String visibleList, long duration, ReportParams2 currentReportParams) {

    }

    @Override
    public void onAdSizeChanged(VASTAd vastAd, int i, int j, boolean fullscreen) {

    }

    @Override
    public void onVastAdReady(VASTAd ad, ReportParams2 params) {

    }

    /**
     * Guarded by the third-quartile flag, so only the first resume with the flag unset sends the
     * event.
     */
    @Override
    public void onAdResume(VASTAd ad, ReportParams2 params) {
        if (ad != null && !ad.hasSendThirdQuartileTrackings()) {
            ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "thirdQuartile", new ReportConfig(params, null, null));
            ad.setHasSendThirdQuartileTrackings(true);
        }
    }

    @Override
    public void onUrlsSent(List list) {

    }

    /**
     * Returns an empty array, so callers get no boot tracking lists from this reporter.
     */
    @Override
    public List[] buildBootTrackLists(BootDataItem bootDataItem, int redirectTimes) {
        return new List[0];
    }

    /**
     * Returns null rather than an array, so callers get no split lists from this reporter.
     */
    @Override
    public List[] splitTrackLists(List allThirdPartyMonitor, List playProgressFrequencyCtrlList, List needReportThirdPartyMonitorPlayProgressList, int trails, boolean canDiffFloatPoint) {
        return null;
    }

    @Override
    public void onEventParams(String paramString1, Map paramMap) {

    }

    @Override
    public void onEventList(List eventList, ReportParams2 params) {

    }

    @Override
    public void onEventSent(String eventName) {

    }

    @Override
    public void onEventFailed(String eventName) {

    }

    @Override
    public void onError(String eventId, int repeat, String reason) {

    }

    @Override
    public void onCalleLiaLoaded(CalleLiaBean calleLiaBean, ReportParams2 params) {

    }

    @Override
    public void onCalleLiaShow(CalleLiaBean calleLiaBean) {

    }

    @Override
    public void onCalleLiaShown(CalleLiaBean calleLiaBean, ReportParams2 currentReportParams) {

    }

    @Override
    public void onCalleLiaImpression(CalleLiaBean calleLiaBean) {

    }

    @Override
    public void onCalleLiaClick(CalleLiaBean calleLiaBean, ReportParams2 currentReportParams) {

    }

    @Override
    public void onCalleLiaClose(CalleLiaBean calleLiaBean, ReportParams2 currentReportParams) {

    }

    @Override
    public void onCalleLiaReport(CalleLiaBean calleLiaBean, ReportParams2 currentReportParams) {

    }

    @Override
    public void onCalleLiaEvent(CalleLiaBean calleLiaBean, ReportParams2 currentReportParams) {

    }

    @Override
    public void onTabAction(AdMediaInfo2 adMediaInfo2, ReportParams2 params2) {

    }

    @Override
    public void onTabEvent(AdMediaInfo2 adMediaInfo2, ReportParams2 params2) {

    }

    @Override
    public void onAdClickTrack(VASTAd vastAd, Clicks clicks, ReportParams2 reportParams2) {

    }

    @Override
    public void onModelEvent(int i, AdDetail ad, ReportParams2 currentReportParams) {

    }

    @Override
    public void onAdEventFailed(Object o, String s, int i, int i1) {

    }

    /**
     * Works like onAdPause but reads the video click from the current media file instead of the
     * static resource. It reports the click-tracking map without first checking for a
     * click-tracking value.
     */
    @Override
    public void onAdTrackUrl(VASTAd ad, ReportParams2 params) {

        if (ad == null) {
            return;
        }

        // 将此VideoClick作为跟踪链接
        VASTMediaFile currentMediaFile = ad.getCurrentMediaFile();
        if (currentMediaFile == null) {
            return;
        }
        Clicks videoClick = currentMediaFile.getVideoClick();
        if (videoClick == null) {
            return;
        }
        // 将此clickTracking作为跟踪链接
        ThirdPartyMonitor.reportUrlMap(videoClick.getClickTrackingMap(), new ReportConfig(null, null, null));
    }
}
