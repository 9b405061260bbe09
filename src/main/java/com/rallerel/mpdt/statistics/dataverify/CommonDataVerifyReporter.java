package com.rallerel.mpdt.statistics.dataverify;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rallerel.imgo.util.Logger;
import com.rallerel.mpdt.data.VodAPlayData;

import java.util.Map;

/**
 * The data-verification copy of the VV reports: each VV event's fields are written to the log
 * under {@link #TAG}, so that testers can check what the reports carry. The log prints only while
 * logging is enabled.
 */
public class CommonDataVerifyReporter {

    public static final String TAG = "DataVerify";

    private static final CommonDataVerifyReporter INSTANCE = new CommonDataVerifyReporter();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private CommonDataVerifyReporter() {
    }

    public static CommonDataVerifyReporter getInstance() {
        return INSTANCE;
    }

    /**
     * A VV report as its JSON fields; null is skipped.
     */
    public void reportVvEvent(VodAPlayData data) {
        if (data == null) {
            return;
        }
        Logger.debug(TAG, "vv " + gson.toJson(data));
    }

    /**
     * A VV report as its parameter map; null is skipped.
     */
    public void reportVvEvent(Map<String, String> params) {
        if (params == null) {
            return;
        }
        Logger.debug(TAG, "vv " + gson.toJson(params));
    }
}
