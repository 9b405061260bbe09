/*
 * Posts live-play events as JSON through the inherited netConfig, to a log host picked on each
 * send by DeviceInfo.useAlternateHost.
 */
package player;

import android.content.Context;
import android.text.TextUtils;
import app.util7.DeviceInfo;
import report6.EventReporter;
import json.JsonUtils;
import channel.AppSession;

public class LiveEventReporter extends EventReporter {
    public final String eventName = "LiveEvent";
    public static final String LOG_TYPE = "play";

    public int reportCount;

    public LiveEventReporter(Context context) {
        super(context);
        reportCount = 0;
    }

    public static LiveEventReporter create(Context context) {
        return new LiveEventReporter(context);
    }

    @Override
    public String getReportUrl() {
        // The host is re-evaluated on every call rather than cached, so a change in DeviceInfo
        // takes effect on the next send.
        return !DeviceInfo.useAlternateHost() ?
                "https://log-main.example/netConfig.do" :
                "https://log-alt.example/netConfig.do";
    }

    public void sendEvent(CloudLiveAPlayData data) {
        // A null event is dropped silently, with no post and no reset of reportCount.
        if (data == null) {
            return;
        }
        data.setLogtype(LOG_TYPE);
        String svid = AppSession.getInstance().getSvid();
        // The session svid replaces the event's own only when non-empty; otherwise any svid
        // already in data is kept.
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }
        String realJson = JsonUtils.toJson(data);

        netConfig.postJson(
                getReportUrl(),
                realJson,
                null
        );
        // Reset right after the post is issued, whatever its outcome.
        reportCount = 0;
    }

}
