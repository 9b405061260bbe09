/*
 * Posts a watch record for a video through the shared StatisticsReporter. An empty vid is logged
 * and dropped. cid and pid are added only when non-empty, and invoker is always 3.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.net.RequestParams;

import app.report6.StatisticsReporter;

public class WatchReporter {

    public static final int INVOKER_TYPE = 3;

    public static void postWatchEvent(String vid, String cid, String pid) {
        if (TextUtils.isEmpty(vid)) {
            Log.i("LDVReporter", "postWatchEvent vid is empty");
            return;
        }
        RequestParams postParams = new RequestParams();
        postParams.put("vid", vid);
        if (!TextUtils.isEmpty(cid)) {
            postParams.put("cid", cid);
        }
        if (!TextUtils.isEmpty(pid)) {
            postParams.put("pid", pid);
        }
        postParams.put("invoker", INVOKER_TYPE);
        String reportUrl = "https://vc.example/v3/watch";
        StatisticsReporter.getInstance().post(reportUrl, postParams);
    }
}
