package ad.reporter;

import com.teltenix.model.AdDetail;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.AdInfo;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;

import ad.vast.AdRequest2;

import java.util.List;
import java.util.Map;

import ads.report.ReportParams2;

/**
 * Passes ad events to listener and reports to sink. Either may be null, depending on the
 * constructor, and a null target makes the call a no-op. It also keeps the last finished request
 * or play report so the duration report can be sent later.
 */
public class ReportForwarder implements AdEventListener, ReportSink {
    public AdEventListener listener;
    public ReportSink sink;

    /**
     * AdRequest taken from the latest impression. reportPlayDuration reads it to skip preloaded
     * ads.
     */
    public AdRequest2 adInfo;
    /**
     * Latest request or play report whose isFinished() was true. reportPlayDuration sends this,
     * not its own argument.
     */
    public AdInfo lastReport;

    public ReportForwarder(AdEventListener listener, ReportSink sink) {
        this.listener = listener;
        this.sink = sink;
    }

    /**
     * Leaves listener null, so every event callback does nothing and the split and build methods
     * return null.
     */
    public ReportForwarder(ReportSink sink) {
        this.sink = sink;
    }

    /**
     * Leaves sink null. The report methods still update adInfo and lastReport but send nothing.
     */
    public ReportForwarder(AdEventListener listener) {
        this.listener = listener;
    }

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
     * Returns null when there is no listener, so callers must handle a null array rather than an
     * empty one.
     */
    @Override
    public List[] splitTrackLists(List list1, List list2, List list3, int percent, boolean needFilterEmpty) {
        if (listener != null) {
            return listener.splitTrackLists(list1, list2, list3, percent, needFilterEmpty);
        }
        return null;
    }

    /**
     * Returns null without a listener, the same as splitTrackLists.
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

    @Override
    public void onAdProgress(VASTAd vastAd, int what, String url, long extra, ReportParams2 params) {
        if (listener != null) {
            listener.onAdProgress(vastAd, what, url, extra, params);
        }
    }

    /**
     * Clears both stored values, so duration reports are dropped until a new impression and a
     * finished report arrive.
     */
    public synchronized void reset() {
        this.adInfo = null;
        lastReport = null;
    }

    @Override
    public void reportRequest(AdInfo adInfo) {
        // Stored before the sink check, so it is kept even when there is no sink.
        if (adInfo.isFinished()) {
            lastReport = adInfo;
        }
        if (sink != null) {
            sink.reportRequest(adInfo);
        }
    }

    @Override
    public void reportImpression(AdInfo adInfo) {
        // adInfo must be non-null here. The AdRequest is stored even when there is no sink.
        this.adInfo = adInfo.getAdInfo();
        if (sink != null) {
            sink.reportImpression(adInfo);
        }
    }

    @Override
    public void reportPlay(AdInfo adInfo) {
        // Same rule as reportRequest: only finished plays replace lastReport.
        if (adInfo.isFinished()) {
            lastReport = adInfo;
        }
        if (sink != null) {
            sink.reportPlay(adInfo);
        }
    }

    @Override
    public void reportOverlay(AdInfo adInfo) {
        if (sink != null) {
            sink.reportOverlay(adInfo);
        }
    }

    /**
     * The argument is never sent. lastReport goes out only when a finished request or play was
     * recorded and the last impression was not a preload. Otherwise the call is dropped silently.
     */
    @Override
    public void reportPlayDuration(AdInfo duration) {
        if (lastReport != null && adInfo != null && !adInfo.getPreload()) {
            if (sink != null) {
                sink.reportPlayDuration(lastReport);
            }
        }
    }

    @Override
    public void reportClose(AdInfo adInfo) {
        if (sink != null) {
            sink.reportClose(adInfo);
        }
    }
}
