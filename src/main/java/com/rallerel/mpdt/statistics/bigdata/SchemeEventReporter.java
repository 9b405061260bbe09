/*
 * Sends a scheme event as JSON: reportScheme stamps fixed bid and act values onto the caller's
 * SchemeData and posts it to the URL from getReportUrl.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.SchemeData;

import json.JsonUtils;
import report6.EventReporter;

public class SchemeEventReporter extends EventReporter {
    public final String eventName;

    public SchemeEventReporter(Context context) {
        super(context);
        this.eventName = "SchemeEvent";
        this.context = context;
    }

    public static SchemeEventReporter create(Context context) {
        return new SchemeEventReporter(context);
    }

    public void reportScheme(SchemeData schemeData) {
        if (schemeData == null) {
            return;
        }
        // These setters change the caller's own object, so it still carries the fixed values after
        // the call.
        schemeData.setBid("2.1.11");
        schemeData.setAct("schema");
        HttpReporter.postJson(getReportUrl(), JsonUtils.toJson(schemeData, SchemeData.class));
    }
}
