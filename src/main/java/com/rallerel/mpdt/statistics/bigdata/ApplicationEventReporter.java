/*
 * Sends application events as JSON reports. Each report method builds a fresh ApplicationData with
 * the device uuid and channel read from DeviceInfo at call time, an action group, a fixed sub-type
 * label and the caller's integer as desc. It then serializes the object with JsonUtils and passes
 * the string, plus the same integer, to the inherited netConfig.reportJson. The methods share no
 * state beyond the inherited fields, so they can be called in any order.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.ApplicationData;

import device.DeviceInfo;
import json.JsonUtils;
import report6.EventReporter;

/**
 * 大数据日志上报
 */
public class ApplicationEventReporter extends EventReporter {
    public final static String EVENT_CATEGORY = "ApplicationEvent";
    /**
     * These action groups are written into the act field. Each report method picks one, so
     * changing a value re-tags every event in that group.
     */
    public static final String ACT_PV = "pv";
    public static final String ACT_PVS = "pvs";
    public static final String ACT_AD = "ad";
    public static final String ACT_AD_OUT = "adout";
    public static final String ACT_ROUTER = "router";
    public static final String ACT_CDN = "cdn";
    public static final String ACT_P2P = "p2p";

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    /**
     * Static factory with the same effect as the constructor. Each call returns a new reporter,
     * not a shared one.
     */
    public static ApplicationEventReporter create(Context context) {
        return new ApplicationEventReporter(context);
    }

    /**
     * Hands the context to EventReporter, then also assigns it to the inherited context field
     * after the superclass constructor has run.
     */
    public ApplicationEventReporter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Every method in this class follows this shape: a new ApplicationData, a fixed label (here
     * "manual-retry-success" under router) and the integer used twice. For example, type 2 gives
     * desc 2 in the JSON and reportJson(json, 2).
     */
    public void reportRouterManualRetrySuccess(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("manual-retry-success");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "replay". Nothing is cached between calls, so uuid and channel are
     * looked up again on every report.
     */
    public void reportRouterReplay(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("replay");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "retry". It differs from reportRouterRetrySuccess only in the type
     * string.
     */
    public void reportRouterRetry(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("retry");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "retry-success", the counterpart of reportRouterRetry.
     */
    public void reportRouterRetrySuccess(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("retry-success");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "start". The cdn and p2p methods reuse the strings "start", "success"
     * and "error", so only act tells those events apart in the JSON.
     */
    public void reportRouterStart(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("start");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "success". The type string alone separates it from "change-success"
     * and "retry-success".
     */
    public void reportRouterSuccess(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("success");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * First of the ad methods: act "ad" with label "api-error", built, serialized and sent in the
     * same steps as the router methods.
     */
    public void reportAdApiError(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_AD);
        data.setType("api-error");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Ad event labelled "complete". The integer is the desc field and the second reportJson
     * argument.
     */
    public void reportAdComplete(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_AD);
        data.setType("complete");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Ad event labelled "error". Its label matches the cdn and p2p error labels, and act "ad" is
     * what distinguishes it.
     */
    public void reportAdError(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_AD);
        data.setType("error");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Ad event labelled "need-play", with the same steps as the other ad reports.
     */
    public void reportAdNeedPlay(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_AD);
        data.setType("need-play");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Ad event labelled "none". The caller's integer is sent unchanged as desc.
     */
    public void reportAdNone(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_AD);
        data.setType("none");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * The only method whose label comes from the caller: act is "adout", type is the given string,
     * and the integer is used as desc. For example, reportAdOut("x", 5) serializes type "x" and
     * desc 5, then calls reportJson(json, 5).
     */
    public void reportAdOut(String type, int desc) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_AD_OUT);
        data.setType(type);
        data.setDesc(desc);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, desc);
    }

    /**
     * Ad event labelled "start". The JSON differs from reportCdnStart and reportP2pStart only in
     * act.
     */
    public void reportAdStart(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_AD);
        data.setType("start");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * CDN event labelled "error". For example, reportCdnError(3) produces act "cdn", type "error",
     * desc 3, followed by reportJson(json, 3).
     */
    public void reportCdnError(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_CDN);
        data.setType("error");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * CDN event labelled "start", paired with the success and error reports below and above.
     */
    public void reportCdnStart(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_CDN);
        data.setType("start");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * CDN event labelled "success". The integer again serves as both desc and the reportJson
     * argument.
     */
    public void reportCdnSuccess(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_CDN);
        data.setType("success");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * P2P event labelled "error". The steps are the same as the CDN methods, with act "p2p".
     */
    public void reportP2pError(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_P2P);
        data.setType("error");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * P2P event labelled "start".
     */
    public void reportP2pStart(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_P2P);
        data.setType("start");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * P2P event labelled "success", the last of the p2p group.
     */
    public void reportP2pSuccess(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_P2P);
        data.setType("success");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Page-view event labelled "auth" under act "pv".
     */
    public void reportPvAuth(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_PV);
        data.setType("auth");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Page-view event labelled "success".
     */
    public void reportPvSuccess(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_PV);
        data.setType("success");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Page-view event labelled "first".
     */
    public void reportPvFirst(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_PV);
        data.setType("first");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Page-view event labelled "noauth". This is the only pv label with no separator, unlike the
     * hyphenated router labels.
     */
    public void reportPvNoAuth(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_PV);
        data.setType("noauth");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Page-view event labelled "preview".
     */
    public void reportPvPreview(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_PV);
        data.setType("preview");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Page-view event labelled "start". Its act is "pv", not "pvs".
     */
    public void reportPvStart(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_PV);
        data.setType("start");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "change". Routing reports appear on both sides of the pv group and all
     * share act "router".
     */
    public void reportRouterChange(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("change");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "change-success", the counterpart of reportRouterChange.
     */
    public void reportRouterChangeSuccess(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("change-success");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "error". The uuid and channel are fetched per call, like every other
     * report.
     */
    public void reportRouterError(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("error");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }

    /**
     * Router event labelled "manual-retry", paired with reportRouterManualRetrySuccess at the top
     * of the class.
     */
    public void reportRouterManualRetry(int type) {
        ApplicationData data = new ApplicationData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct(ACT_ROUTER);
        data.setType("manual-retry");
        data.setDesc(type);
        String jsonStr = JsonUtils.toJson(data, ApplicationData.class);
        netConfig.reportJson(jsonStr, type);
    }
}
