/*
 * Handles four reporting calls from web pages without keeping any state. postBigData either turns
 * a stay-record payload into an AppConfig event posted on EventBus, or passes the JSON to
 * PlayerStatisticReporter. getReportInfo answers with five keys that all hold empty strings.
 * getMobileOrderStatus only resolves, and reportLoadTime resolves once its payload holds a
 * timestamp.
 */
package com.rallerel.oversea.xweb.jsapiserver.report;

import eventbus.EventBus;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.xweb.entity.JsParameterLoadTime;
import com.rallerel.oversea.xweb.entity.JsStayRecord;
import com.rallerel.oversea.xweb.jsapi.BaseServerApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;

import org.json.JSONObject;

import app.xweb.XWebHelper;

import app.config11.AppConfig;

import json.JsonUtils;

import bridge.JsBridgeCalls;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

@AutoService(IApi.class)
public class ReportModule extends BaseServerApi {
    @Override
    public String[] apis() {
        return new String[]{
                "postBigData",
                "getReportInfo",
                "getMobileOrderStatus",
                "reportLoadTime",
        };
    }

    @Override
    public void invoke(String api, String argument, JsApiCallback callback, Bundle extra) {
        // Unknown names fall through and leave the callback unanswered.
        switch (api) {
            case "postBigData":
                postBigData(argument, callback, extra);
                break;
            case "getReportInfo":
                getReportInfo(argument, callback);
                break;
            case "getMobileOrderStatus":
                getMobileOrderStatus(argument, callback);
                break;
            case "reportLoadTime":
                reportLoadTime(argument, callback);
                break;
            default:
                break;
        }
    }

    /**
     * An empty payload returns without answering. Both the stay-record and statistics branches
     * resolve with "".
     */
    private void postBigData(String json, JsApiCallback callback, Bundle extra) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (JsStayRecord.enableStayRecordData(json)) {
            // 处理存留数据的上报
            AppConfig appConfig = new AppConfig("MAIN_XWEB", "set_stay_record");
            JsStayRecord jsStayRecord = JsStayRecord.getJsStayRecord(json);
            String params = jsStayRecord.params;
            appConfig.appVersion = params == null ? "" : params;
            appConfig.appName = jsStayRecord.state;
            String url = JsBridgeCalls.getUrl(XWebHelper.getAppIdFromBundle(extra));
            appConfig.appChannel = url;
            EventBus.get(AppConfig.class).post(appConfig);
        } else {
            PlayerStatisticReporter.getInstance().reportStringEvent(json, null);
        }

        callback.resolve("");
    }

    @Deprecated
    private void getMobileOrderStatus(String argument, JsApiCallback callback) {
        callback.resolve("");
    }

    /**
     * Resolves only when the payload parses and nowTimeStamp is non-empty; otherwise it returns
     * without answering. A non-numeric stamp is only logged by the parse check and is still
     * resolved.
     */
    private void reportLoadTime(String json, JsApiCallback callback) {
        JsParameterLoadTime jsParameterLoadTime = null;
        try {
            jsParameterLoadTime = JsonUtils.fromJson(json, JsParameterLoadTime.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterLoadTime == null || TextUtils.isEmpty(jsParameterLoadTime.nowTimeStamp)) {
            return;
        } else {
            try {
                Long.parseLong(jsParameterLoadTime.nowTimeStamp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        callback.resolve("");
    }

    /**
     * The catch covers JSONException from put, in which case the callback is not answered.
     */
    public void getReportInfo(@Nullable String argument, JsApiCallback callback) {
        try {
            JSONObject result = new JSONObject();
            result.put("runsid", "");
            result.put("stid", "");
            result.put("spid", "");
            result.put("rdc", "");
            result.put("rch", "");
            callback.resolve(result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
