/*
 * Collects splay values per event into the eight slot counters of the shared
 * PlayerStatisticReporter and sends them when a call with code 0 arrives. State is split between
 * currentEvent on this singleton and the counters and pendingParams on the statistic reporter, so
 * the outcome depends on the order of calls. When the network is unavailable the event goes out
 * through DataReporter2 by POST instead of the statistic reporter.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.data.aphone.core.bean.SplayEventBean;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.DataReporter2;
import app.paramcheck.NetworkUtils;
import app.urls.UrlConfig;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import java.util.HashMap;
import java.util.Map;

public class SplayReporter {
    public static SplayReporter instance;
    /**
     * Name of the event whose values are being gathered; empty means none is open, and the next
     * valid call opens one.
     */
    public String currentEvent = "";

    /**
     * Lazily creates the single instance; synchronized so two first calls cannot each create one.
     */
    public static synchronized SplayReporter getInstance() {
        if (instance == null) {
            instance = new SplayReporter();
        }
        return instance;
    }

    public void reportSplay(Context context, String eventName, int splayCode, float splayValue, int splayType, HashMap<String, String> endMap) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // splayCode indexes the eight counters, so it must be 0 to 7; splayType is 0 to overwrite
        // or 1 to accumulate, and negative values are dropped.
        if (splayCode > 7 || splayCode < 0 || splayType > 1 || splayType < 0) {
            return;
        }
        if (splayValue < 0) {
            return;
        }
        // Non-empty extra values are merged into the shared pendingParams and kept across calls;
        // entries with empty values are skipped.
        if (endMap != null && !endMap.isEmpty()) {
            for (Map.Entry<String, String> entry : endMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    PlayerStatisticReporter.getInstance().pendingParams.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // With no open event the value is stored and the event opened, but nothing is sent, even
        // for code 0.
        if (TextUtils.isEmpty(currentEvent) && !TextUtils.isEmpty(eventName)) {
            PlayerStatisticReporter.getInstance().counters[splayCode] = "" + splayValue;
            currentEvent = eventName;
        } else if (!TextUtils.isEmpty(currentEvent) && !TextUtils.isEmpty(eventName) && currentEvent.equals(eventName)) {
            // splayType 1 accumulates the value as "sum-count"
            if (splayType == 1) {
                // A counter holds either a plain number or sum-count; after a reset the slot is 0,
                // a value of 2.5 turns it into 2.5-1, and a further 1.5 gives 4.0-2. Any other
                // text in the slot would fail to parse.
                if (PlayerStatisticReporter.getInstance().counters[splayCode].indexOf("-") > 0) {
                    float valueVolume = Float.parseFloat(PlayerStatisticReporter.getInstance().counters[splayCode].split("-")[0]);
                    int valueCount = Integer.parseInt(PlayerStatisticReporter.getInstance().counters[splayCode].split("-")[1]);
                    PlayerStatisticReporter.getInstance().counters[splayCode] = (valueVolume + splayValue) + "-" + (++valueCount);
                } else if (PlayerStatisticReporter.getInstance().counters[splayCode].indexOf("-") < 0) {
                    float valueVolume = Float.parseFloat(PlayerStatisticReporter.getInstance().counters[splayCode]);
                    PlayerStatisticReporter.getInstance().counters[splayCode] = (valueVolume + splayValue) + "-" + 1;
                }
            } else if (splayType == 0) {
                PlayerStatisticReporter.getInstance().counters[splayCode] = "" + splayValue;
            }

            currentEvent = eventName;

            // Code 0 closes the open event: it is sent, the counters are reset, the code 0 value
            // is written back and currentEvent is cleared; the reset must come before that write
            // or the fresh array would wipe the value.
            if (splayCode == 0) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    SplayEventBean bean = new SplayEventBean(context, eventName, splayCode, splayValue, splayType, PlayerStatisticReporter.getInstance().pendingParams);
                    DataReporter2.reportEvent(EventContants.EventType.EVENT_SPLAY.getEventId(), KeysContants.Bid.SPLAY_BID.getValue(), eventName, bean.getSplayParams(), UrlConfig.hwMobileDispatcherBackupUrl, "POST", true, "mgtv_data_splay_reporter", context);
                    currentEvent = eventName;
                } else {
                    SplayEventBean bean = new SplayEventBean(context, eventName, splayCode, splayValue, splayType, PlayerStatisticReporter.getInstance().pendingParams);
                    PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_splay", bean.getSplayParams(), null);
                    currentEvent = eventName;
                }

                resetSplayValues();
                PlayerStatisticReporter.getInstance().counters[splayCode] = "" + splayValue;
                currentEvent = "";
            }
        } else if (!TextUtils.isEmpty(currentEvent) && !TextUtils.isEmpty(eventName) && !currentEvent.equals(eventName)) {
            // A different event with a non-zero code drops the old counters and opens the new
            // event with only this value; with code 0 the new event is sent at once and becomes
            // current, and the counters are not reset.
            if (splayCode != 0) {
                currentEvent = eventName;
                resetSplayValues();
                PlayerStatisticReporter.getInstance().counters[splayCode] = "" + splayValue;
            } else if (splayCode == 0) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    SplayEventBean bean = new SplayEventBean(context, eventName, splayCode, splayValue, splayType, PlayerStatisticReporter.getInstance().pendingParams);
                    DataReporter2.reportEvent(EventContants.EventType.EVENT_SPLAY.getEventId(), KeysContants.Bid.SPLAY_BID.getValue(), eventName, bean.getSplayParams(), UrlConfig.hwMobileDispatcherBackupUrl, "POST", true, "mgtv_data_splay_reporter", context);
                    currentEvent = eventName;
                } else {
                    SplayEventBean bean = new SplayEventBean(context, eventName, splayCode, splayValue, splayType, PlayerStatisticReporter.getInstance().pendingParams);
                    PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_splay", bean.getSplayParams(), null);
                    currentEvent = eventName;
                }
            }
        }
    }

    /**
     * Replaces the whole counters array with eight zero strings, which gives the sum-count parsing
     * a numeric starting value.
     */
    public void resetSplayValues() {
        PlayerStatisticReporter.getInstance().counters = new String[]{"0", "0", "0", "0", "0", "0", "0", "0"};
    }
}
