/*
 * On each heartbeat, builds a tracking record for the fixed event and page and passes it to the
 * manager's report client. The client's callback merges the returned parameters with the
 * heartbeat's own and forwards them to the manager's data reporter. Nothing is tracked when the
 * client is still null after initialisation.
 */
package com.rallerel.oversea.report;

import app.report.heartbeat.listener.HeartbeatListener;
import apm.core.track.TrackInfo;
import j.r.a.contract.BehaviorCallback;

import java.util.Map;

public class HeartBeatReportCallback implements HeartbeatListener {

    private final String eventId;
    private final String pageName;
    private final MGDCManager manager;

    public HeartBeatReportCallback(MGDCManager manager, String eventId, String pageName) {
        this.manager = manager;
        this.eventId = eventId;
        this.pageName = pageName;
    }

    @Override
    public void onHeartbeat(Map<String, String> params) {
        // Initialisation runs before the client is read, so a heartbeat that arrives before setup
        // can still be tracked.
        manager.ensureInit();
        if (manager.getReportClient() != null){
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.eventName = eventId;
            trackInfo.pageName = pageName;
            manager.getReportClient().trackWithInfo(trackInfo, new BehaviorCallback() {
                @Override
                public void onEvent(String s, Map<String, String> stringStringMap) {}

                @Override
                public void onEvent(String s, Map<String, String> stringStringMap, Map<String, String> stringStringMap2) {
                    // Merge order sets precedence, and the map passed in is changed in place:
                    // dynamic values overwrite basic ones, then heartbeat values overwrite both; a
                    // key that is a in basic, b in dynamic and c in the heartbeat ends as c.
                    if (stringStringMap2 != null) {
                        stringStringMap.putAll(stringStringMap2);
                    }
                    if (params != null ){
                        stringStringMap.putAll(params);
                    }
                    // The reporter is read each time the callback runs, and the event is dropped
                    // if it is null then.
                    if (manager.getDataReporter() != null) {
                        manager.getDataReporter().report(s, stringStringMap);
                    }
                }
            });
        }
    }
}
