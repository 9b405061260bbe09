/*
 * Sits between ad code and two optional targets. AdEventListener calls go to listener and
 * ReportSink calls go to sink, and each is forwarded only when its target is set, so a forwarder
 * built with one constructor argument drops calls meant for the other. Beyond the interface
 * methods it offers many alias entry points that funnel into a few core calls: URL firing through
 * sendUrls, error URLs through onEventFailed, boot-ad and VAST reports through listener methods,
 * and request, cache and play records through the sink methods. Two fields carry state between
 * sink calls: reportImpression stores the ad's AdRequest2, and reportRequest or reportPlay store
 * the latest finished AdInfo. reportPlayDuration sends that stored record only when both are set
 * and the ad is not preloaded, and reset clears both.
 */
package ad.reporter;

import com.teltenix.model.AdDetail;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.AdInfo;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;

import ad.vast.AdRequest2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ads.report.ReportParams2;
import manager.NetworkClientHolder;

public class ReportForwarder implements AdEventListener, ReportSink {
    /**
     * Receives every listener callback and may be null; then listener callbacks and URL firing do
     * nothing, and the list-building methods return null.
     */
    public AdEventListener listener;
    /**
     * Receives the ReportSink calls. When it is null those reports are dropped, though
     * reportRequest, reportPlay and reportImpression still update the stored fields.
     */
    public ReportSink sink;

    /**
     * Set by reportImpression from the AdInfo's getAdInfo(). reportPlayDuration reads its
     * getPreload() flag and forwards nothing while this is null; reset clears it.
     */
    public AdRequest2 adInfo;
    /**
     * Latest AdInfo whose isFinished() was true when it reached reportRequest or reportPlay; an
     * unfinished record leaves the previous one in place. This record, not its own argument, is
     * what reportPlayDuration sends.
     */
    public AdInfo lastReport;

    /**
     * Sets both targets; either may be null.
     */
    public ReportForwarder(AdEventListener listener, ReportSink sink) {
        this.listener = listener;
        this.sink = sink;
    }

    /**
     * Leaves listener null, so only sink reports get through and URL and boot-ad reports are
     * dropped.
     */
    public ReportForwarder(ReportSink sink) {
        this.sink = sink;
    }

    /**
     * Leaves sink null, so request, impression, play, overlay, duration and close records reach no
     * one, while adInfo and lastReport are still recorded.
     */
    public ReportForwarder(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Like each callback from here through onAdProgress, this passes its arguments unchanged to
     * listener and does nothing when listener is null.
     */
    @Override
    public void onAdReady(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdReady(vastAd, params);
        }
    }

    @Override
    public void onVastAdReady(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onVastAdReady(vastAd, params);
        }
    }

    @Override
    public void onAdPrepared(VASTAd vastAd) {
        if (listener != null) {
            listener.onAdPrepared(vastAd);
        }
    }

    @Override
    public void onAdStart(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdStart(vastAd, params);
        }
    }

    @Override
    public void onAdFinished(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdFinished(vastAd, params);
        }
    }

    @Override
    public void onAdVisible(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdVisible(vastAd, params);
        }
    }

    @Override
    public void onAdSizeChanged(VASTAd vastAd, int width, int height, boolean isFullScreen) {
        if (listener != null) {
            listener.onAdSizeChanged(vastAd, width, height, isFullScreen);
        }
    }

    @Override
    public void onAdMute(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdMute(vastAd, params);
        }
    }

    @Override
    public void onAdSkipped(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdSkipped(vastAd, params);
        }
    }

    @Override
    public void onAdPause(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdPause(vastAd, params);
        }
    }

    @Override
    public void onAdResume(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdResume(vastAd, params);
        }
    }

    @Override
    public void onTabAction(AdMediaInfo2 adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onTabAction(adInfo, params);
        }
    }

    @Override
    public void onAdEvent(int what, VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdEvent(what, vastAd, params);
        }
    }

    @Override
    public void onCalleLiaShow(CalleLiaBean adInfo) {
        if (listener != null) {
            listener.onCalleLiaShow(adInfo);
        }
    }

    @Override
    public void onCalleLiaShown(CalleLiaBean adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaShown(adInfo, params);
        }
    }

    @Override
    public void onCalleLiaImpression(CalleLiaBean adInfo) {
        if (listener != null) {
            listener.onCalleLiaImpression(adInfo);
        }
    }

    @Override
    public void onCalleLiaClick(CalleLiaBean adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaClick(adInfo, params);
        }
    }

    @Override
    public void onCalleLiaClose(CalleLiaBean adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaClose(adInfo, params);
        }
    }

    @Override
    public void onCalleLiaReport(CalleLiaBean adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaReport(adInfo, params);
        }
    }

    @Override
    public void onCalleLiaLoaded(CalleLiaBean adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaLoaded(adInfo, params);
        }
    }

    @Override
    public void onCalleLiaComplete(CalleLiaBean adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaComplete(adInfo, params);
        }
    }

    @Override
    public void onModelEvent(int what, AdDetail adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onModelEvent(what, adInfo, params);
        }
    }

    @Override
    public void onUrlsSent(List urls) {
        if (listener != null) {
            listener.onUrlsSent(urls);
        }
    }

    @Override
    public void onEventSent(String url) {
        if (listener != null) {
            listener.onEventSent(url);
        }
    }

    @Override
    public void onEventFailed(String url) {
        if (listener != null) {
            listener.onEventFailed(url);
        }
    }

    @Override
    public void onError(String msg, int what, String url) {
        if (listener != null) {
            listener.onError(msg, what, url);
        }
    }

    @Override
    public void onTabEvent(AdMediaInfo2 adInfo, ReportParams2 params) {
        if (listener != null) {
            listener.onTabEvent(adInfo, params);
        }
    }

    /**
     * Returns null when there is no listener, so callers of this method, splitReportUrls and
     * classifyTrackingUrls must handle a null array.
     */
    @Override
    public List[] splitTrackLists(List list1, List list2, List list3, int percent, boolean needFilterEmpty) {
        if (listener != null) {
            return listener.splitTrackLists(list1, list2, list3, percent, needFilterEmpty);
        }
        return null;
    }

    /**
     * Also returns null without a listener; classifyClickUrls shares this path.
     */
    @Override
    public List[] buildBootTrackLists(BootDataItem bootData, int percent) {
        if (listener != null) {
            return listener.buildBootTrackLists(bootData, percent);
        }
        return null;
    }

    @Override
    public void onAdUrl(VASTAd ad, String url, ReportParams2 params) {
        if (listener != null) {
            listener.onAdUrl(ad, url, params);
        }
    }

    @Override
    public void onAdTrackUrl(VASTAd ad, String url) {
        if (listener != null) {
            listener.onAdTrackUrl(ad, url);
        }
    }

    /**
     * Endpoint of reportResourceError and its aliases, which pass the result code as failNum and
     * the type as failType.
     */
    @Override
    public void onAdEventFailed(Object url, String errorUrl, int failNum, int failType) {
        if (listener != null) {
            listener.onAdEventFailed(url, errorUrl, failNum, failType);
        }
    }

    @Override
    public void onAdClickTrack(VASTAd ad, Clicks clicks, ReportParams2 params) {
        if (listener != null) {
            listener.onAdClickTrack(ad, clicks, params);
        }
    }

    @Override
    public void onTrackUrls(List urls, ReportParams2 params) {
        if (listener != null) {
            listener.onTrackUrls(urls, params);
        }
    }

    @Override
    public void onEventParams(String url, Map params) {
        if (listener != null) {
            listener.onEventParams(url, params);
        }
    }

    @Override
    public void onAdComplete(VASTAd ad, ReportParams2 params) {
        if (listener != null) {
            listener.onAdComplete(ad, params);
        }
    }


    @Override
    public void onAdClosed(VASTAd ad) {
        if (listener != null) {
            listener.onAdClosed(ad);
        }
    }

    @Override
    public void onAdPlayProgress(VASTAd vastAd, String url, int progress, int failType) {
        if (listener != null) {
            listener.onAdPlayProgress(vastAd, url, progress, failType);
        }
    }

    /**
     * reportProgress reaches this with its percent as what and its passInSec widened to long as
     * extra.
     */
    @Override
    public void onAdProgress(VASTAd vastAd, int what, String url, long extra, ReportParams2 params) {
        if (listener != null) {
            listener.onAdProgress(vastAd, what, url, extra, params);
        }
    }

    /**
     * Clears both stored fields under this object's lock. Afterwards reportPlayDuration forwards
     * nothing until a new impression and a new finished request or play are reported.
     */
    public synchronized void reset() {
        this.adInfo = null;
        lastReport = null;
    }

    @Override
    public void reportRequest(AdInfo adInfo) {
        // Stores the record before forwarding, so it is kept even without a sink. adInfo must not
        // be null, because isFinished() is called on it before any check.
        if (adInfo.isFinished()) {
            lastReport = adInfo;
        }
        if (sink != null) {
            sink.reportRequest(adInfo);
        }
    }

    @Override
    public void reportImpression(AdInfo adInfo) {
        // Overwrites the stored AdRequest2 on every impression; if getAdInfo() returns null,
        // reportPlayDuration is blocked until the next impression.
        this.adInfo = adInfo.getAdInfo();
        if (sink != null) {
            sink.reportImpression(adInfo);
        }
    }

    @Override
    public void reportPlay(AdInfo adInfo) {
        // Same rule as reportRequest: only a finished record replaces lastReport.
        if (adInfo.isFinished()) {
            lastReport = adInfo;
        }
        if (sink != null) {
            sink.reportPlay(adInfo);
        }
    }

    /**
     * Changes no stored state; reportCacheSuccess and reportCacheFailure both end here.
     */
    @Override
    public void reportOverlay(AdInfo adInfo) {
        if (sink != null) {
            sink.reportOverlay(adInfo);
        }
    }

    @Override
    public void reportPlayDuration(AdInfo duration) {
        // Worked case: reportImpression(a) where a.getAdInfo().getPreload() is false, then
        // reportPlay(b) with b.isFinished() true, then reportPlayDuration(c) forwards b rather
        // than c. If the impression's ad was preloaded, or reset ran in between, nothing is sent.
        if (lastReport != null && adInfo != null && !adInfo.getPreload()) {
            if (sink != null) {
                sink.reportPlayDuration(lastReport);
            }
        }
    }

    /**
     * Goes straight to the sink with no state change. The two-argument reportClose overloads go to
     * the listener instead.
     */
    @Override
    public void reportClose(AdInfo adInfo) {
        if (sink != null) {
            sink.reportClose(adInfo);
        }
    }

    /**
     * The shared service, as NetworkClientHolder keeps it.
     */
    public static ReportForwarder getInstance() {
        return NetworkClientHolder.getInstance().getService();
    }

    /*
     * The report service as its callers know it. Tracking URLs are fired through the listener's
     * sendUrls (failure URLs through onEventFailed); boot-ad (CalleLiaBean) reports go to the
     * listener's boot reports, which pick their URL lists from the bean (impression onCalleLiaShow,
     * first quartile onCalleLiaComplete, midpoint onCalleLiaShown, third quartile onCalleLiaClose,
     * complete reportBootComplete, click onCalleLiaReport, close onCalleLiaClick, creative track
     * onCalleLiaImpression); reports of one resource or render result with a code go to
     * onAdEventFailed (code 0 is a success); request, cache and play records go to the sink.
     */

    @Override
    public void sendUrls(List urls) {
        // Drops null and empty lists here, so the listener's sendUrls only receives lists with at
        // least one entry from this class.
        if (listener != null && urls != null && !urls.isEmpty()) {
            listener.sendUrls(urls);
        }
    }

    /**
     * A null or empty string is skipped; otherwise the URL is wrapped in a one-element immutable
     * list and passed to sendUrls.
     */
    public void sendUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            sendUrls(Collections.singletonList(url));
        }
    }

    /**
     * This method and every one-argument alias down to reportTrace only call sendUrl, so all of
     * them share its empty-string and listener checks.
     */
    public void report(String url) {
        sendUrl(url);
    }

    public void reportUrl(String url) {
        sendUrl(url);
    }

    public void requestUrl(String url) {
        sendUrl(url);
    }

    public void request(String url) {
        sendUrl(url);
    }

    public void send(String url) {
        sendUrl(url);
    }

    public void sendEvent(String url) {
        sendUrl(url);
    }

    public void sendReport(String url) {
        sendUrl(url);
    }

    public void sendRequest(String url) {
        sendUrl(url);
    }

    public void sendTrace(String url) {
        sendUrl(url);
    }

    public void sendTraceUrl(String url) {
        sendUrl(url);
    }

    public void sendTrackUrl(String url) {
        sendUrl(url);
    }

    public void sendTrackingUrl(String url) {
        sendUrl(url);
    }

    public void reportTrace(String url) {
        sendUrl(url);
    }

    /**
     * This method and the three list aliases below hand the list unchanged to sendUrls.
     */
    public void reportUrls(List urls) {
        sendUrls(urls);
    }

    public void sendReports(List<String> urls) {
        sendUrls(urls);
    }

    public void sendTrackUrls(List<String> urls) {
        sendUrls(urls);
    }

    public void reportList(List<String> urls) {
        sendUrls(urls);
    }

    /**
     * Fires the error URLs of a failed ad.
     */
    public void sendErrorUrls(List<String> urls) {
        // Unlike sendUrls, each URL is forwarded on its own to onEventFailed and null or empty
        // entries are skipped, so a list of three with a null middle entry yields two calls.
        if (listener != null && urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    listener.onEventFailed(url);
                }
            }
        }
    }

    /**
     * Both aliases pass the list to sendErrorUrls unchanged.
     */
    public void sendErrorReports(List<String> urls) {
        sendErrorUrls(urls);
    }

    public void reportErrorUrls(List<String> urls) {
        sendErrorUrls(urls);
    }

    /**
     * Single-URL form of sendErrorUrls with the same empty check. The four-argument reportError
     * overload takes a different path.
     */
    public void reportError(String url) {
        if (listener != null && !TextUtils.isEmpty(url)) {
            listener.onEventFailed(url);
        }
    }

    /**
     * This service keeps no request tokens, so there is none to forget.
     */
    public void removeToken(String url) {
    }

    /**
     * Positional pass-through: sdk lands in the listener's percent parameter and reportSdk in
     * needFilterEmpty.
     */
    public List[] splitReportUrls(List tracks, List encTracks, List domains, int sdk, boolean reportSdk) {
        return listener != null ? listener.splitTrackLists(tracks, encTracks, domains, sdk, reportSdk) : null;
    }

    /**
     * Same result as splitReportUrls, including null when there is no listener.
     */
    public List[] classifyTrackingUrls(List tracks, List encTracks, List domains, int sdk, boolean reportSdk) {
        return splitReportUrls(tracks, encTracks, domains, sdk, reportSdk);
    }

    /**
     * type is passed as the percent argument of buildBootTrackLists; null comes back when there is
     * no listener.
     */
    public List[] classifyClickUrls(BootDataItem item, int type) {
        return listener != null ? listener.buildBootTrackLists(item, type) : null;
    }

    // Boot ads.

    public void reportCreativeView(CalleLiaBean bean) {
        // This boot-ad call and the others below through reportCreativeTrack pass bean on without
        // a null check and do nothing when listener is null.
        if (listener != null) {
            listener.onCalleLiaShow(bean);
        }
    }

    public void reportFirstQuartile(CalleLiaBean bean, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaComplete(bean, params);
        }
    }

    public void reportMidpoint(CalleLiaBean bean, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaShown(bean, params);
        }
    }

    public void reportThirdQuartile(CalleLiaBean bean, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaClose(bean, params);
        }
    }

    /**
     * Ends in reportBootComplete, the same listener method that this class's reportBootComplete
     * override reaches.
     */
    public void reportComplete(CalleLiaBean bean, ReportParams2 params) {
        if (listener != null) {
            listener.reportBootComplete(bean, params);
        }
    }

    public void reportClick(CalleLiaBean bean, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaReport(bean, params);
        }
    }

    /**
     * Alias of reportClick; sendClose and sendCreativeTrack below are aliases in the same way.
     */
    public void reportAdClick(CalleLiaBean bean, ReportParams2 params) {
        reportClick(bean, params);
    }

    public void reportSkip(CalleLiaBean bean, ReportParams2 params) {
        if (listener != null) {
            listener.onCalleLiaClick(bean, params);
        }
    }

    public void sendClose(CalleLiaBean bean, ReportParams2 params) {
        reportSkip(bean, params);
    }

    public void reportCreativeTrack(CalleLiaBean bean) {
        if (listener != null) {
            listener.onCalleLiaImpression(bean);
        }
    }

    public void sendCreativeTrack(CalleLiaBean bean) {
        reportCreativeTrack(bean);
    }

    /**
     * A boot ad that cannot be shown: its error URL gets the bean's error code and message.
     */
    public void reportBootFailure(CalleLiaBean bean) {
        // Unlike the other boot calls, this skips a null bean. err_code is turned into text by
        // String.valueOf, and the URL argument is null.
        if (listener != null && bean != null) {
            listener.reportBootError(bean, String.valueOf(bean.err_code), bean.err_msg, null);
        }
    }

    public void reportAdFailure(CalleLiaBean bean) {
        reportBootFailure(bean);
    }

    // One resource or render result of an ad, with its code (0 for success) and type.

    public void reportResourceError(Object ad, String url, int code, int type) {
        // The code is not inspected here, so a success (0) and a failure travel the same way and
        // the listener tells them apart.
        if (listener != null) {
            listener.onAdEventFailed(ad, url, code, type);
        }
    }

    /**
     * This method and the seven four-argument aliases below only call reportResourceError. The
     * four-argument overloads of reportError and reportUrl land here, while their one-argument
     * forms fire a URL; Java picks the overload by argument count.
     */
    public void reportResourceLoad(Object ad, String url, int code, int type) {
        reportResourceError(ad, url, code, type);
    }

    public void reportRender(Object ad, String url, int code, int type) {
        reportResourceError(ad, url, code, type);
    }

    public void reportRenderError(Object ad, String url, int code, int type) {
        reportResourceError(ad, url, code, type);
    }

    public void reportImageTrace(Object ad, String url, int code, int type) {
        reportResourceError(ad, url, code, type);
    }

    public void reportError(Object ad, String url, int code, int type) {
        reportResourceError(ad, url, code, type);
    }

    /**
     * The four-argument reportEvent ends here, while the three-argument reportEvent(int, AdDetail,
     * ReportParams2) goes to onModelEvent.
     */
    public void reportEvent(Object ad, String url, int code, int type) {
        reportResourceError(ad, url, code, type);
    }

    public void reportPlayProgress(Object ad, String url, int code, int type) {
        reportResourceError(ad, url, code, type);
    }

    public void reportUrl(Object ad, String url, int code, int type) {
        reportResourceError(ad, url, code, type);
    }

    // The rest of the listener's reports, forwarded as they are.

    @Override
    public void onAdShown(VASTAd vastAd) {
        // From here to onAdTrackUrl, each method forwards unchanged to the listener method of the
        // same name.
        if (listener != null) {
            listener.onAdShown(vastAd);
        }
    }

    @Override
    public void reportImpressions(List impTrackingUrl, ReportParams2 param) {
        if (listener != null) {
            listener.reportImpressions(impTrackingUrl, param);
        }
    }

    /**
     * The VASTAd overloads of reportMidpoint, reportFirstQuartile, reportThirdQuartile and
     * reportComplete forward by name, while their CalleLiaBean overloads map to other listener
     * methods; the overload is chosen by the static type of the first argument.
     */
    @Override
    public void reportMidpoint(VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.reportMidpoint(ad, param);
        }
    }

    @Override
    public void reportTabAction(AdMediaInfo2 adMediaInfo, ReportParams2 param) {
        if (listener != null) {
            listener.reportTabAction(adMediaInfo, param);
        }
    }

    @Override
    public void reportLandClick(VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.reportLandClick(ad, param);
        }
    }

    @Override
    public void reportLandClose(VASTAd ad, String time, ReportParams2 param) {
        if (listener != null) {
            listener.reportLandClose(ad, time, param);
        }
    }

    @Override
    public void reportAdLost(VASTAd ad, int lostID, String tpn, long expPricr, ReportParams2 param) {
        if (listener != null) {
            listener.reportAdLost(ad, lostID, tpn, expPricr, param);
        }
    }

    @Override
    public void reportThirdPartyUrl(String url, int sdk, String type) {
        if (listener != null) {
            listener.reportThirdPartyUrl(url, sdk, type);
        }
    }

    @Override
    public void reportSkipTracking(int skipTime, VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.reportSkipTracking(skipTime, ad, param);
        }
    }

    @Override
    public void reportFirstQuartile(VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.reportFirstQuartile(ad, param);
        }
    }

    @Override
    public void reportThirdQuartile(VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.reportThirdQuartile(ad, param);
        }
    }

    @Override
    public void reportComplete(VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.reportComplete(ad, param);
        }
    }

    /**
     * Listener-side close of a VAST ad, also reached through reportAdClose; the one-argument
     * reportClose(AdInfo) goes to the sink.
     */
    @Override
    public void reportClose(VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.reportClose(ad, param);
        }
    }

    @Override
    public void reportClickThrough(VASTAd ad, Clicks clicks, ReportParams2 param) {
        if (listener != null) {
            listener.reportClickThrough(ad, clicks, param);
        }
    }

    @Override
    public void reportUrlError(VASTAd ad, String landingPageUrl) {
        if (listener != null) {
            listener.reportUrlError(ad, landingPageUrl);
        }
    }

    @Override
    public void reportClickTrackings(VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.reportClickTrackings(ad, param);
        }
    }

    @Override
    public void reportFreeApiError(VASTAd ad) {
        if (listener != null) {
            listener.reportFreeApiError(ad);
        }
    }

    @Override
    public void reportMediaError(VASTAd ad, String url, int errorcode, int cache_type) {
        if (listener != null) {
            listener.reportMediaError(ad, url, errorcode, cache_type);
        }
    }

    @Override
    public void reportAdInfo(VASTAd ad) {
        if (listener != null) {
            listener.reportAdInfo(ad);
        }
    }

    @Override
    public void reportMediaPlay(VASTAd ad, int playtime, int cache_type, boolean interrupt) {
        if (listener != null) {
            listener.reportMediaPlay(ad, playtime, cache_type, interrupt);
        }
    }

    @Override
    public void onAdExpose(VASTAd ad, ReportParams2 param) {
        if (listener != null) {
            listener.onAdExpose(ad, param);
        }
    }

    @Override
    public void reportBootComplete(CalleLiaBean data, ReportParams2 param) {
        if (listener != null) {
            listener.reportBootComplete(data, param);
        }
    }

    @Override
    public void onAdMessage(VASTAd vastAd, String message) {
        if (listener != null) {
            listener.onAdMessage(vastAd, message);
        }
    }

    @Override
    public void onAdTrack(VASTAd vastAd, String s, int i, int i1) {
        if (listener != null) {
            listener.onAdTrack(vastAd, s, i, i1);
        }
    }

    @Override
    public void onEventList(List eventList, ReportParams2 params) {
        if (listener != null) {
            listener.onEventList(eventList, params);
        }
    }

    @Override
    public void onCalleLiaEvent(CalleLiaBean calleLiaBean, ReportParams2 currentReportParams) {
        if (listener != null) {
            listener.onCalleLiaEvent(calleLiaBean, currentReportParams);
        }
    }

    /**
     * reportBootFailure reaches this with the bean's code and message and a null url.
     */
    @Override
    public void reportBootError(CalleLiaBean data, String errcode, String msg, String url) {
        if (listener != null) {
            listener.reportBootError(data, errcode, msg, url);
        }
    }

    /**
     * Separate from the String overload onAdTrackUrl(VASTAd, String), which reportOttTracking
     * uses.
     */
    @Override
    public void onAdTrackUrl(VASTAd vastAd, ReportParams2 params) {
        if (listener != null) {
            listener.onAdTrackUrl(vastAd, params);
        }
    }

    // VAST ads.

    public void reportClick(VASTAd ad, ReportParams2 params) {
        // Sends the click trackings only; reportClickOnly sends the click-through together with
        // its Clicks.
        if (listener != null) {
            listener.reportClickTrackings(ad, params);
        }
    }

    public void reportClickOnly(VASTAd ad, Clicks clicks, ReportParams2 params) {
        if (listener != null) {
            listener.reportClickThrough(ad, clicks, params);
        }
    }

    public void reportVideoClick(VASTAd ad, ReportParams2 params) {
        if (listener != null) {
            listener.reportVideoClick(ad, params);
        }
    }

    public void reportStart(VASTAd ad, ReportParams2 params) {
        if (listener != null) {
            listener.onAdStart(ad, params);
        }
    }

    /**
     * percent becomes the listener's what and passInSec its long extra, so 25 percent at 7 seconds
     * becomes onAdProgress(ad, 25, url, 7L, params).
     */
    public void reportProgress(VASTAd ad, int percent, String url, int passInSec, ReportParams2 params) {
        if (listener != null) {
            listener.onAdProgress(ad, percent, url, passInSec, params);
        }
    }

    /**
     * Goes to the listener's reportClose(VASTAd, ReportParams2), not to the sink.
     */
    public void reportAdClose(VASTAd ad, ReportParams2 params) {
        if (listener != null) {
            listener.reportClose(ad, params);
        }
    }

    public void reportAdCompleted(VASTAd ad, ReportParams2 params) {
        if (listener != null) {
            listener.reportComplete(ad, params);
        }
    }

    public void reportVolume(VASTAd ad, int volume, int maxVolume, boolean muted) {
        // Reports a mute with null params when muted is set or volume is zero. Volume 0 of 15
        // while unmuted fires, volume 3 with muted true fires, and volume 3 unmuted does not;
        // nothing is sent on unmute.
        if (listener != null && (muted || volume == 0)) {
            listener.onAdMute(ad, null);
        }
    }

    /**
     * The tag travels as the url argument of onAdTrackUrl.
     */
    public void reportOttTracking(VASTAd ad, String tag) {
        if (listener != null) {
            listener.onAdTrackUrl(ad, tag);
        }
    }

    /**
     * Passes null report params.
     */
    public void sendAdUrl(VASTAd ad, String url) {
        if (listener != null) {
            listener.onAdUrl(ad, url, null);
        }
    }

    public void reportEvent(int event, AdDetail detail, ReportParams2 params) {
        if (listener != null) {
            listener.onModelEvent(event, detail, params);
        }
    }

    /**
     * prepareReport ends in onTabAction while reportExpose below ends in onTabEvent; these are
     * separate listener paths.
     */
    public void prepareReport(AdMediaInfo2 tab, ReportParams2 params) {
        if (listener != null) {
            listener.onTabAction(tab, params);
        }
    }

    public void reportExpose(AdMediaInfo2 tab, ReportParams2 params) {
        if (listener != null) {
            listener.onTabEvent(tab, params);
        }
    }

    // Request, cache and play records of the ad server.

    public void reportRequestSuccess(AdInfo info) {
        // Success and failure both become reportRequest, so any difference must be carried inside
        // the AdInfo; a finished record also updates lastReport.
        reportRequest(info);
    }

    public void reportRequestFail(AdInfo info) {
        reportRequest(info);
    }

    public void reportRequestInfo(AdInfo info) {
        reportRequest(info);
    }

    public void addRequestInfo(AdInfo info) {
        reportRequest(info);
    }

    /**
     * Both cache outcomes go to the sink's reportOverlay without changing stored state.
     */
    public void reportCacheSuccess(AdInfo info) {
        reportOverlay(info);
    }

    public void reportCacheFailure(AdInfo info) {
        reportOverlay(info);
    }

    /**
     * Also sets the stored AdRequest2, since it goes through reportImpression.
     */
    public void startReport(AdInfo info) {
        reportImpression(info);
    }

    /**
     * Takes the play path and so may update lastReport; sendReport(String) above fires a URL
     * instead.
     */
    public void sendReport(AdInfo info) {
        reportPlay(info);
    }

    /**
     * A boot ad was shown: its impression URLs.
     */
    public void reportImpression(CalleLiaBean bean) {
        // Unlike reportImpression(AdInfo), this reaches the listener and leaves the stored fields
        // alone.
        reportCreativeView(bean);
    }

    /**
     * A boot ad was closed: its close URLs.
     */
    public void reportClose(CalleLiaBean bean, ReportParams2 params) {
        // Ends in onCalleLiaClick through reportSkip, as sendClose does.
        reportSkip(bean, params);
    }
}
