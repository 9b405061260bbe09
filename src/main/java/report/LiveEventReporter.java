package report;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

import app.core.AppContext;

/**
 * Click events of the scene live room's player controls, sent as the app's click reports.
 */
public final class LiveEventReporter {

    private LiveEventReporter() {
    }

    /**
     * A click on the control that {@code act} codes; {@code value} holds its details as
     * {@code key=value} pairs joined by '&'.
     */
    public static void sendEvent(String act, String value) {
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(new EventClickData(act, value));
    }
}
