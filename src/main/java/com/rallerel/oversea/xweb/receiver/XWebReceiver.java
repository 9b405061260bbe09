/*
 * Receives report broadcasts from the offline web module and turns each of three actions into a
 * report call. onReceive drops a broadcast that has no context, intent or action. For a matched
 * action it reads that action's extras and hands them to reportUmengEvent, reportMgdcEvent or
 * reportPvData, and it ignores any other action. No state is kept between broadcasts.
 */
package com.rallerel.oversea.xweb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rallerel.oversea.report.ReportEvents;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.DefaultLob;
import com.rallerel.oversea.xweb.aidlserver.handler.PageDurationReporter;

import org.json.JSONObject;

import app.xweb.WebLogger;

import channel.AppSession;

import app.hidetime.PvSender;

public class XWebReceiver extends BroadcastReceiver {
    public static final String TAG = "XWebReceiver";

    public final void reportUmengEvent(String eventName, String result, String appid) {
        ReportEvents.ApiReport.reportResult(eventName, result, appid);
    }

    /**
     * Maps the integer code to a page-duration step: 1 marks data finished and 2 marks resources
     * finished, while 0 and any other value do nothing.
     */
    public final void reportMgdcEvent(int eventCode) {
        switch (eventCode) {
            case 1:
                PageDurationReporter.reportDataFinish();
                break;
            case 2:
                PageDurationReporter.reportResFinish();
                break;
            case 0:
            default:
                // do nothing
                break;
        }
    }

    /**
     * Parses params as a JSON object with cpn and url keys, and optString turns a missing key into
     * an empty string. Parse and report failures are caught and logged, so a malformed broadcast
     * cannot crash the receiver.
     */
    public final void reportPvData(String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject obj = new JSONObject(params);
                String cpn = obj.optString("cpn");
                String url = obj.optString("url");
                DefaultLob lob = new DefaultLob();
                String cpn2 = ReportManager.getInstance().currentCntp;
                // The cid field is filled only when the current report channel equals ch_channel.
                if (TextUtils.equals(cpn2, "ch_channel")) {
                    lob.cid = AppSession.getInstance().cdnType;
                }
                lob.cpid = url == null ? "" : url;

                // Opening the pay page URL is reported as qt_webviewOpenVip, and every other URL,
                // including an empty one, as qt_webview.
                if (!TextUtils.isEmpty(url) && url.contains("https://club.videoapp.example/pay/index.html")) {
                    ReportManager.getInstance().reportPv("qt_webviewOpenVip", lob);
                } else {
                    ReportManager.getInstance().reportPv("qt_webview", lob);
                }
                PvSender.sendPv(cpn, url == null ? "" : url);
            } catch (Exception e) {
                WebLogger.errorWithTag(TAG, "sendPVData() " + "Exception : " + e.toString());
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();

        switch (action) {
            case "com.cyvenor.offline.action.report_umeng":
                String eventName = intent.getStringExtra("eventName");
                String params = intent.getStringExtra("result");
                String appid = intent.getStringExtra("appid");
                // Both eventName and result must be non-empty, while a missing appid is passed on
                // as null.
                if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(params)) {
                    reportUmengEvent(eventName, params, appid);
                }
                break;
            case "com.cyvenor.offline.action.report_mgdc":
                // This action reuses the eventName key but reads it as an int, so a missing extra
                // yields 0, which reportMgdcEvent ignores.
                int eventCode = intent.getIntExtra("eventName", 0);
                reportMgdcEvent(eventCode);
                break;
            case "com.cyvenor.offline.action.report_pv":
                String pvData = intent.getStringExtra("params");
                reportPvData(pvData);
                break;
            default:
                break;
        }

    }
}
