/*
 * Sends click analytics events through the shared PlayerStatisticReporter. A lazily created single
 * instance attaches the first supplied Context to the reporter if the reporter is not yet
 * initialised. Each report method builds a fresh map with cntp, logtype set to click, lob, bid,
 * mod, and an optional pos or label. It then enables the reporter and posts the map as
 * event_click.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import android.content.Context;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.HashMap;
import java.util.Map;

public class SdkClickEvent {
    public static final String BID = "55.5.5.5";
    public static SdkClickEvent instance;

    /**
     * Double-checked creation: only the first call's context reaches the constructor, and contexts
     * passed to later calls are ignored once instance is set.
     */
    public static SdkClickEvent getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkClickEvent.class) {
                if (instance == null) {
                    instance = new SdkClickEvent(context);
                }
            }
        }
        return instance;
    }

    public SdkClickEvent(Context context) {
        // attachContext is skipped when the reporter's initialized flag is already set, so a later
        // construction does not replace the context.
        if (!PlayerStatisticReporter.getInstance().initialized) {
            PlayerStatisticReporter.getInstance().attachContext(context);
        }
    }

    @Deprecated
    @WithTryCatchRuntime
    public void reportClick(String curCntp, String mod, String lob) {
        Map<String, String> data = new HashMap<>();
        data.put("cntp", curCntp);
        data.put("logtype", "click");
        data.put("lob", lob);
        data.put("bid", BID);
        data.put("mod", mod);
        // setEnabled(true) switches reporting on before every send, and the send is made on the
        // chained result.
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_click", data, null);
    }

    @Deprecated
    @WithTryCatchRuntime
    public void reportPosClick(String curCntp, String mod, String pos, String lob) {
        Map<String, String> data = new HashMap<>();
        data.put("cntp", curCntp);
        data.put("logtype", "click");
        data.put("lob", lob);
        data.put("bid", BID);
        data.put("mod", mod);
        data.put("pos", pos);
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_click", data, null);
    }

    @WithTryCatchRuntime
    public void reportClick(String curCntp, String mod, String lob, String label) {
        Map<String, String> data = new HashMap<>();
        data.put("cntp", curCntp);
        data.put("logtype", "click");
        data.put("lob", lob);
        data.put("label", label);
        data.put("bid", BID);
        data.put("mod", mod);
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_click", data, null);
    }

    /**
     * Watch the argument order: curPos comes second here, whereas reportPosClick takes pos third.
     */
    @WithTryCatchRuntime
    public void reportClick(String curCntp, String curPos, String mod, String lob, String label) {
        Map<String, String> data = new HashMap<>();
        data.put("cntp", curCntp);
        data.put("logtype", "click");
        data.put("lob", lob);
        data.put("label", label);
        data.put("bid", BID);
        data.put("mod", mod);
        data.put("pos", curPos);
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_click", data, null);
    }
}
