/*
 * Holds the landing page's pending report items and sends them when a webview close event carries
 * an end timestamp. Items are set beforehand with setReportItems. They are dropped after every
 * close attempt, whether reporting succeeded or not.
 */
package ad.landing;

import android.text.TextUtils;

import com.teltenix.model.LandPage;

import java.util.List;

import ads.event.AdEventNames;

public class ReportManager2 {

    public static ReportManager2 instance;

    public List<LandPage.ReportItem> reportItems;

    public static ReportManager2 getInstance() {
        if (instance == null) {
            synchronized (LandingPageHandler.class) {
                if (instance == null) {
                    instance = new ReportManager2();
                }
            }
        }

        return instance;
    }

    /**
     * Other event types, or a close with an empty value, leave the items pending.
     */
    public void onWebViewClose(AdEventNames adEventNames) {
        if (TextUtils.equals(adEventNames.type, "MGADEVENT_WEBVIEW_CLOSE")
                && !TextUtils.isEmpty(adEventNames.value)) {
            reportClose(adEventNames.value);
        }
    }

    public void reportClose(String endTime) {
        try {
            long stamp = Long.parseLong(endTime);
            // A zero end time is sent as 1, while a value such as 42 passes unchanged. A
            // non-numeric value throws, is printed, and still clears the items.
            if (stamp == 0) {
                stamp = 1;
            }
            LandingPageWebHelper.reportClickAndImpressions(reportItems, stamp);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            reportItems = null;
        }
    }

    public void setReportItems(List<LandPage.ReportItem> reportItems) {
        this.reportItems = reportItems;
    }
}
