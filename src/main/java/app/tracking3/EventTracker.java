/*
 * Lazily created singleton tracker that turns a ParamsBuilder's parameter map into JSON and posts
 * it as the form field data to the report URL.
 */
package app.tracking3;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;

import json.JsonUtils;

public class EventTracker extends BaseTracker {
    public static volatile EventTracker instance;

    public EventTracker(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile field; only the first call's context is used, and
     * later calls return the existing instance whatever context they pass.
     */
    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker(context);
                }
            }
        }
        return instance;
    }

    public void report(ParamsBuilder<? extends ParamsBuilder<?>> paramsBuilder) {
        String data = JsonUtils.toJson(paramsBuilder.getParams());
        RequestParams params = new RequestParams();
        params.put("data", data);
        client.postFormWithListener(getReportUrl(), params, false, null);
    }
}
