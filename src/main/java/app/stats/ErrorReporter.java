/*
 * Sends one error record per reportError call. It fills a KbbErrData, turns that object's toString
 * output into a string map through JsonUtils and a Gson TypeToken, adds a fixed "bid" and posts
 * the result to the URL from getReportUrl. The EventReporter extended here is the imported report6
 * class, because a single-type import shadows the same-package class of that name.
 */
package app.stats;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.KbbErrData;

import java.lang.reflect.Type;
import java.util.Map;

import json.JsonUtils;
import report6.EventReporter;
import app.util7.DeviceInfo;

public class ErrorReporter extends EventReporter {
    public ErrorReporter(Context context) {
        super(context);
    }

    public static ErrorReporter create(Context context) {
        return new ErrorReporter(context);
    }

    /**
     * The setters map the arguments: et goes to setC and et_t goes to setPt.
     */
    public void reportError(String et, int vid, int plid, int bdid, int et_t) {
        KbbErrData k = new KbbErrData();
        k.setC(et);
        k.setVid(vid);
        k.setVid(vid);
        k.setPlid(plid);
        k.setBdid(bdid);
        k.setPt(et_t);

        // The anonymous TypeToken subclass keeps the generic Map<String, String> type at runtime,
        // so it can be passed to JsonUtils as a Type.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = (Map<String, String>) JsonUtils.fromJson(k.toString(), type);
        RequestParams params = new RequestParams(map);
        params.put("bid", "55.1.14");
        netConfig.post(getReportUrl(), params);
    }

    @Override
    public String getReportUrl() {
        // useHwHost chooses between two report hosts; both use the same netConfig.do path.
        return DeviceInfo.useHwHost() ? "https://hw-mobile.v1.cyvenor.com/netConfig.do" : "https://hd-mobile-v1.log.cyvenor.com/netConfig.do";
    }
}
