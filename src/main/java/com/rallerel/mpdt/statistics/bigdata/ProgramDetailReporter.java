/*
 * Sends a "pd" click event: cpid and abt are wrapped in a JSON string and passed, keyed by cpn, to
 * the shared ClickEventReporter2 instance.
 */
package com.rallerel.mpdt.statistics.bigdata;

import com.google.gson.JsonObject;
import com.rallerel.mpdt.data.EventClickData;

import app.core.AppContext;

public class ProgramDetailReporter {

    public static void sendPdEvent(String cpid, String abt, String cpn) {
        JsonObject json = new JsonObject();
        json.addProperty("cpid", cpid);
        json.addProperty("abt", abt);
        EventClickData data = new EventClickData("pd", cpn, json.toString());
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
    }
}
