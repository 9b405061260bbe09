/*
 * Posts KbbData events. Each method builds a KbbData, turns its toString output into a Map<String,
 * String> through JsonUtils, wraps that map in RequestParams, adds the same fixed "bid" and posts
 * to getReportUrl through the inherited netConfig. The two report methods differ only in the extra
 * "cp10" constructor argument. Like ErrorReporter, this class extends the imported
 * report6.EventReporter rather than the same-package class.
 */
package app.stats;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.KbbData;

import java.lang.reflect.Type;
import java.util.Map;

import json.JsonUtils;
import report6.EventReporter;
import app.util7.DeviceInfo;

public class KbbReporter extends EventReporter {
    public KbbReporter(Context context) {
        super(context);
    }

    public static KbbReporter create(Context context) {
        return new KbbReporter(context);
    }

    @Override
    public String getReportUrl() {
        return DeviceInfo.useHwHost() ? "https://hw-mobile.v1.cyvenor.com/netConfig.do" : "https://hd-mobile-v1.log.cyvenor.com/netConfig.do";
    }



    public void reportEvent(String vid) {
        KbbData k = new KbbData("0", vid);
        // The TypeToken captures the generic map type so that the parse can be given a runtime
        // Type.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = (Map<String, String>) JsonUtils.fromJson(k.toString(), type);
        RequestParams params = new RequestParams(map);
        params.put("bid", "55.1.90");
        netConfig.post(getReportUrl(), params);
    }

    public void reportEventCp10(String vid) {
        KbbData k = new KbbData("0", vid,"cp10");
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = (Map<String, String>) JsonUtils.fromJson(k.toString(), type);
        RequestParams params = new RequestParams(map);
        params.put("bid", "55.1.90");
        netConfig.post(getReportUrl(), params);
    }
}
