/*
 * Reports on-demand aplay playback records as JSON, and caches them in preferences while the
 * network is down. reportVv queues each record straight to the report URL. reportOrCache either
 * sends a record with retry or, with no connection, appends it to a JSON list stored under a
 * preference key. flushOfflineData later sends that stored list in one request, and
 * clearOfflineData wipes it. reportOrCache does nothing, online or offline, unless setBatchConfig
 * has stored a batch flag of 1. All sending goes through netConfig, which initConfig sets.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.mpdt.data.VodAPlayData;
import app.report6.StatisticsReporter;
import report6.EventReporter;
import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播用，大部分action功能与aplay相同 仅是单独做一套缓存机制
 */
public class AplayOfflineReporter extends EventReporter {

    private static final String ACT_APLAY = "aplay";

    /**
     * When true and a custom URL is set, reportVv sends each record a second time, to the default
     * address.
     */
    public boolean offLineEnabled = false;

    /**
     * Lazily builds one shared instance with double-checked locking on the class. The volatile
     * field keeps other threads from seeing a half-built object, and only the application context
     * is kept.
     */
    public static AplayOfflineReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AplayOfflineReporter.class) {
                if (instance == null) {
                    instance = new AplayOfflineReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    private static volatile AplayOfflineReporter instance;

    private AplayOfflineReporter(Context context) {
        super(context);
        this.context = context;
    }

    private String customUrl;

    public void setCustomUrl(String url) {
        customUrl = url;
    }


    @Override
    public void initConfig() {
        netConfig = StatisticsReporter.getInstance();
    }

    /**
     * 上报 aplay VV 行为
     */
    public void reportVv(VodAPlayData data) {
        if (data == null) {
            return;
        }
        // act and svid are written into the caller's data object before it is serialized, so the
        // caller sees these changes; svid is left as it was when the global value is empty.
        data.setAct(ACT_APLAY);
        String svid = GlobalState.getInstance().getSvidValue();
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }
        String tml = JsonUtils.toJson(data);
        netConfig.sendTextOnQueue(getReportUrl(), tml, true);
        // The backup copy goes out only when customUrl is non-empty. Otherwise getReportUrl
        // already returns the default address, and the same payload would be posted there twice.
        if (offLineEnabled && !TextUtils.isEmpty(customUrl)){
            netConfig.sendTextOnQueue(getBackupUrl(), tml, true);
        }
    }


    /**
     * 上报aplay 行为
     */
    public void reportOrCache(VodAPlayData data) {
        if (data == null) {
            return;
        }
        data.setAct(ACT_APLAY);
        String svid = GlobalState.getInstance().getSvidValue();
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }
        String tml = JsonUtils.toJson(data);
        // Online, the record is sent at once with retry; offline, it is cached. With a batch flag
        // other than 1, the record is dropped in both cases.
        if (NetworkUtils2.isConnected()) {
            if (PreferenceHelper.getInt3(PREF_VV_BATCH_KEY) == 1) {
                netConfig.sendJsonWithRetry(getReportUrl(), tml, 0);
            }
        } else {
            if (PreferenceHelper.getInt3(PREF_VV_BATCH_KEY) == 1) {
                cacheOfflineVv(data);
            }
        }
    }


    public void flushOfflineData() {
        if (!NetworkUtils2.isConnected()) {
            return;
        }
        // The stored string is already a JSON array of records, so it is sent as it is in a single
        // request.
        String jsonString = PreferenceHelper.getString(PREF_VV_LIST_KEY, null);
        if (jsonString == null || jsonString.trim().equals("")) {
            return;
        }
        netConfig.sendJsonWithRetry(getReportUrl(), jsonString, 0);
    }


    private static final String PREF_VV_LIST_KEY = "pref_off_line_vv_data_list";
    private static final String PREF_VV_BATCH_KEY = "pref_off_line_vv_data_BATCH";
    private static final String PREF_VV_MAX_COUNT_KEY = "pref_off_line_vv_data_max_record_count";

    private void cacheOfflineVv(VodAPlayData data) {
        if (data == null) {
            return;
        }
        try {
            String jsonString = PreferenceHelper.getString(PREF_VV_LIST_KEY, null);
            List<VodAPlayData> list;
            // When nothing is stored yet, the first record is saved without any check against the
            // max count.
            if (jsonString == null || jsonString.trim().equals("")) {
                list = new ArrayList<>();
            } else {
                list = JSON.parseArray(jsonString, VodAPlayData.class);
                // A full cache drops the new record rather than an old one. Example: with a max
                // count of 20 and 20 records stored, the call returns and the stored list stays at
                // 20.
                if (list.size() >= PreferenceHelper.getInt3(PREF_VV_MAX_COUNT_KEY)) {
                    return;
                }
            }
            list.add(data);
            PreferenceHelper.putStringApply(PREF_VV_LIST_KEY, JsonUtils.toJson(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A batch value of 1 turns on reportOrCache; maxCount caps the list that cacheOfflineVv grows.
     */
    public void setBatchConfig(int batch, int maxCount) {
        PreferenceHelper.putIntApply(PREF_VV_BATCH_KEY, batch);
        PreferenceHelper.putIntApply(PREF_VV_MAX_COUNT_KEY, maxCount);
    }

    /**
     * 删除缓存的VV数据
     */
    public void clearOfflineData() {
        // Writes null under the list key. flushOfflineData and cacheOfflineVv both treat a null or
        // blank stored value as an empty cache.
        PreferenceHelper.putStringApply(PREF_VV_LIST_KEY, null);
    }

    /**
     * 通过自定义的地址进行上报
     */
    @Override
    public String getReportUrl() {
        // Any non-empty customUrl is used as is, in place of the default address.
        if (!TextUtils.isEmpty(customUrl)) {
            return customUrl;
        }
        return getDefaultUrl();
    }

    /**
     * 容灾地址
     */
    private String getBackupUrl() {
        return getDefaultUrl();
    }

    private String getDefaultUrl(){
        // HD clients report to a separate host; all other clients use the phone host.
        return !DeviceInfo.isHdClient() ? "https://aphone.v1.example/netConfig.do" : "https://hd-mobile-v1.log.example/netConfig.do";
    }
}
