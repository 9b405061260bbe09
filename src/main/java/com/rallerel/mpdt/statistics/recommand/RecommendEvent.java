package com.rallerel.mpdt.statistics.recommand;

import android.content.Context;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.recommend.EventReporter;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.device.DeviceInfo;
import app.http.trace.HttpClient;

/**
 * The recommendation system's launch record: at each start the device tells the recommend
 * endpoint that it is back ({@link EventReporter#SOURCE_DEVICE}), so that its feed can be
 * prepared.
 */
public final class RecommendEvent {

    public static final String ACTION_LAUNCH = "launch";

    private EventReporter eventReporter;

    private RecommendEvent() {
    }

    /**
     * A reporter of the user's recommend events (show, click, expose, skip, drop, watch), posted
     * to the recommend endpoint with the action in "act".
     */
    public static RecommendEvent getInstance(Context context) {
        RecommendEvent event = new RecommendEvent();
        event.eventReporter = EventReporter.create(context);
        return event;
    }

    public void reportShow(String requestId, String pageName, String moduleId, String moduleType, int ctin, String videoId,
                           String position, String pt, String extraData) {
        eventReporter.report(params("show", requestId, pageName, moduleId, extraData).put("mtype", moduleType).put("ctin", ctin)
                .put("vid", videoId).put("pos", position).put("pt", pt));
    }

    public void reportClick(String requestId, String pageName, String moduleId, String moduleType, int ctin, String videoId,
                            String position, String pt, String extraData) {
        eventReporter.report(params(EventReporter.ACTION_CLICK, requestId, pageName, moduleId, extraData).put("mtype", moduleType)
                .put("ctin", ctin).put("vid", videoId).put("pos", position).put("pt", pt));
    }

    public void reportExpose(String requestId, String pageName, String moduleId, String videoId, String position, String pt,
                             String extraData) {
        eventReporter.report(params(EventReporter.ACTION_VIEW, requestId, pageName, moduleId, extraData).put("vid", videoId).put("pos", position)
                .put("pt", pt));
    }

    public void reportSkip(String requestId, String pageName, String moduleId, String videoId, String position, String pt,
                           String extraData) {
        eventReporter.report(params("skip", requestId, pageName, moduleId, extraData).put("vid", videoId).put("pos", position).put("pt", pt));
    }

    public void reportDrop(String requestId, String pageName, String moduleId, String videoId, String position, String pt,
                           String extraData) {
        eventReporter.report(params("drop", requestId, pageName, moduleId, extraData).put("vid", videoId).put("pos", position).put("pt", pt));
    }

    public void reportWatch(String requestId, String pageName, String moduleId, String moduleType, String itemId,
                            String itemType, String itemIndex, String itemName, String extraData) {
        eventReporter.report(params(EventReporter.ACTION_PLAY, requestId, pageName, moduleId, extraData).put("mtype", moduleType)
                .put("vid", itemId).put("itype", itemType).put("pos", itemIndex).put("iname", itemName));
    }

    /**
     * A click on a recommended item of the play page: the recommend version and request, the ids
     * and types of the recommended items and the id clicked.
     */
    public void reportRecommend(String ver, String reqId, String rcData, String rcType, String clickedId) {
        eventReporter.report(params(EventReporter.ACTION_CLICK, reqId, null, null, null).put("ver", ver).put("rcdata", rcData)
                .put("rctype", rcType).put("vid", clickedId));
    }

    /**
     * The play page's recommend events: the recommend version and request, the recommended ids
     * ("rcdata") and types, the video played, its definition and first-level channel; expose and
     * watch also name the recommended item and its position.
     */
    public void reportExpose(String ver, String reqId, String rcData, String itemId, int pos, String playId, String def,
                             String fstlvlId, String rcType) {
        eventReporter.report(playParams(EventReporter.ACTION_VIEW, ver, reqId, rcData, playId, def, fstlvlId, rcType)
                .put("rvid", itemId).put("pos", pos));
    }

    public void reportWatch(String ver, String reqId, String rcData, String itemId, int pos, String action, String def,
                            String fstlvlId, String rcType) {
        eventReporter.report(playParams(action, ver, reqId, rcData, itemId, def, fstlvlId, rcType).put("pos", pos));
    }

    public void reportFirst(String ver, String reqId, String rcData, String playId, String def, String fstlvlId, String rcType) {
        eventReporter.report(playParams("first", ver, reqId, rcData, playId, def, fstlvlId, rcType));
    }

    public void reportSecond(String ver, String reqId, String rcData, String playId, String def, String fstlvlId, String rcType) {
        eventReporter.report(playParams("second", ver, reqId, rcData, playId, def, fstlvlId, rcType));
    }

    public void reportVideoRecommend(String ver, String reqId, String rcData, String videoId, String def, String fstlvlId,
                                     String rcType) {
        eventReporter.report(playParams(EventReporter.ACTION_VIEW, ver, reqId, rcData, videoId, def, fstlvlId, rcType));
    }

    private static RequestParams playParams(String action, String ver, String reqId, String rcData, String videoId, String def,
                                            String fstlvlId, String rcType) {
        return params(action, reqId, null, null, null).put("ver", ver).put("rcdata", rcData).put("rctype", rcType)
                .put("vid", videoId).put("def", def).put("fstlvlid", fstlvlId);
    }

    /**
     * The fields every recommend event carries; each event adds its own before posting.
     */
    private static RequestParams params(String action, String requestId, String pageName, String moduleId, String extraData) {
        RequestParams params = new RequestParams();
        params.put("did", DeviceInfo.getDeviceId());
        params.put("act", action);
        params.put("src", EventReporter.SOURCE_USER);
        params.put("rid", requestId);
        params.put("pn", pageName);
        params.put("mid", moduleId);
        params.put("ext", extraData);
        return params;
    }

    public static void report(HttpClient client) {
        if (client == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("did", DeviceInfo.getDeviceId());
        params.put("act", ACTION_LAUNCH);
        params.put("src", EventReporter.SOURCE_DEVICE);
        client.post(EventReporter.create(AppContext.getContext()).getReportUrl(), params, null);
    }
}
