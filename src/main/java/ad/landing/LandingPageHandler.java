/*
 * Process-wide singleton that tracks the landing page open for an ad and sends its land-click,
 * land-close, page and click reports. Callers first install trackers through a setter, and setAd
 * also remembers the ad. Web view events then arrive through onWebViewEvent and are dispatched by
 * type. Trackers are shared mutable state: a land-close report nulls them, so later reports send
 * nothing until a setter runs again. URLs go through the ReportForwarder from NetworkClientHolder,
 * and nothing is sent while that is null.
 */
package ad.landing;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.util.ThreadManager;
import com.renvivel.mgutil.ClickEvent;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.ReportUrlConfig;
import com.teltenix.reporter.ReportConfig;

import ads.event.AdEventNames;
import ads.report.ReportUtils;
import ads.report.ThirdPartyMonitor;
import app.config6.BootConfigManager;
import app.util6.AdClickHandler;
import manager.NetworkClientHolder;
import ad.reporter.ReportForwarder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LandingPageHandler {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile LandingPageHandler instance;
    /**
     * Replaced by each setter and cleared after a land-close report.
     */
    public ReportUrlConfig trackers;
    public VASTAd landingAd;
    /**
     * Scene label, vod until setScene changes it.
     */
    public String scene = "vod";

    public static LandingPageHandler getInstance() {
        if (instance == null) {
            synchronized (LandingPageHandler.class) {
                if (instance == null) {
                    instance = new LandingPageHandler();
                }
            }
        }
        return instance;
    }

    public void setTrackers(AdMediaInfo2 info2) {
        if (info2 != null) {
            // Keeps only the landClick and landClose event lists, replacing any earlier trackers;
            // a null info leaves them as they were.
            trackers = new ReportUrlConfig(info2.getEventUrls("landClick"), info2.getEventUrls("landClose"), null);
        }
    }

    public void setAd(VASTAd ad) {
        landingAd = ad;
        // Unlike setTrackers, this keeps the ad and also passes its full tracking-event map and
        // its random delay value.
        trackers = new ReportUrlConfig(ad.getTrackingEventlandClick(null), ad.getTrackingEventLandclose(null), ad.getTrackingEventMap(), ad.getDelayRandTime());
    }

    public void setBootTrackers(BootDataItem bootDataItem) {
        if (bootDataItem != null) {
            trackers = new ReportUrlConfig(bootDataItem.landClick, bootDataItem.landClose, null);
        } else {
            // A null item clears the trackers, so later reports send nothing.
            trackers = null;
        }
    }

    public VASTAd getAd() {
        return landingAd;
    }

    public void setScene(String scene2) {
        this.scene = scene2;
    }

    public String getScene() {
        return this.scene;
    }

    /**
     * Fills each URL template with duration 0 and also reports the landClick entries of the
     * tracking map. Trackers are kept, so repeated clicks are each reported.
     */
    public void reportLandClick(Context context) {
        ReportForwarder reportService = NetworkClientHolder.getInstance().getService();
        if (reportService != null && trackers != null) {
            List<String> clickUrls = trackers.getImpressionUrls();
            if (clickUrls != null && clickUrls.size() > 0) {
                for (String clickUrl : clickUrls) {
                    String makeUrl = fillTemplate(clickUrl, "0");
                    if (makeUrl != null) {
                        reportService.reportUrl(makeUrl);
                    }
                }
            }
            ThirdPartyMonitor.reportNestedMap(trackers.getTrackingUrls(), "landClick", new ReportConfig(null, ReportUtils.createLandingParams("0"), null));
        }
    }

    /**
     * Replaces [PAGE] in each boot-config refresh-monitor URL, e.g. p=[PAGE] with page home gives
     * p=home, and sends them in one batch. Null entries are skipped, and an empty result sends
     * nothing.
     */
    public final void reportPageUrls(final Context context, final String page) {
        final ReportForwarder reportService = NetworkClientHolder.getInstance().getService();
        List<String> refreshPageMonitorUrls = BootConfigManager.getInstance().getRefreshMonitorUrls();
        if (reportService != null && refreshPageMonitorUrls != null) {
            List<String> reportUrls = new ArrayList<>();
            for (String url : refreshPageMonitorUrls) {
                if (url != null) {
                    reportUrls.add(url.replace("[PAGE]", page));
                }
            }
            if (!reportUrls.isEmpty()) {
                reportService.reportUrls(reportUrls);
            }
        }
    }

    public void onWebViewEvent(final Context context, AdEventNames eventNames) {
        if (context != null) {
            // Dispatches on the event type string; unknown types and a null context are ignored.
            if (TextUtils.equals(eventNames.type, "MGADEVENT_WEBVIEW_STAY_JUMP")) {
                reportLandClick(context);
            } else if (TextUtils.equals(eventNames.type, "MGADEVENT_WEBVIEW_CLOSE")) {
                // Closing sets the ad's land-page state to 2 and forgets the ad even without a
                // duration. Trackers are only sent and cleared when a duration value is present.
                if (this.landingAd != null) {
                    this.landingAd.setLandPageOpen(2);
                }
                this.landingAd = null;
                if (!TextUtils.isEmpty(eventNames.value)) {
                    reportLandClose(context, eventNames.value);
                }
            } else if (TextUtils.equals(eventNames.type, "MGADEVENT_CHID_BUMA")) {
                if (!TextUtils.isEmpty(eventNames.value)) {
                    reportPageUrls(context, eventNames.value);
                }
            } else if (TextUtils.equals(eventNames.type, "MGADEVENT_WEBVIEW_CLICK")) {
                reportClick(context);
            }
        }
    }

    public void reportClick(Context context) {
        // Only an auto-opened float ad of style 17 is clicked here, and hasReportClick limits this
        // to once per ad object.
        if (this.landingAd instanceof VASTFloatAd && 17 == this.landingAd.getAdStyle() && ((VASTFloatAd) this.landingAd).autoOpen && !((VASTFloatAd) this.landingAd).hasReportClick) {
            AdClickHandler clickHandler = new AdClickHandler<>(context, String.valueOf(this.landingAd.getVastAid()), this.landingAd);
            ClickEvent clickEvent = new ClickEvent(true);
            clickHandler.handleClick(this.landingAd, null, clickEvent);
            ((VASTFloatAd) this.landingAd).hasReportClick = true;
        }
    }

    public void reportLandClose(final Context context, final String duration) {
        try {
            final ReportForwarder reportService = NetworkClientHolder.getInstance().getService();
            if (reportService != null && trackers != null) {
                // Nulling trackers right after scheduling works because sendLandCloseUrls copies
                // the lists and reads the delay before it returns.
                sendLandCloseUrls(duration, reportService);
                trackers = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Puts the fixed status text in [STATUS] and the duration in [TIME], e.g. t=[TIME] with
     * duration 12 becomes t=12. A null URL stays null.
     */
    public static String fillTemplate(String url, String duration) {
        if (url != null) {
            return url.replace("[STATUS]", "webview landreport").replace("[TIME]", duration);
        }
        return url;
    }

    public final void sendLandCloseUrls(final String duration, final ReportForwarder reportService) {
        try {
            // Both collections are read now, before the caller nulls trackers, so the posted task
            // never touches the field.
            List<String> clickUrls = trackers.getClickUrls();

            Map<String, Map<String, List<String>>> trackingUrls = trackers.getTrackingUrls();

            // Posted through ThreadManager with trackers.getTimeout() cast to int as the second
            // argument. Errors inside the task are printed, not rethrown.
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (clickUrls != null && clickUrls.size() > 0) {
                            for (String clickUrl : clickUrls) {
                                String makeUrl = LandingPageHandler.fillTemplate(clickUrl, duration);
                                if (makeUrl != null) {
                                    reportService.reportUrl(makeUrl);
                                }
                            }
                        }
                        ThirdPartyMonitor.reportNestedMap(trackingUrls, "landClose", new ReportConfig(null, ReportUtils.createLandingParams(duration), null));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }, (int) trackers.getTimeout());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCloseTrackers(List<String> closeList) {
        if (closeList != null) {
            // Installs trackers holding only the given close list, with null for the other list
            // and the map.
            trackers = new ReportUrlConfig(null, closeList, null);
        } else {
            trackers = null;
        }
    }
}
