package app.hidetime;

import com.rallerel.oversea.report.MGDCManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a web page's page view to the data center (MGDC) as a "pv" event of the page's cpn, the
 * same view that ReportManager reports to the PV log.
 */
public final class PvSender {

    private PvSender() {
    }

    public static void sendPv(String cpn, String url) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("url", url);
        MGDCManager.getInstance().postEventWithExtras("pv", cpn, extras);
    }
}
